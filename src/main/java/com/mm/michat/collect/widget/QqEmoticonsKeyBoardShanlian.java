/*
 * Builds the whole chat input in code, from top to bottom: the input row, a tips line, the button
 * row, and a FuncLayout panel of views keyed by integers. Callers reach the buttons through the
 * public fields and getters and attach their own handlers. The view itself wires only the
 * emoticon, picture and text-field clicks, which switch between the soft keyboard and a panel
 * view. The emoticon pages, dots and set tabs are kept in step through listeners set in the
 * constructor. The view for FUNC_MORE is not added here; callers add it through addFuncView.
 */
package com.mm.michat.collect.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsEditText;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsIndicatorView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;

import unnamed.CallLauncher;
import unnamed.EmoticonAdapter;

/**
 * The input of a one-to-one chat. The top row has the voice switch, the text field (or, in voice
 * mode, the hold-to-talk button), the emoticon switch and send. The bottom row has picture,
 * voice call, video call, gift and quick-reply buttons, with lock marks the chat screen shows when
 * the other user has locked calls. Under both, a panel shows the emoticons or a function view.
 */
public class QqEmoticonsKeyBoardShanlian extends LinearLayout {

    /** The panel key of the emoticon pages; function views come with their own keys. */
    private static final int FUNC_EMOTICON = -1;
    /** The panel key of the "more" view the picture button opens. */
    private static final int FUNC_MORE = 7;

    /**
     * Public so the chat screen can show lock marks and tips or change the bottom row directly.
     */
    public final ImageView btnImage;
    public final View btnCallVideo;
    public final ImageView btn_sendgifts;
    public final TextView btnQuickreply;
    public final ImageView iv_voice_lock;
    public final ImageView iv_call_lock;
    public final ImageView iv_video_lock;
    public final LinearLayout llAllbottom;
    public final TextView tv_call_tips;

    private final View btnVoice;
    private final View btnCallAudio;
    private final EmoticonsEditText etChat;
    private final Button btnTalk;
    private final TextView btnSend;
    private final FuncLayout funcLayout;
    private final EmoticonsFuncView emoticonsFuncView;
    private final EmoticonsIndicatorView emoticonsIndicatorView;
    private final EmoticonsToolBarView emoticonsToolBarView;
    /**
     * Null until setTargetUser is called. The call methods pass it along as it is.
     */
    private String targetUser;

