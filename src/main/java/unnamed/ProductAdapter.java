package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.michat.home.entity.FastModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The products of the quick-pay dialog. At first only the products before moreIndex are shown,
 * then the closing "more" entry (productType "more"); tapping "more" shows all products. The
 * tapped product is marked as chosen. Click positions are indexes into the data list.
 */
public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position);
    }

    private final Context context;
    private final int moreIndex;
    private List<FastModel> data = new ArrayList<>();
    private boolean expanded;
    private int selected;
    private OnItemClickListener listener;

    public ProductAdapter(Context context, int moreIndex) {
        this.context = context;
        this.moreIndex = moreIndex;
    }

    public void setData(List<FastModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Products shown before "more" while collapsed: at most moreIndex, never the "more" entry. */
    private int collapsedCount() {
        return Math.min(moreIndex, data.size() - 1);
    }

    /** The data index shown at an adapter position. */
    private int dataIndex(int position) {
        if (expanded || position < collapsedCount()) {
            return position;
        }
        return data.size() - 1;
    }

    @Override
    public int getItemCount() {
        if (data.isEmpty()) {
            return 0;
        }
        // Expanded: every product, without the closing "more" entry.
        return expanded ? data.size() - 1 : collapsedCount() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        int pad = DensityUtils.dp2px(context, 12);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final int index = dataIndex(position);
        FastModel model = data.get(index);
        TextView view = (TextView) holder.itemView;
        boolean more = "more".equals(model.productType);
        view.setText(more ? "更多" : model.title);
        view.setBackgroundColor(!more && index == selected ? Color.parseColor("#FFE4EC") : Color.parseColor("#F5F5F5"));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("more".equals(data.get(index).productType)) {
                    expanded = true;
                } else {
                    selected = index;
                }
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemClick(v, holder, index);
                }
            }
        });
    }
}
