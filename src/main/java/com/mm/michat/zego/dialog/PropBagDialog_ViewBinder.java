/*
 * Lets ButterKnife bind a PropBagDialog: bind passes the target, finder and source to a new
 * PropBagDialogBinder and returns it as the Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PropBagDialogBinder;

/**
 * ButterKnife binder for PropBagDialog: binds its views through PropBagDialogBinder.
 */
public final class PropBagDialog_ViewBinder implements ViewBinder<PropBagDialog> {
    @Override
    public Unbinder bind(Finder finder, PropBagDialog target, Object source) {
        return new PropBagDialogBinder<>(target, finder, source);
    }
}
