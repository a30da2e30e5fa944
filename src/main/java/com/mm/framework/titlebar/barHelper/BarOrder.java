package com.mm.framework.titlebar.barHelper;

/** The place of a view among the title bar's left or right views, counted from the outer edge. */
public enum BarOrder {
    First,
    Second
}
