package com.raizlabs.android.dbflow.structure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement for DBFlow's model base class (DBFlow is not on Maven Central): a row saved with
 * save() is kept, per model class, in a table in memory for the life of the process, where
 * Select finds it.
 */
public class BaseModel {

    private static final Map<Class<?>, List<Object>> TABLES = new HashMap<>();

    /** Stores this row; saving the same row again changes nothing. */
    public boolean save() {
        synchronized (TABLES) {
            List<Object> rows = TABLES.get(getClass());
            if (rows == null) {
                rows = new ArrayList<>();
                TABLES.put(getClass(), rows);
            }
            for (Object row : rows) {
                if (row == this) {
                    return true;
                }
            }
            rows.add(this);
            return true;
        }
    }

    /** Removes this row. */
    public boolean delete() {
        synchronized (TABLES) {
            List<Object> rows = TABLES.get(getClass());
            return rows != null && rows.remove(this);
        }
    }

    /** A copy of the rows saved for a model class, oldest first. */
    public static <T> List<T> rowsOf(Class<T> table) {
        List<T> copy = new ArrayList<>();
        synchronized (TABLES) {
            List<Object> rows = TABLES.get(table);
            if (rows != null) {
                for (Object row : rows) {
                    copy.add(table.cast(row));
                }
            }
        }
        return copy;
    }
}
