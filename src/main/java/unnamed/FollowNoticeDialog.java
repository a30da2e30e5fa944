package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * Suggests following the chat partner once the two have grown close: the notice, "I know" and,
 * when a follow action is given, a follow button that runs it.
 */
public class FollowNoticeDialog extends Dialog {

    private final View.OnClickListener followAction;

    public FollowNoticeDialog(Context context, boolean cancelable, View.OnClickListener followAction) {
        super(context, R.style.CustomDialog);
        setCancelable(cancelable);
        this.followAction = followAction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h7c_confirm_dialog);
        ((TextView) findViewById(R.id.h7c_title)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.h7c_content)).setText(R.string.h7c_follow_notice);
        TextView cancel = findViewById(R.id.h7c_cancel);
        cancel.setText(R.string.h7c_i_know);
        cancel.setOnClickListener(v -> dismiss());
        TextView follow = findViewById(R.id.h7c_confirm);
        follow.setText(R.string.h7c_follow);
        follow.setVisibility(followAction == null ? View.GONE : View.VISIBLE);
        follow.setOnClickListener(v -> {
            dismiss();
            followAction.onClick(v);
        });
    }
}
