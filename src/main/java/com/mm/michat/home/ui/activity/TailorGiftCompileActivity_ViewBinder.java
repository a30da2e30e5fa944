/*
 * Binds the activity's annotated views and click handlers by handing target, finder and source to
 * TailorGiftCompileActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TailorGiftCompileActivity_ViewBinding;

public final class TailorGiftCompileActivity_ViewBinder implements ViewBinder<TailorGiftCompileActivity> {
    @Override
    public Unbinder bind(Finder finder, TailorGiftCompileActivity target, Object source) {
        return new TailorGiftCompileActivity_ViewBinding<>(target, finder, source);
    }
}
