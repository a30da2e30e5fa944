package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row of a RecyclerArrayAdapter: its view, inflated from a layout into the parent, and
 * setData, which shows one item of the adapter's data in it.
 */
public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    /** Set by the adapter when it binds this row. */
    int headerCount;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    /** Shows the item in this row. */
    public void setData(M data) {
    }

    public <T extends View> T $(int id) {
        return itemView.findViewById(id);
    }

    public <T extends View> T findView(int id) {
        return itemView.findViewById(id);
    }

    public <T extends View> T findViewById(int id) {
        return itemView.findViewById(id);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /** The row's position in the adapter (RecyclerView 1.2's name for getAdapterPosition). */
    public int getBindingAdapterPosition() {
        return getAdapterPosition();
    }

    /** The row's position in the adapter's data, headers left out. */
    public int getDataPosition() {
        return getAdapterPosition() - headerCount;
    }
}
