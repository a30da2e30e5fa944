/*
 * Holds the JSON field names the address picker reads and a province-only flag, filled in through
 * the nested Builder. Each Builder setter stores one value and returns the same builder, so calls
 * can be chained. build() then copies the builder's current values into a new PickerConfig through
 * the private constructor.
 */
package unnamed;

/**
 * How the address picker reads its JSON data: the field names of a province's code, name and
 * cities, and of a city's code, name and areas; and whether only provinces are picked.
 */
public class PickerConfig {

    public final String provinceCodeField;
    public final String provinceNameField;
    public final String provinceChildField;
    public final String cityCodeField;
    public final String cityNameField;
    public final String cityChildField;
    public final boolean provinceOnly;

    /**
     * The values are copied when build() runs, so changing the builder afterwards leaves an
     * already built config unchanged. Any field the builder never set arrives as null, and
     * provinceOnly arrives as false.
     */
    private PickerConfig(Builder builder) {
        provinceCodeField = builder.provinceCodeField;
        provinceNameField = builder.provinceNameField;
        provinceChildField = builder.provinceChildField;
        cityCodeField = builder.cityCodeField;
        cityNameField = builder.cityNameField;
        cityChildField = builder.cityChildField;
        provinceOnly = builder.provinceOnly;
    }

    /** Builds a PickerConfig field by field. */
    public static class Builder {

        private String provinceCodeField;
        private String provinceNameField;
        private String provinceChildField;
        private String cityCodeField;
        private String cityNameField;
        private String cityChildField;
        private boolean provinceOnly;

        public Builder provinceCodeField(String name) {
            provinceCodeField = name;
            return this;
        }

        public Builder provinceNameField(String name) {
            provinceNameField = name;
            return this;
        }

        public Builder provinceChildField(String name) {
            provinceChildField = name;
            return this;
        }

        public Builder cityCodeField(String name) {
            cityCodeField = name;
            return this;
        }

        public Builder cityNameField(String name) {
            cityNameField = name;
            return this;
        }

        public Builder cityChildField(String name) {
            cityChildField = name;
            return this;
        }

        public Builder provinceOnly(boolean only) {
            provinceOnly = only;
            return this;
        }

        /**
         * No check is made, so a missing field name passes through as null. One builder can build
         * several configs, and each one is a snapshot of the values at the moment of its call.
         */
        public PickerConfig build() {
            return new PickerConfig(this);
        }
    }
}
