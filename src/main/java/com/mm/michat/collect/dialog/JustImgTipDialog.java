/*
 * Bottom sheet that shows either a single image or a titled web page, chosen by the arguments.
 * When "img_url" is non-empty, the image is loaded and the title and web content are hidden;
 * otherwise the title is set and "room_tips_jump_url" is loaded into the web view. The same test
 * on "img_url" sets the window height in onCreateView. The web view's callback switches between
 * the progress bar and the error view, and the only button dismisses the sheet, which notifies
 * TipListener.onDismiss.
 */
package com.mm.michat.collect.dialog;

import android.content.DialogInterface;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.liveroom.view.CornersWebView;

import unnamed.BaseDialogFragment;
import unnamed.LiveDialogHelper;
import unnamed.WebViewCallback;

public class JustImgTipDialog extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.iv_just_img)
    public ImageView iv_just_img;

    @BindView(R.id.rl_content)
    public RelativeLayout rl_content;

    @BindView(R.id.view_error_webinfo)
    public View view_error_webinfo;

    @BindView(R.id.progress_bar_webinfo)
    public ProgressBar progress_bar_webinfo;

    @BindView(R.id.web_view)
    public CornersWebView web_view;
    

    private void initView() {
        if (getArguments() != null) {
            String roomTipsJumpUrl = getArguments().getString("room_tips_jump_url");
            String dialogTipsTitle = getArguments().getString("dialog_tips_title");
            String imgUrl = getArguments().getString("img_url");
            // With an image, the title and the web container are hidden so only the picture shows;
            // the URL argument is then ignored.
            if (!TextUtils.isEmpty(imgUrl)) {
                LiveDialogHelper.loadImageHighPriorityNoCacheSkip(imgUrl, iv_just_img);
                iv_just_img.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.GONE);
                rl_content.setVisibility(View.GONE);
            } else {
                tv_title.setText(dialogTipsTitle);
                loadTipUrl(roomTipsJumpUrl);
            }
        }
    }

    private void loadTipUrl(final String urlString) {
        // An empty URL loads nothing and leaves the progress bar and the web view at their layout
        // visibility.
        if (!TextUtils.isEmpty(urlString)) {
            setProgressVisible(View.VISIBLE);
            if (web_view != null) {
                // The callback is set before the URL so that the load's outcome reaches it. On an
                // error it blanks the page, hides the web view and the spinner, and shows the
                // error view; on success it only hides the spinner.
                web_view.setCallback(new WebViewCallback() {
                    @Override
                    public void onLoadError(int webViewErrorCode, String errorMsg, Object object) {
                        web_view.loadUrl("about:blank");
                        web_view.setVisibility(View.GONE);
                        setProgressVisible(View.GONE);
                        setErrorVisible(View.VISIBLE);
                    }

                    @Override
                    public void onLoadSuccess(String msg, Object object) {
                        setProgressVisible(View.GONE);
                    }
                });
                web_view.setWebViewInfo(getContext(), web_view, urlString);
                web_view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Both visibility helpers skip null views, so they are safe to call from callbacks after the
     * views are gone.
     */
    private void setErrorVisible(int visibility) {
        if (view_error_webinfo != null) {
            view_error_webinfo.setVisibility(visibility);
        }
    }

    private void setProgressVisible(int visibility) {
        if (progress_bar_webinfo != null) {
            progress_bar_webinfo.setVisibility(visibility);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_just_imge_tip;
    }

    private TipListener listener;

    public void setListener(TipListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The height is a share of the screen height, truncated: with a screen 2000 px tall,
            // the image variant is 800 px and the web variant 1320 px.
            if (!TextUtils.isEmpty(getArguments().getString("img_url"))) {
                //带图片的提示弹框的高度
                layoutParams.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.4);
            } else {
                layoutParams.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.66);

            }
            layoutParams.gravity = Gravity.BOTTOM;

            layoutParams.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(layoutParams);

            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The only listener method the dialog calls; it fires on every dismissal, including the
        // button's.
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @OnClick(value = R.id.tv_btn)
    public void onViewClick(View v) {
        dismiss();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }


    //弹窗点击事件回调    1-确定   2-取消 3-关闭弹窗
    public interface TipListener {
        void onConfirm();

        void onCancel();

        void onDismiss();

    }
}
