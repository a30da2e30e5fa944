/*
 * Binds nineteen required views of the share dialog when constructed. Nine RelativeLayouts also
 * get a debouncing click listener that passes the tapped view to the dialog's onViewClicked; the
 * other ten are only assigned. The nine clickable views are also kept in this class's own fields,
 * so unbind can detach their listeners after nulling every dialog field. Construction and unbind
 * pair up once per binding, and a second unbind throws.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.share.TrendShareNewBottomDialog;

/**
 * Binds TrendShareNewBottomDialog's views for its _ViewBinder, sets the click listeners of 9
 * views, and releases them on unbind().
 */
public class TrendShareDialogUnbinder<T extends TrendShareNewBottomDialog> implements Unbinder {
    /**
     * Held until unbind; null marks the binding as already cleared.
     */
    protected T target;

    /**
     * The raw view behind mRlWechat, kept so unbind can remove its listener after the dialog's
     * field is nulled.
     */
    private View mRlWechatView;

    /**
     * Like mRlWechatView, each of these fields holds one clickable view for listener removal.
     */
    private View layoutBoredView;

    private View layoutJubaoView;

    private View layoutDeleteView;

    private View layoutJubao2View;

    private View layoutDelete2View;

    private View mRlQQView;

    private View mRlQzoneView;

    private View mRlWeixinCircleView;

    public TrendShareDialogUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        // Reused for each clickable view: found, cast into the dialog field, remembered here, then
        // given its listener.
        View view;
        // The description names both the field and the method, so a missing id's error says which
        // binding failed.
        view = finder.findRequiredView(source, R.id.mRlWechat, "field 'mRlWechat' and method 'onViewClicked'");
        // castView checks that the found view is a RelativeLayout and fails with the field name
        // otherwise.
        target.mRlWechat = finder.castView(view, R.id.mRlWechat, "field 'mRlWechat'", RelativeLayout.class);
        mRlWechatView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All nine listeners call the same method, so onViewClicked must tell them apart
                // by the view passed, such as its id.
                target.onViewClicked(p0);
            }
        });
        // These seven image views are bound for the dialog to use, with no listener of their own.
        target.shareQq = finder.findRequiredViewAsType(source, R.id.share_qq, "field 'shareQq'", ImageView.class);
        target.shareQzone = finder.findRequiredViewAsType(source, R.id.share_qzone, "field 'shareQzone'", ImageView.class);
        target.shareWx = finder.findRequiredViewAsType(source, R.id.share_wx, "field 'shareWx'", ImageView.class);
        target.shareWxTimeline = finder.findRequiredViewAsType(source, R.id.share_wx_timeline, "field 'shareWxTimeline'", ImageView.class);
        target.ivBored = finder.findRequiredViewAsType(source, R.id.iv_bored, "field 'ivBored'", ImageView.class);
        target.ivJubao = finder.findRequiredViewAsType(source, R.id.iv_jubao, "field 'ivJubao'", ImageView.class);
        target.ivDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        // The same four-step pattern repeats for the bored, report and delete rows. layoutJubao2
        // and layoutDelete2 have their own ids and are bound and listened to independently of
        // layoutJubao and layoutDelete.
        view = finder.findRequiredView(source, R.id.layout_bored, "field 'layoutBored' and method 'onViewClicked'");
        target.layoutBored = finder.castView(view, R.id.layout_bored, "field 'layoutBored'", RelativeLayout.class);
        layoutBoredView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_jubao, "field 'layoutJubao' and method 'onViewClicked'");
        target.layoutJubao = finder.castView(view, R.id.layout_jubao, "field 'layoutJubao'", RelativeLayout.class);
        layoutJubaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_delete, "field 'layoutDelete' and method 'onViewClicked'");
        target.layoutDelete = finder.castView(view, R.id.layout_delete, "field 'layoutDelete'", RelativeLayout.class);
        layoutDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_jubao2, "field 'layoutJubao2' and method 'onViewClicked'");
        target.layoutJubao2 = finder.castView(view, R.id.layout_jubao2, "field 'layoutJubao2'", RelativeLayout.class);
        layoutJubao2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_delete2, "field 'layoutDelete2' and method 'onViewClicked'");
        target.layoutDelete2 = finder.castView(view, R.id.layout_delete2, "field 'layoutDelete2'", RelativeLayout.class);
        layoutDelete2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mRlQQ, "field 'mRlQQ' and method 'onViewClicked'");
        target.mRlQQ = finder.castView(view, R.id.mRlQQ, "field 'mRlQQ'", RelativeLayout.class);
        mRlQQView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mRlQzone, "field 'mRlQzone' and method 'onViewClicked'");
        target.mRlQzone = finder.castView(view, R.id.mRlQzone, "field 'mRlQzone'", RelativeLayout.class);
        mRlQzoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mRlWeixinCircle, "field 'mRlWeixinCircle' and method 'onViewClicked'");
        target.mRlWeixinCircle = finder.castView(view, R.id.mRlWeixinCircle, "field 'mRlWeixinCircle'", RelativeLayout.class);
        mRlWeixinCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three containers are bound last and without listeners.
        target.layoutShare = finder.findRequiredViewAsType(source, R.id.layout_share, "field 'layoutShare'", LinearLayout.class);
        target.ll_top1 = finder.findRequiredViewAsType(source, R.id.ll_top1, "field 'll_top1'", LinearLayout.class);
        target.ll_top2 = finder.findRequiredViewAsType(source, R.id.ll_top2, "field 'll_top2'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Without this guard, a second call would reach the already-null view fields below and
        // throw a NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The dialog's fields are cleared first, so the dialog no longer reaches the views after
        // unbind.
        target.mRlWechat = null;
        target.shareQq = null;
        target.shareQzone = null;
        target.shareWx = null;
        target.shareWxTimeline = null;
        target.ivBored = null;
        target.ivJubao = null;
        target.ivDelete = null;
        target.layoutBored = null;
        target.layoutJubao = null;
        target.layoutDelete = null;
        target.layoutJubao2 = null;
        target.layoutDelete2 = null;
        target.mRlQQ = null;
        target.mRlQzone = null;
        target.mRlWeixinCircle = null;
        target.layoutShare = null;
        target.ll_top1 = null;
        target.ll_top2 = null;

        // Each listener is removed before its view reference is dropped, because the anonymous
        // listener holds the dialog as target.
        mRlWechatView.setOnClickListener(null);
        mRlWechatView = null;
        layoutBoredView.setOnClickListener(null);
        layoutBoredView = null;
        layoutJubaoView.setOnClickListener(null);
        layoutJubaoView = null;
        layoutDeleteView.setOnClickListener(null);
        layoutDeleteView = null;
        layoutJubao2View.setOnClickListener(null);
        layoutJubao2View = null;
        layoutDelete2View.setOnClickListener(null);
        layoutDelete2View = null;
        mRlQQView.setOnClickListener(null);
        mRlQQView = null;
        mRlQzoneView.setOnClickListener(null);
        mRlQzoneView = null;
        mRlWeixinCircleView.setOnClickListener(null);
        mRlWeixinCircleView = null;

        // Cleared last; its null marks this binding as done.
        this.target = null;
    }
}
