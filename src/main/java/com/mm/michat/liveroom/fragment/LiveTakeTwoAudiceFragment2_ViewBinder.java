/*
 * Passes the fragment, finder and source to LiveTakeTwoAudiceFragmentBinder and returns that
 * object, so its unbind() is the one later called.
 */
package com.mm.michat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveTakeTwoAudiceFragmentBinder;

/** Binds LiveTakeTwoAudiceFragment2's views through LiveTakeTwoAudiceFragmentBinder. */
public final class LiveTakeTwoAudiceFragment2_ViewBinder implements ViewBinder<LiveTakeTwoAudiceFragment2> {
    @Override
    public Unbinder bind(Finder finder, LiveTakeTwoAudiceFragment2 target, Object source) {
        return new LiveTakeTwoAudiceFragmentBinder<>(target, finder, source);
    }
}
