/*
 * Previews one video in a looping, full-screen ShanaiShortVideoView. getIntentData reads the "url"
 * and "cover" extras. initView then either finishes with a toast for an empty URL, or obtains a
 * VideoPlayerManager, sets a thumbnail, starts playback and wires tap-to-toggle. Calls on the
 * manager and the view use the same "videoplayer" key, so pause, resume and release reach the
 * player that initView set up. The player field stays null when the URL is empty, which turns
 * pauseVideo, resumeVideo and the manager release in onDestroy into no-ops.
 */
package com.mm.michat.common.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Priority;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.videoplayer.view.ShanaiShortVideoView;

import java.io.File;

import unnamed.StringUtils;
import unnamed.VideoTypeConfig;
import unnamed.ToastUtil2;
import unnamed.VideoPlayerManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 视频预览
 */
public class VideoPlayer3 extends MichatBaseActivity {

    public static final String TAG_PREVIEW = "TCVideoPreviewActivity";
    public VideoPlayerManager player;

    //视频地址
    private String url;

    //封面地址
    private String cover;

    private boolean shouldResume = true;

    @BindView(R.id.trendvideo_view)
    public ShanaiShortVideoView mVideoView;



    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_preview;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void getIntentData() {
        url = getIntent().getStringExtra("url");
        cover = getIntent().getStringExtra("cover");
    }

    @Override
    public void initView() {
        if (!StringUtils.isEmpty(url)) {

            player = VideoPlayerManager.obtain("videoplayer");

            // A cover URL takes priority as the thumbnail. Without one, a local video path is
            // loaded through Glide from its file, and a remote URL gets no thumbnail.
            if (!StringUtils.isEmpty(cover)) {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                final Context context = imageView.getContext();
                Glide.with(context)
                        .load(cover)
                        .priority(Priority.HIGH)
                        .skipMemoryCache(false)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .dontAnimate()
                        .into(imageView);
                mVideoView.setThumbImageView(imageView);

            } else {
                if(!url.startsWith("http")){
                    ImageView imageView = new ImageView(this);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    final Context context = imageView.getContext();
                    File grillerOriginalPhotoFile = FileUtil.toFile(url);
                    Glide.with(context)
                            .load(grillerOriginalPhotoFile)
                            .priority(Priority.HIGH)
                            .skipMemoryCache(false)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .dontAnimate()
                            .into(imageView);
                    mVideoView.setThumbImageView(imageView);
                }
            }

            VideoTypeConfig.setShowType(0);
            VideoTypeConfig.apply();
            // This key must match the one passed to VideoPlayerManager.obtain, pause, resume and
            // releaseAll.
            mVideoView.setKey("videoplayer");
            mVideoView.setLooping(true);
            mVideoView.setUp(url, false, "");
            mVideoView.startPlayLogic();
            mVideoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle's result is kept in shouldResume, which decides whether
                    // resumeVideo resumes the player when the activity returns to the foreground.
                    shouldResume = mVideoView.togglePlayState();
                }
            });
        } else {
            ToastUtil2.showShort("视频地址出错");
            finish();
        }

        // The back button is wired in both branches, even after the empty-URL branch has called
        // finish.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is hidden and released before the players registered under the key are
        // released.
        if (mVideoView != null) {
            mVideoView.setVisibility(View.GONE);
            mVideoView.release();
        }

        if (player != null) {
            VideoPlayerManager.releaseAll("videoplayer");
        }
    }

    private void pauseVideo() {
        if (player != null) {
            player.pause("videoplayer");
        }
    }

    private void resumeVideo() {
        // shouldResume starts true, so the first onResume after creation also calls resume on the
        // player.
        if (shouldResume) {
            if (player != null) {
                player.resume("videoplayer");
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        pauseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeVideo();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
