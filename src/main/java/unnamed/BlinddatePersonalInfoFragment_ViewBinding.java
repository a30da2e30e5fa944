/*
 * The Butter Knife binding looks up each view in source, stores it in the fragment's field, and
 * wires five clickable views to the fragment's onViewClicked. unbind() undoes all of this. Every
 * lookup is required, so a layout lacking one of these ids fails while binding instead of leaving
 * a null field. The clickable views are also kept in this object's own fields, because unbind()
 * still needs them to remove their listeners. unbind() may run only once per binding.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.collect.fragment.BlinddatePersonalInfoFragment;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds BlinddatePersonalInfoFragment's views for its _ViewBinder, sets the click listeners of 5
 * views, and releases them on unbind().
 */
public class BlinddatePersonalInfoFragment_ViewBinding<T extends BlinddatePersonalInfoFragment> implements Unbinder {
    /**
     * The fragment this binding belongs to. It becomes null once unbind() has run, which is how a
     * second unbind() is detected.
     */
    protected T target;

    /**
     * Each of these five fields holds a view whose click listener is set here, so unbind() can
     * clear it. rb_to_perfect has no field on the fragment and is reachable only through
     * rbToPerfectView.
     */
    private View layoutHonorsView;

    private View layoutGiftsView;

    private View llLabelView;

    private View llAddLabelView;

    private View rbToPerfectView;

