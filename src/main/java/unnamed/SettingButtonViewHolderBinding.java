/*
 * Sets the icon, name, hint, tips and switch fields of a SettingButtonViewHolder from its row
 * view, and nulls them in unbind(). One binding serves one holder, and after unbind() it cannot be
 * used again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SystemSettingItemActivity;

/**
 * Binds SystemSettingItemActivity.SettingButtonViewHolder's views for its _ViewBinder, and
 * releases them on unbind().
 */
public class SettingButtonViewHolderBinding<T extends SystemSettingItemActivity.SettingButtonViewHolder> implements Unbinder {
    protected T target;

    /**
     * The source is the row's view; every id below must be present in it, or the constructor
     * throws before the holder can be used.
     */
    public SettingButtonViewHolderBinding(final T target, Finder finder, Object source) {
        this.target = target;
        target.iv_icon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.tvButtoname = finder.findRequiredViewAsType(source, R.id.tv_buttoname, "field 'tvButtoname'", TextView.class);
        target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.tv_tips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        target.sbSwitchbutton = finder.findRequiredViewAsType(source, R.id.sb_switchbutton, "field 'sbSwitchbutton'", SwitchButton.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call drops the target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_icon = null;
        target.tvButtoname = null;
        target.tvHint = null;
        target.tv_tips = null;
        target.sbSwitchbutton = null;

        this.target = null;
    }
}
