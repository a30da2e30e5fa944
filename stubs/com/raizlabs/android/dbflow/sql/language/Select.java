package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

/**
 * Replacement for DBFlow's query builder (DBFlow is not on Maven Central):
 * new Select().from(Model.class).where(conditions).querySingle() reads the rows saved for the
 * model and returns the first that meets every condition.
 */
public class Select {

    public <T> From<T> from(Class<T> table) {
        return new From<>(table);
    }

    /** The table a query reads. */
    public static class From<T> {

        private final Class<T> table;

        From(Class<T> table) {
            this.table = table;
        }

        @SafeVarargs
        public final Where<T> where(Operator<?>... conditions) {
            return new Where<>(table, conditions);
        }
    }

    /** A query with its conditions. */
    public static class Where<T> {

        private final Class<T> table;
        private final Operator<?>[] conditions;

        Where(Class<T> table, Operator<?>[] conditions) {
            this.table = table;
            this.conditions = conditions;
        }

        /** The first matching row, or null. */
        public T querySingle() {
            List<T> rows = BaseModel.rowsOf(table);
            for (T row : rows) {
                boolean all = true;
                for (Operator<?> condition : conditions) {
                    if (!condition.matches(row)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    return row;
                }
            }
            return null;
        }
    }
}
