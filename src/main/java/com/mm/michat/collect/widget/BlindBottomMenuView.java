/*
 * Builds the live room's bottom menu from a list of BlindBottomMenuBean items, placing each item
 * either in the base row or in a collapsible more-menu, and reports clicks through
 * OnMenuClickListener. The constructor inflates the layout with no items, and setMenuData fills
 * the list once and rebuilds the items through initMenus. The menu item opens the more-menu with
 * animations that the animating flag keeps from overlapping. The switch item opens a confirmation
 * dialog that leads either to switchRoomType, which asks the server to change the room type and
 * flips isPrivate on success, or to sendInvite. Red dots depend on a UserSession flag that
 * clearRedDots saves.
 */
package com.mm.michat.collect.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.collect.activity.ZegoLiveActivityK1;
import com.mm.michat.collect.bean.BlindBottomMenuBean;
import com.mm.michat.collect.bean.ChangeRoomBean;
import com.mm.michat.collect.dialog.OnMicTimeOutDialog;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.AnchorCreateRoomInfo;
import com.mm.michat.login.entity.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.ChatManager;
import unnamed.ClickUtil;
import unnamed.BlindDateHttpApi;
import unnamed.AnimationHelper;
import unnamed.DensityUtils;
import unnamed.HttpCallback;
import unnamed.ImageLoader;
import unnamed.LiveDialogHelper;
import unnamed.LiveMsgSender;
import unnamed.Logger;
import unnamed.ToastUtil2;

/**
 * 直播间底部菜单
 */

public class BlindBottomMenuView extends RelativeLayout {

    /**
     * Menu marks matched against BlindBottomMenuBean.getMenu_mark in initMenus and passed to
     * OnMenuClickListener.onMenuItemClick.
     */
    public static final String SHARE = "share";
    public static final String LETTER = "letter";
    public static final String LUCK = "luck";
    public static final String GIFT = "gift";
    public static final String MENU = "menu";
    public static final String BEAUTY = "beauty";
    public static final String MOUNTS = "mounts";
    public static final String CAMERA = "camera";
    public static final String SWITCH = "switch";
    public static final String SWITCH_INVITE = "switch_invite";
    public static final String FOUNT = "fount";
    public static final String RED = "red";
    public static final String WISH_LIST = "wish_list";

    // 底部按钮是否是私密房间
    private boolean isPrivate = false;

    //切换按钮
    private RoundButton switchButton;

    //菜单红点
    private TextView menuRedView;
    //心愿单红点
    private TextView wishRedView;

    // 底部更多菜单
    private LinearLayout moreMenuLayout;
    // 底部基础菜单
    private LinearLayout baseLayout;
    // 礼物按钮
    private RoundButton giftButton;

    // 私信菜单的红点数
    private TextView redCountView;

    private FrameLayout.LayoutParams menuLayoutParams;

    private OnMenuClickListener clickListener;
    //数据列表
    private List<BlindBottomMenuBean> menuData = new ArrayList<>();
    //私信菜单的位置
    private int letterIndex;
    //转房的描述
    private AnchorCreateRoomInfo.DataBean.ChangeDesc changeDesc;

    /**
     * True while either animation runs. toggleMoreMenu ignores requests while it is set, so a show
     * cannot start in the middle of a hide.
     */
    private boolean animating = false;

    private AnimationSet showAnimation;
    private AnimationSet hideAnimation;

    public BlindBottomMenuView(Context context) {
        this(context, null);
    }


