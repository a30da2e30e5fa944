package unnamed;

import com.mm.framework.picker.addresspicker.entity.CityEntity;
import com.mm.framework.picker.addresspicker.entity.CountyEntity;
import com.mm.framework.picker.addresspicker.entity.ProvinceEntity;

/**
 * Told the province, city and county the user picked in an address picker.
 */
public interface OnAddressSelectedListener {

    void onAddressSelected(ProvinceEntity province, CityEntity city, CountyEntity county);
}
