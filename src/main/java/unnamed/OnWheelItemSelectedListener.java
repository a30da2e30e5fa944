package unnamed;

/**
 * Told the position a wheel view stops at.
 */
public interface OnWheelItemSelectedListener {

    void onItemSelected(int position);
}
