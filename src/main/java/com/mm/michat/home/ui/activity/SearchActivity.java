/*
 * Drives a search screen with two outcomes: non-blank text in the search box is looked up as a
 * user number and opens that user's profile, while an empty box turns the chosen filters (labels,
 * age range, area, certificate, VIP) into a SearchFilterEvent posted on EventBus before the screen
 * closes. setupFilterPanel, run from initView, fills the label lists from app-wide data, stored
 * settings and sysParam config and builds a grid adapter for each; initData sets up the age bar,
 * the history slots and the sex-dependent VIP row. Selection state lives in each SearchLabelBean's
 * isSelect string, "1" or "0", which the view holders, the reset button and submitSearch all
 * share. A successful lookup fills resultList and signals messageHandler, which opens the profile
 * and, half a second later, saves the keyword into the history that showSearchHistory displays.
 */
package com.mm.michat.home.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jaygoo.widget.RangeSeekBar;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.picker.addresspicker.entity.CityEntity;
import com.mm.framework.picker.addresspicker.entity.CountyEntity;
import com.mm.framework.picker.addresspicker.entity.ProvinceEntity;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.dialog.CenterCommonDialog;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.entity.SearchLabelBean;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.params.UserlistReqParam;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.SysParamBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountManager2;
import unnamed.Navigator;
import unnamed.AddressPicker;
import unnamed.AgeViewHelper;
import unnamed.AvatarHelper;
import unnamed.BaseViewHolder;
import unnamed.DensityUtils;
import unnamed.HomeApi;
import unnamed.HttpCallback;
import unnamed.ItemDivider;
import unnamed.RecyclerArrayAdapter;
import unnamed.LiveDialogHelper;
import unnamed.OnAddressSelectedListener;
import unnamed.OnLinkageValueListener;
import unnamed.PickerConfig;
import unnamed.RequestHelper;
import unnamed.SearchFilterEvent;
import unnamed.SearchHistoryStore;
import unnamed.SettingsStore;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import com.jaygoo.widget.OnRangeChangedListener;
import com.bumptech.glide.Glide;

/**
 * Registers itself as the click listener for the back, cancel, reset, sure, search box, clear and
 * clear-history views, all routed through onClick by view id. It is also the load-more listener
 * that setupResultList hands to resultAdapter.
 */
public class SearchActivity extends MichatBaseActivity implements View.OnClickListener, RecyclerArrayAdapter.OnLoadMoreListener, RecyclerArrayAdapter.OnNoMoreListener {
    /**
     * Search panel; onBackPressed and the back button treat View.GONE here as meaning the result
     * list is showing, so they restore the panel instead of closing the screen.
     */
    @BindView(R.id.rl_saerch)
    public RelativeLayout rl_saerch;

    /**
     * Clear-history control; its click listener is attached in showSearchHistory, and onClick
     * answers it with a confirmation dialog.
     */
    @BindView(R.id.layout_clear_searchhistory)
    public LinearLayout layout_clear_searchhistory;

    /**
     * tv_top1 to tv_top4 and tv_down1 to tv_down4 are the eight history slots, filled in that
     * order by showSearchHistory from the first eight stored entries; later entries get no slot.
     */
    @BindView(R.id.tv_top1)
    public TextView tv_top1;

    @BindView(R.id.tv_top2)
    public TextView tv_top2;

    @BindView(R.id.tv_top3)
    public TextView tv_top3;

    @BindView(R.id.tv_top4)
    public TextView tv_top4;

    @BindView(R.id.tv_down1)
    public TextView tv_down1;

    @BindView(R.id.tv_down2)
    public TextView tv_down2;

    @BindView(R.id.tv_down3)
    public TextView tv_down3;

    @BindView(R.id.tv_down4)
    public TextView tv_down4;

    /**
     * Second history row, shown only when there are more than four entries and hidden again by
     * hideHistoryViews.
     */
    @BindView(R.id.ll_search_down)
    public LinearLayout ll_search_down;

    /**
     * Whole history block: shown when the store returns entries, hidden when it returns null or an
     * empty list.
     */
    @BindView(R.id.ll_search_total)
    public LinearLayout ll_search_total;

    @BindView(R.id.iv_back)
    public ImageView iv_back;

    @BindView(R.id.iv_clear)
    public ImageView iv_clear;

    /**
     * Cancel does not just close the screen: onClick sends it to submitSearch, the same as tvSure.
     */
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    //重置
    @BindView(R.id.tv_reset)
    public TextView tvReset;
    //开始搜索
    @BindView(R.id.tv_sure)
    public TextView tvSure;

    /**
     * Its trimmed text picks submitSearch's mode: empty applies the filters, anything else is
     * looked up as a user number. Focus is turned off when it is lost and turned back on by a
     * click, see initView and onClick.
     */
    @BindView(R.id.et_search)
    public EditText etSearch;

    /**
     * Age range bar spanning minAge to maxAge in steps of 1; its listener keeps selectedMinAge,
     * selectedMaxAge and the two labels in step with the thumbs.
     */
    @BindView(R.id.sb_range)
    public RangeSeekBar sb_range;

    @BindView(R.id.tv_min)
    public TextView tvMin;

    @BindView(R.id.tv_max)
    public TextView tvMax;

    @BindView(R.id.tv_age)
    public TextView tv_age;

    /**
     * Grid of markList labels, three per row, drawn by MarkListViewHolder.
     */
    @BindView(R.id.easyrectclerview_search)
    public EasyRecyclerView recyclerSearch;

    /**
     * Result list; initView takes its empty and error views to set the no-result message and to
     * make the reload button rerun submitSearch.
     */
    @BindView(R.id.easyrectclerview_result)
    public EasyRecyclerView recyclerResult;

    @BindView(R.id.tv_mark)
    public TextView tv_mark;

    @BindView(R.id.view_top)
    public View view_top;

    @BindView(R.id.tv_area)
    public TextView tv_area;

    /**
     * The area, certificate and VIP grids get an adapter only when sysParam's config supplies
     * entries for them; otherwise the adapter stays null and the matching list stays empty.
     * Reset's size checks therefore keep it from touching a null adapter, because a list is
     * non-empty only when its adapter was built.
     */
    @BindView(R.id.easyrectclerview_search_area)
    public EasyRecyclerView easyrectclerview_search_area;

    @BindView(R.id.easyrectclerview_search_certificate)
    public EasyRecyclerView easyrectclerview_search_certificate;

    @BindView(R.id.easyrectclerview_search_vip)
    public EasyRecyclerView easyrectclerview_search_vip;

    @BindView(R.id.tv_certificate)
    public TextView tv_certificate;

    @BindView(R.id.tv_vip)
    public TextView tv_vip;

    /**
     * Area section, made visible by setupFilterPanel when the config has area entries.
     */
    @BindView(R.id.ll_area)
    public LinearLayout ll_area;

