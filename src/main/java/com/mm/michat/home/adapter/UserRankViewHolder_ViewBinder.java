/*
 * Binds the eight view fields of a UserRankViewHolder from a layout source and returns an Unbinder
 * that sets those same eight fields back to null, once.
 */
package com.mm.michat.home.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mm.framework.widget.AutofitTextView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

/**
 * ButterKnife binder for UserRankViewHolder: finds its @BindView fields in the layout, and clears
 * them on unbind().
 */
public final class UserRankViewHolder_ViewBinder implements ViewBinder<UserRankViewHolder> {
    @Override
    public Unbinder bind(final Finder finder, final UserRankViewHolder target, Object source) {
        // Each lookup throws if the id is missing or holds a view of another type, and the quoted
        // field name goes into that error.
        target.rl_content = finder.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
        target.rbKaitong = finder.findRequiredViewAsType(source, R.id.rb_kaitong, "field 'rbKaitong'", AutofitTextView.class);
        target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
        target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
        target.rb_man = finder.findRequiredViewAsType(source, R.id.rb_man, "field 'rb_man'", RoundButton.class);
        target.rb_lady = finder.findRequiredViewAsType(source, R.id.rb_lady, "field 'rb_lady'", RoundButton.class);
        target.tvRankcharmvalue = finder.findRequiredViewAsType(source, R.id.tv_rankcharmvalue, "field 'tvRankcharmvalue'", TextView.class);
        target.ll_Info = finder.findRequiredViewAsType(source, R.id.ll_info, "field 'll_Info'", LinearLayout.class);
        // The Unbinder keeps the target it was made for, so each bind call gets its own Unbinder.
        return new Unbinder() {
            // Guards unbind so it runs at most once for each bind call.
            private boolean cleared;

            @Override
            public void unbind() {
                // A second unbind on the same Unbinder throws instead of quietly nulling the
                // fields again.
                if (cleared) throw new IllegalStateException("Bindings already cleared.");
                cleared = true;
                // After unbind the holder no longer refers to these views, and any later use of
                // the fields sees null.
                target.rl_content = null;
                target.rbKaitong = null;
                target.cirheadpho = null;
                target.nickname = null;
                target.rb_man = null;
                target.rb_lady = null;
                target.tvRankcharmvalue = null;
                target.ll_Info = null;
            }
        };
    }
}