    /**
     * target is final so the anonymous listeners can capture it. They pass the tapped view to
     * onViewClicked, leaving the fragment to tell the five views apart by id.
     */
    public BlinddatePersonalInfoFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent from source or the view has another
        // type; the string names the field in the error message.
        target.easyrectclerview_info = finder.findRequiredViewAsType(source, R.id.easyrectclerview_info, "field 'easyrectclerview_info'", EasyRecyclerView.class);
        target.easyrectclerview_detail = finder.findRequiredViewAsType(source, R.id.easyrectclerview_detail, "field 'easyrectclerview_detail'", EasyRecyclerView.class);
        target.easyrectclerviewHonors = finder.findRequiredViewAsType(source, R.id.easyrectclerview_honors, "field 'easyrectclerviewHonors'", EasyRecyclerView.class);
        target.easyrectclerview_gift = finder.findRequiredViewAsType(source, R.id.easyrectclerview_gift, "field 'easyrectclerview_gift'", EasyRecyclerView.class);
        // Clickable views are found untyped first so the same View can receive a listener, then
        // cast for the field. findRequiredView fails when the id is missing.
        view = finder.findRequiredView(source, R.id.layout_honors, "field 'layoutHonors' and method 'onViewClicked'");
        target.layoutHonors = finder.castView(view, R.id.layout_honors, "field 'layoutHonors'", LinearLayout.class);
        layoutHonorsView = view;
        // DebouncingOnClickListener ignores repeated taps that arrive in quick succession, so a
        // double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Follows the same pattern as layout_honors. All five listeners forward to the single
        // onViewClicked.
        view = finder.findRequiredView(source, R.id.layout_gifts, "field 'layout_gifts' and method 'onViewClicked'");
        target.layout_gifts = finder.castView(view, R.id.layout_gifts, "field 'layout_gifts'", LinearLayout.class);
        layoutGiftsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views only display content. They are bound to fields but get no listener, so
        // unbind() only nulls them.
        target.tv_gift_title = finder.findRequiredViewAsType(source, R.id.tv_gift_title, "field 'tv_gift_title'", TextView.class);
        target.tv_honors_title = finder.findRequiredViewAsType(source, R.id.tv_honors_title, "field 'tv_honors_title'", TextView.class);
        target.tvSign = finder.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
        target.rl_no_perfect = finder.findRequiredViewAsType(source, R.id.rl_no_perfect, "field 'rl_no_perfect'", RelativeLayout.class);
        target.tv_personal_info = finder.findRequiredViewAsType(source, R.id.tv_personal_info, "field 'tv_personal_info'", TextView.class);
        target.ll_personal_info = finder.findRequiredViewAsType(source, R.id.ll_personal_info, "field 'll_personal_info'", LinearLayout.class);
        target.easyrectclerview_condition = finder.findRequiredViewAsType(source, R.id.easyrectclerview_condition, "field 'easyrectclerview_condition'", EasyRecyclerView.class);
        target.ll_condition = finder.findRequiredViewAsType(source, R.id.ll_condition, "field 'll_condition'", LinearLayout.class);
        target.ll_detail = finder.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
        target.ll_make_friend = finder.findRequiredViewAsType(source, R.id.ll_make_friend, "field 'll_make_friend'", LinearLayout.class);
        target.view_personal_info = finder.findRequiredViewAsType(source, R.id.view_personal_info, "field 'view_personal_info'", View.class);
        target.view_detail_info = finder.findRequiredViewAsType(source, R.id.view_detail_info, "field 'view_detail_info'", View.class);
        target.view_make_friend = finder.findRequiredViewAsType(source, R.id.view_make_friend, "field 'view_make_friend'", View.class);
        target.view_honor = finder.findRequiredViewAsType(source, R.id.view_honor, "field 'view_honor'", View.class);
        target.view_gift = finder.findRequiredViewAsType(source, R.id.view_gift, "field 'view_gift'", View.class);
        view = finder.findRequiredView(source, R.id.ll_label, "field 'll_label' and method 'onViewClicked'");
        target.ll_label = finder.castView(view, R.id.ll_label, "field 'll_label'", LinearLayout.class);
        llLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_add_label, "field 'llAddLabel' and method 'onViewClicked'");
        target.llAddLabel = finder.castView(view, R.id.ll_add_label, "field 'llAddLabel'", LinearLayout.class);
        llAddLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLabelText = finder.findRequiredViewAsType(source, R.id.tv_label_text, "field 'tvLabelText'", TextView.class);
        target.labelFlowLayout = finder.findRequiredViewAsType(source, R.id.label_flow_layout, "field 'labelFlowLayout'", TagFlowLayout.class);
        target.view_label = finder.findRequiredViewAsType(source, R.id.view_label, "field 'view_label'", View.class);
        // This view is bound only for its click. The fragment keeps no field for it, so nothing is
        // cast.
        view = finder.findRequiredView(source, R.id.rb_to_perfect, "method 'onViewClicked'");
        rbToPerfectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Drops the fragment's references to its views so the old view hierarchy is no longer
        // reachable through the fragment.
        target.easyrectclerview_info = null;
        target.easyrectclerview_detail = null;
        target.easyrectclerviewHonors = null;
        target.easyrectclerview_gift = null;
        target.layoutHonors = null;
        target.layout_gifts = null;
        target.tv_gift_title = null;
        target.tv_honors_title = null;
        target.tvSign = null;
        target.rl_no_perfect = null;
        target.tv_personal_info = null;
        target.ll_personal_info = null;
        target.easyrectclerview_condition = null;
        target.ll_condition = null;
        target.ll_detail = null;
        target.ll_make_friend = null;
        target.view_personal_info = null;
        target.view_detail_info = null;
        target.view_make_friend = null;
        target.view_honor = null;
        target.view_gift = null;
        target.ll_label = null;
        target.llAddLabel = null;
        target.tvLabelText = null;
        target.labelFlowLayout = null;
        target.view_label = null;

        // Clearing each listener drops the anonymous DebouncingOnClickListener, which holds
        // target, so the views stop referring back to the fragment.
        layoutHonorsView.setOnClickListener(null);
        layoutHonorsView = null;
        layoutGiftsView.setOnClickListener(null);
        layoutGiftsView = null;
        llLabelView.setOnClickListener(null);
        llLabelView = null;
        llAddLabelView.setOnClickListener(null);
        llAddLabelView = null;
        rbToPerfectView.setOnClickListener(null);
        rbToPerfectView = null;

        // Set last, after every release above. From here the fragment's view fields stay null
        // until a new binding is made.
        this.target = null;
    }
}
