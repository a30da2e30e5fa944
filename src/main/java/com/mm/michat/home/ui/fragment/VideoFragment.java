/*
 * Plays one short video in a lazily loaded fragment using the Tencent TXLivePlayer, taking the
 * video and cover URLs from the first picture entry of the TrendsModel passed through the
 * arguments. initView reads the arguments and builds the player, and lazyFetchData then starts
 * playback through startPlay. Play events drive the seek bar and time label, and when playback
 * ends the video restarts from the beginning. The preview button toggles pause and resume through
 * the shared playing and pausedByUser flags. Lifecycle callbacks, the user-visibility hint and
 * VideoPageSelectedChangeEvent posts from EventBus also pause or resume the same player.
 */
package com.mm.michat.home.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.michat.R;
import com.mm.michat.personal.model.TrendsModel;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import unnamed.LazyLoadFragment;
import unnamed.Logger;
import unnamed.VideoPageSelectedChangeEvent;
import com.bumptech.glide.Glide;

public class VideoFragment extends LazyLoadFragment implements ITXLivePlayListener {

    @BindView(R.id.cover)
    public ImageView cover;

    @BindView(R.id.video_view)
    public TXCloudVideoView videoView;

    @BindView(R.id.progress_time)
    public TextView mProgressTime;

    @BindView(R.id.seekbar)
    public SeekBar mSeekBar;

    @BindView(R.id.rl_play_root)
    public RelativeLayout rlPlayRoot;
    @BindView(R.id.record_preview)
    public ImageView recordPreview;
    @BindView(R.id.ib_topback)
    public ImageView ibTopback;
    @BindView(R.id.ib_topmore)
    public ImageView ibTopmore;
    /**
     * Set true only after a successful startPlay and back to false by stopPlayer; onViewClicked
     * uses it to choose between starting playback and toggling pause.
     */
    public boolean playing = false;
    /**
     * Set by the preview button; onResume checks it so a manual pause is kept when the fragment
     * comes back to the foreground.
     */
    public boolean pausedByUser = false;
    public boolean autoPlay = false;
    public Unbinder unbinder;
    public TrendsModel trendsModel;
    public static final String TAG = "shortvideofragment";
    /**
     * video url of this video
     **/
    private String videoUrl;

    /**
     * video cover of this video
     **/
    private String coverUrl;

    private TXLivePlayer player = null;
    private TXLivePlayConfig playerConfig = null;
    /**
     * Time of the last progress refresh, used to limit UI updates to one per 500 ms;
     * onStopTrackingTouch also sets it, so progress events arriving just after a seek are dropped.
     */
    private long lastUpdateTime = 0;
    private ErrorDialogFragment errorDialog;


    /**
     * True while the user drags the seek bar; onPlayEvent ignores progress while it is set, so the
     * thumb is not pulled away from the finger.
     */
    private boolean seeking = false;
    /**
     * Page index from the arguments, compared with the index carried by each
     * VideoPageSelectedChangeEvent.
     */
    private int position;


    //点击视频时显示播放按钮，延时后自动隐藏
    public class HideController {
        private HideHandler hideHandler;
        public static final int MSG_HIDE = 1;
        /**
         * Hides the preview by posting MSG_HIDE to the handler instead of touching the view
         * directly.
         */
        private Runnable hideRunnable = new Runnable() {
            @Override
            public void run() {
                hideHandler.obtainMessage(MSG_HIDE).sendToTarget();
            }
        };
        public class HideHandler extends Handler {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_HIDE:
                        // The delayed message can arrive after ButterKnife's unbind has nulled the
                        // view.
                        if (recordPreview != null) {
                            recordPreview.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        public HideController() {
            hideHandler = new HideHandler();
        }
        public void cancelHide() {
            if (hideRunnable != null) {
                hideHandler.removeCallbacks(hideRunnable);
            }
        }
        public void scheduleHide() {
            hideHandler.removeCallbacks(hideRunnable);
            hideHandler.postDelayed(hideRunnable, 2000);
        }
        /**
         * Each touch cancels the pending hide and restarts a 3 s timer, so touches at 0 s and 2 s
         * hide the preview at about 5 s.
         */
        public void showAndScheduleHide() {
            hideHandler.removeCallbacks(hideRunnable);
            if (recordPreview.getVisibility() == View.GONE) {
                recordPreview.setVisibility(View.VISIBLE);
            }
            hideHandler.postDelayed(hideRunnable, 3000);
        }
    }

    public HideController hideController = new HideController();

