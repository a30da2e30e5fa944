/*
 * Binds 68 views of a MyselfUserInfoforXianqinActivity subclass to its fields, routes clicks on 11
 * views to the activity's single onViewClicked handler, and reverses both in unbind(). The
 * constructor looks up each view in source through the Finder. Nine click views are also stored on
 * the activity, while iv_close and rl_move are bound for clicks only. Every click view is saved in
 * a field here as well, because unbind() needs it to remove the listener. The constructor runs
 * first, then unbind() at most once; a second unbind() throws.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.activity.MyselfUserInfoforXianqinActivity;
import com.mm.michat.collect.widget.musicmove.SLoadingIndicatorView;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.ui.widget.CustomViewPager;
import com.mm.michat.home.ui.widget.ObservableScrollView;

/**
 * Binds MyselfUserInfoforXianqinActivity's views for its _ViewBinder, sets the click listeners of
 * 11 views, and releases them on unbind().
 */
public class MyselfUserInfoforXianqinActivityBinder<T extends MyselfUserInfoforXianqinActivity> implements Unbinder {
    /**
     * The bound activity, null once unbind() has run. The guard in unbind() reads it to detect a
     * repeat call.
     */
    protected T target;

    /**
     * Click view for ll_to_perfect_data, kept so unbind() can detach its listener.
     */
    private View llToPerfectDataView;

    /**
     * Same use, for ll_call.
     */
    private View llCallView;

    /**
     * Same use, for ll_msg.
     */
    private View llMsgView;

    /**
     * Same use, for rb_attention. It is stored as View because only setOnClickListener is called
     * on it here.
     */
    private View rbAttentionView;

    /**
     * Same use, for ll_live.
     */
    private View llLiveView;

    /**
     * Same use, for iv_back.
     */
    private View ivBackView;

    /**
     * Same use, for ll_single.
     */
    private View llSingleView;

    /**
     * Same use, for ll_voice_sign.
     */
    private View llVoiceSignView;

    /**
     * Same use, for ll_to_record.
     */
    private View llToRecordView;

    /**
     * iv_close has no activity field, so this is the binding's only reference to it.
     */
    private View ivCloseView;

    /**
     * Same as ivCloseView, for rl_move.
     */
    private View rlMoveView;

