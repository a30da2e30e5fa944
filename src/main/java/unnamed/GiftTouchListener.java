package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Watches a press on a gift: once the press has lasted a long press it tells the callback 1 (show
 * the gift's tip), and when that press ends it tells it 0 (hide the tip). A short tap is passed on
 * as a plain click.
 */
public class GiftTouchListener implements View.OnTouchListener {

    private final OnItemClickCallback callback;
    private View pressed;
    private boolean longPressed;

    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            longPressed = true;
            callback.onclick(1, pressed);
        }
    };

    public GiftTouchListener(OnItemClickCallback callback) {
        this.callback = callback;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = v;
                longPressed = false;
                v.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.removeCallbacks(longPress);
                if (longPressed) {
                    callback.onclick(0, v);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    v.performClick();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
