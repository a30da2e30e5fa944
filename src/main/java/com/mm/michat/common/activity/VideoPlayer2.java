/*
 * Plays one video in a full-screen VideoView, showing the cover image until playback starts.
 * initView derives the cache path from the URL, points the view at that path and wires three
 * listeners. onPrepared starts playback and hides the cover and spinner; onCompletion rewinds,
 * stops and shows the start button; onError falls back to a download. The playing flag is set by
 * the prepared listener and the start button and cleared on completion and error. It decides
 * whether onDestroy stops the view.
 */
package com.mm.michat.common.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.utils.FileUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import unnamed.VoiceDownloader;
import unnamed.ToastUtil2;
import com.bumptech.glide.Glide;

/**
 * Full-screen player for the "url" extra. It first plays the cached file at localPath. The error
 * listener drops a cache that fails to play and downloads the video into it once.
 */
public class VideoPlayer2 extends MichatBaseActivity {

    @BindView(R.id.ib_topback)
    public ImageView ibTopback;
    @BindView(R.id.ib_topmore)
    public ImageView ibTopmore;
    @BindView(R.id.videoview)
    public VideoView mVideoView;
    @BindView(R.id.progress)
    public ProgressBar Progress;
    @BindView(R.id.iv_start)
    public ImageView ivStart;
    @BindView(R.id.tvcache)
    public TextView tvcache;
    @BindView(R.id.coverImage)
    public ImageView coverImage;
    private String videoUrl;
    private boolean playing = false;
    private File cacheFile;
    private boolean downloadFailed = false;
    private String localPath, coverUrl;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_playwebvideo;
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
    public void initView() {
        Intent intent = getIntent();
        videoUrl = intent.getStringExtra("url");
        // The cache file name is the URL's last path segment: a URL ending in /v/abc.mp4 maps to
        // videoDir + "abc.mp4". With no slash at all, lastIndexOf gives -1, so the whole URL is
        // used.
        localPath = FileUtil.videoDir + videoUrl.substring(videoUrl.lastIndexOf("/") + 1, videoUrl.length());
        coverUrl = intent.getStringExtra("cover");

        Glide.with(this)
                .load(coverUrl)
                .priority(Priority.HIGH).into(coverImage);


        //本地地址
        cacheFile = new File(localPath);
        // initView always points the view at the local path first; if that file is absent or
        // cannot be played, the error listener below takes over.
        mVideoView.setVideoURI(Uri.parse(localPath));
        mVideoView.setMediaController(new MediaController(this));
        mVideoView.requestFocus();
        Progress.setVisibility(View.VISIBLE);
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                coverImage.setVisibility(View.GONE);
                Progress.setVisibility(View.GONE);
                ivStart.setVisibility(View.VISIBLE);
                // Rewinding and stopping leaves the view ready for the start button, whose resume
                // call reopens the video.
                mVideoView.seekTo(0);
                stopPlayback();
                playing = false;
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                try {
                    mVideoView.seekTo(0);
                    Progress.setVisibility(View.VISIBLE);
                    stopPlayback();
                    playing = false;
                    if (cacheFile.exists()) {
                        // The cached file has already failed to play, so it is dropped and
                        // downloaded again.
                        cacheFile.delete();
                    }
                        // downloadFailed is set to true just before the download starts. A second
                        // error, for example when the downloaded file also fails to play,
                        // therefore finishes the activity instead of downloading again.
                        if (!downloadFailed) {
                            //没缓存，就下载后播放
                            VoiceDownloader downloader = new VoiceDownloader(videoUrl, new VoiceDownloader.DownloadListener() {
                                @Override
                                public void downloadComplete(String path) {
                                    // Pointing the view at the downloaded file prepares it again,
                                    // and the prepared listener then starts playback.
                                    mVideoView.setVideoPath(path);
                                    mVideoView.requestFocus();
                                }

                                @Override
                                public void downloadFailed(int score) {
                                    // A failed download deletes any partial file, so the next open
                                    // does not try to play it.
                                    if (cacheFile != null && cacheFile.exists())
                                        cacheFile.delete();
                                    downloadFailed = true;
                                    ToastUtil2.showShort("视频加载失败，请检查网络");
                                    finish();
                                }

                                @Override
                                public void downloading(int progress) {

                                }
                            }, true);
                            downloader.setSavePath(localPath);
                            downloadFailed = true;
                            downloader.start();
                        } else {
                            ToastUtil2.show(VideoPlayer2.this,"视频加载失败，请检查网络");
                            finish();
                        }
                    // Returning true marks the error as handled, so VideoView does not show its
                    // own error dialog.
                    return true;
                } catch (Exception e) {
                    // Any exception while handling the error ends like a failed download: the
                    // cache is removed, a toast is shown and the activity finishes.
                    if (cacheFile != null && cacheFile.exists())
                        cacheFile.delete();
                    ToastUtil2.show(VideoPlayer2.this,"视频下载失败，请检查网络");
                    finish();
                    return true;
                }
            }
        });

        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                playing = true;
                Progress.setVisibility(View.GONE);
                coverImage.setVisibility(View.GONE);
                mVideoView.start();
            }
        });
    }

    /**
     * Swallows any exception from VideoView.stopPlayback, so the listeners and onDestroy that call
     * it carry on.
     */
    private void stopPlayback() {
        try {
            mVideoView.stopPlayback();
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the view only while playback is marked as running; after completion or an error it
        // has already been stopped.
        if (playing) {
            mVideoView.seekTo(0);
            stopPlayback();
            playing = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name (class name plus a fixed suffix) must match the one given to onPageStart
        // in onResume, so that the analytics page is closed.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName() + "动态视频播放");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName() + "动态视频播放");
        MobclickAgent.onResume(this);
    }

    @OnClick({R.id.ib_topback, R.id.ib_topmore, R.id.iv_start})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ib_topback:
                finish();
                break;
            case R.id.iv_start:
                ivStart.setVisibility(View.GONE);
                Progress.setVisibility(View.GONE);
                coverImage.setVisibility(View.GONE);
                playing = true;
                // After stopPlayback, VideoView.resume reopens the current video, and the prepared
                // listener then starts it.
                mVideoView.resume();
                break;
        }
    }
}
