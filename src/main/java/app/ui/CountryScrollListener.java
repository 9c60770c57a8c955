/*
 * Tracks drags on the province wheel. It raises the popup's scrolling flag when a drag starts;
 * when the drag ends, it clears the flag and reloads the city wheel for the province the wheel
 * settled on.
 */
package app.ui;

import com.cn.selnevan.personalcenter.settings.wheel.WheelScrollListener;
import com.cn.selnevan.personalcenter.settings.wheel.WheelView;

final class CountryScrollListener implements
        WheelScrollListener {
    final CityPickerPopup popup;
    private final WheelView city;
    private final String[][] cities;
    private final WheelView country;

    CountryScrollListener(CityPickerPopup popup, WheelView city, String[][] cities, WheelView country) {
        this.popup = popup;
        this.city = city;
        this.cities = cities;
        this.country = country;
    }

    @Override
    public void onScrollingStarted() {
        popup.scrolling = true;
    }

    @Override
    public void onScrollingFinished() {
        // The flag is cleared before the reload so that later single-step changes go through
        // CityChangeListener again.
        popup.scrolling = false;
        CityPickerPopup.updateCities(popup, city, cities, country.currentItem);
    }
}
