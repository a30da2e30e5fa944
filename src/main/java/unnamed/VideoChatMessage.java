/*
 * Wraps a V2TIMMessage as a ChatMessage whose display text is always the app's video summary
 * string, whatever the message holds.
 */
package unnamed;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.ChatMessage;
import com.tencent.imsdk.v2.V2TIMMessage;

public class VideoChatMessage extends ChatMessage {

    public VideoChatMessage(V2TIMMessage v2TIMMessage) {
        this.message = v2TIMMessage;
    }

    @Override
    public String getText() {
        return MiChatApplication.getInstance().getString(R.string.summary_video);
    }
}
