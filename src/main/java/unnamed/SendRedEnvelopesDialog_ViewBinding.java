/*
 * Fills six view fields of SendRedEnvelopesDialog from the layout root given as source, and clears
 * them in unbind(). No click listeners are set here, so unbinding only nulls fields, and the
 * target stays referenced until unbind() runs.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.SendRedEnvelopesDialog;

/**
 * Binds SendRedEnvelopesDialog's views for its _ViewBinder, and releases them on unbind().
 */
public class SendRedEnvelopesDialog_ViewBinding<T extends SendRedEnvelopesDialog> implements Unbinder {
    /**
     * Null once unbind() has run, which is how a second call is detected.
     */
    protected T target;

    public SendRedEnvelopesDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // Each view must exist with this id and type, or the lookup throws; the lookups run in
        // order, so the fields assigned before the failing one stay set.
        target.rl_base = finder.findRequiredViewAsType(source, R.id.rl_base, "field 'rl_base'", RelativeLayout.class);
        target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
        target.iv_tips = finder.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
        target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.rb_send = finder.findRequiredViewAsType(source, R.id.rb_send, "field 'rb_send'", RoundButton.class);
        target.tv_bottom_text = finder.findRequiredViewAsType(source, R.id.tv_bottom_text, "field 'tv_bottom_text'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the dialog's views be collected even while the dialog object
        // itself is still referenced.
        target.rl_base = null;
        target.recycler_view = null;
        target.iv_tips = null;
        target.iv_close = null;
        target.rb_send = null;
        target.tv_bottom_text = null;

        this.target = null;
    }
}
