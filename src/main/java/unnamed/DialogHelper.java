package unnamed;

import android.view.Gravity;

import com.mm.michat.R;
import com.mm.michat.collect.widget.wheelview.view.WheelView;

/**
 * Gives a wheel picker the app's look: its divider and text colours, centred 300 x 225 dp, closed
 * by a tap outside. Returns the same picker, so callers cast it back to their own type.
 */
public class DialogHelper {

    public static BasePicker register(BasePicker picker) {
        android.content.Context context = picker.getContext();
        WheelView.WheelStyle style = new WheelView.WheelStyle();
        style.setColor(context.getResources().getColor(R.color.primaryDividerColor));
        picker.setWheelStyle(style);
        picker.setTopLineColor(context.getResources().getColor(R.color.primaryDividerColor));
        picker.setTitleTextColor(context.getResources().getColor(R.color.TextColorPrimary));
        picker.setSubmitTextColor(context.getResources().getColor(R.color.colorPrimary));
        picker.setCancelTextColor(context.getResources().getColor(R.color.colorPrimary));
        picker.setDividerColor(context.getResources().getColor(R.color.divider_color));
        picker.setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        picker.setTopPadding((int) (8 * density));
        picker.setSize((int) (300 * density), (int) (225 * density));
        picker.setCanceledOnTouchOutside(true);
        return picker;
    }
}
