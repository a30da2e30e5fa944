/*
 * Shows date-range statistics in one of two modes, chosen by the "isGroup" intent extra: room
 * data, with a totals grid and a detail list, or a group member list with an HTML description.
 * initView sets up the title bar and the year, month and day wheels. It builds the year range from
 * the opening time in the user session, sets both ends of the range to today, then builds the
 * matching list and starts the first fetch. Tapping the time bar opens and closes an animated date
 * editor, and startSelected decides which of the two date triples the wheels write into.
 * Confirming swaps an inverted range, closes the editor and fetches again, and each fetch refills
 * the shared list fields and switches between the content and the empty view.
 */
package com.mm.michat.collect.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.framework.titlebar.barHelper.BarOrder;
import com.mm.michat.R;
import com.mm.michat.collect.bean.MineGroupDataBean;
import com.mm.michat.collect.bean.MineRoomDataBean;
import com.mm.michat.collect.widget.wheelview.view.WheelView;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.AnimationHelper;
import unnamed.AvatarHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.BlindDataDetailAdapter;
import unnamed.BlindDataGroupAdapter;
import unnamed.BlindDataTotalAdapter;
import unnamed.BlindDateHttpApi;
import unnamed.Navigator;
import androidx.core.content.ContextCompat;
import unnamed.DensityUtils;
import unnamed.HttpCallback;
import unnamed.DividerDecoration;
import unnamed.OnWheelItemSelectedListener;
import unnamed.StatusBarHelper;
import unnamed.ToastUtil2;
import unnamed.WheelArrayAdapter;
import unnamed.LiveDialogHelper;

/**
 * 我的相亲房间数据，isGroup 为 true 时展示工会数据统计
 */
public class MineBlindDataActivity extends MichatBaseActivity {

    @BindView(R.id.ll_top_time)
    public LinearLayout ll_top_time;
    @BindView(R.id.ll_choose_time)
    public LinearLayout ll_choose_time;
    @BindView(R.id.ll_start_date)
    public LinearLayout ll_start_date;
    @BindView(R.id.ll_end_date)
    public LinearLayout ll_end_date;
    @BindView(R.id.ll_top_root)
    public LinearLayout ll_top_root;
    @BindView(R.id.tv_time)
    public TextView tv_time;

    @BindView(R.id.tv_start_date)
    public TextView tv_start_date;
    @BindView(R.id.tv_end_date)
    public TextView tv_end_date;
    @BindView(R.id.view_start_line)
    public View view_start_line;
    @BindView(R.id.view_end_line)
    public View view_end_line;
    @BindView(R.id.view_start_jiao)
    public View view_start_jiao;
    @BindView(R.id.view_end_jiao)
    public View view_end_jiao;

    @BindView(R.id.wheel_view_year)
    public WheelView wheel_view_year;
    @BindView(R.id.wheel_view_month)
    public WheelView wheel_view_month;
    @BindView(R.id.wheel_view_day)
    public WheelView wheel_view_day;

    @BindView(R.id.sc_content)
    public NestedScrollView sc_content;

    @BindView(R.id.ll_empty)
    public LinearLayout ll_empty;
    @BindView(R.id.ll_room_data)
    public LinearLayout ll_room_data;
    @BindView(R.id.tv_total_price)
    public TextView tv_total_price;
    @BindView(R.id.tv_total_price_desc)
    public TextView tv_total_price_desc;
    @BindView(R.id.recycler_view_total)
    public RecyclerView recycler_view_total;
    @BindView(R.id.recycler_view_detail)
    public RecyclerView recycler_view_detail;

    @BindView(R.id.recycler_view_group)
    public RecyclerView recycler_view_group;
    @BindView(R.id.tv_desc)
    public TextView tv_desc;

    /**
     * Created once in setupTotalList around totalList; fetchBlindData clears and refills that same
     * list object and then notifies this adapter.
     */
    private BlindDataTotalAdapter totalAdapter;
    private List<MineRoomDataBean.DataDTO.ArrDTO> totalList = new ArrayList<>();
    private BlindDataDetailAdapter detailAdapter;
    private List<MineRoomDataBean.DataDTO.ListDTO> detailList = new ArrayList<>();

