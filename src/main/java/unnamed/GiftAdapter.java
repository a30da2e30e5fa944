/*
 * Binds one page of a shared gift list into a five-column grid: each adapter sees only the slice
 * starting at pageIndex times pageSize, mapped consistently by getItem, getItemCount and
 * getItemId. convert fills name, image, tag badge, price and selection background; on the backpack
 * tab it also shows the quantity and either a fixed due date or a live expiry countdown.
 * Countdowns are self-reposting what=1 messages on a main-looper Handler, one per time view, that
 * report through CountdownListener once they pass zero. Gifts with a prompt get a touch listener
 * that opens or dismisses a positioned popup held in popupWindow.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo.GiftBean;
import com.mm.michat.liveroom.view.GiftLongClickPoPView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GiftAdapter extends BaseQuickAdapter<GiftBean, BaseViewHolder> {
    /**
     * Items per page; together with pageIndex it fixes the slice offset, e.g. pageIndex 2 starts
     * at list index 20.
     */
    private int pageSize = 10;
    private int pageIndex;

    /**
     * The full list across all pages, the same reference handed to the base adapter; getItem
     * indexes it with the page offset added.
     */
    private List<GiftBean> gifts;
    private String tabType;
    /**
     * Receives the gift id and page-relative position when a countdown goes below zero.
     */
    public GiftAdapter.CountdownListener listener;
    /**
     * Suffix of the settings key whose stored timestamp getElapsedSeconds measures from.
     */
    public String timerKey;

    public String giftTagUrl;

    /**
     * Page-relative position of a gift bound as selected; -1 until convert binds one with
     * isSelected set.
     */
    private int selectedPosition = -1;

    /**
     * The popup shown by the latest long press, or null once a release has dismissed it.
     */
    private GiftPopup popupWindow;

    private int screenWidth = 0; // 屏幕宽度
    private int columnWidth = 0; // 列宽度
    private int popupHalfHeight = 0;
    private int popupWidth = 0; //弹框的宽度

    private int columnCount = 5;// 列数

    public GiftAdapter(Context context, int pageIndex, int layoutResId, @Nullable List<GiftBean> data,String tabType,
                       String timerKey, GiftAdapter.CountdownListener listener) {
        super(layoutResId, data);
        this.gifts = data;
        this.pageIndex = pageIndex;
        this.tabType = tabType;
        this.timerKey = timerKey;
        this.listener = listener;

        SettingsStore sysSetting = new SettingsStore(SettingsStore.SYS_SETTING);
        // Base URL for tag badges, read once; convert appends the mark and .png to it.
        giftTagUrl = sysSetting.getString("gifttag_url");

        this.screenWidth = DensityUtils.getScreenWidth(context);
        // Integer division, e.g. a 1080-pixel screen gives 216-pixel columns, which showGiftPopup
        // uses for horizontal placement.
        this.columnWidth = this.screenWidth / columnCount;

        this.popupHalfHeight = DensityUtils.dp2px(context, 105.0F);
        this.popupWidth = DensityUtils.dp2px(context, 190.0F);
    }

    @Override
    public void convert(final BaseViewHolder holder, GiftBean item) {
        // bean comes from the overridden getItem, which adds the page offset to this page-relative
        // position.
        final int position = holder.getAdapterPosition();
        final GiftBean bean = getItem(position);
        if (bean == null) {
            return;
        }
        final ImageView ivMark = (ImageView) holder.getView(R.id.iv_mark);
        // A badge image is loaded only when mark is non-empty, not "0" and a base URL is
        // configured; otherwise the badge is made INVISIBLE, which still reserves its space.
        if (!StringUtils.isEmpty(bean.mark) && !bean.mark.equals("0")) {//---- 非空
            String imgUrl = "";
            if (!StringUtils.isEmpty(giftTagUrl)){
                imgUrl = giftTagUrl + bean.mark + ".png";
            }
            if (StringUtils.isEmpty(imgUrl)) {
                ivMark.setVisibility(View.INVISIBLE);
            } else {
                //---- 设置图片 ----
                ImageLoader.loadImage(mContext, imgUrl, ivMark, 1);
                ivMark.setVisibility(View.VISIBLE);
            }
        }else{
            ivMark.setVisibility(View.INVISIBLE);
        }


        holder.setText(R.id.tv_giftname, bean.name); //礼物名称
        if ("背包".equals(tabType)) {//背包礼物
            holder.setText(R.id.rb_num, "" + bean.num); //礼物数量
            holder.getView(R.id.rb_num).setVisibility(View.VISIBLE);
            // Any tick still queued for this recycled time view is cancelled before deciding what
            // it shows, so a previous gift's countdown cannot overwrite the due date or keep
            // running.
            countdownHandler.removeMessages(1, holder.getView(R.id.rb_time));
            if (!TextUtils.isEmpty(bean.dueDate)) { //结束时间
                holder.setText(R.id.rb_time, "" + bean.dueDate);
                holder.getView(R.id.rb_time).setVisibility(View.VISIBLE);
            }else if(bean.validity > 0) { //剩余时间
                /**
                 * 页面进入的时间戳获取出来
                 * 再页面当前实时时间 单位 秒 获取出来
                 * xxx - xxx
                 *
                 */
                long remainTime = bean.validity - getElapsedSeconds();
                // Remaining seconds are validity minus seconds since the stored timestamp, e.g.
                // validity 3600 with 65 seconds elapsed gives 3535, shown as 58:55.
                holder.setText(R.id.rb_time, formatCountdown(remainTime) + "后过期");
                // The message carries the time view as obj and the remaining time, position and id
                // in its data; the handler decrements and re-posts it every second.
                Message msg = new Message();
                msg.obj = holder.getView(R.id.rb_time);
                msg.what = 1;
                Bundle bundle = new Bundle();
                bundle.putLong("time", remainTime);
                bundle.putInt("position", position); // 位置
                bundle.putString("id", bean.id); // giftid
                msg.setData(bundle);
                // Removing by obj first keeps at most one pending tick per view even when the same
                // holder is bound repeatedly.
                countdownHandler.removeMessages(1, msg.obj);
                countdownHandler.sendMessageDelayed(msg, 1000);
                holder.getView(R.id.rb_time).setVisibility(View.VISIBLE);
            }else{
                holder.getView(R.id.rb_time).setVisibility(View.GONE);
            }
            // Only a price of exactly "0" hides the label on this tab; the normal tab below always
            // shows it.
            if (!TextUtils.isEmpty(bean.price) && bean.price.equals("0")) { //礼物价格
                holder.getView(R.id.tv_giftprice).setVisibility(View.GONE);
            }else{
                holder.setText(R.id.tv_giftprice, bean.price + "聊币");
                holder.getView(R.id.tv_giftprice).setVisibility(View.VISIBLE);
            }
        } else { //普通礼物
            holder.getView(R.id.rb_num).setVisibility(View.GONE); //礼物数量
            holder.getView(R.id.rb_time).setVisibility(View.GONE); //倒计时
            holder.setText(R.id.tv_giftprice, bean.price + "聊币");
            holder.getView(R.id.tv_giftprice).setVisibility(View.VISIBLE);
        }
        ImageLoader.loadImageWithPlaceholder(mContext, bean.url, R.mipmap.recycleview_giftsenpty, (ImageView) holder.getView(R.id.iv_gift),0,1);
        // Both branches set a background because a recycled item view keeps whatever it showed
        // last.
        if (bean.isSelected) { // 是否选中
            holder.itemView.setBackgroundResource(R.drawable.item_msg_gift_selected);//背景
            selectedPosition = position;
        }else{
            holder.itemView.setBackgroundResource(R.drawable.item_msg_gift_unselected);
        }

        // The touch listener is set or cleared on every bind, since a recycled item view would
        // otherwise keep the previous gift's listener.
        if (!TextUtils.isEmpty(bean.prompt)){// 长按提示语
            if(holder.itemView != null){
                holder.itemView.setOnTouchListener(new GiftTouchListener(new OnItemClickCallback() {
                    @Override
                    public void onclick(int i,Object v) {
                        // Code 1 from GiftTouchListener opens the popup; any other code dismisses
                        // the current one and clears the field.
                        if(i == 1){
                            showGiftPopup(holder.itemView,bean,position);
                        }else{
                            if(getPopupWindow(GiftAdapter.this)!=null){
                                getPopupWindow(GiftAdapter.this).dismiss();
                                setPopupWindow(GiftAdapter.this,null);
                            }
                        }
                    }
                }));
            }
        }else{
            holder.itemView.setOnTouchListener(null);
        }
    }

    /**
     * Static accessors on an adapter instance, used from the anonymous touch callback to read and
     * clear popupWindow.
     */
    public static GiftPopup getPopupWindow(GiftAdapter adapter) {
        return adapter.popupWindow;
    }

    public static GiftPopup setPopupWindow(GiftAdapter adapter,GiftPopup popupWindow) {
        adapter.popupWindow = popupWindow;
        return popupWindow;
    }
    public int getSelectedPosition() {
        return selectedPosition;
    }


    @Override
    @Nullable
    public GiftBean getItem(int position) {
        // e.g. position 3 on pageIndex 2 reads list index 23.
        int poi = position + pageIndex * pageSize;
        return gifts.get(poi);
    }

    public void showGiftPopup(View itemView,GiftBean bean,int position) {
        try {
            // Returns without a popup when the view or gift is null; an exception while building
            // or showing it is printed and swallowed, so no event is posted then.
            if(itemView == null){
                return;
            }
            if(bean == null){
                return;
            }
            GiftLongClickPoPView popView = new GiftLongClickPoPView(mContext);
            popView.setGiftInfo(bean.url,bean.name,bean.prompt);

            int[] location = new int[2];
            itemView.getLocationOnScreen(location);
            // By default the popup starts one column left of the item's screen x and sits above
            // the item's top by half the popup half-height plus a fixed offset.
            int offsetX = location[0] - columnWidth;
            int offsetY = location[1] - popupHalfHeight/2 - 58;
            //长按每行条目0,1,2,3,4

            int x = position % columnCount;

            // position % 5 gives the column, e.g. position 8 is column 3. The two rightmost
            // columns take an x measured back from the screen's right edge instead of the item,
            // and set the triangle flag true.
            if(x == 3){
                offsetX = screenWidth - popupWidth - columnWidth*2 -80; //弹框的距离 screenWidth - popupWidth - columnWidth*2 -80 为需要展示的位置 80为调整出去的值
                popView.setTriangle(true);
            }else if(x == 4){
                offsetX = screenWidth - popupWidth - columnWidth - 80; //弹框的距离 screenWidth - popupWidth - columnWidth -80 为需要展示的位置 80为调整出去的值
                popView.setTriangle(true);
            }else{
                popView.setTriangle(false);
            }
            popupWindow = new GiftPopup.Builder(mContext)
                    .setView(popView)
                    .setFocusable(false)
                    .create()
                    .showAtLocation(itemView,Gravity.TOP,offsetX, offsetY);
            EventBus.getDefault().post(new GiftLongClickEvent(bean));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 取消倒计时
     */
    public void cancelCountdowns() {
        // 移除
        countdownHandler.removeMessages(1);
    }

    /**
     * 格式化倒计时时间
     *
     * @param time
     * @return
     */
    public String formatCountdown(Long time) {
        // e.g. 3725 seconds gives hour 1, min 62 - 60 = 2 and sec 3725 - 3600 - 120 = 5, returned
        // as 01:02:05; when the hour is 0 it is dropped, so 125 gives 02:05.
        long hour = time / 60 / 60;
        long min = time / 60 - hour * 60;
        long sec = time - hour * 60 * 60 - min * 60;
        sec = sec % 60;// 取余重新设定

        String sHour = "";
        if (hour > 9) {
            sHour = "" + hour;
        } else {
            sHour = "0" + hour;
        }
        String sMin = "";
        if (min > 9) {
            sMin = "" + min;
        } else {
            sMin = "0" + min;
        }
        String sSec = "";
        if (sec > 9) {
            sSec = "" + sec;
        } else {
            sSec = "0" + sec;
        }
        if (sHour.equals("00")){
            return "" + sMin + ":" + sSec;
        }else{
            return "" + sHour + ":" + sMin + ":" + sSec;
        }

    }

    /**
     * Bound to the main looper, so every tick updates its view on the UI thread.
     */
    public Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == 1) {
                    Bundle bundle = msg.getData();
                    // Each tick subtracts one second, e.g. a message posted with 2 shows 00:01,
                    // then 00:00, and the next tick, at -1, finishes.
                    long time = bundle.getLong("time") - 1;// 时间
                    if (time >= 0) {
                        TextView tvTime = (RoundButton) msg.obj;
                        tvTime.setText(formatCountdown(time) + "后过期");

                        Message msg1 = new Message();
                        msg1.obj = tvTime;
                        msg1.what = 1;
                        Bundle bundle1 = new Bundle();
                        bundle1.putLong("time", time);
                        bundle1.putInt("position", bundle.getInt("position")); // 位置
                        bundle1.putString("id", bundle.getString("id")); // giftid
                        msg1.setData(bundle1);
                        countdownHandler.sendMessageDelayed(msg1, 1000);
                    }else{
                        int position = bundle.getInt("position");//下标位置
                        String id = bundle.getString("id");//giftid

                        // At expiry nothing is re-posted; pending ticks for this view are removed
                        // and the listener gets the gift id and page-relative position.
                        countdownHandler.removeMessages(1, msg.obj);
                        listener.onCountdownFinished(id,position);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 距记录时间经过的秒数
     *
     * @return
     */
    private  long getElapsedSeconds() {
        // The stored value is in milliseconds and defaults to 0, which yields 0 elapsed; e.g. a
        // stored 1,000,000 and a current 1,065,500 give 65 seconds, and a future timestamp is
        // clamped to 0.
        long last = new SettingsStore(PrefKeys.giftTime).getLong(SettingsStore.LAST_GIFT_TIME + timerKey, 0);
        long currentSeconds = System.currentTimeMillis();
        if (last > 0) {
            long elapsedSeconds = (currentSeconds - last) / 1000;
            return elapsedSeconds > 0 ? elapsedSeconds : 0;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        int start = pageIndex;
        // Full pages return pageSize and the last page returns what remains, e.g. 23 gifts on
        // pageIndex 2 give 23 - 20 = 3.
        if (gifts.size() <= (pageIndex + 1) * pageSize) {
            return gifts.size() - start * pageSize;
        } else {
            return pageSize;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are indexes into the full list, so position 3 on pageIndex 2 has id 23, matching
        // getItem.
        return position + pageIndex * pageSize;
    }

    public interface CountdownListener {
        void onCountdownFinished(String id,int position);
    }
}
