package unnamed;

import com.mm.framework.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;

/**
 * Where a tab's badge goes on one axis: an anchor on the title's text and an offset in pixels.
 */
public class BadgeRule {

    private final BadgeAnchor anchor;
    private final int offset;

    public BadgeRule(BadgeAnchor anchor, int offset) {
        this.anchor = anchor;
        this.offset = offset;
    }

    public BadgeAnchor getAnchor() {
        return anchor;
    }

    public int getOffset() {
        return offset;
    }
}
