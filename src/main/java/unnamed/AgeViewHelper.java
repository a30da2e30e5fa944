package unnamed;

import android.content.Context;
import android.widget.TextView;

/**
 * Fills the sex badge (a button with the sex icon) with the user's age and gives it the padding
 * its list asks for, in dp: left, top, right, bottom.
 */
public class AgeViewHelper {

    public static void setAge(Context context, TextView badge, String age, int left, int top, int right, int bottom) {
        badge.setText(age);
        badge.setPadding(DensityUtils.dp2px(context, left), DensityUtils.dp2px(context, top),
                DensityUtils.dp2px(context, right), DensityUtils.dp2px(context, bottom));
    }

    public static void showAge(Context context, TextView badge, String age, int left, int top, int right, int bottom) {
        setAge(context, badge, age, left, top, right, bottom);
    }

    public static void bind(Context context, TextView badge, String age, int left, int top, int right, int bottom) {
        setAge(context, badge, age, left, top, right, bottom);
    }

    public static void bindAge(Context context, TextView badge, String age, int left, int top, int right, int bottom) {
        setAge(context, badge, age, left, top, right, bottom);
    }
}