    /**
     * Certificate section; setupSexFilter sets its bottom margin to 78dp when the VIP row is
     * hidden.
     */
    @BindView(R.id.ll_auth)
    public LinearLayout ll_auth;

    /**
     * VIP section; setupFilterPanel shows it when the config has VIP entries, and setupSexFilter
     * shows it for users whose sex is "2" and hides it for all others.
     */
    @BindView(R.id.ll_vip)
    public LinearLayout ll_vip;

    @BindView(R.id.ll_searchresult)
    public LinearLayout ll_searchresult;

    /**
     * Views taken from recyclerResult in initView; emptyImage and emptyText carry the no-result
     * message, and reloadButton reruns submitSearch.
     */
    public View emptyView;
    public View errorView;
    public RoundButton reloadButton;
    public ImageView emptyImage;
    public TextView emptyText;

    /**
     * Sends the user-number lookup in requestUserByNumber.
     */
    private HomeApi userApi = new HomeApi();
    private RequestHelper requestHelper = new RequestHelper();

    private UserlistReqParam listParam = new UserlistReqParam();
    /**
     * Load-more guard: the scroll listener sets it right after calling onLoadMore, and onLoadMore
     * returns at once while it is true.
     */
    private boolean loadingMore = false;
    /**
     * Despite the name, holds the last completely visible item position from the latest scroll,
     * which the scroll listener compares to the item count.
     */
    private int firstVisiblePosition;
    /**
     * Interest labels; isSelect "1" means selected and "0" not, and MarkListViewHolder allows at
     * most three to be selected at once.
     */
    private List<SearchLabelBean> markList = new ArrayList<>();
    /**
     * areaList and areaOriginList are filled in the same loop and stay index-aligned: the picker
     * overwrites an areaList name, and reset restores it from areaOriginList at the same index, so
     * both must keep the same length.
     */
    private List<SearchLabelBean> areaList = new ArrayList<>();
    private List<SearchLabelBean> areaOriginList = new ArrayList<>();
    /**
     * Certificate options; a click in CertificateListViewHolder clears every entry with a
     * different value, so at most one stays selected unless values repeat.
     */
    private List<SearchLabelBean> certificateList = new ArrayList<>();
    /**
     * VIP options, kept to one selection the same way by VipListViewHolder.
     */
    private List<SearchLabelBean> vipList = new ArrayList<>();

    /**
     * Holds the single user found by requestUserByNumber; message 1 in messageHandler opens entry
     * 0.
     */
    private List<UserlistInfo> resultList = new ArrayList<>();
    /**
     * Set in initView before setupFilterPanel, which reads the section titles and the area,
     * certificate and VIP options from its config.
     */
    public SysParamBean sysParam;

    private RecyclerArrayAdapter<SearchLabelBean> markAdapter;
    private RecyclerArrayAdapter<SearchLabelBean> areaAdapter;
    private RecyclerArrayAdapter<SearchLabelBean> certificateAdapter;
    private RecyclerArrayAdapter<SearchLabelBean> vipAdapter;
    private RecyclerArrayAdapter<UserlistInfo> resultAdapter;
    /**
     * Bounds of the age bar: 18 to 38 unless setupFilterPanel replaces them from app-wide values
     * or the stored "min|max" setting. Reset returns the thumbs to these bounds.
     */
    private int minAge = 18;
    private int maxAge = 38;
    /**
     * The user's current age pick, copied from the bounds at start and updated by the bar;
     * submitSearch sends it as ageRange.
     */
    private int selectedMinAge = 18;
    private int selectedMaxAge = 38;
    /**
     * Selected labels as "value|name" pairs joined by ":", built in submitSearch; labels with
     * values 3 and 7 and names A and B give "3|A:7|B".
     */
    private String selectedMarks = "";

    /**
     * Selected age range as "min|max", for example "20|30" after the thumbs are moved to 20 and
     * 30.
     */
    private String ageRange = "";

    /**
     * Last province and city picked in any area cell; reset empties both, and submitSearch joins
     * them with a space.
     */
    private String selectedProvince = "";
    private String selectedCity = "";

    private String selectedGender = "0";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        // Window features have to be requested before content is added, so the title is dropped
        // here in beforeCreate; this matches hasTitleBar returning false.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void initData() {
        super.initData();

        // Sets the bar to the bounds chosen in setupFilterPanel with both thumbs at the ends, so
        // an untouched bar means the full range.
        sb_range.setRange(minAge, maxAge, 1);
        sb_range.setProgress(minAge, maxAge);
        tvMin.setText(minAge + "岁");
        tvMax.setText(maxAge + "岁");

        // Copying the bounds means a search made without touching the bar still sends the full
        // range, e.g. "18|38" with the defaults.
        selectedMinAge = minAge;
        selectedMaxAge = maxAge;

