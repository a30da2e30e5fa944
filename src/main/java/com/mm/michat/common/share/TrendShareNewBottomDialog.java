/*
 * Shows a bottom sheet of actions for one trend: share it through QQ, Qzone, WeChat or WeChat
 * Moments, delete it when the viewer owns it, or report it otherwise. The constructor reads the
 * trend's ShareInfo and creates a share helper only for each non-empty app id. initView shows only
 * the share rows whose app id is set and picks which delete/report pair to show. onViewClicked
 * routes each tap: a share tap starts the share, reports the channel through HomeApi and
 * dismisses; delete goes through a confirmation dialog that posts a TrendDeleteEvent on success.
 */
package com.mm.michat.common.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.michat.R;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.home.ui.fragment.AccusationDialog;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.TrendsModel;

import java.lang.ref.WeakReference;

import unnamed.HomeApi;
import unnamed.BaseBottomDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.HttpCallback;
import unnamed.StringUtils;
import unnamed.ShareContent;
import unnamed.ToastUtil2;
import unnamed.AlertDialogBuilder;
import unnamed.QZoneShareHelper;
import unnamed.QQShareHelper;
import unnamed.UrlRouter;
import unnamed.WxShareHelper;
import unnamed.ShareListener;
import unnamed.FollowEvents;
import unnamed.ShareCallback;
import unnamed.AccountManager2;

/**
 * The ValidFragment lint check is suppressed because the dialog is built through a constructor
 * that takes arguments rather than only the empty one.
 */
@SuppressLint("ValidFragment")
public class TrendShareNewBottomDialog extends BaseBottomDialog {

    @BindView(R.id.mRlWechat)
    public RelativeLayout mRlWechat;
    @BindView(R.id.share_qq)
    public ImageView shareQq;
    @BindView(R.id.share_qzone)
    public ImageView shareQzone;
    @BindView(R.id.share_wx)
    public ImageView shareWx;
    @BindView(R.id.share_wx_timeline)
    public ImageView shareWxTimeline;
    @BindView(R.id.iv_bored)
    public ImageView ivBored;
    @BindView(R.id.iv_jubao)
    public ImageView ivJubao;
    @BindView(R.id.iv_delete)
    public ImageView ivDelete;
    @BindView(R.id.layout_bored)
    public RelativeLayout layoutBored;
    @BindView(R.id.layout_jubao)
    public RelativeLayout layoutJubao;
    @BindView(R.id.layout_delete)
    public RelativeLayout layoutDelete;
    @BindView(R.id.layout_jubao2)
    public RelativeLayout layoutJubao2;
    @BindView(R.id.layout_delete2)
    public RelativeLayout layoutDelete2;
    @BindView(R.id.mRlQQ)
    public RelativeLayout mRlQQ;
    @BindView(R.id.mRlQzone)
    public RelativeLayout mRlQzone;
    @BindView(R.id.mRlWeixinCircle)
    public RelativeLayout mRlWeixinCircle;
    @BindView(R.id.layout_share)
    public LinearLayout layoutShare;
    @BindView(R.id.ll_top1)
    public LinearLayout ll_top1;
    @BindView(R.id.ll_top2)
    public LinearLayout ll_top2;
    /**
     * Cast to Activity when the share helpers are built, so callers must pass an Activity.
     */
    public Context hostContext;
    public TrendsModel trend;
    public ShareInfo shareInfo;
    /**
     * True when the trend's userid equals the logged-in session's userid; it decides whether the
     * delete or the report entry is shown.
     */
    private boolean isSelf = false;
    public Unbinder unbinder;
    /**
     * Appended to the reported source type only when that type is "main"; with the default "" the
     * report becomes "main;".
     */
    public String sourceTag="";

    /**
     * Optional hook set by the caller; its onSuccess runs as soon as a share row is tapped, before
     * the share itself is started.
     */
    public ShareCallback shareCallback;