    public QqEmoticonsKeyBoardShanlian(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#f7f7f7"));
        // 8dp, used as both padding and margin throughout the layout.
        int padding = dp(8);

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        inputRow.setPadding(padding, padding, padding, padding);
        // A FrameLayout, so the lock mark can sit on the icon's top-end corner. btnVoice is the
        // whole box, not the icon.
        FrameLayout voiceBox = new FrameLayout(context);
        ImageView voiceIcon = icon(android.R.drawable.ic_btn_speak_now);
        voiceBox.addView(voiceIcon);
        iv_voice_lock = lockMark(voiceBox);
        btnVoice = voiceBox;
        inputRow.addView(voiceBox, new LayoutParams(dp(36), dp(36)));
        // The text field and the hold-to-talk button share this slot. showTextMode and btn_voice
        // keep exactly one of them visible.
        FrameLayout field = new FrameLayout(context);
        etChat = new EmoticonsEditText(context);
        etChat.setBackgroundColor(Color.WHITE);
        etChat.setMaxLines(4);
        field.addView(etChat, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        btnTalk = new Button(context);
        btnTalk.setVisibility(GONE);
        field.addView(btnTalk, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 lets the field take all the width the fixed-size buttons leave.
        LayoutParams fieldParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        fieldParams.leftMargin = padding;
        fieldParams.rightMargin = padding;
        inputRow.addView(field, fieldParams);
        ImageView btnFace = icon(android.R.drawable.ic_menu_edit);
        inputRow.addView(btnFace, new LayoutParams(dp(36), dp(36)));
        btnSend = new TextView(context);
        btnSend.setText("发送");
        btnSend.setTextColor(Color.WHITE);
        btnSend.setBackgroundColor(Color.parseColor("#FF5A8C"));
        btnSend.setGravity(Gravity.CENTER);
        LayoutParams sendParams = new LayoutParams(dp(56), dp(32));
        sendParams.leftMargin = padding;
        inputRow.addView(btnSend, sendParams);
        addView(inputRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        tv_call_tips = new TextView(context);
        tv_call_tips.setTextColor(Color.parseColor("#FF5A8C"));
        tv_call_tips.setTextSize(12);
        tv_call_tips.setGravity(Gravity.CENTER);
        // INVISIBLE instead of GONE keeps its height, so showing a tip does not move the rows
        // below.
        tv_call_tips.setVisibility(INVISIBLE);
        addView(tv_call_tips, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        llAllbottom = new LinearLayout(context);
        llAllbottom.setGravity(Gravity.CENTER_VERTICAL);
        llAllbottom.setPadding(0, 0, 0, padding);
        btnImage = icon(android.R.drawable.ic_menu_gallery);
        // Each bottom button has zero width and weight 1, so the visible ones split the row
        // evenly. The quick-reply button is GONE and takes no share until shown.
        llAllbottom.addView(btnImage, new LayoutParams(0, dp(36), 1));
        FrameLayout callBox = new FrameLayout(context);
        callBox.addView(icon(android.R.drawable.ic_menu_call));
        iv_call_lock = lockMark(callBox);
        btnCallAudio = callBox;
        llAllbottom.addView(callBox, new LayoutParams(0, dp(36), 1));
        FrameLayout videoBox = new FrameLayout(context);
        videoBox.addView(icon(android.R.drawable.ic_menu_camera));
        iv_video_lock = lockMark(videoBox);
        btnCallVideo = videoBox;
        llAllbottom.addView(videoBox, new LayoutParams(0, dp(36), 1));
        btn_sendgifts = icon(android.R.drawable.ic_menu_send);
        llAllbottom.addView(btn_sendgifts, new LayoutParams(0, dp(36), 1));
        btnQuickreply = new TextView(context);
        btnQuickreply.setText("快捷回复");
        btnQuickreply.setGravity(Gravity.CENTER);
        btnQuickreply.setVisibility(GONE);
        llAllbottom.addView(btnQuickreply, new LayoutParams(0, dp(36), 1));
        addView(llAllbottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        funcLayout = new FuncLayout(context);
        LinearLayout emoticonPanel = new LinearLayout(context);
        emoticonPanel.setOrientation(VERTICAL);
        emoticonsFuncView = new EmoticonsFuncView(context);
        // The pages take the panel height left after the 16dp dot row and the 40dp set toolbar.
        emoticonPanel.addView(emoticonsFuncView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        emoticonsIndicatorView = new EmoticonsIndicatorView(context);
        emoticonPanel.addView(emoticonsIndicatorView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(16)));
        emoticonsToolBarView = new EmoticonsToolBarView(context);
        emoticonPanel.addView(emoticonsToolBarView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));
        funcLayout.addFuncView(FUNC_EMOTICON, emoticonPanel);
        addView(funcLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The pages, their dots and the set tabs follow one another.
        emoticonsFuncView.setOnIndicatorListener(new EmoticonsFuncView.OnIndicatorListener() {
            @Override
            public void onCurrentPageSetChange(PageSetEntity pageSetEntity) {
                // Highlights the tab of the set now showing, found by its uuid.
                emoticonsToolBarView.setToolBtnSelect(pageSetEntity.getUuid());
            }

            @Override
            public void onIndicatorPageChange(int pageSetId, int position, PageSetEntity pageSetEntity) {
                emoticonsIndicatorView.setCount(pageSetId, position, pageSetEntity);
            }

            @Override
            public void onPageSetSelected(int position, PageSetEntity pageSetEntity) {
                emoticonsIndicatorView.setSelected(position, pageSetEntity);
            }
        });
        emoticonsToolBarView.setOnToolBarItemClickListener(new EmoticonsToolBarView.OnToolBarItemClickListener() {
            @Override
            public void onToolBarItemClick(PageSetEntity pageSetEntity) {
                // Tapping a set's tab jumps the pages to that set.
                emoticonsFuncView.setCurrentPageSet(pageSetEntity);
            }
        });
        btnFace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches back to the text field first, so chosen emoticons land in a visible
                // field. The keyboard is hidden before the panel opens, and a second tap closes
                // the panel again.
                showTextMode();
                hideSoftKeyboard();
                funcLayout.toggleFuncView(FUNC_EMOTICON);
            }
        });
        btnImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                // Toggles the panel view registered under key 7.
                funcLayout.toggleFuncView(FUNC_MORE);
            }
        });
        etChat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field closes any panel, leaving room for the soft keyboard.
                funcLayout.hideAllFuncView();
            }
        });
    }

    public EmoticonsEditText getEtChat() {
        return etChat;
    }

    public Button getBtnTalk() {
        return btnTalk;
    }

    public View getBtnSend() {
        return btnSend;
    }

    public View getBtnVoice() {
        return btnVoice;
    }

    public View getBtn_call_audio() {
        return btnCallAudio;
    }

    public View getBtnCallVideo() {
        return btnCallVideo;
    }

    public View getSendGiftBtn() {
        return btn_sendgifts;
    }

    /** The emoticon pages to show in the emoticon panel. */
    public void setAdapter(EmoticonAdapter adapter) {
        // Adds one toolbar tab for each page set before handing the adapter to the pages. A null
        // adapter adds no tabs but is still passed on.
        if (adapter != null && adapter.getPageSetEntities() != null) {
            for (PageSetEntity pageSetEntity : adapter.getPageSetEntities()) {
                emoticonsToolBarView.addPageSet(pageSetEntity);
            }
        }
        emoticonsFuncView.setAdapter(adapter);
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncStateListener listener) {
        // Lets callers follow the panel's open and close states.
        funcLayout.addOnFuncStateListener(listener);
    }

    public void addFuncView(int key, View view) {
        funcLayout.addFuncView(key, view);
    }

    public void setBtnTalkOnTouchListener(OnTouchListener listener) {
        btnTalk.setOnTouchListener(listener);
    }

    /** The user the call buttons call. */
    public void setTargetUser(String targetUser) {
        this.targetUser = targetUser;
    }

    /** Switches between typing and hold-to-talk. */
    public void btn_voice() {
        // This view sets no click listener on btnVoice, so the switch happens only when a caller
        // calls this. The hold-to-talk side closes the panel and keyboard, since neither is used
        // while talking.
        if (btnTalk.getVisibility() == VISIBLE) {
            showTextMode();
        } else {
            funcLayout.hideAllFuncView();
            hideSoftKeyboard();
            etChat.setVisibility(GONE);
            btnTalk.setVisibility(VISIBLE);
        }
    }

    /** Starts a voice call to the target user. */
    public void btn_call_audio() {
        // Differs from btn_camera only in the second argument, 1001 here against 1000 there.
        CallLauncher.startCall(getContext(), 1001, targetUser, "message", "", "", "");
    }

    /** Starts a video call to the target user. */
    public void btn_camera() {
        CallLauncher.startCall(getContext(), 1000, targetUser, "message", "", "", "");
    }

    /** Closes the panel and the soft keyboard. */
    public void reset() {
        funcLayout.hideAllFuncView();
        hideSoftKeyboard();
    }

    private void showTextMode() {
        btnTalk.setVisibility(GONE);
        etChat.setVisibility(VISIBLE);
    }

    private void hideSoftKeyboard() {
        // Uses the field's window token, so the keyboard closes even when the field has no focus.
        // A null manager is skipped.
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(etChat.getWindowToken(), 0);
        }
    }

    private ImageView icon(int resId) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(resId);
        // CENTER_INSIDE shrinks large icons to fit without cropping and leaves small ones at their
        // size.
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return view;
    }

    private ImageView lockMark(FrameLayout box) {
        // A 14dp lock in the box's top-end corner. It starts hidden and is returned so the chat
        // screen can show it.
        ImageView lock = icon(android.R.drawable.ic_lock_lock);
        lock.setVisibility(GONE);
        box.addView(lock, new FrameLayout.LayoutParams(dp(14), dp(14), Gravity.END | Gravity.TOP));
        return lock;
    }

    private int dp(int value) {
        // Truncates to whole pixels. For example, at density 2.75, dp(8) gives 22 and dp(36) gives
        // 99.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
