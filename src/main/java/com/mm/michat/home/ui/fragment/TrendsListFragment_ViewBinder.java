/*
 * Butter Knife binder that binds a TrendsListFragment by returning a new
 * TrendsListFragment_ViewBinding made from the target, finder and source.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TrendsListFragment_ViewBinding;

public final class TrendsListFragment_ViewBinder implements ViewBinder<TrendsListFragment> {
    @Override
    public Unbinder bind(Finder finder, TrendsListFragment target, Object source) {
        return new TrendsListFragment_ViewBinding<>(target, finder, source);
    }
}
