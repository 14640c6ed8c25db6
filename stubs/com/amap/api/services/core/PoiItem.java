// Stand-in for AMap search's com.amap.api.services.core.PoiItem (AMap's POI server is not used here): one
// place of the stand-in's table (Places), Parcelable like the real one.
package com.amap.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

public class PoiItem implements Parcelable {
    private final String title, snippet, provinceName, cityName, adName;
    private final LatLonPoint latLonPoint;
    private final int distance;

    /**
     * This constructor takes a table entry and a distance, unlike the real PoiItem's, and gives no
     * POI id.
     */
    public PoiItem(Places.Place place, int distance) {
        this(place.name, place.address, place.province, place.city, place.district,
                new LatLonPoint(place.lat, place.lon), distance);
    }

    private PoiItem(String title, String snippet, String provinceName, String cityName, String adName,
                    LatLonPoint latLonPoint, int distance) {
        this.title = title;
        this.snippet = snippet;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.adName = adName;
        this.latLonPoint = latLonPoint;
        this.distance = distance;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdName() {
        return adName;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    /** Metres from the search bound's centre (-1 without a bound). */
    public int getDistance() {
        return distance;
    }

    @Override
    public String toString() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these fields are written, so this parcel layout is not the real PoiItem's; the read
        // order in CREATOR must match this write order.
        dest.writeString(title);
        dest.writeString(snippet);
        dest.writeString(provinceName);
        dest.writeString(cityName);
        dest.writeString(adName);
        dest.writeDouble(latLonPoint.getLatitude());
        dest.writeDouble(latLonPoint.getLongitude());
        dest.writeInt(distance);
    }

    public static final Creator<PoiItem> CREATOR = new Creator<PoiItem>() {
        @Override
        public PoiItem createFromParcel(Parcel in) {
            return new PoiItem(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                    new LatLonPoint(in.readDouble(), in.readDouble()), in.readInt());
        }

        @Override
        public PoiItem[] newArray(int size) {
            return new PoiItem[size];
        }
    };
}
