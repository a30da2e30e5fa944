package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * How the chat draws its messages: bubble shapes, colours, paddings and text sizes, avatar size,
 * and the date line. Sizes are in pixels, text sizes in sp.
 */
public class MessageStyle {

    private final Context context;

    public MessageStyle(Context context) {
        this.context = context;
    }

    private int dp(int value) {
        return DensityUtils.dp2px(context, value);
    }

    private Drawable bubble(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(12));
        return drawable;
    }

    public int getWindowWidth() {
        return DensityUtils.getScreenWidth(context);
    }

    /** The widest a bubble gets, as a share of the window's width. */
    public float getBubbleMaxWidthRatio() {
        return 0.7f;
    }

    public Drawable getIncomingBubbleDrawable() {
        return bubble(Color.WHITE);
    }

    public Drawable getOutcomingBubbleDrawable() {
        return bubble(Color.parseColor("#FF5A86"));
    }

    public int getIncomingTextSize() {
        return 15;
    }

    public int getOutcomingTextSize() {
        return 15;
    }

    public int getIncomingBubblePaddingLeft() {
        return dp(12);
    }

    public int getIncomingBubblePaddingTop() {
        return dp(9);
    }

    public int getIncomingBubblePaddingRight() {
        return dp(12);
    }

    public int getIncomingBubblePaddingBottom() {
        return dp(9);
    }

    public int getOutcomingBubblePaddingLeft() {
        return dp(12);
    }

    public int getOutcomingBubblePaddingTop() {
        return dp(9);
    }

    public int getOutcomingBubblePaddingRight() {
        return dp(12);
    }

    public int getOutcomingBubblePaddingBottom() {
        return dp(9);
    }

    public int getOutcomingTimeTextColor() {
        return Color.parseColor("#999999");
    }

    public int getOutcomingTimeTextSize() {
        return 11;
    }

    /** 1 shows the sender's name over a received message, 0 hides it. */
    public int getShowDisplayName() {
        return 0;
    }

    public int getDateHeaderTextSize() {
        return 12;
    }

    public int getDateHeaderTextColor() {
        return Color.parseColor("#999999");
    }

    public int getDateTextSize() {
        return 12;
    }

    public int getDateTextColor() {
        return Color.parseColor("#999999");
    }

    public int getAvatarWidth() {
        return dp(40);
    }

    public int getAvatarHeight() {
        return dp(40);
    }

    /** The progress drawables of a message being sent; null keeps the view's own. */
    public Drawable getSendingProgressDrawable() {
        return null;
    }

    public Drawable getSendingIndeterminateDrawable() {
        return null;
    }
}
