package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of a ListView adapter over a list of items: it keeps the inflater and the items; the
 * subclass makes each row in getView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    public LayoutInflater inflater;
    public List<T> dataList = new ArrayList<>();

    public BaseListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
