/*
 * Lets the user pick a province, city and county on three linked wheels, from an address tree read
 * out of an asset JSON file. The picker keeps the tree and three indexes. A move on an upper wheel
 * sets its index, resets the lower indexes to 0 and rebuilds every wheel from the tree; the wheel
 * layout's listener then hears the new choice. Loading data and setting a default value take the
 * same rebuild path.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.framework.picker.addresspicker.entity.CityEntity;
import com.mm.framework.picker.addresspicker.entity.CountyEntity;
import com.mm.framework.picker.addresspicker.entity.ProvinceEntity;
import com.mm.michat.collect.widget.wheelview.view.WheelView;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * A picker of an address: province, city and county wheels, filled from a JSON file in the app's
 * assets (an array of provinces, each with its cities, each with its counties, under the keys the
 * PickerConfig names). The lower wheels follow the upper ones; each move is told to the wheel
 * layout's linkage listener, and submit tells the address listener the chosen province, city and
 * county (null where there is none).
 */
public class AddressPicker extends BasePicker {

    /** The three wheels side by side, which tell their listener each move. */
    public class WheelLayout {

        private OnLinkageValueListener listener;

        public void setOnLinkageSelectedListener(OnLinkageValueListener listener) {
            this.listener = listener;
        }

        /**
         * Reads the choice from the picker's indexes through province(), city() and county(), so a
         * level with nothing to show comes through as null.
         */
        private void changed() {
            if (listener != null) {
                listener.onLinkageSelected(province(), city(), county());
            }
        }
    }

    /** A wheel of provinces, cities or counties, which shows each item by its name. */
    public static class ItemWheel extends WheelView {

        public ItemWheel(Context context) {
            super(context, null);
        }

        /** The text shown for an item of an address wheel: its name. */
        public String formatItem(Object item) {
            // names() passes province, city and county entities here to get the text for the wheel
            // adapters. Any other item uses toString(), and a null item gives an empty string.
            if (item instanceof ProvinceEntity) {
                return ((ProvinceEntity) item).getName();
            } else if (item instanceof CityEntity) {
                return ((CityEntity) item).getName();
            } else if (item instanceof CountyEntity) {
                return ((CountyEntity) item).getName();
            }
            return item == null ? "" : item.toString();
        }
    }

    private final WheelLayout wheelLayout = new WheelLayout();
    private final ItemWheel provinceWheel;
    private final ItemWheel cityWheel;
    private final ItemWheel countyWheel;
    /**
     * The address tree. The city index points into the chosen province's cities and the county
     * index into the chosen city's counties; an index may run past the end, which the lookups turn
     * into null.
     */
    private List<ProvinceEntity> provinces = new ArrayList<>();
    private int provinceIndex;
    private int cityIndex;
    private int countyIndex;
    private OnAddressSelectedListener listener;

    public AddressPicker(Activity activity) {
        super(activity);
        provinceWheel = new ItemWheel(activity);
        cityWheel = new ItemWheel(activity);
        countyWheel = new ItemWheel(activity);
        // A province move makes the old city and county indexes meaningless, so both go back to 0
        // before the rebuild. For example, city 2 and county 5 under province 0, then province 3
        // chosen, gives 3, 0, 0.
        provinceWheel.setOnItemSelectedListener(position -> {
            provinceIndex = position;
            cityIndex = 0;
            countyIndex = 0;
            refreshWheels();
        });
        cityWheel.setOnItemSelectedListener(position -> {
            cityIndex = position;
            countyIndex = 0;
            refreshWheels();
        });
        // A county move changes no list below it, so the wheels are not rebuilt and the listener
        // is told directly.
        countyWheel.setOnItemSelectedListener(position -> {
            countyIndex = position;
            wheelLayout.changed();
        });
    }

    /**
     * Reads the provinces from the JSON file assetName in the assets. mode 1 is the only form
     * there is: provinces holding cities holding counties.
     */
    public void loadAddressData(String assetName, int mode, PickerConfig config) {
        // The tree is replaced before reading, but the indexes are kept. If reading fails
        // part-way, the provinces parsed so far stay and the wheels are rebuilt from them; a file
        // that cannot be opened leaves an empty tree.
        provinces = new ArrayList<>();
        try (Reader reader = new InputStreamReader(activity.getAssets().open(assetName), "UTF-8")) {
            JsonArray array = JsonParser.parseReader(reader).getAsJsonArray();
            for (JsonElement p : array) {
                JsonObject provinceJson = p.getAsJsonObject();
                ProvinceEntity province = new ProvinceEntity();
                province.name = text(provinceJson, config.provinceNameField);
                province.cities = new ArrayList<>();
                // With provinceOnly each province keeps an empty city list, so the city and county
                // wheels stay empty and city() and county() give null.
                if (!config.provinceOnly) {
                    for (JsonElement c : children(provinceJson, config.provinceChildField)) {
                        JsonObject cityJson = c.getAsJsonObject();
                        CityEntity city = new CityEntity();
                        city.name = text(cityJson, config.cityNameField);
                        city.counties = new ArrayList<>();
                        for (JsonElement a : children(cityJson, config.cityChildField)) {
                            CountyEntity county = new CountyEntity();
                            // A county entry may be a JSON object, whose name is read under
                            // cityNameField, or a bare string taken as the name.
                            county.name = a.isJsonObject() ? text(a.getAsJsonObject(), config.cityNameField) : a.getAsString();
                            city.counties.add(county);
                        }
                        province.cities.add(city);
                    }
                }
                provinces.add(province);
            }
        } catch (Exception e) {
            Logger.e("address data " + assetName + ": " + e.getMessage());
        }
        refreshWheels();
    }

