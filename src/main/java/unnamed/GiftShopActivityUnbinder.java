package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.home.ui.activity.GiftShopActivity;

/**
 * The binding GiftShopActivity's _ViewBinder returns. GiftShopActivity binds no views through
 * Butter Knife, so this only holds the target until unbind().
 */
public class GiftShopActivityUnbinder implements Unbinder {
    private GiftShopActivity target;

    public GiftShopActivityUnbinder(GiftShopActivity target, Finder finder, Object source) {
        this.target = target;
    }

    @Override
    public void unbind() {
        GiftShopActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
