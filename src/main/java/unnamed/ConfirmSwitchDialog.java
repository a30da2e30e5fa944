package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * A notice with a "don't remind me again" box: the content, the box, and cancel and confirm
 * buttons. Either button closes it; when the box is ticked, the switch key is stored as true in
 * the system settings, where callers check it before showing the notice again.
 */
public class ConfirmSwitchDialog extends Dialog {

    /** Told that the confirm button was tapped. */
    public interface OnConfirmListener {
        void onConfirm();
    }

    /** Told that the cancel button was tapped. */
    public interface OnCancelListener {
        void onCancel();
    }

    /** Told each tick or untick of the box. */
    public interface OnCheckedListener {
        void onChecked(boolean checked);
    }

    private String content;
    private String confirmText;
    private String cancelText;
    private String checkText;
    private String switchKey;
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;
    private OnCheckedListener checkedListener;

    public ConfirmSwitchDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setConfirmButton(String text, OnConfirmListener listener) {
        confirmText = text;
        confirmListener = listener;
    }

    public void setCancelButton(String text, OnCancelListener listener) {
        cancelText = text;
        cancelListener = listener;
    }

    public void setCheckBox(String text, OnCheckedListener listener) {
        checkText = text;
        checkedListener = listener;
    }

    /** The SYS_SETTING key stored as true when the box is ticked. */
    public void setSwitchKey(String switchKey) {
        this.switchKey = switchKey;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h7c_confirm_switch_dialog);
        ((TextView) findViewById(R.id.h7c_content)).setText(content);
        final CheckBox check = findViewById(R.id.h7c_check);
        check.setText(checkText);
        check.setOnCheckedChangeListener((button, checked) -> {
            if (checkedListener != null) {
                checkedListener.onChecked(checked);
            }
        });
        TextView cancel = findViewById(R.id.h7c_cancel);
        cancel.setText(cancelText);
        cancel.setVisibility(cancelText == null ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(v -> {
            close(check.isChecked());
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
        TextView confirm = findViewById(R.id.h7c_confirm);
        confirm.setText(confirmText);
        confirm.setOnClickListener(v -> {
            close(check.isChecked());
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
    }

    private void close(boolean noMoreReminders) {
        if (noMoreReminders && switchKey != null) {
            new SettingsStore(SettingsStore.SYS_SETTING).putBoolean(switchKey, true);
        }
        dismiss();
    }
}
