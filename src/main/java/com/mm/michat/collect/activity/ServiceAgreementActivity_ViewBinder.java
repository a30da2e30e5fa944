/*
 * Plugs the activity into ButterKnife by returning a ServiceAgreementViewBinding built from the
 * target, finder and source when the activity is bound.
 */
package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ServiceAgreementViewBinding;

public final class ServiceAgreementActivity_ViewBinder implements ViewBinder<ServiceAgreementActivity> {
  @Override
  public Unbinder bind(Finder finder, ServiceAgreementActivity target, Object source) {
    return new ServiceAgreementViewBinding<>(target, finder, source);
  }
}
