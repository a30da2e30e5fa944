/*
 * Connects TrendDetailActivity's fourteen view fields to its layout and routes clicks on seven
 * views to target.onViewClick(View), which receives the clicked view so it can branch on it.
 * bind() first stores the fields, then looks up each click source a second time and gives it a
 * debouncing listener; the returned Unbinder nulls the fields and removes those seven listeners. A
 * second unbind() throws.
 */
package com.mm.michat.home.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsToolBarView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsIndicatorView;

/**
 * ButterKnife binder for TrendDetailActivity: finds its @BindView fields in the layout, sends the
 * clicks of its @OnClick views to onViewClick(), and clears them on unbind().
 */
public final class TrendDetailActivity_ViewBinder implements ViewBinder<TrendDetailActivity> {
    @Override
    public Unbinder bind(final Finder finder, final TrendDetailActivity target, Object source) {
        // Each lookup throws if the id is missing or holds another class, and the quoted text
        // names the field in that message.
        target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
        target.tv_follow = finder.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
        target.et_chat = finder.findRequiredViewAsType(source, R.id.et_chat, "field 'et_chat'", EditText.class);
        target.iv_more = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
        target.rb_send = finder.findRequiredViewAsType(source, R.id.rb_send, "field 'rb_send'", RoundButton.class);
        target.mEmoticonsFuncView = finder.findRequiredViewAsType(source, R.id.view_epv, "field 'mEmoticonsFuncView'", EmoticonsFuncView.class);
        target.mEmoticonsIndicatorView = finder.findRequiredViewAsType(source, R.id.view_eiv, "field 'mEmoticonsIndicatorView'", EmoticonsIndicatorView.class);
        target.mEmoticonsToolBarView = finder.findRequiredViewAsType(source, R.id.view_etv, "field 'mEmoticonsToolBarView'", QqEmoticonsToolBarView.class);
        target.ll_empty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        target.view_bottom = finder.findRequiredViewAsType(source, R.id.view_bottom, "field 'view_bottom'", View.class);
        target.rl_bottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
        target.iv_topback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'iv_topback'", ImageView.class);
        target.iv_emoticon = finder.findRequiredViewAsType(source, R.id.iv_emoticon, "field 'iv_emoticon'", ImageView.class);
        target.rl_emoticon = finder.findRequiredViewAsType(source, R.id.rl_emoticon, "field 'rl_emoticon'", RelativeLayout.class);
        // Views already stored in fields are found again by id here, and the quoted "method
        // 'onViewClick'" text names the handler if the lookup fails. Each view is kept in a final
        // local so the Unbinder can reach it later.
        final View ivTopbackView = finder.findRequiredView(source, R.id.iv_topback, "method 'onViewClick'");
        // ButterKnife's DebouncingOnClickListener ignores clicks until a re-enable it posts to the
        // main thread has run, so taps that land together reach onViewClick only once.
        ivTopbackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener calls the same method with the clicked view p0, so onViewClick
                // has to tell the seven sources apart by that view.
                target.onViewClick(p0);
            }
        });
        final View ivMoreView = finder.findRequiredView(source, R.id.iv_more, "method 'onViewClick'");
        ivMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        final View rbSendView = finder.findRequiredView(source, R.id.rb_send, "method 'onViewClick'");
        rbSendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // et_chat, an EditText, also forwards its clicks, so a tap on the input box goes through
        // onViewClick as well.
        final View etChatView = finder.findRequiredView(source, R.id.et_chat, "method 'onViewClick'");
        etChatView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // ll_root has no field: it is bound only for clicks, and its view is held solely in
        // llRootView.
        final View llRootView = finder.findRequiredView(source, R.id.ll_root, "method 'onViewClick'");
        llRootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // tv_follow is both a field and a click source, like iv_topback, iv_more, rb_send, et_chat
        // and iv_emoticon; ll_root is the only click-only view.
        final View tvFollowView = finder.findRequiredView(source, R.id.tv_follow, "method 'onViewClick'");
        tvFollowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        final View ivEmoticonView = finder.findRequiredView(source, R.id.iv_emoticon, "method 'onViewClick'");
        ivEmoticonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // target and the seven click views are captured here, so the Unbinder keeps them reachable
        // until unbind() runs.
        return new Unbinder() {
            private boolean cleared;

            @Override
            public void unbind() {
                if (cleared) throw new IllegalStateException("Bindings already cleared.");
                cleared = true;
                // Fields are nulled first, then each listener is removed, which also drops that
                // listener's reference to target.
                target.recycler_view = null;
                target.tv_follow = null;
                target.et_chat = null;
                target.iv_more = null;
                target.rb_send = null;
                target.mEmoticonsFuncView = null;
                target.mEmoticonsIndicatorView = null;
                target.mEmoticonsToolBarView = null;
                target.ll_empty = null;
                target.view_bottom = null;
                target.rl_bottom = null;
                target.iv_topback = null;
                target.iv_emoticon = null;
                target.rl_emoticon = null;
                // The seven setOnClickListener(null) calls match the seven listeners set in
                // bind(), one per click view.
                ivTopbackView.setOnClickListener(null);
                ivMoreView.setOnClickListener(null);
                rbSendView.setOnClickListener(null);
                etChatView.setOnClickListener(null);
                llRootView.setOnClickListener(null);
                tvFollowView.setOnClickListener(null);
                ivEmoticonView.setOnClickListener(null);
            }
        };
    }
}