    public BlindBottomMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlindBottomMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initMenus(context);
    }

    // 设置子控件左边距，单位dp
    private void setLeftMarginDp(LinearLayout layout, int value) {
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).leftMargin = DensityUtils.dip2px(getContext(), value);
            layout.setLayoutParams(layoutParams);
        }
    }

    //初始化弹出和隐藏的动画
    private void initAnimations() {
        // Both sets are built on every initMenus call, replacing earlier instances. The
        // AnimationSet(true) argument makes the parts share the set's interpolator.
        showAnimation = new AnimationSet(true);
        Animation alphaInAnim = AnimationHelper.alpha(400, 0, 1);
        Animation transAnim = AnimationHelper.translate(200,
            1, 0);
        showAnimation.addAnimation(alphaInAnim);
        showAnimation.addAnimation(transAnim);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        hideAnimation = new AnimationSet(true);
        alphaInAnim = AnimationHelper.alpha(300, 1, 0);
        transAnim = AnimationHelper.translate(200,
            0, 1);
        hideAnimation.addAnimation(alphaInAnim);
        hideAnimation.addAnimation(transAnim);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The layout is set GONE only when the hide animation ends, so it stays on screen
                // while fading out and isMoreMenuVisible still returns true until then.
                moreMenuLayout.setVisibility(View.GONE);
                animating = false;
                if (clickListener != null) {
                    clickListener.onMoreMenuHidden();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 初始化菜单项
     */
    private void initMenus(final Context context) {
        menuLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        menuLayoutParams.gravity = CENTER_HORIZONTAL;
        // On the constructor's call baseLayout is null, so the layout is inflated into this view.
        // Later calls from setMenuData reuse the views already attached.
        View view = baseLayout == null ? LayoutInflater.from(context).inflate(R.layout.layout_bottom_menu_shanlian, this) : this;

        baseLayout = (LinearLayout) view.findViewById(R.id.ll_base);
        moreMenuLayout = (LinearLayout) view.findViewById(R.id.ll_more_menu);
        LinearLayout ll_more_menu_item = (LinearLayout) view.findViewById(R.id.ll_more_menu_item);

        initAnimations();
        // Both containers are emptied before the rebuild so that repeated initMenus calls do not
        // add duplicate items.
        baseLayout.removeAllViews();
        ll_more_menu_item.removeAllViews();

        for (int i = 0; i < menuData.size(); i++) {
            View itemView = View.inflate(getContext(), R.layout.item_bottom_menu_blind, null);
            LinearLayout menuLayout = itemView.findViewById(R.id.ll_menu);
            ImageView imageView = itemView.findViewById(R.id.iv_menu);
            TextView textView = itemView.findViewById(R.id.tv_menu_text);

            BlindBottomMenuBean itemMenu = menuData.get(i);
            final String menuMark = itemMenu.getMenu_mark();
            // Switching on a String throws NullPointerException for a null mark, so each bean
            // needs a mark. Unknown marks only get the icon, name and click handling below.
            switch (menuMark) {
                case LETTER:
                    letterIndex = i;
                    redCountView = itemView.findViewById(R.id.tv_red);
                    break;
                case GIFT:
                    giftButton = itemView.findViewById(R.id.rb_first);
                    break;
                case MENU:
                    // MENU and WISH_LIST both read the same UserSession flag, so their dots show
                    // or hide together until clearRedDots saves the flag.
                    boolean isBlindSubRed = UserSession.getInstance().getBlindSubRed();
                    if (!isBlindSubRed) {
                        menuRedView = itemView.findViewById(R.id.update_red);
                        menuRedView.setVisibility(View.VISIBLE);
                    }
                    break;
                case SWITCH:
                    switchButton = itemView.findViewById(R.id.rb_left_top);
                    if (switchButton.getVisibility() == GONE) {
                        switchButton.setVisibility(View.VISIBLE);
                    }
                    break;
                case WISH_LIST:
                    boolean isRed = UserSession.getInstance().getBlindSubRed();
                    if (!isRed) {
                        wishRedView = itemView.findViewById(R.id.update_wish_red);
                        wishRedView.setVisibility(View.VISIBLE);
                    }
                    break;
            }

            ImageLoader.loadImage(context, itemMenu.getMenu_img(), R.drawable.bg_business, imageView);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MENU.equals(menuMark)) {
                        toggleMoreMenu(true);
                    } else if (SWITCH.endsWith(menuMark)) {
                        showChangeRoomDialog();
                    }
                    // Marks containing "switch" are not reported on click. The listener hears
                    // about the switch only after the server accepts it in switchRoomType.
                    if (clickListener != null && !menuMark.contains("switch"))
                        clickListener.onMenuItemClick(menuMark, null);
                }
            });

            // Each item shows its name under its icon. Sub-menu items go into the more-menu with a
            // 20 dp margin. Other items go into the base row with a 5 dp margin.
            textView.setText(itemMenu.getMenu_name());
            if (itemMenu.getSub_menu()) {
                setLeftMarginDp(menuLayout, 20);
                textView.setVisibility(VISIBLE);
                ll_more_menu_item.addView(itemView);
            } else {
                setLeftMarginDp(menuLayout, 5);
                baseLayout.addView(itemView);
            }
        }
    }

    /**
     * 弹出切换房间类型的确认框
     */
    private void showChangeRoomDialog() {
        // Does nothing unless the host is a ZegoLiveActivityK1 and setChangeRoomDesc has supplied
        // texts.
        if (getContext() instanceof ZegoLiveActivityK1 && changeDesc != null) {
            String title;
            String msg;
            String remark;
            String confirm;
            String cancel;
            // Uses fixed local texts when auto renew is on or no male user id is set. Otherwise it
            // takes the texts from changeDesc, using the open_* set when the room is currently
            // private.
            if (BaseLiveActivityK1.autoRenewEnabled || TextUtils.isEmpty(BaseLiveActivityK1.maleUserId)) {
                if (isPrivate) {
                    title = "温馨提示";
                    msg = "切换为公开房间，房间内可进入其他观众";
                    remark = "注意：切换为公开房间，其他进入观众可以申请上麦";
                } else {
                    title = "温馨提示";
                    msg = "切换为专属房间，房间内只有红娘与上麦的男用户、女用户三人";
                    remark = "注意：切换为专属房间，现在房间内的围观用户将会被请出房间";
                }
                cancel = "取消";
                confirm = "切换";
            } else {
                // On this path the dialog is not shown when roomCount is below one; a toast is
                // shown instead.
                if (LiveConstants.roomCount < 1) {
                    ToastUtil2.showToast("男嘉宾版本暂不支持，不能转入专属房间");
                    return;
                }
                if (isPrivate) {
                    title = changeDesc.getOpen_title();
                    msg = changeDesc.getOpen_content();
                    remark = changeDesc.getOpen_remark();
                    confirm = changeDesc.getOpen_button();
                    cancel = changeDesc.getOpen_cancel_button();
                } else {
                    title = changeDesc.getTitle();
                    msg = changeDesc.getContent();
                    remark = changeDesc.getRemark();
                    confirm = changeDesc.getButton();
                    cancel = changeDesc.getCancel_button();
                }
            }

            LiveDialogHelper.showCenterTipsCustomButtons(((ZegoLiveActivityK1) getContext()).getSupportFragmentManager(), title
                , msg, remark, confirm, cancel, 10, new OnMicTimeOutDialog.ActionListener() {
                @Override
                public void onConfirm() {
                    // Same condition as the changeDesc branch above: auto renew off, roomCount at
                    // least one and a male user present send an invite, and every other case
                    // switches the type directly.
                    if (!BaseLiveActivityK1.autoRenewEnabled && LiveConstants.roomCount >= 1 && !TextUtils.isEmpty(BaseLiveActivityK1.maleUserId)) {
                        sendInvite();
                    } else {
                        switchRoomType(false);
                    }

                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * 切换房间类型
     */
    public void switchRoomType(final boolean isInvite) {
        // Returns early when ClickUtil reports the call as a repeated click, so rapid confirms
        // send one request.
        if (ClickUtil.isFastClick(999, 3000)) {
            return;
        }
        // Sends 1 when the room is private now and 2 when it is public. The cast below requires a
        // ZegoLiveActivityK1 context.
        int status = isPrivate ? 1 : 2;
        String roomId = ((ZegoLiveActivityK1) getContext()).roomId;
        BlindDateHttpApi.getInstance().changeRoom(roomId, status + "", new HttpCallback<ChangeRoomBean>() {
            @Override
            public void onSuccess(ChangeRoomBean o) {
                try {
                    // On errno 0 the steps run in order: flip isPrivate, hide the more-menu,
                    // broadcast the new type, add a local chat tip, then notify SWITCH and, for an
                    // invite, SWITCH_INVITE. An exception in any step is caught, and the later
                    // steps are skipped.
                    if (o.getErrno() == 0) {
                        ToastUtil2.showToast("切换成功");
                        setPrivate(!isPrivate());
                        toggleMoreMenu(false);
                        LiveMsgSender.getInstance().sendBlindDatePrivateMessage(UserSession.getInstance().getUserid(), UserSession.getInstance().getRealName(), UserSession.getInstance().getLevel(), isPrivate());
                        ChatManager.getInstance().addLocalTip("房间成功转为" + (isPrivate() ? "专属房间" : "公开房间"));
                        clickListener.onMenuItemClick(SWITCH, o);
                        if (isInvite)
                            clickListener.onMenuItemClick(SWITCH_INVITE, o);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(int error, String mesage) {
                try {
                    // The failure message is parsed as JSON with optional jump_url and content.
                    // Text that is not JSON is logged and shown as it is.
                    JSONObject jo = new JSONObject(mesage);
                    String jump_url = jo.has("jump_url") ? jo.getString("jump_url") : "";
                    String content = jo.has("content") ? jo.getString("content") : "";
                    // Error -10000 shows a dialog carrying the jump_url; other errors show the
                    // content as a toast only when it is non-empty.
                    if (error == -10000) {
                        LiveDialogHelper.showCenterTipsWithKey(((FragmentActivity) getContext()).getSupportFragmentManager()
                            , content, "我知道了", jump_url, false, null);
                    } else {
                        if (!TextUtils.isEmpty(content)) {
                            ToastUtil2.showToast(content);
                        }
                    }
                    Logger.writeLog("BlindDateEnd", "reportExitRoom onFail error = " + error + "|mesage|" + content);
                } catch (Exception e) {
                    Logger.writeLog("BlindDateEnd", "switchRoomType onFail error = " + error + "|mesage|" + mesage);
                    if (!TextUtils.isEmpty(mesage)) {
                        ToastUtil2.showToast(mesage);
                    }
                }
            }
        });
    }


    /**
     * 获取更多菜单的View
     */
    public ViewGroup getMoreMenuView() {
        return moreMenuLayout;
    }

    /**
     * 控制更多菜单的显示或隐藏
     */
    public void toggleMoreMenu(boolean show) {
        // Shows only from GONE and hides only from VISIBLE, and both are skipped while an
        // animation runs. The layout is made VISIBLE before the show animation starts so that it
        // can be drawn.
        if (moreMenuLayout != null) {
            if (show) {
                if (moreMenuLayout.getVisibility() == GONE && !animating) {
                    moreMenuLayout.setVisibility(VISIBLE);
                    moreMenuLayout.startAnimation(showAnimation);
                }
            } else {
                if (moreMenuLayout.getVisibility() == VISIBLE && !animating) {
                    moreMenuLayout.startAnimation(hideAnimation);
                }
            }
        }
    }

    /**
     * 设置礼物按钮是否显示
     */
    public void setGiftButtonVisible(boolean visible) {
        if (giftButton != null) {
            if (visible) {
                giftButton.setVisibility(VISIBLE);
            } else {
                giftButton.setVisibility(GONE);
            }
        }
    }

    /**
     * 清除所有红点
     */
    public void clearRedDots() {
        // Hides whichever dots were created, then saves the flag so the next initMenus build
        // creates no dots.
        if (menuRedView != null && menuRedView.getVisibility() == View.VISIBLE) {
            menuRedView.setVisibility(View.GONE);
        }
        if (wishRedView != null && wishRedView.getVisibility() == View.VISIBLE) {
            wishRedView.setVisibility(View.GONE);
        }
        UserSession.getInstance().saveBlindSubRed();
    }

    public void sendInvite() {
        int roomType = isPrivate ? 1 : 2;
        String roomId = ((ZegoLiveActivityK1) getContext()).roomId;
        // Uses the same 1 or 2 room-type value as switchRoomType. A toast is shown only when the
        // returned value is 0.
        BlindDateHttpApi.getInstance().checkLinkStatus(roomId, roomType + "", new HttpCallback<Integer>() {
            @Override
            public void onSuccess(Integer o) {
                if (o == 0) {
                    ToastUtil2.showToast("邀请成功");
                }
            }

            @Override
            public void onFail(int error, String mesage) {
                try {
                    // Failure handling matches switchRoomType: JSON text gives jump_url and
                    // content, and other text is logged and shown as a toast.
                    JSONObject jo = new JSONObject(mesage);
                    String jump_url = jo.has("jump_url") ? jo.getString("jump_url") : "";
                    String content = jo.has("content") ? jo.getString("content") : "";
                    if (error == -10000) {
                        LiveDialogHelper.showCenterTipsWithKey(((FragmentActivity) getContext()).getSupportFragmentManager()
                            , content, "我知道了", jump_url, false, null);
                    } else {
                        if (!TextUtils.isEmpty(content)) {
                            ToastUtil2.showToast(content);
                        }
                    }
                    Logger.writeLog("BlindDateEnd", "reportExitRoom onFail error = " + error + "|mesage|" + content);
                } catch (Exception e) {
                    Logger.writeLog("BlindDateEnd", "sendInvite onFail error = " + error + "|mesage|" + mesage);
                    if (!TextUtils.isEmpty(mesage)) {
                        ToastUtil2.showToast(mesage);
                    }
                }
            }
        });
    }


    /**
     * @return 是否是私密房间类型
     */
    public boolean isPrivate() {
        return isPrivate;
    }


    /**
     * @return 更多菜单是否可见
     */
    public boolean isMoreMenuVisible() {
        // Reads visibility only, so it returns true during the hide animation and throws
        // NullPointerException if the layout was not found.
        return moreMenuLayout.getVisibility() == VISIBLE;
    }


    /**
     * 设置切换房间类型的描述信息
     */
    public void setChangeRoomDesc(AnchorCreateRoomInfo.DataBean.ChangeDesc changeDesc) {
        this.changeDesc = changeDesc;
    }

    public void setMenuData(List<BlindBottomMenuBean> data) {
        // Accepts data only while the list is still empty, so later calls are ignored and the menu
        // is built once. Data must be non-null, because addAll needs a collection.
        if (menuData != null && menuData.size() == 0) {
            menuData.addAll(data);
        } else {
            return;
        }
        initMenus(getContext());
    }

    public void setOnClickMenuListener(OnMenuClickListener listener) {
        clickListener = listener;
    }

    public interface OnMenuClickListener {
        /**
         * 更多菜单隐藏的回调
         */
        void onMoreMenuHidden();

        /**
         * 点击底部菜单后的回调事件，menuMark 为菜单标识
         */
        void onMenuItemClick(String menuMark, ChangeRoomBean data);
    }

    /**
     * 设置是否是私密房间
     */
    public void setPrivate(boolean isPrivate) {
        // Unchanged values return early. The button label becomes "公开" when private and "专属" when
        // public, and it exists only if a SWITCH item was built.
        if (this.isPrivate == isPrivate) {
            return;
        }
        if (switchButton != null) {
            if (isPrivate) {
                switchButton.setText("公开");
            } else {
                switchButton.setText("专属");
            }
        }
        invalidate();
        this.isPrivate = isPrivate;
    }

    /**
     * Acts only when a LETTER item was built. The count hides only for the exact string "0"; any
     * other text, including an empty one, shows it.
     */
    public void setRedCount(String num) {
        if (redCountView != null) {
            redCountView.setText(num);
            if ("0".equals(num)) {
                redCountView.setVisibility(GONE);
            } else {
                redCountView.setVisibility(VISIBLE);
            }
        }
    }
}
