package unnamed;

/** The screen of a one-to-one chat, as the chat's helpers see it. */
public interface ChatView {
}
