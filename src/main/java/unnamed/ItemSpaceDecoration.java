/*
 * Splits horizontal space so every column gets the same total inset and each gap between cells is
 * about space wide, and splits row gaps in half between neighbouring rows. Row and column come
 * from the adapter position and the span count, which is 1 for a non-grid layout.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal gaps between the cells of a grid (or the rows of a list). Space on the top edge, the
 * bottom edge and the two sides is on until switched off.
 */
public class ItemSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private boolean enabledTop = true;
    private boolean enabledBottom = true;
    private boolean enabledSides = true;

    public ItemSpaceDecoration(int space) {
        this.space = space;
    }

    public void setEnabledTop(boolean enabledTop) {
        this.enabledTop = enabledTop;
    }

    public void setEnabledBottom(boolean enabledBottom) {
        this.enabledBottom = enabledBottom;
    }

    public void setEnabledSides(boolean enabledSides) {
        this.enabledSides = enabledSides;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views with no adapter position get no offsets from here.
        if (position < 0) {
            return;
        }
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int column = position % spanCount;
        int edge = enabledSides ? space : 0;
        // Example: with space 10, 3 columns and sides on, share = (20+20)/3 = 13. Column 0 gets
        // left 10 right 3, column 1 left 7 right 6, column 2 left 4 right 9, so each inner gap
        // sums to 10.
        int share = (2 * edge + (spanCount - 1) * space) / spanCount;
        outRect.left = edge + column * (space - share);
        outRect.right = share - outRect.left;
        boolean firstRow = position < spanCount;
        // The last row starts at index count-1 minus (count-1) % spanCount. With 7 items in 3
        // columns that is 6, so only position 6 is in it.
        boolean lastRow = position >= count - (count - 1) % spanCount - 1;
        outRect.top = firstRow ? (enabledTop ? space : 0) : space / 2;
        outRect.bottom = lastRow ? (enabledBottom ? space : 0) : space - space / 2;
    }
}
