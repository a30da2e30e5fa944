package unnamed;

/** A menu that holds nested menus and is told when one of them changes. */
public interface MenuContainer {

    void onMenuChanged(boolean inEditMode);
}
