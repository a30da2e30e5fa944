/*
 * Binds the views of a LiveEndActivity layout to the activity's fields and routes taps on three of
 * them to its onViewClicked, which tells them apart by the view passed in. The constructor looks
 * each view up by id through the Finder. It also keeps the three clickable views, so unbind can
 * detach their listeners after clearing the activity's fields. A null target marks a binder
 * already unbound, so a second unbind throws.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.liveroom.ui.LiveEndActivity;

public class LiveEndActivityBinder<T extends LiveEndActivity> implements Unbinder {
    public T target;
    private View followView;
    private View mainPageView;
    private View liveListView;

    /**
     * Each required lookup fails when the id is missing or the view has another class, and the
     * quoted description only feeds that error message. Ids and widget types here must therefore
     * match the layout.
     */
    public LiveEndActivityBinder(final T t, Finder finder, Object source) {
        this.target = t;
        t.ivHeadbg = (ImageView) finder.findRequiredViewAsType(source, R.id.iv_headbg, "field 'ivHeadbg'", ImageView.class);
        t.rivHeadpho = (CircleImageView) finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", CircleImageView.class);
        t.txtNickname = (TextView) finder.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
        // The view is fetched untyped so it can be kept for its listener; castView then checks and
        // casts it for the activity's field.
        this.followView = finder.findRequiredView(source, R.id.txt_follow, "field 'txtFollow' and method 'onViewClicked'");
        t.txtFollow = (TextView) finder.castView(this.followView, R.id.txt_follow, "field 'txtFollow'", TextView.class);
        // The anonymous listener captures the activity, which is why unbind detaches it as well as
        // clearing the field.
        this.followView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onViewClicked(view);
            }
        });
        t.txtWatchNum = (TextView) finder.findRequiredViewAsType(source, R.id.txt_watch_num, "field 'txtWatchNum'", TextView.class);
        this.mainPageView = finder.findRequiredView(source, R.id.txt_main_page, "field 'txtMainPage' and method 'onViewClicked'");
        t.txtMainPage = (TextView) finder.castView(this.mainPageView, R.id.txt_main_page, "field 'txtMainPage'", TextView.class);
        this.mainPageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onViewClicked(view);
            }
        });
        this.liveListView = finder.findRequiredView(source, R.id.txt_live_list, "field 'txtLiveList' and method 'onViewClicked'");
        t.txtLiveList = (TextView) finder.castView(this.liveListView, R.id.txt_live_list, "field 'txtLiveList'", TextView.class);
        this.liveListView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.ivHeadbg = null;
        t.rivHeadpho = null;
        t.txtNickname = null;
        t.txtFollow = null;
        t.txtWatchNum = null;
        t.txtMainPage = null;
        t.txtLiveList = null;
        this.followView.setOnClickListener(null);
        this.followView = null;
        this.mainPageView.setOnClickListener(null);
        this.mainPageView = null;
        this.liveListView.setOnClickListener(null);
        this.liveListView = null;
        this.target = null;
    }
}
