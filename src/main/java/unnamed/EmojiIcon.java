package unnamed;

/**
 * A big picture emoticon of the emoticon panel; its content is the text the chat sends for it.
 */
public class EmojiIcon {

    private final String content;

    public EmojiIcon(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
