/*
 * Shows one user's profile page: a basic-info grid with copyable rows, detail and
 * partner-condition grids, a declaration line, personal labels, and horizontal honor and gift
 * strips. initView reads the arguments and builds every RecyclerView with its adapter over the
 * fragment's lists. bindData can be reached from lazyLoad, updateParam or a UserInfoLoadedEvent;
 * it clears those lists, lets fillPersonalInfo rebuild them from an OtherUserInfoReqParam and set
 * each section's visibility, and then loads the adapters. initView must therefore run before
 * bindData, because adapters that are still null are skipped. When isSelf is set, the label area
 * opens SetUserLabelActivity, and a returned label is saved through HomeApi and redrawn by
 * showLabels.
 */
package com.mm.michat.collect.fragment;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.activity.MyselfUserInfoforXianqinActivity;
import com.mm.michat.collect.bean.PersonalInfoBean;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.ui.activity.SetUserLabelActivity;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseFragment;
import unnamed.BaseViewHolder;
import unnamed.ClipboardUtils;
import unnamed.DensityUtils;
import unnamed.GridSpacingItemDecoration;
import unnamed.HomeApi;
import unnamed.HttpCallback;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.PageEvent;
import unnamed.RecyclerArrayAdapter;
import unnamed.SettingsStore;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.UserInfoLoadedEvent;
import com.zhy.view.flowlayout.TagAdapter;
import com.bumptech.glide.Glide;

public class BlinddatePersonalInfoFragment extends BaseFragment {

    public static final String TITLE_KEY = "title";
    /**
     * 用户基本信息
     */
    public List<PersonalInfoBean> infoList = new ArrayList<>();
    /**
     * 详细信息
     */
    public List<PersonalInfoBean> detailList = new ArrayList<>();
    /**
     * 相亲条件
     */
    public List<PersonalInfoBean> conditionList = new ArrayList<>();
    /**
     * 荣誉勋章信息
     */
    public List<OtherUserInfoHonors> honorsList = new ArrayList<>();
    /**
     * 礼物信息列表
     */
    private List<OtherUserInfoGifts> giftsList = new ArrayList<>();
    /**
     * 完整信息布局
     */
    @BindView(R.id.easyrectclerview_info)
    public EasyRecyclerView easyrectclerview_info;
    /**
     * 详细信息布局
     */
    @BindView(R.id.easyrectclerview_detail)
    public EasyRecyclerView easyrectclerview_detail;
    @BindView(R.id.easyrectclerview_honors)
    public EasyRecyclerView easyrectclerviewHonors;
    @BindView(R.id.easyrectclerview_gift)
    public EasyRecyclerView easyrectclerview_gift;
    @BindView(R.id.layout_honors)
    public LinearLayout layoutHonors;
    @BindView(R.id.layout_gifts)
    public LinearLayout layout_gifts;
    @BindView(R.id.tv_gift_title)
    public TextView tv_gift_title;
    @BindView(R.id.tv_honors_title)
    public TextView tv_honors_title;
    /**
     * 宣言
     */
    @BindView(R.id.tv_sign)
    public TextView tvSign;
    /**
     * Set to GONE by every fillPersonalInfo call that has a non-null param.
     */
    @BindView(R.id.rl_no_perfect)
    public RelativeLayout rl_no_perfect;
    @BindView(R.id.tv_personal_info)
    public TextView tv_personal_info;
    @BindView(R.id.ll_personal_info)
    public LinearLayout ll_personal_info;
    @BindView(R.id.easyrectclerview_condition)
    public EasyRecyclerView easyrectclerview_condition;
    @BindView(R.id.ll_condition)
    public LinearLayout ll_condition;
    @BindView(R.id.ll_detail)
    public LinearLayout ll_detail;
    @BindView(R.id.ll_make_friend)
    public LinearLayout ll_make_friend;
    @BindView(R.id.view_personal_info)
    public View view_personal_info;
    @BindView(R.id.view_detail_info)
    public View view_detail_info;
    @BindView(R.id.view_make_friend)
    public View view_make_friend;
    @BindView(R.id.view_honor)
    public View view_honor;
    @BindView(R.id.view_gift)
    public View view_gift;
    @BindView(R.id.ll_label)
    public LinearLayout ll_label;
    @BindView(R.id.ll_add_label)
    public LinearLayout llAddLabel;
    @BindView(R.id.tv_label_text)
    public TextView tvLabelText;
    @BindView(R.id.label_flow_layout)
    public TagFlowLayout labelFlowLayout;
    @BindView(R.id.view_label)
    public View view_label;
    /**
     * 用户基本信息
     */
    public RecyclerArrayAdapter<PersonalInfoBean> infoAdapter;
    /**
     * 详细信息
     */
    public RecyclerArrayAdapter<PersonalInfoBean> detailAdapter;
    /**
     * Adapter for the partner-condition grid; it reuses DetailInfoViewHolder, so condition rows
     * look like detail rows and have no copy button.
     */
    public RecyclerArrayAdapter<PersonalInfoBean> conditionAdapter;

