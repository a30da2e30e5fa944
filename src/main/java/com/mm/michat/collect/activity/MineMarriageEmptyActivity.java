/*
 * Shows the empty "my marriage profile" screen with a white title bar and one button. Tapping the
 * button first applies a fast-click guard and a block check. It then reads two certification
 * flags: the session's isCertified and LiveDialogHelper.pendingJson. If either flag is "1", the
 * publish screen opens and this activity closes. Otherwise a center tips dialog opens, and its
 * wording and confirm action depend on whether pendingJson is "0".
 */
package com.mm.michat.collect.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.dialog.CenterTipsDialog;

import unnamed.AppInstallUtils;
import unnamed.AvatarHelper;
import unnamed.ClickUtil;
import unnamed.LiveDialogHelper;
import unnamed.Navigator;
import unnamed.StatusBarHelper;

public class MineMarriageEmptyActivity extends MichatBaseActivity {


    /**
     * ButterKnife binds this from R.id.rb_sure; its click listener is attached in initView.
     */
    @BindView(R.id.rb_sure)
    public RoundButton rb_sure;

    /**
     * Left empty on purpose; the title bar is configured in initView instead.
     */
    @Override
    public void initTopTitleBar() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarTranslucent(this, true);
    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.color.white);
        titleBar.setBackgroundResource(R.color.white);
        titleBar.setCenterText("我的征婚资料", R.color.TextColorPrimary3);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        AvatarHelper.boldText(titleBar.getCenterView());
        // Passes this activity to the title bar as its callback.
        titleBar.setTitleBarCall(this);
        rb_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops repeated taps that come in quick succession, keyed by the button's view
                // id.
                if (ClickUtil.isFastClick(v.getId())) {
                    return;
                }
                // A blocked "publish_marriage" action ends the click with no dialog and no
                // navigation.
                if (AppInstallUtils.isBlocked(MineMarriageEmptyActivity.this, "publish_marriage")) {
                    return;
                }
                String isCertified = UserSession.getInstance().getIsCertified();
                String certifyFlag = LiveDialogHelper.pendingJson;
                // Either source reporting "1" is enough to publish. Calling equals on the literal
                // keeps a null flag from throwing.
                if ("1".equals(certifyFlag) || "1".equals(isCertified)) {
                    Navigator.openPublish(MineMarriageEmptyActivity.this);
                    // Finishing removes this empty screen from the back stack, so returning from
                    // the publish screen does not land here.
                    finish();
                } else {
                    String content, rightText;
                    // A pendingJson of "0" gets the "uploaded, awaiting review" message. Any other
                    // non-"1" value, null included, gets the "go certify" prompt.
                    if ("0".equals(certifyFlag)) {
                        content = "认证资料已上传，请耐心等待审核";
                        rightText = "我知道了";
                    } else {
                        content = "为了保证相亲角资料真实性，发布相亲角征婚需要本人认证";
                        rightText = "去认证";
                    }
                    LiveDialogHelper.showCenterTipsWithCancel(getSupportFragmentManager(),
                            content, rightText, "取消",
                            new CenterTipsDialog.OnTipsClickListener() {
                                @Override
                                public void onConfirm() {
                                    // Confirm opens the user page only in the "go certify" case;
                                    // in the awaiting-review case it just dismisses. certifyFlag
                                    // is effectively final, so the inner class can read it.
                                    if (!"0".equals(certifyFlag)) {
                                        Navigator.openUserPage(MineMarriageEmptyActivity.this);
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    // 取消
                                }
                            });
                }

            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mine_marriage_empty;
    }

}
