/*
 * Builds a full-width prompt at the bottom of the screen from values fixed at construction,
 * filling the user card layout in onCreate. The cancel and secondary buttons only close it. The
 * sure button closes it, then records eventType with the analytics tracker, then opens tagName
 * through the URL router; each of those two steps is skipped when its string is null or empty.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * A prompt at the bottom of the screen: a title, a message of at most maxLines lines (shown as
 * tipVisibility says), and a sure button, a cancel button and an optional secondary button. The
 * sure button counts eventType in the analytics and opens the route tagName; the others close it.
 */
public class BottomActionDialog extends Dialog {

    private final int maxLines;
    private final String tagName;
    private final String title;
    private final String message;
    private final String sureText;
    private final String cancelText;
    private final String secondaryText;
    /**
     * Passed straight to setVisibility, so it must be View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    private final int tipVisibility;
    private final String eventType;

    public BottomActionDialog(Context context, int themeResId, int maxLines, String tagName, String title, String message,
                              String sureText, String cancelText, String secondaryText, int tipVisibility, String eventType) {
        super(context, themeResId);
        this.maxLines = maxLines;
        this.tagName = tagName;
        this.title = title;
        this.message = message;
        this.sureText = sureText;
        this.cancelText = cancelText;
        this.secondaryText = secondaryText;
        this.tipVisibility = tipVisibility;
        this.eventType = eventType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h7c_user_card_dialog);
        Window window = getWindow();
        // getWindow() may return null, so the gravity and width are applied only when there is a
        // window.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // The layout is shared with the user card, and its picture has no use here.
        findViewById(R.id.h7c_image).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.h7c_title)).setText(title);
        TextView content = findViewById(R.id.h7c_content);
        content.setText(message);
        content.setMaxLines(maxLines);
        content.setVisibility(tipVisibility);
        TextView cancel = findViewById(R.id.h7c_cancel);
        cancel.setText(cancelText);
        cancel.setOnClickListener(v -> dismiss());
        TextView secondary = findViewById(R.id.h7c_next);
        secondary.setText(secondaryText);
        // A null or empty secondaryText hides the button, so a two-button prompt needs no other
        // flag.
        secondary.setVisibility(TextUtils.isEmpty(secondaryText) ? View.GONE : View.VISIBLE);
        secondary.setOnClickListener(v -> dismiss());
        TextView sure = findViewById(R.id.h7c_confirm);
        sure.setText(sureText);
        sure.setOnClickListener(v -> {
            // Closing first means the dialog is already gone when the route opens another screen.
            dismiss();
            if (!TextUtils.isEmpty(eventType)) {
                UmengEventTracker.getInstance().trackEvent(eventType);
            }
            if (!TextUtils.isEmpty(tagName)) {
                UrlRouter.handleUrl(tagName, getContext());
            }
        });
    }
}
