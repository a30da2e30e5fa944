/*
 * Butter Knife view binder for the tag cell holder in ScreenDialog; it returns the generated
 * binding as the Unbinder, although the holder also looks up its own views.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mm.michat.collect.dialog.ScreenDialog$MarkListViewHolder_ViewBinding;

public final class ScreenDialog$MarkListViewHolder_ViewBinder implements ViewBinder<ScreenDialog.MarkListViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ScreenDialog.MarkListViewHolder target,
      Object source) {
    return new ScreenDialog$MarkListViewHolder_ViewBinding<>(target, finder, source);
  }
}
