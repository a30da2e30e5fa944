package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mm.framework.widget.RoundButton;

/**
 * The mic red packet's animation in a dating room: the packet appears in the effect layer at one
 * point and flies to its seat's packet area, which then shows with its grab button.
 */
public class RedPacketAnimHelper {

    /**
     * Flies a copy of targetIcon's picture across container from (from[0], from[1]) to
     * (to[0], to[1]), in pixels. maleIcon and femaleIcon, the packets on the seats (either may be
     * null), hide while it flies; targetLayout shows and button is enabled when it lands.
     */
    public static void playAnimation(FrameLayout container, ImageView maleIcon, ImageView femaleIcon, int[] from, int[] to,
                                     View targetLayout, ImageView targetIcon, RoundButton button) {
        hide(maleIcon);
        hide(femaleIcon);
        container.setVisibility(View.VISIBLE);
        final ImageView packet = new ImageView(container.getContext());
        packet.setImageDrawable(targetIcon.getDrawable());
        container.addView(packet, new FrameLayout.LayoutParams(targetIcon.getWidth() > 0 ? targetIcon.getWidth()
                : FrameLayout.LayoutParams.WRAP_CONTENT, targetIcon.getHeight() > 0 ? targetIcon.getHeight()
                : FrameLayout.LayoutParams.WRAP_CONTENT));
        packet.setTranslationX(from[0]);
        packet.setTranslationY(from[1]);
        packet.animate().translationX(to[0]).translationY(to[1]).setDuration(800).withEndAction(() -> {
            container.removeView(packet);
            targetLayout.setVisibility(View.VISIBLE);
            targetIcon.setVisibility(View.VISIBLE);
            setButtonEnabled(button, true);
        }).start();
    }

    /** A packet button takes taps only while enabled, and looks dimmed while it does not. */
    public static void setButtonEnabled(RoundButton button, boolean enabled) {
        button.setEnabled(enabled);
        button.setAlpha(enabled ? 1f : 0.5f);
    }

    private static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
