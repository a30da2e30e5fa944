/*
 * The constructor binds VideoPlayer3's required trendvideo_view and iv_back views into its fields
 * and keeps the activity. unbind() nulls both fields and then the reference, so a second call
 * throws. No listeners are set here, so there is nothing to detach.
 */
package unnamed;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.activity.VideoPlayer3;
import com.mm.michat.videoplayer.view.ShanaiShortVideoView;

/**
 * Binds VideoPlayer3's views for its _ViewBinder, and releases them on unbind().
 */
public class VideoPlayer3Unbinder<T extends VideoPlayer3> implements Unbinder {
    protected T target;

    public VideoPlayer3Unbinder(final T target, Finder finder, Object source) {
        this.target = target;
        // The trendvideo_view in the layout must be a ShanaiShortVideoView, or the lookup fails.
        target.mVideoView = finder.findRequiredViewAsType(source, R.id.trendvideo_view, "field 'mVideoView'", ShanaiShortVideoView.class);
        target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mVideoView = null;
        target.ivBack = null;

        this.target = null;
    }
}
