package com.mm.framework.picker.addresspicker.entity;

import java.util.List;

/** A province of the address picker, with its cities. */
public class ProvinceEntity {

    public String name;
    public List<CityEntity> cities;

    public String getName() {
        return name;
    }
}
