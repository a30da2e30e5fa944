/*
 * Reserves room for a list's divider lines and paints them. getItemOffsets asks hasLine and
 * isFirst for each row and adds the line height below or above it. onDraw asks the same two
 * questions and fills that room with the paint's colour. With a RecyclerArrayAdapter and header
 * and footer drawing off, only the data rows between its header and footer rows are counted; any
 * other adapter counts every row.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of one colour and height under each row of a vertical list, inset by the left and right
 * paddings. A line over the first row, the line under the last row and the lines of the
 * adapter's header and footer rows can be switched on and off.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;
    private final int paddingLeft;
    private final int paddingRight;
    private boolean drawFirst;
    /**
     * On by default; turning it off leaves the last counted row without a line under it.
     */
    private boolean drawLastItem = true;
    private boolean drawHeaderFooter;

    public DividerDecoration(int color, int height) {
        this(color, height, 0, 0);
    }

    public DividerDecoration(int color, int height, int paddingLeft, int paddingRight) {
        paint.setColor(color);
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
    }

    public void setDrawFirst(boolean drawFirst) {
        this.drawFirst = drawFirst;
    }

    public void setDrawLastItem(boolean drawLastItem) {
        this.drawLastItem = drawLastItem;
    }

    public void setDrawHeaderFooter(boolean drawHeaderFooter) {
        this.drawHeaderFooter = drawHeaderFooter;
    }

    /** Whether the row at position gets a line under it. */
    private boolean hasLine(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // getChildAdapterPosition gives -1 for a view that has no adapter position, and such a
        // view gets no line.
        if (position < 0 || adapter == null) {
            return false;
        }
        int first = 0;
        int end = adapter.getItemCount();
        if (!drawHeaderFooter && adapter instanceof RecyclerArrayAdapter) {
            first = ((RecyclerArrayAdapter) adapter).getHeaderCount();
            // With 2 header rows and 5 items, rows 2 to 6 are counted and end is 7; without
            // drawLastItem, row 6 gets no line.
            end = first + ((RecyclerArrayAdapter) adapter).getCount();
        }
        if (position < first || position >= end) {
            return false;
        }
        return drawLastItem || position < end - 1;
    }

    private boolean isFirst(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // When headers are skipped, the first row is the first data row after them; otherwise it
        // is position 0.
        int first = !drawHeaderFooter && adapter instanceof RecyclerArrayAdapter
                ? ((RecyclerArrayAdapter) adapter).getHeaderCount() : 0;
        return drawFirst && position == first;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, isFirst(parent, position) ? height : 0, 0, hasLine(parent, position) ? height : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + paddingLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - paddingRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // The translation is added so the line follows its row while the row is moved; the
            // line fills the bottom offset set in getItemOffsets.
            int top = child.getBottom() + (int) child.getTranslationY();
            if (hasLine(parent, position)) {
                c.drawRect(left, top, right, top + height, paint);
            }
            if (isFirst(parent, position)) {
                // The top line fills the offset reserved above the first row, ending at the row's
                // top edge.
                int bottom = child.getTop() + (int) child.getTranslationY();
                c.drawRect(left, bottom - height, right, bottom, paint);
            }
        }
    }
}
