/*
 * Binds one photo-style chat message, sent or received, into a list row. The constructor finds the
 * row's views, taking the send-error text only for self rows and the progress ring only for
 * others. bindMessage fills the time, avatar, charge label and click handlers and shows the send
 * state of self messages. It then parses the message text as JSON and, when that holds a "json"
 * entry, fills a profile card whose button opens a dialog and may ask BlindDateHttpApi for a
 * reminder. loadImage feeds the ring from ProgressManager during a Glide load.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.progress.CircleProgressView;
import com.mm.michat.chat.ui.widget.BubbleImageView;
import com.mm.michat.collect.bean.BlindSquareMsgBean;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.dialog.CenterTipsDialog;

import java.io.IOException;

import org.json.JSONObject;
import androidx.annotation.NonNull;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class PhotoViewHolder<MESSAGE extends BaseMessage> extends MessageListAdapter.MessageViewHolder<MESSAGE> implements MessageListAdapter.StyleableViewHolder {
    private int cachedHeight;
    private int cachedWidth;
    public TextView dateText;
    public boolean isPaid = false;
    /**
     * Chosen at construction to decide which views to look up, then overwritten by every
     * bindMessage from the message direction. The self branches in bindMessage use sendErrorText,
     * which is only looked up when the constructor got true.
     */
    public boolean isSelf;
    private ImageView headImage;
    private TextView infoText;
    private TextView ageText;
    public CircleImageView avatarView;
    public TextView chargeText;
    private RoundButton sendButton;
    public AlxUrlTextView sendErrorText;
    public ImageButton resendButton;
    public ProgressBar sendingProgress;
    public String tag;
    public CircleProgressView progressView;
    private CardView rootView;

    public PhotoViewHolder(View view, boolean isSelf) {
        super(view);
        this.tag = PhotoViewHolder.class.getSimpleName();
        this.isPaid = false;
        this.isSelf = isSelf;
        headImage = view.findViewById(R.id.iv_head);
        ageText = view.findViewById(R.id.tv_age);
        infoText = view.findViewById(R.id.tv_info);
        this.dateText = (TextView) view.findViewById(R.id.michat_tv_msgitem_date);
        this.avatarView = (CircleImageView) view.findViewById(R.id.michat_iv_msgitem_avatar);
        this.sendingProgress = (ProgressBar) view.findViewById(R.id.michat_pb_msgitem_sending);
        this.resendButton = (ImageButton) view.findViewById(R.id.michat_ib_msgitem_resend);
        chargeText = view.findViewById(R.id.txt_charge);
        sendButton = view.findViewById(R.id.rb_send_msg);
        rootView = view.findViewById(R.id.root_view);
        // Exactly one of progressView and sendErrorText is looked up; the other stays null for the
        // life of the holder.
        if (!this.isSelf) {
            this.progressView = (CircleProgressView) view.findViewById(R.id.glide_progress);
        } else {
            this.sendErrorText = (AlxUrlTextView) view.findViewById(R.id.tv_sendfailederrormessage);
        }
    }

    /**
     * Decodes in two passes. The first reads only the bounds; the longer side is then fitted to
     * the michat_size_album_image dimension and the other side scaled to match, and sampleSize
     * doubles while both halved sides divided by it still exceed the target. For a 4000x3000 image
     * and a 300px target, the target is 300x225 and sampleSize goes 1, 2, 4, 8. It stops there
     * because 1500/8 = 187 is not above 225, so the decode is 500x375.
     */
    private Bitmap decodeRotatedBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;
        int targetWidth;
        int targetHeight;
        if (width > height) {
            targetWidth = context.getResources().getDimensionPixelSize(R.dimen.michat_size_album_image);
            targetHeight = (targetWidth * height) / width;
        } else {
            targetHeight = context.getResources().getDimensionPixelSize(R.dimen.michat_size_album_image);
            targetWidth = (width * targetHeight) / height;
        }
        int sampleSize = 1;
        if (height > targetHeight || width > targetWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / sampleSize > targetHeight && halfWidth / sampleSize > targetWidth) {
                sampleSize *= 2;
            }
        }
        try {
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            Matrix matrix = new Matrix();
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            // Orientation defaults to 1 when the tag is absent. Only 3 (rotate 180) and 6 (rotate
            // 90) change the matrix, so every other value, 8 and the mirrored ones included, comes
            // back unrotated.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            if (orientation != 3) {
                if (orientation == 6) {
                    matrix.postRotate(90.0f);
                }
            } else {
                matrix.postRotate(180.0f);
            }
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            // Only an IOException from reading the EXIF data reaches here, and the method then
            // returns null instead of the decoded bitmap.
            return null;
        }
    }

    /**
     * Sizes the view in raw pixels from the file's bounds alone, without decoding any pixels. With
     * density 2, a 150x300 image is under 200 wide, so it becomes 200x400; a 400x300 image keeps
     * 400x300.
     */
    private void adjustImageSize(String path, ImageView imageView) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        double width = options.outWidth;
        double height = options.outHeight;
        float density = super.density;
        // Scale images narrower than 100dp up to that width, keeping the aspect ratio
        if (width < density * 100.0f) {
            height *= density * 100.0f / width;
            width = density * 100.0f;
        }
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = (int) width;
        layoutParams.height = (int) height;
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Date size and colour apply to every row. The sending drawables apply only to self rows and
     * only when the style supplies them, so a null keeps the layout's own drawable.
     */
    @Override
    public void applyBubbleStyle(MessageStyle style) {
        this.dateText.setTextSize(style.getDateTextSize());
        this.dateText.setTextColor(style.getDateTextColor());
        if (this.isSelf) {
            if (style.getSendingProgressDrawable() != null) {
                this.sendingProgress.setProgressDrawable(style.getSendingProgressDrawable());
            }
            if (style.getSendingIndeterminateDrawable() != null) {
                this.sendingProgress.setIndeterminateDrawable(style.getSendingIndeterminateDrawable());
            }
        }
        ViewGroup.LayoutParams layoutParams = this.avatarView.getLayoutParams();
        layoutParams.width = style.getAvatarWidth();
        layoutParams.height = style.getAvatarHeight();
        this.avatarView.setLayoutParams(layoutParams);
    }

    /**
     * Progress updates are keyed by url. The listener is added when the load starts and removed
     * when it is ready, fails or is cleared.
     */
    public void loadImage(final String url, BubbleImageView bubbleImageView, final CircleProgressView circleProgressView) {
        // Requests a high-priority, unanimated load capped at 600x400 and fitted to centre. It
        // bypasses the memory cache, so each call fetches again from the disk cache, which stores
        // the transformed resource, or from the network.
        Glide.with(context).load(url).priority(Priority.HIGH).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).override(600, 400).fitCenter().placeholder(R.drawable.chat_pic_default).into(new DrawableImageViewTarget(bubbleImageView) {
            @Override
            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                super.onResourceReady(drawable, transition);
                if (circleProgressView != null) {
                    circleProgressView.setVisibility(View.GONE);
                }
                ProgressManager.removeListener(url);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                ProgressManager.removeListener(url);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                super.onLoadCleared(placeholder);
                ProgressManager.removeListener(url);
            }

            @Override
            public void onLoadStarted(Drawable drawable) {
                super.onLoadStarted(drawable);
                ProgressManager.addListener(url, new ProgressListener() {
                    @Override
                    public void onProgress(int progress) {
                        if (circleProgressView != null) {
                            circleProgressView.setProgress(progress);
                        }
                        Log.i(PhotoViewHolder.this.tag, "progress = " + progress);
                    }
                });
                // The ring is made visible when the load starts and is hidden only in
                // onResourceReady.
                if (circleProgressView != null) {
                    circleProgressView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Every step runs inside one try, so the first exception, such as message text that is not a
     * JSON object, is printed and all later steps are skipped. The row then keeps whatever an
     * earlier bind set for those views.
     */
    @Override
    public void bindMessage(MESSAGE message) {
        try {
            Log.i(this.tag, "onBind " + message.getMsgId());
            this.isSelf = message.direction > 0;
            this.isPaid = message.getPayFlag() > 0;
            if (this.dateText != null) {
                // 0 is View.VISIBLE.
                this.dateText.setVisibility(message.isShowTime() ? 0 : View.GONE);
                this.dateText.setText(TimeUtil.formatMessageTime(message.getTimestamp()));
                ChatStatsTracker.getInstance().track(this.dateText, message);
            }
            if (this.isSelf) {
                AvatarLoader.loadAvatar(UserSession.getInstance().getSelfHeadpho(), this.avatarView, UserSession.getInstance().getUserSex());
            } else {
                AvatarLoader.loadByUserId(message.getUserId(), this.avatarView);
            }
            // A non-zero charge is shown, with a plus sign only above 0.0001. For example, 2.5
            // shows "+2.5", -1.0 shows "-1.0", and 0.00005 shows "5.0E-5" with no sign, from
            // Java's double-to-string conversion.
            if (message.getCharge() != 0.0d) {
                if (message.getCharge() > 1.0E-4d) {
                    this.chargeText.setText("+" + message.getCharge());
                } else {
                    this.chargeText.setText(message.getCharge() + "");
                }
                this.chargeText.setVisibility(View.VISIBLE);
            } else {
                this.chargeText.setVisibility(View.GONE);
            }
            // New listeners are set on every bind, so each click reports the message bound last.
            // The listener fields are read at click time, so a listener set after binding still
            // receives clicks.
            this.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PhotoViewHolder.this.avatarClickListener != null) {
                        PhotoViewHolder.this.avatarClickListener.onAvatarClick(message);
                    }
                }
            });
            this.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PhotoViewHolder.this.itemClickListener != null) {
                        PhotoViewHolder.this.itemClickListener.onMessageClick(message);
                    }
                }
            });
            // Received messages only log their paths here; this method loads no image.
            if (!this.isSelf) {
                Log.i(this.tag, "thumb_path() = " + message.getThumbPath());
                Log.i(this.tag, "large_path() = " + message.getLargePath());
            } else {
                // Status 1 shows sending, 2 clears all send indicators and 3 shows the resend
                // path. Any other value leaves the indicators as an earlier bind set them.
                int status = message.getSendStatus();
                if (status == 1) {
                    // A message still at status 1 but past TimeUtil.isSendTimeout shows the resend
                    // button instead of the spinner.
                    if (TimeUtil.isSendTimeout(message.getTimestamp())) {
                        this.sendingProgress.setVisibility(View.GONE);
                        this.resendButton.setVisibility(View.VISIBLE);
                    } else {
                        this.sendingProgress.setVisibility(View.VISIBLE);
                        this.resendButton.setVisibility(View.GONE);
                    }
                    this.sendErrorText.setVisibility(View.GONE);
                } else if (status == 2) {
                    this.sendingProgress.setVisibility(View.GONE);
                    this.resendButton.setVisibility(View.GONE);
                    this.sendErrorText.setVisibility(View.GONE);
                    Logger.log("PhotoViewHolder", "send image succeed");
                } else if (status == 3) {
                    this.resendButton.setVisibility(View.VISIBLE);
                    this.sendingProgress.setVisibility(View.GONE);
                    // The resend click handler is set only in this branch and reports the message
                    // to resendClickListener when one is set.
                    this.resendButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (PhotoViewHolder.this.resendClickListener != null) {
                                PhotoViewHolder.this.resendClickListener.onResendClick(message);
                            }
                        }
                    });
                    Logger.log("PhotoViewHolder", "send image failed");
                    int errorCode = message.getErrorCode();
                    if (errorCode == 0) {
                        this.sendErrorText.setVisibility(View.GONE);
                    } else {
                        // The error text appears only for codes 120001 to 120099, except 120004
                        // and 120005, and only when the message has error text. For example,
                        // 120002 with text shows it, while 120004 or 130000 hides it.
                        if (errorCode >= 120001 && errorCode < 120100 && errorCode != 120004 && errorCode != 120005) {
                            if (StringUtils.isEmpty(message.getErrorMessage())) {
                                this.sendErrorText.setVisibility(View.GONE);
                            } else {
                                this.sendErrorText.setVisibility(View.VISIBLE);
                                this.sendErrorText.setText(message.getErrorMessage());
                            }
                        } else {
                            this.sendErrorText.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // The text must parse as a JSON object, or the catch below ends the bind. Without a
            // "json" entry, the card and button keep whatever an earlier bind set.
            String text = message.getText();
            JSONObject jSONObject = new JSONObject(text);
            if (jSONObject.has("json")) {
                final BlindSquareMsgBean bean = JsonUtil.fromJson(jSONObject.getString("json"), BlindSquareMsgBean.class);
                ageText.setText(bean.getTitle());
                infoText.setText(bean.getDesc());
                AvatarLoader.loadAvatar(bean.getHead(), headImage, bean.getSex());
                String pronoun;
                // Sex "2" selects the feminine pronoun; any other value, null included, selects
                // the masculine one.
                if ("2".equals(bean.getSex())) {
                    pronoun = "她";
                } else {
                    pronoun = "他";
                }
                String contentStr = "期待" + pronoun + "的快速回复？发送短息提醒" + pronoun;
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(contentStr);
                ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#ff2c55"));
                // The offsets assume one-character pronouns: two leading characters, the pronoun
                // and six more make 9, and the whole string is 16 long. The span therefore colours
                // the second sentence to the end, and changing the wording means recomputing both
                // numbers.
                spannableStringBuilder.setSpan(foregroundColorSpan1, 9, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sendButton.setText(spannableStringBuilder);
                sendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ClickUtil.isFastClick, keyed by the view id, drops a repeat tap before
                        // any dialog opens.
                        if (ClickUtil.isFastClick(v.getId())) {
                            return;
                        }
                        String noticeStr = bean.getNotice_msg();
                        String btn2 = "";
                        String btn3 = "";
                        // A non-empty notice on an already-sent bean gets a fixed wait-and-retry
                        // text with a single acknowledge button, btn3 left empty. Otherwise the
                        // dialog shows the bean's notice, possibly empty, with confirm and cancel.
                        if (!TextUtils.isEmpty(noticeStr) && bean.getIs_send() == 1) {
                            noticeStr = "系统已发送短信提醒用户，请稍候再试";
                            btn2 = "我知道了";
                        } else {
                            btn2 = "确认发送";
                            btn3 = "取消";
                        }
                        // Runs at click time, outside bindMessage's try. The cast needs the
                        // current activity from AppManager to be an AppCompatActivity.
                        LiveDialogHelper.showCenterTipsWithCancel(((AppCompatActivity)(AppManager.getInstance().getCurrentActivity())).getSupportFragmentManager(), noticeStr, btn2, btn3, new CenterTipsDialog.OnTipsClickListener() {
                            @Override
                            public void onConfirm() {
                                // Only a bean with is_send 0 triggers the request, so confirming
                                // in any other state sends nothing.
                                if (bean.getIs_send() == 0) {
                                    BlindDateHttpApi.getInstance().remindShortMessage(message.getUserId(), new HttpCallback<ApiResponse>() {
                                        @Override
                                        public void onSuccess(ApiResponse adminResponse) {
                                            if (adminResponse != null && adminResponse.getCode() == 0) {
                                                ToastUtil2.show("发送成功");
                                                // The flag lives only in this bind's bean. The next
                                                // tap then takes the already-sent dialog if the
                                                // notice is non-empty, but a rebind parses the
                                                // message text again and restores the stored value.
                                                bean.setIs_send(1);
                                            }
                                        }
                                        @Override
                                        public void onFail(int i, String s) {
                                            // The server's message is shown only when non-empty,
                                            // and is_send stays unchanged, so the user can retry.
                                            if (!TextUtils.isEmpty(s)) {
                                                ToastUtil2.show(s);
                                            }
                                        }
                                    });
                                }
                            }
                            @Override
                            public void onCancel() {

                            }

                        });
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