    /**
     * True while the date editor is open. The time bar click toggles it and hideTimeSelector
     * clears it, and confirm, cancel and back only act on the editor while it is set.
     */
    private boolean timeEditing = false;
    /**
     * Chooses which date triple the three wheel listeners write into: true for start, false for
     * end. It starts true, so the wheels first edit the start date, and only selectDateTab changes
     * it.
     */
    private boolean startSelected = true;

    private AnimationSet topEnterSet;
    private AnimationSet topExitSet;

    /**
     * Set and cleared by the listeners of the two top animation sets. While it is true, no new top
     * or content animation is started, though views, buttons and flags still change.
     */
    private boolean animating = false;

    private AlphaAnimation contentFadeIn;
    private AlphaAnimation contentFadeOut;

    //开始、结束日期
    private int startYear;
    private int startMonth;
    private int startDay;
    private int endYear;
    private int endMonth;
    private int endDay;
    /**
     * yearList is in descending order, so index 0 is the current year, which initView relies on.
     * monthList holds 1 to 12, so month m sits at index m - 1, and updateDays replaces dayList for
     * each month shown.
     */
    private List<Integer> yearList;
    private List<Integer> monthList;
    private List<Integer> dayList;
    private List<MineGroupDataBean.DataDTO.ListDTO> groupList = new ArrayList<>();
    private BlindDataGroupAdapter groupAdapter;

    /**
     * Read once in initView. It picks the title, which list is built, which fetch runs and which
     * views showEmptyState switches.
     */
    private boolean isGroup = false;

