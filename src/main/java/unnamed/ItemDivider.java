/*
 * Draws a filled strip of height pixels below each row that qualifies and reserves that much space
 * under it, so the strip sits in a gap rather than over content. getItemOffsets and onDraw both
 * ask hasDivider, which keeps space and drawing in step. The two setters change which rows
 * qualify, taking effect on the next layout and draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of a colour and height under each row of a list, inset from the left and right. Header
 * and footer rows and the last row get one only when asked.
 */
public class ItemDivider extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;
    private final int paddingLeft;
    private final int paddingRight;
    private boolean drawLastItem = true;
    private boolean drawHeaderFooter = false;

    public ItemDivider(int color, int height, int paddingLeft, int paddingRight) {
        paint.setColor(color);
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
    }

    public void setDrawLastItem(boolean drawLastItem) {
        this.drawLastItem = drawLastItem;
    }

    public void setDrawHeaderFooter(boolean drawHeaderFooter) {
        this.drawHeaderFooter = drawHeaderFooter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(parent, parent.getChildAdapterPosition(view))) {
            // Only the bottom gets space; drawing starts at the child's bottom edge, which lies
            // inside this gap.
            outRect.set(0, 0, 0, height);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(parent, parent.getChildAdapterPosition(child))) {
                int top = child.getBottom();
                // The insets apply to the child's own left and right, not the list's, so an offset
                // child moves its line with it.
                canvas.drawRect(child.getLeft() + paddingLeft, top, child.getRight() - paddingRight, top + height, paint);
            }
        }
    }

    /**
     * Adapter positions decide. With a RecyclerArrayAdapter, the first getHeaderCount() positions
     * are headers and those from headers plus getCount() on are footers; with any other adapter
     * every item is data.
     */
    private boolean hasDivider(RecyclerView parent, int position) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // A view being removed, or not yet bound, reports NO_POSITION and gets no line.
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return false;
        }
        int first = 0;
        int count = adapter.getItemCount();
        if (adapter instanceof RecyclerArrayAdapter) {
            first = ((RecyclerArrayAdapter<?>) adapter).getHeaderCount();
            count = ((RecyclerArrayAdapter<?>) adapter).getCount();
        }
        // Example: with 2 headers and 5 items, data is positions 2 to 6. Positions 0, 1 and 7
        // onward follow drawHeaderFooter, and position 6 is the last row, which drawLastItem
        // governs.
        boolean isData = position >= first && position < first + count;
        if (!isData) {
            return drawHeaderFooter;
        }
        return drawLastItem || position != first + count - 1;
    }
}