    /**
     * All lookups are required. A view missing from source, or not of the named class, makes the
     * Finder throw with the quoted description in its message, so the layout must carry all 68
     * field IDs plus iv_close and rl_move.
     */
    public MyselfUserInfoforXianqinActivityBinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // viewPager and magicIndicator use custom classes. The class argument must be the view's
        // own class or a superclass of it for the cast to pass.
        target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
        target.magicIndicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        // For a view with a click binding, the code first finds the raw View and then casts it for
        // the field. The raw reference is the one saved here and given the listener.
        view = finder.findRequiredView(source, R.id.ll_to_perfect_data, "field 'll_to_perfect_data' and method 'onViewClicked'");
        target.ll_to_perfect_data = finder.castView(view, R.id.ll_to_perfect_data, "field 'll_to_perfect_data'", LinearLayout.class);
        llToPerfectDataView = view;
        // The debouncing listener filters rapid repeat clicks, then hands the clicked View to
        // onViewClicked. The one handler therefore receives whichever of the 11 views fired.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Uses the final constructor parameter, so the listener keeps the activity
                // reachable until unbind() removes it from the view.
                target.onViewClicked(p0);
            }
        });
        target.ll_real_name = finder.findRequiredViewAsType(source, R.id.ll_real_name, "field 'll_real_name'", LinearLayout.class);
        target.lineAddNavigationFixation = finder.findRequiredViewAsType(source, R.id.line_add_navigation_fixation, "field 'lineAddNavigationFixation'", LinearLayout.class);
        target.lineAddNavigationSuspension = finder.findRequiredViewAsType(source, R.id.line_add_navigation_suspension, "field 'lineAddNavigationSuspension'", LinearLayout.class);
        target.ll_bottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.tv_call_right = finder.findRequiredViewAsType(source, R.id.tv_call_right, "field 'tv_call_right'", TextView.class);
        target.music_move_bottom = finder.findRequiredViewAsType(source, R.id.music_move_bottom, "field 'music_move_bottom'", SLoadingIndicatorView.class);
        // ll_call follows the same pattern. llCallVog just below is a separate view with no
        // listener.
        view = finder.findRequiredView(source, R.id.ll_call, "field 'llCall' and method 'onViewClicked'");
        target.llCall = finder.castView(view, R.id.ll_call, "field 'llCall'", LinearLayout.class);
        llCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llCallVog = finder.findRequiredViewAsType(source, R.id.ll_call_vog, "field 'llCallVog'", LinearLayout.class);
        view = finder.findRequiredView(source, R.id.ll_msg, "field 'llMsg' and method 'onViewClicked'");
        target.llMsg = finder.castView(view, R.id.ll_msg, "field 'llMsg'", LinearLayout.class);
        llMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_hello = finder.findRequiredViewAsType(source, R.id.ll_hello, "field 'll_hello'", LinearLayout.class);
        target.llMark = finder.findRequiredViewAsType(source, R.id.ll_mark, "field 'llMark'", LinearLayout.class);
        target.iv_left = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
        // iv_right is bound as a plain ImageView field with no click binding, unlike iv_back
        // further down.
        target.iv_right = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
        target.tv_hello = finder.findRequiredViewAsType(source, R.id.tv_hello, "field 'tv_hello'", TextView.class);
        target.tv_single = finder.findRequiredViewAsType(source, R.id.tv_single, "field 'tv_single'", TextView.class);
        target.tv_call_tips = finder.findRequiredViewAsType(source, R.id.tv_call_tips, "field 'tv_call_tips'", TextView.class);
        target.rl_verifyhead_img = finder.findRequiredViewAsType(source, R.id.rl_verifyhead_img, "field 'rl_verifyhead_img'", RelativeLayout.class);
        target.iv_verifyhead_img = finder.findRequiredViewAsType(source, R.id.iv_verifyhead_img, "field 'iv_verifyhead_img'", ImageView.class);
        target.rlHead = finder.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
        // rb_attention is cast to RoundButton for the field, while the listener goes on the same
        // object through the raw View reference.
        view = finder.findRequiredView(source, R.id.rb_attention, "field 'rb_attention' and method 'onViewClicked'");
        target.rb_attention = finder.castView(view, R.id.rb_attention, "field 'rb_attention'", RoundButton.class);
        rbAttentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rb_examine = finder.findRequiredViewAsType(source, R.id.rb_examine, "field 'rb_examine'", RoundButton.class);
        view = finder.findRequiredView(source, R.id.ll_live, "field 'llLive' and method 'onViewClicked'");
        target.llLive = finder.castView(view, R.id.ll_live, "field 'llLive'", LinearLayout.class);
        llLiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLiveName = finder.findRequiredViewAsType(source, R.id.tv_live_name, "field 'tvLiveName'", TextView.class);
        target.ll_header = finder.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
        target.headbanner = finder.findRequiredViewAsType(source, R.id.headbanner, "field 'headbanner'", MZBannerView.class);
        target.iv_empty = finder.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
        target.ll_anchor_type = finder.findRequiredViewAsType(source, R.id.ll_anchor_type, "field 'll_anchor_type'", LinearLayout.class);
        target.myScrollview = finder.findRequiredViewAsType(source, R.id.myScrollview, "field 'myScrollview'", ObservableScrollView.class);
        target.ll_title = finder.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
        target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // iv_back gets both a field and a listener. ivMore next to it is bound without one.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        // tvNickname comes from ID tvnickname, and llMatchmaker and tv_matchmaker below come from
        // ll_match and tv_match. Field names and IDs differ, so renaming one side does not rename
        // the other.
        target.tvNickname = finder.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvNickname'", TextView.class);
        target.rbMan = finder.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RoundButton.class);
        target.rbLady = finder.findRequiredViewAsType(source, R.id.rb_lady, "field 'rbLady'", RoundButton.class);
        target.llAnchor = finder.findRequiredViewAsType(source, R.id.ll_anchor, "field 'llAnchor'", LinearLayout.class);
        target.tvAnchor = finder.findRequiredViewAsType(source, R.id.tv_anchor, "field 'tvAnchor'", TextView.class);
        target.llMatchmaker = finder.findRequiredViewAsType(source, R.id.ll_match, "field 'llMatchmaker'", LinearLayout.class);
        target.tv_matchmaker = finder.findRequiredViewAsType(source, R.id.tv_match, "field 'tv_matchmaker'", TextView.class);
        target.ll_ladyverify = finder.findRequiredViewAsType(source, R.id.ll_ladyverify, "field 'll_ladyverify'", LinearLayout.class);
        target.llUserparams = finder.findRequiredViewAsType(source, R.id.ll_userparams, "field 'llUserparams'", LinearLayout.class);
        target.llLadyParams = finder.findRequiredViewAsType(source, R.id.ll_lady_params, "field 'llLadyParams'", LinearLayout.class);
        target.llManParams = finder.findRequiredViewAsType(source, R.id.ll_man_params, "field 'llManParams'", LinearLayout.class);
        view = finder.findRequiredView(source, R.id.ll_single, "field 'll_single' and method 'onViewClicked'");
        target.ll_single = finder.castView(view, R.id.ll_single, "field 'll_single'", LinearLayout.class);
        llSingleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three carmen images and the level views that follow are field-only bindings; their
        // clicks are not routed here.
        target.ivGoldcarmen = finder.findRequiredViewAsType(source, R.id.iv_goldcarmen, "field 'ivGoldcarmen'", ImageView.class);
        target.ivPurplecarmen = finder.findRequiredViewAsType(source, R.id.iv_purplecarmen, "field 'ivPurplecarmen'", ImageView.class);
        target.ivRedcarmen = finder.findRequiredViewAsType(source, R.id.iv_redcarmen, "field 'ivRedcarmen'", ImageView.class);
        target.llLevelBg = finder.findRequiredViewAsType(source, R.id.ll_level_bg, "field 'llLevelBg'", LinearLayout.class);
        target.ll_feel = finder.findRequiredViewAsType(source, R.id.ll_feel, "field 'll_feel'", LinearLayout.class);
        target.tv_feel = finder.findRequiredViewAsType(source, R.id.tv_feel, "field 'tv_feel'", TextView.class);
        target.tv_level = finder.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
        // ll_voice_sign and then ll_to_record each get their own listener instance, although both
        // call the same method.
        view = finder.findRequiredView(source, R.id.ll_voice_sign, "field 'llVoiceSign' and method 'onViewClicked'");
        target.llVoiceSign = finder.castView(view, R.id.ll_voice_sign, "field 'llVoiceSign'", LinearLayout.class);
        llVoiceSignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_to_record, "field 'll_to_record' and method 'onViewClicked'");
        target.ll_to_record = finder.castView(view, R.id.ll_to_record, "field 'll_to_record'", LinearLayout.class);
        llToRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The lady and man rows bind a TextView and its RelativeLayout container as separate
        // fields, five pairs in all, none with a listener.
        target.tvLadyassess = finder.findRequiredViewAsType(source, R.id.tv_ladyassess, "field 'tvLadyassess'", TextView.class);
        target.rlLadyassess = finder.findRequiredViewAsType(source, R.id.rl_ladyassess, "field 'rlLadyassess'", RelativeLayout.class);
        target.tvLadycharm = finder.findRequiredViewAsType(source, R.id.tv_ladycharm, "field 'tvLadycharm'", TextView.class);
        target.rlLadycharm = finder.findRequiredViewAsType(source, R.id.rl_ladycharm, "field 'rlLadycharm'", RelativeLayout.class);
        target.tvLadyresponseRate = finder.findRequiredViewAsType(source, R.id.tv_ladyresponseRate, "field 'tvLadyresponseRate'", TextView.class);
        target.rlLadyresponseRate = finder.findRequiredViewAsType(source, R.id.rl_ladyresponseRate, "field 'rlLadyresponseRate'", RelativeLayout.class);
        target.tvMancharm = finder.findRequiredViewAsType(source, R.id.tv_mancharm, "field 'tvMancharm'", TextView.class);
        target.rlMancharm = finder.findRequiredViewAsType(source, R.id.rl_mancharm, "field 'rlMancharm'", RelativeLayout.class);
        target.tvManplute = finder.findRequiredViewAsType(source, R.id.tv_manplute, "field 'tvManplute'", TextView.class);
        target.rlManplute = finder.findRequiredViewAsType(source, R.id.rl_manplute, "field 'rlManplute'", RelativeLayout.class);
        target.iv_status = finder.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
        target.tv_voice_distance = finder.findRequiredViewAsType(source, R.id.tv_voice_distance, "field 'tv_voice_distance'", TextView.class);
        // iv_close is looked up for its click only, so the description names just the method and
        // no castView step follows.
        view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rl_move follows the same click-only path as iv_close.
        view = finder.findRequiredView(source, R.id.rl_move, "method 'onViewClicked'");
        rlMoveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Local copy read once; the field itself is cleared at the end.
        T target = this.target;
        // A null target means a previous unbind() already ran. Failing here keeps a second call
        // from writing into a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears the 68 activity fields in the order the constructor set them, so the activity no
        // longer holds the views through them.
        target.viewPager = null;
        target.magicIndicator = null;
        target.ll_to_perfect_data = null;
        target.ll_real_name = null;
        target.lineAddNavigationFixation = null;
        target.lineAddNavigationSuspension = null;
        target.ll_bottom = null;
        target.tv_call_right = null;
        target.music_move_bottom = null;
        target.llCall = null;
        target.llCallVog = null;
        target.llMsg = null;
        target.ll_hello = null;
        target.llMark = null;
        target.iv_left = null;
        target.iv_right = null;
        target.tv_hello = null;
        target.tv_single = null;
        target.tv_call_tips = null;
        target.rl_verifyhead_img = null;
        target.iv_verifyhead_img = null;
        target.rlHead = null;
        target.rb_attention = null;
        target.rb_examine = null;
        target.llLive = null;
        target.tvLiveName = null;
        target.ll_header = null;
        target.headbanner = null;
        target.iv_empty = null;
        target.ll_anchor_type = null;
        target.myScrollview = null;
        target.ll_title = null;
        target.tvName = null;
        target.ivBack = null;
        target.ivMore = null;
        target.tvNickname = null;
        target.rbMan = null;
        target.rbLady = null;
        target.llAnchor = null;
        target.tvAnchor = null;
        target.llMatchmaker = null;
        target.tv_matchmaker = null;
        target.ll_ladyverify = null;
        target.llUserparams = null;
        target.llLadyParams = null;
        target.llManParams = null;
        target.ll_single = null;
        target.ivGoldcarmen = null;
        target.ivPurplecarmen = null;
        target.ivRedcarmen = null;
        target.llLevelBg = null;
        target.ll_feel = null;
        target.tv_feel = null;
        target.tv_level = null;
        target.llVoiceSign = null;
        target.ll_to_record = null;
        target.tvLadyassess = null;
        target.rlLadyassess = null;
        target.tvLadycharm = null;
        target.rlLadycharm = null;
        target.tvLadyresponseRate = null;
        target.rlLadyresponseRate = null;
        target.tvMancharm = null;
        target.rlMancharm = null;
        target.tvManplute = null;
        target.rlManplute = null;
        target.iv_status = null;
        target.tv_voice_distance = null;

        // Each of the 11 listeners captured the activity, so each is removed before the saved view
        // reference is dropped.
        llToPerfectDataView.setOnClickListener(null);
        llToPerfectDataView = null;
        llCallView.setOnClickListener(null);
        llCallView = null;
        llMsgView.setOnClickListener(null);
        llMsgView = null;
        rbAttentionView.setOnClickListener(null);
        rbAttentionView = null;
        llLiveView.setOnClickListener(null);
        llLiveView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llSingleView.setOnClickListener(null);
        llSingleView = null;
        llVoiceSignView.setOnClickListener(null);
        llVoiceSignView = null;
        llToRecordView.setOnClickListener(null);
        llToRecordView = null;
        // iv_close and rl_move are reachable only through these saved fields, so this is the one
        // place their listeners are released.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        rlMoveView.setOnClickListener(null);
        rlMoveView = null;

        // Cleared last, so the guard above trips only on a call after a full unbind().
        this.target = null;
    }
}