    public RecyclerArrayAdapter<OtherUserInfoHonors> honorsAdapter;
    public RecyclerArrayAdapter<OtherUserInfoGifts> giftsAdapter;
    /**
     * Static, so it is shared by every instance of this fragment; bindData rereads it from
     * SettingsStore on each bind, and GiftsViewHolder appends a gift's mark and ".png" to it to
     * form the tag image URL.
     */
    public static String giftTagUrl = "";

    /**
     * 是否专属礼物 0 不是 1是
     */
    public String exclusiveGiftFlag = "0";
    /**
     * Profile data currently shown. It is set from the arguments in initView, by updateParam and
     * by onEventBus, and is read later by the click handlers and the label save callbacks, which
     * expect it to be non-null.
     */
    private OtherUserInfoReqParam reqParam;
    /**
     * Backing list for the label TagAdapter; fillPersonalInfo creates it fresh and showLabels
     * refills it in place.
     */
    private List<String> labels;
    private String userId = "";

    /**
     * True when the profile belongs to the current user; it enables label editing and changes
     * which sections collapse when they are empty.
     */
    private boolean isSelf = false;

    /**
     * The bundle keys "userid", "data" and "isSelf" must match the keys initView reads back; the
     * param travels as a Parcelable, so OtherUserInfoReqParam has to stay Parcelable.
     */
    public static BlinddatePersonalInfoFragment newInstance(String userId, OtherUserInfoReqParam data, boolean isSelf) {
        Bundle bundle = new Bundle();
        bundle.putString("userid", userId);
        bundle.putParcelable("data", data);
        bundle.putBoolean("isSelf", isSelf);
        BlinddatePersonalInfoFragment fragment = new BlinddatePersonalInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Draws the profile from the argument param that initView stored; with no such param, nothing
     * is drawn until updateParam or a UserInfoLoadedEvent supplies one.
     */
    @Override
    public void lazyLoad() {
        if (reqParam != null) {
            bindData(reqParam);
        }
    }

    /**
     * Appends rows to the three lists, which bindData has just cleared, and sets each section's
     * visibility from what it found; it also sets the declaration text and the labels. A null
     * param leaves all views untouched.
     */
    private void fillPersonalInfo(OtherUserInfoReqParam param) {
        labels = new ArrayList<>();
        if (param != null) {
            // The ID row is the only row built with the copy flag, which makes
            // PersonalInfoViewHolder show its copy button.
            if (hasValue(param.usernum))
                infoList.add(new PersonalInfoBean("ID号", param.usernum, true));
            // Clearing at this point drops only the ID row, because it is the only row added so
            // far; moving this check below the other adds would erase those rows too. The clear
            // applies when viewing someone else while the activity's static hideAttention flag is
            // set and the session user is not a system user.
            if (!isSelf && MyselfUserInfoforXianqinActivity.hideAttention && !UserSession.getInstance().isSystemUser()) {
                infoList.clear();
            }

            // Age goes through hasValue, so "0" is skipped, while "25" becomes the number followed
            // by the years suffix.
            if (hasValue(param.age)) {
                infoList.add(new PersonalInfoBean("年龄", param.age + "岁"));
            }
            // Height and work are tested only for emptiness, unlike the hasValue fields, so a
            // height of "0" still shows as "0cm", just as "170" shows as "170cm".
            if (!StringUtils.isEmpty(param.height)) {
                infoList.add(new PersonalInfoBean("身高", param.height + "cm"));
            }
            if (hasValue(param.education)) {
                infoList.add(new PersonalInfoBean("学历", param.education));
            }
            if (!StringUtils.isEmpty(param.work)) {
                infoList.add(new PersonalInfoBean("职业", param.work));
            }

            // The basic-info block collapses only when every row was skipped or removed.
            if (infoList.size() == 0) {
                ll_personal_info.setVisibility(View.GONE);
            } else {
                ll_personal_info.setVisibility(View.VISIBLE);
            }

            if (hasValue(param.income)) {
                detailList.add(new PersonalInfoBean("月收入", param.income));
            }
            {
                // Non-empty marital_status text wins; otherwise the married code decides and the
                // initial default is overwritten. Codes "1" and "3" give the same text, "2" and
                // "4" each give their own, and any other code, including null, gives an empty
                // string, so no row is added.
                String married = StringUtils.isEmpty(param.marital_status) ? "单身" : param.marital_status;
                if (StringUtils.isEmpty(param.marital_status)) {
                    if ("1".equals(param.married)) {
                        married = "单身";
                    } else if ("2".equals(param.married)) {
                        married = "已婚";
                    } else if ("3".equals(param.married)) {
                        married = "单身";
                    } else if ("4".equals(param.married)) {
                        married = "恋爱中";
                    } else {
                        married = "";
                    }
                }
                if (!StringUtils.isEmpty(married)) {
                    detailList.add(new PersonalInfoBean("婚姻状况", married));
                }
            }

            {
                String area = "";

                // The area is cut just after its first 市 character, so "A市B区" becomes "A市"; text
                // without that character is kept whole.
                if (!StringUtils.isEmpty(param.area)) {
                    area = param.area;
                    if (area.contains("市")) {
                        area = area.substring(0, area.indexOf("市") + 1);
                    }
                    if (StringUtils.isEmpty(area)) {
                        area = param.area;
                    }

                }
                if (!StringUtils.isEmpty(area))
                    detailList.add(new PersonalInfoBean("现居", area));
            }


            if (!StringUtils.isEmpty(param.hometown)) {
                detailList.add(new PersonalInfoBean("家乡", param.hometown));
            }
            if (hasValue(param.have_house)) {
                detailList.add(new PersonalInfoBean("是否购房", param.have_house));
            }
            if (hasValue(param.have_car)) {
                detailList.add(new PersonalInfoBean("是否购车", param.have_car));
            }
            if (hasValue(param.marry_time)) {
                detailList.add(new PersonalInfoBean("何时结婚", param.marry_time));
            }

            // The grid and its header block are toggled together, from the same row count.
            if (detailList.size() > 0) {
                easyrectclerview_detail.setVisibility(View.VISIBLE);
                ll_detail.setVisibility(View.VISIBLE);
            } else {
                easyrectclerview_detail.setVisibility(View.GONE);
                ll_detail.setVisibility(View.GONE);
            }

            // Condition values are shown exactly as received, with no unit suffix, and each one
            // skips "0" through hasValue.
            if (hasValue(param.reg_age)) {
                conditionList.add(new PersonalInfoBean("年龄", param.reg_age));
            }
            if (hasValue(param.reg_height)) {
                conditionList.add(new PersonalInfoBean("身高", param.reg_height));
            }
            if (hasValue(param.reg_area)) {
                conditionList.add(new PersonalInfoBean("现居", param.reg_area));
            }
            if (hasValue(param.reg_education)) {
                conditionList.add(new PersonalInfoBean("学历", param.reg_education));
            }
            if (hasValue(param.reg_income)) {
                conditionList.add(new PersonalInfoBean("月收入", param.reg_income));
            }
            if (hasValue(param.reg_house)) {
                conditionList.add(new PersonalInfoBean("是否购房", param.reg_house));
            }
            if (hasValue(param.reg_car)) {
                conditionList.add(new PersonalInfoBean("是否购车", param.reg_car));
            }

            rl_no_perfect.setVisibility(View.GONE);

            if (conditionList.size() > 0) {
                easyrectclerview_condition.setVisibility(View.VISIBLE);
                ll_condition.setVisibility(View.VISIBLE);
            } else {
                easyrectclerview_condition.setVisibility(View.GONE);
                ll_condition.setVisibility(View.GONE);
            }

            // A declaration is shown as given. Without one, another user's page gets a generated
            // sentence that uses reg_age when present, while the user's own page hides the block.
            if (!StringUtils.isEmpty(param.memotext)) {
                String memoText = param.memotext;
                tvSign.setText("" + memoText);
                tvSign.setVisibility(View.VISIBLE);
                ll_make_friend.setVisibility(View.VISIBLE);
            } else {
                if (!isSelf) {
                    // This branch sets only the text and leaves the visibility of tvSign and
                    // ll_make_friend as it was.
                    if (!TextUtils.isEmpty(param.reg_age)) {
                        tvSign.setText("我想找一位" + param.reg_age + "有缘的异性~");
                    } else {
                        tvSign.setText("我想找一位有缘的异性~");
                    }
                } else {
                    tvSign.setVisibility(View.GONE);
                    ll_make_friend.setVisibility(View.GONE);
                }
            }

            // The header text is reset before showLabels, which may add or remove its right-hand
            // drawable.
            tvLabelText.setText("个人标签");
            String label = param.label;
            showLabels(label);
        }
    }

    /**
     * Refills labels from a "|"-separated string and chooses, by the string and isSelf, between
     * the tag list, the add-label prompt and a hidden section; it then installs a new TagAdapter
     * over labels.
     */
    private void showLabels(String label) {

        // fillPersonalInfo creates labels; clearing it here keeps old tags from piling up when a
        // saved label is redrawn.
        if (labels != null) {
            labels.clear();
        }
        if (!StringUtils.isEmpty(label)) {
            ll_label.setVisibility(View.VISIBLE);
            tvLabelText.setCompoundDrawables(null, null, null, null);
            labelFlowLayout.setVisibility(View.VISIBLE);
            llAddLabel.setVisibility(View.GONE);
            // The character class makes "|" a literal, because a bare "|" regex would split
            // between every character; "a|b|c" gives three labels, and String.split drops trailing
            // empty pieces.
            String[] split = label.split("[|]");

            List<String> temp = new ArrayList<>();
            if (split.length > 0) {
                temp = Arrays.asList(split);
            }
            if (temp.size() != 0)
                labels.addAll(temp);
            // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
            // set first. The arrow appears only on the user's own page, where tapping ll_label
            // opens the editor.
            if (isSelf) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.xiangqin_achievement_right);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvLabelText.setCompoundDrawables(null, null, drawable, null);

            }
        } else {
            // With no labels, the user's own page keeps the section visible with only the
            // add-label prompt, while another user's page hides the whole section.
            if (isSelf) {
                llAddLabel.setVisibility(View.VISIBLE);

                ll_label.setVisibility(View.VISIBLE);

                labelFlowLayout.setVisibility(View.GONE);
                Drawable drawable = context.getResources().getDrawable(R.drawable.xiangqin_achievement_right);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvLabelText.setCompoundDrawables(null, null, drawable, null);

            } else {
                ll_label.setVisibility(View.GONE);
                labelFlowLayout.setVisibility(View.GONE);
                llAddLabel.setVisibility(View.GONE);
            }
        }

