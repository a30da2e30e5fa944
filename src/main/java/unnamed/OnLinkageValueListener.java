package unnamed;

/**
 * Told the items under linked wheels (e.g. province, city, county) each time one of them moves;
 * an item is null where its wheel is empty.
 */
public interface OnLinkageValueListener {

    void onLinkageSelected(Object first, Object second, Object third);
}