    /**
     * Left empty because the title bar is configured in initView.
     */
    @Override
    public void initTopTitleBar() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setTransparent(this, true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mine_blind_data;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // A missing intent or extra leaves the screen in room-data mode.
        if (intent != null) {
            isGroup = intent.getBooleanExtra("isGroup", false);
        }

        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        titleBar.setBackgroundResource(R.drawable.tpv_white);

        if (isGroup) {
            titleBar.setCenterText("工会数据统计", R.color.TitleBarTextColorPrimary);
        } else {
            titleBar.setCenterText("我的相亲房间", R.color.TitleBarTextColorPrimary);
        }
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setRightText("完成", R.color.colorPrimary);
        titleBar.setLeftText("取消", R.color.TextColorPrimary3);

        // The "完成" and "取消" texts are created here but hidden until the editor opens. onViewClick
        // and hideTimeSelector switch them back and forth.
        TextView rightTV = (TextView) titleBar.getRightView(BarOrder.First);
        rightTV.setTextSize(14);
        rightTV.setVisibility(View.GONE);

        TextView leftTV = (TextView) titleBar.getLeftView(BarOrder.Second);
        leftTV.setTextSize(14);
        leftTV.setVisibility(View.GONE);


        titleBar.setTitleBarCall(this);

        AvatarHelper.setup(titleBar.getCenterView());



        // The year wheel gets its adapter further down, inside the try block, once yearList has
        // been built.
        wheel_view_year.setDividerColor(ContextCompat.getColor(this, R.color.colorPrimary));
        wheel_view_year.setLineSpacingMultiplier(1.7f);
        wheel_view_year.setGravity(Gravity.RIGHT);
        // Each wheel listener maps the wheel position through its list to a value and stores it in
        // the start or end triple, depending on startSelected.
        wheel_view_year.setOnItemSelectedListener(new OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                int year = yearList.get(position);
                if (startSelected) {
                    startYear = year;
                } else {
                    endYear = year;
                }
                updateDateText();
            }
        });

        monthList = createMonthList();
        wheel_view_month.setAdapter(new WheelArrayAdapter<>(monthList));
        wheel_view_month.setDividerColor(ContextCompat.getColor(this, R.color.colorPrimary));
        wheel_view_month.setLineSpacingMultiplier(1.7f);
        // A month change rebuilds the day list for that month. After the first updateDays call
        // this also resets the edited side's day to 1.
        wheel_view_month.setOnItemSelectedListener(new OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                int month = monthList.get(position);
                if (startSelected) {
                    startMonth = month;
                    updateDays(startMonth, true);
                } else {
                    endMonth = month;
                    updateDays(endMonth, false);
                }
                updateDateText();
            }
        });

        wheel_view_day.setDividerColor(ContextCompat.getColor(this, R.color.colorPrimary));
        wheel_view_day.setTextColorCenter(ContextCompat.getColor(this, R.color.TextColorPrimary3));
        wheel_view_day.setLineSpacingMultiplier(1.7f);
        wheel_view_day.setGravity(Gravity.LEFT);
        wheel_view_day.setOnItemSelectedListener(new OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                int day = dayList.get(position);
                if (startSelected) {
                    startDay = day;
                } else {
                    endDay = day;
                }
                updateDateText();
            }
        });

        // Any exception in this block, such as a non-numeric year in the opening time, skips the
        // remaining defaults and wheel positions.
        try {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from zero, so adding 1 gives the 1 to 12 range used by
            // monthList and by setCurrentItem(month - 1).
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int openYear = 0;
            if (isGroup) {
                String groupOpenTime = UserSession.getInstance().getGroupOpenTime();
                if (!TextUtils.isEmpty(groupOpenTime)) {
                    // The opening time is split on "-" and only the first field is read, as the
                    // year.
                    String[] split = groupOpenTime.split("-");
                    openYear = Integer.parseInt(split[0]);
                    yearList = new ArrayList<>();
                    int cCurrentYear = calendar.get(Calendar.YEAR);
                    // The list runs from the current year down to the opening year, both included.
                    // For a current year Y and an opening year Y - 2 it is [Y, Y - 1, Y - 2]. An
                    // opening year equal to or later than the current year gives just [Y].
                    int total = cCurrentYear - openYear;
                    if (total <= 0) {
                        yearList.add(cCurrentYear);
                    } else {
                        for (int i = 0; i <= total; i++) {
                            yearList.add(cCurrentYear);
                            cCurrentYear -= 1;
                        }
                    }
                } else {
                    // Without an opening time, the list falls back to the fixed range from
                    // createYearList.
                    yearList = createYearList();
                }
                wheel_view_year.setAdapter(new WheelArrayAdapter<>(yearList));
            } else {
                // Same year-list construction as the group branch, but from the blind opening
                // time.
                String blindOpenTime = UserSession.getInstance().getBlindOpenTime();
                if (!TextUtils.isEmpty(blindOpenTime)) {
                    String[] split = blindOpenTime.split("-");
                    openYear = Integer.parseInt(split[0]);
                    yearList = new ArrayList<>();
                    int cCurrentYear = calendar.get(Calendar.YEAR);
                    int total = cCurrentYear - openYear;
                    if (total <= 0) {
                        yearList.add(cCurrentYear);
                    } else {
                        for (int i = 0; i <= total; i++) {
                            yearList.add(cCurrentYear);
                            cCurrentYear -= 1;
                        }
                    }
                } else {
                    yearList = createYearList();
                }
                wheel_view_year.setAdapter(new WheelArrayAdapter<>(yearList));
            }

            // Both ends default to today, so the first fetch covers a single day.
            startYear = year;
            startMonth = month;
            startDay = day;

            endYear = year;
            endMonth = month;
            endDay = day;

            // Index 0 is the current year because yearList is descending.
            wheel_view_year.setCurrentItem(0);
            wheel_view_month.setCurrentItem(startMonth - 1);
            // This is the first updateDays call, so initialDaySelection is still true. The day
            // wheel goes to today's day instead of being reset to 1.
            updateDays(startMonth, true);
        } catch (Exception e) {
            //ignore
        }

        // The animations have to exist before the time bar can be tapped, because onViewClick and
        // the show and hide helpers start them directly.
        setupAnimations();

        // Group mode hides the room block and shows the description and group list up front.
        // showEmptyState switches them again once data or a failure arrives.
        if (isGroup) {
            ll_room_data.setVisibility(View.GONE);
            tv_desc.setVisibility(View.VISIBLE);
            recycler_view_group.setVisibility(View.VISIBLE);
            setupGroupList();
            fetchGroupData();
        } else {
            setupTotalList();
            fetchBlindData();
        }
    }

    private void setupTotalList() {
        // Two columns with vertical scrolling turned off, so scrolling is left to the enclosing
        // NestedScrollView.
        GridLayoutManager ms = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycler_view_total.setLayoutManager(ms);
        totalAdapter = new BlindDataTotalAdapter(R.layout.item_blind_data_total, totalList);
        recycler_view_total.setAdapter(totalAdapter);

        totalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a total item with help content numbers its lines from 1 and joins them
                // with newlines, with none after the last. For example, ["a", "b"] becomes "1.
                // a\n2. b". Items without help do nothing, and both dialog buttons only close it.
                MineRoomDataBean.DataDTO.ArrDTO.HelpDTO help = totalList.get(position).getHelp();
                if (help != null) {
                    List<String> contentList = help.getContent();
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < contentList.size(); i++) {
                        String content = contentList.get(i);
                        builder.append(i + 1).append(". ").append(content);
                        if (i != contentList.size() - 1) {
                            builder.append("\n");
                        }
                    }
                    LiveDialogHelper.showCenterTipsDialog(getSupportFragmentManager(), help.getTitle(), builder.toString(), new CenterTipsDialog.OnTipsClickListener() {
                        @Override
                        public void onConfirm() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        });

        // A 0.5dp light-grey divider with the two 12dp arguments. It is drawn before the first
        // item and not after the last.
        DividerDecoration decoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtils.dpToPx(this, 0.5f), DensityUtils.dpToPx(this, 12), DensityUtils.dpToPx(this, 12));
        decoration.setDrawFirst(true);
        decoration.setDrawLastItem(false);

        // Vertical scrolling is turned off here as well, so the detail list grows with its content
        // inside the scroll view.
        recycler_view_detail.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        detailAdapter = new BlindDataDetailAdapter(R.layout.item_blind_data_detail, detailList);
        recycler_view_detail.addItemDecoration(decoration);
        recycler_view_detail.setAdapter(detailAdapter);
    }

    private void setupGroupList() {
        recycler_view_group.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Group rows are separated by 5dp bars with zero for the other two arguments, drawn before
        // the first row and not after the last.
        DividerDecoration decoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtils.dpToPx(this, 5f), 0, 0);
        decoration.setDrawFirst(true);
        decoration.setDrawLastItem(false);
        recycler_view_group.addItemDecoration(decoration);

        groupAdapter = new BlindDataGroupAdapter(R.layout.item_group_data, groupList);
        recycler_view_group.setAdapter(groupAdapter);
        // Only taps on the ll_user_info child open a profile, for that row's user id. Other child
        // clicks are ignored.
        groupAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.ll_user_info) {
                    Navigator.openProfile(MineBlindDataActivity.this, groupList.get(position).getUser_id());
                }
            }
        });
    }

    /**
     * Switches the wheels to the stored values of the chosen side, then changes the highlight.
     * Choosing the side that is already active returns at once.
     */
    private void selectDateTab(boolean isStart) {
        try {
            if (startSelected == isStart) {
                return;
            }
            if (isStart) {
                // start
                if (startYear != 0) {
                    int yearIndex = indexOfYear(startYear);
                    wheel_view_year.setCurrentItem(yearIndex);
                }
                if (startMonth != 0) {
                    wheel_view_month.setCurrentItem(startMonth - 1);
                    // updateDays resets the side's day to 1, so the stored day is saved and
                    // restored around it. For example, an end day of 15 in a 31-day month is reset
                    // to 1 by updateDays, put back to 15, and then the wheel moves to index 14.
                    int day = startDay;
                    updateDays(startMonth, true);
                    startDay = day;
                    updateDateText();
                }
                if (startDay != 0) {
                    wheel_view_day.setCurrentItem(startDay - 1);
                }
                // The active tab gets the primary colour, its underline and the first triangle
                // background. The other tab is dimmed and its underline hidden.
                tv_start_date.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                view_start_line.setVisibility(View.VISIBLE);
                view_start_jiao.setBackgroundResource(R.drawable.bg_time_san_jiao);
                tv_end_date.setTextColor(ContextCompat.getColor(this, R.color.TextColorPrimary3));
                view_end_line.setVisibility(View.INVISIBLE);
                view_end_jiao.setBackgroundResource(R.drawable.bg_dao_san_jiao);
            } else {
                // end
                if (endYear != 0) {
                    int yearIndex = indexOfYear(endYear);
                    wheel_view_year.setCurrentItem(yearIndex);
                }
                if (endMonth != 0) {
                    wheel_view_month.setCurrentItem(endMonth - 1);
                    int day = endDay;
                    updateDays(endMonth, false);
                    endDay = day;
                    updateDateText();
                }
                if (endDay != 0) {
                    wheel_view_day.setCurrentItem(endDay - 1);
                }
                tv_end_date.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                view_end_line.setVisibility(View.VISIBLE);
                view_end_jiao.setBackgroundResource(R.drawable.bg_time_san_jiao);
                tv_start_date.setTextColor(ContextCompat.getColor(this, R.color.TextColorPrimary3));
                view_start_line.setVisibility(View.INVISIBLE);
                view_start_jiao.setBackgroundResource(R.drawable.bg_dao_san_jiao);
            }
            // Changed only after the wheels have been moved. If an exception is thrown, the
            // previous tab stays active.
            startSelected = isStart;
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Linear search through yearList. A year not in the list falls back to index 0, the current
     * year.
     */
    private int indexOfYear(int year) {
        for (int i = 0; i < yearList.size(); i++) {
            if (yearList.get(i) == year) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Start and end clicks switch the edited side, and the time bar opens or closes the editor.
     */
    @OnClick({R.id.ll_start_date, R.id.ll_end_date, R.id.ll_time})
    public void onViewClick(View view){
        int viewId = view.getId();
        if (viewId == R.id.ll_start_date) {
            selectDateTab(true);
        } else if (viewId == R.id.ll_end_date) {
            selectDateTab(false);
        } else if (viewId == R.id.ll_time) {
            // These are the same title-bar views initView changed: the first left view, the second
            // left view with the cancel text, and the first right view with the done text.
            View leftTV = titleBar.getLeftView(BarOrder.First);
            View rightTV = titleBar.getLeftView(BarOrder.Second);
            View cancelTV = titleBar.getRightView(BarOrder.First);
            if (timeEditing) {
                // While a top animation is running, closing skips the exit and fade-in animations.
                // The buttons and timeEditing still change below.
                if (!animating) {
                    ll_top_root.startAnimation(topExitSet);
                    sc_content.setVisibility(View.VISIBLE);
                    sc_content.startAnimation(contentFadeIn);
                }
                leftTV.setVisibility(View.VISIBLE);
                rightTV.setVisibility(View.GONE);
                cancelTV.setVisibility(View.GONE);
            } else {
                showTimeSelector();
                leftTV.setVisibility(View.GONE);
                rightTV.setVisibility(View.VISIBLE);
                cancelTV.setVisibility(View.VISIBLE);
            }
            timeEditing = !timeEditing;
        }
    }

    /**
     * Group mode always hides the room block and swaps the description and group list against the
     * empty view. Room mode swaps the room block against the empty view.
     */
    private void showEmptyState(boolean empty) {
        try {
            if (isGroup) {
                ll_room_data.setVisibility(View.GONE);

                if (empty) {
                    tv_desc.setVisibility(View.GONE);
                    recycler_view_group.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.VISIBLE);
                } else {
                    tv_desc.setVisibility(View.VISIBLE);
                    recycler_view_group.setVisibility(View.VISIBLE);
                    ll_empty.setVisibility(View.GONE);
                }
            } else {
                if (empty) {
                    ll_room_data.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.VISIBLE);
                } else {
                    ll_room_data.setVisibility(View.VISIBLE);
                    ll_empty.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            //ignore
        }
    }

    public void fetchBlindData() {
        // Both dates are sent as the year followed by the month and day padded to two digits.
        // Month 3 and day 7 become "0307" after the year.
        BlindDateHttpApi.getInstance().fetchMineRoomData(startYear + String.format("%02d", startMonth) + String.format("%02d", startDay), endYear
                + String.format("%02d", endMonth) + String.format("%02d", endDay), new HttpCallback<MineRoomDataBean>() {
            @Override
            public void onSuccess(MineRoomDataBean bean) {
                // A missing data body ends in the catch and shows the empty state. The adapters
                // are notified after each list is refilled, an empty one too.
                try {
                    // A data body of null makes getData() calls throw, which lands in the catch
                    // and shows the empty state. Empty arr or list values still count as content.
                    totalList.clear();
                    MineRoomDataBean.DataDTO data = bean.getData();
                    // Concatenating with an empty string turns the value into text before it is
                    // set.
                    tv_total_price.setText("" + data.getValue());
                    tv_total_price_desc.setText(data.getDesc());
                    List<MineRoomDataBean.DataDTO.ArrDTO> arr = data.getArr();
                    if (arr != null && arr.size() > 0) {
                        totalList.addAll(arr);
                    }
                    totalAdapter.notifyDataSetChanged();
                    detailList.clear();
                    List<MineRoomDataBean.DataDTO.ListDTO> list = data.getList();
                    if (list != null && list.size() > 0) {
                        detailList.addAll(list);
                    }
                    detailAdapter.notifyDataSetChanged();
                    showEmptyState(false);
                } catch (Exception e) {
                    showEmptyState(true);
                }
            }

            @Override
            public void onFail(int code, String message) {
                // A toast is shown only for code -101 with a non-empty message. Every failure
                // shows the empty state.
                if (code == -101 && !TextUtils.isEmpty(message)) {
                    ToastUtil2.show(message);
                }
                showEmptyState(true);
            }
        });
    }

    public void fetchGroupData() {
        // Sends the same yyyyMMdd start and end strings as fetchBlindData.
        BlindDateHttpApi.getInstance().fetchMineGroupData(startYear + String.format("%02d", startMonth) + String.format("%02d", startDay), endYear
                + String.format("%02d", endMonth) + String.format("%02d", endDay), new HttpCallback<MineGroupDataBean>() {
            @Override
            public void onSuccess(MineGroupDataBean bean) {
                try {
                    // The group list is not null-checked. A null list makes addAll throw, which
                    // goes to the catch and the empty state after groupList has already been
                    // cleared.
                    groupList.clear();
                    MineGroupDataBean.DataDTO data = bean.getData();
                    List<MineGroupDataBean.DataDTO.ListDTO> list = data.getList();
                    String msg = data.getMsg();
                    // The server message is rendered as HTML in the description view.
                    tv_desc.setText(Html.fromHtml(msg));
                    groupList.addAll(list);
                    groupAdapter.notifyDataSetChanged();
                    showEmptyState(false);
                } catch (Exception e) {
                    showEmptyState(true);
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (code == -101 && !TextUtils.isEmpty(message)) {
                    ToastUtil2.show(message);
                }
                showEmptyState(true);
            }
        });
    }

    /**
     * Closes the editor. The end listener of topExitSet, not this method, hides the picker rows.
     * The scroll content is made visible before it fades in.
     */
    private void hideTimeSelector() {
        View leftView = this.titleBar.getLeftView(BarOrder.First);
        View rightView = this.titleBar.getLeftView(BarOrder.Second);
        View cancelView = this.titleBar.getRightView(BarOrder.First);


        // While an animation is running, both animations are skipped but the buttons and
        // timeEditing are still reset.
        if (!animating) {
            ll_top_root.startAnimation(topExitSet);
            sc_content.setVisibility(View.VISIBLE);
            sc_content.startAnimation(contentFadeIn);
        }
        leftView.setVisibility(View.VISIBLE);
        rightView.setVisibility(View.GONE);
        cancelView.setVisibility(View.GONE);

        timeEditing = false;
    }

    /**
     * The cancel action only closes the editor. Values already changed on the wheels stay in the
     * date fields, and no fetch is made.
     */
    @Override
    public void left_2_click() {
        super.left_2_click();
        if (timeEditing) {
            hideTimeSelector();
        }
    }

    /**
     * Confirming is the only path that fetches after the date range has been edited.
     */
    @Override
    public void right_1_click() {
        super.right_1_click();
        if (timeEditing) {
            // 开始日期晚于结束日期时交换两者
            if (startYear > endYear
                    || (startYear == endYear && (startMonth > endMonth
                    || (startMonth == endMonth && startDay > endDay)))) {
                int temp = endYear;
                endYear = startYear;
                startYear = temp;
                temp = endMonth;
                endMonth = startMonth;
                startMonth = temp;
                temp = endDay;
                endDay = startDay;
                startDay = temp;
            }

            hideTimeSelector();
            // Refreshes the labels so they show the swapped order before the fetch reads the
            // fields.
            updateDateText();

            if (isGroup) {
                fetchGroupData();
            } else {
                fetchBlindData();
            }
        }
    }

    /**
     * Counts down from the current year to the fixed lower bound of 2020, both included, so a
     * current year two past that bound gives three entries.
     */
    private List<Integer> createYearList(){
        List<Integer> years = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int curYear = calendar.get(Calendar.YEAR);
        int total = curYear-2020;
        for (int i = 0; i <= total; i++) {
            years.add(curYear);
            curYear--;
        }
        return years;
    }

    /**
     * Months 1 to 12, so month m is at index m - 1.
     */
    private List<Integer> createMonthList(){
        List<Integer> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            months.add(i);
        }
        return months;
    }

    /**
     * Days 1 to total, so day d is at index d - 1, which is why selectDateTab and updateDays use
     * day - 1 as the wheel index.
     */
    private List<Integer> createDayList(int total){
        List<Integer> days = new ArrayList<>();
        for (int i = 1; i <= total; i++) {
            days.add(i);
        }
        return days;
    }

    /**
     * Builds the four animations the editor uses. Both top sets raise animating on start and clear
     * it on end.
     */
    private void setupAnimations() {
        topEnterSet = new AnimationSet(true);
        topEnterSet.addAnimation(AnimationHelper.createAlpha(400, 0, 1));
        topEnterSet.addAnimation(AnimationHelper.createTranslate(200, -1, 0));
        topEnterSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // When the exit set ends, it hides the time rows and the picker and clears animating. If
        // hiding throws, animating stays true.
        topExitSet = new AnimationSet(true);
        topExitSet.addAnimation(AnimationHelper.createAlpha(300, 1, 0));
        topExitSet.addAnimation(AnimationHelper.createTranslate(200, 0, -1));
        topExitSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    ll_top_time.setVisibility(View.GONE);
                    ll_choose_time.setVisibility(View.GONE);
                    animating = false;
                } catch (Exception e) {
                    //ignore
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The fade-in has no listener because hideTimeSelector makes the content visible before
        // starting it. The fade-out's end listener is what hides the content.
        contentFadeIn = AnimationHelper.createAlpha(500, 0, 1);
        contentFadeOut = AnimationHelper.createAlpha(200, 1, 0);
        contentFadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    sc_content.clearAnimation();
                    sc_content.setVisibility(View.GONE);
                } catch (Exception e) {
                    //ignore
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 更新日期文本
     */
    private void updateDateText() {
        // Values are printed without zero padding, so month 3 and day 7 appear as "-3-7".
        tv_time.setText(startYear + "-" + startMonth + "-" + startDay + " 至 " + endYear + "-" + endMonth + "-" + endDay);
        tv_start_date.setText(startYear + "-" + startMonth + "-" + startDay);
        tv_end_date.setText(endYear + "-" + endMonth + "-" + endDay);
    }

    /**
     * True only until the first updateDays call, which initView makes for the start side. From
     * then on, every month rebuild resets the day to 1.
     */
    private boolean initialDaySelection = true;

    /**
     * Picks the day count for the month: 30 for April, June, September and November, 31 for the
     * other long months, and 28 for February, or 29 in a leap year of the side being edited. A month outside 1 to 12
     * leaves the previous day list in place. The day wheel's adapter is rebuilt on every call.
     */
    private void updateDays(int month, boolean isStart) {
        switch (month) {
            case 4:
            case 6:
            case 9:
            case 11: {
                dayList = createDayList(30);
                }
                break;
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12: {
                dayList = createDayList(31);
                break;
            }
            case 2: {
                // February uses the year of the side passed in. A year divisible by 100 but not by
                // 400 gets 28 days, and one divisible by 400 gets 29.
                int year = isStart ? startYear : endYear;
                boolean leap = year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);
                dayList = createDayList(leap ? 29 : 28);
                break;
            }
        }
        wheel_view_day.setAdapter(new WheelArrayAdapter<>(dayList));
        // The first call keeps today's start day on the wheel. Later calls move the wheel to index
        // 0 and store day 1 for the side passed in.
        if (initialDaySelection) {
            wheel_view_day.setCurrentItem(startDay - 1);
            initialDaySelection = false;
        } else {
            wheel_view_day.setCurrentItem(0);
            if (isStart) {
                startDay = dayList.get(0);
            } else {
                endDay = dayList.get(0);
            }
        }
        updateDateText();
    }

    /**
     * The picker rows are shown before the enter animation. The content fades out, and its
     * listener hides it at the end. While another animation runs, neither animation starts and the
     * content stays visible.
     */
    private void showTimeSelector() {
        ll_top_time.setVisibility(View.VISIBLE);
        ll_choose_time.setVisibility(View.VISIBLE);

        if (!animating) {
            ll_top_root.startAnimation(topEnterSet);
            sc_content.startAnimation(contentFadeOut);
        }
    }

    @Override
    public void onResume() {
        // Analytics page start and end are paired across onResume and onPause under the class's
        // simple name.
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onBackPressed() {
        // Back closes an open editor first. Otherwise it calls finish() directly instead of the
        // superclass handler.
        if (timeEditing) {
            hideTimeSelector();
        } else {
            finish();
        }
    }
}
