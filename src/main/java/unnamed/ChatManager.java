package unnamed;

/** TODO */
public class ChatManager {
}
