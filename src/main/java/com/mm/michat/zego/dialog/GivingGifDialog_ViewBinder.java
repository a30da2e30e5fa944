/*
 * Lets ButterKnife bind a GivingGifDialog: bind passes the target, finder and source to a new
 * GivingGifDialogBinder and returns it as the Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GivingGifDialogBinder;

/**
 * ButterKnife binder for GivingGifDialog: binds its views through GivingGifDialogBinder.
 */
public final class GivingGifDialog_ViewBinder implements ViewBinder<GivingGifDialog> {
    @Override
    public Unbinder bind(Finder finder, GivingGifDialog target, Object source) {
        return new GivingGifDialogBinder<>(target, finder, source);
    }
}
