/*
 * Builds the filter sheet in onCreate: it sets the content and window size, then initViews gathers
 * tags and default ages through loadConditions, fills the grid and sets up the slider. Selection
 * state lives in each SearchLabelBean's isSelect ("0" or "1"), which the cells toggle and which
 * reset and confirm read back. The current ages are restored from, and saved to, a separate store
 * on back press, on a touch outside the window and on confirm. Reset and confirm do nothing until
 * a listener has been set.
 */
package com.mm.michat.collect.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.jaygoo.widget.RangeSeekBar;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.home.entity.SearchLabelBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseViewHolder;
import unnamed.SettingsStore;
import unnamed.DensityUtils;
import unnamed.GridSpaceDecoration;
import com.jaygoo.widget.OnRangeChangedListener;
import unnamed.RecyclerArrayAdapter;
import unnamed.StringUtils;

/**
 * Bottom filter sheet with a 3-column tag grid and an age range slider. Confirm passes the chosen
 * keys and "min|max" to OnSelectListener. Ages are kept in a SettingsStore named after this class.
 */
public class ScreenDialog extends Dialog implements View.OnClickListener {

    private TextView minView, maxView, resetView, sureView;
    private RangeSeekBar rangeSeekBar;
    private EasyRecyclerView recyclerView;
    private List<SearchLabelBean> labels = new ArrayList<>();//筛选条件
    /**
     * 18 and 38 are the starting defaults and also the values loadConditions tests to decide
     * whether to read the cached age range; minAge and maxAge hold the current slider selection.
     */
    private int defaultMinAge = 18, defaultMaxAge = 38, minAge = 18, maxAge = 38;
    /**
     * Filled only when the user confirms, right before the listener is called.
     */
    private String selectedKeys = "", ageRange = "";
    private Activity activity;
    private RecyclerArrayAdapter<SearchLabelBean> adapter;
    private OnSelectListener listener;

    /**
     * The activity is kept for inflating the layout, creating the adapter, reading resources and
     * getting display metrics.
     */
    public ScreenDialog(Activity context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
    }

    //从缓存中获取之前选择的筛选条件
    private void loadConditions() {
        // Tags come from the app-wide searchLabels first and from the cached string only if that
        // list is empty. Default ages come from searchMinAge and searchMaxAge only when both are
        // non-empty.
        MiChatApplication.loadUserInfo();
        MiChatApplication.loadSearchLabels();
        if (MiChatApplication.searchLabels.size() > 0) {
            labels.addAll(MiChatApplication.searchLabels);
        }
        if (!TextUtils.isEmpty(MiChatApplication.searchMinAge) && !TextUtils.isEmpty(MiChatApplication.searchMaxAge)) {
            // Integer.valueOf throws NumberFormatException on non-numeric text, and nothing here
            // catches it.
            defaultMinAge = Integer.valueOf(MiChatApplication.searchMinAge);
            defaultMaxAge = Integer.valueOf(MiChatApplication.searchMaxAge);
        }
        if (labels.size() == 0) {
            SettingsStore cache = new SettingsStore(SettingsStore.SYS_SETTING);
            String tags = cache.getString(SettingsStore.SEARCH_LABEL, "");
            if (!StringUtils.isEmpty(tags)) {
                // Entries are separated by ":" and each holds value then name separated by "|";
                // for example, "a|A:b|B" gives two labels, value a with name A and value b with
                // name B, both unselected.
                String[] t = tags.split("[:]");
                if (t.length > 0) {
                    for (int i = 0; i < t.length; i++) {
                        SearchLabelBean labelBean = new SearchLabelBean();
                        String[] m = t[i].split("[|]");
                        // An entry that does not split into exactly two parts is still added, with
                        // none of its fields set.
                        if (m.length == 2) {
                            labelBean.setValue(m[0]);
                            labelBean.setName(m[1]);
                            labelBean.setIsSelect("0");
                        }
                        labels.add(labelBean);
                    }
                }
            }
        }
        // The cached range is used only while the defaults are still 18 and 38, that is, when the
        // app values were missing or were exactly those numbers.
        if (defaultMinAge == 18 && defaultMaxAge == 38) {
            SettingsStore cache = new SettingsStore(SettingsStore.SYS_SETTING);
            String range = cache.getString(SettingsStore.SEARCH_AGE, "");
            if (!StringUtils.isEmpty(range)) {
                // The cached value must hold two numbers, for example "20|30" gives 20 to 30; a
                // value without "|" is not read.
                String[] ages = range.split("[|]");
                if (ages.length >= 2) {
                    defaultMinAge = Integer.valueOf(ages[0]);
                    defaultMaxAge = Integer.valueOf(ages[1]);
                }
            }
        }
    }

