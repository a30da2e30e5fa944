/*
 * Binds nineteen views of RealPersonVerifyActivity's layout into its fields, including custom
 * widgets such as C2RoundAngleImageView, RoundButton, AlxUrlTextView and ObservableScrollView.
 * Taps on five of these views go to the activity's onViewClicked. Clickable views are looked up as
 * plain Views, cast into their fields and also kept in private fields, so that unbind() can remove
 * their listeners. unbind() nulls all nineteen fields, removes the five listeners and then clears
 * target, so a second call throws IllegalStateException.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.activity.RealPersonVerifyActivity;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.home.ui.widget.C2RoundAngleImageView;
import com.mm.michat.home.ui.widget.ObservableScrollView;

/**
 * Binds RealPersonVerifyActivity's views for its _ViewBinder, sets the click listeners of 5 views,
 * and releases them on unbind().
 */
public class RealPersonVerifyActivityBinding<T extends RealPersonVerifyActivity> implements Unbinder {
    /**
     * The listeners capture the constructor's target parameter rather than reading this field.
     * Nulling this field alone would leave clicks working, so unbind() removes the listeners too.
     */
    protected T target;

    private View ivHeadphoView;

    private View rbLianxikefuView;

    /**
     * Holds the rb_commit view, which the activity stores as rbCommitverify; the names differ but
     * it is the same view.
     */
    private View rbCommitView;

    private View ivAuthView;

    private View roundAuthView;

    public RealPersonVerifyActivityBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // If iv_headpho is missing, IllegalStateException is thrown here, before any other field
        // is set. castView also throws if the view is not a C2RoundAngleImageView.
        view = finder.findRequiredView(source, R.id.iv_headpho, "field 'ivHeadpho' and method 'onViewClicked'");
        target.ivHeadpho = finder.castView(view, R.id.iv_headpho, "field 'ivHeadpho'", C2RoundAngleImageView.class);
        ivHeadphoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners call onViewClicked with the tapped view, and that view is the
                // only thing telling the activity which one was pressed.
                target.onViewClicked(p0);
            }
        });
        target.tvChangeheadpho = finder.findRequiredViewAsType(source, R.id.tv_changeheadpho, "field 'tvChangeheadpho'", TextView.class);
        target.ivVerifypho = finder.findRequiredViewAsType(source, R.id.iv_verifypho, "field 'ivVerifypho'", ImageView.class);
        target.ivVerifyphowatermark = finder.findRequiredViewAsType(source, R.id.iv_verifyphowatermark, "field 'ivVerifyphowatermark'", ImageView.class);
        target.tvChangeverifypho = finder.findRequiredViewAsType(source, R.id.tv_changeverifypho, "field 'tvChangeverifypho'", TextView.class);
        target.ivVerifystatus = finder.findRequiredViewAsType(source, R.id.iv_verifystatus, "field 'ivVerifystatus'", ImageView.class);
        target.tvVerifystatus = finder.findRequiredViewAsType(source, R.id.tv_verifystatus, "field 'tvVerifystatus'", TextView.class);
        // Bound as AlxUrlTextView, so the layout's view must be of that type or the cast throws.
        target.tvVerifystatushint = finder.findRequiredViewAsType(source, R.id.tv_verifystatushint, "field 'tvVerifystatushint'", AlxUrlTextView.class);
        view = finder.findRequiredView(source, R.id.rb_lianxikefu, "field 'rbLianxikefu' and method 'onViewClicked'");
        target.rbLianxikefu = finder.castView(view, R.id.rb_lianxikefu, "field 'rbLianxikefu'", RoundButton.class);
        rbLianxikefuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rb_commit, "field 'rbCommitverify' and method 'onViewClicked'");
        // The rb_commit view is cast to TextView, while the other clickable buttons here are cast
        // to RoundButton.
        target.rbCommitverify = finder.castView(view, R.id.rb_commit, "field 'rbCommitverify'", TextView.class);
        rbCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
        target.llBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.addStatuslayout = finder.findRequiredViewAsType(source, R.id.addstatuslayout, "field 'addStatuslayout'", RelativeLayout.class);
        target.ivAnchorwarnimg = finder.findRequiredViewAsType(source, R.id.iv_anchorwarnimg, "field 'ivAnchorwarnimg'", ImageView.class);
        view = finder.findRequiredView(source, R.id.iv_auth, "field 'iv_auth' and method 'onViewClicked'");
        target.iv_auth = finder.castView(view, R.id.iv_auth, "field 'iv_auth'", C2RoundAngleImageView.class);
        ivAuthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_auth_play gets no listener here; only iv_auth and round_auth next to it do.
        target.iv_auth_play = finder.findRequiredViewAsType(source, R.id.iv_auth_play, "field 'iv_auth_play'", ImageView.class);
        view = finder.findRequiredView(source, R.id.round_auth, "field 'round_auth' and method 'onViewClicked'");
        target.round_auth = finder.castView(view, R.id.round_auth, "field 'round_auth'", RoundButton.class);
        roundAuthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rbAffirm and osvContent are bound without listeners, so unbind() only nulls them.
        target.rbAffirm = finder.findRequiredViewAsType(source, R.id.rb_affirm, "field 'rbAffirm'", RoundButton.class);
        target.osvContent = finder.findRequiredViewAsType(source, R.id.osv_content, "field 'osvContent'", ObservableScrollView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivHeadpho = null;
        target.tvChangeheadpho = null;
        target.ivVerifypho = null;
        target.ivVerifyphowatermark = null;
        target.tvChangeverifypho = null;
        target.ivVerifystatus = null;
        target.tvVerifystatus = null;
        target.tvVerifystatushint = null;
        target.rbLianxikefu = null;
        target.rbCommitverify = null;
        target.content = null;
        target.llBottom = null;
        target.addStatuslayout = null;
        target.ivAnchorwarnimg = null;
        target.iv_auth = null;
        target.iv_auth_play = null;
        target.round_auth = null;
        target.rbAffirm = null;
        target.osvContent = null;

        // Five listeners are removed against nineteen fields, since only the views kept above had
        // listeners. Removing them releases each listener's hold on target.
        ivHeadphoView.setOnClickListener(null);
        ivHeadphoView = null;
        rbLianxikefuView.setOnClickListener(null);
        rbLianxikefuView = null;
        rbCommitView.setOnClickListener(null);
        rbCommitView = null;
        ivAuthView.setOnClickListener(null);
        ivAuthView = null;
        roundAuthView.setOnClickListener(null);
        roundAuthView = null;

        // Cleared last; the check at the top of unbind() reads this null on a repeat call.
        this.target = null;
    }
}
