/*
 * Shows one red envelope's details in a live room: the user's avatar, nickname and amount at the
 * top, with a list of records below. onCreate reads the room and envelope ids from the fragment
 * arguments and builds the text spans. onViewCreated then sets up the list and asks
 * LiveRoomUploader for the details. The callback fills the header through bindUserInfo and the
 * rows through addEnvelopes. If the reply is missing, carries an error code or has no records, the
 * list is swapped for the empty text. The back key and outside touches do not close the dialog;
 * only the close button does.
 */
package com.mm.michat.zego.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.EnvelopesDetailViewHolder;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.model.EnvelopesDetailEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AvatarHelper;
import unnamed.BaseDialogFragment;
import unnamed.BaseViewHolder;
import unnamed.DensityUtils;
import unnamed.HttpCallback;
import unnamed.LiveRoomUploader;
import unnamed.RecyclerArrayAdapter;
import unnamed.ToastUtil2;

public class ReceiveEnvelopesDetailDialog extends BaseDialogFragment {

    @BindView(R.id.cir_head)
    public ImageView cir_head;// 头像
    @BindView(R.id.tv_name)
    public TextView tv_name;// 昵称
    @BindView(R.id.tv_rob_money)
    public TextView tv_rob_money;// 红包
    @BindView(R.id.tv_bottom_text)
    public TextView tv_bottom_text;// 文字说明
    @BindView(R.id.iv_close)
    public ImageView iv_close;// 关闭
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    @BindView(R.id.tv_empty)
    public TextView tv_empty;

    /**
     * Read from the "room_id" argument in onCreate. It stays null when the dialog is shown without
     * arguments and is sent to the request as it is.
     */
    private String roomId; //房间id
    /**
     * Read from the "envelopes_id" argument in onCreate. It stays null without arguments.
     */
    private String envelopesId; // 红包id
    private RecyclerArrayAdapter<EnvelopesDetailEntity.DataBean.HongbaolistBean> adapter;
    /**
     * Holds the same rows as the adapter. Each usable reply clears both first, so a reload does
     * not add duplicate rows.
     */
    private List<EnvelopesDetailEntity.DataBean.HongbaolistBean> receivedEnvelopes;
    /**
     * Both spans are built once in onCreate and reused on every price text. bindUserInfo expects
     * them to be non-null, which holds because onCreate runs before onViewCreated starts the load.
     */
    private AbsoluteSizeSpan titleSizeSpan;
    private ForegroundColorSpan moneyColorSpan;


    /**
     * 获取红包详情以及用户信息
     */
    private void loadEnvelopesDetail() {
        // If the views are not bound, no request is sent and nothing changes on screen.
        if (recycler_view == null) {
            return;
        }
        // The progress view stays until the callback shows either the list or the empty text.
        recycler_view.showProgress();
        LiveRoomUploader.getInstance().getEnvelopesDetail(roomId, UserSession.getInstance().getUserid(),
                envelopesId,
                new HttpCallback<EnvelopesDetailEntity>() {
                    @Override
                    public void onSuccess(EnvelopesDetailEntity envelopesDetailEntity) {
                        try {
                            if (envelopesDetailEntity != null && envelopesDetailEntity.getData() != null) {
                                recycler_view.setVisibility(View.VISIBLE);
                                recycler_view.showRecycler();
                                // The adapter and list are cleared before errno is checked, so an
                                // error reply also removes rows left from an earlier load.
                                adapter.clear();
                                receivedEnvelopes.clear();
                                // Only errno 0 counts as success. Any other code shows the reply's
                                // content as a toast, then the empty text.
                                if (envelopesDetailEntity.getErrno() == 0) {
                                    EnvelopesDetailEntity.DataBean data = envelopesDetailEntity.getData();
                                    EnvelopesDetailEntity.DataBean.UserinfoBean userinfo = data.getUserinfo();
                                    // 展示用户信息
                                    bindUserInfo(userinfo);
                                    // 增加记录
                                    addEnvelopes(data.getHongbaolist());
                                } else {
                                    ToastUtil2.showToast(envelopesDetailEntity.getContent());
                                    tv_empty.setVisibility(View.VISIBLE);
                                    recycler_view.setVisibility(View.GONE);
                                }
                            } else {
                                tv_empty.setVisibility(View.VISIBLE);
                                recycler_view.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void onFail(int errno, String content) {
                        // Any failure hides the list and shows the empty text. The errno and
                        // content are not shown to the user.
                        try {
                            recycler_view.setVisibility(View.GONE);
                            tv_empty.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                        }
                    }
                });
    }

    private void addEnvelopes(List<EnvelopesDetailEntity.DataBean.HongbaolistBean> records) {
        // A null or empty record list shows the empty text, even though the user header was
        // already bound just before.
        if (records == null || records.size() == 0) {
            tv_empty.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
            return;
        }
        // Rows go into receivedEnvelopes first, then the whole list is added to the adapter. The
        // two match only because onSuccess cleared both beforehand.
        receivedEnvelopes.addAll(records);
        adapter.addAll(receivedEnvelopes);
    }

    private void setupRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        adapter = new RecyclerArrayAdapter<EnvelopesDetailEntity.DataBean.HongbaolistBean>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new EnvelopesDetailViewHolder(parent);
            }
        };
        // Adds a blank 76 dp footer, leaving empty space below the last record.
        RecyclerArrayAdapter.ItemView headerFooterFactory = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View footer = new View(getActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtils.dp2px(getActivity(), 76));
                footer.setLayoutParams(layoutParams);
                return footer;
            }

