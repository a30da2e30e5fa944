/*
 * Lets ButterKnife bind a RankAverageFragment: bind passes the target, finder and source to a new
 * RankAverageFragmentBinder and returns it as the Unbinder.
 */
package com.mm.michat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RankAverageFragmentBinder;

/** Binds RankAverageFragment's views through RankAverageFragmentBinder. */
public final class RankAverageFragment_ViewBinder implements ViewBinder<RankAverageFragment> {
    @Override
    public Unbinder bind(Finder finder, RankAverageFragment target, Object source) {
        return new RankAverageFragmentBinder<>(target, finder, source);
    }
}
