package unnamed;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.home.entity.SendGiftBean;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * Gifts on the app's server: the gift lists, the user's knapsack, sending a gift, and the user's
 * own tailor-made gifts.
 */
public class GiftApi extends BaseApi {

    /** The gifts of a list (type, e.g. "message_new") for sending to userid; page "0" is the first. */
    public void getGiftList(String page, String type, String userid, HttpCallback<GiftsListsInfo> callback) {
        getGiftList(page, type, userid, "", "", callback);
    }

    /** The same with the list's mode and room ("custom" lists the user's tailor-made gifts). */
    public void getGiftList(String page, String type, String userid, String mode, String roomId, HttpCallback<GiftsListsInfo> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getGiftListUrl(MiChatApplication.deviceChannel))
                .addParams("pagenum", page).addParams("type", type).addParams("userid", userid)
                .addParams("mode", mode).addParams("room_id", roomId), GiftsListsInfo.class, callback);
    }

    /** The gifts in the user's knapsack. */
    public void requestKnapsackGifts(int page, HttpCallback<List<GiftsListsInfo.GiftBean>> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getKnapsackGiftsUrl(MiChatApplication.deviceChannel))
                .addParams("pagenum", String.valueOf(page)), new TypeToken<List<GiftsListsInfo.GiftBean>>() {
        }.getType(), callback);
    }

    /**
     * Sends count of gift giftId to userid; requestId tells repeats of one send apart, multClick is
     * the combo count, source where it was sent from (a knapsack source takes it from the knapsack).
     */
    public void requestSendGift(String requestId, String userid, String giftId, String count, String multClick, String source,
                                String extra, HttpCallback<SendGiftBean> callback) {
        requestSendGiftConfirmed(requestId, "0", userid, giftId, count, multClick, source, extra, callback);
    }

    /** The same after the user has confirmed a warning the server gave ("1"). */
    public void requestSendGiftConfirmed(String requestId, String confirmed, String userid, String giftId, String count, String multClick,
                                         String source, String extra, HttpCallback<SendGiftBean> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getSendGiftUrl(MiChatApplication.deviceChannel))
                .addParams("request_id", requestId).addParams("confirm", confirmed).addParams("userid", userid)
                .addParams("giftid", giftId).addParams("count", count).addParams("multclick", multClick)
                .addParams("source", source).addParams("extra", extra), SendGiftBean.class, callback);
    }

    /** Deletes some of the user's tailor-made gifts. */
    public void deleteGifts(List<String> giftIds, HttpCallback<String> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getDeleteGiftsUrl(MiChatApplication.deviceChannel))
                .addParams("ids", TextUtils.join(",", giftIds)), String.class, callback);
    }

    /** Saves a tailor-made gift (giftId -1 for a new one); the answer is the text to show. */
    public void saveTailorGift(String mode, String name, int price, int giftId, HttpCallback<String> callback) {
        post(tailorGift(mode, name, price, giftId), String.class, callback);
    }

    /** The same with a picture of the gift. */
    public void saveTailorGiftWithImage(String mode, String name, int price, int giftId, File picture, HttpCallback<String> callback) {
        post(tailorGift(mode, name, price, giftId).files("picture", Collections.singletonMap(picture.getName(), picture)),
                String.class, callback);
    }

    private HttpEngine.PostBuilder tailorGift(String mode, String name, int price, int giftId) {
        return okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getSaveTailorGiftUrl(MiChatApplication.deviceChannel))
                .addParams("mode", mode).addParams("name", name).addParams("price", String.valueOf(price))
                .addParams("giftid", String.valueOf(giftId));
    }
}
