package unnamed;

/**
 * Told which tab of a tab bar was tapped: a newly selected one, or the one already selected.
 */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
