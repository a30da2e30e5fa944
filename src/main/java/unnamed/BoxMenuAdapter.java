/*
 * Shows a list of box menu entries as one centred text cell each and reports taps to an optional
 * listener. setData() swaps the list and redraws every cell; a null list shows nothing. Each view
 * holder is a bare TextView built in code, so binding only sets the entry's name.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.michat.personal.model.PersonalListBean;

import java.util.List;

/** The grid of box menu entries of the personal page, each showing its name; a tap gives the view and position. */
public class BoxMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private List<PersonalListBean.BoxmenuBean> items;
    private final Context context;
    private OnItemClickListener listener;

    public BoxMenuAdapter(List<PersonalListBean.BoxmenuBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setData(List<PersonalListBean.BoxmenuBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView cell = new TextView(context);
        // 12dp of top and bottom padding, turned into pixels for this screen's density.
        int pad = DensityUtils.dp2px(context, 12);
        cell.setPadding(0, pad, 0, pad);
        cell.setGravity(Gravity.CENTER);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // ViewHolder is abstract, so an empty anonymous subclass is enough to hold the cell.
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position).name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time rather than captured at bind time, so it
                    // stays right after items move; it is RecyclerView.NO_POSITION (-1) if the
                    // item is gone.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }
}
