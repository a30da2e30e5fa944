/*
 * Implements ButterKnife's ViewBinder for the fragment: bind wraps the target, finder and source
 * in an InnerUnbinder and returns it as the Unbinder.
 */
package com.mm.michat.collect.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.InnerUnbinder;

public final class BlinddatePersonalVideoFragment_ViewBinder
        implements ViewBinder<BlinddatePersonalVideoFragment> {
    @Override
    public Unbinder bind(Finder finder, BlinddatePersonalVideoFragment target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }
}
