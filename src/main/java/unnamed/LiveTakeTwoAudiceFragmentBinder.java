/*
 * Fills twelve view fields of a LiveTakeTwoAudiceFragment2 from its layout, looking each up by id
 * and class through the Finder, and nulls them again on unbind. No listeners are attached, so the
 * binder keeps only its target. Clearing that target is what makes a second unbind throw.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.fragment.LiveTakeTwoAudiceFragment2;

public class LiveTakeTwoAudiceFragmentBinder<T extends LiveTakeTwoAudiceFragment2> implements Unbinder {
    public T target;

    /**
     * Each lookup fails when the id is missing or the view is not of the requested class, and the
     * quoted field name is used only in that message. A field added here must also be nulled in
     * unbind, or the fragment keeps holding that view after unbinding.
     */
    public LiveTakeTwoAudiceFragmentBinder(T t, Finder finder, Object obj) {
        this.target = t;
        t.layout_no_user = (RelativeLayout) finder.findRequiredViewAsType(obj, R.id.layout_no_user, "field 'layout_no_user'", RelativeLayout.class);
        t.rl_bottom = (RelativeLayout) finder.findRequiredViewAsType(obj, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
        t.layout_grid = (LinearLayout) finder.findRequiredViewAsType(obj, R.id.layout_grid, "field 'layout_grid'", LinearLayout.class);
        t.rl_bullet_animal = (RelativeLayout) finder.findRequiredViewAsType(obj, R.id.rl_bullet_animal, "field 'rl_bullet_animal'", RelativeLayout.class);
        // The three type layouts differ in class: the first two are RelativeLayout and the third
        // is LinearLayout. Each cast must follow the widget declared in the layout.
        t.layout_live_take_two_audice_fragment_type1 = (RelativeLayout) finder.findRequiredViewAsType(obj, R.id.layout_live_take_two_audice_fragment_type1, "field 'layout_live_take_two_audice_fragment_type1'", RelativeLayout.class);
        t.layout_live_take_two_audice_fragment_type2 = (RelativeLayout) finder.findRequiredViewAsType(obj, R.id.layout_live_take_two_audice_fragment_type2, "field 'layout_live_take_two_audice_fragment_type2'", RelativeLayout.class);
        t.layout_live_take_two_audice_fragment_type3 = (LinearLayout) finder.findRequiredViewAsType(obj, R.id.layout_live_take_two_audice_fragment_type3, "field 'layout_live_take_two_audice_fragment_type3'", LinearLayout.class);
        t.layout_top_title = (RelativeLayout) finder.findRequiredViewAsType(obj, R.id.layout_top_title, "field 'layout_top_title'", RelativeLayout.class);
        t.rb_button_again = (RoundButton) finder.findRequiredViewAsType(obj, R.id.rb_button_again, "field 'rb_button_again'", RoundButton.class);
        t.layout_videochat_empty = (RelativeLayout) finder.findRequiredViewAsType(obj, R.id.layout_videochat_empty, "field 'layout_videochat_empty'", RelativeLayout.class);
        t.recyclerView = (EasyRecyclerView) finder.findRequiredViewAsType(obj, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
        t.recyclerView_list = (EasyRecyclerView) finder.findRequiredViewAsType(obj, R.id.recyclerView_list, "field 'recyclerView_list'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        // Unbind is allowed once per binding. The check runs before anything is cleared, so a
        // repeated call changes nothing before throwing.
        if (t != null) {
            t.layout_no_user = null;
            t.rl_bottom = null;
            t.layout_grid = null;
            t.rl_bullet_animal = null;
            t.layout_live_take_two_audice_fragment_type1 = null;
            t.layout_live_take_two_audice_fragment_type2 = null;
            t.layout_live_take_two_audice_fragment_type3 = null;
            t.layout_top_title = null;
            t.rb_button_again = null;
            t.layout_videochat_empty = null;
            t.recyclerView = null;
            t.recyclerView_list = null;
            this.target = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
