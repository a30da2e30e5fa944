/*
 * Fills twelve view fields of a CustomDialogSytle4 from its layout: the live id, age, nickname,
 * signature and city, the head image and its frame, three images named by colour, and the top and
 * location layouts. No listeners are set, so unbind() only nulls those fields and releases the
 * target. Construction needs the views already present in source.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.dialog.CustomDialogSytle4;

/**
 * Binds CustomDialogSytle4's views for its _ViewBinder, and releases them on unbind().
 */
public class CustomDialogSytle4Unbinder<T extends CustomDialogSytle4> implements Unbinder {
    /**
     * Becomes null in unbind(); a second unbind() finds null and throws.
     */
    protected T target;

    public CustomDialogSytle4Unbinder(final T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup is required: a missing id or a view of another class throws at bind time,
        // with the quoted field name in the message.
        target.txtLiveId = finder.findRequiredViewAsType(source, R.id.txt_live_id, "field 'txtLiveId'", TextView.class);
        // The age field is a RoundButton, not a TextView; the layout's view must be that class or
        // a subclass of it.
        target.txtAge1 = finder.findRequiredViewAsType(source, R.id.txt_age1, "field 'txtAge1'", RoundButton.class);
        target.layoutHead = finder.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", FrameLayout.class);
        target.txtNickname = finder.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
        target.txtSignature = finder.findRequiredViewAsType(source, R.id.txt_signature, "field 'txtSignature'", TextView.class);
        target.txtLocationCity = finder.findRequiredViewAsType(source, R.id.txt_location_city, "field 'txtLocationCity'", TextView.class);
        target.layoutTop = finder.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
        target.imgGoldcarmen = finder.findRequiredViewAsType(source, R.id.img_goldcarmen, "field 'imgGoldcarmen'", ImageView.class);
        target.imgPurplecarmen = finder.findRequiredViewAsType(source, R.id.img_purplecarmen, "field 'imgPurplecarmen'", ImageView.class);
        target.imgBluecarmen = finder.findRequiredViewAsType(source, R.id.img_bluecarmen, "field 'imgBluecarmen'", ImageView.class);
        target.layoutLocation = finder.findRequiredViewAsType(source, R.id.layout_location, "field 'layoutLocation'", LinearLayout.class);
        target.imgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields stops the dialog from holding its views after unbinding.
        target.txtLiveId = null;
        target.txtAge1 = null;
        target.layoutHead = null;
        target.txtNickname = null;
        target.txtSignature = null;
        target.txtLocationCity = null;
        target.layoutTop = null;
        target.imgGoldcarmen = null;
        target.imgPurplecarmen = null;
        target.imgBluecarmen = null;
        target.layoutLocation = null;
        target.imgHead = null;

        this.target = null;
    }
}
