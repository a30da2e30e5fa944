/*
 * ButterKnife view binder for VideoPlayer3: it hands the target, finder and source to a
 * VideoPlayer3Unbinder and returns that as the Unbinder.
 */
package com.mm.michat.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.VideoPlayer3Unbinder;

public final class VideoPlayer3_ViewBinder implements ViewBinder<VideoPlayer3> {
  @Override
  public Unbinder bind(Finder finder, VideoPlayer3 target, Object source) {
    return new VideoPlayer3Unbinder<>(target, finder, source);
  }
}
