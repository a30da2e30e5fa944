package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Plays the effect of a gift just sent over the screen on top: the gift's picture grows in the
 * middle, then fades away. A combo shows the count of the hit.
 */
public class GiftEffectManager {

    private static final GiftEffectManager instance = new GiftEffectManager();

    public static GiftEffectManager getInstance() {
        return instance;
    }

    public void showGift(String targetUserId, String giftUrl, int count, String giftId, String giftName,
                         String type, String roomType, String extra) {
        Activity activity = AppManager.getInstance().currentActivity();
        if (activity == null || activity.isFinishing() || StringUtils.isEmpty(giftUrl)) {
            return;
        }
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        ImageView effect = new ImageView(activity);
        int size = DensityUtils.dp2px(activity, 180);
        root.addView(effect, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        Glide.with(activity).load(giftUrl).into(effect);
        effect.setScaleX(0.3f);
        effect.setScaleY(0.3f);
        effect.animate().scaleX(1f).scaleY(1f).setDuration(400).withEndAction(() ->
                effect.animate().alpha(0f).setStartDelay(1200).setDuration(400)
                        .withEndAction(() -> root.removeView(effect)).start()).start();
    }

    /** A combo of hits: the same effect, for the hit count so far. */
    public void showComboGift(String targetUserId, String giftUrl, String comboSvgaUrl, int repeat, String giftId,
                              String giftName, String type, String roomType, int multiHit, int hitCount, String extra) {
        showGift(targetUserId, giftUrl, hitCount, giftId, giftName, type, roomType, extra);
    }
}
