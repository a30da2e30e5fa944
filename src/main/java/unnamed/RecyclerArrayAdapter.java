/*
 * Rows run in order: headers, data items, added footers, then at most one paging footer, and every
 * position lookup (view type, bind, click, span size) subtracts the header count to reach a data
 * index. View types keep the kinds apart: data rows use getViewType, headers take TYPE_HEADER
 * minus their index in headerTypes, footers TYPE_FOOTER minus one minus their index, and the
 * paging footer exactly TYPE_FOOTER. Changes notify through changed(), which
 * setNotifyOnChange(false) silences. The paging state is moved by addAll, stopMore, pauseMore,
 * resumeMore and clear, and showFooterState turns it into a layout and listener calls each time
 * the paging row is bound.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter over an array of items with header and footer views and a paging footer: the
 * "more" footer asks the OnLoadMoreListener for the next page when it shows, the "no more"
 * footer ends paging and the "error" footer shows a failed page (tapping it resumes paging).
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** A header or footer view. */
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }

    public interface OnNoMoreListener {
        void onNoMoreShow();

        void onNoMoreClick();
    }

    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position);
    }

    /**
     * Header view types run down from here, so a subclass's getViewType must return values above
     * it, or onCreateViewHolder treats a data row as a header or footer.
     */
    private static final int TYPE_HEADER = -1000000;
    /**
     * The paging footer's type; added footers take the types below it, so any type at or below
     * this one is a footer row.
     */
    private static final int TYPE_FOOTER = -2000000;
    private static final int STATE_HIDE = 0, STATE_MORE = 1, STATE_NO_MORE = 2, STATE_ERROR = 3;

    private final Context context;
    private final List<T> objects;
    /**
     * Headers currently shown, in row order; addHeader does not check for duplicates, so the same
     * ItemView may appear twice.
     */
    private final List<ItemView> headers = new ArrayList<>();
    /** Every header ever added, by view type: a removed header's rows are never reused for another. */
    private final List<ItemView> headerTypes = new ArrayList<>();
    private final List<ItemView> footers = new ArrayList<>();
    private boolean notifyOnChange = true;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    /**
     * Layout resources of the three paging footers; 0 means that footer is not set, and its state
     * then shows no row.
     */
    private int moreRes, noMoreRes, errorRes;
    private OnLoadMoreListener loadMoreListener;
    private OnMoreListener moreListener;
    private OnNoMoreListener noMoreListener;
    private OnErrorListener errorListener;
    private int footerState = STATE_HIDE;
    /**
     * Set when the more footer asks for a page, and cleared by addAll, clear, stopMore, pauseMore
     * or resumeMore; while it is set, rebinding the footer asks for no further page.
     */
    private boolean loadingMore;
    /**
     * One ItemView serves every paging state, so the row keeps a single view type and only its
     * FrameLayout's child changes.
     */
    private final ItemView pagingFooter = new ItemView() {
        @Override
        public View onCreateView(ViewGroup parent) {
            return new android.widget.FrameLayout(parent.getContext());
        }

        @Override
        public void onBindView(View view) {
            showFooterState((ViewGroup) view);
        }
    };

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    /** Starts with a copy of objects: the adapter keeps its own list, which the caller's later changes leave alone. */
    public RecyclerArrayAdapter(Context context, List<T> objects) {
        this.context = context;
        this.objects = objects == null ? new ArrayList<T>() : new ArrayList<>(objects);
    }

    public Context getContext() {
        return context;
    }

    /** Makes the row holder for a view type of the data items. */
    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /** The view type of the data item at position (0 unless overridden). */
    public int getViewType(int position) {
        return 0;
    }

    // ---- data ----

    public void add(T object) {
        objects.add(object);
        changed();
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            objects.addAll(collection);
        }
        // Any page that arrives ends the pending load, so the next showing of the more footer asks
        // again.
        loadingMore = false;
        if (collection == null || collection.isEmpty()) {
            // Nothing came: paging stops with the "no more" footer.
            if (footerState == STATE_HIDE || footerState == STATE_MORE) {
                // NO_MORE and ERROR are kept as they are; from HIDE or MORE with noMoreRes 0, an
                // empty page sets HIDE and the paging row goes away.
                footerState = noMoreRes != 0 ? STATE_NO_MORE : STATE_HIDE;
            }
        } else if (footerState == STATE_HIDE || footerState == STATE_ERROR) {
            // MORE stays MORE and NO_MORE stays NO_MORE, so a non-empty page does not restart
            // paging that was stopped.
            footerState = moreRes != 0 ? STATE_MORE : STATE_HIDE;
        }
        changed();
    }

    public void insert(T object, int index) {
        objects.add(index, object);
        changed();
    }

    public void update(T object, int position) {
        objects.set(position, object);
        if (notifyOnChange) {
            // Offset by the header count because notifications use adapter positions; only this
            // row is redrawn.
            notifyItemChanged(headers.size() + position);
        }
    }

    public void remove(T object) {
        objects.remove(object);
        changed();
    }

    public void remove(int position) {
        objects.remove(position);
        changed();
    }

    public void clear() {
        objects.clear();
        loadingMore = false;
        // The paging row disappears until setMore, resumeMore or a non-empty addAll brings it
        // back.
        footerState = STATE_HIDE;
        changed();
    }

    /**
     * Returns the adapter's own list, not a copy: changes made through it send no notification.
     */
    public List<T> getAllData() {
        return objects;
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    public int getCount() {
        return objects.size();
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        this.notifyOnChange = notifyOnChange;
    }

    private void changed() {
        if (notifyOnChange) {
            // A full reload rebinds every row, the paging footer included, which may then ask for
            // another page.
            notifyDataSetChanged();
        }
    }

    // ---- headers and footers ----

    public void addHeader(ItemView view) {
        headers.add(view);
        // headerTypes only grows, so a header added again after removal gets back its earlier view
        // type.
        if (!headerTypes.contains(view)) {
            headerTypes.add(view);
        }
        changed();
    }

    public void removeHeader(ItemView view) {
        headers.remove(view);
        changed();
    }

    public void addFooter(ItemView view) {
        footers.add(view);
        changed();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    // ---- paging footer ----

    public void setMore(int res, OnLoadMoreListener listener) {
        moreRes = res;
        loadMoreListener = listener;
        // loadingMore is left as it is, so a load already pending is not asked for a second time.
        footerState = STATE_MORE;
        changed();
    }

    public void setMore(int res, OnMoreListener listener) {
        moreRes = res;
        moreListener = listener;
        footerState = STATE_MORE;
        changed();
    }

    public void setNoMore(int res) {
        // Only stores the layout; the state changes at the next stopMore or empty addAll.
        noMoreRes = res;
    }

    public void setNoMore(int res, OnNoMoreListener listener) {
        noMoreRes = res;
        noMoreListener = listener;
    }

    public void setError(int res) {
        errorRes = res;
    }

    public void setError(int res, OnErrorListener listener) {
        errorRes = res;
        errorListener = listener;
    }

    /** No more pages: shows the "no more" footer, if set. */
    public void stopMore() {
        loadingMore = false;
        // With noMoreRes still 0, hasPagingFooter is false and the paging row simply disappears.
        footerState = STATE_NO_MORE;
        changed();
    }

    /** The page failed: shows the error footer. */
    public void pauseMore() {
        loadingMore = false;
        footerState = STATE_ERROR;
        changed();
    }

    /** Paging goes on: shows the "more" footer again, which asks for the next page. */
    public void resumeMore() {
        loadingMore = false;
        footerState = STATE_MORE;
        changed();
    }

    private boolean hasPagingFooter() {
        // A state counts only with its layout set: pauseMore with errorRes 0 gives no row, and
        // getItemCount drops by one.
        return (footerState == STATE_MORE && moreRes != 0)
                || (footerState == STATE_NO_MORE && noMoreRes != 0)
                || (footerState == STATE_ERROR && errorRes != 0);
    }

    /**
     * Bound only while hasPagingFooter holds, so footerState here is MORE, NO_MORE or ERROR with a
     * nonzero layout.
     */
    private void showFooterState(ViewGroup frame) {
        // A recycled holder still carries the layout of the last state it showed.
        frame.removeAllViews();
        int res = footerState == STATE_MORE ? moreRes : footerState == STATE_NO_MORE ? noMoreRes : errorRes;
        if (res == 0) {
            return;
        }
        View view = LayoutInflater.from(frame.getContext()).inflate(res, frame, false);
        frame.addView(view);
        // Fixed at bind time, so a tap acts on the state this row shows even if footerState has
        // moved on since.
        final int state = footerState;
        view.setOnClickListener(v -> {
            if (state == STATE_MORE && moreListener != null) {
                moreListener.onMoreClick();
            } else if (state == STATE_NO_MORE && noMoreListener != null) {
                noMoreListener.onNoMoreClick();
            } else if (state == STATE_ERROR) {
                if (errorListener != null) {
                    errorListener.onErrorClick();
                }
                // Switches to MORE and reloads the list; the rebound footer then asks for the next
                // page.
                resumeMore();
            }
        });
        // The footer is bound while the list lays out, when the listeners may not change the
        // adapter: they are told just after.
        if (state == STATE_MORE && !loadingMore) {
            // Set before posting, so binds that come before the posted call runs queue no second
            // request.
            loadingMore = true;
            frame.post(() -> {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
                if (moreListener != null) {
                    moreListener.onMoreShow();
                }
            });
        } else if (state == STATE_NO_MORE && noMoreListener != null) {
            frame.post(noMoreListener::onNoMoreShow);
        } else if (state == STATE_ERROR && errorListener != null) {
            frame.post(errorListener::onErrorShow);
        }
    }

    // ---- clicks ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    /** Makes header and footer rows span the whole width of a grid of maxCount columns. */
    public GridLayoutManager.SpanSizeLookup obtainGridSpanSizeLookup(final int maxCount) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Worked example, 3 columns and 2 headers: position 1 gives data -1 and spans 3;
                // position 2 gives data 0 and spans 1; positions past the items span 3 as well.
                int data = position - headers.size();
                return data >= 0 && data < objects.size() ? 1 : maxCount;
            }
        };
    }

    // ---- RecyclerView.Adapter ----

    private int footerCount() {
        // Added footers always count; the paging row counts only when hasPagingFooter holds.
        return footers.size() + (hasPagingFooter() ? 1 : 0);
    }

    @Override
    public int getItemCount() {
        return headers.size() + objects.size() + footerCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            // Worked example: with headerTypes [A, B] and headers [B] after A is removed, position
            // 0 gets TYPE_HEADER - 1, which onCreateViewHolder maps back to B through headerTypes.
            return TYPE_HEADER - headerTypes.indexOf(headers.get(position));
        }
        int data = position - headers.size();
        if (data < objects.size()) {
            return getViewType(data);
        }
        int index = data - objects.size();
        // Worked example: 2 headers, 3 items, 1 added footer and a shown paging row make 7 rows;
        // position 5 gives index 0 and type TYPE_FOOTER - 1, and position 6 gives index 1 and type
        // TYPE_FOOTER.
        return index < footers.size() ? TYPE_FOOTER - 1 - index : TYPE_FOOTER;
    }

    private ItemView footerAt(int index) {
        // Any index past the added footers is the paging row, since getItemCount adds at most one.
        return index < footers.size() ? footers.get(index) : pagingFooter;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Footers are tested first because their types also lie below TYPE_HEADER; testing headers
        // first would look them up in headerTypes.
        if (viewType <= TYPE_FOOTER) {
            return new BaseViewHolder((viewType == TYPE_FOOTER ? pagingFooter
                    : footers.get(TYPE_FOOTER - 1 - viewType)).onCreateView(parent));
        }
        if (viewType <= TYPE_HEADER) {
            return new BaseViewHolder(headerTypes.get(TYPE_HEADER - viewType).onCreateView(parent));
        }
        // Only data rows get the click listeners; header and footer rows come from their ItemView
        // without them.
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            // Read at click time because the holder is reused for other rows; getAdapterPosition
            // gives -1 when the row is not laid out, and the range check drops that along with
            // header and footer positions.
            int position = holder.getAdapterPosition() - headers.size();
            if (itemClickListener != null && position >= 0 && position < objects.size()) {
                itemClickListener.onItemClick(position);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition() - headers.size();
            // False when the row is not a data row or no listener is set, so the long press is
            // left unconsumed.
            return itemLongClickListener != null && position >= 0 && position < objects.size()
                    && itemLongClickListener.onItemLongClick(position);
        });
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.headerCount = headers.size();
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        int data = position - headers.size();
        if (data < objects.size()) {
            // Data rows go through the overridable OnBindViewHolder with the data index, not the
            // adapter position.
            OnBindViewHolder(holder, data);
        } else {
            footerAt(data - objects.size()).onBindView(holder.itemView);
        }
    }

    /** Shows the data item at position in its row. */
    @SuppressWarnings("unchecked")
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }
}
