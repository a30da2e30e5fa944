/*
 * Butter Knife binder that binds a TalkFriendFragment by returning a new
 * TalkFriendFragment_ViewBinding made from the target, finder and source.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TalkFriendFragment_ViewBinding;

public final class TalkFriendFragment_ViewBinder implements ViewBinder<TalkFriendFragment> {
    @Override
    public Unbinder bind(Finder finder, TalkFriendFragment target, Object source) {
        return new TalkFriendFragment_ViewBinding<>(target, finder, source);
    }
}
