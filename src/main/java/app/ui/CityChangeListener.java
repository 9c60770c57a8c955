/*
 * Reacts to the province wheel changing position by reloading the city wheel for the new index,
 * but only when the popup is not in the middle of a scroll.
 */
package app.ui;

import com.cn.selnevan.personalcenter.settings.wheel.WheelChangedListener;
import com.cn.selnevan.personalcenter.settings.wheel.WheelView;

final class CityChangeListener implements
        WheelChangedListener {
    final CityPickerPopup popup;
    private final WheelView city;
    private final String[][] cities;

    CityChangeListener(CityPickerPopup popup, WheelView city, String[][]cities) {
        this.popup = popup;
        this.city = city;
        this.cities = cities;
    }

    @Override
    public void onChanged(int country) {
        // During a drag, CountryScrollListener reloads once the scroll ends, so skipping here
        // avoids rebuilding the adapter at every intermediate position.
        if (!popup.scrolling) {
            CityPickerPopup.updateCities(popup, city, cities, country);
        }
    }
}
