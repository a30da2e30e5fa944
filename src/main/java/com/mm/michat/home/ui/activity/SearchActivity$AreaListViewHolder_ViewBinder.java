/*
 * Binds SearchActivity.AreaListViewHolder for Butter Knife: bind passes the target, finder and
 * source to a new AreaListViewHolderBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AreaListViewHolderBinding;

public final class SearchActivity$AreaListViewHolder_ViewBinder implements ViewBinder<SearchActivity.AreaListViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchActivity.AreaListViewHolder target, Object source) {
    return new AreaListViewHolderBinding<>(target, finder, source);
  }
}
