/*
 * Final step of a multi-screen flow that publishes or edits a marriage listing. It shows the
 * avatar and name from the intent's PersonalInfo, a nine-slot photo grid and an agreement
 * checkbox. Photos picked with request code 103 return in onActivityResult and fill the first
 * empty slots, so selectedPaths and photoBeans stay index-aligned. Next requires the agreement and
 * at least three photos; publishPhotos then turns each path into a File off the main thread and
 * sends them with publishMarriage. The close button offers to save the profile through
 * savePersonalInfo, and both paths end by finishing every activity of the flow.
 */
package com.mm.michat.collect.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.collect.bean.AddMarriageBean;
import com.mm.michat.collect.bean.PublishPhotoBean;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.widgets.checkbox.SmoothHookCheckBox;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

import unnamed.AvatarHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.ClickUtil;
import unnamed.DensityUtils;
import unnamed.GridSpacingItemDecoration;
import unnamed.HomeApi;
import unnamed.HttpCallback;
import unnamed.LiveDialogHelper;
import unnamed.Logger;
import unnamed.MediaPicker;
import unnamed.Navigator;
import com.luck.picture.lib.basic.PictureSelector;
import unnamed.PublishedPhotoAdapter;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.AppManager;
import unnamed.AlertDialogBuilder;
import unnamed.BlindDateHttpApi;
import com.bumptech.glide.Glide;

public class PublishMarriageSevActivity extends MichatBaseActivity {

