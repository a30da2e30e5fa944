package com.raizlabs.android.dbflow.sql.language;

import java.lang.reflect.Field;

/**
 * Replacement for DBFlow's condition on a column (DBFlow is not on Maven Central): the column
 * equals a value.
 */
public class Operator<T> {

    private final String column;
    private final T value;

    public Operator(String column, T value) {
        this.column = column;
        this.value = value;
    }

    boolean matches(Object row) {
        try {
            Field field = row.getClass().getField(column);
            Object actual = field.get(row);
            return value == null ? actual == null : value.equals(actual);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no column " + column + " in " + row.getClass(), e);
        }
    }
}
