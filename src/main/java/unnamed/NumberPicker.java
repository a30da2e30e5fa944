package unnamed;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker with one wheel of numbers from a range in steps (e.g. heights 140 to 230), with a unit
 * label after it; submit tells the listener the chosen index and number.
 */
public class NumberPicker extends BasePicker {

    /** Told the chosen number and its index in the range. */
    public interface OnNumberSelectedListener {
        void onNumberSelected(int index, Number item);
    }

    private final List<Integer> numbers = new ArrayList<>();
    private int selectedIndex;
    private String label;
    private OnNumberSelectedListener listener;

    public NumberPicker(Activity activity) {
        super(activity);
    }

    /** The numbers start, start + step, ... up to end. */
    public void setRange(int start, int end, int step) {
        numbers.clear();
        for (int n = start; n <= end; n += step) {
            numbers.add(n);
        }
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /** Selects the number, or the nearest end of the range for one outside it. */
    public void setSelectedNumber(int number) {
        int index = 0;
        while (index < numbers.size() - 1 && numbers.get(index) < number) {
            index++;
        }
        selectedIndex = index;
    }

    public void setOnNumberSelectedListener(OnNumberSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected View makeContent() {
        return row(new View[]{newWheel(numbers, selectedIndex, position -> selectedIndex = position)},
                new String[]{label});
    }

    @Override
    protected void onSubmit() {
        if (listener != null && !numbers.isEmpty()) {
            listener.onNumberSelected(selectedIndex, numbers.get(selectedIndex));
        }
    }
}
