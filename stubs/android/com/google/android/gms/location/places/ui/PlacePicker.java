// Stand-in for the Places library's PlacePicker (play-services-places is served by no registry
// here). Its picker is the stand-in screen PlacePickerActivity.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

/**
 * Opens the place picker and reads the picked place back from its result.
 */
public class PlacePicker {

    /**
     * The place in a picker's (or place search's) result, or null when it holds none.
     */
    public static Place getPlace(Context context, Intent data) {
        String name = data.getStringExtra(PlacePickerActivity.EXTRA_NAME);
        if (name == null) {
            return null;
        }
        LatLng latLng = new LatLng(data.getDoubleExtra(PlacePickerActivity.EXTRA_LAT, 0),
                data.getDoubleExtra(PlacePickerActivity.EXTRA_LNG, 0));
        return new Place(name, data.getStringExtra(PlacePickerActivity.EXTRA_ADDRESS), latLng);
    }

    public static Place getPlace(Intent data, Context context) {
        return getPlace(context, data);
    }

    /**
     * Builds the intent that opens the picker; start it for a result.
     */
    public static class IntentBuilder {

        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            Intent intent = new Intent(activity, PlacePickerActivity.class);
            intent.putExtra(PlacePickerActivity.EXTRA_TITLE, "Pick a place");
            return intent;
        }
    }
}
