/*
 * One static call converts each dp size to pixels through DensityUtils.dp2px and applies them to
 * the view's existing layout params and background.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Sizes a small text button: width and height, the four margins (dp), the text size (sp) and the
 * corner radius (dp) of its shape background.
 */
public class TextViewStyler {

    public static void applyStyle(TextView view, Context context, int width, int height, int left, int top,
                                  int right, int bottom, int textSize, int radius) {
        // getLayoutParams() is null until the view has a parent or params set, so the view must
        // already have them.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = DensityUtils.dp2px(context, width);
        params.height = DensityUtils.dp2px(context, height);
        // Margins change only when the params support them; otherwise only width and height do.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(DensityUtils.dp2px(context, left),
                    DensityUtils.dp2px(context, top), DensityUtils.dp2px(context, right), DensityUtils.dp2px(context, bottom));
        }
        view.setLayoutParams(params);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        Drawable background = view.getBackground();
        // mutate() gives this view its own shape, so the radius doesn't spread to other views
        // sharing the drawable; other backgrounds keep their corners.
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setCornerRadius(DensityUtils.dp2px(context, radius));
        }
    }
}
