/*
 * Fills eleven view fields of the dialog from source in the constructor, then clears those same
 * fields in unbind(). No click listeners are set. unbind() may run once per binding, and a repeat
 * call throws.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.dialog.InviteLoveDialog;
import com.mm.michat.home.ui.widget.RoundImageView;

/**
 * Binds InviteLoveDialog's views for its _ViewBinder, and releases them on unbind().
 */
public class InviteLoveDialog_ViewBinding<T extends InviteLoveDialog> implements Unbinder {
    /**
     * The dialog whose fields are filled. It is null once unbind() has run, which is how a repeat
     * call is detected.
     */
    protected T target;

    public InviteLoveDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup requires the view. The quoted description names the field in the error the
        // finder raises if the id is absent or the view isn't of the given class, so the layout
        // must hold all eleven ids.
        target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", RoundImageView.class);
        target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_info = finder.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
        target.ll_identity = finder.findRequiredViewAsType(source, R.id.ll_identity, "field 'll_identity'", LinearLayout.class);
        target.tv_identity = finder.findRequiredViewAsType(source, R.id.tv_identity, "field 'tv_identity'", TextView.class);
        target.tv_invite_desc = finder.findRequiredViewAsType(source, R.id.tv_invite_desc, "field 'tv_invite_desc'", TextView.class);
        target.tv_only_you = finder.findRequiredViewAsType(source, R.id.tv_only_you, "field 'tv_only_you'", TextView.class);
        target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_get_love = finder.findRequiredViewAsType(source, R.id.tv_get_love, "field 'tv_get_love'", RoundButton.class);
        target.tv_reject = finder.findRequiredViewAsType(source, R.id.tv_reject, "field 'tv_reject'", RoundButton.class);
        target.tv_on_mic_card = finder.findRequiredViewAsType(source, R.id.tv_on_mic_card, "field 'tv_on_mic_card'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the dialog's references to its views, so they can be collected
        // even while the dialog object is still held.
        target.cir_head = null;
        target.tv_name = null;
        target.tv_info = null;
        target.ll_identity = null;
        target.tv_identity = null;
        target.tv_invite_desc = null;
        target.tv_only_you = null;
        target.tv_price = null;
        target.tv_get_love = null;
        target.tv_reject = null;
        target.tv_on_mic_card = null;

        // Cleared last, so a later unbind() hits the check above.
        this.target = null;
    }
}
