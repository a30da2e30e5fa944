package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.home.entity.SendGiftBean;

import java.util.UUID;

/**
 * Sends a gift from a live room to a user on a seat and plays its effect once the server has
 * taken it; a refusal is shown as a toast.
 */
public class GiftSender {

    private static final GiftSender instance = new GiftSender();

    public static GiftSender getInstance() {
        return instance;
    }

    /**
     * requestId tells repeats of one send apart (empty makes a new one); anchorId is the room's
     * host, which goes along as the send's extra; source is where the gift was sent from and
     * roomType the room's type, which the effect is played for.
     */
    public void sendGift(String requestId, String anchorId, Activity activity, GiftsListsInfo.GiftBean gift,
                         String toUserId, String source, String roomType, int count) {
        String id = TextUtils.isEmpty(requestId) ? UUID.randomUUID().toString() : requestId;
        new GiftApi().requestSendGift(id, toUserId, gift.id, String.valueOf(count), "1", source,
                anchorId, new HttpCallback<SendGiftBean>() {
                    @Override
                    public void onSuccess(SendGiftBean result) {
                        if (!activity.isFinishing()) {
                            GiftEffectManager.getInstance().showGift(toUserId, gift.url, count, gift.id, gift.name,
                                    gift.anim_type, roomType, anchorId);
                        }
                    }

                    @Override
                    public void onFail(int error, String message) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil2.show(message);
                        }
                    }
                });
    }
}
