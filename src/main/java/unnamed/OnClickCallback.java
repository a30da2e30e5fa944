package unnamed;

/**
 * Told that a step finished without the face check: a code (1: the server needs no face check)
 * and the order number to go on with.
 */
public interface OnClickCallback {

    void onclick(int code, String orderNo);
}
