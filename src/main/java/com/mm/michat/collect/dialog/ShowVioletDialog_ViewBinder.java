/*
 * Butter Knife view binder for ShowVioletDialog: it returns a ShowVioletDialog_ViewBinding built
 * from the target, the finder and the source as the Unbinder.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ShowVioletDialog_ViewBinding;

public final class ShowVioletDialog_ViewBinder implements ViewBinder<ShowVioletDialog> {
  @Override
  public Unbinder bind(Finder finder, ShowVioletDialog target, Object source) {
    return new ShowVioletDialog_ViewBinding<>(target, finder, source);
  }
}
