/*
 * The constructor binds seven required views of VideoPlayer2 from source into its fields. For
 * ib_topback, ib_topmore and iv_start it also keeps the untyped view and attaches a debounced
 * listener that forwards to onViewClicked. unbind() nulls the fields, detaches those listeners and
 * then drops the activity, once per binding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.activity.VideoPlayer2;

/**
 * Binds VideoPlayer2's views for its _ViewBinder, sets the click listeners of 3 views, and
 * releases them on unbind().
 */
public class VideoPlayer2Unbinder<T extends VideoPlayer2> implements Unbinder {
    protected T target;

    /**
     * Remembered so unbind() can detach the listener; ibTopmoreView and ivStartView serve the same
     * purpose.
     */
    private View ibTopbackView;

    private View ibTopmoreView;

    private View ivStartView;

    public VideoPlayer2Unbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Clickable views are found untyped and cast afterwards, because the untyped reference
        // receives the listener and is stored for unbind().
        view = finder.findRequiredView(source, R.id.ib_topback, "field 'ibTopback' and method 'onViewClicked'");
        target.ibTopback = finder.castView(view, R.id.ib_topback, "field 'ibTopback'", ImageView.class);
        ibTopbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The three buttons share onViewClicked, which tells them apart by the view passed
                // in.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ib_topmore, "field 'ibTopmore' and method 'onViewClicked'");
        target.ibTopmore = finder.castView(view, R.id.ib_topmore, "field 'ibTopmore'", ImageView.class);
        ibTopmoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The plain fields are bound between the clickable ones. Each lookup stands alone, so
        // their order does not change the result.
        target.mVideoView = finder.findRequiredViewAsType(source, R.id.videoview, "field 'mVideoView'", VideoView.class);
        target.Progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'Progress'", ProgressBar.class);
        view = finder.findRequiredView(source, R.id.iv_start, "field 'ivStart' and method 'onViewClicked'");
        target.ivStart = finder.castView(view, R.id.iv_start, "field 'ivStart'", ImageView.class);
        ivStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvcache = finder.findRequiredViewAsType(source, R.id.tvcache, "field 'tvcache'", TextView.class);
        target.coverImage = finder.findRequiredViewAsType(source, R.id.coverImage, "field 'coverImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind() fails here, because the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ibTopback = null;
        target.ibTopmore = null;
        target.mVideoView = null;
        target.Progress = null;
        target.ivStart = null;
        target.tvcache = null;
        target.coverImage = null;

        // Each listener captures the activity, so removing it keeps the views from holding on to
        // the activity after unbind().
        ibTopbackView.setOnClickListener(null);
        ibTopbackView = null;
        ibTopmoreView.setOnClickListener(null);
        ibTopmoreView = null;
        ivStartView.setOnClickListener(null);
        ivStartView = null;

        this.target = null;
    }
}
