/*
 * Stores nine views of a search result row in the view holder's fields and clears them again in
 * unbind(). Every view is required: if the row layout lacks any id, or holds a view of another
 * type there, the finder fails while the binding is built, so the layout and these fields must
 * change together. No click listeners are set, so unbind() has only fields to clear. target is
 * cleared last, and a second unbind() finds it null and throws.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.SearchActivity;

/**
 * Binds SearchActivity.Result2ListViewHolder's views for its _ViewBinder, and releases them on
 * unbind().
 */
public class Result2ListViewHolderBinding<T extends SearchActivity.Result2ListViewHolder> implements Unbinder {
    protected T target;

    public Result2ListViewHolderBinding(final T target, Finder finder, Object source) {
        this.target = target;
        target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_id = finder.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
        target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
        target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
        // The field name is used as the holder declares it, and it matches the id in the layout.
        target.layout_itme = finder.findRequiredViewAsType(source, R.id.layout_itme, "field 'layout_itme'", RelativeLayout.class);
        target.civ_userhead = finder.findRequiredViewAsType(source, R.id.civ_userhead, "field 'civ_userhead'", CircleImageView.class);
        target.ll_sex = finder.findRequiredViewAsType(source, R.id.ll_sex, "field 'll_sex'", LinearLayout.class);
        target.rb_lady = finder.findRequiredViewAsType(source, R.id.rb_lady, "field 'rb_lady'", RoundButton.class);
        target.rb_man = finder.findRequiredViewAsType(source, R.id.rb_man, "field 'rb_man'", RoundButton.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_name = null;
        target.tv_id = null;
        target.iv_sex = null;
        target.tv_age = null;
        target.layout_itme = null;
        target.civ_userhead = null;
        target.ll_sex = null;
        target.rb_lady = null;
        target.rb_man = null;

        this.target = null;
    }
}
