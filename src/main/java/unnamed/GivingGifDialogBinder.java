/*
 * Binds views looked up by resource id through the Finder to fields of the target dialog. It also
 * routes clicks from four of those views to target.onViewClick. unbind reverses this: it nulls the
 * fields, detaches the four listeners and clears target, so a second call throws.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.GivingGifDialog;

public class GivingGifDialogBinder<T extends GivingGifDialog> implements Unbinder {
  /**
   * This field is non-null from construction until the first unbind, which uses it to detect a
   * repeated call.
   */
  public T target;

  /**
   * Each view with a click listener is kept in its own field so unbind can detach the listener
   * after the target fields are nulled.
   */
  private View viewBtnGiftSend;

  private View viewLlCharge;

  private View viewLlChargeTotal;

  private View viewLlChooseCount;

  public GivingGifDialogBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent or the view is another type. The description
    // string names the field in that error.
    target.tv_money = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    // findRequiredView followed by castView lets the same View both fill the target field and be
    // kept for its listener.
    view = finder.findRequiredView(source, R.id.btn_gift_send, "field 'btn_gift_send' and method 'onViewClick'");
    target.btn_gift_send = finder.castView(view, R.id.btn_gift_send, "field 'btn_gift_send'", RoundButton.class);
    viewBtnGiftSend = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so rapid taps
    // reach onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    view = finder.findRequiredView(source, R.id.ll_charge, "field 'll_charge' and method 'onViewClick'");
    target.ll_charge = finder.castView(view, R.id.ll_charge, "field 'll_charge'", LinearLayout.class);
    viewLlCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_charge_total, "field 'll_charge_total' and method 'onViewClick'");
    target.ll_charge_total = finder.castView(view, R.id.ll_charge_total, "field 'll_charge_total'", RelativeLayout.class);
    viewLlChargeTotal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.layout_view_gift_longpress = finder.findRequiredViewAsType(source, R.id.layout_view_gift_longpress, "field 'layout_view_gift_longpress'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.ll_choose_count, "field 'll_choose_count' and method 'onViewClick'");
    target.ll_choose_count = finder.castView(view, R.id.ll_choose_count, "field 'll_choose_count'", LinearLayout.class);
    viewLlChooseCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tv_gift_count = finder.findRequiredViewAsType(source, R.id.tv_gift_count, "field 'tv_gift_count'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local and checked first, so a repeated unbind throws instead of
    // calling methods on nulled views.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_money = null;
    target.btn_gift_send = null;
    target.viewPager = null;
    target.magic_indicator = null;
    target.ll_charge = null;
    target.ll_charge_total = null;
    target.layout_view_gift_longpress = null;
    target.ll_choose_count = null;
    target.tv_gift_count = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the target.
    viewBtnGiftSend.setOnClickListener(null);
    viewBtnGiftSend = null;
    viewLlCharge.setOnClickListener(null);
    viewLlCharge = null;
    viewLlChargeTotal.setOnClickListener(null);
    viewLlChargeTotal = null;
    viewLlChooseCount.setOnClickListener(null);
    viewLlChooseCount = null;

    // target is cleared last, so any later call fails at the null check above.
    this.target = null;
  }
}