    /**
     * Each helper stays null unless the matching app id in shareInfo is non-empty, and initView
     * hides the rows that would use a null helper.
     */
    public QQShareHelper qqShare;
    public QZoneShareHelper qzoneShare;
    public WxShareHelper wxShare;

    public TrendShareNewBottomDialog() {}

    /**
     * Requires a non-null trend with a non-null share and userid, because both are dereferenced
     * without checks once hostContext is non-null.
     */
    public TrendShareNewBottomDialog(Context hostContext, TrendsModel trend) {

        // With no host the dialog dismisses itself and returns before any field is set, so trend,
        // shareInfo and the helpers all stay null.
        if(hostContext==null){
            this.dismiss();
            return;
        }
        this.hostContext = hostContext;
        this.trend = trend;
        shareInfo = trend.share;
        if(trend.userid.equals(UserSession.getInstance().getUserid())){
            isSelf = true;
        }else {
            isSelf = false;
        }
        // One QQ app id feeds both the QQ and Qzone helpers, so those two rows always appear or
        // disappear together.
        if(!TextUtils.isEmpty(shareInfo.qq_shareappid)){
            qqShare = new QQShareHelper(new WeakReference<>((Activity) hostContext),shareInfo.qq_shareappid);
            qzoneShare = new QZoneShareHelper(new WeakReference<>((Activity) hostContext),shareInfo.qq_shareappid);
        }
        if(!TextUtils.isEmpty(shareInfo.wx_shareappid)){
             wxShare = new WxShareHelper((Activity)hostContext,shareInfo.wx_shareappid);
        }

    }
    @Override
    public int getLayoutId() {
        return R.layout.newbottomdialog_trendshare;
    }

