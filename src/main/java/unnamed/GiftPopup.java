package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * The tip that floats over a long-pressed gift: a popup window holding the given view, shown at a
 * place on the screen until dismissed.
 */
public class GiftPopup {

    private final PopupWindow window;

    private GiftPopup(Builder builder) {
        window = new PopupWindow(builder.view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                builder.focusable);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Shows the popup in the window of parent, at x, y from the edges gravity names. */
    public GiftPopup showAtLocation(View parent, int gravity, int x, int y) {
        window.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void dismiss() {
        window.dismiss();
    }

    /** Sets up a GiftPopup: its content view and whether it takes the focus. */
    public static class Builder {

        private View view;
        private boolean focusable;

        public Builder(Context context) {
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public GiftPopup create() {
            return new GiftPopup(this);
        }
    }
}
