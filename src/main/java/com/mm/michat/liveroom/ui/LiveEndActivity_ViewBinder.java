/*
 * Passes the activity, finder and source to LiveEndActivityBinder and returns that object, so its
 * unbind() clears the bindings.
 */
package com.mm.michat.liveroom.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveEndActivityBinder;

/**
 * ButterKnife binder for LiveEndActivity: binds its views through LiveEndActivityBinder.
 */
public final class LiveEndActivity_ViewBinder implements ViewBinder<LiveEndActivity> {
    @Override
    public Unbinder bind(Finder finder, LiveEndActivity target, Object source) {
        return new LiveEndActivityBinder<>(target, finder, source);
    }
}
