package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;

/**
 * Spans of a grid list: headers, footers and the ad rows (any view type but 0) take the whole
 * width, the other items one column.
 */
public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final int maxCount;
    private final RecyclerArrayAdapter<?> adapter;

    public GridSpanSizeLookup(int maxCount, RecyclerArrayAdapter<?> adapter, EasyRecyclerView recyclerView) {
        this.maxCount = maxCount;
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        int data = position - adapter.getHeaderCount();
        if (data < 0 || data >= adapter.getCount()) {
            return maxCount;
        }
        return adapter.getViewType(data) == 0 ? 1 : maxCount;
    }
}
