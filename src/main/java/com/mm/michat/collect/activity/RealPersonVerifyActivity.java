/*
 * Shows the real-person verification screen: the user's head photo, the stored verification-video
 * cover, and a status panel that can replace the form. initData fetches auth info through
 * loadAuthInfo, and applyAuthInfo then records the certified flag and loads the head photo and
 * cover. A head-photo tap opens the picker with request code 103; onActivityResult,
 * uploadHeadImage and saveHeadUrls then upload the photo, save it and post a
 * HeadPhotoUpdatedEvent. The static head URLs and the stored cover path decide the submit button's
 * tint. leaveConfirmNeeded decides whether leaving asks first. EventBus registration spans
 * onCreate to onDestroy so AuthVideoEvent can refresh the cover.
 */
package com.mm.michat.collect.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.home.ui.widget.C2RoundAngleImageView;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.IdCardVerifyStatus;
import com.mm.michat.personal.entity.UpLoadBean;
import com.mm.michat.personal.model.AnchorSettingModel;
import com.mm.michat.personal.model.AuthinfoBean;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.HomeApi;
import unnamed.StatusBarHelper;
import unnamed.IdCardUploadEvent;
import unnamed.LiveRoomUploader;
import unnamed.Navigator;
import unnamed.HttpCallback;
import unnamed.StringUtils;
import unnamed.ImageLoadCheck;
import unnamed.AvatarHelper;
import unnamed.AuthVideoEvent;
import unnamed.ToastUtil2;
import com.luck.picture.lib.basic.PictureSelector;
import unnamed.AlertDialogBuilder;
import unnamed.UrlRouter;
import unnamed.Logger;
import unnamed.DownloadCallback;
import unnamed.VideoUploader;
import unnamed.SettingsStore;
import unnamed.HeadPhotoUpdatedEvent;
import unnamed.CommonDialog;
import unnamed.MediaPicker;
import unnamed.HeadphoTipDialog;
import unnamed.ImageDownloader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RealPersonVerifyActivity extends MichatBaseActivity {

	@BindView(R.id.iv_headpho)
	public C2RoundAngleImageView ivHeadpho;
	@BindView(R.id.tv_changeheadpho)
	public TextView tvChangeheadpho;
	@BindView(R.id.iv_verifypho)
	public ImageView ivVerifypho;
	@BindView(R.id.iv_verifyphowatermark)
	public ImageView ivVerifyphowatermark;
	@BindView(R.id.tv_changeverifypho)
	public TextView tvChangeverifypho;
	public static File cachedFrontFile;
	public static File cachedBackFile;
	@BindView(R.id.iv_verifystatus)
	public ImageView ivVerifystatus;
	@BindView(R.id.tv_verifystatus)
	public TextView tvVerifystatus;
	@BindView(R.id.tv_verifystatushint)
	public AlxUrlTextView tvVerifystatushint;
	@BindView(R.id.rb_lianxikefu)
	public RoundButton rbLianxikefu;
	@BindView(R.id.rb_commit)
	public TextView rbCommitverify;
	@BindView(R.id.content)
	public LinearLayout content;
	@BindView(R.id.ll_bottom)
	public LinearLayout llBottom;
	@BindView(R.id.addstatuslayout)
	public RelativeLayout addStatuslayout;
	@BindView(R.id.iv_anchorwarnimg)
	public ImageView ivAnchorwarnimg;

	/**
	 * Static, so these outlive any one activity instance. They are set by a successful head upload
	 * and cleared when a rejected head is re-picked; refreshSubmitButton reads headUrl.
	 */
	public static String headUrl = "";
	public static String smallHeadUrl = "";
	public static String midHeadUrl = "";

	public String className = getClass().getSimpleName();
	/**
	 * Replaced wholesale by each non-null loadAuthInfo response; its head fields are updated only
	 * after saveHeadUrls succeeds on the server.
	 */
	public AuthinfoBean authInfo = new AuthinfoBean();
	private HomeApi verifyModel = new HomeApi();
	private VideoUploader uploadModel = new VideoUploader();
	@BindView(R.id.iv_auth)
	public C2RoundAngleImageView iv_auth;
	@BindView(R.id.iv_auth_play)
	public ImageView iv_auth_play;
	private boolean unusedFlag = false;
	/**
	 * Mirrors the is_certified value that is also saved into UserSession.
	 */
	private boolean certifiedFlag = false;
	public String unusedText = "";
	public String unusedString = "";
	@BindView(R.id.round_auth)
	public RoundButton round_auth;
	@BindView(R.id.rb_affirm)
	public RoundButton rbAffirm;
	@BindView(R.id.osv_content)
	public ObservableScrollView osvContent;

	/**
	 * An empty string means the side has not been chosen. uploadIdCard refuses to send while
	 * either is empty and resets a side to empty when its file can't be obtained.
	 */
	private String idCardFrontPath = "";
	private String idCardBackPath = "";
	/**
	 * Only the front side goes in idCardFiles, under "idcardfont"; every other key, including
	 * "idcardback", goes in otherFiles. Both maps are sent by uploadIdCard.
	 */
	public Map<String, File> idCardFiles = new HashMap<>();
	public Map<String, File> otherFiles = new HashMap<>();
	/**
	 * Blocks a second ID-card request while one is in flight; both upload callbacks clear it.
	 */
	public boolean uploadingIdCard = false;
	/**
	 * Set when the user starts changing the head photo, so onBackPressed asks before leaving. The
	 * affirm buttons clear it to exit directly.
	 */
	public boolean leaveConfirmNeeded = false;
	/**
	 * "1" selects anchor wording and status type "1". Any other non-empty value selects type "3"
	 * and a title chosen by the user's sex.
	 */
	public String verifyType = "1";
	public String userType = "1";
	/**
	 * Set when anchor status is "3" or "5", just before auth info is fetched again.
	 */
	public boolean needsReview = false;

	@Override
	public int getLayoutResId() {
		return R.layout.activity_real_person_verify;
	}

	@Override
	public void initTopTitleBar() {

	}

	@Override
	public void getIntentData() {
		super.getIntentData();
	}

	@Override
	public void initView() {
		StatusBarHelper.setup(this, true);
		titleBar.setStatusBarEnabled(this);
		titleBar.setStatusBarResource(this, R.drawable.tpv_white);
		titleBar.setBackgroundResource(R.drawable.tpv_white);
		titleBar.setLeftImage(R.drawable.ic_loginback);
		titleBar.setCenterText("真人认证", R.color.TitleBarTextColorPrimary);
		titleBar.setRightText("完成", R.color.colorPrimary);
		// Routes the title bar's clicks to left_1_click and right_1_click below.
		titleBar.setTitleBarCall(this);
		AvatarHelper.apply(titleBar.getCenterView());
		// Clears the leave flag first so onBackPressed finishes without the confirmation dialog.
		// showIdCardStatus may later replace this listener.
		rbAffirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				leaveConfirmNeeded = false;
				onBackPressed();
			}
		});
	}

	@Override
	public void initData() {
		loadAuthInfo();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		// Paired with the matching EventBus call in onDestroy; the two must stay balanced over the
		// activity's life.
		EventBus.getDefault().register(this);
		StatusBarHelper.setup(this, true);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-tints the submit button on every return to the screen when a local verification-video
		// path is stored.
		String videoUrl = new SettingsStore(SettingsStore.SYS_SETTING).getString("KEY_AUTHVIDEO_LOCALPATH", "");
		if (!TextUtils.isEmpty(videoUrl)) {
			refreshSubmitButton();
		}
	}

	/**
	 * Maps an ID-card result code onto the screen: -3 under review, 0 certified, -5 failed. Any
	 * other code leaves the UI untouched. Example: code 0, verifyType "1", empty jump_url gives
	 * the anchor success text and a confirm button that exits.
	 */
	private void showIdCardStatus(final IdCardVerifyStatus IdCardVerifyStatus) {
		if (IdCardVerifyStatus.code == -3) {                //跳转审核中页面

			String string = "";
			if (!StringUtils.isEmpty(verifyType)){
				if (verifyType.equals("1")){
					// Passes isShow false, so this status request changes no UI itself.
					requestVerifyStatus("1",false);
					string = "主播认证提交成功，等待审核中...";
				}else{
					requestVerifyStatus("3",false);
					// Sex "2" picks the first title; any other value picks the second.
					string =(UserSession.getInstance().getUserSex().equals("2") ?"红娘":  "月老")+"认证提交成功，等待审核中...";
				}
			}else{
				string = "身份验证提交成功，等待审核中";
			}
			addStatuslayout.setVisibility(View.VISIBLE);
			ivVerifystatus.setImageResource(R.drawable.cer_audit_icon);
			tvVerifystatus.setText(string);
			tvVerifystatushint.setText("工作人员会在24小时内处理，审核结果会通过小秘书发送消息提醒您");
			llBottom.setVisibility(View.GONE);
			content.setVisibility(View.GONE);


		} else if (IdCardVerifyStatus.code == 0) {                        //跳转认证成功页面
			// Persists the certified state locally before the UI switches to the success panel.
			UserSession.getInstance().saveIsCertified("1");
			String string = "";
			addStatuslayout.setVisibility(View.VISIBLE);
			ivVerifystatus.setImageResource(R.drawable.cer_icon_succeed);
			llBottom.setVisibility(View.GONE);
			content.setVisibility(View.GONE);
			if (!StringUtils.isEmpty(verifyType)){
				if (verifyType.equals("1")){
					requestVerifyStatus("1",false);
					string ="恭喜您！认证主播已成功";
				}else{
					requestVerifyStatus("3",false);
					string ="恭喜您！认证"+(UserSession.getInstance().getUserSex().equals("2") ?"红娘":  "月老")+"已成功";
				}
			}else{
				string = "恭喜您！认证主播已成功";
			}

			tvVerifystatus.setText(string);
			// With no jump_url the button just exits; with one it routes the URL and finishes.
			if (StringUtils.isEmpty(IdCardVerifyStatus.jump_url)) {
				tvVerifystatushint.setText("您可以享受主播的更多特权，也会有更多的官方的官方推荐曝光！");
				rbAffirm.setText("确认");
				rbAffirm.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						leaveConfirmNeeded = false;
						onBackPressed();
					}
				});
			} else {
				tvVerifystatushint.setText("点击下方按钮查聊天攻略，挣钱快人一步！");
				rbAffirm.setText("点击查看");
				rbAffirm.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						UrlRouter.handleUrl(IdCardVerifyStatus.jump_url, RealPersonVerifyActivity.this);
						finish();
					}
				});
			}

		} else if (IdCardVerifyStatus.code == -5) {                        //再次认证窗口
			// A failed check reopens the form and shows the server's reason in a dialog whose
			// confirm and cancel listeners do nothing here.
			UserSession.getInstance().saveIsCertified("0");
			certifiedFlag = false;
			addStatuslayout.setVisibility(View.GONE);
			llBottom.setVisibility(View.VISIBLE);
			content.setVisibility(View.VISIBLE);

			CommonDialog commonDialog = new CommonDialog(RealPersonVerifyActivity.this);
			commonDialog.setOnConfirmClickListener(new CommonDialog.OnConfirmClickListener() {
				@Override
				public void onConfirmClick() {

				}
			});
			commonDialog.setOnCancelClickListener(new CommonDialog.OnCancelClickListener() {
				@Override
				public void onCancelClick() {


				}
			});
			commonDialog.setTitleText("认证失败");
			commonDialog.setMessageText(IdCardVerifyStatus.reason);
			commonDialog.setConfirmText("重新认证");
			commonDialog.show();
			if (!StringUtils.isEmpty(verifyType)){
				if (verifyType.equals("1")){
					requestVerifyStatus("1",false);
				}else{
					requestVerifyStatus("3",false);
				}
			}
		}
	}

	/**
	 * Checks run in order: both paths set, both files registered, no upload already running.
	 * Example: front chosen, back empty → the back-photo toast and nothing is sent.
	 */
	private void uploadIdCard() {
		if (StringUtils.isEmpty(idCardFrontPath)) {
			ToastUtil2.showToast("请上传身份证正面照");
			return;
		}
		if (StringUtils.isEmpty(idCardBackPath)) {
			ToastUtil2.showToast("请上传身份证背面照");
			return;
		}
		// On failure the side's path is reset, so the user has to pick that photo again.
		if (!addIdCardFile("idcardfont", idCardFrontPath)) {
			ToastUtil2.showToast("身份证正面照获取失败，请重新选择");
			idCardFrontPath = "";
			return;
		}
		if (!addIdCardFile("idcardback", idCardBackPath)) {
			ToastUtil2.showToast("身份证背面照获取失败，请重新选择");
			idCardBackPath = "";
			return;
		}
		// This guard comes after registration, so a repeated tap re-puts the same keys; HashMap
		// replaces them rather than adding duplicates.
		if (uploadingIdCard) {
			return;
		}
		uploadingIdCard = true;
		showLoading("身份证上传中，请稍后");
		new HomeApi().uploadIdCard("", idCardFiles, otherFiles, new HttpCallback<IdCardVerifyStatus>() {
			@Override
			public void onSuccess(IdCardVerifyStatus status) {
				// The event is posted before this screen's UI changes, so other subscribers learn
				// of the upload at once.
				EventBus.getDefault().post(new IdCardUploadEvent());
				dismissLoading();
				uploadingIdCard = false;
				showIdCardStatus(status);
			}

			@Override
			public void onFail(int code, String errMsg) {
				dismissLoading();
				certifiedFlag = false;
				UserSession.getInstance().saveIsCertified("0");
				uploadingIdCard = false;
				// Code -1 gets a network hint; any other code shows the server's message.
				if (code == -1) {
					ToastUtil2.showToast("上传失败，请检查网络后重试");
				} else {
					ToastUtil2.showToast(errMsg);
				}
			}
		});
	}

	// Makes sure the file exists and files it under the front or back side key
	private boolean addIdCardFile(String key, String path) {
		boolean added;
		try {
			// A null result or a missing parent directory throws inside this try, so the method
			// returns false. A failed createNewFile is only printed and still counts as added.
			File file = FileUtil.getFile(path);
			if (!file.exists()) {
				file.getParentFile().mkdirs();
				try {
					file.createNewFile();
				} catch (IOException exception) {
					exception.printStackTrace();
				}
			}
			if (key.equals("idcardfont")) {
				idCardFiles.put(key, file);
			} else {
				otherFiles.put(key, file);
			}
			added = true;
		} catch (Exception exception) {
			Logger.error(exception.getMessage());
			added = false;
		}
		return added;
	}

	/**
	 * Taps on the head photo, submit, support, video and auth buttons all arrive here and are told
	 * apart by view id.
	 */
	@OnClick({R.id.iv_headpho, R.id.rb_commit, R.id.rb_lianxikefu, R.id.iv_auth, R.id.round_auth})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_headpho://头像
				// Starting a head change makes later back presses ask for confirmation.
				leaveConfirmNeeded = true;
				// When the "uploadheadphoswitch" setting is on, the picker opens at once;
				// otherwise a tip dialog opens it on confirm. Both use request code 103.
				if (new SettingsStore(SettingsStore.SYS_SETTING).getBoolean("uploadheadphoswitch", false)){
					MediaPicker.getInstance().pickImage(RealPersonVerifyActivity.this, 103);
				}else {
					final HeadphoTipDialog commonDialogSingle = new HeadphoTipDialog(RealPersonVerifyActivity.this);
					commonDialogSingle.setOnConfirmClickListener(new HeadphoTipDialog.OnConfirmClickListener() {
						@Override
						public void onConfirmClick() {
							MediaPicker.getInstance().pickImage(RealPersonVerifyActivity.this, 103);
						}
					});
					commonDialogSingle.setOnCancelClickListener(new HeadphoTipDialog.OnCancelClickListener() {
						@Override
						public void onCancelClick(boolean singleBoolean) {

						}
					});
					commonDialogSingle.setCancelable(true);
					commonDialogSingle.show();
				}


				break;

			case R.id.rb_commit://提交认证
				// Submitting only closes the screen, with no confirmation.
				finishSelf(view);
				break;
			case R.id.rb_lianxikefu:
				// Messages the support account id stored under "systemuser"; when none is stored,
				// the fixed id below is used.
				String string = new SettingsStore("common").getString("systemuser", "");
				if (!StringUtils.isEmpty(string)){
					UrlRouter.handleUrl("in://sendmsg?userid=" + string, this);
				}else{
					UrlRouter.handleUrl("in://sendmsg?userid=3515265", this);
				}
				break;
			case R.id.iv_auth:
				// Plays the stored video with its cover image. An empty path shows a failure
				// toast; a null file from FileUtil does nothing.
				String videopath = new SettingsStore(SettingsStore.SYS_SETTING).getString("KEY_AUTHVIDEO_LOCALPATH", "");
				if (!StringUtils.isEmpty(videopath)) {
					File file = FileUtil.getFile(videopath);
					if (file != null) {
						String imagePath = new SettingsStore(SettingsStore.SYS_SETTING).getString("KEY_AUTHVIDEO_LOCALIMAGE", "");
						Navigator.playAuthVideo(this, videopath, imagePath);
					}
				} else {
					ToastUtil2.showCenterToast("认证视频播放失败");
				}
				break;
			case R.id.round_auth:
				Navigator.openRealPersonAuth(this);

				break;
			default:
				break;
		}
	}

	private void finishSelf(View view) {
		finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored.
		if (resultCode != Activity.RESULT_OK) {
		} else {
			// 103 is the request code every pickImage call in this class uses.
			if (requestCode == 103) {
				showLoading("上传头像中");
				List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
				String headPathString = "";
				if (result != null && result.size() > 0) {
					// Only the first selected item is used, taking the compressed path first, then
					// the cropped path, then the original.
					if (result.get(0).isCompressed()) {
						headPathString = result.get(0).getCompressPath();
					} else if (result.get(0).isCut()) {
						headPathString = result.get(0).getCutPath();
					} else {
						headPathString = result.get(0).getPath();
					}
				}
				// The loading dialog shown above must be dismissed on this path too, or it would
				// stay up.
				if (!StringUtils.isEmpty(headPathString)) {
					uploadHeadImage(headPathString);
				} else {
					dismissLoading();
					ToastUtil2.showToast("图片文件损坏，请重新选择");
				}
			}
		}
	}

	private void uploadHeadImage(String headPath) {
		File file = FileUtil.getFile(headPath);
		if (file != null) {
			// Loading is already showing from onActivityResult; each branch below dismisses it.
			uploadModel.upload("image", file, "Y", new HttpCallback<UpLoadBean>() {
				@Override
				public void onSuccess(UpLoadBean upLoadBean) {
					try {
						dismissLoading();
						// The URLs are stored before the status check, so a rejected or pending
						// upload still leaves headUrl set for refreshSubmitButton.
						headUrl = upLoadBean.url;
						smallHeadUrl = upLoadBean.smallurl;
						midHeadUrl = upLoadBean.midleurl;
						// Status "" or "1" means accepted: save the URLs on the server and show
						// the photo. "0" or "2" opens a dialog. Any other value does neither. A
						// thrown exception is caught below, and loading is already dismissed.
						if (upLoadBean.update_status.equals("") || upLoadBean.update_status.equals("1")) {
							if (!StringUtils.isEmpty(upLoadBean.url)) {
								saveHeadUrls(upLoadBean.url, upLoadBean.smallurl, upLoadBean.midleurl);
								loadHeadpho(upLoadBean.url);
							}
						}
						if (upLoadBean.update_status.equals("0") || upLoadBean.update_status.equals("2")) {
							showHeadChangeDialog(upLoadBean.update_status);
						}
						refreshSubmitButton();
					} catch (Exception exception) {
						exception.printStackTrace();
					}
				}

				@Override
				public void onFail(int code, String errMsg) {
					Logger.info(errMsg);
					// Codes below -101 show the server's message, e.g. -102; others such as -1 get
					// the generic network text.
					if (code < -101) {
						ToastUtil2.showToast(errMsg);
					} else {
						ToastUtil2.showToast("头像上传失败，请检查网络重新上传");
					}
					dismissLoading();
				}
			});
		} else {
			dismissLoading();
			ToastUtil2.showToast("图片文件损坏，请重新选择");
		}
	}

	/**
	 * Status "0" means the head was rejected and offers a re-upload. Any other status shows an
	 * under-review notice whose buttons do nothing here.
	 */
	public void showHeadChangeDialog(String status) {
		if (status.equals("0")) {
			final CommonDialog commonDialog = new CommonDialog(RealPersonVerifyActivity.this);
			commonDialog.setOnConfirmClickListener(new CommonDialog.OnConfirmClickListener() {
				@Override
				public void onConfirmClick() {
					// Clearing the URLs makes the submit button fall back to its disabled tint on
					// its next refresh.
					headUrl = "";
					smallHeadUrl = "";
					midHeadUrl = "";
					MediaPicker.getInstance().pickImage(RealPersonVerifyActivity.this, 103);
				}
			});

			commonDialog.setOnCancelClickListener(new CommonDialog.OnCancelClickListener() {
				@Override
				public void onCancelClick() {

				}
			});

			commonDialog.setTitleText("封面头像更换失败");
			commonDialog.setMessageText("抱歉，系统检测到您上传的封面头像不是本人，请重新上传");
			commonDialog.setConfirmText("重新上传");
			commonDialog.show();
		} else {
			final CommonDialog commonDialog = new CommonDialog(RealPersonVerifyActivity.this);
			commonDialog.setOnConfirmClickListener(new CommonDialog.OnConfirmClickListener() {
				@Override
				public void onConfirmClick() {

				}
			});

			commonDialog.setOnCancelClickListener(new CommonDialog.OnCancelClickListener() {
				@Override
				public void onCancelClick() {

				}
			});

			commonDialog.setTitleText("已提交，正在审核中...");
			commonDialog.setMessageText("请耐心等待审核，稍后结果将会通过小秘书消息通知你");
			commonDialog.setConfirmText("我知道了");
			commonDialog.show();
		}
	}

	public void loadAuthVideoCover() {
		// Skips loading when ImageLoadCheck forbids it or the activity is finishing, so Glide is
		// not started for a closing screen.
		if (!ImageLoadCheck.canLoad() || isFinishing()) {
			return;
		}

		String coverpath = new SettingsStore(SettingsStore.SYS_SETTING).getString("KEY_AUTHVIDEO_LOCALIMAGE", "");
		// The play icon appears only when a cover path is stored and the load has started.
		if (!TextUtils.isEmpty(coverpath)) {
			Glide.with(this)
					.load(coverpath)
					.centerCrop()
					.priority(Priority.HIGH)
					.skipMemoryCache(false)
					.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
					.dontAnimate()
					.error(R.drawable.live_auth_head)
					.into(iv_auth);
			if (iv_auth_play != null) {
				iv_auth_play.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * A non-empty URL is shown, the change label revealed and a local copy fetched. An empty URL
	 * shows the placeholder and hides the label.
	 */
	public void loadHeadpho(String headpho) {
		if (!ImageLoadCheck.canLoad() || isFinishing()) {
			return;
		}
		if (!StringUtils.isEmpty(headpho)) {
			Glide.with(this)
					.load(headpho)
					.priority(Priority.HIGH)
					.skipMemoryCache(false)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.dontAnimate()
					.error(R.drawable.bg_addphoto)
					.into(ivHeadpho);
			tvChangeheadpho.setVisibility(View.VISIBLE);
			downloadHeadImage(headpho);
		} else {
			ivHeadpho.setImageResource(R.drawable.bg_addphoto);
			tvChangeheadpho.setVisibility(View.GONE);
		}
	}

	/**
	 * Copies the downloaded image to FileUtil.headphoFilePath; a failed download is ignored.
	 */
	public void downloadHeadImage(String headpho) {
		new ImageDownloader(RealPersonVerifyActivity.this, headpho, new DownloadCallback() {
			@Override
			public void onFailed() {
			}
			@Override
			public void onDownloaded(File result) {
				File headFile = new File(FileUtil.headphoFilePath);
				FileUtil.copyFile(result.getPath(), headFile.getPath());
			}
		});
	}

	/**
	 * Only a successful server update changes UserSession and authInfo and posts
	 * HeadPhotoUpdatedEvent; a failure is silent.
	 */
	public void saveHeadUrls(String headpho, String smallheadpho, String midleheadpho) {
		verifyModel.updateHeadpho(headpho, smallheadpho, midleheadpho, new HttpCallback<String>() {
			@Override
			public void onSuccess(String response) {
				UserSession.getInstance().saveSelfHeadpho(headpho);
				authInfo.headpho = headpho;
				authInfo.smallheadpho = smallheadpho;
				authInfo.midleheadpho = midleheadpho;
				EventBus.getDefault().post(new HeadPhotoUpdatedEvent(headpho, smallheadpho, midleheadpho, ""));
			}

			@Override
			public void onFail(int code, String errMsg) {

			}
		});
	}

	/**
	 * madeAnchor hides the change label and the warning image. An empty path hides the watermark
	 * and label but leaves the warning image as it was.
	 */
	public void loadVerifyPhoto(String idphopath, boolean madeAnchor) {
		if (!StringUtils.isEmpty(idphopath)) {
			Glide.with(this)
					.load(idphopath)
					.priority(Priority.HIGH)
					.skipMemoryCache(false)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.dontAnimate()
					.error(R.drawable.bg_addphoto)
					.into(ivVerifypho);
			ivVerifyphowatermark.setVisibility(View.VISIBLE);
			if (madeAnchor) {
				tvChangeverifypho.setVisibility(View.GONE);
				ivAnchorwarnimg.setVisibility(View.GONE);
			} else {
				tvChangeverifypho.setVisibility(View.VISIBLE);
				ivAnchorwarnimg.setVisibility(View.VISIBLE);
			}
		} else {
			ivVerifypho.setImageResource(R.drawable.bg_addphoto);
			ivVerifyphowatermark.setVisibility(View.GONE);
			tvChangeverifypho.setVisibility(View.GONE);
		}

	}

	private void loadAuthInfo() {

		// A null response is ignored; failures use the same toast rule as uploadIdCard.
		verifyModel.getAuthInfo(new HttpCallback<AuthinfoBean>() {
			@Override
			public void onSuccess(AuthinfoBean response) {
				if (response != null) {
					authInfo = response;
					applyAuthInfo(response);
				}
			}

			@Override
			public void onFail(int code, String errMsg) {
				if (code == -1) {
					ToastUtil2.showToast("上传失败，请检查网络后重试");
				} else {
					ToastUtil2.showToast(errMsg);
				}
			}
		});

	}

	/**
	 * Acts only when verifyType is "1". Status "0" or "4" shows under review ("4" without the
	 * 24-hour line), "1" or "2" shows success, and "3" or "5" refetches auth info. Any other value
	 * changes nothing.
	 */
	public void updateAnchorStatus(AnchorSettingModel anchorSettingModel) {
		if (verifyType.equals("1")){
			if (anchorSettingModel.anchor_status.equals("0")) {
				addStatuslayout.setVisibility(View.VISIBLE);
				content.setVisibility(View.GONE);
				llBottom.setVisibility(View.GONE);
				ivVerifystatus.setImageResource(R.drawable.cer_audit_icon);
				tvVerifystatus.setText("主播认证提交成功，等待审核中...");
				tvVerifystatushint.setText("工作人员会在24小时内处理，审核结果会通过小秘书发消息提醒你");
			} else if (anchorSettingModel.anchor_status.equals("1") || anchorSettingModel.anchor_status.equals("2")) {
				addStatuslayout.setVisibility(View.VISIBLE);
				content.setVisibility(View.GONE);
				llBottom.setVisibility(View.GONE);
				ivVerifystatus.setImageResource(R.drawable.cer_icon_succeed);
				tvVerifystatus.setText("恭喜您！认证主播已成功");
				tvVerifystatushint.setText("您可以享受主播的更多特权，也会有更多的官方的官方推荐曝光！");
			} else if (anchorSettingModel.anchor_status.equals("3")) {
				needsReview = true;
				loadAuthInfo();
			} else if (anchorSettingModel.anchor_status.equals("4")) {
				addStatuslayout.setVisibility(View.VISIBLE);
				content.setVisibility(View.GONE);
				llBottom.setVisibility(View.GONE);
				ivVerifystatus.setImageResource(R.drawable.cer_audit_icon);
				tvVerifystatus.setText("主播认证提交成功，等待审核中...");
				tvVerifystatushint.setText("审核结果会通过小秘书发消息提醒你");

			} else if (anchorSettingModel.anchor_status.equals("5")) {
				needsReview = true;
				loadAuthInfo();
			}
		}

	}

	public void applyAuthInfo(AuthinfoBean response) {
		// Only the exact value "1" counts as certified; empty or any other value saves "0".
		if (!StringUtils.isEmpty(response.is_certified) && response.is_certified.equals("1")) {
			certifiedFlag = true;
			UserSession.getInstance().saveIsCertified("1");
		} else {
			certifiedFlag = false;
			UserSession.getInstance().saveIsCertified("0");
		}

		// An empty head URL is skipped here, so an existing photo is not replaced by the
		// placeholder.
		if (!TextUtils.isEmpty(response.headpho)) {
			loadHeadpho(response.headpho);
		}
		loadAuthVideoCover();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Balances the register call in onCreate.
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	public void onEventBus(AuthVideoEvent event) {
		try {
			if (event != null) {
				if (event != null && event.type == 1) {
					loadAuthVideoCover();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void left_1_click(boolean longClick) {
		onBackPressed();
	}

	@Override
	public void right_1_click() {
		finishSelf(null);
	}

	@Override
	public void onBackPressed() {
		// With the flag set, a non-cancelable dialog asks first: confirm finishes and cancel does
		// nothing. Both verifyType branches give the same message.
		if (leaveConfirmNeeded) {
			AlertDialogBuilder builder = new AlertDialogBuilder(this).builder();
			String message = "还没有完成真人认证，确定现在退出吗？";
			if (!StringUtils.isEmpty(verifyType)){
				message = verifyType.equals("1")?"还没有完成真人认证，确定现在退出吗？":"还没有完成真人认证，确定现在退出吗？";
			}
			builder.setMessage(message);
			builder.setPositiveButton("确认", new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					finish();
				}
			});
			builder.setNegativeButton("取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
			builder.setCancelable(false);
			builder.show();
		} else {
			finish();
		}
	}

	/**
	 * The primary tint appears only when headUrl and the stored cover path are both non-empty.
	 * Example: headUrl set but no cover → divider color. mutate keeps the color change from
	 * reaching other views that share the drawable.
	 */
	public void refreshSubmitButton() {
		try {
			GradientDrawable idCardDrawable = (GradientDrawable) rbCommitverify.getBackground().mutate();
			int disableColor = getResources().getColor(R.color.DividerColor);
			rbCommitverify.setTextColor(getResources().getColor(R.color.TextColorFinal));
			String coverpath = new SettingsStore(SettingsStore.SYS_SETTING).getString("KEY_AUTHVIDEO_LOCALIMAGE", "");
			if (StringUtils.isEmpty(headUrl)  || StringUtils.isEmpty(coverpath)) {
				idCardDrawable.setColor(getResources().getColor(R.color.DividerColor));
				rbCommitverify.setTextColor(getResources().getColor(R.color.TextColorFinal));
			} else {
				idCardDrawable.setColor(getResources().getColor(R.color.colorPrimary));
				rbCommitverify.setTextColor(getResources().getColor(R.color.white));
			}
		} catch (Error e) {
			Logger.error(className, "checkIdCard error = " + e.getMessage());
		}
	}

	/**
	 * 请求是否通过认证
	 * @param type 1主播,
	 */
	public void requestVerifyStatus(String type,final boolean isShow) {
		LiveRoomUploader.getInstance().checkVerifyStatus(type, new HttpCallback<String>() {
			@Override
			public void onSuccess(String response) {
				if (isShow){
					String string = "";
					if (!StringUtils.isEmpty(verifyType)){
						if (verifyType.equals("1")){
							requestVerifyStatus("1",false);
							string = "主播认证提交成功，等待审核中...";
						}else{
							requestVerifyStatus("3",false);
							string =(UserSession.getInstance().getUserSex().equals("2") ?"红娘":  "月老")+"认证提交成功，等待审核中...";
						}
					}else{
						string = "身份验证提交成功，等待审核中";
					}
					addStatuslayout.setVisibility(View.VISIBLE);
					ivVerifystatus.setImageResource(R.drawable.cer_audit_icon);
					tvVerifystatus.setText(string);
					tvVerifystatushint.setText("工作人员会在24小时内处理，审核结果会通过小秘书发送消息提醒您");
					llBottom.setVisibility(View.GONE);
					content.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFail(int code, String errMsg) {
				// Any failure shows the server's message as a toast.
				ToastUtil2.showToast(errMsg);
			}
		});
	}
}
