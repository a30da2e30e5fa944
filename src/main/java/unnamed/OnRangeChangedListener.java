package unnamed;

import com.jaygoo.widget.RangeSeekBar;

/**
 * Told when a range seek bar's range changes and when the user starts and stops dragging one end.
 */
public interface OnRangeChangedListener {

    void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
