package unnamed;

import android.app.Activity;
import android.view.View;

import java.util.List;

/**
 * A picker with two wheels of text options side by side (a range such as ages "from" and "to"),
 * each with an optional label; submit tells the listener both chosen indexes.
 */
public class DoubleOptionPicker extends BasePicker {

    /** Told the chosen index of each wheel. */
    public interface OnDoubleOptionSelectedListener {
        void onDoubleOptionSelected(int firstIndex, int secondIndex);
    }

    private final List<String> firstItems;
    private final List<String> secondItems;
    private int firstIndex;
    private int secondIndex;
    private String firstLabel;
    private String secondLabel;
    private OnDoubleOptionSelectedListener listener;

    public DoubleOptionPicker(Activity activity, List<String> firstItems, List<String> secondItems) {
        super(activity);
        this.firstItems = firstItems;
        this.secondItems = secondItems;
    }

    public void setSelectedIndexes(int firstIndex, int secondIndex) {
        this.firstIndex = clamp(firstIndex, firstItems.size());
        this.secondIndex = clamp(secondIndex, secondItems.size());
    }

    /** The text after each wheel, e.g. "岁". */
    public void setLabels(String firstLabel, String secondLabel) {
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    public void setOnDoubleOptionSelectedListener(OnDoubleOptionSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected View makeContent() {
        return row(new View[]{
                newWheel(firstItems, firstIndex, position -> firstIndex = position),
                newWheel(secondItems, secondIndex, position -> secondIndex = position)
        }, new String[]{firstLabel, secondLabel});
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            listener.onDoubleOptionSelected(firstIndex, secondIndex);
        }
    }
}
