package com.mm.framework.picker.addresspicker.entity;

import java.util.List;

/** A city of the address picker, with its counties (none for a city without a third level). */
public class CityEntity {

    public String name;
    public List<CountyEntity> counties;

    public String getName() {
        return name;
    }
}
