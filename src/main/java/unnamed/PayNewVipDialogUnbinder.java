/*
 * Fills the dialog's rv_pay_type, tv_pay_price and tv_cancel fields from the views found in
 * source, and on unbind sets the same three fields back to null. Unbind may run once; after it
 * target is null and a further call throws IllegalStateException.
 */
package unnamed;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.collect.dialog.PayNewVipDialog;

/**
 * Binds PayNewVipDialog's views for its _ViewBinder, and releases them on unbind().
 */
public class PayNewVipDialogUnbinder<T extends PayNewVipDialog> implements Unbinder {
    protected T target;

    public PayNewVipDialogUnbinder(final T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup throws if its id is missing from source or the view has another type.
        target.rv_pay_type = finder.findRequiredViewAsType(source, R.id.rv_pay_type, "field 'rv_pay_type'", EasyRecyclerView.class);
        target.tv_pay_price = finder.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
        target.tv_cancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rv_pay_type = null;
        target.tv_pay_price = null;
        target.tv_cancel = null;

        this.target = null;
    }
}
