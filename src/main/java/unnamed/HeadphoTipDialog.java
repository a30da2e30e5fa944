package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * The tip shown before picking an avatar for verification: what photo to upload, a "don't show
 * again" box, and cancel and upload buttons. Ticking the box and uploading stores
 * "uploadheadphoswitch" in the system settings, so the picker opens directly next time. The
 * cancel listener is told whether the box was ticked.
 */
public class HeadphoTipDialog extends Dialog {

    /** Told that the upload button was tapped. */
    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

    /** Told that the cancel button was tapped, and whether the box was ticked. */
    public interface OnCancelClickListener {
        void onCancelClick(boolean singleBoolean);
    }

    private OnConfirmClickListener confirmListener;
    private OnCancelClickListener cancelListener;

    public HeadphoTipDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        confirmListener = listener;
    }

    public void setOnCancelClickListener(OnCancelClickListener listener) {
        cancelListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h7c_confirm_switch_dialog);
        ((TextView) findViewById(R.id.h7c_content)).setText(R.string.h7c_headpho_tip);
        final CheckBox check = findViewById(R.id.h7c_check);
        check.setText(R.string.h7c_no_more_tips);
        TextView cancel = findViewById(R.id.h7c_cancel);
        cancel.setText(R.string.h7c_cancel);
        cancel.setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) {
                cancelListener.onCancelClick(check.isChecked());
            }
        });
        TextView confirm = findViewById(R.id.h7c_confirm);
        confirm.setText(R.string.h7c_upload);
        confirm.setOnClickListener(v -> {
            if (check.isChecked()) {
                new SettingsStore(SettingsStore.SYS_SETTING).putBoolean("uploadheadphoswitch", true);
            }
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirmClick();
            }
        });
    }
}
