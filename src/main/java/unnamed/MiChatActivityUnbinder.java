/*
 * Binds the views of a MiChatActivity to its fields, wires three of them to its click handler, and
 * undoes both on unbind(). The constructor looks up each view in source through the ButterKnife
 * Finder and writes it straight into the activity. The iv_back, iv_right and tv_nickname views
 * also get a debouncing listener that forwards to onViewClicked, and they are kept here so
 * unbind() can detach those listeners. unbind() may run only once; a second call throws.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.chat.ui.emoticons.SendGiftsViewPager2;
import com.mm.michat.chat.ui.widget.MessageListView;
import com.mm.michat.chat.ui.widget.VoiceSendingView;
import com.mm.michat.collect.widget.QqEmoticonsKeyBoardShanlian;
import com.mm.michat.common.widget.marqueen.SimpleMarqueeView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

/**
 * Binds MiChatActivity's views for its _ViewBinder, sets the click listeners of the back, more and
 * nickname views, and releases them on unbind().
 */
public class MiChatActivityUnbinder implements Unbinder {
    /**
     * Activity whose fields are filled in. It is set to null by unbind(), which is how a repeat
     * call is detected.
     */
    private MiChatActivity target;

    /**
     * Kept only so unbind() can remove the listener set on it; the activity's ivBack field holds
     * the same object.
     */
    private View ivBackView;

    /**
     * Same role as ivBackView, for iv_right.
     */
    private View ivRightView;

    /**
     * Same role, for tv_nickname.
     */
    private View tvNicknameView;

    /**
     * Every lookup is required. If a view is missing from source, or is not of the named class,
     * the Finder throws with the quoted description in its message, so the layout must carry all
     * 22 IDs.
     */
    public MiChatActivityUnbinder(final MiChatActivity target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.ekBar = finder.findRequiredViewAsType(source, R.id.ek_bar, "field 'ekBar'", QqEmoticonsKeyBoardShanlian.class);
        // findRequiredView, then castView, yields both the raw view, saved for unbind(), and the
        // typed field. The description also names the method because this view gets a click
        // binding.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The listener captures the final constructor parameter, not the field. Clearing
        // this.target in unbind() does not stop it, which is why unbind() detaches it explicitly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivError = finder.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
        view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivRitht = finder.findRequiredViewAsType(source, R.id.iv_ritht, "field 'ivRitht'", ImageView.class);
        target.llHintcontent = finder.findRequiredViewAsType(source, R.id.ll_hintcontent, "field 'llHintcontent'", RelativeLayout.class);
        target.llWarncontent = finder.findRequiredViewAsType(source, R.id.ll_warncontent, "field 'llWarncontent'", RelativeLayout.class);
        target.ll_feel = finder.findRequiredViewAsType(source, R.id.ll_feel, "field 'll_feel'", LinearLayout.class);
        target.ll_forcecontent = finder.findRequiredViewAsType(source, R.id.ll_forcecontent, "field 'll_forcecontent'", RelativeLayout.class);
        target.ll_loading_more = finder.findRequiredViewAsType(source, R.id.ll_loading_more, "field 'll_loading_more'", LinearLayout.class);
        target.msg_listview = finder.findRequiredViewAsType(source, R.id.msg_listview, "field 'msg_listview'", MessageListView.class);
        target.rlLoginfail = finder.findRequiredViewAsType(source, R.id.rl_loginfail, "field 'rlLoginfail'", RelativeLayout.class);
        target.rl_bulletchat = finder.findRequiredViewAsType(source, R.id.rl_bulletchat, "field 'rl_bulletchat'", RelativeLayout.class);
        target.rltitlebar = finder.findRequiredViewAsType(source, R.id.titlebar, "field 'rltitlebar'", RelativeLayout.class);
        target.sendGiftView = finder.findRequiredViewAsType(source, R.id.sendGiftView, "field 'sendGiftView'", SendGiftsViewPager2.class);
        target.tvLoginfail = finder.findRequiredViewAsType(source, R.id.tv_loginfail, "field 'tvLoginfail'", TextView.class);
        view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'onViewClicked'");
        target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        tvNicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvWarntext is bound from ID mqv_warntext and typed as SimpleMarqueeView, not TextView.
        // The class given here must match the real view or construction throws.
        target.tvWarntext = finder.findRequiredViewAsType(source, R.id.mqv_warntext, "field 'tvWarntext'", SimpleMarqueeView.class);
        target.tv_feel = finder.findRequiredViewAsType(source, R.id.tv_feel, "field 'tv_feel'", TextView.class);
        target.tv_follow = finder.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
        target.tv_hint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
        target.voiceSendingView = finder.findRequiredViewAsType(source, R.id.voiceSendingView, "field 'voiceSendingView'", VoiceSendingView.class);
    }

    @Override
    public void unbind() {
        // target is null only after an earlier unbind(). This turns a second call into an
        // IllegalStateException instead of a NullPointerException on target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Drops all 22 references the constructor wrote into the activity, in the same order.
        target.ekBar = null;
        target.ivBack = null;
        target.ivError = null;
        target.ivRight = null;
        target.ivRitht = null;
        target.llHintcontent = null;
        target.llWarncontent = null;
        target.ll_feel = null;
        target.ll_forcecontent = null;
        target.ll_loading_more = null;
        target.msg_listview = null;
        target.rlLoginfail = null;
        target.rl_bulletchat = null;
        target.rltitlebar = null;
        target.sendGiftView = null;
        target.tvLoginfail = null;
        target.tvNickname = null;
        target.tvWarntext = null;
        target.tv_feel = null;
        target.tv_follow = null;
        target.tv_hint = null;
        target.voiceSendingView = null;
        // Each saved view's listener is removed before its reference is dropped. Otherwise the
        // view would keep calling onViewClicked on the captured activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        tvNicknameView.setOnClickListener(null);
        tvNicknameView = null;
        // Cleared last, so the guard above trips only on a call after a completed unbind().
        target = null;
    }
}
