/*
 * Shows a bottom sheet of share targets and passes a tap on one to a QQ, QZone or WeChat helper
 * built from the ShareInfo app ids. Each share tap also runs the optional callback, bumps the
 * shared static LiveConstants.stateCounter and reports the channel through HomeApi. When
 * LiveConstants.isAnchor is set, initView also builds a horizontal list of single members filled
 * by loadFriends. Item taps toggle each member's choose flag, with selectedCount capped at 10, and
 * the send button makes sendShare message the chosen ids. onClick dismisses the dialog after every
 * tap it handles.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.bean.SingleDogListBean;
import com.mm.michat.collect.dialog.BlindShareFriendDialog;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.login.entity.UserSession;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Bottom sheet that shares one ShareInfo to QQ, QZone, WeChat or WeChat Moments. When
 * LiveConstants.isAnchor is set, it also shows a row of single members who can be
 * invited by private message.
 */
@SuppressLint("ValidFragment")
public class BottomShareDialog extends BaseBottomDialog implements View.OnClickListener {
    /**
     * The constructors cast this to Activity, so passing a non-Activity context throws
     * ClassCastException there.
     */
    public Context context;
    /**
     * Each share helper is released and set to null by its own listener once a share ends; both
     * WeChat targets use the same wechatShare instance.
     */
    public QQShareHelper qqShare;
    public QZoneShareHelper qzoneShare;
    public WxShareHelper wechatShare;
    public ShareInfo shareInfo;
    /**
     * onSuccess is called as soon as a share target is tapped, before the share itself starts, not
     * when it completes.
     */
    public ShareCallback callback;
    public String content = "";
    private RecyclerView recyclerView;
    private ShareFriendAdapter adapter;
    private RelativeLayout friendLayout;
    private RoundButton sendButton;
    private HorizontalScrollView scrollView;
    /**
     * The adapter is built on this same list instance, so loadFriends refills it in place rather
     * than replacing it.
     */
    private List<SingleDogListBean.DataBean> friends = new ArrayList<>();
    /**
     * Counts members whose choose flag is set; only the item click listener changes it, and it
     * keeps the count between 0 and 10.
     */
    private int selectedCount = 0;

    public BottomShareDialog() {
    }

    /**
     * If context or shareInfo is null, the dialog dismisses itself and returns early, so all three
     * share helpers stay null.
     */
    public BottomShareDialog(Context context, ShareInfo shareInfo) {
        this.context = context;
        this.shareInfo = shareInfo;
        if (context == null) {
            dismiss();
            return;
        }
        if (shareInfo == null) {
            dismiss();
            return;
        }
        // The QQ and QZone helpers share qq_shareappid and get the Activity through a
        // WeakReference, while the WeChat helper takes the Activity directly with wx_shareappid.
        this.qqShare = new QQShareHelper(new WeakReference((Activity) context), shareInfo.qq_shareappid);
        this.qzoneShare = new QZoneShareHelper(new WeakReference((Activity) context), shareInfo.qq_shareappid);
        this.wechatShare = new WxShareHelper((Activity) context, shareInfo.wx_shareappid);
    }

    /**
     * Same as the two-argument constructor, but it also keeps the callback that runs on each share
     * tap.
     */
    public BottomShareDialog(Context context, ShareInfo shareInfo, ShareCallback receiver) {
        this.context = context;
        this.shareInfo = shareInfo;
        if (context == null) {
            dismiss();
            return;
        }
        if (shareInfo == null) {
            dismiss();
            return;
        }
        if (shareInfo == null) {
            shareInfo = new ShareInfo();
        }
        this.callback = receiver;
        this.qqShare = new QQShareHelper(new WeakReference((Activity) context), shareInfo.qq_shareappid);
        this.qzoneShare = new QZoneShareHelper(new WeakReference((Activity) context), shareInfo.qq_shareappid);
        this.wechatShare = new WxShareHelper((Activity) context, shareInfo.wx_shareappid);
    }


    @Override
    public int getLayoutId() {
        return R.layout.bottom_share;
    }

