package unnamed;

/**
 * Constants of the chat screens: the kinds of tap the emoticon panel reports.
 */
public class ChatConstants {

    /** A tap on a big image emoticon (sent as a picture rather than inserted as text). */
    public static final int TYPE_ICON = 2;
    public static final int EMOTICON_CLICK_IMAGE = TYPE_ICON;
}
