package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.mm.michat.R;

/**
 * A VIP offer shown as a picture with a close button under it: tapping the picture tells the
 * listener true (go and buy), the close button false.
 */
public class VipDialog extends Dialog {

    /** Told whether the user took the offer; the listener closes the dialog. */
    public interface VipDialogActionListener {
        void onAction(Dialog dialog, boolean confirm);
    }

    private final int imageRes;
    private final VipDialogActionListener listener;

    public VipDialog(Context context, int themeResId, int imageRes, VipDialogActionListener listener) {
        super(context, themeResId);
        this.imageRes = imageRes;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h7c_image_dialog);
        ImageView image = findViewById(R.id.h7c_image);
        image.setImageResource(imageRes);
        image.setOnClickListener(v -> listener.onAction(this, true));
        findViewById(R.id.h7c_close).setOnClickListener(v -> listener.onAction(this, false));
    }
}
