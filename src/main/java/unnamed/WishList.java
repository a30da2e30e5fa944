package unnamed;

/** The wishes of a live-room member. */
public class WishList {
    /** One wish. */
    public static class WishItem {
    }
}
