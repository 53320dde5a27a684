package com.calvelix;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's geocoder for a test (Robolectric's answers only the instance a test holds, and the
 * screens make their own): every Geocoder answers a place lookup with the address set here.
 */
@Implements(Geocoder.class)
public class GeocoderAnswer {
    static Address address;

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> list = new ArrayList<>();
        if (address != null) {
            list.add(address);
        }
        return list;
    }
}
