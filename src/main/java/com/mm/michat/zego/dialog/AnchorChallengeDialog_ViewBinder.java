/*
 * Lets ButterKnife bind an AnchorChallengeDialog: bind passes target, finder and source to
 * BaseDialogFragment_ViewBinding and returns that object as the Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.BaseDialogFragment_ViewBinding;

public final class AnchorChallengeDialog_ViewBinder implements ViewBinder<AnchorChallengeDialog> {
  @Override
  public Unbinder bind(Finder finder, AnchorChallengeDialog target, Object source) {
    return new BaseDialogFragment_ViewBinding<>(target, finder, source);
  }
}
