package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mm.michat.R;

/**
 * A centred notice with a title, a message and cancel and confirm buttons; either button closes
 * it and tells its listener. DialogBuilder makes a plain message dialog with buttons.
 */
public class CommonDialog extends Dialog {

    /** Told that the confirm button was tapped. */
    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

    /** Told that the cancel button was tapped. */
    public interface OnCancelClickListener {
        void onCancelClick();
    }

    /** Builds a message dialog with positive and negative buttons. */
    public static class DialogBuilder extends AlertDialog.Builder {
        public DialogBuilder(Context context) {
            super(context);
        }
    }

    private String titleText;
    private String messageText;
    private String confirmText;
    private OnConfirmClickListener confirmListener;
    private OnCancelClickListener cancelListener;

    public CommonDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        confirmListener = listener;
    }

    public void setOnCancelClickListener(OnCancelClickListener listener) {
        cancelListener = listener;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h7c_confirm_dialog);
        ((TextView) findViewById(R.id.h7c_title)).setText(titleText);
        ((TextView) findViewById(R.id.h7c_content)).setText(messageText);
        if (confirmText != null) {
            ((TextView) findViewById(R.id.h7c_confirm)).setText(confirmText);
        }
        findViewById(R.id.h7c_confirm).setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirmClick();
            }
        });
        findViewById(R.id.h7c_cancel).setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) {
                cancelListener.onCancelClick();
            }
        });
    }
}
