package unnamed;

import com.mm.michat.chat.entity.GiftsListsInfo;

/** Posted when a gift was sent from the gift panel. */
public class GiftSelectedEvent {
    private final GiftsListsInfo.GiftBean gift;

    public GiftSelectedEvent(GiftsListsInfo.GiftBean gift) {
        this.gift = gift;
    }

    public GiftsListsInfo.GiftBean getGift() {
        return gift;
    }
}
