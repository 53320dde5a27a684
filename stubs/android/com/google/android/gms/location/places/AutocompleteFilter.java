// Stand-in for the Places library's AutocompleteFilter (play-services-places is served by no
// registry here).
package com.google.android.gms.location.places;

/**
 * Which kind of place a place search asks for. Callers pass the type as a number:
 * TYPE_FILTER_CITIES (5) asks for a city.
 */
public class AutocompleteFilter {
    public static final int TYPE_FILTER_NONE = 0;
    public static final int TYPE_FILTER_CITIES = 5;

    private final int typeFilter;

    private AutocompleteFilter(int typeFilter) {
        this.typeFilter = typeFilter;
    }

    public int getTypeFilter() {
        return typeFilter;
    }

    /**
     * Builds a filter, TYPE_FILTER_NONE unless setTypeFilter says otherwise.
     */
    public static class Builder {
        private int typeFilter = TYPE_FILTER_NONE;

        public Builder setTypeFilter(int typeFilter) {
            this.typeFilter = typeFilter;
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter(typeFilter);
        }
    }
}
