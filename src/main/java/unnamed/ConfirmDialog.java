/*
 * Shows a yes/no dialog from the h7c_confirm_dialog layout. The setters return the dialog for
 * chaining. onCreate reads their fields once, on first show, so later setter calls change nothing
 * on screen. Neither button dismisses the dialog: each passes it and true or false to the
 * listener, which must close it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * A centred yes/no dialog: an optional title, the content, and cancel and confirm buttons whose
 * texts and colours can be changed. Either button tells the listener (true for confirm); the
 * listener decides when to dismiss.
 */
public class ConfirmDialog extends Dialog {

    /** Told which button was tapped: confirm is true for the confirm button. */
    public interface OnConfirmListener {
        /**
         * dialog is this ConfirmDialog, so the listener can call dismiss() on it.
         */
        void onConfirm(Dialog dialog, boolean confirm);
    }

    private final String content;
    /**
     * Must not be null: both taps call it without a check.
     */
    private final OnConfirmListener listener;
    private String title;
    private String confirmText;
    private String cancelText;
    private String confirmTextColor;
    private String cancelTextColor;

    public ConfirmDialog(Context context, int themeResId, String content, OnConfirmListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    public ConfirmDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ConfirmDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public ConfirmDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    /** A colour such as "#ff2c55". */
    public ConfirmDialog setConfirmTextColor(String confirmTextColor) {
        this.confirmTextColor = confirmTextColor;
        return this;
    }

    public ConfirmDialog setCancelTextColor(String cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h7c_confirm_dialog);
        TextView titleView = findViewById(R.id.h7c_title);
        TextView contentView = findViewById(R.id.h7c_content);
        TextView cancelView = findViewById(R.id.h7c_cancel);
        TextView confirmView = findViewById(R.id.h7c_confirm);
        // A null or empty title hides the title row entirely instead of leaving an empty line.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleView.setText(title);
        contentView.setText(content);
        // Null or empty texts keep the labels and colours the layout defines.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelTextColor)) {
            // parseColor accepts forms like "#ff2c55" (opaque) or "#80ff2c55" (with alpha) and
            // throws IllegalArgumentException on text it cannot read.
            cancelView.setTextColor(Color.parseColor(cancelTextColor));
        }
        if (!TextUtils.isEmpty(confirmTextColor)) {
            confirmView.setTextColor(Color.parseColor(confirmTextColor));
        }
        cancelView.setOnClickListener(v -> listener.onConfirm(this, false));
        confirmView.setOnClickListener(v -> listener.onConfirm(this, true));
    }
}
