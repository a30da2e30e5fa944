/*
 * The constructor looks up every view the activity uses in source through finder, puts each into
 * its field on target, and points the taps of rb_reloading, iv_back, ll_left, ll_right and
 * tv_to_check at target.onViewClicked; unbind() clears both. Binding and unbinding must pair one
 * to one: the binder keeps target and the five tapped views until unbind(), which throws when
 * called again. Because all five share one handler, onViewClicked must branch on the View passed
 * in.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.activity.OldAnchorCenterActivity;

/**
 * Binds OldAnchorCenterActivity's views for its _ViewBinder, sets the click listeners of 5 views,
 * and releases them on unbind().
 */
public class OldAnchorCenterActivityViewBinding<T extends OldAnchorCenterActivity> implements Unbinder {
    /**
     * Set once by the constructor; unbind() nulls it to mark the bindings cleared, which the check
     * there relies on.
     */
    protected T target;

    /**
     * This and the four fields below hold the tapped views so unbind() can remove their listeners;
     * they are set only in the constructor.
     */
    private View rbReloadingView;

    private View ivBackView;

    private View llLeftView;

    private View llRightView;

    private View tvToCheckView;

    /**
     * source is handed to finder with each id; a missing view or one of the wrong class throws at
     * once, naming the member from the quoted text.
     */
    public OldAnchorCenterActivityViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredView plus castView is used where the view needs both a field and a listener,
        // so the one lookup serves both.
        view = finder.findRequiredView(source, R.id.rb_reloading, "field 'rbReloading' and method 'onViewClicked'");
        target.rbReloading = finder.castView(view, R.id.rb_reloading, "field 'rbReloading'", RoundButton.class);
        rbReloadingView = view;
        // The anonymous listener keeps a reference to target; repeat taps in quick succession are
        // dropped before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlTitle = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Fields that take no tap are bound with a single findRequiredViewAsType call.
        target.ivError = finder.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
        target.tvError = finder.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
        target.rlErrorcontent = finder.findRequiredViewAsType(source, R.id.rl_errorcontent, "field 'rlErrorcontent'", RelativeLayout.class);
        target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        // Asked for as plain View, so any view type with this id passes the cast.
        target.view_top = finder.findRequiredViewAsType(source, R.id.view_top, "field 'view_top'", View.class);
        target.tvLeft = finder.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        // The id recyclerview binds to the field recyclerView; the quoted text uses the field
        // name.
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.tvAnchor = finder.findRequiredViewAsType(source, R.id.tv_anchor, "field 'tvAnchor'", TextView.class);
        target.tvMatch = finder.findRequiredViewAsType(source, R.id.tv_match, "field 'tvMatch'", TextView.class);
        target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.tvLeftCheck = finder.findRequiredViewAsType(source, R.id.tv_left_check, "field 'tvLeftCheck'", TextView.class);
        target.tvRightCheck = finder.findRequiredViewAsType(source, R.id.tv_right_check, "field 'tvRightCheck'", TextView.class);
        target.ll_content = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        view = finder.findRequiredView(source, R.id.ll_left, "field 'll_left' and method 'onViewClicked'");
        target.ll_left = finder.castView(view, R.id.ll_left, "field 'll_left'", LinearLayout.class);
        llLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_right, "field 'll_right' and method 'onViewClicked'");
        target.ll_right = finder.castView(view, R.id.ll_right, "field 'll_right'", LinearLayout.class);
        llRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = finder.findRequiredView(source, R.id.tv_to_check, "field 'tvToCheck' and method 'onViewClicked'");
        target.tvToCheck = finder.castView(view, R.id.tv_to_check, "field 'tvToCheck'", TextView.class);
        tvToCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llAnchor = finder.findRequiredViewAsType(source, R.id.ll_anchor, "field 'llAnchor'", LinearLayout.class);
        target.llMatch = finder.findRequiredViewAsType(source, R.id.ll_match, "field 'llMatch'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() throws here, before any field is touched, since target was nulled by
        // the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field the constructor set is cleared, so the activity holds no views once unbound.
        target.rbReloading = null;
        target.rlTitle = null;
        target.ivHead = null;
        target.ivBack = null;
        target.ivError = null;
        target.tvError = null;
        target.rlErrorcontent = null;
        target.tvNickname = null;
        target.view_top = null;
        target.tvLeft = null;
        target.tvRight = null;
        target.recyclerView = null;
        target.tvAnchor = null;
        target.tvMatch = null;
        target.tvHint = null;
        target.tvLeftCheck = null;
        target.tvRightCheck = null;
        target.ll_content = null;
        target.ll_left = null;
        target.ll_right = null;
        target.tvTitle = null;
        target.tvToCheck = null;
        target.llAnchor = null;
        target.llMatch = null;

        // The listeners still capture target; removing them stops the views from keeping the
        // activity reachable.
        rbReloadingView.setOnClickListener(null);
        rbReloadingView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llLeftView.setOnClickListener(null);
        llLeftView = null;
        llRightView.setOnClickListener(null);
        llRightView = null;
        tvToCheckView.setOnClickListener(null);
        tvToCheckView = null;

        // Nulled last, so a failure above leaves the binder still marked as bound.
        this.target = null;
    }
}
