package unnamed;

/** The wishes of a live-room member. */
public class WishList {
    /** One wish: a gift (its id, name and picture) and how many of it. */
    public static class WishItem {
        public String gift_id;
        public String name;
        public String url;
        public int num;
    }
}
