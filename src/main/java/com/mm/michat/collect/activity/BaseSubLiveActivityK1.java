package com.mm.michat.collect.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mm.michat.R;
import com.mm.michat.collect.fragment.RoomFragmentK1;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.zego.widgets.ViewLive;

import java.util.List;

/**
 * The live room between BaseLiveActivityK1 and the SDK screen: it puts the room's views
 * (protocolLayout) and its fragment on the screen over the pager of rooms (one page a room of
 * LiveConstants.liveListCache, a single page while hosting; turning the page switches the room),
 * starts the host's publishing when the host starts the room, plays streams on the seat views,
 * and declares the link and seat hooks the SDK screen answers.
 */
public abstract class BaseSubLiveActivityK1 extends BaseLiveActivityK1 {

    /** The room fragment, the same one BaseLiveActivityK1 creates. */
    public RoomFragmentK1 fragment1 = roomFragment;

    /** Pager index of the room that was left by the last automatic switch. */
    public int originPosition;

    /** Stream ids to play at once on entering; only logged when set. */
    public List<String> quickPlayStreams;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ((ViewGroup) findViewById(R.id.room_page)).addView(protocolLayout);
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.fragment_container, roomFragment).commitNow();
        anchorPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return LiveConstants.isAnchor ? 1 : Math.max(LiveConstants.liveListCache.size(), 1);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }
        });
        if (!LiveConstants.isAnchor && LiveConstants.liveListCache.contains(LiveConstants.liveListInfo)) {
            anchorPager.setCurrentItem(LiveConstants.liveListCache.lastIndexOf(LiveConstants.liveListInfo), false);
        }
        anchorPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switchRoom(position);
            }
        });
    }

    /** The host has started the room: the host's stream goes out and the room shows. */
    @Override
    public void switchLiveMode(boolean isPrivate) {
        onRoomStateChanged(true);
        handleLinkState(true);
    }

    /**
     * A viewer is in the room: the host's start page goes, the room's part shows, and the apply
     * bar offers the mic for the viewer's seat.
     */
    public void showAudienceRoom() {
        protocolLayout.findViewById(R.id.rl_start_live).setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.VISIBLE);
        applyLayout.setVisibility(View.VISIBLE);
        resetSeatState(3);
    }

    /** Shows the current room list after LiveConstants.liveListCache has changed. */
    public void refreshLiveList() {
        if (anchorPager != null && anchorPager.getAdapter() != null) {
            anchorPager.getAdapter().notifyDataSetChanged();
        }
    }

    /** Clears the state a room leaves on screen, before switching to another room. */
    public void resetStatusViews() {
        resetPendingText();
        hideLoadingViews();
    }

    /** A failed room login: no stream will come, so the loading views stop. */
    public void onLoginFailed(int errorCode) {
        hideLoadingViews();
    }

    /** Join requests come through the app's server (the mic request list), not the SDK. */
    public void handleJoinLiveRequest(int seq, String fromUserId, String fromUserName, String roomId) {
    }

    public void handleRelayMessage(String streamId) {
    }

    @Override
    public void playStream(ViewLive aViewLive, String aStreamId) {
        playStreamOnView(aStreamId, aViewLive);
    }

    @Override
    public void setupPlayer() {
    }

    @Override
    public void setupPublisher() {
    }

    @Override
    public void initRoomViews() {
    }

    @Override
    public void initRoomData() {
    }

    @Override
    public void onSeatChanged(int aPosition) {
    }

    public abstract void onLinkAccepted();

    public abstract void onLinkRejected();

    public abstract void onAudienceEndLink();

    public abstract void onLinkCleanup();

    public abstract void switchRoom(int index);

    public abstract void resetLinkViews();

    public abstract void playStreamInView(ViewLive live, String streamId);

    public abstract void stopPreview();

    public abstract void onAnchorLeave();

    public abstract void onGuestLeave();
}
