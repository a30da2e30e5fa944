package unnamed;

/**
 * Told that item i (with its data v) was tapped.
 */
public interface OnItemClickCallback {

    void onclick(int i, Object v);
}
