package unnamed;

import android.app.Activity;
import android.view.View;

import com.mm.michat.collect.widget.wheelview.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker of two or three linked levels (e.g. a job category and a job): the second wheel lists
 * what the provider gives for the first wheel's choice, the third for the first two. Submit tells
 * the listener the chosen texts ("" for a level that is not there).
 */
public class LinkagePicker extends BasePicker {

    /** The levels' data: the first level, and each level under a choice of the levels above. */
    public interface LinkageDataProvider {
        boolean isOnlyTwoLevels();

        List<String> provideFirstData();

        List<String> provideSecondData(int firstIndex);

        List<String> provideThirdData(int firstIndex, int secondIndex);
    }

    /** Told the chosen text of each level. */
    public interface OnLinkageSelectedListener {
        void onLinkageSelected(String first, String second, String third);
    }

    private final LinkageDataProvider provider;
    private int firstIndex;
    private int secondIndex;
    private int thirdIndex;
    private WheelView secondWheel;
    private WheelView thirdWheel;
    private OnLinkageSelectedListener listener;

    public LinkagePicker(Activity activity, LinkageDataProvider provider) {
        super(activity);
        this.provider = provider;
    }

    public void setSelectedIndexes(int firstIndex, int secondIndex) {
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
    }

    public void setOnLinkageSelectedListener(OnLinkageSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected View makeContent() {
        firstIndex = clamp(firstIndex, provider.provideFirstData().size());
        secondIndex = clamp(secondIndex, second().size());
        WheelView firstWheel = newWheel(provider.provideFirstData(), firstIndex, position -> {
            firstIndex = position;
            secondIndex = 0;
            thirdIndex = 0;
            secondWheel.setAdapter(new WheelArrayAdapter<>(second()));
            secondWheel.setCurrentItem(0);
            refreshThird();
        });
        secondWheel = newWheel(second(), secondIndex, position -> {
            secondIndex = position;
            thirdIndex = 0;
            refreshThird();
        });
        if (provider.isOnlyTwoLevels()) {
            return row(new View[]{firstWheel, secondWheel}, null);
        }
        thirdWheel = newWheel(third(), thirdIndex, position -> thirdIndex = position);
        return row(new View[]{firstWheel, secondWheel, thirdWheel}, null);
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            listener.onLinkageSelected(itemAt(provider.provideFirstData(), firstIndex), itemAt(second(), secondIndex),
                    provider.isOnlyTwoLevels() ? "" : itemAt(third(), thirdIndex));
        }
    }

    private void refreshThird() {
        if (thirdWheel != null) {
            thirdWheel.setAdapter(new WheelArrayAdapter<>(third()));
            thirdWheel.setCurrentItem(0);
        }
    }

    private List<String> second() {
        List<String> items = provider.provideSecondData(firstIndex);
        return items == null ? new ArrayList<>() : items;
    }

    private List<String> third() {
        List<String> items = provider.provideThirdData(firstIndex, secondIndex);
        return items == null ? new ArrayList<>() : items;
    }

    private static String itemAt(List<String> items, int index) {
        return index < items.size() ? items.get(index) : "";
    }
}
