/*
 * ButterKnife view binder for VideoPlayer2: it hands the target, finder and source to a
 * VideoPlayer2Unbinder and returns that as the Unbinder.
 */
package com.mm.michat.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.VideoPlayer2Unbinder;

public final class VideoPlayer2_ViewBinder implements ViewBinder<VideoPlayer2> {
  @Override
  public Unbinder bind(Finder finder, VideoPlayer2 target, Object source) {
    return new VideoPlayer2Unbinder<>(target, finder, source);
  }
}
