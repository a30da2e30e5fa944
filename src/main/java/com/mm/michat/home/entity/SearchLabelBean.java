package com.mm.michat.home.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A search label: the value sent to the server, the name shown, and "1" when it is selected, "0"
 * when not. Saved (with its search time) as a row of the search history.
 */
public class SearchLabelBean extends BaseModel {

    public String key;
    public String value;
    public String name;
    public String isSelect;
    public long time;

    public void setKey(String key) {
        this.key = key;
    }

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
