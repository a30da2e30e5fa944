/*
 * Shows another user's profile card inside a live room and reports which of five actions the user
 * tapped. The constructor stores the room id, nickname, avatar URL and listener, and chainable
 * setters may override labels and colours. onCreate inflates custom_dialog_style4 and binds it
 * with ButterKnife. initViews then fetches the action views, wires clicks, applies the overrides,
 * loads the avatar and sets the nickname. The overrides are read only in initViews, so setters
 * must be called before the dialog is first shown. No button dismisses the dialog directly, so
 * even CLOSE relies on the listener.
 */
package com.mm.michat.liveroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

import unnamed.LiveDialogHelper;

/**
 * 直播间点击其他人看他的资料
 */
public class CustomDialogSytle4 extends Dialog implements View.OnClickListener {
    private Context context;

    public LinearLayout reportLayout;
    public ImageView    closeButton;

    public TextView mainPageText ;
    public TextView privateMsgText ;

    public TextView followText ;
    public ImageView badgeImage ;

    public CircleImageView otherHead ;


    /**
     * Both privateMsgTextColor and privateMsgColor colour the private-message text; when both are
     * set, privateMsgColor is applied last and wins.
     */
    private String privateMsgTextColor;
    private String privateMsgLabel;  // 私信label
    private String privateMsgColor; //私信文本颜色

    private String followColor;  //关注文本颜色
    private String followLabel;  // 关注label

    private String mainPageLabel;  // 进入主页label


    private String liveRoomId;
    private String nicknameText;
    private String avatarUrl;


    /**
     * May be null; every click branch checks before calling it.
     */
    private OnDialogClickListener clickListener;



    @BindView(R.id.txt_live_id)
    public TextView txtLiveId;

    @BindView(R.id.txt_age1)
    public RoundButton txtAge1;
    @BindView(R.id.layout_head)
    public FrameLayout layoutHead;
    @BindView(R.id.txt_nickname)
    public TextView txtNickname;

    @BindView(R.id.txt_signature)
    public TextView txtSignature;

    @BindView(R.id.txt_location_city)
    public TextView txtLocationCity;

    @BindView(R.id.layout_top)
    public RelativeLayout layoutTop;
    @BindView(R.id.img_goldcarmen)
    public ImageView imgGoldcarmen;
    @BindView(R.id.img_purplecarmen)
    public ImageView imgPurplecarmen;
    @BindView(R.id.img_bluecarmen)
    public ImageView imgBluecarmen;
    @BindView(R.id.layout_location)
    public LinearLayout layoutLocation;
    @BindView(R.id.img_head)
    public CircleImageView imgHead;


    /**
     * Each setter returns this for chaining. Its value is read once in initViews, so a call made
     * after the dialog is created does not change the shown views.
     */
    public CustomDialogSytle4 setPrivateMsgLabel(String privateMsgLabel) {
        this.privateMsgLabel = privateMsgLabel;
        return this;
    }
    public CustomDialogSytle4 setPrivateMsgTextColor(String privateMsgTextColor) {
        this.privateMsgTextColor = privateMsgTextColor;
        return this;
    }
    public CustomDialogSytle4 setMainPageLabel(String mainPageLabel) {
        this.mainPageLabel = mainPageLabel;
        return this;
    }
    public CustomDialogSytle4 setFollowColor(String followColor) {
        this.followColor = followColor;
        return this;
    }

    public CustomDialogSytle4 setFollowLabel(String followLabel) {
        this.followLabel = followLabel;
        return this;
    }
    public CustomDialogSytle4 setPrivateMsgColor(String privateMsgColor) {
        this.privateMsgColor = privateMsgColor;
        return this;
    }


    /**
     * 弹框点击类型
     */
    public enum ENUM_CLICK_TYPE {
        CLOSE, // 关闭
        REPORT,//点击举报按钮
        MAIN_PAGE,//点击进入所有人主页
        PRIVATE_MSG,//点击私信
        FOLLOW//点击关注
    }

    /**
     * 对点击事件监听
     */
    public interface OnDialogClickListener {
        /**
         * The dialog itself is passed, so the listener can dismiss it or read its views.
         */
        void onButtonClick(Dialog dialog, ENUM_CLICK_TYPE clickType);
    }