            @Override
            public void onBindView(View footerView) {

            }
        };
        adapter.addFooter(headerFooterFactory);
        // When the error view is shown or clicked, resumeMore lets the adapter resume loading.
        adapter.setError(R.layout.view_adaptererror, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        // The adapter is attached with a progress view before the load starts, because the load
        // callback calls adapter.clear.
        recycler_view.setAdapterWithProgress(adapter);
        loadEnvelopesDetail();
    }

    /**
     * 绑定用户信息
     */
    private void bindUserInfo(EnvelopesDetailEntity.DataBean.UserinfoBean userInfo) {
        if (userInfo != null) {
            // Loads the avatar from the middle-size head photo URL, caching in memory and on disk.
            // If that fails, a default avatar chosen by gender is shown.
            Glide.with(getContext())
                    .load(userInfo.getMidleheadpho())
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(AvatarHelper.getDefaultAvatar(userInfo.getGender()))
                    .into(cir_head);
            String nickName = userInfo.getNickname();
            if (!TextUtils.isEmpty(nickName)) {
                tv_name.setText(nickName);
            } else {
                tv_name.setText("");
            }
            // With price "88" the text becomes "88 聊币", and both spans cover indexes 0 to 2. So
            // only the number is enlarged to 26 dp and recoloured.
            String priceText = userInfo.getPrice();
            if (!TextUtils.isEmpty(priceText)) {
                SpannableString spannableString = new SpannableString(priceText + " 聊币");
                spannableString.setSpan(titleSizeSpan, 0, priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(moneyColorSpan, 0, priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_rob_money.setText(spannableString);
            } else {
                // An empty price shows this fixed text and clears the bottom note.
                tv_rob_money.setText("红包已抢完");
                tv_bottom_text.setText("");
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            roomId = arguments.getString("room_id");
            envelopesId = arguments.getString("envelopes_id");
        }
        // The list and spans must exist before onViewCreated starts the load.
        receivedEnvelopes = new ArrayList<>();
        // The true flag makes 26 a dp size, not pixels.
        titleSizeSpan = new AbsoluteSizeSpan(26, true);
        moneyColorSpan = new ForegroundColorSpan(Color.parseColor("#FF2A3C"));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window is set up before the base class inflates the layout, because the title
        // feature must be requested before content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            // 去掉默认的padding
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = window.getAttributes();
            // Full width, height fitted to content, centred, and opened with the scale animation
            // style.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            lp.windowAnimations = R.style.dialog_scale_anim;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Blocks both the back key and outside touches, so iv_close is the only way to dismiss.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound by now, so the list setup and the load can start here.
        setupRecyclerView();
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_receive_envelopes_detail;
    }
}
