/*
 * String constants for chat message kinds, one lowercase value per kind. They are compile-time
 * constants, so they are copied into any class that reads them, and changing a value means
 * rebuilding those classes.
 */
package unnamed;

/** The types of chat messages. */
public class MessageTypes {
    public static final String TEXT = "text";
    public static final String IMAGE = "image";
    public static final String VOICE = "voice";
    public static final String QUEUED_VOICE = "queued_voice";
    public static final String QUEUED_VIDEO = "queued_video";
    public static final String CUSTOM = "custom";
    public static final String USER_CARD = "user_card";
    public static final String TRUTH_MESSAGE = "truth_message";
    public static final String TRUTH_REPLY = "truth_reply";
    public static final String PRIVATE_CHAT = "private_chat";
    public static final String NOTICE = "notice";
    public static final String TIP = "tip";
}
