/*
 * Builds the emoticon keyboard's ViewPager pages from page sets laid end to end. getCount sums the
 * sets' page counts, and instantiateItem maps a pager position back to one set's page through
 * pageAt. Each page is a seven-column GridLayout with one square cell per emoticon and a delete
 * cell last. Every cell's tap calls the one shared listener given at construction.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the emoticon keyboard, set after set: each page is a grid of its emoticons with a
 * delete key last. Taps go to the EmoticonClickListener (a picture emoticon as TYPE_ICON).
 */
public class EmoticonAdapter extends PagerAdapter {

    /**
     * Columns per grid row; cell also divides the screen width by it, so a full row spans the
     * display.
     */
    private static final int COLUMNS = 7;
    /** Tap kind of an emoji inserted as text. */
    private static final int TYPE_TEXT = 1;

    /**
     * Order matters: positions run through the first set's pages, then through the next set's.
     */
    private final ArrayList<PageSetEntity> pageSetEntities;
    private final EmoticonClickListener listener;

    public EmoticonAdapter(ArrayList<PageSetEntity> pageSetEntities, EmoticonClickListener listener) {
        this.pageSetEntities = pageSetEntities;
        this.listener = listener;
    }

    public ArrayList<PageSetEntity> getPageSetEntities() {
        return pageSetEntities;
    }

    @Override
    public int getCount() {
        // Total pages over all sets; for example, sets of 3 and 2 pages give 5 pager positions.
        int count = 0;
        for (PageSetEntity set : pageSetEntities) {
            count += set.getPageCount();
        }
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the grid view itself as the page key, so an identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(COLUMNS);
        // Cell text: an EmojiItem shows its emoji, an EmojiIcon its content, and anything else its
        // String.valueOf.
        for (Object item : pageAt(position)) {
            final Object emoticon = item;
            TextView cell = cell(context, emoticon instanceof EmojiItem ? ((EmojiItem) emoticon).emoji
                    : emoticon instanceof EmojiIcon ? ((EmojiIcon) emoticon).getContent() : String.valueOf(emoticon));
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picture emoticons report ChatConstants.TYPE_ICON and everything else reports
                    // TYPE_TEXT, always with the delete flag false.
                    listener.onEmoticonClick(emoticon, emoticon instanceof EmojiIcon ? ChatConstants.TYPE_ICON : TYPE_TEXT, false);
                }
            });
            grid.addView(cell);
        }
        TextView delete = cell(context, "\u232B");
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete cell passes no emoticon, only the delete flag set to true.
                listener.onEmoticonClick(null, TYPE_TEXT, true);
            }
        });
        grid.addView(delete);
        // The pager needs instantiateItem to add the page to the container itself before returning
        // it.
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the grid that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    /** The emoticons of the page at a position counted over all sets. */
    private List<?> pageAt(int position) {
        for (PageSetEntity set : pageSetEntities) {
            // Subtracts each skipped set's page count; with sets of 3 and 2 pages and position 4,
            // 4 is not below 3, so position becomes 1, which falls in the second set and returns
            // its page 1.
            if (position < set.getPageCount()) {
                return (List<?>) set.getPages().get(position);
            }
            position -= set.getPageCount();
        }
        // A position past all sets yields an empty page, which then shows only the delete cell.
        return new ArrayList<>();
    }

    private TextView cell(Context context, String text) {
        TextView view = new TextView(context);
        // Integer division: a 1080-pixel-wide screen gives 154-pixel square cells.
        int size = context.getResources().getDisplayMetrics().widthPixels / COLUMNS;
        view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(22);
        view.setText(text);
        return view;
    }
}
