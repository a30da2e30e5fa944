/*
 * Shows one category of gifts as a ViewPager of grid pages. Each page is a five-column
 * RecyclerView whose GiftAdapter receives the whole shared gift list and its page index. Selection
 * lives in each gift's isSelected flag, and page-relative positions are turned into list indexes
 * as page*10+position. Whenever the list changes, showPages rebuilds every page, first stopping
 * the old adapters' countdowns and closing their popups. Creating the fragment and replacing its
 * list both store the current time under the category's name.
 */
package com.mm.michat.chat.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.GiftAdapter;
import unnamed.PrefKeys;
import unnamed.SettingsStore;

/**
 * One category of the gift panel: its gifts in pages of two rows of five. A tapped gift becomes
 * the selected one (at most one per category); timed gifts count down from the moment the list
 * was given, and one whose time runs out leaves the list.
 */
public class GiftFragment extends Fragment {

    /**
     * Ten gifts per page at five columns gives two rows. Page-to-list index maths depends on this
     * value.
     */
    private static final int PAGE_SIZE = 10;
    private static final int COLUMNS = 5;

    /**
     * This list is handed by reference to every page's adapter. Removing or selecting a gift here
     * is what those adapters see after a notify or a rebuild.
     */
    private List<GiftsListsInfo.GiftBean> gifts = new ArrayList<>();
    /**
     * This holds one adapter per page instantiated since the last rebuild. refresh and
     * onPageHidden reach the pages only through it.
     */
    private final List<GiftAdapter> adapters = new ArrayList<>();
    private ViewPager pager;

    public static GiftFragment newInstance(List<GiftsListsInfo.GiftBean> gifts, String targetUserId,
                                           String sourceType, String categoryName, String sourceExtra) {
        GiftFragment fragment = new GiftFragment();
        Bundle args = new Bundle();
        args.putString("target_user_id", targetUserId);
        args.putString("source_type", sourceType);
        args.putString("category_name", categoryName);
        args.putString("source_extra", sourceExtra);
        fragment.setArguments(args);
        // A null list becomes empty, so the size and index loops below never meet null.
        fragment.gifts = gifts == null ? new ArrayList<GiftsListsInfo.GiftBean>() : gifts;
        // This records the current milliseconds under LAST_GIFT_TIME plus the category name in the
        // giftTime settings.
        fragment.markListTime(categoryName);
        return fragment;
    }

    public String getCategoryName() {
        // Without arguments the name is "", which also becomes the key suffix for the stored time.
        return getArguments() == null ? "" : getArguments().getString("category_name");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pager = new ViewPager(inflater.getContext());
        pager.setId(View.generateViewId());
        // The pager exists only from here on. Any earlier showPages call returns without building
        // pages.
        showPages();
        return pager;
    }

    /** The gifts of this category change (for the knapsack, after a fresh fetch). */
    public void setGiftList(List<GiftsListsInfo.GiftBean> gifts) {
        // The new list replaces the old one, and its time is stored again. Pages are rebuilt only
        // once the view exists.
        this.gifts = gifts;
        markListTime(getCategoryName());
        showPages();
    }

    public GiftsListsInfo.GiftBean getSelectedGift() {
        int position = getSelectedPosition();
        // A result of -1 means nothing is selected, which is returned as null.
        return position < 0 ? null : gifts.get(position);
    }

    /** Index of the selected gift in the category's list, or -1. */
    public int getSelectedPosition() {
        // The first gift with isSelected set wins.
        for (int i = 0; i < gifts.size(); i++) {
            if (gifts.get(i).isSelected) {
                return i;
            }
        }
        return -1;
    }

    public void setSelectedPosition(int position) {
        // Any position outside the list, such as -1, leaves every gift unselected. Position 12
        // selects the third gift of the second page.
        for (int i = 0; i < gifts.size(); i++) {
            gifts.get(i).isSelected = i == position;
        }
        refresh();
    }

    /** Gifts were used up; when the selected one is gone, nothing stays selected. */
    public void onKnapsackChanged(boolean unselect) {
        if (unselect) {
            setSelectedPosition(-1);
        }
        showPages();
    }

    /** The panel went out of sight: countdowns stop and a gift's tip closes. */
    public void onPageHidden(boolean gone) {
        // The gone flag is not consulted. Every current adapter's countdowns are cancelled, and
        // any open popup is dismissed and forgotten.
        for (GiftAdapter adapter : adapters) {
            adapter.cancelCountdowns();
            if (GiftAdapter.getPopupWindow(adapter) != null) {
                GiftAdapter.getPopupWindow(adapter).dismiss();
                GiftAdapter.setPopupWindow(adapter, null);
            }
        }
    }

    private void markListTime(String categoryName) {
        new SettingsStore(PrefKeys.giftTime).putLong(SettingsStore.LAST_GIFT_TIME + categoryName, System.currentTimeMillis());
    }

    private void refresh() {
        for (GiftAdapter adapter : adapters) {
            adapter.notifyDataSetChanged();
        }
    }

    private void showPages() {
        if (pager == null) {
            return;
        }
        // Old adapters are stopped before they are dropped, so their countdowns cannot fire into
        // pages that no longer exist.
        onPageHidden(false);
        adapters.clear();
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // This is ceiling division. 23 gifts make (23+9)/10 = 3 pages, and an empty list
                // makes 0.
                return (gifts.size() + PAGE_SIZE - 1) / PAGE_SIZE;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int page) {
                RecyclerView grid = new RecyclerView(container.getContext());
                grid.setLayoutManager(new GridLayoutManager(container.getContext(), COLUMNS));
                GiftAdapter adapter = new GiftAdapter(container.getContext(), page, R.layout.h7b_item_gift, gifts,
                        getCategoryName(), getCategoryName(), new GiftAdapter.CountdownListener() {
                    @Override
                    public void onCountdownFinished(String id, int position) {
                        // An expired gift at position 4 on page 1 is list index 14. The gift is
                        // removed there, and all pages are rebuilt to re-slice the list.
                        gifts.remove(page * PAGE_SIZE + position);
                        showPages();
                    }
                });
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                        // A tap maps to its list index the same way, then becomes the only
                        // selected gift, and every page is refreshed.
                        setSelectedPosition(page * PAGE_SIZE + position);
                    }
                });
                adapters.add(adapter);
                grid.setAdapter(adapter);
                container.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // destroyItem only removes the grid. Its adapter stays in adapters until the next
                // rebuild.
                container.removeView((View) object);
            }
        });
    }
}
