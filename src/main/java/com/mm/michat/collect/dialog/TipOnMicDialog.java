/*
 * Shows a dialog that sends the user into a live room described by a JSON string passed in the
 * arguments under "json". onCreate parses that JSON into a LiveListInfo and an optional cover
 * image URL, onCreateView styles the window, and onViewCreated loads the cover and wires the
 * buttons. The receive button notifies the ReceiveListener, then either enters the room or shows a
 * toast when no room id is available, and dismisses in both cases.
 */
package com.mm.michat.collect.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveListInfo;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityNavigator;
import unnamed.BaseDialogFragment;
import unnamed.LiveDialogHelper;
import unnamed.Logger;
import unnamed.ToastUtil2;

public class TipOnMicDialog extends BaseDialogFragment {

    @BindView(R.id.tv_receive)
    public TextView       tv_receive;
    @BindView(R.id.iv_close)
    public ImageView      iv_close;
    @BindView(R.id.iv_cover)
    public ImageView      iv_cover;

    /**
     * Built in onCreate; null when there are no arguments or parsing failed, which sends the
     * receive button down the toast branch instead of entering a room.
     */
    private LiveListInfo   liveInfo;
    private ReceiveListener listener;
    /**
     * Stays null when the JSON has no "img" key.
     */
    private String         imageUrl;

    public void setListener(ReceiveListener listener) {
        this.listener = listener;
    }

    public interface ReceiveListener {
        void onReceive();
    }

    @Override
    public int getLayoutId() {
        return R.layout.tips_mic_envelopes_dialog;
    }

    private void initView() {
        try {
            // Runs inside the same try as the receive-button wiring; the close button below is
            // wired outside it, so it gets its listener even if this block throws.
            LiveDialogHelper.loadImageHighPriority(imageUrl, iv_cover);

            tv_receive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs first, whether or not a room can be entered afterwards.
                    if (listener != null) {
                        listener.onReceive();
                    }
                    // An empty room_id counts as missing, so a parsed object with a blank room
                    // still ends in the toast.
                    if (liveInfo == null || TextUtils.isEmpty(liveInfo.room_id)) {
                        ToastUtil2.showToast("暂无相亲用户，看看其它的吧");
                    } else {
                        ActivityNavigator.enterLiveRoom(context, liveInfo, false);
                    }
                    dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        //关闭按钮
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String json = bundle.getString("json");
            try {
                // Created before parsing; if any required key is missing, getString throws
                // JSONException and the catch sets liveInfo back to null, discarding fields
                // already copied.
                liveInfo = new LiveListInfo();
                JSONObject jsonObject = new JSONObject(json);
                // Only the image key is checked with has(); every other key is read with
                // getString, which throws when it is absent.
                if (jsonObject.has("img")) {
                    imageUrl = jsonObject.getString("img");
                }
                liveInfo.anchor     = jsonObject.getString("anchor_id");
                liveInfo.room_id    = jsonObject.getString("room_id");
                liveInfo.type       = jsonObject.getString("room_type");
                liveInfo.age        = jsonObject.getString("age");
                liveInfo.sex        = jsonObject.getString("sex");
                liveInfo.area       = jsonObject.getString("area");
                liveInfo.height     = jsonObject.getString("height");
                liveInfo.nick_name  = jsonObject.getString("nickname");
                liveInfo.header     = jsonObject.getString("headpho");
                liveInfo.usernum    = jsonObject.getString("anchor_usernum");

                // Falls back to the user number as the display name, e.g. an empty nickname with
                // anchor_usernum "123" gives nick_name "123".
                if (TextUtils.isEmpty(liveInfo.nick_name)) {
                    liveInfo.nick_name = liveInfo.usernum;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                liveInfo = null;
                Logger.writeLog("相亲接口", "女嘉宾收到每日上麦弹框报错：" + e.getMessage() + "----" + json);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // Runs before super.onCreateView inflates the layout, since window features must be
        // requested before content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (window != null) {
            // Zero decor padding with a MATCH_PARENT width lets the content span the screen width,
            // while WRAP_CONTENT height keeps it sized to the layout and centred.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            lp.windowAnimations = R.style.dialog_scale_anim;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }
}
