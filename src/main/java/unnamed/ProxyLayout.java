package unnamed;

import android.content.Context;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ProxyLayout extends NestedMenu {

    public ProxyLayout(Context context, NavMenu state, MenuEntry provider) {
        super(context, state, provider);
    }

    @Override
    public void onMenuChanged(boolean inEditMode) {
        super.onMenuChanged(inEditMode);
        // Propagate the change to the parent menu as well
        MenuContainer wrapper = (MenuContainer)getParentMenu();
        wrapper.onMenuChanged(inEditMode);
    }
}
