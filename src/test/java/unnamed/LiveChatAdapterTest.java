/*
 * Tests LiveChatAdapter's gift rows and its keyword highlighting. The first test binds one view
 * holder to two gift messages in turn, the first with a readable icon file and the second with a
 * missing one. It requires the row to keep the second message's text even after the first
 * message's icon load completes. The second test requires highlightKeywords to match keywords as
 * literal text, regardless of case.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.michat.R;
import com.mm.michat.liveroom.model.ChatEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** The live room's chat rows. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatAdapterTest {

    /**
     * Builds a type 200 chat entity whose gift data carries the name and the icon path.
     */
    private static ChatEntity gift(String nickname, String name, String url) {
        ChatEntity.GiftdataBean data = new ChatEntity.GiftdataBean();
        data.setName(name);
        data.setGifturl(url);
        ChatEntity message = new ChatEntity();
        message.setType(200);
        message.setNickname(nickname);
        message.setGiftdata(data);
        return message;
    }

    @Test
    public void aGiftRowReboundBeforeItsIconLoadsKeepsTheNewMessage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File icon = File.createTempFile("gift", ".png");
        try (FileOutputStream out = new FileOutputStream(icon)) {
            // Writes a real 4x4 PNG so the icon load for the first message can succeed.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The second message's icon never loads, so only the first message's load answers.
        LiveChatAdapter adapter = new LiveChatAdapter(activity, new ArrayList<>(Arrays.asList(gift("Amy", "玫瑰", icon.getPath()),
                gift("Bo", "火箭", icon.getPath() + ".missing"))), false);
        // The FrameLayout is only the parent for inflating the gift row.
        BaseViewHolder row = adapter.createViewHolder(new FrameLayout(activity), LiveChatAdapter.TYPE_GIFT);
        // Binding the same holder twice mirrors a recycled row getting a new message before the
        // first load answers.
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        TextView text = row.getView(R.id.tv_content);
        // Polls for about two seconds, idling the main looper, and stops early only if the first
        // gift's name shows, which would mean the late load overwrote the row.
        for (int i = 0; i < 200 && !text.getText().toString().contains("玫瑰"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // The assertion message is the row's actual text, shown if the check fails.
        assertTrue(text.getText().toString(), text.getText().toString().contains("火箭"));
    }

    @Test
    public void keywordsWithRegexCharactersAreHighlightedAsText() {
        // Read as a regex, "c++" would be invalid and "?" would not be a literal question mark;
        // one span each gives two, and "c++" must also match "C++".
        SpannableStringBuilder text = new SpannableStringBuilder("谁是C++高手?");
        LiveChatAdapter.highlightKeywords(text, text.toString(), new String[]{"c++", "?"});
        assertEquals(2, text.getSpans(0, text.length(), ForegroundColorSpan.class).length);
    }
}
