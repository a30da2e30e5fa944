package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveListInfo;

/**
 * The followed users of the live tab as a staggered grid of covers: name over the cover and a
 * "live" badge for those who are live. A tap reports the cover, its position and the item's type,
 * then opens the user's room while they are live (the blind-date room on the blind-date and
 * exclusive lists, the live room on the others), else their profile.
 */
public class FollowStaggeredAdapter extends RecyclerArrayAdapter<LiveListInfo> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String type);
    }

    private OnItemClickListener listener;
    /** How many followed users have been loaded in all. */
    private int dataCount;
    /** The key of the live tab's list the covers are on ("follow", "blind_date", "exclusive"). */
    private String listKey = "";

    public FollowStaggeredAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public void setListKey(String listKey) {
        this.listKey = listKey;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CoverHolder(parent);
    }

    class CoverHolder extends BaseViewHolder<LiveListInfo> {
        private final ImageView cover;
        private final TextView live;
        private final TextView name;

        CoverHolder(ViewGroup parent) {
            super(parent, R.layout.h7b_item_follow_staggered);
            cover = findView(R.id.h7b_iv_cover);
            live = findView(R.id.h7b_tv_live);
            name = findView(R.id.h7b_tv_name);
        }

        @Override
        public void setData(final LiveListInfo info) {
            Glide.with(getContext()).load(info.cover_img).into(cover);
            live.setVisibility(info.is_live ? View.VISIBLE : View.GONE);
            name.setText(info.nick_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, getDataPosition(), info.type);
                    }
                    if (!info.is_live) {
                        Navigator.openUserInfo(getContext(), info.anchor);
                    } else if ("blind_date".equals(listKey)) {
                        ActivityNavigator.openBlindRoom(getContext(), info, false);
                    } else if ("exclusive".equals(listKey)) {
                        ActivityNavigator.openBlindRoom(getContext(), info, false);
                    } else {
                        ActivityNavigator.openLiveRoom(getContext(), info, false);
                    }
                }
            });
        }
    }
}
