/*
 * Supplies the ButterKnife binder for FeedbackActivity by passing the target, finder and source to
 * a new FeedbackActivityUnbinder, which it returns.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FeedbackActivityUnbinder;

public final class FeedbackActivity_ViewBinder implements ViewBinder<FeedbackActivity> {
    @Override
    public Unbinder bind(final Finder finder, final FeedbackActivity target, Object source) {
        return new FeedbackActivityUnbinder<>(target, finder, source);
    }
}
