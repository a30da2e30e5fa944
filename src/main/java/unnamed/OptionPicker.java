/*
 * Shows one wheel of text options through the base picker and tells the listener the chosen index
 * and text on submit. selectedIndex is shared state: setSelectedIndex sets where the wheel starts,
 * the wheel's callback overwrites it as the user scrolls, and onSubmit reads it. Once makeContent
 * has built the wheel, setSelectedIndex changes only the value that submit reports.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * A picker with one wheel of text options; submit tells the listener the chosen index and text.
 */
public class OptionPicker extends BasePicker {

    /** Told the chosen option. */
    public interface OnOptionSelectedListener {
        void onOptionSelected(int index, String item);
    }

    /**
     * The list is kept as given, not copied; through the String[] constructor it is a fixed-size
     * view of that array.
     */
    private final List<String> items;
    private int selectedIndex;
    private OnOptionSelectedListener listener;

    public OptionPicker(Activity activity, String[] items) {
        this(activity, Arrays.asList(items));
    }

    public OptionPicker(Activity activity, List<String> items) {
        super(activity);
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = clamp(index, items.size());
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected View makeContent() {
        return row(new View[]{newWheel(items, selectedIndex, position -> selectedIndex = position)}, null);
    }

    @Override
    protected void onSubmit() {
        // With no listener or an empty list nothing is reported, so get never runs on an empty
        // list.
        if (listener != null && !items.isEmpty()) {
            listener.onOptionSelected(selectedIndex, items.get(selectedIndex));
        }
    }
}
