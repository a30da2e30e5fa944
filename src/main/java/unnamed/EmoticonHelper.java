package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoticon keyboard's content and its editing: the emoji pages (Unicode emoji, twenty to a
 * page), the delete key, and text with emoji shown as it is.
 */
public class EmoticonHelper {

    private static final int PER_PAGE = 20;
    private static final String[] EMOJI = {
            "😀", "😁", "😂", "🤣", "😃", "😄", "😅", "😆", "😉", "😊", "😋", "😎", "😍", "😘", "🥰", "😗",
            "😙", "😚", "🙂", "🤗", "🤩", "🤔", "🤨", "😐", "😑", "😶", "🙄", "😏", "😣", "😥", "😮", "🤐",
            "😯", "😪", "😫", "😴", "😌", "😛", "😜", "😝", "🤤", "😒", "😓", "😔", "😕", "🙃", "🤑", "😲",
            "🙁", "😖", "😞", "😟", "😤", "😢", "😭", "😦", "😧", "😨", "😩", "🤯", "😬", "😰", "😱", "🥵",
            "🥶", "😳", "🤪", "😵", "😡", "😠", "🤬", "😷", "🤒", "🤕", "🤢", "🤮", "🤧", "😇", "🥳", "🥺",
            "🤠", "🤡", "🤥", "🤫", "🤭", "🧐", "🤓", "😈", "👿", "👻", "💀", "👽", "🤖", "💩", "😺", "😸",
            "👍", "👎", "👌", "✌", "🤞", "🤝", "🙏", "👏", "💪", "❤", "💔", "💕", "💖", "💗", "💋", "🌹"};

    /** The keyboard's emoji pages; taps go to the listener. */
    public static EmoticonAdapter createEmoticonAdapter(Context context, EmoticonClickListener listener) {
        List<List<EmojiItem>> pages = new ArrayList<>();
        for (int start = 0; start < EMOJI.length; start += PER_PAGE) {
            List<EmojiItem> page = new ArrayList<>();
            for (int i = start; i < Math.min(start + PER_PAGE, EMOJI.length); i++) {
                EmojiItem item = new EmojiItem();
                item.emoji = EMOJI[i];
                item.text = EMOJI[i];
                page.add(item);
            }
            pages.add(page);
        }
        ArrayList<PageSetEntity> sets = new ArrayList<>();
        sets.add(new PageSetEntity<>(pages));
        return new EmoticonAdapter(sets, listener);
    }

    public static EmoticonAdapter getCommonAdapter(Context context, EmoticonClickListener listener) {
        return createEmoticonAdapter(context, listener);
    }

    /** The delete key: removes the character (or emoji) before the cursor. */
    public static void deleteClick(EditText field) {
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }

    public static void delClick(EditText field) {
        deleteClick(field);
    }

    /** Emoji are Unicode text here, so the field needs nothing beyond its own drawing of them. */
    public static void initEmoticonsEditText(EditText field) {
    }

    /**
     * Appends text with emoji to the builder and returns it; the emoji are Unicode characters, so
     * the line height, the extra argument (null at the caller) and the size change nothing.
     */
    public static CharSequence parseEmoji(Context context, SpannableStringBuilder builder, String content,
                                          int fontHeight, Object extra, int size) {
        return builder.append(content);
    }

    /** Shows text with emoji; the emoji are Unicode characters the view draws itself. */
    public static void setEmoticonText(TextView view, String content) {
        view.setText(content);
    }
}
