package unnamed;

/** TODO */
public class VideoChatManager {
}