    /**
     * Leaves the room id, nickname, avatar URL and listener null, so taps report nothing.
     */
    public CustomDialogSytle4(Context context) {
        super(context);
        this.context = context;
    }

    public CustomDialogSytle4(Context context, int themeResId,
                              String liveRoomId,
                              String nicknameText, String avatarUrl,
                              OnDialogClickListener clickListener) {

        super(context, themeResId);
        this.context = context;

        this.liveRoomId = liveRoomId;
        this.nicknameText = nicknameText;
        this.avatarUrl = avatarUrl;

        this.clickListener = clickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view must be set before ButterKnife.bind, which looks up its bound views in
        // that content.
        this.setContentView(R.layout.custom_dialog_style4);
        ButterKnife.bind(this);

        setCanceledOnTouchOutside(false);
        
        initViews();
    }

    /**
     * 初始化布局及控件
     */
    private void initViews() {
        // Any exception, such as a colour string that Color.parseColor cannot read, is printed and
        // skips the rest of the setup, so the later steps such as the avatar load do not run.
        try {
            reportLayout = (LinearLayout) findViewById(R.id.layout_report);
            closeButton = (ImageView) findViewById(R.id.img_close);

            mainPageText = (TextView) findViewById(R.id.txt_main_page);
            privateMsgText = (TextView) findViewById(R.id.txt_private_msg);
            followText = (TextView) findViewById(R.id.txt_follow);
            otherHead = (CircleImageView) findViewById(R.id.img_other_head);

            //设置点击监听
            reportLayout.setOnClickListener(this);
            closeButton.setOnClickListener(this);
            mainPageText.setOnClickListener(this);
            privateMsgText.setOnClickListener(this);
            followText.setOnClickListener(this);

            // Overrides the false set in onCreate, so a touch outside the dialog cancels it.
            this.setCanceledOnTouchOutside(true);

            // A null or empty label keeps the layout's own text.
            if(!TextUtils.isEmpty(followLabel)){
                followText.setText(followLabel);
            }
            if(!TextUtils.isEmpty(privateMsgLabel)){
                privateMsgText.setText(privateMsgLabel);
            }
            if(!TextUtils.isEmpty(mainPageLabel)){
                mainPageText.setText(mainPageLabel);
            }
            // Colours use the Color.parseColor format, such as "#FF3366".
            if(!TextUtils.isEmpty(followColor)){
                followText.setTextColor(Color.parseColor(followColor));
            }
            if(!TextUtils.isEmpty(privateMsgTextColor)){
                privateMsgText.setTextColor(Color.parseColor(privateMsgTextColor));
            }

            if(!TextUtils.isEmpty(privateMsgColor)){
                privateMsgText.setTextColor(Color.parseColor(privateMsgColor));
            }

            // The same avatar URL goes into both the bound imgHead and otherHead.
            LiveDialogHelper.loadImageHighPriorityNoCache(avatarUrl,imgHead);
            LiveDialogHelper.loadImageHighPriorityNoCache(avatarUrl,otherHead);
            txtNickname.setText(nicknameText);
        }catch (Exception e){
             e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        // Ids not listed here are ignored; each case only forwards its type.
        switch (view.getId()) {
            case R.id.layout_report:
                if(clickListener != null) {
                    clickListener.onButtonClick(this, ENUM_CLICK_TYPE.REPORT);
                }
                break;
            case R.id.txt_main_page:
                if(clickListener != null) {
                    clickListener.onButtonClick(this, ENUM_CLICK_TYPE.MAIN_PAGE);
                }
                break;
            case R.id.txt_private_msg:
                if(clickListener != null) {
                    clickListener.onButtonClick(this, ENUM_CLICK_TYPE.PRIVATE_MSG);
                }
                break;
            case R.id.txt_follow:
                if(clickListener != null) {
                    clickListener.onButtonClick(this, ENUM_CLICK_TYPE.FOLLOW);
                }
                break;
            case R.id.img_close:
                if(clickListener != null) {
                    clickListener.onButtonClick(this, ENUM_CLICK_TYPE.CLOSE);
                }
                break;
        }
    }



}
