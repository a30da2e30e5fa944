package unnamed;

/** One emoji of the emoji panel: the character and its text. */
public class EmojiItem {
    public String emoji;
    public String text;
}
