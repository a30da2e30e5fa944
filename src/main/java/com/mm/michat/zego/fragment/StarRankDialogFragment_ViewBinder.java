/*
 * Connects StarRankDialogFragment to Butter Knife by returning, as its Unbinder, a
 * FragmentUnbinder built from the target fragment, the finder and the source.
 */
package com.mm.michat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FragmentUnbinder;

public final class StarRankDialogFragment_ViewBinder implements ViewBinder<StarRankDialogFragment> {
    @Override
    public Unbinder bind(Finder finder, StarRankDialogFragment target, Object source) {
        return new FragmentUnbinder<>(target, finder, source);
    }
}
