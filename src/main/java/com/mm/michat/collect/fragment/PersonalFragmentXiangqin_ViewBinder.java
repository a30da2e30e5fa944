/*
 * Connects a PersonalFragmentXiangqin to its inflated layout in one pass. Each view field is
 * looked up by id and cast, then eleven of those same views get click listeners that all call the
 * fragment's single onViewClicked(View), and the returned Unbinder reverses both steps. The click
 * views are kept in final locals rather than read back from the fragment, so the Unbinder can
 * detach their listeners after it has nulled the fields. bind() must run before the fragment
 * touches any field, and unbind() at most once after that.
 */
package com.mm.michat.collect.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.widget.ObservableScrollView;

/**
 * ButterKnife binder for PersonalFragmentXiangqin: finds its @BindView fields in the layout, sends
 * the clicks of its @OnClick views to onViewClicked(), and clears them on unbind().
 */
public final class PersonalFragmentXiangqin_ViewBinder implements ViewBinder<PersonalFragmentXiangqin> {
    /**
     * Returns a new Unbinder on each call, so every bind of a fresh view hierarchy gets its own
     * cleared flag.
     */
    @Override
    public Unbinder bind(final Finder finder, final PersonalFragmentXiangqin target, Object source) {
        // Every lookup here is required: a missing id or a view of another class makes the Finder
        // throw, and the quoted text such as field 'osvContent' names the field in that error. A
        // layout edit that drops one of these ids therefore fails at bind time, not later with a
        // null field.
        target.osvContent = finder.findRequiredViewAsType(source, R.id.osv_content, "field 'osvContent'", ObservableScrollView.class);
        target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
        target.llHeader = finder.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
        target.ll_upload_head = finder.findRequiredViewAsType(source, R.id.ll_upload_head, "field 'll_upload_head'", LinearLayout.class);
        target.llAnchor = finder.findRequiredViewAsType(source, R.id.ll_anchor, "field 'llAnchor'", LinearLayout.class);
        target.tvAnchor = finder.findRequiredViewAsType(source, R.id.tv_anchor, "field 'tvAnchor'", TextView.class);
        target.llMatch = finder.findRequiredViewAsType(source, R.id.ll_match, "field 'llMatch'", LinearLayout.class);
        target.tvMatch = finder.findRequiredViewAsType(source, R.id.tv_match, "field 'tvMatch'", TextView.class);
        target.tv_head_checking = finder.findRequiredViewAsType(source, R.id.tv_head_checking, "field 'tv_head_checking'", TextView.class);
        target.civUserhead = finder.findRequiredViewAsType(source, R.id.civ_userhead, "field 'civUserhead'", CircleImageView.class);
        target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.ivGradeIcon = finder.findRequiredViewAsType(source, R.id.iv_grade_icon, "field 'ivGradeIcon'", ImageView.class);
        target.ivSetting = finder.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        // Both gender buttons are always bound, so the layout must contain rb_man and rb_lady even
        // if the fragment shows only one of them.
        target.rbMan = finder.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RoundButton.class);
        target.rbLady = finder.findRequiredViewAsType(source, R.id.rb_lady, "field 'rbLady'", RoundButton.class);
        target.tvUsernum = finder.findRequiredViewAsType(source, R.id.tv_usernum, "field 'tvUsernum'", TextView.class);
        target.tvSetting = finder.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
        target.llLevelBg = finder.findRequiredViewAsType(source, R.id.ll_level_bg, "field 'llLevelBg'", LinearLayout.class);
        target.ivTaskcenter = finder.findRequiredViewAsType(source, R.id.iv_taskcenter, "field 'ivTaskcenter'", ImageView.class);
        target.lluserinfo = finder.findRequiredViewAsType(source, R.id.lluserinfo, "field 'lluserinfo'", LinearLayout.class);
        // These four count labels pair with the four rows that get click listeners below
        // (ll_friend, ll_force, ll_fans, ll_visit); the labels themselves get no listener.
        target.tvNumFriend = finder.findRequiredViewAsType(source, R.id.tv_num_friend, "field 'tvNumFriend'", TextView.class);
        target.tvNumForce = finder.findRequiredViewAsType(source, R.id.tv_num_force, "field 'tvNumForce'", TextView.class);
        target.tvNumFans = finder.findRequiredViewAsType(source, R.id.tv_num_fans, "field 'tvNumFans'", TextView.class);
        target.tvNumVisit = finder.findRequiredViewAsType(source, R.id.tv_num_visit, "field 'tvNumVisit'", TextView.class);
        target.llFriend = finder.findRequiredViewAsType(source, R.id.ll_friend, "field 'llFriend'", LinearLayout.class);
        target.llForce = finder.findRequiredViewAsType(source, R.id.ll_force, "field 'llForce'", LinearLayout.class);
        target.llFans = finder.findRequiredViewAsType(source, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
        target.llVisit = finder.findRequiredViewAsType(source, R.id.ll_visit, "field 'llVisit'", LinearLayout.class);
        // The three badge images only become fields; no click listener is set on them here.
        target.ivRedcarmen = finder.findRequiredViewAsType(source, R.id.iv_redcarmen, "field 'ivRedcarmen'", ImageView.class);
        target.ivPurplecarmen = finder.findRequiredViewAsType(source, R.id.iv_purplecarmen, "field 'ivPurplecarmen'", ImageView.class);
        target.ivGoldcarmen = finder.findRequiredViewAsType(source, R.id.iv_goldcarmen, "field 'ivGoldcarmen'", ImageView.class);
        target.llCarmen = finder.findRequiredViewAsType(source, R.id.ll_carmen, "field 'llCarmen'", LinearLayout.class);
        target.llBuy = finder.findRequiredViewAsType(source, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
        target.llLevel = finder.findRequiredViewAsType(source, R.id.ll_level, "field 'llLevel'", LinearLayout.class);
        // ll_vip is both a field and, further down, a click source; both lookups resolve the same
        // id to the same view.
        target.ll_vip = finder.findRequiredViewAsType(source, R.id.ll_vip, "field 'll_vip'", LinearLayout.class);
        target.iv_mask = finder.findRequiredViewAsType(source, R.id.iv_mask, "field 'iv_mask'", ImageView.class);
        target.iv_certified_tips = finder.findRequiredViewAsType(source, R.id.iv_certified_tips, "field 'iv_certified_tips'", ImageView.class);
        // The six RecyclerViews are bound only as fields; their adapters and layout managers are
        // left to the fragment.
        target.rlv_box = finder.findRequiredViewAsType(source, R.id.rlv_box, "field 'rlv_box'", RecyclerView.class);
        target.rlv_menu = finder.findRequiredViewAsType(source, R.id.rlv_menu, "field 'rlv_menu'", RecyclerView.class);
        target.rlv_one = finder.findRequiredViewAsType(source, R.id.rlv_one, "field 'rlv_one'", RecyclerView.class);
        target.rlv_two = finder.findRequiredViewAsType(source, R.id.rlv_two, "field 'rlv_two'", RecyclerView.class);
        target.rlv_third = finder.findRequiredViewAsType(source, R.id.rlv_third, "field 'rlv_third'", RecyclerView.class);
        target.rlv_four = finder.findRequiredViewAsType(source, R.id.rlv_four, "field 'rlv_four'", RecyclerView.class);
        // These five containers are cast to RelativeLayout, so the layout must keep them as
        // RelativeLayouts or the typed lookup throws.
        target.ll_menu = finder.findRequiredViewAsType(source, R.id.ll_menu, "field 'll_menu'", RelativeLayout.class);
        target.ll_one = finder.findRequiredViewAsType(source, R.id.ll_one, "field 'll_one'", RelativeLayout.class);
        target.ll_two = finder.findRequiredViewAsType(source, R.id.ll_two, "field 'll_two'", RelativeLayout.class);
        target.ll_third = finder.findRequiredViewAsType(source, R.id.ll_third, "field 'll_third'", RelativeLayout.class);
        target.ll_four = finder.findRequiredViewAsType(source, R.id.ll_four, "field 'll_four'", RelativeLayout.class);
        // Looked up again with a method description, so a missing view reports which binding
        // needed it; the result is the same view as the llHeader field.
        final View llHeaderView = finder.findRequiredView(source, R.id.ll_header, "method 'onViewClicked'");
        // DebouncingOnClickListener shares one enable flag across every debounced listener, so
        // once any of these eleven views fires, further clicks are dropped until the main thread
        // runs its reset. A quick double tap calls onViewClicked only once.
        llHeaderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eleven listeners call the same method, so onViewClicked can tell them apart
                // only by the view it receives.
                target.onViewClicked(p0);
            }
        });
        // The settings icon is the same view as the ivSetting field; its click goes to the same
        // handler as the header.
        final View ivSettingView = finder.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
        ivSettingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A click on the VIP row uses the same lookup-then-listen pattern, and the same shared
        // debounce, as every other click view here.
        final View llVipView = finder.findRequiredView(source, R.id.ll_vip, "method 'onViewClicked'");
        llVipView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        final View llFriendView = finder.findRequiredView(source, R.id.ll_friend, "method 'onViewClicked'");
        llFriendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        final View llForceView = finder.findRequiredView(source, R.id.ll_force, "method 'onViewClicked'");
        llForceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        final View llFansView = finder.findRequiredView(source, R.id.ll_fans, "method 'onViewClicked'");
        llFansView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        final View llVisitView = finder.findRequiredView(source, R.id.ll_visit, "method 'onViewClicked'");
        llVisitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The avatar click goes on civ_userhead, the CircleImageView bound as civUserhead above,
        // not on the ll_upload_head container.
        final View civUserheadView = finder.findRequiredView(source, R.id.civ_userhead, "method 'onViewClicked'");
        civUserheadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        final View ivTaskcenterView = finder.findRequiredView(source, R.id.iv_taskcenter, "method 'onViewClicked'");
        ivTaskcenterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        final View llBuyView = finder.findRequiredView(source, R.id.ll_buy, "method 'onViewClicked'");
        llBuyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last of the eleven click views; each view found here must also lose its listener in
        // the Unbinder below, or its listener would keep the fragment reachable.
        final View ivCertifiedTipsView = finder.findRequiredView(source, R.id.iv_certified_tips, "method 'onViewClicked'");
        ivCertifiedTipsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The anonymous Unbinder captures target and the eleven final view locals, which is why
        // those locals are declared final.
        return new Unbinder() {
            // Starts false and belongs to this one Unbinder, so it guards only this binding.
            private boolean cleared;

            @Override
            public void unbind() {
                // A second unbind() throws instead of nulling fields that a later bind may already
                // have filled again.
                if (cleared) throw new IllegalStateException("Bindings already cleared.");
                cleared = true;
                // Nulling the fields means the fragment no longer holds views of a destroyed
                // layout; fragment code that reads them after this gets null.
                target.osvContent = null;
                target.ivStatusbg = null;
                target.llHeader = null;
                target.ll_upload_head = null;
                target.llAnchor = null;
                target.tvAnchor = null;
                target.llMatch = null;
                target.tvMatch = null;
                target.tv_head_checking = null;
                target.civUserhead = null;
                target.tvNickname = null;
                target.ivGradeIcon = null;
                target.ivSetting = null;
                target.rbMan = null;
                target.rbLady = null;
                target.tvUsernum = null;
                target.tvSetting = null;
                target.llLevelBg = null;
                target.ivTaskcenter = null;
                target.lluserinfo = null;
                target.tvNumFriend = null;
                target.tvNumForce = null;
                target.tvNumFans = null;
                target.tvNumVisit = null;
                target.llFriend = null;
                target.llForce = null;
                target.llFans = null;
                target.llVisit = null;
                target.ivRedcarmen = null;
                target.ivPurplecarmen = null;
                target.ivGoldcarmen = null;
                target.llCarmen = null;
                target.llBuy = null;
                target.llLevel = null;
                target.ll_vip = null;
                target.iv_mask = null;
                target.iv_certified_tips = null;
                target.rlv_box = null;
                target.rlv_menu = null;
                target.rlv_one = null;
                target.rlv_two = null;
                target.rlv_third = null;
                target.rlv_four = null;
                target.ll_menu = null;
                target.ll_one = null;
                target.ll_two = null;
                target.ll_third = null;
                target.ll_four = null;
                // Listeners are removed through the captured locals because the matching fields
                // are already null at this point; removing them also drops each listener's
                // reference to target.
                llHeaderView.setOnClickListener(null);
                ivSettingView.setOnClickListener(null);
                llVipView.setOnClickListener(null);
                llFriendView.setOnClickListener(null);
                llForceView.setOnClickListener(null);
                llFansView.setOnClickListener(null);
                llVisitView.setOnClickListener(null);
                civUserheadView.setOnClickListener(null);
                ivTaskcenterView.setOnClickListener(null);
                llBuyView.setOnClickListener(null);
                // The last of the eleven removals, matching the last click view bound above; a
                // view added to one list needs adding to the other.
                ivCertifiedTipsView.setOnClickListener(null);
            }
        };
    }
}
