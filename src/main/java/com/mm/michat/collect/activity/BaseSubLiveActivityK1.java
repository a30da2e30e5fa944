package com.mm.michat.collect.activity;

import com.mm.michat.collect.fragment.RoomFragmentK1;
import com.mm.michat.zego.widgets.ViewLive;

import java.util.List;

/**
 * The live room between BaseLiveActivityK1 and the SDK screen: it plays streams on the seat
 * views, keeps the room list paging state, and declares the link and seat hooks the SDK screen
 * answers.
 */
public abstract class BaseSubLiveActivityK1 extends BaseLiveActivityK1 {

    /** The room fragment, the same one BaseLiveActivityK1 creates. */
    public RoomFragmentK1 fragment1 = roomFragment;

    /** Pager index of the room that was left by the last automatic switch. */
    public int originPosition;

    /** Stream ids to play at once on entering; only logged when set. */
    public List<String> quickPlayStreams;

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