    /** Turns the wheels to the named province, city and county (each found by name, else the first). */
    public void setDefaultValue(String provinceName, String cityName, String countyName) {
        // Each level is searched in the list chosen by the level above, so the city is looked up
        // among the found province's cities. The loop does not stop at a match, so with repeated
        // names the last one wins; a name that is not found, or is null, leaves index 0.
        provinceIndex = 0;
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).getName().equals(provinceName)) {
                provinceIndex = i;
            }
        }
        cityIndex = 0;
        List<CityEntity> cities = cities();
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).getName().equals(cityName)) {
                cityIndex = i;
            }
        }
        countyIndex = 0;
        List<CountyEntity> counties = counties();
        for (int i = 0; i < counties.size(); i++) {
            if (counties.get(i).getName().equals(countyName)) {
                countyIndex = i;
            }
        }
        refreshWheels();
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    public WheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public ItemWheel getProvinceWheelView() {
        return provinceWheel;
    }

    public ItemWheel getCityWheelView() {
        return cityWheel;
    }

    public ItemWheel getCountyWheelView() {
        return countyWheel;
    }

    @Override
    protected View makeContent() {
        for (WheelView wheel : new WheelView[]{provinceWheel, cityWheel, countyWheel}) {
            wheel.setDividerColor(dividerColor);
        }
        return row(new View[]{provinceWheel, cityWheel, countyWheel}, null);
    }

    @Override
    protected void onSubmit() {
        // Nothing is reported when there is no province at all, for example when the file could
        // not be read. With provinces but no cities, city and county come through as null.
        if (listener != null && province() != null) {
            listener.onAddressSelected(province(), city(), county());
        }
    }

    /**
     * Each call builds fresh adapters from the current tree, so the lower wheels always list the
     * children of the current upper choice. It then sets each wheel to its index and tells the
     * wheel layout's listener.
     */
    private void refreshWheels() {
        provinceWheel.setAdapter(new WheelArrayAdapter<>(names(provinces)));
        provinceWheel.setCurrentItem(provinceIndex);
        cityWheel.setAdapter(new WheelArrayAdapter<>(names(cities())));
        cityWheel.setCurrentItem(cityIndex);
        countyWheel.setAdapter(new WheelArrayAdapter<>(names(counties())));
        countyWheel.setCurrentItem(countyIndex);
        wheelLayout.changed();
    }

    private ProvinceEntity province() {
        // Only the upper bound is checked; an index past the end, as with an empty tree, gives
        // null.
        return provinceIndex < provinces.size() ? provinces.get(provinceIndex) : null;
    }

    private CityEntity city() {
        List<CityEntity> cities = cities();
        return cityIndex < cities.size() ? cities.get(cityIndex) : null;
    }

    private CountyEntity county() {
        List<CountyEntity> counties = counties();
        return countyIndex < counties.size() ? counties.get(countyIndex) : null;
    }

    private List<CityEntity> cities() {
        ProvinceEntity province = province();
        // A new empty list is returned when there is no province or it has no cities, so callers
        // can loop and take size() without a null check.
        return province == null || province.cities == null ? new ArrayList<>() : province.cities;
    }

    private List<CountyEntity> counties() {
        CityEntity city = city();
        return city == null || city.counties == null ? new ArrayList<>() : city.counties;
    }

    private List<String> names(List<?> items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            // provinceWheel's formatItem is used for every level. The method looks only at the
            // item's type, so the wheel it is called on does not matter.
            names.add(provinceWheel.formatItem(item));
        }
        return names;
    }

    private static String text(JsonObject json, String key) {
        return json.has(key) ? json.get(key).getAsString() : "";
    }

    private static JsonArray children(JsonObject json, String key) {
        // A missing key, or a value that is not an array, gives an empty array, so the loops above
        // run zero times.
        return json.has(key) && json.get(key).isJsonArray() ? json.getAsJsonArray(key) : new JsonArray();
    }
}
