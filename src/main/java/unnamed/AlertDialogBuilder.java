/*
 * Wraps a Dialog around the h7c_confirm_dialog layout. Every setter works on views created by
 * builder(), so builder() must run first or the setters fail on null.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * A centred alert: builder() makes the dialog, then an optional title, the message and up to
 * two buttons are set before show(). A button closes the alert and then runs its listener;
 * a button that is not set stays hidden.
 */
public class AlertDialogBuilder {

    private final Context context;
    /**
     * Made anew by each builder() call; show(), dismiss() and the buttons act on the latest one.
     */
    private Dialog dialog;
    private TextView title;
    private TextView message;
    private TextView positive;
    private TextView negative;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * The layout is inflated without a parent because it becomes the dialog's content. The title
     * and both buttons start hidden so that only the parts set later appear, while the message is
     * always shown.
     */
    public AlertDialogBuilder builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.h7c_confirm_dialog, null);
        title = view.findViewById(R.id.h7c_title);
        message = view.findViewById(R.id.h7c_content);
        positive = view.findViewById(R.id.h7c_confirm);
        negative = view.findViewById(R.id.h7c_cancel);
        title.setVisibility(View.GONE);
        positive.setVisibility(View.GONE);
        negative.setVisibility(View.GONE);
        dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(view);
        return this;
    }

    public AlertDialogBuilder setTitle(String text) {
        title.setText(text);
        title.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialogBuilder setMessage(String text) {
        message.setText(text);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        bindButton(positive, text, listener);
        return this;
    }

    public AlertDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
        bindButton(negative, text, listener);
        return this;
    }

    /**
     * The dialog is closed before the listener runs, so a listener that opens another dialog or
     * finishes the screen finds this one already gone. A null listener just closes it, and setting
     * the same button again replaces its text and listener.
     */
    private void bindButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
