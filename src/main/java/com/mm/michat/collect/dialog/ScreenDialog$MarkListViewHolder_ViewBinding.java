/*
 * Holds one MarkListViewHolder and, when built, fills its tv_tag and layout_itme fields from the
 * source view. unbind() empties those fields and drops the holder, so it no longer points at views
 * of a discarded layout.
 */
package com.mm.michat.collect.dialog;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;

/**
 * Binds ScreenDialog.MarkListViewHolder's views for its _ViewBinder, and releases them on
 * unbind().
 */
public class ScreenDialog$MarkListViewHolder_ViewBinding<T extends ScreenDialog.MarkListViewHolder> implements Unbinder {
    protected T target;

    public ScreenDialog$MarkListViewHolder_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // A required lookup: a missing id or a view of another class makes the Finder throw, and
        // the quoted text names the field in that error.
        target.tv_tag = finder.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
        target.layout_itme = finder.findRequiredViewAsType(source, R.id.layout_itme, "field 'layout_itme'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind() has already run, so a second call fails instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_tag = null;
        target.layout_itme = null;

        // Dropping the target is what marks these bindings as cleared for the check above.
        this.target = null;
    }
}
