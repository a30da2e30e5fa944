package com.mm.framework.magicindicator.buildins.commonnavigator.titles.badge;

/** Where a badge is placed against its title's text: right of it, or at its top. */
public enum BadgeAnchor {
    CONTENT_RIGHT,
    CONTENT_TOP
}
