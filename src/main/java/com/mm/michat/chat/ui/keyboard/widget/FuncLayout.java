package com.mm.michat.chat.ui.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The panel under a chat's input row that shows one function view at a time (the emoticons, the
 * "more" grid), each under its own key. Listeners hear when the panel opens and closes.
 */
public class FuncLayout extends FrameLayout {

    /** Told when the panel opens, with its height, and when it closes. */
    public interface OnFuncStateListener {
        void onKeyboardOpened(int keyBoardHeight);

        void onKeyboardClosed();
    }

    private final SparseArray<View> funcViews = new SparseArray<>();
    private final List<OnFuncStateListener> listeners = new ArrayList<>();
    private final int panelHeight;
    private int currentKey = Integer.MIN_VALUE;

    public FuncLayout(Context context) {
        super(context);
        panelHeight = (int) (250 * context.getResources().getDisplayMetrics().density);
        setVisibility(GONE);
    }

    public void addFuncView(int key, View view) {
        funcViews.put(key, view);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, panelHeight));
    }

    public void addOnFuncStateListener(OnFuncStateListener listener) {
        listeners.add(listener);
    }

    /** Shows the view of key, or closes the panel when that view is already showing. */
    public void toggleFuncView(int key) {
        if (isShown(key)) {
            hideAllFuncView();
            return;
        }
        for (int i = 0; i < funcViews.size(); i++) {
            funcViews.valueAt(i).setVisibility(funcViews.keyAt(i) == key ? VISIBLE : GONE);
        }
        currentKey = key;
        setVisibility(VISIBLE);
        for (OnFuncStateListener listener : listeners) {
            listener.onKeyboardOpened(panelHeight);
        }
    }

    public boolean isShown(int key) {
        return getVisibility() == VISIBLE && currentKey == key;
    }

    public void hideAllFuncView() {
        if (getVisibility() != VISIBLE) {
            return;
        }
        currentKey = Integer.MIN_VALUE;
        setVisibility(GONE);
        for (OnFuncStateListener listener : listeners) {
            listener.onKeyboardClosed();
        }
    }
}
