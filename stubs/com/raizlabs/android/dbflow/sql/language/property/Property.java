package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Operator;

/**
 * Replacement for DBFlow's column of a model table (DBFlow is not on Maven Central): the name of
 * the public field of the table's model class that holds the column.
 */
public class Property<T> {

    private final String name;

    public Property(Class<?> table, String name) {
        this.name = name;
    }

    /** The condition "column = value". */
    public Operator<T> eq(T value) {
        return new Operator<>(name, value);
    }
}
