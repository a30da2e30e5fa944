/*
 * Supplies the ButterKnife binder for CountryCodeActivity by passing the target, finder and source
 * to a new CountryCodeActivityUnbinder, which it returns.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.CountryCodeActivityUnbinder;

public final class CountryCodeActivity_ViewBinder implements ViewBinder<CountryCodeActivity> {
    @Override
    public Unbinder bind(final Finder finder, final CountryCodeActivity target, Object source) {
        return new CountryCodeActivityUnbinder<>(target, finder, source);
    }
}
