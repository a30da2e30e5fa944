package unnamed;

/** TODO */
public class MessageHandler {
}