    @BindView(R.id.recycle_view)
    public EasyRecyclerView recycle_view;

    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.check_box)
    public SmoothHookCheckBox check_box;
    @BindView(R.id.ll_check_box)
    public LinearLayout ll_check_box;
    @BindView(R.id.tv_next)
    public TextView tv_next;

    /**
     * Replaced in initView by the intent's "personalInfo" extra; an empty instance is used when
     * that extra is absent.
     */
    private PersonalInfo personalInfo = new PersonalInfo();
    private PublishedPhotoAdapter adapter;
    /**
     * Grid slots: initView creates nine, with filled beans first and empty ones after, so slot i
     * shows selectedPaths entry i.
     */
    private List<PublishPhotoBean> photoBeans = new ArrayList<>();
    /**
     * Local paths or remote URLs of chosen photos in grid order; its size is the number of filled
     * slots.
     */
    private List<String> selectedPaths = new ArrayList<>();
    /**
     * True while publishPhotos runs, so tv_next cannot start a second publish; every callback and
     * error branch resets it.
     */
    private boolean uploading = false;
    /**
     * Recomputed before each pick as 9 minus the chosen count, e.g. 4 chosen lets the picker
     * return at most 5.
     */
    private int remainingCount = 9;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        StatusBarHelper.setLightMode(this, true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_publish_marriage_sev;
    }

    /**
     * Left empty because the title depends on personalInfo, which initView reads first.
     */
    @Override
    public void initTopTitleBar() {

    }

    @Override
    public void initView() {

        Intent intent = getIntent();
        if (intent == null)
            return;
        personalInfo = intent.getParcelableExtra("personalInfo");
        if (personalInfo == null)
            personalInfo = new PersonalInfo();

        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.color.white);
        titleBar.setBackgroundResource(R.color.white);
        // update_marriage == 1 selects the edit wording instead of publish; "7/7" marks this as
        // the last step.
        titleBar.setCenterText((personalInfo.update_marriage == 1 ? "修改" : "发布") + "征婚信息（7/7）", R.color.TextColorPrimary3);
        titleBar.setLeftImage(R.drawable.close_black);
        AvatarHelper.setBoldText(titleBar.getCenterView());
        titleBar.setTitleBarCall(this);

        LiveDialogHelper.loadImageWithDefault(personalInfo.headpho, iv_head, UserSession.getInstance().getUserSex());
        // An empty nickname falls back to the user number.
        if (!StringUtils.isEmpty(personalInfo.nickname))
            tv_name.setText(personalInfo.nickname);
        else
            tv_name.setText(personalInfo.usernum);

        // Existing images fill the first slots with delete enabled, e.g. 4 URLs fill slots 0-3 and
        // leave 5 empty; images past the ninth are skipped by the loop bound.
        List<String> marriage_img = personalInfo.marriage_img;
        if (marriage_img != null && marriage_img.size() != 0) {
            marriage_img = personalInfo.marriage_img;
            for (int i = 0; i < 9; i++) {
                if (i < marriage_img.size()) {
                    String url = marriage_img.get(i);
                    photoBeans.add(new PublishPhotoBean(url, true));
                    selectedPaths.add(url);
                } else
                    photoBeans.add(new PublishPhotoBean());
            }
            // Any existing image makes Next look active even below three; onViewClick still
            // enforces the minimum.
            tv_next.setBackgroundResource(R.drawable.bg_set_info_true);
        } else {
            for (int i = 0; i < 9; i++) {
                photoBeans.add(new PublishPhotoBean());
            }
        }

        recycle_view.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new PublishedPhotoAdapter(R.layout.item_published_photo, photoBeans);
        recycle_view.setAdapter(adapter);
        recycle_view.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dp2px(this, 8.0F), true));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                // Counted at click time so the picker never lets the total exceed nine.
                remainingCount = 9 - selectedPaths.size();

                // A filled slot opens the preview at the same index, valid because selectedPaths
                // follows slot order; an empty slot opens the picker.
                if (!TextUtils.isEmpty(photoBeans.get(position).getPhoto())) {
                    Navigator.previewPhotos(PublishMarriageSevActivity.this, selectedPaths, position);
                } else {
                    // request code 103 is handled in onActivityResult
                    MediaPicker.getInstance().pickPhotos(PublishMarriageSevActivity.this, remainingCount, 103);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Removing the same index from both lists keeps them aligned; later photos shift
                // left and an empty bean is appended to keep nine slots.
                if (view.getId() == R.id.bt_del) {
                    selectedPaths.remove(position);
                    photoBeans.remove(position);
                    photoBeans.add(new PublishPhotoBean());
                    adapter.notifyDataSetChanged();
                    updateNextButton();
                }
            }
        });

        check_box.setChecked(true, false);
    }

    /**
     * Active background at three or more photos, the same minimum that onViewClick checks.
     */
    private void updateNextButton() {

        if (tv_next != null) {
            if (selectedPaths != null && selectedPaths.size() >= 3)
                tv_next.setBackgroundResource(R.drawable.bg_set_info_true);
            else
                tv_next.setBackgroundResource(R.drawable.bg_set_info_false);
        }
    }

    @OnClick({R.id.tv_next, R.id.ll_check_box, R.id.tv_pre})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pre:
                finish();
                break;

            case R.id.ll_check_box:
                check_box.setChecked(!check_box.isChecked(), true);
                break;

            case R.id.tv_next:
                // Repeated taps are dropped both by ClickUtil and by the uploading flag.
                if (ClickUtil.isFastClick(5))
                    return;

                if (uploading == true)
                    return;

                // The agreement is checked before the photo count, so an unchecked box is reported
                // first.
                if (!check_box.isChecked()) {
                    ToastUtil2.showToast("请同意平台征婚协议");
                    return;
                }

                if (selectedPaths.size() < 3) {
                    ToastUtil2.showToast("最少选择3张照片");
                    return;
                }

                publishPhotos();

                break;
        }//end switch
    }

    @Override
    public void left_1_click(boolean isFastClick) {

        // Shown on every close, whether or not anything was changed on this screen.
        AlertDialogBuilder dialog = new AlertDialogBuilder(this).builder();
        dialog.setMessage("征婚资料已修改，退出前是否保存？");
        dialog.setPositiveButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves only the profile fields in personalInfo; selected photos are not uploaded
                // on this path.
                uploadPersonalInfo();
            }
        });
        dialog.setNegativeButton("不保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitActivity();
            }
        });

        dialog.setCancelable(false);
        dialog.show();
    }

    private void uploadPersonalInfo() {

        showLoading("提交中");
        // On success the saved values are copied into UserSession, with age computed from the
        // birthday, before the flow closes.
        new HomeApi().savePersonalInfo(personalInfo, new HttpCallback<String>() {
            @Override
            public void onSuccess(String returnData) {

                Logger.print(returnData);
                dismissLoading();
                showShortToast("保存成功");
                UserSession.getInstance().saveIsSystemUser(personalInfo.verify);
                UserSession.getInstance().saveNickname(personalInfo.nickname);
                UserSession.getInstance().saveArea(personalInfo.area);
                UserSession.getInstance().saveAge(LiveDialogHelper.getAgeFromBirthday(personalInfo.birthday));
                UserSession.getInstance().saveHeight(personalInfo.height);
                exitActivity();
            }

            @Override
            public void onFail(int code, String desc) {
                Logger.print(desc);
                dismissLoading();
                // Code -1 is reported as a network failure; any other code shows the server's
                // description.
                if (code == -1) {
                    ToastUtil2.showToast("网络连接失败，请检查网络重试");
                } else {
                    ToastUtil2.showToast(desc);
                }
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a successful result for request 103 is processed; every result is still passed to
        // super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case 103: {
                    try {
                        List<LocalMedia> list = PictureSelector.obtainSelectorList(data);
                        if (list.size() != 0) {
                            for (LocalMedia media : list) {
                                String path;
                                // Path preference is compressed, then cropped, then original;
                                // entries with no path are skipped.
                                if (media.isCompressed()) {
                                    path = media.getCompressPath();
                                } else if (media.isCut()) {
                                    path = media.getCutPath();
                                } else {
                                    path = media.getPath();
                                }

                                if (StringUtils.isEmpty(path))
                                    continue;

                                // The new path lands in the slot matching its index, e.g. with 2
                                // photos chosen the next one fills slot 2.
                                selectedPaths.add(path);
                                PublishPhotoBean bean = photoBeans.get(selectedPaths.size() - 1);
                                bean.setPhoto(path);
                                bean.setDelete(true);
                                photoBeans.set(selectedPaths.size() - 1, bean);
                                adapter.notifyItemChanged(selectedPaths.size() - 1);
                            }
                        }
                        // Runs after each pick so Next reflects the new count; exceptions in this
                        // block are swallowed without feedback.
                        updateNextButton();

                    } catch (Exception e) {

                    }
                    break;
                }
            }//end switch
        }//end if
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void exitActivity() {
        // Finishes each tracked activity whose class name contains "PublishMarriage", closing this
        // screen and the earlier steps.
        List<Activity> list = AppManager.getInstance().getActivityList();
        for (Activity activity : list) {
            if (activity.getClass().getName().contains("PublishMarriage"))
                activity.finish();
        }
    }

    private void publishPhotos() {

        uploading = true;
        showLoading("发布中");
        // Keyed by file name, so two paths with the same name leave only the last File in the map.
        Map<String, File> files = new HashMap<>();
        // Runs on a worker thread because Glide's get() blocks until the download finishes.
        Executors.newCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < selectedPaths.size(); i++) {
                        File file;
                        // URLs are fetched into Glide's cache at original size; local paths
                        // resolve through FileUtil, and a missing file is created empty so the map
                        // still gets an entry.
                        if (selectedPaths.get(i).contains("http")) {
                            file = Glide.with(PublishMarriageSevActivity.this).load(selectedPaths.get(i)).
                                    downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                        } else {
                            file = FileUtil.getFile(selectedPaths.get(i));
                            if (!file.exists()) {
                                file.getParentFile().mkdirs();
                                try {
                                    file.createNewFile();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        files.put(file.getName(), file);
                        Logger.log("????", file.getName());
                    }//end for

                    // On errno 0 the status text is shown, MarriageInfoActivity is flagged for
                    // refresh and the flow closes; other errno values only dismiss the loading
                    // dialog.
                    BlindDateHttpApi.getInstance().publishMarriage(personalInfo, files, new HttpCallback<AddMarriageBean>() {
                        @Override
                        public void onSuccess(AddMarriageBean returnData) {

                            uploading = false;
                            try {
                                dismissLoading();
                                if (returnData.getErrno() == 0) {
                                    if (!TextUtils.isEmpty(returnData.getData().getStatusstr()))
                                        ToastUtil2.showToast(returnData.getData().getStatusstr());
                                    MarriageInfoActivity.needRefresh = true;
                                    exitActivity();
                                }
                            } catch (Exception e) {

                            }


                        }

                        @Override
                        public void onFail(int code, String desc) {
                            uploading = false;
                            dismissLoading();
                        }
                    });

                } catch (InterruptedException e) {
                    e.printStackTrace();
                    uploading = false;
                    dismissLoading();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    uploading = false;
                    dismissLoading();
                }
            }
        });

    }
}
