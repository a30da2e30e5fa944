/*
 * Binds seven views of ReceiveEnvelopesDetailDialog's layout into its fields, with no click
 * listeners, and nulls them again on unbind(). Each lookup throws IllegalStateException when the
 * id is missing or the view has another type, so binding stops at the first mismatch. unbind()
 * clears the fields and then target, so a second call throws.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.ReceiveEnvelopesDetailDialog;

/**
 * Binds ReceiveEnvelopesDetailDialog's views for its _ViewBinder, and releases them on unbind().
 */
public class ReceiveEnvelopesDetailDialog_ViewBinding<T extends ReceiveEnvelopesDetailDialog> implements Unbinder {
    protected T target;

    public ReceiveEnvelopesDetailDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", ImageView.class);
        target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_rob_money = finder.findRequiredViewAsType(source, R.id.tv_rob_money, "field 'tv_rob_money'", TextView.class);
        target.tv_bottom_text = finder.findRequiredViewAsType(source, R.id.tv_bottom_text, "field 'tv_bottom_text'", TextView.class);
        // iv_close gets no listener here, so unbind() has no listener to remove.
        target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        // Bound as EasyRecyclerView, so the layout's view must be of that type or the cast throws.
        target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
        target.tv_empty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cir_head = null;
        target.tv_name = null;
        target.tv_rob_money = null;
        target.tv_bottom_text = null;
        target.iv_close = null;
        target.recycler_view = null;
        target.tv_empty = null;

        this.target = null;
    }
}
