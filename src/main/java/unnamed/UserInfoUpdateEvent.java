package unnamed;

import com.mm.michat.home.entity.SendGiftBean;

/** Posted when a gift was sent, with the server's answer. */
public class UserInfoUpdateEvent {
    private final SendGiftBean bean;

    public UserInfoUpdateEvent(SendGiftBean bean) {
        this.bean = bean;
    }

    public SendGiftBean getBean() {
        return bean;
    }
}
