/*
 * Lists rights as cells of an icon over a title, with each cell built in code rather than from a
 * layout. The list is held as given and swapped whole through setData(), which redraws every cell.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mm.michat.personal.model.AnchorSettingModel;

import java.util.List;

/** The grid of rights an anchor or a matchmaker has: each right's icon over its title. */
public class AnchorRightsAdapter extends RecyclerView.Adapter<AnchorRightsAdapter.RightHolder> {

    private List<AnchorSettingModel.ItemBean> rights;
    private final Context context;

    public AnchorRightsAdapter(List<AnchorSettingModel.ItemBean> rights, Context context, HomeApi homeApi) {
        this.rights = rights;
        this.context = context;
    }

    public void setData(List<AnchorSettingModel.ItemBean> rights) {
        this.rights = rights;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty grid.
        return rights == null ? 0 : rights.size();
    }

    @Override
    public RightHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each cell fills its column's width and gets 10dp of padding above and below; RightHolder
        // adds the icon and title.
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = DensityUtils.dp2px(context, 10);
        cell.setPadding(0, pad, 0, pad);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RightHolder(cell);
    }

    @Override
    public void onBindViewHolder(RightHolder holder, int position) {
        AnchorSettingModel.ItemBean right = rights.get(position);
        // Glide loads the icon into the holder's view, so a recycled cell drops any load still
        // running for its previous right and shows the new right's icon.
        Glide.with(context).load(right.icon).into(holder.icon);
        holder.title.setText(right.title);
    }

    static class RightHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        RightHolder(LinearLayout cell) {
            super(cell);
            // The icon is a 40dp square, converted to pixels for this screen, with the title
            // centred under it.
            int size = DensityUtils.dp2px(cell.getContext(), 40);
            icon = new ImageView(cell.getContext());
            cell.addView(icon, new LinearLayout.LayoutParams(size, size));
            title = new TextView(cell.getContext());
            title.setGravity(Gravity.CENTER);
            cell.addView(title);
        }
    }
}
