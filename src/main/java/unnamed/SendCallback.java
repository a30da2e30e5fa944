package unnamed;

import com.mm.michat.liveroom.model.ChatEntity;

/**
 * Told whether a live-room message was sent (with the message) or failed in which module.
 */
public interface SendCallback {

    void onSuccess(ChatEntity data);

    void onFail(String module, int code, String errMsg);
}
