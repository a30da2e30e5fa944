/*
 * Shows each label and paints the one at selectedPosition white on pink and the rest dark grey on
 * light grey. selectedPosition starts at 0, so the first item is marked until a caller changes it.
 */
package unnamed;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.michat.R;

import java.util.List;

/** The positions a live sticker can take; the chosen one is marked. */
public class GravityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int selectedPosition;

    public GravityAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView label = helper.getView(R.id.tv_gravity);
        label.setText(item);
        // Header rows are subtracted so that selectedPosition counts data items only. With one
        // header, the row at adapter position 3 is data item 2.
        boolean selected = helper.getAdapterPosition() - getHeaderLayoutCount() == selectedPosition;
        label.setTextColor(selected ? Color.WHITE : Color.DKGRAY);
        label.setBackgroundColor(selected ? Color.parseColor("#FF5A8C") : Color.parseColor("#F2F2F2"));
    }
}
