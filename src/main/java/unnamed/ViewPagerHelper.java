package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.mm.framework.magicindicator.MagicIndicator;

/**
 * Makes a pager indicator follow a view pager's scrolling and page changes.
 */
public class ViewPagerHelper {

    public static void bind(MagicIndicator indicator, ViewPager pager) {
        pager.addOnPageChangeListener(indicator);
    }
}
