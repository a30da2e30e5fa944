package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;

import java.util.List;

/**
 * A menu that rises from the bottom of the screen: one row per item, optionally with an icon,
 * and a cancel row. The rows carry the ids R.id.ll_manager_1 to ll_manager_5 in list order (so
 * at most five items), and a tap on a row tells the listener that id; the menu then closes.
 */
public class BottomListDialog extends Dialog {

    private static final int[] ROW_IDS = {R.id.ll_manager_1, R.id.ll_manager_2, R.id.ll_manager_3,
            R.id.ll_manager_4, R.id.ll_manager_5};

    /** Told the id of the tapped row, or that the menu was cancelled. */
    public interface ItemClickListener {
        void onItemClick(int id);

        void onCancel();
    }

    private final List<String> items;
    private final boolean showIcons;
    private final List<Integer> iconResIds;
    private ItemClickListener listener;

    public BottomListDialog(Context context, int themeResId, List<String> items) {
        this(context, themeResId, items, false, null);
    }

    public BottomListDialog(Context context, int themeResId, List<String> items, boolean showIcons,
                            List<Integer> iconResIds) {
        super(context, themeResId);
        this.items = items;
        this.showIcons = showIcons;
        this.iconResIds = iconResIds;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h7c_bottom_list_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        LinearLayout rows = findViewById(R.id.h7c_items);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getContext().getResources().getDisplayMetrics());
        for (int i = 0; i < items.size() && i < ROW_IDS.length; i++) {
            TextView row = new TextView(getContext());
            row.setId(ROW_IDS[i]);
            row.setText(items.get(i));
            row.setTextSize(16);
            row.setTextColor(0xff333333);
            row.setGravity(Gravity.CENTER);
            if (showIcons && iconResIds != null && i < iconResIds.size()) {
                row.setCompoundDrawablesWithIntrinsicBounds(iconResIds.get(i), 0, 0, 0);
                row.setCompoundDrawablePadding(height / 5);
            }
            row.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onItemClick(v.getId());
                }
            });
            rows.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        findViewById(R.id.h7c_cancel).setOnClickListener(v -> cancel());
        setOnCancelListener(dialog -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
    }
}