    /**
     * Looks up the rows with findViewById itself and does not rely on the ButterKnife fields bound
     * in onCreateView.
     */
    @Override
    public void initView(View view) {
        layoutBored = view.findViewById(R.id.layout_bored);
        layoutDelete = view.findViewById(R.id.layout_delete);
        layoutDelete2 = view.findViewById(R.id.layout_delete2);
        layoutJubao = view.findViewById(R.id.layout_jubao);
        layoutJubao2 = view.findViewById(R.id.layout_jubao2);

        ll_top1 = view.findViewById(R.id.ll_top1);
        ll_top2 = view.findViewById(R.id.ll_top2);

        mRlQQ = view.findViewById(R.id.mRlQQ);
        mRlQzone = view.findViewById(R.id.mRlQzone);
        mRlWechat = view.findViewById(R.id.mRlWechat);
        mRlWeixinCircle = view.findViewById(R.id.mRlWeixinCircle);

        layoutBored.setVisibility(View.GONE);//默认隐藏这个功能

        // top1 is 1 when a QQ app id exists and top2 is 1 when a WeChat app id exists; together
        // they choose one of three layouts below.
        int top1=0;
        int top2=0;
        if(!StringUtils.isEmpty(shareInfo.qq_shareappid)){
            mRlQQ.setVisibility(View.VISIBLE);
            mRlQzone.setVisibility(View.VISIBLE);
            top1=1;
        }
        else{
            mRlQQ.setVisibility(View.GONE);
            mRlQzone.setVisibility(View.GONE);
            top1=0;
        }

        if(!StringUtils.isEmpty(shareInfo.wx_shareappid)){
            mRlWechat.setVisibility(View.VISIBLE);
            mRlWeixinCircle.setVisibility(View.VISIBLE);
            top2=1;
        }
        else{
            mRlWechat.setVisibility(View.GONE);
            mRlWeixinCircle.setVisibility(View.GONE);
            top2=0;
        }

        // Both ids present: both share rows show, and the first delete/report pair is used.
        if(top1!=0&&top2!=0) {
            ll_top1.setVisibility(View.VISIBLE);
            ll_top2.setVisibility(View.VISIBLE);

            if(isSelf){
                layoutJubao.setVisibility(View.GONE);
                layoutDelete.setVisibility(View.VISIBLE);

            }else {
                layoutJubao.setVisibility(View.VISIBLE);
                layoutDelete.setVisibility(View.GONE);
            }


        }else if(top1==0&&top2==0){
            ll_top1.setVisibility(View.GONE);
            ll_top2.setVisibility(View.VISIBLE);

            if(isSelf){
                layoutJubao.setVisibility(View.GONE);
                layoutDelete.setVisibility(View.VISIBLE);

            }else {
                layoutJubao.setVisibility(View.VISIBLE);
                layoutDelete.setVisibility(View.GONE);
            }
        }else{
            ll_top1.setVisibility(View.VISIBLE);
            ll_top2.setVisibility(View.GONE);
            if(isSelf){
                layoutJubao2.setVisibility(View.GONE);
                layoutDelete2.setVisibility(View.VISIBLE);

            }else {
                layoutJubao2.setVisibility(View.VISIBLE);
                layoutDelete2.setVisibility(View.GONE);
            }
        }


    }
    /**
     * Asks for confirmation and, on confirm, deletes the given trend through HomeApi; the cancel
     * button's listener does nothing, and the dialog cannot be cancelled any other way.
     */
    public void showDeleteDialog(TrendsModel trend) {
        final AlertDialogBuilder builder = new AlertDialogBuilder(getContext()).builder();
        builder.setMessage("是否确认删除该条动态?");
        builder.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bottom sheet is dismissed before the request is sent, so the result shows up
                // only as an event or a toast.
                dismiss();
                //删除
                HomeApi homeApi=new HomeApi();

                homeApi.deleteTrend(trend.trendid, new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // Subscribers receive both the trend id and its owner's id so they can
                        // remove the deleted trend from their lists.
                        EventBus.getDefault().post(new FollowEvents.TrendDeleteEvent(trend.trendid,trend.userid));
                    }

                    @Override
                    public void onFail(int errcode, String errmsg) {
                        // Casts getContext() to Activity, so it relies on the dialog being
                        // attached to an Activity.
                        ToastUtil2.showToast((Activity) getContext(),"删除失败，请稍后再试下吧~");
                    }
                });

            }
        });
        builder.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    public void setSourceTag(String sourceTag){
        this.sourceTag=sourceTag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The base class inflates the view first; ButterKnife then binds the annotated fields and
        // click handlers to it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder=ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView when the view is torn down.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * A single handler serves every row; each delete and report pair maps to the same action, so
     * both layout variants behave alike.
     */
    @OnClick({R.id.layout_delete, R.id.mRlWechat, R.id.mRlWeixinCircle, R.id.mRlQQ, R.id.mRlQzone, R.id.layout_jubao, R.id.layout_bored,R.id.layout_delete2, R.id.layout_jubao2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_bored:
                ToastUtil2.showShort("不感兴趣 推荐类别或者这个人不出现了");
                dismiss();
                break;
            case R.id.layout_delete:
            case R.id.layout_delete2:
                showDeleteDialog(trend);
                break;
            case R.id.layout_jubao:
            case R.id.layout_jubao2:
                // A non-empty accusationUrl is opened through UrlRouter and the sheet closes;
                // otherwise an AccusationDialog opens as a child fragment and the sheet stays
                // open.
                if(!StringUtils.isEmpty(trend.accusationUrl)){
                    UrlRouter.handleUrl(trend.accusationUrl,getContext());
                    dismiss();
                }
                else {
                    new AccusationDialog(trend.userid, "2", trend.trendid).showDialog(getChildFragmentManager());            }
                break;

            case R.id.mRlQQ:
                // Each share branch repeats the same sequence: notify shareCallback, increment the
                // shared LiveConstants.stateCounter, build ShareContent from shareInfo, start the
                // share, report the channel, then dismiss.
                if(shareCallback!=null) shareCallback.onSuccess();
                LiveConstants.stateCounter++;
                ShareContent shareContent = ShareContent.from(shareInfo);
                qqShare.share(shareContent , new ShareListener() {
                    @Override
                    public void onCancel() {
                        ToastUtil2.showShort("onCancel");
                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtil2.showShort("onError--->" + e.toString());
                    }

                    @Override
                    public void onComplete(Object response) {
                    }
                });

                // The source type sent with the report is the account's type, extended with
                // sourceTag only for "main"; for example sourceTag "square" gives "main;square".
                String sourceType = AccountManager2.getInstance().getSourceType();
                if(TextUtils.equals("main",sourceType)) {
                    sourceType = sourceType+";"+sourceTag;
                }
                HomeApi homeApi=new HomeApi();
                homeApi.reportShare(sourceType, "qqfriend");

                // The QQ helper is released and set to null right after the share call returns,
                // not in the listener.
                qqShare.release();
                qqShare=null;
                dismiss();
                break;

            case R.id.mRlQzone:
                if(shareCallback!=null) shareCallback.onSuccess();
                LiveConstants.stateCounter++;
                ShareContent shareContent2 = ShareContent.from(shareInfo);
                qzoneShare.share(shareContent2 , new ShareListener() {
                    @Override
                    public void onCancel() {
                        ToastUtil2.showShort("onCancel");
                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtil2.showShort("onError--->" + e.toString());
                    }

                    @Override
                    public void onComplete(Object response) {
                    }
                });
                String sourceType2 = AccountManager2.getInstance().getSourceType();
                if(TextUtils.equals("main",sourceType2)) {
                    sourceType2 = sourceType2+";"+sourceTag;
                }
                HomeApi homeApi2=new HomeApi();
                homeApi2.reportShare(sourceType2, "qqzone");
                qzoneShare.release();
                qzoneShare=null;
                dismiss();
                break;
            case R.id.mRlWechat:
                if(shareCallback!=null) shareCallback.onSuccess();
                LiveConstants.stateCounter++;
                ShareContent shareContent3 = ShareContent.from(shareInfo);
                // Both WeChat rows share one helper and differ only in shareType: WECHAT for a
                // friend, WECHAT_FRIENDS for Moments.
                shareContent3.shareType = ShareType.WECHAT;
                wxShare.share(shareContent3 , new ShareListener() {
                    @Override
                    public void onCancel() {
                        ToastUtil2.showShort("onCancel");
                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtil2.showShort("onError--->" + e.toString());
                    }

                    @Override
                    public void onComplete(Object response) {
                        // Unlike the QQ branches, the WeChat helper is released only when the
                        // share completes, inside the listener.
                        wxShare.release();
                        wxShare=null;
                    }
                });
                String sourceType3 = AccountManager2.getInstance().getSourceType();
                if(TextUtils.equals("main",sourceType3)) {
                    sourceType3 = sourceType3+";"+sourceTag;
                }
                HomeApi homeApi3=new HomeApi();
                homeApi3.reportShare(sourceType3, "wxfriend");

                dismiss();
                break;

            case R.id.mRlWeixinCircle:
                if(shareCallback!=null) shareCallback.onSuccess();
                LiveConstants.stateCounter++;
                ShareContent shareContent4 = ShareContent.from(shareInfo);
                shareContent4.shareType = ShareType.WECHAT_FRIENDS;
                wxShare.share(shareContent4 , new ShareListener() {
                    @Override
                    public void onCancel() {
                        ToastUtil2.showShort("onCancel");
                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtil2.showShort("onError--->" + e.toString());
                    }

                    @Override
                    public void onComplete(Object response) {
                        wxShare.release();
                        wxShare=null;
                    }
                });

                String sourceType4 = AccountManager2.getInstance().getSourceType();
                if(TextUtils.equals("main",sourceType4)) {
                    sourceType4 = sourceType4+";"+sourceTag;
                }
                HomeApi homeApi4=new HomeApi();
                // Channel names reported per branch are "qqfriend", "qqzone", "wxfriend" and
                // "wxcircle".
                homeApi4.reportShare(sourceType4, "wxcircle");

                dismiss();
                break;
        }
    }
}
