/*
 * Binds eleven views of a MyPhotoActivity subclass to its fields and clears them on unbind(). It
 * sets no listeners, so clicks on views such as iv_back or iv_close are not routed by this class.
 * unbind() checks target, nulls each field, then nulls target, so it can run once and a second
 * call throws.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.MyPhotoActivity;

/**
 * Binds MyPhotoActivity's views for its _ViewBinder, and releases them on unbind().
 */
public class MyPhotoActivity_ViewBinding<T extends MyPhotoActivity> implements Unbinder {
    /**
     * The bound activity; non-null from construction until unbind().
     */
    protected T target;

    /**
     * Each lookup is required. A layout lacking any of the eleven IDs, or holding a view of
     * another class under one, makes construction throw with the quoted field name in the message.
     */
    public MyPhotoActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tv_centertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tv_centertitle'", TextView.class);
        // easyrecyclerview is typed as RecyclerView, so any RecyclerView subclass found under that
        // ID passes the cast.
        target.easyrecyclerview = finder.findRequiredViewAsType(source, R.id.easyrecyclerview, "field 'easyrecyclerview'", RecyclerView.class);
        target.rl_edit = finder.findRequiredViewAsType(source, R.id.rl_edit, "field 'rl_edit'", RelativeLayout.class);
        target.ll_addphone = finder.findRequiredViewAsType(source, R.id.ll_addphone, "field 'll_addphone'", LinearLayout.class);
        target.tvEdit = finder.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        target.tv_delete = finder.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        target.tv_move = finder.findRequiredViewAsType(source, R.id.tv_move, "field 'tv_move'", TextView.class);
        target.ll_hintcontent = finder.findRequiredViewAsType(source, R.id.ll_hintcontent, "field 'll_hintcontent'", LinearLayout.class);
        target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.ll_empty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second call, which would otherwise fail with a NullPointerException on
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tv_centertitle = null;
        target.easyrecyclerview = null;
        target.rl_edit = null;
        target.ll_addphone = null;
        target.tvEdit = null;
        target.tv_delete = null;
        target.tv_move = null;
        target.ll_hintcontent = null;
        target.iv_close = null;
        target.ll_empty = null;

        this.target = null;
    }
}
