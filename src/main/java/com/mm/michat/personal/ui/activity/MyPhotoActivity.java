/*
 * Shows the current user's photo album in a three-column grid and lets the user add, delete and
 * move photos. initData first fills the grid from a cached response stored in the local database,
 * then replaces it with the server's list; the `photos` field and the adapter's data are parallel
 * copies that are always refilled together. Picked images are put at the front as local
 * placeholders and uploaded one at a time: a main-thread handler starts each upload, and each
 * upload's success posts the message for the next one. The `offset` field holds the count of older
 * photos during an upload and, at 1000, marks that the list must be reloaded before editing or
 * adding.
 */
package com.mm.michat.personal.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.michat.R;
import com.mm.michat.collect.widget.CMProgressView;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.AddPhotoCallbackBean;
import com.mm.michat.personal.model.MyUserInfoForSelfModel;
import com.mm.michat.personal.model.MyUserInfoForSelfModel_Table;
import com.mm.michat.personal.model.PhotoModel;
import com.mm.michat.personal.widget.SquareItemLayout;
import com.mm.michat.utils.FileUtil;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResponse;
import unnamed.AvatarHelper;
import unnamed.BaseApi;
import unnamed.BaseViewHolder;
import unnamed.ConfirmDialog;
import unnamed.CurrentUser;
import unnamed.RecyclerArrayAdapter;
import unnamed.GridSpacingItemDecoration;
import unnamed.HomeApi;
import unnamed.HttpCallback;
import unnamed.Logger;
import unnamed.MediaPicker;
import unnamed.Navigator;
import unnamed.PhotoAddedEvent;
import com.luck.picture.lib.basic.PictureSelector;
import unnamed.ProgressCallback;
import unnamed.SettingsStore;
import unnamed.StringUtils;
import unnamed.ToastUtil2;

