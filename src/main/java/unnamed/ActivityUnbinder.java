/*
 * Connects the views of one of three screens to that screen's fields and click handlers, and later
 * disconnects them. Each constructor serves one screen type: it looks up each view by resource id
 * in source through the ButterKnife Finder, stores it in the screen's field, and for clickable
 * views also keeps the view in a field here so unbind() can take the listener off again. Only the
 * field for the bound screen is set, so unbind() clears just that screen's part, and it may run
 * once: a second call finds all three targets null and throws.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.collect.activity.PublishMarriageSevActivity;
import com.mm.michat.personal.ui.activity.SystemSettingMessageActivity;
import com.mm.michat.personal.ui.activity.TrendsActivity;
import com.mm.michat.zego.widgets.checkbox.SmoothHookCheckBox;

/**
 * Binds the views of PublishMarriageSevActivity, TrendsActivity or SystemSettingMessageActivity
 * for their _ViewBinders (one constructor per screen), and releases them on unbind().
 */
public class ActivityUnbinder<T> implements Unbinder {
    /**
     * The screen bound by the first constructor. It and the three View fields after it are set
     * together and cleared together in unbind(), so they are non-null only while that screen is
     * bound.
     */
    private PublishMarriageSevActivity publishMarriageSevActivity;
    private View llCheckBoxView;
    private View tvNextView;
    private View tvPreView;
    private TrendsActivity trendsActivity;
    /**
     * The screen bound by the third constructor. The three View fields after it hold that screen's
     * clickable rows for unbind(), under the same rule.
     */
    private SystemSettingMessageActivity systemSettingMessageActivity;
    private View llUpdateView;
    private View stvChoosetimeView;
    private View txtSayhelloSetView;

