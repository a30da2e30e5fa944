/*
 * Looks up six views of a PersonalTailorGiftActivity.GiftInfoViewHolder by id in source through
 * the Finder and stores them on the holder. unbind() nulls those fields again, then drops target.
 * The constructor has to run first, and a second unbind() throws.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.PersonalTailorGiftActivity;
import com.mm.michat.home.ui.widget.RoundImageView;

/**
 * Binds PersonalTailorGiftActivity.GiftInfoViewHolder's views for its _ViewBinder, and releases
 * them on unbind().
 */
public class GiftInfoViewHolderBinding<T extends PersonalTailorGiftActivity.GiftInfoViewHolder> implements Unbinder {
    protected T target;

    public GiftInfoViewHolderBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup fails at once if the id is absent from source or the view is not of the
        // given class. The quoted text names the field in that error.
        target.rlTailorgiftitem = finder.findRequiredViewAsType(source, R.id.rl_tailorgiftitem, "field 'rlTailorgiftitem'", RelativeLayout.class);
        target.ivGift = finder.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", RoundImageView.class);
        target.ivNewgift = finder.findRequiredViewAsType(source, R.id.iv_newgift, "field 'ivNewgift'", ImageView.class);
        target.cbIsselected = finder.findRequiredViewAsType(source, R.id.cb_isselected, "field 'cbIsselected'", CheckBox.class);
        target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
        target.tvGiftprice = finder.findRequiredViewAsType(source, R.id.tv_giftprice, "field 'tvGiftprice'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag. It turns null after the first unbind(), so a repeat
        // call is refused rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlTailorgiftitem = null;
        target.ivGift = null;
        target.ivNewgift = null;
        target.cbIsselected = null;
        target.tvGiftname = null;
        target.tvGiftprice = null;

        this.target = null;
    }
}