public class MyPhotoActivity extends MichatBaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_centertitle)
    public TextView tv_centertitle;
    @BindView(R.id.easyrecyclerview)
    public RecyclerView easyrecyclerview;
    @BindView(R.id.rl_edit)
    public RelativeLayout rl_edit;
    @BindView(R.id.ll_addphone)
    public LinearLayout ll_addphone;
    @BindView(R.id.tv_edit)
    public TextView tvEdit;
    @BindView(R.id.tv_delete)
    public TextView tv_delete;
    @BindView(R.id.tv_move)
    public TextView tv_move;
    @BindView(R.id.ll_hintcontent)
    public LinearLayout ll_hintcontent;
    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.ll_empty)
    public LinearLayout ll_empty;//空白背景view
    /**
     * Grid adapter whose data is kept in the same order as `photos`, so an adapter position also
     * indexes `photos`.
     */
    private RecyclerArrayAdapter<PhotoModel> adapter;
    /**
     * When true, bound holders show check boxes and review reasons; it is switched by the edit
     * button and reset after a delete or move succeeds.
     */
    private boolean editMode = false;
    public HomeApi photoRepository = new HomeApi();
    /**
     * Set from the picker result; `uploadIndex` points into it, and it is cleared after the last
     * upload or after a failure.
     */
    private List<LocalMedia> selectedMedia;
    /**
     * Ids of the checked photos in edit mode; sent as-is for delete and as a JSON array for move.
     */
    private List<String> selectedIds  = new ArrayList();
    /**
     * initData replaces this reference with the parsed or fetched list instead of copying into the
     * old one.
     */
    public List<PhotoModel> photos = new ArrayList<>();
    /**
     * Example: with 4 older photos and 2 picked, offset is 4 and the list holds 6 entries, the 2
     * placeholders at positions 0 and 1; after a failed upload it is 1000 until initData sets it
     * back to 0.
     */
    private int offset =0;
    /**
     * While true, the edit and add buttons do nothing but return or show a toast.
     */
    private boolean uploading = false;
    /**
     * Index into `selectedMedia` and also the grid position of the placeholder being uploaded,
     * because placeholders sit at the front in picked order.
     */
    private int uploadIndex = 0;
    /**
     * Message 0 starts the upload of `selectedMedia[uploadIndex]`; message 1 writes the percentage
     * in arg1 into the progress view in obj.
     */
    private Handler uploadHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    try {
                        LocalMedia lm = selectedMedia.get(uploadIndex);
                        File file;
                        // The compressed file is preferred when the picker produced one.
                        if (lm.isCompressed()){
                            file = FileUtil.toFile(lm.getCompressPath());
                        }else {
                            file = FileUtil.toFile(lm.getPath());
                        }
                        if (file != null) {
                            uploadPhoto("N", file, uploadIndex);
                            // Breaking here skips the reset below, so the reset runs only when
                            // there is no file or an exception was thrown.
                            break;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Ends the upload run without a request and sets offset to 1000, so the next
                    // edit or add click reloads the list first.
                    uploadIndex = 0;
                    uploading = false;
                    offset = 1000;
                    break;
                case 1:
                    // Sent from onProgress; arg1 is a whole percentage from 0 to 100.
                    CMProgressView pv = (CMProgressView)msg.obj;
                    pv.setProgressCurrent(msg.arg1);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };


    @Override
    public int getLayoutResId() {
        return R.layout.activity_myphoto2;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        tvEdit.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        ll_addphone.setOnClickListener(this);
        tv_move.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        AvatarHelper.applyTitleStyle(tv_centertitle);

        // Three columns, the same span count passed to the item decoration.
        easyrecyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        easyrecyclerview.addItemDecoration(new GridSpacingItemDecoration(3,1,true));
        adapter = new RecyclerArrayAdapter<PhotoModel>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new PhotoViewHolder(parent);
            }
        };
        //进来默认是浏览模式
        ll_addphone.setVisibility(View.VISIBLE);
        easyrecyclerview.setAdapter(adapter);

        //点击查看图片
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The preview gets the whole `photos` list and the clicked position, which only
                // matches because the adapter and `photos` share one order.
                Navigator.openPhotoPreview(MyPhotoActivity.this, UserSession.getInstance().getUserid(),photos,position,true);
            }
        });
    }

    /**
     * Binds one PhotoModel into a grid cell: local placeholders show upload progress, server
     * photos show cover and review badges and, in edit mode, a check box.
     */
    public class PhotoViewHolder extends BaseViewHolder<PhotoModel>{

        public ImageView photoView; //图片
        public CheckBox selectBox;//选择按钮
        public TextView verifyText;//审核状态
        public ImageView coverView;//封面
        public TextView percentText;//上传百分比的小view
        public CMProgressView progressView;//上传进度
        public PhotoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_myphoto);
            photoView = (ImageView) findView(R.id.iv_photo);
            selectBox = (CheckBox) findView(R.id.cb_isselected);
            verifyText = (TextView) findView(R.id.tv_verify);
            coverView = (ImageView) findView(R.id.iv_iscover);
            percentText = (TextView) findView(R.id.view);
            progressView = (CMProgressView) findView(R.id.pv_cm);
        }

        @Override
        public void setData(PhotoModel item) {
            //判断是本地图片还是网络图片
            if("1".equals(item.islocal)) {
                percentText.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.VISIBLE);
                verifyText.setVisibility(View.GONE);
                selectBox.setVisibility(View.GONE);
                coverView.setVisibility(View.GONE);
                // Progress is reset on each bind because recycled holders may carry a previous
                // cell's progress.
                progressView.setProgressCurrent(0.0F);
                progressView.setProgressMas(100);
                percentText.setText("");
                photoView.setImageURI(AvatarHelper.toUri(MyPhotoActivity.this, item.url));
            }
            else {
                percentText.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                selectBox.setVisibility(View.GONE);
                verifyText.setVisibility(View.GONE);

                // Only iscover "1" shows the cover badge; an empty or any other value hides it.
                if (!StringUtils.isEmpty(item.iscover)){
                    if("1".equals(item.iscover))
                        coverView.setVisibility(View.VISIBLE);
                    else
                        coverView.setVisibility(View.GONE);
                }else {
                    coverView.setVisibility(View.GONE);
                }

                // verify "0" shows the in-review label, "2" the refused label, and any other value
                // hides it.
                if (!StringUtils.isEmpty(item.verify) && item.verify.equals("0")) {
                    verifyText.setVisibility(View.VISIBLE);
                    verifyText.setText("审核中");
                    verifyText.setBackgroundResource(R.drawable.item_myphone_verifycheck);
                } else if (!StringUtils.isEmpty(item.verify) && item.verify.equals("2")) {
                    verifyText.setVisibility(View.VISIBLE);
                    verifyText.setText("未通过审核");
                    verifyText.setBackgroundResource(R.drawable.item_myphone_verifyrefuse);
                } else {
                    verifyText.setVisibility(View.GONE);
                }
                //编辑模式下显示审核原因和选择按钮
                if (editMode) {
                    // In edit mode the reason replaces the review label text; an empty reason
                    // hides the label even when verify set it.
                    if (StringUtils.isEmpty(item.reason)) {
                        verifyText.setVisibility(View.GONE);
                    } else {
                        verifyText.setVisibility(View.VISIBLE);
                        verifyText.setText(item.reason);
                        verifyText.setSelected(true);
                    }
                    selectBox.setVisibility(View.VISIBLE);
                    // The old listener is removed before setChecked, so restoring the state of a
                    // recycled holder does not run the previous item's listener and change
                    // `selectedIds`.
                    selectBox.setOnCheckedChangeListener(null);
                    // The checked state comes from `selectedIds`, so it survives rebinding and
                    // scrolling.
                    selectBox.setChecked(selectedIds.contains(item.id));
                    selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                selectedIds.add(item.id);
                            } else {
                                for (int i = 0; i < selectedIds.size(); i++) {
                                    if (selectedIds.get(i).equals(item.id))
                                        selectedIds.remove(i);
                                }
                            }
                            //有选中图片时删除和移动可用,否则置灰
                            if (selectedIds.size() > 0) {
                                //显示可以选择的属性
                                tv_delete.setTextColor(getResources().getColor(R.color.colorPrimary));
                                tv_move.setTextColor(Color.parseColor("#333333"));
                            } else {
                                //显示不可选择的属性
                                tv_delete.setTextColor(Color.parseColor("#4D333333"));
                                tv_move.setTextColor(Color.parseColor("#4D333333"));
                            }
                        }
                    });
                }

                // Uses both memory and disk caching, with a default image shown until the photo
                // loads.
                Glide.with(getContext())
                    .load(item.url)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .placeholder(R.drawable.shanlian_default)
                    .priority(Priority.HIGH)
                    .into(photoView);
            }
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_edit:
                // No mode switch is allowed while an upload run is active.
                if(uploading){
                    ToastUtil2.show("上传图片中，稍后再试");
                    break;
                }
                boolean isavailable = AvatarHelper.isNetworkAvailable(MyPhotoActivity.this);
                if (isavailable) {
                    //上传失败后重新加载一次
                    if(offset == 1000){
                        initData();
                    }
                    if (editMode) {
                        tvEdit.setText("管理");
                        editMode = false;
                        // Leaving edit mode drops the selection, and the adapter is refilled so
                        // every holder rebinds without a check box.
                        selectedIds.clear();
                        ll_addphone.setVisibility(View.VISIBLE);
                        rl_edit.setVisibility(View.GONE);
                        //通过adapter重新绘制列表
                        adapter.clear();
                        adapter.addAll(photos);
                    } else {
                        // Edit mode needs at least one photo.
                        if (photos.size() < 1){
                            ToastUtil2.show("请先上传图片");
                            break;
                        }
                        // Refilling forces each holder to rebind with editMode about to turn true.
                        adapter.clear();
                        adapter.addAll(photos);
                        tvEdit.setText("完成");
                        editMode = true;
                        ll_addphone.setVisibility(View.GONE);
                        rl_edit.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil2.show("网络故障，检查网络后重试");
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_delete:
                // With nothing selected the button does nothing; otherwise deletion waits for the
                // confirm dialog.
                if (selectedIds.size()!= 0){
                    try {
                        new ConfirmDialog(MyPhotoActivity.this, R.style.CustomDialog, "相册图片删除后不可恢复，是否删除？",
                                new ConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(Dialog dialog, boolean confirm) {
                                if (confirm){
                                    dialog.dismiss();
                                    deleteSelectedPhotos();
                                }else {
                                    dialog.dismiss();
                                }
                            }
                        }).setCancelText("取消").setConfirmText("删除")
                                .setCancelTextColor("#333333").setConfirmTextColor("#ff2c55").show();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.tv_move:
                //不能全选操作
                if (selectedIds.size()!= 0 && selectedIds.size() != adapter.getAllData().size()){
                    String json = new Gson().toJson(selectedIds);
                    movePhotos(json);
                }
                break;
            case R.id.iv_close:
                // The stored isHint flag is read back in initData, so the hint stays hidden on
                // later visits.
                SettingsStore settingsStore = new SettingsStore("MyPhotoActivity");
                settingsStore.putBoolean("isHint",true);
                ll_hintcontent.setVisibility(View.GONE);
                break;
            case R.id.ll_addphone:
                // Adding is blocked during an upload run and when the network is down.
                if(uploading)
                    return;
                if(AvatarHelper.isNetworkAvailable(this)){
                    if(offset == 1000)
                        initData();
                }else {
                    ToastUtil2.show("网络故障，检查网络后重试");
                    return;
                }
                // Request code 108 must match the check in onActivityResult.
                MediaPicker.getInstance().pickPhotos(this, 108);
                break;
            default:
                break;
        }
    }

    //删除选中的相片
    private void deleteSelectedPhotos() {
        // This activity also subscribes to Changed and calls initData, so the list reloads as soon
        // as this is posted and again after the server replies.
        EventBus.getDefault().post(new PhotoAddedEvent.Changed(selectedIds));
        // A failure is only logged; edit mode and the selection stay as they were.
        photoRepository.deletePhotos(selectedIds, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                tvEdit.setText("管理");
                editMode = false;
                ll_addphone.setVisibility(View.VISIBLE);
                rl_edit.setVisibility(View.GONE);
                selectedIds.clear();
                initData();
            }

            @Override
            public void onFail(int code,String error) {
                Logger.error(error);
            }
        });
    }

    private void movePhotos(String data){
        // The server's message is shown as a toast on success and on failure; failure leaves edit
        // mode on.
        photoRepository.movePhotos(data, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtil2.show(data);
                tvEdit.setText("管理");
                editMode = false;
                ll_addphone.setVisibility(View.VISIBLE);
                rl_edit.setVisibility(View.GONE);
                selectedIds.clear();
                initData();
            }

            @Override
            public void onFail(int code, String error) {
                ToastUtil2.show(error);
            }
        });
    }

    //上传图片
    private void uploadPhoto(String pointfee, File file, int position){
        // The position is passed to the request; the progress code below uses `uploadIndex` for
        // the cell.
        photoRepository.uploadFile(pointfee, file, position,  new ProgressCallback<AddPhotoCallbackBean>() {
            @Override
            public void onProgress(float process, long total,long current) {
                try {
                    // The cell at grid position `uploadIndex` is the placeholder for the current
                    // file; if it is off screen the lookup fails, the exception is caught and this
                    // progress step is skipped.
                    SquareItemLayout siv = (SquareItemLayout) easyrecyclerview.getLayoutManager()
                            .findViewByPosition(uploadIndex);
                    CMProgressView pv = siv.findViewById(R.id.pv_cm);
                    TextView view = siv.findViewById(R.id.view);

                    Message msg = new Message();
                    msg.what = 1;
                    // The fraction becomes a whole percentage, e.g. 0.37 gives 37.
                    msg.arg1= (int) (process*100);
                    msg.obj = pv;
                    uploadHandler.sendMessage(msg);
                    // At completion the placeholder shows the in-review badge until the list is
                    // reloaded.
                    if(process >= 1){
                        view.setVisibility(View.GONE);
                        pv.setVisibility(View.GONE);
                        TextView tv = siv.findViewById(R.id.tv_verify);
                        tv.setVisibility(View.VISIBLE);
                        tv.setText("审核中");
                        tv.setBackgroundResource(R.drawable.item_myphone_verifycheck);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(AddPhotoCallbackBean photos) {
                // Example with 3 picked files: successes at indexes 0 and 1 post message 0 for the
                // next file; at index 2, 2 + 1 == 3 ends the run and reloads the list unless the
                // activity is finishing.
                if(uploadIndex+1 == selectedMedia.size()){
                    uploadIndex = 0;
                    selectedMedia.clear();
                    uploading = false;
                    if(!isFinishing())
                        initData();
                }else {
                    uploadIndex++;
                    uploadHandler.sendEmptyMessage(0);
                }
                // Posted once for each uploaded file, not once per run.
                EventBus.getDefault().post(new PhotoAddedEvent.Added());
            }

            @Override
            public void onFail(int code, String error) {
                Logger.error(error);
                // Codes below -101 show the server's error text; other codes show a generic
                // network message.
                if(code < -101)
                    ToastUtil2.show(error);
                else
                    ToastUtil2.show("上传失败，请检查网络重新上传");
                //上传失败,移除尚未上传的本地图片
                for (int i = uploadIndex; i < photos.size()-offset; i++){
                    photos.remove(i);
                    adapter.remove(i);
                    i--;
                }
                uploadIndex = 0;
                selectedMedia.clear();
                uploading = false;
                // With the network up, initData runs next and sets offset back to 0; otherwise
                // 1000 stays and the next click reloads.
                offset = 1000;
                if(AvatarHelper.isNetworkAvailable(MyPhotoActivity.this))
                    initData();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 108) {
            // The empty view is hidden before placeholders are shown.
            if (ll_empty.getVisibility() == View.VISIBLE)
                ll_empty.setVisibility(View.GONE);
            selectedMedia = PictureSelector.obtainSelectorList(data);
            // An empty selection leaves `uploading` false and starts nothing.
            if (selectedMedia.size() != 0){
                uploading = true;
                List<PhotoModel> photoModelList = new ArrayList<>();
                photoModelList.addAll(photos);
                //记录原有图片数量,新选的图片插入到列表前面
                offset = photos.size();
                // Walking backwards and inserting at 0 keeps the picked order: picked [a, b]
                // inserts b and then a, giving [a, b, older photos].
                for (int k = selectedMedia.size() -1; k >= 0 ; k--){
                    LocalMedia lm = selectedMedia.get(k);
                    PhotoModel model = new PhotoModel();
                    model.islocal = "1";
                    model.url = lm.getPath();
                    photoModelList.add(0, model);
                }
                // `photos` and the adapter are refilled together so their positions line up.
                photos.clear();
                adapter.clear();
                photos.addAll(photoModelList);
                adapter.addAll(photos);
                // Message 0 starts the first upload; each success posts the next one.
                uploadHandler.sendEmptyMessage(0);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields; initView uses them, so this has to run first.
        ButterKnife.bind(this);
        // Registered for the whole activity life and unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(PhotoAddedEvent.Changed event) {
        // Events that arrive while the activity is finishing or destroyed are dropped; the SDK
        // check guards the isDestroyed call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
            return;
        }
        if (event != null) {
            //刷新相册页面
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(PhotoAddedEvent.CoverChanged event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
            return;
        }
        if (event != null) {
            //更新封面状态并刷新相册页面
            for (int j = 0; j < adapter.getAllData().size(); j++){
                if (adapter.getAllData().get(j).id.equals(event.getPhotoId())){
                    adapter.getAllData().get(j).iscover = event.getCover();
                    initData();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void initData() {
        // Clears the 1000 marker left by a failed upload.
        offset = 0;
        // The cached row is looked up by the current user's type; its stored response is parsed
        // and its data read as a list of PhotoModel.
        MyUserInfoForSelfModel mymodel = new Select().from(MyUserInfoForSelfModel.class).where(MyUserInfoForSelfModel_Table.type.eq(CurrentUser.Info.type)).querySingle();
        if(mymodel !=null){
            String oldRepsonseStr = mymodel.responsejson;
            if(oldRepsonseStr!=null){
                ApiResponse apiResponse = BaseApi.parseResponse(oldRepsonseStr);
                Type type2 = new TypeToken<List<PhotoModel>>(){}.getType();
                List<PhotoModel> bean = new Gson().fromJson(apiResponse.getData(),type2);
                if (bean!=null){
                    adapter.clear();
                    photos.clear();
                    // The `photos` reference is replaced by the parsed list; a null result leaves
                    // an empty list instead.
                    photos= bean;
                    adapter.addAll(photos);
                }else{
                    adapter.clear();
                    photos.clear();
                    adapter.addAll(photos);
                }
                // The empty view is shown only when the list has no photos.
                if (photos.size() == 0)
                    ll_empty.setVisibility(View.VISIBLE);
                else
                    ll_empty.setVisibility(View.GONE);
            }
        }
        // The server list replaces whatever the cache showed; a failure is only logged, so the
        // cached content stays on screen.
        photoRepository.getPhotos(new HttpCallback<List<PhotoModel>>() {
            @Override
            public void onSuccess(List<PhotoModel> data) {
                if (data != null) {
                    adapter.clear();
                    photos.clear();
                    photos= data;
                    adapter.addAll(photos);
                }else{
                    adapter.clear();
                    photos.clear();
                    adapter.addAll(photos);
                }

                if (photos.size() == 0)
                    ll_empty.setVisibility(View.VISIBLE);
                else
                    ll_empty.setVisibility(View.GONE);

            }

            @Override
            public void onFail(int code, String error) {
                Log.i("MyPhotoFragment", error);
            }
        });
        SettingsStore settingsStore = new SettingsStore("MyPhotoActivity");
        // The hint is shown only when the key exists and is false; without the key its visibility
        // is left unchanged.
        if(settingsStore.contains("isHint")){
            if(settingsStore.getBoolean("isHint",false))
                ll_hintcontent.setVisibility(View.GONE);
            else
                ll_hintcontent.setVisibility(View.VISIBLE);
        }
    }
}
