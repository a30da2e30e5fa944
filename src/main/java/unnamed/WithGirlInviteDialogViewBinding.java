/*
 * Fills the thirteen view fields of WithGirlInviteDialog from its layout in the constructor, and
 * sets them all back to null in unbind(). Each view is looked up by its resource id through
 * ButterKnife's Finder with findRequiredViewAsType, which casts it to the type given. The field
 * name passed with each lookup is the description used if that lookup fails. The dialog is held in
 * target from construction until unbind(), and unbind() uses a null target to detect that it has
 * already run.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.dialog.WithGirlInviteDialog;

/**
 * Binds WithGirlInviteDialog's views for its _ViewBinder, and releases them on unbind().
 */
public class WithGirlInviteDialogViewBinding implements Unbinder {
    /**
     * The dialog whose fields this binding writes. It is non-null from the constructor until
     * unbind(), and null afterwards, which is how a second unbind() is detected.
     */
    private WithGirlInviteDialog target;

    /**
     * Writes straight into the dialog's fields, so those fields must be reachable from this
     * package and typed as shown. source is passed unchanged to every lookup and is whatever the
     * Finder searches.
     */
    public WithGirlInviteDialogViewBinding(final WithGirlInviteDialog target, Finder finder, Object source) {
        this.target = target;
        target.iv_head_anchor = finder.findRequiredViewAsType(source, R.id.iv_head_anchor, "field 'iv_head_anchor'", ImageView.class);
        target.txt_host_nickname = finder.findRequiredViewAsType(source, R.id.txt_host_nickname, "field 'txt_host_nickname'", TextView.class);
        target.iv_head_blind = finder.findRequiredViewAsType(source, R.id.iv_head_blind, "field 'iv_head_blind'", ImageView.class);
        target.tv_blind_name = finder.findRequiredViewAsType(source, R.id.tv_blind_name, "field 'tv_blind_name'", TextView.class);
        target.tv_blind_age = finder.findRequiredViewAsType(source, R.id.tv_blind_age, "field 'tv_blind_age'", TextView.class);
        target.tv_blind_area = finder.findRequiredViewAsType(source, R.id.tv_blind_area, "field 'tv_blind_area'", TextView.class);
        target.tv_blind_home = finder.findRequiredViewAsType(source, R.id.tv_blind_home, "field 'tv_blind_home'", TextView.class);
        target.tv_get_love_desc = finder.findRequiredViewAsType(source, R.id.tv_get_love_desc, "field 'tv_get_love_desc'", TextView.class);
        // tv_reject and tv_get_love are requested as RoundButton, not TextView, so the layout must
        // use that widget for these two ids.
        target.tv_reject = finder.findRequiredViewAsType(source, R.id.tv_reject, "field 'tv_reject'", RoundButton.class);
        target.tv_get_love = finder.findRequiredViewAsType(source, R.id.tv_get_love, "field 'tv_get_love'", RoundButton.class);
        target.tv_only_you = finder.findRequiredViewAsType(source, R.id.tv_only_you, "field 'tv_only_you'", TextView.class);
        target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_on_mic_card = finder.findRequiredViewAsType(source, R.id.tv_on_mic_card, "field 'tv_on_mic_card'", TextView.class);
    }

    @Override
    public void unbind() {
        // A local copy, so the fields can be cleared through it once the guard below has passed.
        WithGirlInviteDialog target = this.target;
        // A null target means the bindings were already cleared, so calling unbind() twice throws
        // instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_head_anchor = null;
        target.txt_host_nickname = null;
        target.iv_head_blind = null;
        target.tv_blind_name = null;
        target.tv_blind_age = null;
        target.tv_blind_area = null;
        target.tv_blind_home = null;
        target.tv_get_love_desc = null;
        target.tv_reject = null;
        target.tv_get_love = null;
        target.tv_only_you = null;
        target.tv_price = null;
        target.tv_on_mic_card = null;

        // Dropping the reference lets the dialog go and arms the guard above for any later call.
        this.target = null;
    }
}
