package unnamed;

import com.mm.michat.chat.bean.TruthMessageSendBean;

/** Carries a truth-game message to send or reply to. */
public class TruthMessageEvent {
    public TruthMessageSendBean bean;
}
