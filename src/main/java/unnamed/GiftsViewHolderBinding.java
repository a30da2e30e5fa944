/*
 * Looks up four views of a BlinddatePersonalInfoFragment.GiftsViewHolder by id through the Finder
 * when built, and nulls them on unbind() so the holder no longer keeps them. target is cleared
 * last, which makes a second unbind() throw.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.fragment.BlinddatePersonalInfoFragment;

/**
 * Binds BlinddatePersonalInfoFragment.GiftsViewHolder's views for its _ViewBinder, and releases
 * them on unbind().
 */
public class GiftsViewHolderBinding<T extends BlinddatePersonalInfoFragment.GiftsViewHolder> implements Unbinder {
    protected T target;

    public GiftsViewHolderBinding(final T target, Finder finder, Object source) {
        this.target = target;
        target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
        target.ivNewgift = finder.findRequiredViewAsType(source, R.id.iv_newgift, "field 'ivNewgift'", ImageView.class);
        target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
        // rbGiftnum is looked up as the framework's RoundButton. A view of another class under
        // rb_giftnum makes the lookup fail here rather than at first use.
        target.rbGiftnum = finder.findRequiredViewAsType(source, R.id.rb_giftnum, "field 'rbGiftnum'", RoundButton.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.roundimageview = null;
        target.ivNewgift = null;
        target.tvGiftname = null;
        target.rbGiftnum = null;

        this.target = null;
    }
}
