/*
 * Fills the fourteen view fields of one of two list-item holders, the followed list's or the live
 * list's, and clears them again in unbind(). Which constructor ran decides which of the two holder
 * fields is set. The other stays null, and unbind() relies on that to pick its branch.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.fragment.LiveFollowListFragment;
import com.mm.michat.liveroom.fragment.LiveListFragment;

/**
 * Binds the views of LiveFollowListFragment.LiveListInfoViewHolder or
 * LiveListFragment.LiveListInfoViewHolder for their _ViewBinders (one constructor per screen), and
 * releases them on unbind().
 */
public class LiveListInfoViewHolderBinding<T> implements Unbinder {
    /**
     * Set only by the constructor that takes a LiveFollowListFragment holder, null otherwise, and
     * nulled again by unbind().
     */
    private LiveFollowListFragment.LiveListInfoViewHolder liveFollowListFragmentLiveListInfoViewHolder;
    /**
     * The same for the LiveListFragment holder; at most one of the two fields is ever non-null.
     */
    private LiveListFragment.LiveListInfoViewHolder liveListFragmentLiveListInfoViewHolder;

    /**
     * Binds the followed list's holder. Each lookup throws if its id is missing from source or has
     * another view type, so the item layout must hold all fourteen views, both age buttons
     * included.
     */
    public LiveListInfoViewHolderBinding(final LiveFollowListFragment.LiveListInfoViewHolder target, Finder finder, Object source) {
        this.liveFollowListFragmentLiveListInfoViewHolder = target;
        target.iv_pk = finder.findRequiredViewAsType(source, R.id.iv_pk, "field 'iv_pk'", ImageView.class);
        target.iv_rob_envelopes = finder.findRequiredViewAsType(source, R.id.iv_rob_envelopes, "field 'iv_rob_envelopes'", ImageView.class);
        // Field names differ from the ids here (imgCover for img_cover); the quoted string carries
        // the field name into the error a failed lookup raises.
        target.imgCover = finder.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
        target.txtLiveType = finder.findRequiredViewAsType(source, R.id.txt_live_type, "field 'txtLiveType'", TextView.class);
        target.txtNickname = finder.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
        target.imgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
        target.txtAgeSexWomen = finder.findRequiredViewAsType(source, R.id.txt_age_sex_women, "field 'txtAgeSexWomen'", RoundButton.class);
        target.txtAgeSexMen = finder.findRequiredViewAsType(source, R.id.txt_age_sex_men, "field 'txtAgeSexMen'", RoundButton.class);
        target.txtLiveNumber = finder.findRequiredViewAsType(source, R.id.txt_live_number, "field 'txtLiveNumber'", TextView.class);
        target.txtLocationCity = finder.findRequiredViewAsType(source, R.id.txt_location_city, "field 'txtLocationCity'", TextView.class);
        target.layoutLocation = finder.findRequiredViewAsType(source, R.id.layout_location, "field 'layoutLocation'", LinearLayout.class);
        target.txtLiving = finder.findRequiredViewAsType(source, R.id.txt_living, "field 'txtLiving'", TextView.class);
        target.layoutTop = finder.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
        target.txtLiveTitle = finder.findRequiredViewAsType(source, R.id.txt_live_title, "field 'txtLiveTitle'", TextView.class);
    }

    /**
     * Binds the live list's holder to the same fourteen ids as the other constructor, in a
     * different order. The order only decides which missing view a failure reports first.
     */
    public LiveListInfoViewHolderBinding(final LiveListFragment.LiveListInfoViewHolder target, Finder finder, Object source) {
        this.liveListFragmentLiveListInfoViewHolder = target;
        target.layoutTop = finder.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
        target.txtLiving = finder.findRequiredViewAsType(source, R.id.txt_living, "field 'txtLiving'", TextView.class);
        target.iv_pk = finder.findRequiredViewAsType(source, R.id.iv_pk, "field 'iv_pk'", ImageView.class);
        target.iv_rob_envelopes = finder.findRequiredViewAsType(source, R.id.iv_rob_envelopes, "field 'iv_rob_envelopes'", ImageView.class);
        target.imgCover = finder.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
        target.txtNickname = finder.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
        target.imgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
        target.txtAgeSexWomen = finder.findRequiredViewAsType(source, R.id.txt_age_sex_women, "field 'txtAgeSexWomen'", RoundButton.class);
        target.txtAgeSexMen = finder.findRequiredViewAsType(source, R.id.txt_age_sex_men, "field 'txtAgeSexMen'", RoundButton.class);
        target.txtLiveNumber = finder.findRequiredViewAsType(source, R.id.txt_live_number, "field 'txtLiveNumber'", TextView.class);
        target.txtLocationCity = finder.findRequiredViewAsType(source, R.id.txt_location_city, "field 'txtLocationCity'", TextView.class);
        target.layoutLocation = finder.findRequiredViewAsType(source, R.id.layout_location, "field 'layoutLocation'", LinearLayout.class);
        target.txtLiveTitle = finder.findRequiredViewAsType(source, R.id.txt_live_title, "field 'txtLiveTitle'", TextView.class);
        target.txtLiveType = finder.findRequiredViewAsType(source, R.id.txt_live_type, "field 'txtLiveType'", TextView.class);
    }

    @Override
    public void unbind() {
        // Each constructor sets one holder field, and a null target would fail on its first
        // assignment. So both being null means unbind() already ran, and a second call throws.
        if (liveFollowListFragmentLiveListInfoViewHolder == null && liveListFragmentLiveListInfoViewHolder == null) throw new IllegalStateException("Bindings already cleared.");
        // Only one of the two branches can run, because only one holder field was ever set; each
        // branch nulls the same views its constructor bound.
        if (liveFollowListFragmentLiveListInfoViewHolder != null) {
            LiveFollowListFragment.LiveListInfoViewHolder target = liveFollowListFragmentLiveListInfoViewHolder;
            // Nulling each view field means the holder no longer holds its item views once
            // unbound.
            target.iv_pk = null;
            target.iv_rob_envelopes = null;
            target.imgCover = null;
            target.txtLiveType = null;
            target.txtNickname = null;
            target.imgHead = null;
            target.txtAgeSexWomen = null;
            target.txtAgeSexMen = null;
            target.txtLiveNumber = null;
            target.txtLocationCity = null;
            target.layoutLocation = null;
            target.txtLiving = null;
            target.layoutTop = null;
            target.txtLiveTitle = null;
            // Clearing the holder reference after its views makes a later unbind() hit the check
            // above.
            liveFollowListFragmentLiveListInfoViewHolder = null;
        }
        // Runs for an instance built with the LiveListFragment holder. Its field list mirrors the
        // second constructor, so the two must change together.
        if (liveListFragmentLiveListInfoViewHolder != null) {
            LiveListFragment.LiveListInfoViewHolder target = liveListFragmentLiveListInfoViewHolder;
            target.layoutTop = null;
            target.txtLiving = null;
            target.iv_pk = null;
            target.iv_rob_envelopes = null;
            target.imgCover = null;
            target.txtNickname = null;
            target.imgHead = null;
            target.txtAgeSexWomen = null;
            target.txtAgeSexMen = null;
            target.txtLiveNumber = null;
            target.txtLocationCity = null;
            target.layoutLocation = null;
            target.txtLiveTitle = null;
            target.txtLiveType = null;
            // With this field null too, the binder no longer holds either holder.
            liveListFragmentLiveListInfoViewHolder = null;
        }
    }
}
