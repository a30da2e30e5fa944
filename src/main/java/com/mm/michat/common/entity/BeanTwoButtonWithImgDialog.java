package com.mm.michat.common.entity;

/**
 * What the server sends for a two-button prompt with a picture (such as the certification
 * prompt): its text, the confirm button's text, the route the buttons lead to, and the picture and
 * state the screen fills in before showing it, with which buttons show and whether it can be
 * cancelled.
 */
public class BeanTwoButtonWithImgDialog {

    public String content;
    public String confirm_button;
    /** The route of the right (confirm) button. */
    public String rightTag;
    public String gotourl;
    public String imgurl;
    public int state;
    public boolean showLeftBtn;
    public boolean showRightBtn;
    public boolean isCancel;
}
