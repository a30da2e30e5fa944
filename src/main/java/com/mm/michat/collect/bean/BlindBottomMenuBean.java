package com.mm.michat.collect.bean;

/** One item of the bottom menu of a blind-date room. */
public class BlindBottomMenuBean {
    private String menu_mark;
    private String menu_img;
    private String menu_name;
    private boolean sub_menu;

    public String getMenu_mark() {
        return menu_mark;
    }

    public String getMenu_img() {
        return menu_img;
    }

    public String getMenu_name() {
        return menu_name;
    }

    public boolean getSub_menu() {
        return sub_menu;
    }
}
