/*
 * Fills fourteen view fields of the activity from source and routes clicks on five of them
 * (ivTopback, tvDelete, tvCancle, tvCommitdelete, rlAddgift) to the activity's single
 * onViewClicked, which gets the clicked view to tell which it was. A clickable view is found once,
 * cast into the activity's field, and also kept here so unbind can remove its listener. Unbind
 * nulls every field, takes off the five listeners and drops target; a second call throws
 * IllegalStateException.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.PersonalTailorGiftActivity;

/**
 * Binds PersonalTailorGiftActivity's views for its _ViewBinder, sets the click listeners of 5
 * views, and releases them on unbind().
 */
public class PersonalTailorGiftActivityBinding<T extends PersonalTailorGiftActivity> implements Unbinder {
    protected T target;

    /**
     * These five fields hold the clickable views so unbind can clear their listeners after the
     * activity's own fields are nulled.
     */
    private View ivTopbackView;

    private View tvDeleteView;

    private View tvCancleView;

    private View tvCommitdeleteView;

    private View rlAddgiftView;

    public PersonalTailorGiftActivityBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Where a view is both a field and a click target, one findRequiredView serves the cast,
        // the stored copy and the listener; the text names both field and method in the error if
        // the id is missing.
        view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
        // castView throws if the view is not an ImageView.
        target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
        ivTopbackView = view;
        // The listener captures target, so the activity stays reachable from this view until
        // unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Fields with no click method are found and cast in one call.
        target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
        target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
        view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
        target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        tvCancleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // No listener is set on cbSelectcount here; it is bound as a CheckBox field only.
        target.cbSelectcount = finder.findRequiredViewAsType(source, R.id.cb_selectcount, "field 'cbSelectcount'", CheckBox.class);
        target.tvSelectcount = finder.findRequiredViewAsType(source, R.id.tv_selectcount, "field 'tvSelectcount'", TextView.class);
        view = finder.findRequiredView(source, R.id.tv_commitdelete, "field 'tvCommitdelete' and method 'onViewClicked'");
        target.tvCommitdelete = finder.castView(view, R.id.tv_commitdelete, "field 'tvCommitdelete'", TextView.class);
        tvCommitdeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlDeletestate = finder.findRequiredViewAsType(source, R.id.rl_deletestate, "field 'rlDeletestate'", RelativeLayout.class);
        view = finder.findRequiredView(source, R.id.rl_addgift, "field 'rlAddgift' and method 'onViewClicked'");
        target.rlAddgift = finder.castView(view, R.id.rl_addgift, "field 'rlAddgift'", RelativeLayout.class);
        rlAddgiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last four lookups bind fields only; any id missing from the layout throws while the
        // constructor runs.
        target.giftrecycleyview = finder.findRequiredViewAsType(source, R.id.giftrecycleyview, "field 'giftrecycleyview'", EasyRecyclerView.class);
        target.llGiftlist = finder.findRequiredViewAsType(source, R.id.ll_giftlist, "field 'llGiftlist'", LinearLayout.class);
        target.ivGiftexplain = finder.findRequiredViewAsType(source, R.id.iv_giftexplain, "field 'ivGiftexplain'", ImageView.class);
        target.rlAddtailorgift = finder.findRequiredViewAsType(source, R.id.rl_addtailorgift, "field 'rlAddtailorgift'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Fields are cleared first; the clickable views are still reachable through the copies
        // held here.
        target.ivTopback = null;
        target.tvDelete = null;
        target.tvCentertitle = null;
        target.rlTitlebar = null;
        target.tvCancle = null;
        target.cbSelectcount = null;
        target.tvSelectcount = null;
        target.tvCommitdelete = null;
        target.rlDeletestate = null;
        target.rlAddgift = null;
        target.giftrecycleyview = null;
        target.llGiftlist = null;
        target.ivGiftexplain = null;
        target.rlAddtailorgift = null;

        // Each listener is removed before its copy is dropped, so the views no longer call into
        // the activity.
        ivTopbackView.setOnClickListener(null);
        ivTopbackView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
        tvCancleView.setOnClickListener(null);
        tvCancleView = null;
        tvCommitdeleteView.setOnClickListener(null);
        tvCommitdeleteView = null;
        rlAddgiftView.setOnClickListener(null);
        rlAddgiftView = null;

        // A null target marks this binding as spent, which the check at the top of unbind relies
        // on.
        this.target = null;
    }
}
