/*
 * Binds a list of PersonalListBean.LinemenuBean items into rows built in code rather than
 * inflated: a weighted name, a grey right-hand text and an 8dp red dot. The item list is held by
 * reference, so setData replaces it and clearHint edits the caller's bean in place. Clicks go
 * through the single listener, with the holder's adapter position read at click time.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.michat.personal.model.PersonalListBean;

import java.util.List;

/**
 * A list of menu lines of the personal page: each line's name, its right-hand text and a red dot
 * while its hint asks for one ("red,..."). A tap gives the line's view and position.
 */
public class LineMenuAdapter extends RecyclerView.Adapter<LineMenuAdapter.LineHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * May be null. getItemCount then reports 0, but getItem and clearHint expect a list that has
     * that position.
     */
    private List<PersonalListBean.LinemenuBean> items;
    private final Context context;
    private OnItemClickListener listener;

    public LineMenuAdapter(List<PersonalListBean.LinemenuBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setData(List<PersonalListBean.LinemenuBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public PersonalListBean.LinemenuBean getItem(int position) {
        return items.get(position);
    }

    /** Takes the red dot off a line. */
    public void clearHint(int position) {
        // An empty hint no longer contains "red", so the rebind for this position hides the dot.
        // The change is made on the shared bean itself.
        items.get(position).hint = "";
        notifyItemChanged(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public LineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row has the same shape, and the rows use the
        // constructor's context rather than the parent's.
        return new LineHolder(context);
    }

    @Override
    public void onBindViewHolder(final LineHolder holder, int position) {
        PersonalListBean.LinemenuBean item = items.get(position);
        holder.name.setText(item.name);
        holder.right.setText(item.right_name);
        // Any hint containing "red" shows the dot, not only one starting with it. A null or other
        // hint hides it, and GONE also removes the dot's space.
        holder.dot.setVisibility(item.hint != null && item.hint.contains("red") ? View.VISIBLE : View.GONE);
        // A new listener is set on every bind. It reads holder.getAdapterPosition() when tapped,
        // so a row moved since binding reports its current position, which can be NO_POSITION
        // during removal.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    static class LineHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView right;
        final View dot;

        LineHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setGravity(Gravity.CENTER_VERTICAL);
            // 15dp of padding on all sides, converted to pixels for this screen.
            int pad = DensityUtils.dp2px(context, 15);
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            name = new TextView(context);
            // Width 0 with weight 1 lets the name take all the space left after the right-hand
            // text and the dot.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            right = new TextView(context);
            right.setTextColor(Color.GRAY);
            row.addView(right);
            dot = new View(context);
            GradientDrawable red = new GradientDrawable();
            red.setShape(GradientDrawable.OVAL);
            red.setColor(Color.RED);
            dot.setBackground(red);
            int size = DensityUtils.dp2px(context, 8);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // The dot's left margin equals its size, 8dp, which spaces it from the right-hand
            // text.
            params.leftMargin = size;
            row.addView(dot, params);
        }
    }
}
