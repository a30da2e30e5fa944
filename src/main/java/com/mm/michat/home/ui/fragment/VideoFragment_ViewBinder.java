/*
 * Supplies ButterKnife's ViewBinder for VideoFragment, returning a VideoFragmentViewBinding built
 * from the target, finder and source as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.VideoFragmentViewBinding;

public final class VideoFragment_ViewBinder implements ViewBinder<VideoFragment> {
  @Override
  public Unbinder bind(Finder finder, VideoFragment target, Object source) {
    return new VideoFragmentViewBinding<>(target, finder, source);
  }
}
