/*
 * Binds the wishlist fragment's views through ButterKnife's Finder. The constructor looks up each
 * required view by id in source, type-checks it and stores it in the target's field. Clickable
 * views also get a debouncing listener that forwards to the target's single onViewClicked. Every
 * clickable view is additionally kept in a private field here, so unbind can detach its listener
 * later. unbind nulls all target fields, detaches the listeners and clears target, so it works
 * once and throws on any later call.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.widget.SquareImageView;
import com.mm.michat.R;
import com.mm.michat.liveroom.fragment.wishlist.FragmentforWishlistLiver;

/**
 * T lets the binding write straight into fields of FragmentforWishlistLiver or a subclass; since
 * that class lives in another package, those fields have to be public.
 */
public class WishlistLiverFragmentBinding<T extends FragmentforWishlistLiver> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already released.
   */
  public T target;

  /**
   * Each private View field here holds a view that received a click listener, only so unbind can
   * remove it; views bound without a listener get no field.
   */
  private View layoutGift1View;

  private View layoutGift2View;

  private View layoutGift3View;

  private View layoutGiftDel1View;

  private View layoutGiftDel2View;

  private View layoutGiftDel3View;

  private View editReturnView;

  private View btnAddWishlistView;

  private View ivBackGiftView;

  private View layoutGiftChooseView;

  private View cardviewChooseView;

  private View layoutGiftReduceView;

  private View layoutGiftAddView;

  private View layoutGiftNumView;

  private View tvBtnCancelView;

  private View tvBtnSureView;

  /**
   * Binding is eager: an id missing from source or a view of the wrong class makes the Finder
   * throw with the quoted description, so the whole binding fails instead of leaving a target
   * field null.
   */
  public WishlistLiverFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Clickable views are found with findRequiredView and then cast with castView; the description
    // names both the field and the method, so an error shows which binding failed.
    view = finder.findRequiredView(source, R.id.layout_gift1, "field 'layout_gift1' and method 'onViewClicked'");
    target.layout_gift1 = finder.castView(view, R.id.layout_gift1, "field 'layout_gift1'", LinearLayout.class);
    layoutGift1View = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // run on the main thread, then forwards the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The second and third gift slots follow the same pattern; all slots end in the one
    // onViewClicked, which has to tell them apart by view id.
    view = finder.findRequiredView(source, R.id.layout_gift2, "field 'layout_gift2' and method 'onViewClicked'");
    target.layout_gift2 = finder.castView(view, R.id.layout_gift2, "field 'layout_gift2'", LinearLayout.class);
    layoutGift2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_gift3, "field 'layout_gift3' and method 'onViewClicked'");
    target.layout_gift3 = finder.castView(view, R.id.layout_gift3, "field 'layout_gift3'", LinearLayout.class);
    layoutGift3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three delete areas also route to onViewClicked, so delete and slot taps are
    // distinguished only by the view passed in.
    view = finder.findRequiredView(source, R.id.layout_gift_del1, "field 'layout_gift_del1' and method 'onViewClicked'");
    target.layout_gift_del1 = finder.castView(view, R.id.layout_gift_del1, "field 'layout_gift_del1'", LinearLayout.class);
    layoutGiftDel1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_gift_del2, "field 'layout_gift_del2' and method 'onViewClicked'");
    target.layout_gift_del2 = finder.castView(view, R.id.layout_gift_del2, "field 'layout_gift_del2'", LinearLayout.class);
    layoutGiftDel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_gift_del3, "field 'layout_gift_del3' and method 'onViewClicked'");
    target.layout_gift_del3 = finder.castView(view, R.id.layout_gift_del3, "field 'layout_gift_del3'", LinearLayout.class);
    layoutGiftDel3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are bound in one step by findRequiredViewAsType and get no
    // private field.
    target.iv_gift1 = finder.findRequiredViewAsType(source, R.id.iv_gift1, "field 'iv_gift1'", ImageView.class);
    // The first slot image only has to be an ImageView, while the second and third must be
    // SquareImageView or binding throws.
    target.iv_gift2 = finder.findRequiredViewAsType(source, R.id.iv_gift2, "field 'iv_gift2'", SquareImageView.class);
    target.iv_gift3 = finder.findRequiredViewAsType(source, R.id.iv_gift3, "field 'iv_gift3'", SquareImageView.class);
    target.tv_gift_name1 = finder.findRequiredViewAsType(source, R.id.tv_gift_name1, "field 'tv_gift_name1'", TextView.class);
    target.tv_gift_name2 = finder.findRequiredViewAsType(source, R.id.tv_gift_name2, "field 'tv_gift_name2'", TextView.class);
    target.tv_gift_name3 = finder.findRequiredViewAsType(source, R.id.tv_gift_name3, "field 'tv_gift_name3'", TextView.class);
    // This EditText also gets a click listener, so taps on it are forwarded to onViewClicked like
    // the buttons.
    view = finder.findRequiredView(source, R.id.edit_return, "field 'edit_return' and method 'onViewClicked'");
    target.edit_return = finder.castView(view, R.id.edit_return, "field 'edit_return'", EditText.class);
    editReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_addwishlist, "field 'btn_addwishlist' and method 'onViewClicked'");
    target.btn_addwishlist = finder.castView(view, R.id.btn_addwishlist, "field 'btn_addwishlist'", TextView.class);
    btnAddWishlistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout_gift_total = finder.findRequiredViewAsType(source, R.id.layout_gift_total, "field 'layout_gift_total'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.iv_back_gift, "field 'iv_back_gift' and method 'onViewClicked'");
    target.iv_back_gift = finder.castView(view, R.id.iv_back_gift, "field 'iv_back_gift'", ImageView.class);
    ivBackGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout_progress = finder.findRequiredViewAsType(source, R.id.layout_progress, "field 'layout_progress'", LinearLayout.class);
    target.layout_giftlist_total = finder.findRequiredViewAsType(source, R.id.layout_giftlist_total, "field 'layout_giftlist_total'", LinearLayout.class);
    // The pager and indicator are only looked up and type-checked here; no listener is set on
    // them.
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    view = finder.findRequiredView(source, R.id.layout_gift_choose, "field 'layout_gift_choose' and method 'onViewClicked'");
    target.layout_gift_choose = finder.castView(view, R.id.layout_gift_choose, "field 'layout_gift_choose'", LinearLayout.class);
    layoutGiftChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both the choose layout and the card inside it forward clicks, each arriving as its own view.
    view = finder.findRequiredView(source, R.id.cardview_choose, "field 'cardview_choose' and method 'onViewClicked'");
    target.cardview_choose = finder.castView(view, R.id.cardview_choose, "field 'cardview_choose'", CardView.class);
    cardviewChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_gift = finder.findRequiredViewAsType(source, R.id.iv_gift, "field 'iv_gift'", ImageView.class);
    target.tv_gift_name = finder.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tv_gift_name'", TextView.class);
    target.tv_gift_price = finder.findRequiredViewAsType(source, R.id.tv_gift_price, "field 'tv_gift_price'", TextView.class);
    // The reduce, add and number-area controls forward clicks; the count itself lives in
    // edit_gift_num, bound below without a listener.
    view = finder.findRequiredView(source, R.id.layout_gift_reduce, "field 'layout_gift_reduce' and method 'onViewClicked'");
    target.layout_gift_reduce = finder.castView(view, R.id.layout_gift_reduce, "field 'layout_gift_reduce'", LinearLayout.class);
    layoutGiftReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_gift_add, "field 'layout_gift_add' and method 'onViewClicked'");
    target.layout_gift_add = finder.castView(view, R.id.layout_gift_add, "field 'layout_gift_add'", LinearLayout.class);
    layoutGiftAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_gift_num, "field 'layout_gift_num' and method 'onViewClicked'");
    target.layout_gift_num = finder.castView(view, R.id.layout_gift_num, "field 'layout_gift_num'", LinearLayout.class);
    layoutGiftNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edit_gift_num = finder.findRequiredViewAsType(source, R.id.edit_gift_num, "field 'edit_gift_num'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_btn_cancel, "field 'tv_btn_cancel' and method 'onViewClicked'");
    target.tv_btn_cancel = finder.castView(view, R.id.tv_btn_cancel, "field 'tv_btn_cancel'", TextView.class);
    tvBtnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel and confirm are the last clickable views, each given its own listener instance like
    // the rest.
    view = finder.findRequiredView(source, R.id.tv_btn_sure, "field 'tv_btn_sure' and method 'onViewClicked'");
    target.tv_btn_sure = finder.castView(view, R.id.tv_btn_sure, "field 'tv_btn_sure'", TextView.class);
    tvBtnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases everything the constructor set up; a null target means unbind already ran, so a
   * second call fails fast with IllegalStateException.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields first drops the fragment's references to the views.
    target.layout_gift1 = null;
    target.layout_gift2 = null;
    target.layout_gift3 = null;
    target.layout_gift_del1 = null;
    target.layout_gift_del2 = null;
    target.layout_gift_del3 = null;
    target.iv_gift1 = null;
    target.iv_gift2 = null;
    target.iv_gift3 = null;
    target.tv_gift_name1 = null;
    target.tv_gift_name2 = null;
    target.tv_gift_name3 = null;
    target.edit_return = null;
    target.btn_addwishlist = null;
    target.layout_gift_total = null;
    target.iv_back_gift = null;
    target.layout_progress = null;
    target.layout_giftlist_total = null;
    target.viewPager = null;
    target.magic_indicator = null;
    target.layout_gift_choose = null;
    target.cardview_choose = null;
    target.iv_gift = null;
    target.tv_gift_name = null;
    target.tv_gift_price = null;
    target.layout_gift_reduce = null;
    target.layout_gift_add = null;
    target.layout_gift_num = null;
    target.edit_gift_num = null;
    target.tv_btn_cancel = null;
    target.tv_btn_sure = null;

    // Each stored view loses its listener before its field is nulled. The anonymous listeners
    // capture target, so leaving them attached would keep the fragment reachable from the view
    // hierarchy.
    layoutGift1View.setOnClickListener(null);
    layoutGift1View = null;
    layoutGift2View.setOnClickListener(null);
    layoutGift2View = null;
    layoutGift3View.setOnClickListener(null);
    layoutGift3View = null;
    layoutGiftDel1View.setOnClickListener(null);
    layoutGiftDel1View = null;
    layoutGiftDel2View.setOnClickListener(null);
    layoutGiftDel2View = null;
    layoutGiftDel3View.setOnClickListener(null);
    layoutGiftDel3View = null;
    editReturnView.setOnClickListener(null);
    editReturnView = null;
    btnAddWishlistView.setOnClickListener(null);
    btnAddWishlistView = null;
    ivBackGiftView.setOnClickListener(null);
    ivBackGiftView = null;
    layoutGiftChooseView.setOnClickListener(null);
    layoutGiftChooseView = null;
    cardviewChooseView.setOnClickListener(null);
    cardviewChooseView = null;
    layoutGiftReduceView.setOnClickListener(null);
    layoutGiftReduceView = null;
    layoutGiftAddView.setOnClickListener(null);
    layoutGiftAddView = null;
    layoutGiftNumView.setOnClickListener(null);
    layoutGiftNumView = null;
    tvBtnCancelView.setOnClickListener(null);
    tvBtnCancelView = null;
    tvBtnSureView.setOnClickListener(null);
    tvBtnSureView = null;

    // Clearing target last is what makes any later unbind call throw.
    this.target = null;
  }
}
