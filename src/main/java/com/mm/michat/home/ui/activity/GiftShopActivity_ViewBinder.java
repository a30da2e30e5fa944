/*
 * Delegates ButterKnife view binding for GiftShopActivity to GiftShopActivityUnbinder, which
 * receives the target, finder and source.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GiftShopActivityUnbinder;

public final class GiftShopActivity_ViewBinder implements ViewBinder<GiftShopActivity> {
  @Override
  public Unbinder bind(Finder finder, GiftShopActivity target, Object source) {
    return new GiftShopActivityUnbinder(target, finder, source);
  }
}