    /**
     * Each required lookup throws when the layout lacks the id, and the quoted text names the
     * field or method in that error. The screen's layout must therefore hold every id used here.
     */
    public ActivityUnbinder(final PublishMarriageSevActivity target, Finder finder, Object source) {
        this.publishMarriageSevActivity = target;

        View view;
        target.recycle_view = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", EasyRecyclerView.class);
        target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.check_box = finder.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", SmoothHookCheckBox.class);
        // A view that is both a field and a click target is found once with findRequiredView and
        // then cast to its field type. That way the same View object gets the listener and is kept
        // for unbind().
        view = finder.findRequiredView(source, R.id.ll_check_box, "field 'll_check_box' and method 'onViewClick'");
        target.ll_check_box = finder.castView(view, R.id.ll_check_box, "field 'll_check_box'", LinearLayout.class);
        llCheckBoxView = view;
        // ButterKnife's debouncing listener lets one click through and drops further ones until it
        // re-enables itself on a later main-thread post, so a quick double tap reaches the screen
        // once. All three buttons call the same onViewClick with the clicked View.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClick'");
        target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // tv_pre has no field on the screen, only the click handler. It is kept here just so
        // unbind() can remove its listener.
        view = finder.findRequiredView(source, R.id.tv_pre, "method 'onViewClick'");
        tvPreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    /**
     * This screen gets fields only and no click handlers, so nothing is kept here apart from the
     * target. unbind() just nulls the four fields.
     */
    public ActivityUnbinder(final TrendsActivity target, Finder finder, Object source) {
        this.trendsActivity = target;
        target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
        target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
        target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.easyrecyclerview = finder.findRequiredViewAsType(source, R.id.easyrecyclerview, "field 'easyrecyclerview'", EasyRecyclerView.class);
    }

    /**
     * Plain fields and the three clickable rows (ll_update, stv_choosetime, txt_sayhello_set) are
     * bound in layout order. All three rows go to the same onViewClicked method with the clicked
     * View.
     */
    public ActivityUnbinder(final SystemSettingMessageActivity target, Finder finder, Object source) {
        this.systemSettingMessageActivity = target;

        View view;
        target.sbNewmsgvoice = finder.findRequiredViewAsType(source, R.id.sb_newmsgvoice, "field 'sbNewmsgvoice'", SwitchButton.class);
        target.sbNewmsgshake = finder.findRequiredViewAsType(source, R.id.sb_newmsgshake, "field 'sbNewmsgshake'", SwitchButton.class);
        target.sbNewcallvoice = finder.findRequiredViewAsType(source, R.id.sb_newcallvoice, "field 'sbNewcallvoice'", SwitchButton.class);
        target.sbNewcallshake = finder.findRequiredViewAsType(source, R.id.sb_newcallshake, "field 'sbNewcallshake'", SwitchButton.class);
        target.disturbenable = finder.findRequiredViewAsType(source, R.id.disturbenable, "field 'disturbenable'", SwitchButton.class);
        target.sbShowMessageDetails = finder.findRequiredViewAsType(source, R.id.sb_show_message_details, "field 'sbShowMessageDetails'", SwitchButton.class);
        target.llMiandarao = finder.findRequiredViewAsType(source, R.id.ll_miandarao, "field 'llMiandarao'", LinearLayout.class);
        target.progress_effect = finder.findRequiredViewAsType(source, R.id.progress_effect, "field 'progress_effect'", ProgressBar.class);
        view = finder.findRequiredView(source, R.id.ll_update, "field 'll_update' and method 'onViewClicked'");
        target.ll_update = finder.castView(view, R.id.ll_update, "field 'll_update'", LinearLayout.class);
        llUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_effect_progress = finder.findRequiredViewAsType(source, R.id.tv_effect_progress, "field 'tv_effect_progress'", TextView.class);
        target.sbFllowerhint = finder.findRequiredViewAsType(source, R.id.sb_fllowerhint, "field 'sbFllowerhint'", SwitchButton.class);
        view = finder.findRequiredView(source, R.id.stv_choosetime, "field 'stvChoosetime' and method 'onViewClicked'");
        target.stvChoosetime = finder.castView(view, R.id.stv_choosetime, "field 'stvChoosetime'", SuperTextView.class);
        stvChoosetimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llfollowhint = finder.findRequiredViewAsType(source, R.id.llfollowhint, "field 'llfollowhint'", LinearLayout.class);
        view = finder.findRequiredView(source, R.id.txt_sayhello_set, "field 'txtSayhelloSet' and method 'onViewClicked'");
        target.txtSayhelloSet = finder.castView(view, R.id.txt_sayhello_set, "field 'txtSayhelloSet'", SuperTextView.class);
        txtSayhelloSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sbSayhelloSet = finder.findRequiredViewAsType(source, R.id.sb_sayhello_set, "field 'sbSayhelloSet'", SwitchButton.class);
        target.llDisturbenable = finder.findRequiredViewAsType(source, R.id.ll_disturbenable, "field 'llDisturbenable'", LinearLayout.class);
        target.layoutSetSayhelloPage = finder.findRequiredViewAsType(source, R.id.layout_set_sayhello_page, "field 'layoutSetSayhelloPage'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Each constructor sets exactly one target, so all three being null means unbind() already
        // ran. A second call throws instead of passing silently.
        if (publishMarriageSevActivity == null && trendsActivity == null && systemSettingMessageActivity == null) throw new IllegalStateException("Bindings already cleared.");
        if (publishMarriageSevActivity != null) {
            PublishMarriageSevActivity target = publishMarriageSevActivity;
            target.recycle_view = null;
            target.iv_head = null;
            target.tv_name = null;
            target.check_box = null;
            target.ll_check_box = null;
            target.tv_next = null;
            // The listeners capture target, so taking them off the views stops the views from
            // keeping the screen reachable. Nulling the view fields leaves this object holding no
            // view after unbind().
            llCheckBoxView.setOnClickListener(null);
            llCheckBoxView = null;
            tvNextView.setOnClickListener(null);
            tvNextView = null;
            tvPreView.setOnClickListener(null);
            tvPreView = null;
            // Nulling the target last marks this screen as unbound for the check at the top.
            publishMarriageSevActivity = null;
        }
        if (trendsActivity != null) {
            TrendsActivity target = trendsActivity;
            target.ivTopback = null;
            target.tvCentertitle = null;
            target.ivRight = null;
            target.easyrecyclerview = null;
            trendsActivity = null;
        }
        if (systemSettingMessageActivity != null) {
            SystemSettingMessageActivity target = systemSettingMessageActivity;
            target.sbNewmsgvoice = null;
            target.sbNewmsgshake = null;
            target.sbNewcallvoice = null;
            target.sbNewcallshake = null;
            target.disturbenable = null;
            target.sbShowMessageDetails = null;
            target.llMiandarao = null;
            target.progress_effect = null;
            target.ll_update = null;
            target.tv_effect_progress = null;
            target.sbFllowerhint = null;
            target.stvChoosetime = null;
            target.llfollowhint = null;
            target.txtSayhelloSet = null;
            target.sbSayhelloSet = null;
            target.llDisturbenable = null;
            target.layoutSetSayhelloPage = null;
            // As in the first block, the listeners come off the kept rows before the references
            // are dropped. These view fields are used without a null check; that holds because
            // they are set in the same constructor as systemSettingMessageActivity.
            llUpdateView.setOnClickListener(null);
            llUpdateView = null;
            stvChoosetimeView.setOnClickListener(null);
            stvChoosetimeView = null;
            txtSayhelloSetView.setOnClickListener(null);
            txtSayhelloSetView = null;
            systemSettingMessageActivity = null;
        }
    }
}
