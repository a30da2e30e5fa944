/*
 * Holds the fragment manager, container id and tab list from construction; each showFragment call
 * builds one transaction over the whole list.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Shows one of a tab bar's fragments in a container, adding it the first time and hiding the
 * others.
 */
public class TabFragmentManager {

    private final FragmentManager manager;
    private final int containerViewId;
    private final List<Fragment> fragments;

    public TabFragmentManager(FragmentManager manager, int containerViewId, List<Fragment> fragments) {
        this.manager = manager;
        this.containerViewId = containerViewId;
        this.fragments = fragments;
    }

    /**
     * With three tabs and index 1, fragment 1 is added if new and shown, and 0 and 2 are hidden if
     * added; an index outside the list hides every added fragment.
     */
    public void showFragment(int index) {
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                if (!fragment.isAdded()) {
                    transaction.add(containerViewId, fragment);
                }
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        // Commits even after the host's state is saved, so such a switch can be lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