    @Override
    public void initView(View root) {
        // The friend section is only wired up for anchors; otherwise recyclerView, adapter,
        // sendButton and scrollView stay null and rb_send and iv_close get no listener.
        if(LiveConstants.isAnchor){
            this.friendLayout = root.findViewById(R.id.mRlFriend);
            this.recyclerView = (RecyclerView) root.findViewById(R.id.recycle_view);
            this.sendButton = (RoundButton) root.findViewById(R.id.rb_send);
            this.scrollView = (HorizontalScrollView) root.findViewById(R.id.scroll_view);
            this.sendButton.setOnClickListener(this);

            TextView tvTitle = (TextView) root.findViewById(R.id.tv_title);
            ImageView ivClose = (ImageView) root.findViewById(R.id.iv_close);
            ivClose.setVisibility(View.VISIBLE);
            ivClose.setOnClickListener(this);

            friendLayout.setVisibility(View.VISIBLE);
            tvTitle.setText("私信邀请单身成员");
            // A horizontal LinearLayoutManager puts the members in one scrollable row.
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
            this.adapter = new ShareFriendAdapter(R.layout.item_single_share, this.friends);
            this.recyclerView.setAdapter(this.adapter);
            this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter quickAdapter, View view, int i) {
                    // the limit only blocks selecting more, deselecting stays possible
                    if (BottomShareDialog.this.selectedCount == 10
                            && !((SingleDogListBean.DataBean) BottomShareDialog.this.friends.get(i)).isChoose()) {
                        ToastUtil2.show("一次最多邀请10人");
                        return;
                    }
                    // Example: with selectedCount at 10, tapping an already chosen member passes
                    // the guard, clears its flag and drops the count to 9.
                    boolean choose = ((SingleDogListBean.DataBean) BottomShareDialog.this.friends.get(i)).isChoose();
                    ((SingleDogListBean.DataBean) BottomShareDialog.this.friends.get(i)).setChoose(!choose);
                    if (!choose) {
                        BottomShareDialog.this.selectedCount++;
                    } else {
                        BottomShareDialog.this.selectedCount--;
                    }
                    BottomShareDialog.this.adapter.notifyItemChanged(i);
                    // After any toggle the send button is shown and the scroll view hidden, even
                    // if the count is back to 0; sendShare then reports that nobody is selected.
                    BottomShareDialog.this.sendButton.setVisibility(View.VISIBLE);
                    BottomShareDialog.this.scrollView.setVisibility(View.INVISIBLE);
                }
            });
            loadFriends();
        }
        // These listeners are set in both modes, so the share targets and cancel work for anchors
        // and non-anchors alike.
        root.findViewById(R.id.share_friend).setOnClickListener(this);
        root.findViewById(R.id.tv_cancle).setOnClickListener(this);
        root.findViewById(R.id.mRlQQ).setOnClickListener(this);
        root.findViewById(R.id.mRlQzone).setOnClickListener(this);
        root.findViewById(R.id.mRlWeibo).setOnClickListener(this);
        root.findViewById(R.id.mRlWechat).setOnClickListener(this);
        root.findViewById(R.id.mRlWeixinCircle).setOnClickListener(this);
    }

    /**
     * Every case falls through to the final dismiss, so a tap on rb_send also closes the dialog
     * right after sendShare starts its request.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.mRlQQ:
                if (this.callback != null) {
                    this.callback.onSuccess();
                }
                // The counter goes up once per tap, before the share result is known.
                LiveConstants.stateCounter++;
                this.qqShare.share(ShareContent.from(this.shareInfo), new ShareListener() {
                    public void onCancel() {
                        // Releasing and then nulling the helper on every outcome stops a finished
                        // helper from being used again.
                        BottomShareDialog.this.qqShare.release();
                        BottomShareDialog.this.qqShare = null;
                    }

                    public void onComplete(Object obj) {
                        BottomShareDialog.this.qqShare.release();
                        BottomShareDialog.this.qqShare = null;
                    }

                    public void onError(Exception exception) {
                        BottomShareDialog.this.qqShare.release();
                        BottomShareDialog.this.qqShare = null;
                    }
                });
                // The report is sent as soon as the share is started, without waiting for the
                // listener, tagged "qqfriend".
                new HomeApi().reportShare(AccountManager2.getInstance().getCurrentId(), "qqfriend");
                break;
            case R.id.mRlQzone:
                if (this.callback != null) {
                    this.callback.onSuccess();
                }
                LiveConstants.stateCounter++;
                this.qzoneShare.share(ShareContent.from(this.shareInfo), new ShareListener() {
                    public void onCancel() {
                        BottomShareDialog.this.qzoneShare.release();
                        BottomShareDialog.this.qzoneShare = null;
                    }

                    public void onComplete(Object obj) {
                        BottomShareDialog.this.qzoneShare.release();
                        BottomShareDialog.this.qzoneShare = null;
                    }

                    public void onError(Exception exception) {
                        BottomShareDialog.this.qzoneShare.release();
                        BottomShareDialog.this.qzoneShare = null;
                    }
                });
                new HomeApi().reportShare(AccountManager2.getInstance().getCurrentId(), "qqzone");
                break;
            case R.id.mRlWechat:
                if (this.callback != null) {
                    this.callback.onSuccess();
                }
                LiveConstants.stateCounter++;
                // ShareContent.from builds the common parameters, and shareType is then set to
                // WECHAT; the Moments case reuses the same helper with WECHAT_FRIENDS.
                ShareContent wechatParams = ShareContent.from(this.shareInfo);
                wechatParams.shareType = ShareType.WECHAT;
                this.wechatShare.share(wechatParams, new ShareListener() {
                    // For WeChat only onComplete releases the helper; cancel and error leave
                    // wechatShare as it is.
                    public void onCancel() {
                    }

                    public void onComplete(Object obj) {
                        BottomShareDialog.this.wechatShare.release();
                        BottomShareDialog.this.wechatShare = null;
                    }

                    public void onError(Exception exception) {
                    }
                });
                new HomeApi().reportShare(AccountManager2.getInstance().getCurrentId(), "wxfriend");
                break;
            case R.id.mRlWeixinCircle:
                if (this.callback != null) {
                    this.callback.onSuccess();
                }
                LiveConstants.stateCounter++;
                ShareContent circleParams = ShareContent.from(this.shareInfo);
                circleParams.shareType = ShareType.WECHAT_FRIENDS;
                this.wechatShare.share(circleParams, new ShareListener() {
                    public void onCancel() {
                    }

                    public void onComplete(Object obj) {
                        BottomShareDialog.this.wechatShare.release();
                        BottomShareDialog.this.wechatShare = null;
                    }

                    public void onError(Exception exception) {
                    }
                });
                new HomeApi().reportShare(AccountManager2.getInstance().getCurrentId(), "wxcircle");
                break;
            case R.id.rb_send:
                sendShare();
                break;
            case R.id.share_friend:
                // BlindShareFriendDialog needs a support fragment manager, so it only opens when
                // the context is a FragmentActivity.
                if (this.context instanceof FragmentActivity){
                    new BlindShareFriendDialog().show(((FragmentActivity) this.context).getSupportFragmentManager(), "blind_share");
                }
                break;
        }
        dismiss();
    }

    public void onDetach() {
        super.onDetach();
    }

    public void loadFriends() {
        // Requests the member list for the current user and LiveConstants.roomIdText, passing 0
        // and two empty strings as the remaining arguments.
        BlindDateHttpApi.getInstance().fetchSingleDogList(UserSession.getInstance().getUserid(), LiveConstants.roomIdText, 0, "", "", new HttpCallback<SingleDogListBean>() {
            @Override
            public void onSuccess(SingleDogListBean singleDogListBean) {
                try {
                    // The list is cleared before the data is checked, and an empty or null result
                    // skips notifyDataSetChanged; any exception while filling it is swallowed.
                    friends.clear();
                    if (singleDogListBean.getData() != null && singleDogListBean.getData().size() != 0) {
                        friends.addAll(singleDogListBean.getData());
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                }
            }
            @Override
            public void onFail(int code, String error) {
            }
        });
    }

    /**
     * Joins the user ids of chosen members with commas in list order; for example, chosen ids 5
     * and 9 with 7 unchosen between them give "5,9".
     */
    private void sendShare() {
        int i = 0;
        StringBuilder userIdsStr = new StringBuilder();
        while (i < this.friends.size()) {
            SingleDogListBean.DataBean itemBean = this.friends.get(i);
            if (itemBean.isChoose()) {
                if (userIdsStr.length() != 0) {
                    userIdsStr.append(",");
                }
                userIdsStr.append(itemBean.getUserid());
            }
            i++;
        }
        // With no member chosen the string stays empty, so only a toast is shown and no request is
        // made.
        if (userIdsStr.toString().length() == 0) {
            ToastUtil2.show("未选择分享成员");
        } else {
            // Sends one message request for all chosen ids in the current room; a failure produces
            // no feedback.
            BlindDateHttpApi.getInstance().sendRoomUserMessage(userIdsStr.toString(), LiveConstants.roomIdText, new HttpCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    ToastUtil2.show("分享成功");
                }
                @Override
                public void onFail(int code, String error) {
                }
            });
        }
    }

    /**
     * Only stores the text; this class does not read content anywhere else.
     */
    public void setContent(String content) {
        this.content = content;
    }

}
