/*
 * Lets the user pick one of the room's red envelope amounts from a three-column grid and send it
 * to the live room. onCreate reads the envelope settings and room id from the arguments, then
 * creates the request object and the popup animations. onViewCreated wires the adapter and click
 * handlers, and bindPriceOptions fills the grid with the first amount selected. The send button
 * posts the chosen amount through LiveRoomUploader. On success a LiveFinishEvent goes out on
 * EventBus and the dialog closes; error 502 opens a URL from the reply. The item click handler and
 * the send path share priceList and selectedIndex, which must stay in step.
 */
package com.mm.michat.zego.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.liveroom.adapters.ChooseMoneyViewHolder;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.model.RedEnvelopesPriceEntity;
import com.mm.michat.zego.model.SendRedEnvelopesEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

import unnamed.BaseDialogFragment;
import unnamed.BaseViewHolder;
import unnamed.DensityUtils;
import unnamed.HttpCallback;
import unnamed.LiveDialogHelper;
import unnamed.LiveFinishEvent;
import unnamed.LiveRoomUploader;
import unnamed.RecyclerArrayAdapter;
import unnamed.ToastUtil2;
import unnamed.UrlRouter;
import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import androidx.core.content.ContextCompat;

public class SendRedEnvelopesDialog extends BaseDialogFragment implements View.OnClickListener {
    @BindView(R.id.rl_base)
    public RelativeLayout rl_base;// 基础布局
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;// 价格列表
    @BindView(R.id.iv_tips)
    public ImageView iv_tips;// 规则提示
    @BindView(R.id.iv_close)
    public ImageView iv_close;// 关闭
    @BindView(R.id.rb_send)
    public RoundButton rb_send;// 发送
    @BindView(R.id.tv_bottom_text)
    public TextView tv_bottom_text;// 底下的说明
    private RecyclerArrayAdapter<RedEnvelopesPriceEntity> adapter;
    /**
     * Selectable rows built from envelopesInfo. A row's index here equals its adapter position.
     */
    private List<RedEnvelopesPriceEntity> priceList = new ArrayList<>();
    /**
     * Index in priceList of the selected row. bindPriceOptions marks row 0 as selected to match
     * this starting value.
     */
    private int selectedIndex = 0;// 默认选中红包
    private String roomId;
    private LiveActivityEntity.EnvelopesInfo envelopesInfo;//红包基础数据
    /**
     * Built once in onCreate and reused each time the tips popup opens.
     */
    private AnimationSet showAnimation;
    private AnimationSet dismissAnimation;
    // 提示文案
    private StringBuilder tipsBuilder;
    private String descriptionTitle;
    private List<LiveActivityEntity.EnvelopesInfo.Description> descriptions;
    // 红包发送请求参数
    private SendRedEnvelopesEntity sendRequest;

