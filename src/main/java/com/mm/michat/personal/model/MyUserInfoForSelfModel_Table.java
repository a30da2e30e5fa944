package com.mm.michat.personal.model;

import com.raizlabs.android.dbflow.sql.language.property.Property;

/** The columns of the table of {@link MyUserInfoForSelfModel}, for queries. */
public final class MyUserInfoForSelfModel_Table {
    public static final Property<String> type = new Property<>(MyUserInfoForSelfModel.class, "type");
}