    /**
     * Expects an "errorMsg" argument for its title; the positive button dismisses the dialog and
     * finishes the hosting activity.
     */
    public static class ErrorDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            AlertDialog alertDialog = new AlertDialog.Builder(getActivity(),
                    R.style.ConfirmDialogStyle).setCancelable(true).setTitle(getArguments().getString("errorMsg"))
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ErrorDialogFragment.this.getActivity().finish();
                        }
                    }).create();

            // Overrides the builder's setCancelable(true), so back presses and outside touches
            // cannot dismiss the dialog.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            return alertDialog;
        }
    }

    /**
     * Configures the player again on every call, because stopPlayer detaches the listener. Returns
     * false and keeps the start icon when the SDK reports a failure, and hides the preview on
     * success.
     */
    private boolean startPlay() {
        recordPreview.setBackgroundResource(R.drawable.icon_record_pause);
        player.setPlayerView(videoView);// 关联 ViewGroup
        player.setPlayListener(this);
        player.enableHardwareDecode(true);
        player.setRenderRotation(0);
        player.setRenderMode(1);
        player.setConfig(playerConfig); // 设置 config
        // A non-zero result means the start request was rejected.
        int result = player.startPlay(videoUrl, 6);
        if (result != 0) {
            recordPreview.setBackgroundResource(R.drawable.icon_record_start);
            return false;
        }
        playing = true;
        recordPreview.setVisibility(View.GONE);
        return true;
    }


    /**
     * Packs the model and page position into the arguments that initView reads back.
     */
    public static VideoFragment newInstance(TrendsModel trendsModel, int position) {
        Bundle args = new Bundle();
        args.putParcelable("trendsModel", trendsModel);
        args.putInt("position", position);
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_video;
    }

    @Override
    public void initData() {
    }

    @Override
    public void lazyFetchData() {
        Logger.debug(TAG, "lazyFetchData");
        // The boolean result is ignored; a failed start leaves the start icon showing so the user
        // can retry from the preview button.
        startPlay();
    }

    @Override
    public void initView() {
        // Requires arguments built by newInstance, and a non-empty pictures list, because get(0)
        // is read unconditionally.
        trendsModel = getArguments().getParcelable("trendsModel");
        position = getArguments().getInt("position");
        videoUrl = trendsModel.pictures.get(0).url;
        coverUrl = trendsModel.pictures.get(0).converurl;
        // The cover image is loaded only for a non-empty URL; otherwise the layout's own content
        // stays.
        if (coverUrl != null && !coverUrl.isEmpty()) {
                Glide.with(this).load(coverUrl).into(cover);
        }
        errorDialog = new ErrorDialogFragment();
        player = new TXLivePlayer(getContext()); //创建 player 对象
        playerConfig = new TXLivePlayConfig();
        videoView.disableLog(true);

        mSeekBar = (SeekBar) findViewById(R.id.seekbar);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            /*滑动条发生的变化的时候*/
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mProgressTime != null) {
                    // Treats values as seconds. For example, progress 125 with max 300 shows
                    // "02:05/05:00".
                    mProgressTime.setText(String.format(Locale.CHINA, "%02d:%02d/%02d:%02d", progress / 60, progress % 60, seekBar.getMax() / 60, seekBar.getMax() % 60));
                }
            }

            /*滑动条开始滑动的时候*/
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            /*滑动条停止滑动的时候*/
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (player != null) {
                    // The seek happens only when the thumb is released, not on every progress
                    // change during the drag.
                    player.seek(seekBar.getProgress());
                }
                lastUpdateTime = System.currentTimeMillis();
                seeking = false;
            }
        });
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideController.showAndScheduleHide();
                // Returning false lets the touch continue to the view's other handlers.
                return false;
            }
        });

    }


    /**
     * The listener is detached before stopping, so no play events reach this fragment during or
     * after the stop; clear is passed straight to stopPlay.
     */
    public void stopPlayer(boolean clear) {
        if (player != null) {
            player.setPlayListener(null);
            player.stopPlay(clear);
            playing = false;
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreateView");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Fully stops with clear set to true, releases the video view, and unregisters the
        // EventBus subscription made in onCreate.
        super.onDestroy();
        Logger.debug(TAG, "onDestroy");
        if (player != null) {
            player.stopPlay(true);
        }
        if (videoView != null) {
            videoView.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        Logger.debug(TAG, "onDestroyView");
        // Stops without clearing before the views are unbound; unbinder was set in onCreateView.
        stopPlayer(false);
        super.onDestroyView();
        if (videoView != null) {
            videoView.onDestroy();
        }
        unbinder.unbind();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(final VideoPageSelectedChangeEvent h) {
        // On API 18 and above, a detached or hidden fragment ignores the event.
        if(Build.VERSION.SDK_INT >= 18 && (isDetached()||isHidden())){

        }else{
            try{
                Logger.debug(TAG, "onVideoPageSelectedChangeEvent---getCurrVideoPosition=" + h.getCurrVideoPosition() + "---getCurrInterface =" + h.getCurrInterface());
                if (h.getCurrInterface() == 0) {
                    if (h.getCurrVideoPosition() == position) {
                        if (player != null) {
                            player.resume();
                        }
                    }
                } else {
                    if (h.getCurrVideoPosition() == position) {
                        if (player != null) {
                            player.pause();
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }


    }

    @Override
    public void onPause() {
        Logger.debug(TAG, "onPause");
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        // isReady comes from the base class; events arriving before it is set are dropped.
        if (!isReady) {
            return;
        }
        if (videoView != null) {
            videoView.setLogText(null, param, event);
        }
        // 播放进度更新
        if (event == 2005) {
            // The seeking check comes before the throttle, so drag updates never touch
            // lastUpdateTime.
            if (seeking) return;
            if (cover.isShown()) {
                cover.setVisibility(View.GONE);
            }
            int progress = param.getInt("EVT_PLAY_PROGRESS");
            int duration = param.getInt("EVT_PLAY_DURATION");
            long curTS = System.currentTimeMillis();
            // With the last update at 1000 ms, events at 1300 ms are dropped and an event at 1600
            // ms refreshes the UI.
            if (Math.abs(curTS - lastUpdateTime) < 500) {
                return;
            }
            lastUpdateTime = curTS;
            if (mSeekBar != null) {
                mSeekBar.setProgress(progress);
            }
            if (mProgressTime != null) {
                mProgressTime.setText(String.format(Locale.CHINA, "%02d:%02d/%02d:%02d", progress / 60, progress % 60, duration / 60, duration % 60));
            }
            if (mSeekBar != null) {
                // The maximum is set after setProgress, and SeekBar clamps progress to the current
                // max. On the very first refresh a progress above the default max is clamped until
                // the next update.
                mSeekBar.setMax(duration);
            }
        } else if (event != -2301 && event == 2006) {
            // 播放结束后重置进度并从头重新播放
            if (mProgressTime != null) {
                mProgressTime.setText(String.format(Locale.CHINA, "%s", "00:00/00:00"));
            }
            if (mSeekBar != null) {
                mSeekBar.setProgress(0);
            }
            // Stops without clearing, shows the cover and preview again, then startPlay
            // re-attaches the listener and plays from the start.
            stopPlayer(false);
            cover.setVisibility(View.VISIBLE);
            recordPreview.setVisibility(View.VISIBLE);
            startPlay();
        }
    }

    @Override
    public void onResume() {
        Logger.debug(TAG, "onResume");
        super.onResume();
        // Resumes only when the user has not paused the video and the fragment is marked visible
        // to the user.
        if (player != null && !pausedByUser && getUserVisibleHint()) {
            player.resume();
        }
    }


    public void setVideoUrl(String mVideoUrl) {

    }

    /**
     * Only record_preview has behaviour. When nothing is playing it starts playback; otherwise it
     * flips between pause and resume and records the choice in pausedByUser.
     */
    @OnClick({R.id.ib_topback, R.id.record_preview, R.id.ib_topmore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_topback:
                break;
            case R.id.ib_topmore:
                break;
            case R.id.record_preview:
                //若视频在播放则点击暂停
                if (playing) {
                    //按键为暂停，点击后播放
                    if (pausedByUser) {
                        player.resume();
                        recordPreview.setBackgroundResource(R.drawable.icon_record_pause);
                        recordPreview.setVisibility(View.INVISIBLE);
                        pausedByUser = false;
                    }
                    //按键为播放，点击后暂停
                    else {
                        player.pause();
                        recordPreview.setVisibility(View.VISIBLE);
                        recordPreview.setBackgroundResource(R.drawable.icon_record_start);
                        pausedByUser = true;
                    }
                } else {
                    startPlay();
                }
                break;
        }

    }

    /**
     * The hint can arrive before initView has created the player, hence the null check; after
     * that, visibility alone decides between resume and pause.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logger.debug(TAG, "setUserVisibleHint=" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if (player == null)
            return;

        if (isVisibleToUser) {
            player.resume();
        } else {
            player.pause();
        }
    }
}
