// Stand-in for the Places library's PlaceAutocomplete (play-services-places is served by no
// registry here). Its search is the stand-in screen PlacePickerActivity, and its result is read
// with PlacePicker.getPlace.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.AutocompleteFilter;

/**
 * Opens a place search, optionally limited by a filter (a city filter asks for a city name).
 */
public class PlaceAutocomplete {
    public static final int MODE_OVERLAY = 2;

    /**
     * Builds the intent that opens the search; start it for a result.
     */
    public static class IntentBuilder {
        private AutocompleteFilter filter;

        /**
         * The search is one plain screen here, whichever mode is asked for.
         */
        public IntentBuilder(int mode) {
        }

        public IntentBuilder setFilter(AutocompleteFilter filter) {
            this.filter = filter;
            return this;
        }

        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            Intent intent = new Intent(activity, PlacePickerActivity.class);
            intent.putExtra(PlacePickerActivity.EXTRA_TITLE, "Search a place");
            if (filter != null && filter.getTypeFilter() == AutocompleteFilter.TYPE_FILTER_CITIES) {
                intent.putExtra(PlacePickerActivity.EXTRA_NAME_HINT, "City");
            }
            return intent;
        }
    }
}
