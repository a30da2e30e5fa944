package com.mm.michat.home.entity;

/**
 * A search label: the value sent to the server, the name shown, and "1" when it is selected, "0"
 * when not.
 */
public class SearchLabelBean {

    public String value;
    public String name;
    public String isSelect;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }
}
