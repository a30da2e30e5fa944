/*
 * Fills a list of live-room members, each row an avatar loaded with a sex-based placeholder, and
 * marks the first three rows with rank badges one to three. getView reuses recycled rows through a
 * ViewHolder kept in the row's tag, so findViewById runs only when a row is first inflated. Rows
 * come from the inherited dataList and inflater.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;

/**
 * 本场次活跃会员:排行列表适配器
 */
public class TopMemberAdapter extends BaseListAdapter<LiveOnlineMemberEntity> {
	private static String TAG = TopMemberAdapter.class.getSimpleName();


	public TopMemberAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.live_online_member_top_item, null, false);
			holder.rankIcon = (ImageView) convertView.findViewById(R.id.img_top_num);
			holder.headView = (CircleImageView) convertView.findViewById(R.id.img_member_head);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Position indexes dataList directly, so the list's order is the rank order shown.
		LiveOnlineMemberEntity data = dataList.get(position);

		LiveDialogHelper.loadImageWithPlaceholderKey(data.getHeadUrl(), holder.headView, false,data.sex);

		// The else branch must hide the badge again, because a recycled row from positions 0 to 2
		// would otherwise keep its visible rank icon.
		if (position == 0) {
			holder.rankIcon.setVisibility(View.VISIBLE);
			holder.rankIcon.setBackgroundResource(R.drawable.live_viewer_top1);
		} else if (position == 1) {
			holder.rankIcon.setVisibility(View.VISIBLE);
			holder.rankIcon.setBackgroundResource(R.drawable.live_viewer_top2);
		} else if (position == 2) {
			holder.rankIcon.setVisibility(View.VISIBLE);
			holder.rankIcon.setBackgroundResource(R.drawable.live_viewer_top3);
		} else {
			holder.rankIcon.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Caches one row's views; stored in and read back from the row's tag.
	 */
	public static class ViewHolder {
		public ImageView rankIcon;
		public CircleImageView headView;


	}
}
