/*
 * The constructor finds eight required views in source and stores them in the fragment's fields.
 * For record_preview, ib_topback and ib_topmore it also keeps the untyped view and gives it a
 * debounced listener that calls the fragment's onViewClicked. unbind() nulls the fields, removes
 * those three listeners and then drops the fragment; it can run once per binding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.VideoFragment;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Binds VideoFragment's views for its _ViewBinder, sets the click listeners of 3 views, and
 * releases them on unbind().
 */
public class VideoFragmentViewBinding<T extends VideoFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind() can take the listener off this view; the two fields below serve the
     * same purpose.
     */
    private View recordPreviewView;

    private View ibTopbackView;

    private View ibTopmoreView;

    public VideoFragmentViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.cover = finder.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
        target.videoView = finder.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);
        target.mProgressTime = finder.findRequiredViewAsType(source, R.id.progress_time, "field 'mProgressTime'", TextView.class);
        target.mSeekBar = finder.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
        target.rlPlayRoot = finder.findRequiredViewAsType(source, R.id.rl_play_root, "field 'rlPlayRoot'", RelativeLayout.class);
        // The view is fetched untyped and then cast, because the untyped reference is the one that
        // gets the listener and is remembered for unbind().
        view = finder.findRequiredView(source, R.id.record_preview, "field 'recordPreview' and method 'onViewClicked'");
        target.recordPreview = finder.castView(view, R.id.record_preview, "field 'recordPreview'", ImageView.class);
        recordPreviewView = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the previous one
        // has cleared on the main thread, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three views share onViewClicked, which must tell them apart by the clicked
                // view p0.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ib_topback, "field 'ibTopback' and method 'onViewClicked'");
        target.ibTopback = finder.castView(view, R.id.ib_topback, "field 'ibTopback'", ImageView.class);
        ibTopbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind() again throws, because the first call cleared target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cover = null;
        target.videoView = null;
        target.mProgressTime = null;
        target.mSeekBar = null;
        target.rlPlayRoot = null;
        target.recordPreview = null;
        target.ibTopback = null;
        target.ibTopmore = null;

        // The listeners hold the fragment, so they are removed here; otherwise the views would
        // keep the fragment reachable after unbind().
        recordPreviewView.setOnClickListener(null);
        recordPreviewView = null;
        ibTopbackView.setOnClickListener(null);
        ibTopbackView = null;
        ibTopmoreView.setOnClickListener(null);
        ibTopmoreView = null;

        this.target = null;
    }
}
