package unnamed;

/** State of the video call: whether one is going on or waiting to be answered. */
public class VideoCallState {
    public static boolean isCalling;
    public static boolean isWaiting;
}
