/*
 * Builds a dialog from the h7c_list_dialog layout with a title line and one tappable row per
 * account, created in onCreate() from the list passed in. Each row's click dismisses the dialog
 * and passes that account's nickname, avatar, ids, usersig, password, age, sex and username to
 * FoundAccountHelper. The cancel button only dismisses.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.personal.entity.FindAccountListBean;

import java.util.List;

/**
 * Lists the accounts the server found for this device, under its tips; tapping one offers to sign
 * in to it (as FoundAccountHelper does for a single found account).
 */
public class AccountSelectDialog extends Dialog {

    private final String tips;
    /**
     * Must not be null; an empty list leaves only the title and the cancel button.
     */
    private final List<FindAccountListBean> accounts;

    public AccountSelectDialog(Context context, boolean cancelable, boolean cancelOnTouchOutside, String tips,
                               List<FindAccountListBean> accounts) {
        super(context, R.style.CustomDialog);
        // Both flags come from the caller, so a dialog can be made that closes only through a row
        // or the cancel button.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        this.tips = tips;
        this.accounts = accounts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h7c_list_dialog);
        ((TextView) findViewById(R.id.h7c_title)).setText(tips);
        LinearLayout items = findViewById(R.id.h7c_items);
        // Rows are 48dp tall, for example 96px at density 2, and span the full width.
        int height = (int) (48 * getContext().getResources().getDisplayMetrics().density);
        for (final FindAccountListBean account : accounts) {
            TextView row = new TextView(getContext());
            // Nickname "Moon" and username "1234" give "Moon（ID：1234）", with full-width brackets
            // and colon.
            row.setText(account.getNickname() + "（ID：" + account.getUsername() + "）");
            row.setGravity(Gravity.CENTER);
            row.setTextColor(0xff333333);
            // Each row's listener captures its own loop account, so tapping a row opens that row's
            // account.
            row.setOnClickListener(v -> {
                dismiss();
                FoundAccountHelper.getInstance().showFoundAccount(getContext(), account.getNickname(), account.getHeadpho(),
                        account.getUserid(), account.getUsersig(), account.getPassword(), account.getAge(), account.getSex(),
                        account.getUsername());
            });
            items.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        findViewById(R.id.h7c_cancel).setOnClickListener(v -> dismiss());
    }
}
