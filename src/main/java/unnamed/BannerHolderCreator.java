package unnamed;

/** Makes the page holders of a banner (MZBannerView), one per page. */
public interface BannerHolderCreator {
    BannerViewHolder createHolder();
}