    private void initViews() {
        minView = findViewById(R.id.tv_min);
        maxView = findViewById(R.id.tv_max);
        resetView = findViewById(R.id.tv_reset);
        sureView = findViewById(R.id.tv_sure);
        rangeSeekBar = findViewById(R.id.sb_range);
        recyclerView = findViewById(R.id.easyrectclerview_search);
        resetView.setOnClickListener(this);
        sureView.setOnClickListener(this);
        loadConditions();
        //RecyclerView
        adapter = new RecyclerArrayAdapter<SearchLabelBean>(activity) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup viewType, int parent) {
                return new MarkListViewHolder(viewType);
            }
        };
        recyclerView.setAdapterWithProgress(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(layoutManager);
        // Grid spacing of 12dp is converted to pixels; edge padding is on and header or footer
        // padding is off.
        GridSpaceDecoration mdecoration = new GridSpaceDecoration(0, DensityUtils.dp2px(activity, 12), DensityUtils.dp2px(activity, 12), DensityUtils.dp2px(activity, 12));
        mdecoration.setPaddingEdgeSide(true);
        mdecoration.setPaddingHeaderFooter(false);
        recyclerView.addItemDecoration(mdecoration);
        // With no labels, the list shows its empty state instead of the grid.
        if (labels == null || labels.size() == 0) {
            if (recyclerView != null) {
                recyclerView.showEmpty();
            }
        } else {
            adapter.addAll(labels);
        }
        //年龄拖动条
        rangeSeekBar.setRange(defaultMinAge, defaultMaxAge, 1f);
        restoreAges();
        rangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                // The slider reports floats, which are rounded to whole ages; for example, 24.6
                // becomes 25.
                minAge = Math.round(min);
                maxAge = Math.round(max);
                minView.setText(minAge + "岁");
                maxView.setText(maxAge + "岁");
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        rangeSeekBar.setProgress(minAge, maxAge);
    }

    /**
     * Event coordinates are relative to the window, so a touch counts as outside once it passes
     * the decor view's bounds by more than the window touch slop; for example, with a slop of 16,
     * x = -20 is outside and x = -10 is not.
     */
    private boolean isTouchOutside(Context context, MotionEvent event) {
        int mTouchSlop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        int x = (int) event.getX();
        int y = (int) event.getY();
        View decorView = getWindow().getDecorView();
        return (x < -mTouchSlop) || (y < -mTouchSlop)
                || (x > (decorView.getWidth() + mTouchSlop))
                || (y > (decorView.getHeight() + mTouchSlop));
    }

    /**
     * Ages go into a store named after this class under "minAge" and "maxAge", separate from the
     * SYS_SETTING cache that loadConditions reads.
     */
    private void saveAges() {
        new SettingsStore(ScreenDialog.class.getSimpleName()).putInt("minAge", minAge);
        new SettingsStore(ScreenDialog.class.getSimpleName()).putInt("maxAge", maxAge);
    }

    /**
     * Each age is replaced only if its key exists; a missing key leaves the field at its initial
     * 18 or 38 rather than at defaultMinAge or defaultMaxAge. Exceptions are printed and the
     * values are left as they were.
     */
    private void restoreAges() {
        try {
            if (new SettingsStore(ScreenDialog.class.getSimpleName()).contains("minAge")) {
                minAge = new SettingsStore(ScreenDialog.class.getSimpleName()).getInt("minAge", defaultMinAge);
            }
            if (new SettingsStore(ScreenDialog.class.getSimpleName()).contains("maxAge")) {
                maxAge = new SettingsStore(ScreenDialog.class.getSimpleName()).getInt("maxAge", defaultMaxAge);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The ages are saved after the normal back handling, so leaving with the back key keeps
        // the chosen range.
        saveAges();
    }

    @Override
    public void onClick(View v) {
        // Without a listener, neither reset nor confirm has any effect.
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_reset:
                // Reset puts the slider, both labels and the fields back to the defaults, then
                // clears every tag and redraws each row through adapter.update.
                rangeSeekBar.setProgress(defaultMinAge, defaultMaxAge);
                minView.setText(defaultMinAge + "岁");
                maxView.setText(defaultMaxAge + "岁");
                minAge = defaultMinAge;
                maxAge = defaultMaxAge;
                if (labels.size() > 0) {
                    for (int j = 0; j < labels.size(); j++) {
                        labels.get(j).setIsSelect("0");
                        adapter.update(labels.get(j), j);
                    }
                }
                break;
            case R.id.tv_sure:
                // The dialog is dismissed before the result is built and sent.
                dismiss();
                StringBuffer buffer = new StringBuffer();
                // Selected values are joined with "|" and the trailing separator removed; for
                // example, values 3 and 7 with ages 20 to 30 give keys "3|7" and range "20|30".
                for (int i = 0; i < labels.size(); i++) {
                    if ("1".equals(labels.get(i).getIsSelect())) {
                        buffer.append(labels.get(i).getValue() + "|");
                    }
                }
                if (buffer.length() > 0) {
                    buffer.deleteCharAt(buffer.length() - 1);
                }
                selectedKeys = buffer.toString();
                ageRange = minAge + "|" + maxAge;
                saveAges();
                // The listener always receives R.id.ll_manager_2 as the type.
                listener.onSelected(R.id.ll_manager_2, selectedKeys, ageRange);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(activity).inflate(R.layout.dialog_screen, null));
        Window window = getWindow();
        if (window != null) {
            View view = window.getDecorView();
            view.setPadding(0, 0, 0, 0);
            // 获取window的LayoutParams
            WindowManager.LayoutParams attributes = window.getAttributes();
            DisplayMetrics mDisplayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
            attributes.width = (ViewGroup.LayoutParams.MATCH_PARENT);
            // For example, a 2000-pixel-high display gives a dialog 1200 pixels high, anchored at
            // the bottom across the full width.
            attributes.height = (int) (mDisplayMetrics.heightPixels * 0.6);
            attributes.gravity = Gravity.BOTTOM;
            attributes.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(attributes);
        }
        // A touch outside the window cancels the dialog; onTouchEvent saves the ages first for
        // that case.
        this.setCanceledOnTouchOutside(true);
        initViews();
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // The ages are saved before super.onTouchEvent handles the touch.
        if (isTouchOutside(getContext(), event)) {
            saveAges();
        }
        return super.onTouchEvent(event);
    }

    public interface OnSelectListener {
        void onSelected(int type, String keys, String range);//选择的标签
    }

    /**
     * This is an inner class so it can use activity to resolve the selected text colour.
     */
    public class MarkListViewHolder extends BaseViewHolder<SearchLabelBean> {

        @BindView(R.id.tv_tag)
        public TextView tv_tag;
        @BindView(R.id.layout_itme)
        public RelativeLayout layout_itme;


        public MarkListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_search_mark);
            // The holder finds its own views with $(), which assigns the same fields the Butter
            // Knife annotations name.
            tv_tag = (TextView) $(R.id.tv_tag);
            layout_itme = (RelativeLayout) $(R.id.layout_itme);


        }

        @Override
        public void setData(SearchLabelBean markBean) {
            try {
                tv_tag.setText(markBean.getName());
                // "0" is drawn as unselected; any other value is drawn as selected.
                if ("0".equals(markBean.getIsSelect())) {
                    tv_tag.setTextColor(Color.parseColor("#999999"));
                    tv_tag.setBackgroundResource(R.drawable.bg_search_item_select);
                } else {
                    tv_tag.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                    tv_tag.setBackgroundResource(R.drawable.bg_search_item_selected);
                }
                // A tap flips isSelect between "0" and "1" and repaints the cell directly; the
                // reset and confirm handlers read this flag from labels.
                layout_itme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("0".equals(markBean.getIsSelect())) {
                            tv_tag.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                            tv_tag.setBackgroundResource(R.drawable.bg_search_item_selected);
                            markBean.setIsSelect("1");
                        } else {
                            tv_tag.setTextColor(Color.parseColor("#999999"));
                            tv_tag.setBackgroundResource(R.drawable.bg_search_item_select);
                            markBean.setIsSelect("0");
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
