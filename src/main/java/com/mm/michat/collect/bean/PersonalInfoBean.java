/*
 * Plain holder for one label/info pair and an isCopy flag. The two-argument and no-argument
 * constructors leave isCopy false.
 */
package com.mm.michat.collect.bean;

/**
 * 个人信息-其他相关
 */
public class PersonalInfoBean {
    private String label;
    private String info;
    private boolean isCopy;

    public PersonalInfoBean() {
    }

    public String getInfo() {
        return info;
    }

    public String getLabel() {
        return label;
    }

    public boolean isCopy() {
        return isCopy;
    }

    public void setCopy(boolean copy) {
        isCopy = copy;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * isCopy keeps its default false here; use the three-argument constructor or setCopy to set
     * it.
     */
    public PersonalInfoBean(String label, String info) {
        this.label = label;
        this.info = info;
    }

    public PersonalInfoBean(String label, String info, boolean isCopy) {
        this.label = label;
        this.info = info;
        this.isCopy = isCopy;
    }
}
