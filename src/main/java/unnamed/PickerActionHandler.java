/*
 * Turns a chosen picker action into a configured PickerBuilder launch. The constructor fixes the
 * duration limits from the mode. onActionSelected copies the count, size and duration limits onto
 * the builder, adds an output directory and file name for capture actions, plugs in a Glide image
 * loader, then starts the picker from the fragment's activity.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.mm.michat.utils.FileUtil;
import com.bumptech.glide.Glide;

public class PickerActionHandler implements PickerCallback {
	public static final int MODE_VIDEO = 0x01;
	public static final int MODE_IMAGE = 0x02;

	/**
	 * Only compared against MODE_VIDEO; any other value, including the default 0 and MODE_IMAGE,
	 * gets the non-video duration limits.
	 */
	public int mode = 0;	//可以设置为视频或图片标识，也可以不设置，这里是否设置都可以，完全看需求

	public int maxSelectCount = 25;//最大条目限制
	/**
	 * 2 * 1024 * 1024 = 2,097,152 bytes.
	 */
	public int maxFileSize = 2 * 1024 * 1024;//允许最大尺寸 单位字节
	public int maxDuration = 60;//视频允许时长的上限
	public int minDuration = 5;//视频允许时长的下限

	public PickerActionHandler(int mode){
		this.mode = mode;
		applyModeDefaults();
	}

	/**
	 * The constructor calls this, so it replaces the initial duration values in every case; for
	 * example, MODE_IMAGE ends with maxDuration 15 and minDuration 3.
	 */
	private void applyModeDefaults(){
		if(mode == MODE_VIDEO){
			//这里根据情况限制视频长度和大小
			maxDuration = 60;//最长60秒
			minDuration = 5;//最短5秒
		}else{
			//这里根据情况限制视频长度和大小
			maxDuration = 15;//最长15秒
			minDuration = 3;//最短3秒
		}
	}

	@Override
	public void onActionSelected(Fragment fragment, int action, int requestCode){
		// Audio recording only shows a toast and returns, so the builder is neither configured nor
		// started.
		if(action == MediaTypes.recordAudio()){
			ToastUtil2.show(fragment.getContext(), "自定义录音功能，请自行扩展");
		}else{
			PickerBuilder builder = PickerBuilder.getInstance();
			builder.setAction(action);
			builder.setShowNumber(true);
			//单/多最大多少条目
			builder.setMaxCount(maxSelectCount);
			builder.setMaxFileSize(maxFileSize);
			builder.setMaxDuration(maxDuration);
			builder.setMinDuration(minDuration);
			builder.setInMemory(false);

			// Only the photo and video capture actions get an output directory and a timestamped
			// file name; other actions leave both unset on the builder.
			if(action == MediaTypes.takePhoto()){//拍照配置参数
				builder.setOutputDir(FileUtil.imageDir);
				builder.setFileName("IMG_" + TimeUtil.getTimestamp() + ".jpeg");
			}else if(action == MediaTypes.recordVideo()){//视频录制配置参数
				builder.setOutputDir(FileUtil.videoDir);
				builder.setFileName("VID" + TimeUtil.getTimestamp() + ".mp4");
			}

			//外部实现的图片加载器
			builder.setImageLoader(new PickerBuilder.ImageLoader(){
				@Override
				public void loadImage(Context context, String path, ImageView imageView) {
					Glide.with(context).load(path).into(imageView);
				}
			});

			//最后，一定要启动
			builder.start(fragment.getActivity(), fragment, requestCode);
		}
	}
}
