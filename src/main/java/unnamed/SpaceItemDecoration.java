/*
 * Sets each child's insets whenever RecyclerView asks. The span count and span index come from a
 * GridLayoutManager or a StaggeredGridLayoutManager; any other manager counts as one span at index
 * 0. The setters change fields that are read on every call.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Gaps between the cells of a list, grid or staggered grid. The outer left and right edges, the
 * top of the first row and the adapter's header and footer rows get space only when switched on.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int headerFooterSpace;
    private final int horizontalSpace;
    private final int verticalSpace;
    private final int edgeSpace;
    private boolean paddingEdgeSide = true;
    private boolean paddingStart = true;
    private boolean paddingHeaderFooter;

    public SpaceItemDecoration(int space) {
        this(space, space, space, space);
    }

    /**
     * Package-private: callers outside the package pass one size, which is used for all four.
     */
    SpaceItemDecoration(int headerFooterSpace, int horizontalSpace, int verticalSpace, int edgeSpace) {
        this.headerFooterSpace = headerFooterSpace;
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.edgeSpace = edgeSpace;
    }

    public void setPaddingEdgeSide(boolean paddingEdgeSide) {
        this.paddingEdgeSide = paddingEdgeSide;
    }

    public void setPaddingStart(boolean paddingStart) {
        this.paddingStart = paddingStart;
    }

    public void setPaddingHeaderFooter(boolean paddingHeaderFooter) {
        this.paddingHeaderFooter = paddingHeaderFooter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // A child with no adapter position, such as one being removed, or a list with no adapter,
        // gets no offsets here.
        if (position < 0 || adapter == null) {
            return;
        }
        int headers = 0;
        int end = adapter.getItemCount();
        // Only a RecyclerArrayAdapter reports headers and footers; for any other adapter every
        // position counts as a data cell.
        if (adapter instanceof RecyclerArrayAdapter) {
            headers = ((RecyclerArrayAdapter) adapter).getHeaderCount();
            end = headers + ((RecyclerArrayAdapter) adapter).getCount();
        }
        if (position < headers || position >= end) {
            if (paddingHeaderFooter) {
                int edge = paddingEdgeSide ? edgeSpace : 0;
                outRect.set(edge, 0, edge, headerFooterSpace);
            }
            return;
        }
        int spanCount = 1;
        int spanIndex = 0;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (manager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) manager).getSpanCount();
            spanIndex = ((GridLayoutManager.LayoutParams) params).getSpanIndex();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) manager).getSpanCount();
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) params).getSpanIndex();
        }
        // Every cell takes the same share of the edges and gaps, so the cells stay equally wide.
        int edge = paddingEdgeSide ? edgeSpace : 0;
        // share is the combined left and right inset of each cell. Example: 2 spans, edge 10 and
        // gap 20 give share (20 + 20) / 2 = 20. Span 0 gets left 10 and right 10; span 1 gets left
        // 10 + (20 - 20) = 10 and right 10, so the gap between the two cells is 20.
        int share = (2 * edge + (spanCount - 1) * horizontalSpace) / spanCount;
        outRect.left = edge + spanIndex * (horizontalSpace - share);
        outRect.right = share - outRect.left;
        // Only the first spanCount data cells, the first row, get top space, and only when
        // paddingStart is on; every data cell gets bottom space.
        outRect.top = paddingStart && position - headers < spanCount ? verticalSpace : 0;
        outRect.bottom = verticalSpace;
    }
}
