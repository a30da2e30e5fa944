/*
 * Looks up three required views of the dialog's layout through a ButterKnife Finder and stores
 * them into the dialog's fields when constructed. It keeps the dialog as its target until unbind()
 * nulls those fields again. A missing view or a view of the wrong type throws with the quoted
 * field name.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.collect.dialog.TipOnMicDialog;

/**
 * Binds TipOnMicDialog's views for its _ViewBinder, and releases them on unbind().
 */
public class TipOnMicDialogViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; the check in unbind uses that to refuse a second call.
     */
    private TipOnMicDialog target;

    public TipOnMicDialogViewBinding(final TipOnMicDialog target, Finder finder, Object source) {
        this.target = target;
        target.tv_receive = finder.findRequiredViewAsType(source, R.id.tv_receive, "field 'tv_receive'", TextView.class);
        target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.iv_cover = finder.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    }

    @Override
    public void unbind() {
        TipOnMicDialog target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_receive = null;
        target.iv_close = null;
        target.iv_cover = null;

        this.target = null;
    }
}
