/*
 * Looks up each view field listed here by id in the given source, checks its class and stores it
 * on the target. The returned Unbinder sets the same fields back to null in the same order.
 * Binding must run once the layout exists in source, because every lookup here is required, and
 * the target must not use these fields after unbind(). The fields cover the profile-completeness
 * counters and progress bar, the head photo group, a row and value view for each profile and wish
 * item, two label flow layouts and the audio signature views.
 */
package com.mm.michat.personal.ui.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mm.michat.R;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.zego.widgets.HorizontalProgressBarWithNumber;
import com.zhy.view.flowlayout.FlowLayout;

/**
 * ButterKnife binder for SetUserInfoActivity4: finds its @BindView fields in the layout, and
 * clears them on unbind().
 */
public final class SetUserInfoActivity4_ViewBinder implements ViewBinder<SetUserInfoActivity4> {
    /**
     * source is whatever the Finder searches in, such as the activity or a root view. Lookups run
     * top to bottom, so if a view is missing or has the wrong class the call throws at that line,
     * and the fields assigned before it stay set.
     */
    @Override
    public Unbinder bind(final Finder finder, final SetUserInfoActivity4 target, Object source) {
        // The three count texts come first. Description strings such as field 'tvBaseinfocount'
        // only feed ButterKnife's error message, which names the field that failed to bind.
        target.tvBaseinfocount = finder.findRequiredViewAsType(source, R.id.tv_baseinfocount, "field 'tvBaseinfocount'", TextView.class);
        target.tvSelfinfocount = finder.findRequiredViewAsType(source, R.id.tv_selfinfocount, "field 'tvSelfinfocount'", TextView.class);
        target.tvOtherinfocount = finder.findRequiredViewAsType(source, R.id.tv_otherinfocount, "field 'tvOtherinfocount'", TextView.class);
        // The scroll container is typed as ObservableScrollView, so the view with id obscontent
        // must be that class or a subclass.
        target.obsContent = finder.findRequiredViewAsType(source, R.id.obscontent, "field 'obsContent'", ObservableScrollView.class);
        // From here most items come as a RelativeLayout row followed by a TextView holding its
        // value, for example layout_nickname with stv_nickname. The stv_ ids are bound as plain
        // TextView.
        target.layoutNickname = finder.findRequiredViewAsType(source, R.id.layout_nickname, "field 'layoutNickname'", RelativeLayout.class);
        target.stvNickname = finder.findRequiredViewAsType(source, R.id.stv_nickname, "field 'stvNickname'", TextView.class);
        target.layoutArea = finder.findRequiredViewAsType(source, R.id.layout_area, "field 'layoutArea'", RelativeLayout.class);
        target.stvArea = finder.findRequiredViewAsType(source, R.id.stv_area, "field 'stvArea'", TextView.class);
        // Unlike its neighbours, layoutLabel is not followed by a value text. stv_label is bound
        // further down, after the two FlowLayouts.
        target.layoutLabel = finder.findRequiredViewAsType(source, R.id.layout_label, "field 'layoutLabel'", RelativeLayout.class);
        target.layoutHeight = finder.findRequiredViewAsType(source, R.id.layout_height, "field 'layoutHeight'", RelativeLayout.class);
        target.stvHeight = finder.findRequiredViewAsType(source, R.id.stv_height, "field 'stvHeight'", TextView.class);
        target.layoutMemotext = finder.findRequiredViewAsType(source, R.id.layout_memotext, "field 'layoutMemotext'", RelativeLayout.class);
        target.layoutLikelabel = finder.findRequiredViewAsType(source, R.id.layout_likelabel, "field 'layoutLikelabel'", RelativeLayout.class);
        // Both label containers are FlowLayout from com.zhy.view.flowlayout, so the layout must
        // declare that library class or a subclass.
        target.selectLabel = finder.findRequiredViewAsType(source, R.id.selectlabel, "field 'selectLabel'", FlowLayout.class);
        target.selectLikelabel = finder.findRequiredViewAsType(source, R.id.selectlikelabel, "field 'selectLikelabel'", FlowLayout.class);
        target.stv_label = finder.findRequiredViewAsType(source, R.id.stv_label, "field 'stv_label'", TextView.class);
        target.layoutBirthday = finder.findRequiredViewAsType(source, R.id.layout_birthday, "field 'layoutBirthday'", RelativeLayout.class);
        target.stvBirthday = finder.findRequiredViewAsType(source, R.id.stv_birthday, "field 'stvBirthday'", TextView.class);
        target.layoutWork = finder.findRequiredViewAsType(source, R.id.layout_work, "field 'layoutWork'", RelativeLayout.class);
        target.stvWork = finder.findRequiredViewAsType(source, R.id.stv_work, "field 'stvWork'", TextView.class);
        target.layoutEmotion = finder.findRequiredViewAsType(source, R.id.layout_emotion, "field 'layoutEmotion'", RelativeLayout.class);
        // tvEmotion uses the tv_ prefix even though it sits among the stv_ value texts; its id
        // must still resolve to a TextView.
        target.tvEmotion = finder.findRequiredViewAsType(source, R.id.tv_emotion, "field 'tvEmotion'", TextView.class);
        target.stvMemotext = finder.findRequiredViewAsType(source, R.id.stv_memotext, "field 'stvMemotext'", TextView.class);
        target.tvLikelabelhint = finder.findRequiredViewAsType(source, R.id.tv_likelabelhint, "field 'tvLikelabelhint'", TextView.class);
        // Head photo group: ivHeadpho must be this project's RoundImageView and rbChangeheadpho
        // the framework RoundButton. A plain ImageView or Button in the layout fails the type
        // check.
        target.ivHeadpho = finder.findRequiredViewAsType(source, R.id.iv_headpho, "field 'ivHeadpho'", RoundImageView.class);
        target.rbChangeheadpho = finder.findRequiredViewAsType(source, R.id.rb_changeheadpho, "field 'rbChangeheadpho'", RoundButton.class);
        target.rl_checking_head = finder.findRequiredViewAsType(source, R.id.rl_checking_head, "field 'rl_checking_head'", RelativeLayout.class);
        target.iv_empty_head = finder.findRequiredViewAsType(source, R.id.iv_empty_head, "field 'iv_empty_head'", ImageView.class);
        target.rl_head = finder.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
        // progressNumber must be HorizontalProgressBarWithNumber from the zego widgets package;
        // tv_data_percent next to it is a plain TextView.
        target.progressNumber = finder.findRequiredViewAsType(source, R.id.progressNumber, "field 'progressNumber'", HorizontalProgressBarWithNumber.class);
        target.tv_data_percent = finder.findRequiredViewAsType(source, R.id.tv_data_percent, "field 'tv_data_percent'", TextView.class);
        // These three containers are bound as LinearLayout, unlike the RelativeLayout rows around
        // them, so changing their tag in the layout breaks the cast.
        target.layoutMemoSound = finder.findRequiredViewAsType(source, R.id.layout_memosound, "field 'layoutMemoSound'", LinearLayout.class);
        target.layoutSelflabel = finder.findRequiredViewAsType(source, R.id.layout_selflabel, "field 'layoutSelflabel'", LinearLayout.class);
        target.layoutSelflikeable = finder.findRequiredViewAsType(source, R.id.layout_selflikeable, "field 'layoutSelflikeable'", LinearLayout.class);
        // Own-profile rows use snake_case fields: study, home, monthly income, room and car, each
        // row followed by its value text.
        target.layout_study = finder.findRequiredViewAsType(source, R.id.layout_study, "field 'layout_study'", RelativeLayout.class);
        target.stv_study = finder.findRequiredViewAsType(source, R.id.stv_study, "field 'stv_study'", TextView.class);
        target.layout_home = finder.findRequiredViewAsType(source, R.id.layout_home, "field 'layout_home'", RelativeLayout.class);
        target.stv_home = finder.findRequiredViewAsType(source, R.id.stv_home, "field 'stv_home'", TextView.class);
        target.layout_monthly_income = finder.findRequiredViewAsType(source, R.id.layout_monthly_income, "field 'layout_monthly_income'", RelativeLayout.class);
        target.stv_monthly_income = finder.findRequiredViewAsType(source, R.id.stv_monthly_income, "field 'stv_monthly_income'", TextView.class);
        target.layout_room = finder.findRequiredViewAsType(source, R.id.layout_room, "field 'layout_room'", RelativeLayout.class);
        target.stv_room = finder.findRequiredViewAsType(source, R.id.stv_room, "field 'stv_room'", TextView.class);
        target.layout_car = finder.findRequiredViewAsType(source, R.id.layout_car, "field 'layout_car'", RelativeLayout.class);
        target.stv_car = finder.findRequiredViewAsType(source, R.id.stv_car, "field 'stv_car'", TextView.class);
        // The wish rows repeat the same pairing with a _wish suffix in both ids and fields: area,
        // age, height, study, monthly income, car and room.
        target.layout_area_wish = finder.findRequiredViewAsType(source, R.id.layout_area_wish, "field 'layout_area_wish'", RelativeLayout.class);
        target.stv_area_wish = finder.findRequiredViewAsType(source, R.id.stv_area_wish, "field 'stv_area_wish'", TextView.class);
        target.layout_age_wish = finder.findRequiredViewAsType(source, R.id.layout_age_wish, "field 'layout_age_wish'", RelativeLayout.class);
        target.stv_age_wish = finder.findRequiredViewAsType(source, R.id.stv_age_wish, "field 'stv_age_wish'", TextView.class);
        target.layout_height_wish = finder.findRequiredViewAsType(source, R.id.layout_height_wish, "field 'layout_height_wish'", RelativeLayout.class);
        target.stv_height_wish = finder.findRequiredViewAsType(source, R.id.stv_height_wish, "field 'stv_height_wish'", TextView.class);
        target.layout_study_wish = finder.findRequiredViewAsType(source, R.id.layout_study_wish, "field 'layout_study_wish'", RelativeLayout.class);
        target.stv_study_wish = finder.findRequiredViewAsType(source, R.id.stv_study_wish, "field 'stv_study_wish'", TextView.class);
        target.layout_monthly_income_wish = finder.findRequiredViewAsType(source, R.id.layout_monthly_income_wish, "field 'layout_monthly_income_wish'", RelativeLayout.class);
        target.stv_monthly_income_wish = finder.findRequiredViewAsType(source, R.id.stv_monthly_income_wish, "field 'stv_monthly_income_wish'", TextView.class);
        target.layout_car_wish = finder.findRequiredViewAsType(source, R.id.layout_car_wish, "field 'layout_car_wish'", RelativeLayout.class);
        target.stv_car_wish = finder.findRequiredViewAsType(source, R.id.stv_car_wish, "field 'stv_car_wish'", TextView.class);
        target.layout_room_wish = finder.findRequiredViewAsType(source, R.id.layout_room_wish, "field 'layout_room_wish'", RelativeLayout.class);
        target.stv_room_wish = finder.findRequiredViewAsType(source, R.id.stv_room_wish, "field 'stv_room_wish'", TextView.class);
        // Marry time follows the same row-and-value pattern, without the suffix.
        target.layout_marry_time = finder.findRequiredViewAsType(source, R.id.layout_marry_time, "field 'layout_marry_time'", RelativeLayout.class);
        target.stv_marry_time = finder.findRequiredViewAsType(source, R.id.stv_marry_time, "field 'stv_marry_time'", TextView.class);
        // Audio signature views: ll_no_audio is a LinearLayout, iv_audio_state an ImageView,
        // tv_has_audio a TextView, and fl_audio, bound last, a FrameLayout.
        target.ll_no_audio = finder.findRequiredViewAsType(source, R.id.ll_no_audio, "field 'll_no_audio'", LinearLayout.class);
        target.iv_audio_state = finder.findRequiredViewAsType(source, R.id.iv_audio_state, "field 'iv_audio_state'", ImageView.class);
        target.tv_has_audio = finder.findRequiredViewAsType(source, R.id.tv_has_audio, "field 'tv_has_audio'", TextView.class);
        target.fl_audio = finder.findRequiredViewAsType(source, R.id.fl_audio, "field 'fl_audio'", FrameLayout.class);
        // The Unbinder reaches the final target through the closure and drops each view reference,
        // so the target no longer points at these views. It keeps no state of its own, so a second
        // unbind() just writes null again. Afterwards every one of these fields reads as null on
        // the target.
        return new Unbinder() {
            @Override
            public void unbind() {
                // Clearing follows the binding order above. A field added to bind() belongs here
                // too, so that it is released with the rest.
                target.tvBaseinfocount = null;
                target.tvSelfinfocount = null;
                target.tvOtherinfocount = null;
                target.obsContent = null;
                target.layoutNickname = null;
                target.stvNickname = null;
                target.layoutArea = null;
                target.stvArea = null;
                target.layoutLabel = null;
                target.layoutHeight = null;
                target.stvHeight = null;
                target.layoutMemotext = null;
                target.layoutLikelabel = null;
                target.selectLabel = null;
                target.selectLikelabel = null;
                target.stv_label = null;
                target.layoutBirthday = null;
                target.stvBirthday = null;
                target.layoutWork = null;
                target.stvWork = null;
                target.layoutEmotion = null;
                target.tvEmotion = null;
                target.stvMemotext = null;
                target.tvLikelabelhint = null;
                // Only the field references are dropped; nothing here resets images, text or
                // listeners on the views themselves.
                target.ivHeadpho = null;
                target.rbChangeheadpho = null;
                target.rl_checking_head = null;
                target.iv_empty_head = null;
                target.rl_head = null;
                target.progressNumber = null;
                target.tv_data_percent = null;
                target.layoutMemoSound = null;
                target.layoutSelflabel = null;
                target.layoutSelflikeable = null;
                target.layout_study = null;
                target.stv_study = null;
                target.layout_home = null;
                target.stv_home = null;
                target.layout_monthly_income = null;
                target.stv_monthly_income = null;
                target.layout_room = null;
                target.stv_room = null;
                target.layout_car = null;
                target.stv_car = null;
                // The wish row fields are cleared in the same order they were bound.
                target.layout_area_wish = null;
                target.stv_area_wish = null;
                target.layout_age_wish = null;
                target.stv_age_wish = null;
                target.layout_height_wish = null;
                target.stv_height_wish = null;
                target.layout_study_wish = null;
                target.stv_study_wish = null;
                target.layout_monthly_income_wish = null;
                target.stv_monthly_income_wish = null;
                target.layout_car_wish = null;
                target.stv_car_wish = null;
                target.layout_room_wish = null;
                target.stv_room_wish = null;
                target.layout_marry_time = null;
                target.stv_marry_time = null;
                target.ll_no_audio = null;
                target.iv_audio_state = null;
                target.tv_has_audio = null;
                // fl_audio is the last field both bound and cleared, so the two lists end at the
                // same place.
                target.fl_audio = null;
            }
        };
    }
}