    /**
     * 创建弹窗的平移与透明度动画
     */
    private AnimationSet createAnimation(float y1, float y2, float alpha1, float alpha2) {
        // Translation values are fractions of the parent's height, so y from -1 to 0 slides in
        // from one parent height above. true makes the set share one interpolator, and both parts
        // run over 300 ms.
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, y1, Animation.RELATIVE_TO_PARENT, y2);
        AlphaAnimation alpha = new AlphaAnimation(alpha1, alpha2);
        animationSet.addAnimation(translate);
        animationSet.addAnimation(alpha);
        animationSet.setDuration(300);
        return animationSet;
    }

    private void dismissSelf() {
        dismiss();
    }

    /**
     * 绑定价格明细
     */
    private void bindPriceOptions() {
        // Without settings or a room id, paging stops, the error view is used and priceList stays
        // empty. The send button then does nothing, because it needs a non-empty priceList.
        if (envelopesInfo == null || TextUtils.isEmpty(roomId)) {
            adapter.stopMore();
            adapter.setError(R.layout.view_adaptererror);
            return;
        }
        sendRequest.setRoom_id(roomId);
        sendRequest.setUser_id(UserSession.getInstance().getUserid());
        List<Integer> priceOptions = envelopesInfo.getPrice_option();
        if (priceOptions == null || priceOptions.size() == 0) {
            if (recycler_view != null) {
                recycler_view.showEmpty();
            }
        } else {
            recycler_view.showRecycler();
            adapter.clear();
            priceList.clear();
            // Options [10, 50, 100] give three rows, and only the first is marked selected.
            for (int i = 0; i < priceOptions.size(); i++) {
                RedEnvelopesPriceEntity envelopesPriceEntity = new RedEnvelopesPriceEntity();
                if (i == 0) {
                    envelopesPriceEntity.setSelect(true);
                }
                envelopesPriceEntity.setPrice(priceOptions.get(i));
                priceList.add(envelopesPriceEntity);
            }
            adapter.addAll(priceList);
        }
        // The tips text is kept for showTipsPopup even when there are no amount options.
        descriptionTitle = envelopesInfo.getDescription_title();
        descriptions = envelopesInfo.getDescription_faqs();
    }

    private void setupViews() {
        adapter = new RecyclerArrayAdapter<RedEnvelopesPriceEntity>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ChooseMoneyViewHolder(parent);
            }
        };
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // If row 0 is selected and row 2 is clicked, row 0 is cleared, row 2 is marked,
                // only those two positions are redrawn, and 2 is stored. Clicking the selected row
                // again leaves it selected.
                priceList.get(selectedIndex).setSelect(false);
                priceList.get(position).setSelect(true);
                adapter.notifyItemChanged(selectedIndex);
                adapter.notifyItemChanged(position);
                selectedIndex = position;
            }
        });
        // The empty view's icon is hidden and its text replaced before the adapter is attached.
        View emptyView = recycler_view.getEmptyView();
        ImageView iv_empty = emptyView.findViewById(R.id.iv_empty);
        iv_empty.setVisibility(View.GONE);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("暂无数据");
        adapter.setError(R.layout.view_adaptererror, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        recycler_view.setAdapterWithProgress(adapter);
        // Shows the amounts in a three-column grid.
        recycler_view.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        iv_tips.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        rb_send.setOnClickListener(this);
        // Must run after the adapter is created, because bindPriceOptions either fills it or puts
        // it in the error state.
        bindPriceOptions();

    }


    /**
     * 发送红包
     */
    private void sendEnvelope() {
        // Uses the row at selectedIndex. The send click checks that priceList is not empty before
        // calling this.
        RedEnvelopesPriceEntity priceEntity = priceList.get(selectedIndex);
        // An amount of 100 becomes the string "100". Every send fixes the count to "10", leaves
        // the countdown empty and sets the send type to "1".
        sendRequest.setTotal(priceEntity.getPrice() + "");
        sendRequest.setNum("10");
        sendRequest.setCount_down("");
        sendRequest.setSend_type("1");
        LiveRoomUploader.getInstance().sendRedEnvelopes(sendRequest, new HttpCallback<SendRedEnvelopesEntity>() {
            @Override
            public void onSuccess(SendRedEnvelopesEntity redEnvelopesEntity) {
                // Ignored when the reply is null or the fragment is no longer attached to an
                // activity.
                if (redEnvelopesEntity == null || getActivity() == null) {
                    return;
                }
                int errno = redEnvelopesEntity.getErrno();
                if (errno == 0) {
                    ToastUtil2.showToast("发送成功");
                    // Posts a LiveFinishEvent carrying the sent price, and the envelope's id for
                    // the room to announce, before closing.
                    LiveFinishEvent sent = new LiveFinishEvent("send_envelopes_success", priceEntity.getPrice());
                    sent.setData(redEnvelopesEntity.getData().getEnvelopes_id());
                    EventBus.getDefault().post(sent);
                    dismissSelf();
                } else if (errno == 502) {
                    // Error 502 shows the message and opens the reply's gotourl through UrlRouter.
                    // The dialog stays open.
                    ToastUtil2.showToast(redEnvelopesEntity.getContent());
                    UrlRouter.handleUrl(redEnvelopesEntity.getData().getGotourl(), getActivity());

                } else {
                    ToastUtil2.showToast(redEnvelopesEntity.getContent());

                }
            }

            @Override
            public void onFail(int errno, String content) {
                if (getActivity() == null) {
                    return;
                }
                // A null content does nothing and the dialog stays open. Otherwise 502 opens
                // content as a URL, -999 shows nothing, and any other code shows content as a
                // toast; in every one of these cases the dialog then closes.
                if (content != null) {
                    if (errno == 502) {
                        // Falls back to the application context when the fragment has no context.
                        if (getContext() != null) {
                            UrlRouter.handleUrl(content, getContext());
                        } else {
                            UrlRouter.handleUrl(content, MiChatApplication.getInstance());
                        }
                    } else if (errno != -999){
                        ToastUtil2.showToast(content);
                    }
                    dismissSelf();
                }
            }
        });
    }

    /**
     * 显示提示
     */
    private void showTipsPopup() {
        tipsBuilder = new StringBuilder();
        // The popup is 270 by 180 dp, offset 35 dp on each axis, on a transparent background,
        // using the slide and fade animations from onCreate.
        BasePopupWindow tipsPopup = QuickPopupBuilder.with(this)
                .contentView(R.layout.popup_envelopes_tips)
                .width(DensityUtils.dp2px(context, 270))
                .height(DensityUtils.dp2px(context, 180))
                .config(new QuickPopupConfig()
                        .offsetX(DensityUtils.dp2px(context, 35))
                        .offsetY(DensityUtils.dp2px(context, 35))
                        .withShowAnimation(showAnimation)
                        .withDismissAnimation(dismissAnimation)
                        .backgroundColor(Color.parseColor("#00000000"))
                )
                .show();
        // A touch outside closes the popup.
        tipsPopup.setOutSideDismiss(true);
        TextView tv_title = (TextView) tipsPopup.findViewById(R.id.tv_title);
        TextView tv_tips = (TextView) tipsPopup.findViewById(R.id.tv_tips);
        // Without a title, the layout's own title text stays.
        if (!TextUtils.isEmpty(descriptionTitle)) {
            tv_title.setText(descriptionTitle);
        }
        if (descriptions != null && descriptions.size() != 0) {

            // Two entries produce "1.Q1\nA1\n2.Q2\nA2\n", numbered from 1.
            for (int i = 0; i < descriptions.size(); i++) {
                LiveActivityEntity.EnvelopesInfo.Description description = descriptions.get(i);
                tipsBuilder.append(i + 1);
                tipsBuilder.append(".");
                tipsBuilder.append(description.getQuestion());
                tipsBuilder.append("\n");
                tipsBuilder.append(description.getContent());
                tipsBuilder.append("\n");
            }
            tv_tips.setText(tipsBuilder);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tips:
                showTipsPopup();
                break;
            case R.id.iv_close:
                dismissSelf();
                break;
            case R.id.rb_send:
                // Sending only happens when LiveDialogHelper.canShowDialog returns true; otherwise
                // the click is ignored.
                if (LiveDialogHelper.canShowDialog()) {
                    // No send without settings or amount rows, because sendEnvelope reads
                    // priceList at selectedIndex.
                    if (envelopesInfo == null || priceList.size() == 0) {
                        break;
                    }
                    sendEnvelope();
                }
                break;
            default:
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LiveDialogHelper.resetPopupTimer();
        sendRequest = new SendRedEnvelopesEntity();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // envelopes_info is read as a Parcelable. Without arguments it and roomId stay null,
            // and the grid falls back to the error view.
            envelopesInfo = arguments.getParcelable("envelopes_info");
            roomId = arguments.getString("room_id");
        }
        // The show animation slides down from above while fading in; the dismiss animation
        // reverses it.
        showAnimation = createAnimation(-1f, 0f, 0f, 1f);
        dismissAnimation = createAnimation(0f, -1f, 1f, 0f);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            // 去掉默认的padding
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            lp.windowAnimations = R.style.dialog_scale_anim;
            window.setAttributes(lp);
            // The window background is the transparent colour resource, so only the layout's own
            // background shows.
            window.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.transparent0));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        // The bottom note text is replaced only when the host is BaseLiveActivityK1; otherwise the
        // layout's text stays.
        if (getContext() instanceof BaseLiveActivityK1) {
            tv_bottom_text.setText("房间迅速曝光，获得人气推荐");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.live_send_envelopes_dialog;
    }
}
