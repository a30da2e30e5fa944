/*
 * Builds a bottom-anchored dialog from a grey vertical root that holds a column of items and a
 * fixed cancel row, then lets callers append items and show it. builder() must run before any
 * other method, because it creates the Dialog and the item column that setCancelable,
 * setCanceledOnTouchOutside, addSheetItem and show all use. Each added item takes its number from
 * the column's child count at the moment it is added. A tap on an item or on the cancel row
 * dismisses the same dialog.
 */
package com.mm.framework.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bottom action sheet: a column of items and a cancel row. Items are numbered from 1 in the
 * order they are added; a tap on one closes the sheet and passes its number to its listener.
 */
public class ActionSheetDialog {

    /** Text colour of a sheet item. */
    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E");

        /**
         * The colour as a hex string, which createItem parses with Color.parseColor.
         */
        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    /** Called with the 1-based number of the tapped item. */
    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout itemLayout;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * Creates the views and the dialog. A second call replaces both dialog and itemLayout, so
     * items added before it are not in what show() then displays.
     */
    public ActionSheetDialog builder() {
        // Density converts dp to pixels: at density 2 the 50 dp row becomes 100 px and the 8 dp
        // gap becomes 16 px.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#f1f1f1"));
        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(itemLayout);
        TextView cancel = createItem("取消", "#333333");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density));
        // The margin leaves the root's grey background showing as a band between the items and the
        // cancel row.
        params.topMargin = (int) (8 * density);
        root.addView(cancel, params);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context);
        // This call must come before setContentView, since Android requires window features to be
        // requested before content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent background and a full-width, wrap-content layout let the sheet span
            // the screen width at the bottom without the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // Numbers follow the current child count, so the first item is 1 and the second is 2. The
        // cancel row lives in root, not itemLayout, so it is never counted.
        final int which = itemLayout.getChildCount() + 1;
        // A null colour falls back to Blue.
        TextView item = createItem(text, (color == null ? SheetItemColor.Blue : color).color);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, a tap still closes the sheet.
                if (listener != null) {
                    listener.onClick(which);
                }
                dialog.dismiss();
            }
        });
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density));
        // Each item after the first gets a half-dp top margin, raised to at least 1 px, so the
        // grey root shows through as a divider. At density 1.5, (int) 0.75 is 0, which becomes 1.
        if (which > 1) {
            params.topMargin = Math.max(1, (int) (0.5f * density));
        }
        itemLayout.addView(item, params);
        return this;
    }

    public void show() {
        dialog.show();
    }

    private TextView createItem(String text, String color) {
        TextView item = new TextView(context);
        item.setText(text);
        // setTextSize(float) takes scaled-pixel units, so 17 follows the user's font scale.
        item.setTextSize(17);
        item.setTextColor(Color.parseColor(color));
        item.setGravity(Gravity.CENTER);
        item.setBackgroundColor(Color.WHITE);
        return item;
    }
}
