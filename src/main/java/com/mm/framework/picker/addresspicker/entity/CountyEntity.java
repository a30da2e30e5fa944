package com.mm.framework.picker.addresspicker.entity;

/** A county (district) of the address picker. */
public class CountyEntity {

    public String name;

    public String getName() {
        return name;
    }
}
