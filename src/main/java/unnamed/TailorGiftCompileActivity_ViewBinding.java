/*
 * The constructor finds ten required views in source through the Finder, stores them on the
 * activity, and gives seven of them a debouncing click listener that passes the clicked view to
 * target.onViewClicked, so a single handler can tell which one fired. unbind() nulls the ten
 * fields, removes the seven listeners and drops the target; it may run once only.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.TailorGiftCompileActivity;

/**
 * Binds TailorGiftCompileActivity's views for its _ViewBinder, sets the click listeners of 7
 * views, and releases them on unbind().
 */
public class TailorGiftCompileActivity_ViewBinding<T extends TailorGiftCompileActivity> implements Unbinder {
    /**
     * Non-null between construction and unbind(); unbind() reads it to reach the fields and throws
     * once it is null.
     */
    protected T target;

    /**
     * Each of these View fields keeps a clickable view so unbind() can take its listener off; the
     * listeners capture target, so a view still holding one would keep the activity reachable.
     */
    private View ivTopbackView;

    private View tvRightView;

    private View addgiftpicView;

    private View llGiftbackgroudView;

    private View ivCleangiftnameView;

    private View llGiftpriceView;

    private View tvGiftpriceView;

    public TailorGiftCompileActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Reused for every clickable view: findRequiredView gives the plain View for the listener
        // and castView gives the typed field, so one lookup covers both.
        View view;
        view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
        target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
        ivTopbackView = view;
        // The debouncing listener drops a click that arrives right after another, so a quick
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the view that was clicked, here iv_topback.
                target.onViewClicked(p0);
            }
        });
        // Views without a handler are fetched and cast in one step.
        target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.addgiftpic, "field 'addgiftpic' and method 'onViewClicked'");
        target.addgiftpic = finder.castView(view, R.id.addgiftpic, "field 'addgiftpic'", ImageView.class);
        addgiftpicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_giftbackgroud, "field 'llGiftbackgroud' and method 'onViewClicked'");
        target.llGiftbackgroud = finder.castView(view, R.id.ll_giftbackgroud, "field 'llGiftbackgroud'", LinearLayout.class);
        llGiftbackgroudView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivGiftpic = finder.findRequiredViewAsType(source, R.id.iv_giftpic, "field 'ivGiftpic'", ImageView.class);
        target.etGiftname = finder.findRequiredViewAsType(source, R.id.et_giftname, "field 'etGiftname'", EditText.class);
        view = finder.findRequiredView(source, R.id.iv_cleangiftname, "field 'ivCleangiftname' and method 'onViewClicked'");
        target.ivCleangiftname = finder.castView(view, R.id.iv_cleangiftname, "field 'ivCleangiftname'", ImageView.class);
        ivCleangiftnameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_giftprice, "field 'llGiftprice' and method 'onViewClicked'");
        target.llGiftprice = finder.castView(view, R.id.ll_giftprice, "field 'llGiftprice'", LinearLayout.class);
        llGiftpriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both llGiftprice and tvGiftprice route to onViewClicked, each handing over its own view.
        view = finder.findRequiredView(source, R.id.tv_giftprice, "field 'tvGiftprice' and method 'onViewClicked'");
        target.tvGiftprice = finder.castView(view, R.id.tv_giftprice, "field 'tvGiftprice'", TextView.class);
        tvGiftpriceView = view;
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
        // A second unbind() throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the views be collected with the layout even while the activity
        // object lives on.
        target.ivTopback = null;
        target.tvCentertitle = null;
        target.tvRight = null;
        target.addgiftpic = null;
        target.llGiftbackgroud = null;
        target.ivGiftpic = null;
        target.etGiftname = null;
        target.ivCleangiftname = null;
        target.llGiftprice = null;
        target.tvGiftprice = null;

        // Each listener is removed before its view reference is dropped; nulling the reference
        // first would leave no way to reach the view.
        ivTopbackView.setOnClickListener(null);
        ivTopbackView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        addgiftpicView.setOnClickListener(null);
        addgiftpicView = null;
        llGiftbackgroudView.setOnClickListener(null);
        llGiftbackgroudView = null;
        ivCleangiftnameView.setOnClickListener(null);
        ivCleangiftnameView = null;
        llGiftpriceView.setOnClickListener(null);
        llGiftpriceView = null;
        tvGiftpriceView.setOnClickListener(null);
        tvGiftpriceView = null;

        // Last step; from here on the binder holds nothing.
        this.target = null;
    }
}
