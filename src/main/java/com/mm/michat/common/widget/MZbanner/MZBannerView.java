/*
 * Wraps a ViewPager with a row of dots. setPages installs an adapter that repeats the data 500
 * times when looping is on and there is more than one item. It maps each pager position to a data
 * index by remainder and starts at a middle page, so the user can swipe far either way. Each page
 * gets a fresh holder from the creator and reports taps with its data index. start() posts the
 * turn runnable, which moves one page every delayedTime ms. Detaching cancels that runnable. Every
 * page change recolours the dots.
 */
package com.mm.michat.common.widget.MZbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.BannerHolderCreator;
import unnamed.BannerViewHolder;

/**
 * A banner of pages made by a holder creator, with dots for the pages. It can loop round and,
 * once started, turns to the next page every delayed time.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class MZBannerView extends RelativeLayout {

    /** Told the tapped page's view and its position in the data. */
    public interface BannerPageClickListener {
        /**
         * view is the tapped page; position is the index into the data, not the pager position.
         */
        void onPageClick(View view, int position);
    }

    /** How many times the pages repeat when looping. */
    private static final int LOOP_ROUNDS = 500;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private List data = new ArrayList();
    private BannerHolderCreator creator;
    private BannerPageClickListener bannerPageClickListener;
    private boolean canLoop = true;
    // Milliseconds between automatic page turns.
    private int delayedTime = 3000;
    // Set by start(); the turn runnable checks it before every turn.
    private boolean playing;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // With one page or none, nothing turns and nothing is reposted, so the loop ends.
            if (playing && pageCount() > 1) {
                // Moves on one page, wrapping to 0 after the last. Without looping, three items
                // cycle 0, 1, 2, 0; with looping, the wrap comes only after 1500 pages.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1 < pageCount() ? viewPager.getCurrentItem() + 1 : 0);
                postDelayed(this, delayedTime);
            }
        }
    };

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        params.bottomMargin = dp(8);
        addView(indicator, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The dots follow data indices, so pager position 751 with three items lights dot
                // 1.
                showDot(realPosition(position));
            }
        });
    }

    public void setPages(List data, BannerHolderCreator creator) {
        // Null data becomes an empty list, so the counts and realPosition still work on an empty
        // banner.
        this.data = data == null ? new ArrayList() : data;
        this.creator = creator;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageCount();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The data index is worked out once and shared by the bind and the tap listener.
                final int real = realPosition(position);
                // Every page gets a new holder and a new view; removed pages are not reused.
                BannerViewHolder holder = MZBannerView.this.creator.createHolder();
                View page = holder.createView(container.getContext());
                holder.onBind(container.getContext(), real, MZBannerView.this.data.get(real));
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bannerPageClickListener != null) {
                            bannerPageClickListener.onPageClick(v, real);
                        }
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // Pages are made again after notifyDataSetChanged, so changed data shows.
                return POSITION_NONE;
            }
        });
        // Builds one 6 dp dot with 3 dp side margins per data item, replacing the previous set.
        indicator.removeAllViews();
        for (int i = 0; i < this.data.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            indicator.addView(dot, params);
        }
        // Three looping items start at 3 × 250 = 750. Since 750 % 3 = 0, the first item shows,
        // which matches showDot(0).
        viewPager.setCurrentItem(looping() ? this.data.size() * (LOOP_ROUNDS / 2) : 0, false);
        showDot(0);
    }

    public void setIndicatorVisible(boolean visible) {
        indicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setBannerPageClickListener(BannerPageClickListener bannerPageClickListener) {
        this.bannerPageClickListener = bannerPageClickListener;
    }

    public void setmIsCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        // Makes the pager reread getCount, which depends on canLoop. Because getItemPosition
        // returns POSITION_NONE, the pages are rebuilt too.
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    /** Starts turning the pages. */
    public void start() {
        // Removing first leaves one pending turn, however often start() is called.
        removeCallbacks(turn);
        playing = true;
        postDelayed(turn, delayedTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private boolean looping() {
        return canLoop && data.size() > 1;
    }

    private int pageCount() {
        return looping() ? data.size() * LOOP_ROUNDS : data.size();
    }

    private int realPosition(int position) {
        // An empty list gives 0, so there is no remainder by zero.
        return data.isEmpty() ? 0 : position % data.size();
    }

    private void showDot(int selected) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // Each call builds new oval drawables: white for the selected dot and half-transparent
            // white for the rest.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? Color.WHITE : Color.parseColor("#80ffffff"));
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates: with density 2.75, 6 dp becomes 16 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
