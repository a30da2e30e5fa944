/*
 * Binds an ad entry to a banner carousel inside a list row. When the entry has no content, the
 * banner collapses to zero height. When content is present, the banner's original height and top
 * margin are restored. Each page click opens the shortlink of the tapped item through the URL
 * router. Looping and a three-second autoplay are switched on only when there is more than one
 * page.
 */
package com.mm.michat.collect.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.entity.AdBaseBean;

import java.util.List;

import unnamed.AdBannerPageViewHolder;
import unnamed.BaseViewHolder;
import unnamed.BannerViewHolder;
import unnamed.BannerHolderCreator;
import unnamed.UrlRouter;

public class LiveAdListInfoViewHolder extends BaseViewHolder<AdBaseBean> {
    @BindView(R.id.adbanner)
    public MZBannerView adBanner = (MZBannerView) findView(R.id.adbanner);

    /**
     * The banner's layout height and top margin are captured once, before any collapse, so they
     * can be restored after an empty entry has shrunk it.
     */
    private boolean bannerSizeSaved;
    private int bannerHeight;
    private int bannerTopMargin;

        private void setupBanner(AdBaseBean ad,MZBannerView adbanner) {
		// Binding is skipped when there is no context or no banner view.
		if(getContext()==null||adbanner==null){
			return;
		}
		adbanner.setVisibility(View.VISIBLE);

		adbanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
			@Override
			public void onPageClick(View view, int position) {
				// The page position indexes ad.content of the entry captured at this bind. The
				// listener is replaced on each bind, so clicks follow the current entry.
				UrlRouter.handleUrl(ad.content.get(position).shortlink,getContext());
			}
		});

			// The size is saved only on the first bind. Saving later could record the collapsed
			// zero height as the original.
			if (!bannerSizeSaved && adbanner.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams savedParams = (ViewGroup.MarginLayoutParams) adbanner.getLayoutParams();
				bannerHeight = savedParams.height;
				bannerTopMargin = savedParams.topMargin;
				bannerSizeSaved = true;
			}

			List<AdBaseBean.AdContent> bannerContent = ad.content;
			// A null or empty content list collapses the banner and returns before any pages are
			// set.
			if (bannerContent ==null||bannerContent.size() == 0){
				//屏蔽掉banner
				if (adbanner.getParent() instanceof RelativeLayout) {
					//父容器为RelativeLayout
					RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams)adbanner.getLayoutParams(); //取控件当前的布局参数
					linearParams.height = 0;
					linearParams.topMargin=1;
					adbanner.setLayoutParams(linearParams); //使设置好的布局参数应用到控件

				}

				if (adbanner.getParent() instanceof LinearLayout){
					//父容器为LinearLayout
					LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)adbanner.getLayoutParams(); //取控件当前的布局参数
					linearParams.height = 0;
					linearParams.topMargin=1;
					adbanner.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
				}

			return;
		}

			// A recycled holder may have been collapsed by an earlier empty entry, so the saved
			// height and margin are put back before pages are set.
			if (bannerSizeSaved && adbanner.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams restoreParams = (ViewGroup.MarginLayoutParams) adbanner.getLayoutParams();
				restoreParams.height = bannerHeight;
				restoreParams.topMargin = bannerTopMargin;
				adbanner.setLayoutParams(restoreParams);
			}

			// Looping is off while pages are set. It is switched back on below only when there is
			// more than one page.
			adbanner.setmIsCanLoop(false);
		adbanner.setPages(bannerContent, new BannerHolderCreator() {
			@Override
			public BannerViewHolder createHolder() {
				return new AdBannerPageViewHolder();
			}
		});
			// For example, one item shows a static page, while three items loop and advance every
			// 3000 ms.
			if (bannerContent.size() > 1) {
				adbanner.setmIsCanLoop(true);
				if (adbanner != null) {
					adbanner.setDelayedTime(3 * 1000);
					adbanner.start();
				}
			}
	}

	public LiveAdListInfoViewHolder(ViewGroup parent) {
        super(parent, R.layout.blinddate_ad_live_list);
    }

	@Override
	public void setData(AdBaseBean data) {
		super.setData(data);
		// The parent setData runs first, and then the banner is configured from the same entry.
		setupBanner(data,adBanner);
	}
}
