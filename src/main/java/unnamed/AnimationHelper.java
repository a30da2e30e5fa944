package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Makes the view animations the screens run: fades between two alpha values and vertical slides
 * measured in the view's own height (-1 is one height above, 1 one height below).
 */
public class AnimationHelper {

    /** A fade from one alpha to another over the given milliseconds. */
    public static AlphaAnimation createAlpha(long duration, float fromAlpha, float toAlpha) {
        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(duration);
        return animation;
    }

    public static AlphaAnimation createAlphaAnimation(long duration, float fromAlpha, float toAlpha) {
        return createAlpha(duration, fromAlpha, toAlpha);
    }

    public static AlphaAnimation alpha(long duration, float fromAlpha, float toAlpha) {
        return createAlpha(duration, fromAlpha, toAlpha);
    }

    public static AlphaAnimation fadeIn(long duration, float fromAlpha, float toAlpha) {
        return createAlpha(duration, fromAlpha, toAlpha);
    }

    public static AlphaAnimation fadeOut(long duration, float fromAlpha, float toAlpha) {
        return createAlpha(duration, fromAlpha, toAlpha);
    }

    /** A vertical slide between two positions given in the view's own height. */
    public static TranslateAnimation createTranslate(long duration, float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        return animation;
    }

    public static TranslateAnimation createTranslateAnimation(long duration, float fromY, float toY) {
        return createTranslate(duration, fromY, toY);
    }

    public static TranslateAnimation translate(long duration, float fromY, float toY) {
        return createTranslate(duration, fromY, toY);
    }
}