        sb_range.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                // The bar reports floats; rounding turns a thumb at 24.6 into 25, both for the
                // label and for the stored pick.
                selectedMinAge = Math.round(min);
                selectedMaxAge = Math.round(max);
                tvMin.setText(selectedMinAge + "岁");
                tvMax.setText(selectedMaxAge + "岁");
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        // History is loaded from SearchHistoryStore, and setupSexFilter decides whether the VIP
        // row stays visible.
        showSearchHistory();
        setupSexFilter();
    }

    @Override
    public void initView() {
        super.initView();

        // Adds the "search" request tag to AccountManager2; requestUserByNumber sends its lookup
        // with AccountManager2's request tag, and onDestroy calls cancelRequests on the same
        // manager.
        AccountManager2.getInstance().addRequestTag("search");

        // sysParam must be set before setupFilterPanel, which reads sysParam.config without a null
        // check.
        sysParam = AvatarHelper.getSysParam();

        // Fills markList before markAdapter is built below, so the addAll further down sees the
        // loaded labels.
        setupFilterPanel();

        iv_back.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        etSearch.setOnClickListener(this);
        iv_clear.setOnClickListener(this);

        markAdapter = new RecyclerArrayAdapter<SearchLabelBean>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new SearchActivity.MarkListViewHolder(parent);
            }
        };

        recyclerSearch.setAdapterWithProgress(markAdapter);
        // Three columns, with scrolling turned off in both directions so the grid lays out all its
        // items without scrolling on its own; the area, certificate and VIP grids use the same
        // setup.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        this.recyclerSearch.setLayoutManager(gridLayoutManager);
        // Same divider settings as the other filter grids: the last item gets a divider, and
        // header and footer do not.
        ItemDivider decoration = new ItemDivider(0, DensityUtils.dp2px(this, 12f), DensityUtils.dp2px(this, 12f), DensityUtils.dp2px(this, 12f));
        decoration.setDrawLastItem(true);
        decoration.setDrawHeaderFooter(false);
        recyclerSearch.addItemDecoration(decoration);
        // When neither the app nor storage supplied labels, the grid shows its empty view instead.
        if (markList != null && markList.size() != 0) {
            markAdapter.addAll(markList);
        } else if (recyclerSearch != null) {
            recyclerSearch.showEmpty();
        }

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon only while the box holds text.
                if (TextUtils.isEmpty(etSearch.getText())) {
                    iv_clear.setVisibility(View.GONE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event is null when the soft keyboard sends an editor action, so that path
                // returns false. Only the key down of code 66 (KEYCODE_ENTER) submits; its key up
                // is consumed without submitting.
                if (event != null) {
                    if (66 == event.getKeyCode()) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            submitSearch();
                        }
                        return true;
                    }
                }
                return false;
            }
        });

        // Losing focus makes the box unfocusable, so a touch cannot refocus it by itself; the
        // et_search click in onClick turns focus back on and opens the keyboard.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    etSearch.setFocusable(false);
                    etSearch.setFocusableInTouchMode(false);
                    etSearch.setCursorVisible(false);
                }
            }
        });

        // A user whose sex is "2" is asked for a male user's ID; any other value gets the hint for
        // a female user's ID.
        if (UserSession.getInstance().getUserSex().equals("2")) {
            etSearch.setHint("请输入男神的ID号");
        } else {
            etSearch.setHint("请输入女神的ID号");
        }

        // The error and empty views come from recyclerResult; the reload button runs submitSearch
        // with whatever text is in the box at that moment.
        errorView = recyclerResult.getErrorView();
        reloadButton = errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerResult.getEmptyView();
        emptyImage = emptyView.findViewById(R.id.iv_empty);
        emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyImage.setImageResource(R.mipmap.null_dynamic_icon);
        emptyText.setText("没搜索到用户哦~");
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSearch();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after the base onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls cancelRequests on AccountManager2, the manager the lookup's request tag comes
        // from, when the screen is destroyed.
        AccountManager2.getInstance().cancelRequests();
    }

    @Override
    public void onBackPressed() {
        // Same steps as the back button in onClick: clear the box, then either swap back from the
        // results to the search panel or hide the keyboard and close.
        etSearch.setText("");
        etSearch.setCursorVisible(true);
        if (rl_saerch.getVisibility() == View.GONE) {
            rl_saerch.setVisibility(View.VISIBLE);
            ll_searchresult.setVisibility(View.GONE);
        } else {
            hideKeyboard();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reset restores the bar to the bounds and clears the label, area, certificate and VIP
            // selections. Each bean goes to its adapter's update at the same index so the grid
            // redraws, and no search is run.
            case R.id.tv_reset:
                etSearch.setText("");
                sb_range.setProgress(minAge, maxAge);
                tvMin.setText(minAge + "岁");
                tvMax.setText(maxAge + "岁");
                selectedMinAge = minAge;
                selectedMaxAge = maxAge;
                selectedMarks = "";
                if (markList.size() > 0) {
                    for (int i = 0; i < markList.size(); i++) {
                        markList.get(i).setIsSelect("0");
                        markAdapter.update(markList.get(i), i);
                    }
                }
                selectedProvince = "";
                selectedCity = "";
                if (areaList.size() > 0) {
                    for (int i = 0; i < areaList.size(); i++) {
                        areaList.get(i).setIsSelect("0");
                        // Area names are restored from areaOriginList because a pick replaced the
                        // shown name with "province-city".
                        areaList.get(i).setName(areaOriginList.get(i).name);
                        areaAdapter.update(areaList.get(i), i);
                    }
                }
                if (certificateList.size() > 0) {
                    for (int i = 0; i < certificateList.size(); i++) {
                        certificateList.get(i).setIsSelect("0");
                        certificateAdapter.update(certificateList.get(i), i);
                    }
                }
                if (vipList.size() > 0) {
                    for (int i = 0; i < vipList.size(); i++) {
                        vipList.get(i).setIsSelect("0");
                        vipAdapter.update(vipList.get(i), i);
                    }
                }
                break;
            case R.id.tv_sure:
            // Both buttons run the same submitSearch.
            case R.id.tv_cancel:
                submitSearch();
                break;
            case R.id.layout_clear_searchhistory:
                try {
                    // Asks before clearing. On confirm, SearchHistoryStore.clearAll empties the
                    // store and hideHistoryViews hides the slots; if the dialog fails to show, the
                    // error is only printed.
                    LiveDialogHelper.showCenterCommonDialog(getSupportFragmentManager(), "温馨提示", "是否清空所有搜索历史", "清空", "取消", new CenterCommonDialog.CenterCommonListener() {
                        @Override
                        public void onSure() {
                            SearchHistoryStore.clearAll();
                            hideHistoryViews();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_clear:
                etSearch.setText("");
                break;
            // Mirrors onBackPressed.
            case R.id.iv_back:
                etSearch.setText("");
                etSearch.setCursorVisible(true);
                if (rl_saerch.getVisibility() == View.GONE) {
                    rl_saerch.setVisibility(View.VISIBLE);
                    ll_searchresult.setVisibility(View.GONE);
                } else {
                    hideKeyboard();
                    finish();
                }
                break;
            // Reverses what onFocusChange did when focus was lost, then requests focus and shows
            // the keyboard.
            case R.id.et_search:
                etSearch.setCursorVisible(true);
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                showKeyboard();
                break;
        }
    }

    /**
     * Slots become INVISIBLE and keep their space, while the second row and the whole block become
     * GONE; any exception is printed and ignored.
     */
    private void hideHistoryViews() {
        try {
            tv_top1.setVisibility(View.INVISIBLE);
            tv_top2.setVisibility(View.INVISIBLE);
            tv_top3.setVisibility(View.INVISIBLE);
            tv_top4.setVisibility(View.INVISIBLE);
            tv_down1.setVisibility(View.INVISIBLE);
            tv_down2.setVisibility(View.INVISIBLE);
            tv_down3.setVisibility(View.INVISIBLE);
            tv_down4.setVisibility(View.INVISIBLE);

            ll_search_down.setVisibility(View.GONE);
            ll_search_total.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNoMoreClick() {

    }

    @Override
    public void onNoMoreShow() {

    }

    /**
     * Returns at once while a load is flagged. Otherwise it asks resultAdapter to resume its
     * load-more view, but only when the box holds non-blank text and resultAdapter exists.
     */
    @Override
    public void onLoadMore() {
        if (loadingMore) {
            return;
        }
        if (etSearch != null && !TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            if (resultAdapter != null) {
                resultAdapter.resumeMore();
            }
        }
    }

    /**
     * Label cell: shows the label name styled by its isSelect value and toggles it on click, with
     * a cap of three selected labels across markList.
     */
    public class MarkListViewHolder extends BaseViewHolder<SearchLabelBean> {
        @BindView(R.id.tv_tag)
        public TextView tv_tag;

        @BindView(R.id.layout_itme)
        public RelativeLayout layout_itme;

        /**
         * Reset to 0 and recounted on every click.
         */
        public int selectedCount = 0;

        public MarkListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_search_mark);
            this.tv_tag = (TextView) this.findView(R.id.tv_tag);
            this.layout_itme = (RelativeLayout) this.findView(R.id.layout_itme);
        }

        @Override
        public void setData(SearchLabelBean item) {
            try {
                tv_tag.setText(item.getName());
                updateTagStyle(tv_tag, "1".equals(item.getIsSelect()));
                layout_itme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // count the other selected labels, at most 3 may be selected
                        selectedCount = 0;
                        try {
                            if (markList != null && markList.size() > 0) {

                                // Counts every selected label, then takes one back if it has the
                                // clicked item's value, so the clicked label never counts against
                                // itself. With this label and two others selected the count is 2
                                // and it may be deselected; with three others selected the count
                                // is 3 and selecting it is refused.
                                for (int i = 0; i < markList.size(); i++) {
                                    if (TextUtils.equals("1", markList.get(i).getIsSelect())) {
                                        selectedCount++;
                                        if (markList.get(i).getValue().equals(item.getValue())) {
                                            selectedCount--;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }

                        // At the cap only a toast appears. Otherwise the item's isSelect flips and
                        // the cell is restyled directly, with the same colors and backgrounds
                        // updateTagStyle uses.
                        if (selectedCount >= 3) {
                            ToastUtil2.showText("最多可选择3个喜欢的标签哦~");
                        } else {
                            if ("0".equals(item.getIsSelect())) {
                                tv_tag.setTextColor(getResources().getColor(R.color.colorPrimary));
                                tv_tag.setBackgroundResource(R.drawable.bg_search_item_selected);
                                item.setIsSelect("1");
                            } else {
                                tv_tag.setTextColor(Color.parseColor("#999999"));
                                tv_tag.setBackgroundResource(R.drawable.bg_search_item_select);
                                item.setIsSelect("0");
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Area cell: shows the label and opens a province and city picker on click; a pick rewrites
     * this cell's name and value.
     */
    public class AreaListViewHolder extends BaseViewHolder<SearchLabelBean> {
        public int selectedCount = 0;
        @BindView(R.id.tv_tag)
        public TextView tv_tag;

        @BindView(R.id.layout_itme)
        public RelativeLayout layout_itme;

        public AreaListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_search_mark);
            this.tv_tag = (TextView) this.findView(R.id.tv_tag);
            this.layout_itme = (RelativeLayout) this.findView(R.id.layout_itme);
        }

        @Override
        public void setData(SearchLabelBean item) {
            try {
                tv_tag.setText(item.getName());
                updateTagStyle(tv_tag, "1".equals(item.getIsSelect()));
                layout_itme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A new picker is built on each click.
                        AddressPicker picker = new AddressPicker(SearchActivity.this);

                        // The config names the JSON keys the picker reads: code and name at both
                        // province and city level, with a province's cities under city and a
                        // city's children under area.
                        picker.loadAddressData("city.json", 1, new PickerConfig.Builder()
                                .provinceCodeField("code")
                                .provinceNameField("name")
                                .provinceChildField("city")
                                .cityCodeField("code")
                                .cityNameField("name")
                                .cityChildField("area").build());
                        // Starts on the previous pick when both province and city are set,
                        // otherwise on Beijing.
                        if (!TextUtils.isEmpty(selectedProvince) && !TextUtils.isEmpty(selectedCity)) {
                            picker.setDefaultValue(selectedProvince, selectedCity, ""); // 指定默认选中
                        } else {
                            picker.setDefaultValue("北京", "北京市", ""); // 指定默认选中
                        }

                        picker.setOnAddressSelectedListener(new OnAddressSelectedListener() {
                            @Override
                            public void onAddressSelected(ProvinceEntity province, CityEntity city, CountyEntity county) {
                                // Stores the pick in the shared selectedProvince and selectedCity,
                                // so the last pick made in any area cell is what submitSearch
                                // sends.
                                selectedProvince = province.getName();
                                selectedCity = city.getName();
                                selectedProvince = province.getName();
                                selectedCity = city.getName();
                                // The label is "province-city", or just the province when the city
                                // name is empty; e.g. 浙江 and 杭州 give "浙江-杭州".
                                StringBuilder sb = new StringBuilder();
                                sb.append(selectedProvince);
                                if (!StringUtils.isEmpty(selectedCity)) {
                                    sb.append("-");
                                    sb.append(selectedCity);
                                }
                                // The label replaces both the name and the value of the bean at
                                // this holder's binding position, marks it selected and redraws it
                                // through areaAdapter.
                                areaList.get(getBindingAdapterPosition()).setName(sb.toString());
                                areaList.get(getBindingAdapterPosition()).setValue(sb.toString());
                                areaList.get(getBindingAdapterPosition()).setIsSelect("1");
                                areaAdapter.update(areaList.get(getBindingAdapterPosition()), getBindingAdapterPosition());
                            }
                        });

                        // Keeps the picker title in step with the wheels as they turn, joining the
                        // formatted province and city with no separator.
                        picker.getWheelLayout().setOnLinkageSelectedListener(new OnLinkageValueListener() {
                            @Override
                            public void onLinkageSelected(Object val1, Object val2, Object val3) {
                                // 刷新标题
                                picker.getTitleView().setText(String.format("%s%s", picker.getProvinceWheelView().formatItem(val1), picker.getCityWheelView().formatItem(val2)));
                            }
                        });
                        picker.show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Certificate cell: a click toggles this entry, then clears and redraws every entry with a
     * different value, so selecting one drops any earlier choice.
     */
    public class CertificateListViewHolder extends BaseViewHolder<SearchLabelBean> {
        public int selectedCount = 0;
        @BindView(R.id.tv_tag)
        public TextView tv_tag;

        @BindView(R.id.layout_itme)
        public RelativeLayout layout_itme;

        public CertificateListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_search_mark);
            this.tv_tag = (TextView) this.findView(R.id.tv_tag);
            this.layout_itme = (RelativeLayout) this.findView(R.id.layout_itme);
        }

        @Override
        public void setData(SearchLabelBean item) {
            try {
                tv_tag.setText(item.getName());
                updateTagStyle(tv_tag, "1".equals(item.getIsSelect()));
                layout_itme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("0".equals(item.getIsSelect())) {
                            updateTagStyle(tv_tag, true);
                            item.setIsSelect("1");
                        } else {
                            updateTagStyle(tv_tag, false);
                            item.setIsSelect("0");
                        }
                        // only one certificate can stay selected
                        if (certificateList.size() > 0) {

                            // Entries are compared by value, so entries sharing the clicked value
                            // are not cleared; e.g. clicking B while A is selected leaves B at "1"
                            // and resets A to "0".
                            for (int i = 0; i < certificateList.size(); i++) {
                                if (certificateList.get(i).getValue().equals(item.getValue())) {
                                } else {
                                    certificateList.get(i).setIsSelect("0");
                                    certificateAdapter.update(certificateList.get(i), i);
                                }
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * VIP cell with the same toggle-and-clear behavior as CertificateListViewHolder, applied to
     * vipList and vipAdapter.
     */
    public class VipListViewHolder extends BaseViewHolder<SearchLabelBean> {
        public int selectedCount = 0;
        @BindView(R.id.tv_tag)
        public TextView tv_tag;

        @BindView(R.id.layout_itme)
        public RelativeLayout layout_itme;

        public VipListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_search_mark);
            this.tv_tag = (TextView) this.findView(R.id.tv_tag);
            this.layout_itme = (RelativeLayout) this.findView(R.id.layout_itme);
        }

        @Override
        public void setData(SearchLabelBean item) {
            try {
                tv_tag.setText(item.getName());
                updateTagStyle(tv_tag, "1".equals(item.getIsSelect()));
                layout_itme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("0".equals(item.getIsSelect())) {
                            updateTagStyle(tv_tag, true);
                            item.setIsSelect("1");
                        } else {
                            updateTagStyle(tv_tag, false);
                            item.setIsSelect("0");
                        }

                        // only one VIP option can stay selected
                        if (vipList.size() > 0) {
                            for (int i = 0; i < vipList.size(); i++) {
                                if (vipList.get(i).getValue().equals(item.getValue())) {

                                } else {
                                    vipList.get(i).setIsSelect("0");
                                    vipAdapter.update(vipList.get(i), i);
                                }
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds resultAdapter with the view_more load-more view and this activity as its listener,
     * plus a scroll listener that calls onLoadMore near the end of the list.
     */
    private void setupResultList() {
        resultAdapter = new RecyclerArrayAdapter<UserlistInfo>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new SearchActivity.Result2ListViewHolder(parent);
            }
        };
        resultAdapter.setMore(R.layout.view_more, this);

        recyclerResult.setAdapterWithProgress(resultAdapter);
        LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(this);
        recyclerResult.setLayoutManager(linearLayoutManagerWrapper);
        ItemDivider decoration = new ItemDivider(Color.parseColor("#ffffff"), 0, 0, 0);
        decoration.setDrawLastItem(true);
        decoration.setDrawHeaderFooter(false);
        recyclerResult.addItemDecoration(decoration);
        recyclerResult.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                firstVisiblePosition = ((LinearLayoutManager) manager).findLastCompletelyVisibleItemPosition();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                // Triggers only when scrolling down, with no load flagged, and with the last fully
                // visible item within four of the end: with 20 items, position 16 qualifies since
                // 16 >= 20 - 4, and position 15 does not.
                if (firstVisiblePosition >= totalItemCount - 4 && dy > 0 && !loadingMore) {
                    onLoadMore();
                    // The flag is set after the call because onLoadMore returns early while it is
                    // true; setting it first would stop this trigger from doing anything.
                    loadingMore = true;
                }
            }
        });
    }

    /**
     * Result row for one UserlistInfo: avatar, name, ID and a sex badge with the age; a click
     * opens the user's page.
     */
    public class Result2ListViewHolder extends BaseViewHolder<UserlistInfo> {
        @BindView(R.id.tv_name)
        public TextView tv_name;

        @BindView(R.id.tv_id)
        public TextView tv_id;

        @BindView(R.id.iv_sex)
        public ImageView iv_sex;

        @BindView(R.id.tv_age)
        public TextView tv_age;

        @BindView(R.id.layout_itme)
        public RelativeLayout layout_itme;

        @BindView(R.id.civ_userhead)
        public CircleImageView civ_userhead;

        @BindView(R.id.ll_sex)
        public LinearLayout ll_sex;

        @BindView(R.id.rb_lady)
        public RoundButton rb_lady;

        @BindView(R.id.rb_man)
        public RoundButton rb_man;

        public Result2ListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_search_result);
            tv_name = (TextView) findView(R.id.tv_name);
            tv_id = (TextView) findView(R.id.tv_id);
            iv_sex = (ImageView) findView(R.id.iv_sex);
            tv_age = (TextView) findView(R.id.tv_age);
            layout_itme = (RelativeLayout) findView(R.id.layout_itme);
            civ_userhead = (CircleImageView) findView(R.id.civ_userhead);
            ll_sex = (LinearLayout) findView(R.id.ll_sex);
            rb_lady = (RoundButton) findView(R.id.rb_lady);
            rb_man = (RoundButton) findView(R.id.rb_man);
        }

        @Override
        public void setData(UserlistInfo user) {
            try {
                // Picture for the profile page: midleheadpho, else headpho, else an empty string;
                // the avatar in the row uses headpho only.
                String picurl = "";
                if (!StringUtils.isEmpty(user.midleheadpho)) {
                    picurl = user.midleheadpho;
                } else if (!StringUtils.isEmpty(user.headpho)) {
                    picurl = user.headpho;
                }

                if (!StringUtils.isEmpty(user.headpho)) {
                    // Loads headpho at high priority with no transition, using the default head
                    // for the user's sex as both placeholder and error image.
                    Glide.with(getContext()).load(user.headpho)
                            .priority(Priority.HIGH).skipMemoryCache(false)
                            .placeholder(AvatarHelper.getDefaultHead(user.sex))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .dontAnimate()
                            .error(AvatarHelper.getDefaultHead(user.sex))
                            .into(civ_userhead);
                } else {
                    // Without a headpho, the default head is set directly.
                    civ_userhead.setImageResource(AvatarHelper.getDefaultHead(user.sex));
                }

                // Falls back to userid when the nickname is empty.
                if (!StringUtils.isEmpty(user.nickname)) {
                    tv_name.setText(user.nickname);
                } else {
                    tv_name.setText(user.userid);
                }
                // The ID line is written only when usernum is non-empty.
                if (!StringUtils.isEmpty(user.usernum)) {
                    tv_id.setText("ID:" + user.usernum);
                }

                // Sex "2" shows the lady badge with the age and hides the man badge; any other
                // value does the reverse.
                if (user.sex.equals("2")) {
                    rb_lady.setVisibility(View.VISIBLE);
                    rb_man.setVisibility(View.GONE);
                    AgeViewHelper.showAge(rb_lady.getContext(), rb_lady, user.age, 0, 0, 0, 0);
                } else {
                    rb_man.setVisibility(View.VISIBLE);
                    rb_lady.setVisibility(View.GONE);
                    AgeViewHelper.showAge(rb_man.getContext(), rb_man, user.age, 0, 0, 0, 0);
                }

                // Copied into a final local so the click listener can read it.
                final String picUrl = picurl;
                layout_itme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View musicView) {
                        // Opens the other user's page with the userid, the chosen picture and
                        // cover_url.
                        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                        param.userid = user.userid;
                        param.midleheadpho = picUrl;
                        param.cover_url = user.cover_url;
                        Navigator.openOtherUserInfo("", SearchActivity.this, param);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Only users whose sex is "2" keep the VIP row. For everyone else it is hidden, even when the
     * config supplied VIP entries, and ll_auth's bottom margin becomes 78dp; ll_auth must sit in a
     * RelativeLayout for the layout-params cast to hold.
     */
    private void setupSexFilter() {
        if (TextUtils.equals("2", UserSession.getInstance().getUserSex())) {
            ll_vip.setVisibility(View.VISIBLE);
        } else {
            ll_vip.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_auth.getLayoutParams();
            params.bottomMargin = DensityUtils.dp2px(this, 78f);
            ll_auth.setLayoutParams(params);
        }
    }

    /**
     * Builds the filter data in three steps: labels and age bounds from app-wide values with
     * stored settings as fallback, section titles from sysParam config, then one grid for each
     * config list that has entries.
     */
    private void setupFilterPanel() {
        MiChatApplication.loadUserInfo();
        MiChatApplication.loadSearchLabels();

        // Labels from the app come first; the stored setting is read only when this leaves
        // markList empty.
        if (MiChatApplication.searchLabels.size() > 0) {

            markList.addAll(MiChatApplication.searchLabels);
        }

        if (!TextUtils.isEmpty(MiChatApplication.searchMinAge) && !TextUtils.isEmpty(MiChatApplication.searchMaxAge)) {
            // Both app values must be set, and Integer.valueOf throws NumberFormatException on
            // non-numeric text.
            minAge = Integer.valueOf(MiChatApplication.searchMinAge);
            maxAge = Integer.valueOf(MiChatApplication.searchMaxAge);
        }

        if (markList.size() == 0) {
            SettingsStore sysStore = new SettingsStore(SettingsStore.SYS_SETTING);
            // Stored labels use the same format submitSearch builds for selectedMarks: entries
            // split on ":", each one "value|name".
            String tempMarks = sysStore.getString(SettingsStore.SEARCH_LABEL, "");
            if (!StringUtils.isEmpty(tempMarks)) {
                // Split patterns are bracketed so that ":" and "|" match literally; a bare | would
                // be regex alternation.
                String[] labels = tempMarks.split("[:]");
                if (labels.length > 0) {
                    for (int i = 0; i < labels.length; i++) {
                        SearchLabelBean bean = new SearchLabelBean();
                        String[] str = labels[i].split("[|]");
                        // An entry that does not have exactly two parts is still added, with no
                        // value, name or isSelect set; e.g. "3|A:bad" gives one filled bean and
                        // one empty one.
                        if (str.length == 2) {
                            bean.setValue(str[0]);
                            bean.setName(str[1]);
                            bean.setIsSelect("0");
                        }

                        markList.add(bean);
                    }
                }
            }
        }

        // The stored age range is read only while the defaults are untouched. It must hold two
        // integers as "min|max", e.g. "20|30"; a value without "|" is not read.
        if (minAge == 18 && maxAge == 38) {
            SettingsStore sysStore = new SettingsStore(SettingsStore.SYS_SETTING);
            String tempAge = sysStore.getString(SettingsStore.SEARCH_AGE, "");
            if (!StringUtils.isEmpty(tempAge)) {
                String[] ages = tempAge.split("[|]");
                if (ages.length >= 2) {
                    // Parts past the second are ignored, so "20|30|x" still gives 20 to 30;
                    // non-numeric parts make Integer.valueOf throw.
                    minAge = Integer.valueOf(ages[0]);
                    maxAge = Integer.valueOf(ages[1]);
                }
            }
        }

        // Each section title comes from the config when it is non-empty; otherwise the layout's
        // text stays.
        if (!StringUtils.isEmpty(sysParam.config.search_age_name)) {
            tv_age.setText(sysParam.config.search_age_name);
        }

        if (!StringUtils.isEmpty(sysParam.config.search_label_name)) {
            tv_mark.setText(sysParam.config.search_label_name);
        }

        if (!StringUtils.isEmpty(sysParam.config.search_area_name)) {
            tv_area.setText(sysParam.config.search_area_name);
        }

        if (!StringUtils.isEmpty(sysParam.config.search_certificate_name)) {
            tv_certificate.setText(sysParam.config.search_certificate_name);
        }

        if (!StringUtils.isEmpty(sysParam.config.search_vip_name)) {
            tv_vip.setText(sysParam.config.search_vip_name);
        }

        // 搜索的地区
        if (sysParam.config.search_area.size() > 0) {
            // Each area entry is copied with its key, value and name and starts unselected;
            // areaOriginList gets a name-only copy that reset uses.
            ll_area.setVisibility(View.VISIBLE);

            for (int i = 0; i < sysParam.config.search_area.size(); i++) {
                SysParamBean.SearchLableBean bean = sysParam.config.search_area.get(i);
                SearchLabelBean searchLabelBean = new SearchLabelBean();

                searchLabelBean.setKey(bean.key);
                searchLabelBean.setValue(bean.value);
                searchLabelBean.setName(bean.name);
                searchLabelBean.setIsSelect("0");

                areaList.add(searchLabelBean);
                // keeps the original name for reset, the picker overwrites the shown one
                SearchLabelBean originBean = new SearchLabelBean();
                originBean.setName(bean.name);
                areaOriginList.add(originBean);
            }
            // Built only here, so areaAdapter stays null when the config has no areas.
            areaAdapter = new RecyclerArrayAdapter<SearchLabelBean>(this) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new SearchActivity.AreaListViewHolder(parent);
                }
            };

            easyrectclerview_search_area.setAdapterWithProgress(areaAdapter);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            easyrectclerview_search_area.setLayoutManager(gridLayoutManager);
            ItemDivider decoration = new ItemDivider(0, DensityUtils.dp2px(this, 12f), DensityUtils.dp2px(this, 12f), DensityUtils.dp2px(this, 12f));
            decoration.setDrawLastItem(true);
            decoration.setDrawHeaderFooter(false);
            easyrectclerview_search_area.addItemDecoration(decoration);

            areaAdapter.addAll(areaList);
        }

        // 搜索的认证
        if (sysParam.config.search_certificate.size() > 0) {
            // Certificate options are built the same way as areas, but without an origin copy
            // because their names never change.
            ll_auth.setVisibility(View.VISIBLE);

            for (int i = 0; i < sysParam.config.search_certificate.size(); i++) {
                SysParamBean.SearchLableBean bean = sysParam.config.search_certificate.get(i);
                SearchLabelBean searchLabelBean = new SearchLabelBean();

                searchLabelBean.setKey(bean.key);
                searchLabelBean.setName(bean.name);
                searchLabelBean.setValue(bean.value);
                searchLabelBean.setIsSelect("0");

                certificateList.add(searchLabelBean);
            }

            certificateAdapter = new RecyclerArrayAdapter<SearchLabelBean>(this) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new SearchActivity.CertificateListViewHolder(parent);
                }
            };

            easyrectclerview_search_certificate.setAdapterWithProgress(certificateAdapter);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            easyrectclerview_search_certificate.setLayoutManager(gridLayoutManager);
            ItemDivider decoration = new ItemDivider(0, DensityUtils.dp2px(this, 12f), DensityUtils.dp2px(this, 12f), DensityUtils.dp2px(this, 12f));
            decoration.setDrawLastItem(true);
            decoration.setDrawHeaderFooter(false);
            easyrectclerview_search_certificate.addItemDecoration(decoration);

            certificateAdapter.addAll(certificateList);
        }

        // 搜索的VIP
        if (sysParam.config.search_vip.size() > 0) {
            // VIP options are built like the certificates; ll_vip is shown here, and
            // setupSexFilter may hide it again.
            ll_vip.setVisibility(View.VISIBLE);

            for (int i = 0; i < sysParam.config.search_vip.size(); i++) {
                SysParamBean.SearchLableBean bean = sysParam.config.search_vip.get(i);
                SearchLabelBean searchLabelBean = new SearchLabelBean();

                searchLabelBean.setKey(bean.key);
                searchLabelBean.setName(bean.name);
                searchLabelBean.setValue(bean.value);
                searchLabelBean.setIsSelect("0");

                vipList.add(searchLabelBean);
            }

            vipAdapter = new RecyclerArrayAdapter<SearchLabelBean>(this) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new SearchActivity.VipListViewHolder(parent);
                }
            };

            easyrectclerview_search_vip.setAdapterWithProgress(vipAdapter);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            easyrectclerview_search_vip.setLayoutManager(gridLayoutManager);
            ItemDivider decoration = new ItemDivider(0, DensityUtils.dp2px(this, 12f), DensityUtils.dp2px(this, 12f), DensityUtils.dp2px(this, 12f));
            decoration.setDrawLastItem(true);
            decoration.setDrawHeaderFooter(false);
            easyrectclerview_search_vip.addItemDecoration(decoration);

            vipAdapter.addAll(vipList);
        }

        // Nested scrolling is turned off on the four filter grids on API 21 and above, matching
        // their non-scrolling layout managers.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
        {
            recyclerSearch.setNestedScrollingEnabled(false);
            easyrectclerview_search_area.setNestedScrollingEnabled(false);
            easyrectclerview_search_certificate.setNestedScrollingEnabled(false);
            easyrectclerview_search_vip.setNestedScrollingEnabled(false);
        }

    }

    /**
     * Fills the history slots from SearchHistoryStore in the order the store returns, up to eight.
     * It runs again after each saved keyword and after each tap on a history entry.
     */
    private void showSearchHistory() {
        List<SearchLabelBean> oldHistoryList = SearchHistoryStore.loadAll();
        // A null result hides only the block; an empty list also blanks the slots through
        // hideHistoryViews.
        if (oldHistoryList != null) {
            int count = oldHistoryList.size();
            if (count > 0) {
                ll_search_total.setVisibility(View.VISIBLE);
                for (int index = 0; index < count; index++) {
                    final SearchLabelBean bean = oldHistoryList.get(index);
                    switch (index) {
                        case 0:
                            tv_top1.setText(bean.name);
                            tv_top1.setVisibility(View.VISIBLE);
                            bindHistoryTag(tv_top1, bean.name);
                            break;
                        case 1:
                            tv_top2.setText(bean.name);
                            tv_top2.setVisibility(View.VISIBLE);
                            bindHistoryTag(tv_top2, bean.name);
                            break;
                        case 2:
                            tv_top3.setText(bean.name);
                            tv_top3.setVisibility(View.VISIBLE);
                            bindHistoryTag(tv_top3, bean.name);
                            break;
                        case 3:
                            tv_top4.setText(bean.name);
                            tv_top4.setVisibility(View.VISIBLE);
                            bindHistoryTag(tv_top4, bean.name);
                            break;
                        case 4:
                            tv_down1.setText(bean.name);
                            tv_down1.setVisibility(View.VISIBLE);
                            bindHistoryTag(tv_down1, bean.name);
                            break;
                        case 5:
                            tv_down2.setText(bean.name);
                            tv_down2.setVisibility(View.VISIBLE);
                            bindHistoryTag(tv_down2, bean.name);
                            break;
                        case 6:
                            tv_down3.setText(bean.name);
                            tv_down3.setVisibility(View.VISIBLE);
                            bindHistoryTag(tv_down3, bean.name);
                            break;
                        case 7:
                            tv_down4.setText(bean.name);
                            tv_down4.setVisibility(View.VISIBLE);
                            bindHistoryTag(tv_down4, bean.name);
                            break;
                    }
                }

                // The second row appears only from the fifth entry on.
                if (ll_search_down != null && count > 4) {
                    ll_search_down.setVisibility(View.VISIBLE);
                }
            } else {
                hideHistoryViews();
            }
        } else {
            ll_search_total.setVisibility(View.GONE);
        }

        // Attached on every call, including when the history is empty.
        layout_clear_searchhistory.setOnClickListener(this);
    }

    /**
     * Saves the keyword with the current time through SearchLabelBean's own save; empty keywords
     * are skipped and failures are printed.
     */
    private void saveSearchKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        try {
            SearchLabelBean bean = new SearchLabelBean();
            bean.name = keyword;
            bean.time = System.currentTimeMillis();
            bean.save();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveSearchKeywords(String keywords) {
        if (TextUtils.isEmpty(keywords)) {
            return;
        }
        // Splits on commas only when a comma comes after the first character: "12,34" saves "12"
        // and "34", while ",34" is saved whole. Empty pieces, such as the middle of "12,,34", are
        // skipped by saveSearchKeyword.
        if (keywords.indexOf(",") > 0) {
            String[] arrays = keywords.split(",");
            if (arrays != null && arrays.length > 0) {
                for (String keyword : arrays) {
                    saveSearchKeyword(keyword);
                }
            }
        } else {
            saveSearchKeyword(keywords);
        }
    }

    /**
     * Keeps the keyword as a tag keyed by the view's own id, a resource id as setTag requires, so
     * the listener can read it back from the clicked view.
     */
    private void bindHistoryTag(View view, final String keyword) {
        if (view != null) {
            view.setTag(view.getId(), keyword);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tag = (String) v.getTag(v.getId());
                    if (!TextUtils.isEmpty(tag)) {
                        // Puts the keyword in the box with the cursor at its end, then submits it,
                        // which is a user-number lookup because the text is non-empty, and
                        // refreshes the history.
                        etSearch.setText(tag);
                        etSearch.setSelection(tag.length());

                        submitSearch();
                        showSearchHistory();
                    }
                }
            });
        }
    }

    /**
     * Selected tags get the primary color and the selected background; all others get gray #999999
     * and the plain background.
     */
    private void updateTagStyle(TextView tagView, boolean selected) {
        if (selected) {
            tagView.setTextColor(getResources().getColor(R.color.colorPrimary));
            tagView.setBackgroundResource(R.drawable.bg_search_item_selected);
        } else {
            tagView.setTextColor(Color.parseColor("#999999"));
            tagView.setBackgroundResource(R.drawable.bg_search_item_select);
        }
    }

    /**
     * Empty trimmed text applies the filters and closes the screen; any other text goes to
     * requestUserByNumber and the screen stays open.
     */
    private void submitSearch() {
        String enteredText = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(enteredText)) {
            selectedMarks = "";

            // Walks markList in order, so the pairs keep the grid's order.
            for (int i = 0; i < markList.size(); i++) {
                if ("1".equals(markList.get(i).getIsSelect())) {

                    if (TextUtils.isEmpty(selectedMarks)) {
                        selectedMarks = markList.get(i).getValue() + "|" + markList.get(i).getName();
                    } else {
                        selectedMarks = selectedMarks + ":" + markList.get(i).getValue() + "|" + markList.get(i).getName();
                    }
                }
            }

            ageRange = selectedMinAge + "|" + selectedMaxAge;

            // listParam is set for the recommend tab from the start (lasttime 0) with the app's
            // current coordinates.
            listParam.tab = "recomm";
            listParam.lasttime = 0;
            listParam.latitude = MiChatApplication.latitude;
            listParam.longitude = MiChatApplication.longitude;

            // The area is "province city" with a space, e.g. "浙江 杭州", or empty when neither is
            // set.
            String selectedArea = "";
            if (!TextUtils.isEmpty(selectedProvince) || !TextUtils.isEmpty(selectedCity)) {
                selectedArea = selectedProvince + " " + selectedCity;
            }
            // The bean in area comes from certificateList and the one in authen from vipList. Each
            // keeps the last selected entry, or stays a fresh empty bean when none is selected.
            SearchLabelBean area = new SearchLabelBean();
            if (certificateList.size() > 0) {
                for (int i = 0; i < certificateList.size(); i++) {
                    if ("1".equals(certificateList.get(i).getIsSelect())) {
                        area = certificateList.get(i);
                    }
                }
            }
            SearchLabelBean authen = new SearchLabelBean();
            if (vipList.size() > 0) {
                for (int i = 0; i < vipList.size(); i++) {
                    if ("1".equals(vipList.get(i).getIsSelect())) {
                        authen = vipList.get(i);
                    }
                }
            }
            // The event carries the labels, the ages, the area, the VIP bean and the certificate
            // bean in that order; the screen then hides the keyboard and closes.
            EventBus.getDefault().post(new SearchFilterEvent(selectedMarks, ageRange, selectedArea, authen, area));

            hideKeyboard();
            finish();
        } else {
            //根据用户ID，搜索出用户信息
            requestUserByNumber(enteredText);
        }
    }

    private void requestUserByNumber(String usernum) {
        // Looks the user up by number, with the five header flags set to "Y".
        OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
        otherUserInfoReqParam.usernum = usernum;
        otherUserInfoReqParam.getgiftheader = "Y";
        otherUserInfoReqParam.gethonorheader = "Y";
        otherUserInfoReqParam.getphotoheader = "Y";
        otherUserInfoReqParam.gettrendheader = "Y";
        otherUserInfoReqParam.getevalheader = "Y";

        // The request goes out with AccountManager2's request tag, on the same manager whose
        // cancelRequests onDestroy calls.
        userApi.getOtherUserInfo(otherUserInfoReqParam, AccountManager2.getInstance().getRequestTag(), new HttpCallback<OtherUserInfoReqParam>() {
            @Override
            public void onSuccess(OtherUserInfoReqParam otherUserInfoReqParam) {
                // Copies the returned profile fields into a UserlistInfo and makes it the only
                // entry of resultList, which message 1 reads.
                UserlistInfo userlistInfo = new UserlistInfo();
                userlistInfo.userid = otherUserInfoReqParam.userid;
                userlistInfo.usernum = otherUserInfoReqParam.usernum;
                userlistInfo.nickname = otherUserInfoReqParam.nickname;
                userlistInfo.midleheadpho = otherUserInfoReqParam.midleheadpho;
                userlistInfo.headpho = otherUserInfoReqParam.headpho;
                userlistInfo.age = otherUserInfoReqParam.age;

                userlistInfo.wc = otherUserInfoReqParam.wc;

                userlistInfo.plutevalue = otherUserInfoReqParam.plutevalue;
                userlistInfo.memotext = otherUserInfoReqParam.memotext;
                userlistInfo.verify = otherUserInfoReqParam.verify;
                userlistInfo.videourl = otherUserInfoReqParam.videourl;
                userlistInfo.sex = otherUserInfoReqParam.sex;

                userlistInfo.height = otherUserInfoReqParam.height;

                resultList.clear();
                resultList.add(userlistInfo);

                // Message 1 opens the profile right away. A background thread then waits 500 ms
                // and sends message 2 to save the keyword and refresh the history, and both
                // messages are handled on the main thread. If the thread is interrupted, message 2
                // is not sent.
                messageHandler.sendEmptyMessage(1);

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(500);
                            messageHandler.sendEmptyMessage(2);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }

            @Override
            public void onFail(int code, String message) {
                // Code -1 only shows a network-failure toast and saves nothing; other failures
                // show the server message and still save the keyword through message 2.
                if (code == -1) {
                    ToastUtil2.show(SearchActivity.this, "网络请求失败，请检查网络");
                } else {
                    ToastUtil2.show(SearchActivity.this, message);

                    messageHandler.sendEmptyMessage(2);
                }
            }
        });
    }

    // 1: open the found user's page, 2: save the keyword and refresh the history
    private Handler messageHandler = new Handler(Looper.getMainLooper()) {
        // Message 2 reads the box when it is handled, so the saved keyword is whatever text the
        // box holds at that moment.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    hideKeyboard();
                    Navigator.openUserInfo(SearchActivity.this, resultList.get(0).userid);
                    break;
                case 2:
                    saveSearchKeywords(etSearch.getText().toString().trim());
                    showSearchHistory();
                    break;
            }
        }
    };

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
    }

    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(etSearch, 0);
    }

    /**
     * Preloads the image into Glide's disk cache as original data, with no view attached; empty
     * URLs are ignored.
     */
    public void loadAvatar(String avatarUrl) {
        if (!StringUtils.isEmpty(avatarUrl)) {
            Glide.with(this).load(avatarUrl)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .preload();
        }
    }
}
