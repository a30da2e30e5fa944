package unnamed;

/** Grid gaps with their own sizes: around header and footer rows, between columns, between rows and at the outer edges. */
public class GridSpaceDecoration extends SpaceItemDecoration {

    public GridSpaceDecoration(int headerFooterSpace, int horizontalSpace, int verticalSpace, int edgeSpace) {
        super(headerFooterSpace, horizontalSpace, verticalSpace, edgeSpace);
    }
}
