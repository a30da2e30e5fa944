/*
 * ButterKnife view binder for MineMarriageEmptyActivity. bind passes the target, finder and source
 * to a new MineMarriageEmptyActivityBinder and returns that as the Unbinder.
 */
package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MineMarriageEmptyActivityBinder;

public final class MineMarriageEmptyActivity_ViewBinder implements ViewBinder<MineMarriageEmptyActivity> {
  @Override
  public Unbinder bind(Finder finder, MineMarriageEmptyActivity target, Object source) {
    return new MineMarriageEmptyActivityBinder<>(target, finder, source);
  }
}
