package unnamed;

import com.mm.michat.chat.entity.GiftsListsInfo;

/** Posted when a gift in the gift panel is long-pressed. */
public class GiftLongClickEvent {
    private final GiftsListsInfo.GiftBean data;

    public GiftLongClickEvent(GiftsListsInfo.GiftBean data) {
        this.data = data;
    }

    public GiftsListsInfo.GiftBean getData() {
        return data;
    }
}
