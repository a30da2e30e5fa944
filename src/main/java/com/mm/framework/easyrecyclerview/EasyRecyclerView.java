/*
 * Composes a FrameLayout that stacks a SwipeRefreshLayout-wrapped RecyclerView under empty, error
 * and progress overlays, and picks the visible one through show(). Adapters pass through attach(),
 * which moves a single AdapterDataObserver from the old adapter to the new one. That observer
 * calls update() on each change it receives, and update() uses count() to choose between the list
 * and the empty view. The refresh gesture stays disabled until setRefreshListener is called, and
 * every switch of view stops a running refresh animation.
 */
package com.mm.framework.easyrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mm.michat.R;

import unnamed.RecyclerArrayAdapter;

/**
 * A RecyclerView inside pull-to-refresh, with an empty, an error and a progress view laid over it.
 * One of the four shows at a time. While an adapter is set, a change of its items shows the list,
 * or the empty view when it holds neither items nor header rows (a rank's podium is a header);
 * footer rows do not count. The callers switch views themselves as well.
 */
public class EasyRecyclerView extends FrameLayout {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View emptyView;
    private View errorView;
    private View progressView;

    /**
     * A single shared instance, so attach() can unregister exactly the object it registered. Full
     * changes, inserts, removes and range changes all route to update().
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            update();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        refreshLayout = new SwipeRefreshLayout(context);
        // Pull-to-refresh stays off until setRefreshListener turns it on.
        refreshLayout.setEnabled(false);
        recyclerView = new RecyclerView(context);
        // Rows can scroll into any padding set on the list instead of being clipped at its edge.
        recyclerView.setClipToPadding(false);
        refreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with this view as parent but not attached, so each overlay gets FrameLayout
        // layout params from its layout's attributes. The addView calls below then attach them.
        emptyView = inflater.inflate(R.layout.erv_empty, this, false);
        errorView = inflater.inflate(R.layout.erv_error, this, false);
        FrameLayout progress = new FrameLayout(context);
        progress.addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progressView = progress;
        // The overlays are added after the refresh layout, so they are drawn above it.
        addView(emptyView);
        addView(errorView);
        addView(progressView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts on the list, which also hides all three overlays.
        showRecycler();
    }

    /** In a scroll view (no height limit), as tall as the list's rows. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED height, as inside a ScrollView, gives no limit. Measuring the
        // RecyclerView first and forcing EXACTLY to its height sizes the frame, and so every
        // overlay, to the rows.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            recyclerView.measure(widthMeasureSpec, heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(recyclerView.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public View getErrorView() {
        return errorView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void removeItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.removeItemDecoration(decoration);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        recyclerView.setItemAnimator(animator);
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    /** Sets the adapter and shows the list. */
    public void setAdapter(RecyclerView.Adapter adapter) {
        attach(adapter);
        // The list is shown even when the adapter is empty. The observer reacts only to later
        // changes.
        showRecycler();
    }

    /** Sets the adapter and, while it holds no items yet, shows the progress view until they come. */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        attach(adapter);
        // count() leaves out header and footer rows, so an adapter that holds only headers still
        // shows progress here.
        if (count(adapter) == 0) {
            showProgress();
        } else {
            showRecycler();
        }
    }

    /** Takes the adapter off the list. */
    public void clear() {
        // This unregisters the observer from the old adapter. The view that is currently shown is
        // left as it is.
        attach(null);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshLayout.setEnabled(true);
        refreshLayout.setOnRefreshListener(listener);
    }

    public void setRefreshingColorResources(int... colorResIds) {
        // Takes colour resource ids, not colour values, for the spinner's colour sequence.
        refreshLayout.setColorSchemeResources(colorResIds);
    }

    public void showRecycler() {
        show(refreshLayout);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    public void showProgress() {
        show(progressView);
    }

    private void attach(RecyclerView.Adapter adapter) {
        // Unregistering first stops the old adapter from triggering update() for a list it no
        // longer feeds.
        RecyclerView.Adapter old = recyclerView.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(observer);
        }
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
    }

    private void update() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // The empty view shows only when an adapter is set, count() is 0, and the adapter is not a
        // RecyclerArrayAdapter with headers. A RecyclerArrayAdapter with 0 items and 1 header
        // keeps the list; one with 0 items and only footers shows empty.
        if (adapter != null && count(adapter) == 0
                && !(adapter instanceof RecyclerArrayAdapter && ((RecyclerArrayAdapter) adapter).getHeaderCount() > 0)) {
            showEmpty();
        } else {
            showRecycler();
        }
    }

    /** The adapter's items, its header and footer rows left out. */
    private static int count(RecyclerView.Adapter adapter) {
        // Any other adapter reports getItemCount(), which counts every row it holds.
        return adapter instanceof RecyclerArrayAdapter ? ((RecyclerArrayAdapter) adapter).getCount() : adapter.getItemCount();
    }

    private void show(View view) {
        // Every switch stops the refresh spinner, so showing results, empty or error also ends a
        // pull-to-refresh.
        refreshLayout.setRefreshing(false);
        // The refresh layout becomes INVISIBLE rather than GONE, so it is still measured and laid
        // out while an overlay shows. The overlays become GONE.
        refreshLayout.setVisibility(view == refreshLayout ? VISIBLE : INVISIBLE);
        emptyView.setVisibility(view == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(view == errorView ? VISIBLE : GONE);
        progressView.setVisibility(view == progressView ? VISIBLE : GONE);
    }
}