        // A new adapter is set on every call, so the flow layout rebuilds from the refilled labels
        // list.
        labelFlowLayout.setAdapter(new TagAdapter<String>(labels) {

            // at most 15 labels are shown
            @Override
            public int getCount() {
                // Caps the tag count at 15: 20 labels show the first 15, and 4 labels show all 4.
                if (labels.size() < 15) {
                    return super.getCount();
                }
                return 15;
            }

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // attachToRoot is false because the flow layout adds the returned view itself.
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.blinddate_item_detail_info_label, labelFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });
    }

    /**
     * Treats null, empty and "0" as absent: hasValue("0") is false and hasValue("3") is true.
     */
    private boolean hasValue(String text) {
        return !TextUtils.isEmpty(text) && !"0".equals(text);
    }

    @Override
    public int getContentView() {
        return R.layout.blinddate_fragment_personal_info;
    }

    /**
     * Reads the arguments, then gives each RecyclerView its layout manager, spacing and adapter
     * over the fragment's lists; bindData relies on these adapters existing.
     */
    @Override
    public void initView() {
        //获取上个页面传来的数据
        Bundle extras = getArguments();
        if (extras != null) {
            //用户信息
            reqParam = extras.getParcelable("data");
            userId = extras.getString("userid");
            isSelf = extras.getBoolean("isSelf", false);
        }

        // One decoration instance is shared by the gift and honor strips; it reads the position
        // and item count from the parent on each call, so sharing it carries no state between
        // lists.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition = parent.getChildAdapterPosition(view);
                int countPosition = parent.getAdapter().getItemCount() - 1;
                //param (left, top, right, bottom)
                if (itemPosition == 0) {
                    // The first item gets a right gap only, the last a left gap only, and middle
                    // items both. With three items the gaps are 0|8, 8|8 and 8|0 dp, so neighbours
                    // sit 16 dp apart and the ends have no gap. A single item takes this first
                    // branch.
                    outRect.set(0, 0, DensityUtils.dp2px(getContext(), 8), 0);
                } else if (itemPosition == countPosition) {
                    outRect.set(DensityUtils.dp2px(getContext(), 8), 0, 0, 0);
                } else {
                    outRect.set(DensityUtils.dp2px(getContext(), 8), 0, DensityUtils.dp2px(getContext(), 8), 0);
                }
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }
        };
        //礼物
        if (giftsList != null) {
            // Horizontal strip whose layout manager reports that it cannot scroll vertically, so
            // it never consumes vertical scrolls.
            easyrectclerview_gift.setLayoutManager(new LinearLayoutManagerWrapper(getActivity(), LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            easyrectclerview_gift.addItemDecoration(itemDecoration);

            giftsAdapter = new RecyclerArrayAdapter<OtherUserInfoGifts>(getActivity(), giftsList) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new GiftsViewHolder(parent);
                }
            };
            // Any gift tap opens the full gift list rather than the tapped item; it reads
            // reqParam.nickname, so data must already have been bound.
            giftsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Navigator.showGifts(getActivity(), userId, reqParam.nickname, exclusiveGiftFlag);
                }
            });
            easyrectclerview_gift.setAdapter(giftsAdapter);
        }
        //荣誉勋章
        if (honorsList != null) {
            easyrectclerviewHonors.setLayoutManager(new LinearLayoutManagerWrapper(getActivity(), LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            easyrectclerviewHonors.addItemDecoration(itemDecoration);

            // The adapter is created over the honorsList instance present now; bindData later
            // points the field at param.medalsList and loads the adapter through clear and addAll.
            honorsAdapter = new RecyclerArrayAdapter<OtherUserInfoHonors>(getActivity(), honorsList) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new HonorsViewHolder(parent);
                }
            };
            honorsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Passes the current honorsList field, which bindData sets to
                    // param.medalsList.
                    Navigator.showHonors(getActivity(), userId, honorsList);
                }
            });
            easyrectclerviewHonors.setAdapter(honorsAdapter);
        }
        //用户基本信息
        if (infoList != null) {
            // Three-column grid with vertical scrolling disabled in its layout manager, so the
            // grid does not scroll on its own.
            easyrectclerview_info.setLayoutManager(new GridLayoutManager(getActivity(), 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // The 8 dp spacing is converted to pixels for the current screen density.
            easyrectclerview_info.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dp2px(getActivity(), 8), true));
            infoAdapter = new RecyclerArrayAdapter<PersonalInfoBean>(getActivity(), infoList) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new PersonalInfoViewHolder(parent);
                }
            };

            easyrectclerview_info.setAdapter(infoAdapter);
        }

        //详细信息
        if (detailList != null) {
            easyrectclerview_detail.setLayoutManager(new GridLayoutManager(getActivity(), 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            easyrectclerview_detail.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dp2px(getActivity(), 8), true));
            detailAdapter = new RecyclerArrayAdapter<PersonalInfoBean>(getActivity(), detailList) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new DetailInfoViewHolder(parent);
                }
            };

            easyrectclerview_detail.setAdapter(detailAdapter);

        }

        if (conditionList != null) {
            easyrectclerview_condition.setLayoutManager(new GridLayoutManager(getActivity(), 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            easyrectclerview_condition.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dp2px(getActivity(), 8), true));
            // The condition grid repeats the detail grid's setup, including DetailInfoViewHolder
            // rows.
            conditionAdapter = new RecyclerArrayAdapter<PersonalInfoBean>(getActivity(), conditionList) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new DetailInfoViewHolder(parent);
                }
            };

            easyrectclerview_condition.setAdapter(conditionAdapter);
        }

    }

    /**
     * Adopts param only while no usable data is held, meaning reqParam is null or has an empty
     * usernum; once such data is bound, later calls only refresh three adapters and do not rebind.
     */
    public void updateParam(OtherUserInfoReqParam param) {
        if (reqParam == null || TextUtils.isEmpty(reqParam.usernum)) {
            reqParam = param;
            bindData(param);
        }

        // Only the info, honor and gift adapters are notified here.
        if (infoAdapter != null) {
            infoAdapter.notifyDataSetChanged();
        }
        if (honorsAdapter != null) {
            honorsAdapter.notifyDataSetChanged();
        }
        if (giftsAdapter != null) {
            giftsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Result code 110 brings edited personal labels back under "labeltext", and 111 brings liked
     * labels under "likelabeltext". Each non-empty value is written into reqParam before it is
     * sent to the server, so reqParam must be non-null here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 110) {
            String labeltext = data.getStringExtra("labeltext");
            if (!StringUtils.isEmpty(labeltext)) {
                reqParam.label = labeltext;
                saveLabel(labeltext);
            }
        }
        if (resultCode == 111) {
            String likeLabelText = data.getStringExtra("likelabeltext");
            if (!StringUtils.isEmpty(likeLabelText)) {
                reqParam.likelabel = likeLabelText;
                saveLikeLabel(likeLabelText);
            }
        }

    }

    /**
     * Runs on the main thread because bindData touches views. Unlike updateParam, every non-null
     * param replaces reqParam and rebinds, even when data is already shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(UserInfoLoadedEvent event) {
        // The detached check runs only on SDK JELLY_BEAN_MR2 and above; on older versions the
        // event is handled regardless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached())
                return;
        }
        if (event == null) return;
        OtherUserInfoReqParam param = event.getParam();
        if (param != null) {
            this.reqParam = param;
            bindData(param);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(PageEvent event) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the EventBus.getDefault().unregister call in onDestroy. The two must stay matched over the
        // fragment's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Hands the root view to the host's pager as the object for position 0.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Logger.e("onCreateView" + this.getClass().getName() + "====" + toString());
        // The cast assumes the host is MyselfUserInfoforXianqinActivity; any other host makes it
        // throw ClassCastException.
        MyselfUserInfoforXianqinActivity activity = (MyselfUserInfoforXianqinActivity) getActivity();
        if (activity != null) {
            if (activity.getViewPager() != null) {
                activity.getViewPager().setObjectForPosition(view, 0);
            }
        }
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.e("onDestroyView" + this.getClass().getName() + "====" + toString());
    }

    /**
     * Routes the bound clicks: the gift and honor headers open their full lists, the label areas
     * open the label editor, and rb_to_perfect opens the profile editor.
     */
    @OnClick({R.id.ll_add_label, R.id.ll_label, R.id.rb_to_perfect, R.id.layout_honors, R.id.layout_gifts})
    public void onViewClicked(View vID) {
        switch (vID.getId()) {
            case R.id.layout_gifts:
                Navigator.showGifts(getContext(), userId, reqParam.nickname, exclusiveGiftFlag);
                break;
            case R.id.layout_honors:
                Navigator.showHonors(getActivity(), userId, honorsList);
                break;
            case R.id.ll_add_label:
            case R.id.ll_label:
                // Label editing is only for the user's own page; on other pages these taps do
                // nothing.
                if (!isSelf) return;

                MiChatApplication.loadLabelsForType("0");
                Intent intent = new Intent();
                intent.setClass(getContext(), SetUserLabelActivity.class);
                Bundle bundle = new Bundle();
                // The current labels are passed in so the editor starts from them; the edited text
                // comes back through onActivityResult.
                bundle.putString("labeltext", reqParam.label);
                bundle.putBoolean("needReturn", true);
                intent.putExtras(bundle);
                // Started with request code 110, while onActivityResult tells results apart by
                // their result code.
                startActivityForResult(intent, 110);
                break;
            case R.id.rb_to_perfect:
                Navigator.openProfileEditor(getActivity(), true);
                break;
        }
    }


    /**
     * onPageStart here and onPageEnd in onPause use the same simple class name, so MobclickAgent
     * can pair them.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    /**
     * Rebuilds the whole page from param, which must be non-null. It resets the three row lists
     * and records the honors, gifts, gift tag URL and exclusive-gift flag. It then lets
     * fillPersonalInfo refill the rows, sets the gift and honor strips, applies the verify
     * override, and copies the rows into the adapters.
     */
    public void bindData(OtherUserInfoReqParam param) {
        if (infoList == null)
            return;
        infoList.clear();
        detailList.clear();
        conditionList.clear();

        // These fields now refer to param's own lists, and the click handlers pass honorsList on.
        honorsList = param.medalsList;
        giftsList = param.giftsList;
        giftTagUrl = new SettingsStore(SettingsStore.SYS_SETTING).getString("gifttag_url");
        String isexclusivegift = param.isexclusivegift;
        // A missing isexclusivegift keeps the previous flag, which starts at "0".
        if (isexclusivegift != null) {
            exclusiveGiftFlag = isexclusivegift;
        }

        // Must run before the adapters are loaded below, since it fills the lists they copy.
        fillPersonalInfo(param);

        // gifthide "1" hides the strip outright; otherwise the strip shows only with a non-null
        // gift list and a giftscount other than "0".
        if (TextUtils.equals("1", param.gifthide)) {
            layout_gifts.setVisibility(View.GONE);
        } else {
            layout_gifts.setVisibility(View.VISIBLE);
            if (param.giftsList != null && !param.giftscount.equals("0")) {
                if (giftsAdapter != null) {
                    giftsAdapter.clear();
                    if (param.giftsList != null) {
                        giftsAdapter.addAll(param.giftsList);
                    }
                }

                if (!TextUtils.isEmpty(param.gift_title)) {
                    if (tv_gift_title != null) {
                        // The title is the server title plus the count in parentheses, so a
                        // giftscount of "5" appends " (5)".
                        tv_gift_title.setText(param.gift_title + " (" + param.giftscount + ")");
                    }
                } else {
                    if (tv_gift_title != null) {
                        tv_gift_title.setText("礼物 (" + param.giftscount + ")");
                    }
                }

            } else {
                layout_gifts.setVisibility(View.GONE);
            }
        }

        // The strip's visibility is decided by medalscount, but its title shows medalsusercount.
        if (param.medalsList != null && !param.medalscount.equals("0")) {
            layoutHonors.setVisibility(View.VISIBLE);
            if (honorsAdapter != null) {
                honorsAdapter.clear();
                List<OtherUserInfoHonors> medalsList = param.medalsList;
                honorsAdapter.addAll(medalsList);
            }
            if (!TextUtils.isEmpty(param.medal_title)) {
                if (tv_honors_title != null) {
                    tv_honors_title.setText(param.medal_title + " (" + param.medalsusercount + ")");
                }
            } else {
                tv_honors_title.setText("成就 (" + param.medalsusercount + ")");
            }
        } else {
            layoutHonors.setVisibility(View.GONE);
        }

        // Runs after the label and honor sections were set, so verify "4" overrides them and keeps
        // them hidden.
        if (param.verify != null && param.verify.equals("4")) {
            ll_label.setVisibility(View.GONE);
            labelFlowLayout.setVisibility(View.GONE);
            layoutHonors.setVisibility(View.GONE);
        }

        if (infoAdapter != null) {
            infoAdapter.clear();
            infoAdapter.addAll(infoList);
        }
        // Detail and condition adapters are reloaded only when rows exist; with an empty list,
        // fillPersonalInfo has already hidden that section and the adapter keeps its earlier rows.
        if (detailAdapter != null && detailList.size() > 0) {
            detailAdapter.clear();
            detailAdapter.addAll(detailList);
        }
        if (conditionAdapter != null && conditionList.size() > 0) {
            conditionAdapter.clear();
            conditionAdapter.addAll(conditionList);
        }
    }


    /**
     * Sends the edited labels to the server; on success it redraws the label area from
     * reqParam.label, which onActivityResult set before calling.
     */
    public void saveLabel(String label) {
        new HomeApi().updateLabel(label, new HttpCallback<String>() {
            @Override
            public void onSuccess(String label) {
                showLabels(reqParam.label);

            }

            @Override
            public void onFail(int code, String msg) {
                // Code -1 gets a fixed retry message; any other failure shows the message from the
                // callback.
                if (code == -1) {
                    ToastUtil2.show("选择标签失败，请检查网络重试");

                } else {
                    ToastUtil2.show(msg);
                }
            }
        });

    }

    /**
     * Sends the liked labels; success redraws the personal label area from reqParam.label, since
     * this page does not display liked labels.
     */
    public void saveLikeLabel(String label) {
        new HomeApi().updateLikeLabel(label, new HttpCallback<String>() {
            @Override
            public void onSuccess(String label) {
                showLabels(reqParam.label);

            }

            @Override
            public void onFail(int code, String msg) {
                if (code == -1) {
                    ToastUtil2.show("选择标签失败，请检查网络重试");
                } else {
                    ToastUtil2.show(msg);
                }
            }
        });

    }

    //个人基本信息画像viewholder
    public class PersonalInfoViewHolder extends BaseViewHolder<PersonalInfoBean> {
        @BindView(R.id.rb_copy)
        public RoundButton rb_copy;
        @BindView(R.id.tv_label)
        public TextView tv_label;
        @BindView(R.id.tv_info)
        public TextView tv_info;

        /**
         * Inflates item_personal_info_collect and binds the annotated views with ButterKnife; only
         * this holder shows the copy button.
         */
        public PersonalInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_personal_info_collect);
            ButterKnife.bind(PersonalInfoViewHolder.this, itemView);
        }

        @Override
        public void setData(PersonalInfoBean data) {
            super.setData(data);
            tv_label.setText(data.getLabel());
            tv_info.setText(data.getInfo());
            // Rows built with the copy flag, which fillPersonalInfo sets only on the ID row, show
            // a button that copies the value to the clipboard.
            if (data.isCopy()) {
                rb_copy.setVisibility(View.VISIBLE);
                rb_copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardUtils.copy(getContext(), data.getInfo());
                        ToastUtil2.show("复制成功");
                    }
                });
            } else {
                // Holders are recycled, so the listener is cleared along with hiding the button;
                // otherwise a reused row could still copy a previous row's value.
                rb_copy.setVisibility(View.GONE);
                rb_copy.setOnClickListener(null);
            }
        }
    }

    /**
     * Shows a label and a value only; it serves both the detail and condition grids and inflates
     * the same layout as PersonalInfoViewHolder.
     */
    public class DetailInfoViewHolder extends BaseViewHolder<PersonalInfoBean> {
        @BindView(R.id.tv_label)
        public TextView tv_label;
        @BindView(R.id.tv_info)
        public TextView tv_info;

        public DetailInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_personal_info_collect);
            ButterKnife.bind(DetailInfoViewHolder.this, itemView);
        }

        @Override
        public void setData(PersonalInfoBean data) {
            super.setData(data);
            tv_label.setText(data.getLabel());
            tv_info.setText(data.getInfo());
        }
    }

    /**
     * Holder for one icon in the horizontal honors strip.
     */
    public class HonorsViewHolder extends BaseViewHolder<OtherUserInfoHonors> {
        @BindView(R.id.roundimageview)
        public ImageView roundimageview;
        @BindView(R.id.tv_honorsname)
        public TextView tvHonorsname;

        /**
         * Views are looked up with findView here rather than through ButterKnife.bind.
         */
        public HonorsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfohonors_k1);
            roundimageview = (ImageView) findView(R.id.roundimageview);
            tvHonorsname = (TextView) findView(R.id.tv_honorsname);

        }

        @Override
        public void setData(OtherUserInfoHonors honorsItem) {
            super.setData(honorsItem);
            // The name view is always hidden, so the text set below stays invisible.
            tvHonorsname.setVisibility(View.GONE);
            // An is_own ending in "1", such as "1" or "01", picks the owner artwork; anything else
            // picks the default image.
            if (!StringUtils.isEmpty(honorsItem.is_own) && honorsItem.is_own.endsWith("1")) {
                // Skipping the memory cache while caching everything on disk makes each bind
                // reload from disk or the network rather than from memory.
                Glide.with(getContext())
                        .load(honorsItem.image_owner)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(roundimageview);
            } else {
                Glide.with(getContext())
                        .load(honorsItem.image)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(roundimageview);
            }


            if (!StringUtils.isEmpty(honorsItem.name)) {
                tvHonorsname.setText(honorsItem.name);
            }
        }
    }

    /**
     * Gift tile with an icon, an optional tag badge, a name and a count.
     */
    public class GiftsViewHolder extends BaseViewHolder<OtherUserInfoGifts> {
        @BindView(R.id.roundimageview)
        public ImageView roundimageview;
        @BindView(R.id.iv_newgift)
        public ImageView ivNewgift;
        @BindView(R.id.tv_giftname)
        public TextView tvGiftname;
        @BindView(R.id.rb_giftnum)
        public RoundButton rbGiftnum;

        public GiftsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfogifts);
            // Views are found with findView, the same way as in HonorsViewHolder.
            roundimageview = (ImageView) findView(R.id.roundimageview);
            ivNewgift = (ImageView) findView(R.id.iv_newgift);
            tvGiftname = (TextView) findView(R.id.tv_giftname);
            rbGiftnum = (RoundButton) findView(R.id.rb_giftnum);
        }

        @Override
        public void setData(OtherUserInfoGifts giftsItem) {
            // The icon is requested only when url is non-empty.
            if (!StringUtils.isEmpty(giftsItem.url)) {
                Glide.with(getContext())
                        .load(giftsItem.url)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(roundimageview);
            }

            // A mark other than empty or "0" selects a tag image, and the badge hides whenever no
            // URL can be built.
            if (!StringUtils.isEmpty(giftsItem.mark) && !giftsItem.mark.equals("0")) {
                // The URL is giftTagUrl plus mark plus ".png", so a base of "t/" and a mark of "2"
                // give "t/2.png"; an empty giftTagUrl yields an empty string, which hides the
                // badge.
                String giftTagImg = StringUtils.isEmpty(giftTagUrl) ? "" : giftTagUrl + giftsItem.mark + ".png";
                if (!StringUtils.isEmpty(giftTagImg)) {
                    Glide.with(ivNewgift.getContext())
                            .load(giftTagImg)
                            .dontAnimate()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .into(ivNewgift);
                    ivNewgift.setVisibility(View.VISIBLE);
                } else {
                    ivNewgift.setVisibility(View.GONE);
                }

            } else {
                ivNewgift.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(giftsItem.name)) {
                tvGiftname.setText(giftsItem.name);
            }
            if (!StringUtils.isEmpty(giftsItem.num)) {
                // The count shows with an x prefix, so num "3" becomes "x3".
                rbGiftnum.setText("x" + giftsItem.num);
            }
        }
    }
}
