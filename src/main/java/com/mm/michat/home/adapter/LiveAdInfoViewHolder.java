package com.mm.michat.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.mm.michat.R;
import com.mm.michat.ad_notice.widets.NewAdLayout;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.entity.AdBaseBean;

import unnamed.AdBannerPageViewHolder;
import unnamed.BannerHolderCreator;
import unnamed.BannerViewHolder;
import unnamed.BaseViewHolder;
import unnamed.UrlRouter;

/**
 * The ad row of a list (an item whose itemtype is "1"): a banner of the item's ad pages. When the
 * row comes on or goes off the screen it tells the host, which decides whether its banner turns.
 */
public class LiveAdInfoViewHolder extends BaseViewHolder<Object> {

    /** Told that an ad row's banner came on (true) or went off (false) the screen. */
    public interface OnAdVisibilityListener {
        void onAdVisibilityChanged(NewAdLayout adLayout, boolean visible);
    }

    private final NewAdLayout adLayout;
    private final MZBannerView adBanner;

    public LiveAdInfoViewHolder(ViewGroup parent, final OnAdVisibilityListener listener) {
        super(parent, R.layout.h7b_item_live_ad_info);
        adLayout = findView(R.id.h7b_ad_layout);
        adBanner = findView(R.id.adbanner);
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdVisibilityChanged(adLayout, true);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                listener.onAdVisibilityChanged(adLayout, false);
            }
        });
    }

    @Override
    public void setData(Object data) {
        if (!(data instanceof AdBaseBean) || ((AdBaseBean) data).content == null) {
            return;
        }
        final AdBaseBean ad = (AdBaseBean) data;
        adBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                UrlRouter.handleUrl(ad.content.get(position).shortlink, getContext());
            }
        });
        adBanner.setPages(ad.content, new BannerHolderCreator() {
            @Override
            public BannerViewHolder createHolder() {
                return new AdBannerPageViewHolder();
            }
        });
    }

    /** Starts or stops the turning of this row's banner. */
    public void setAdVisible(boolean visible) {
        adLayout.setPlaying(visible);
    }
}
