/*
 * Sub-menu whose item-change notifications also reach its parent menu: onItemsChanged runs the
 * normal SubMenuBuilder handling first, then forwards the same edit-mode flag to the parent.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.RestrictTo;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ProxyLayout extends SubMenuBuilder {

    public ProxyLayout(Context context, MenuBuilder state, MenuItemImpl provider) {
        super(context, state, provider);
    }

    @Override
    public void onItemsChanged(boolean inEditMode) {
        super.onItemsChanged(inEditMode);
        // Propagate the change to the parent menu as well
        MenuBuilder wrapper = (MenuBuilder)getParentMenu();
        wrapper.onItemsChanged(inEditMode);
    }
}
