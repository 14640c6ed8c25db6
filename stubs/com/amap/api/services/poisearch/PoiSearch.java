// Stand-in for AMap search's com.amap.api.services.poisearch.PoiSearch (AMap's POI server is not used here):
// searches the stand-in's place table (com.amap.api.services.core.Places) by keyword (substring of name or
// address) and, with a bound, by distance from its centre (nearest first), one page at a time (pages from 1);
// the result reaches the listener set at the time of the call, on the main thread, with code 1000.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private int pageSize = 20;
        private int pageNum = 1;

        /** The category and city are not used: the stand-in's table is small. */
        public Query(String query, String ctgr, String city) {
            this.query = query == null ? "" : query;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final OnPoiSearchListener l = listener;
        if (l == null) return;
        final PoiResult result = new PoiResult(search());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onPoiSearched(result, 1000);
            }
        });
    }

    private ArrayList<PoiItem> search() {
        ArrayList<PoiItem> found = new ArrayList<>();
        for (Places.Place p : Places.ALL) {
            if (!p.name.contains(query.query) && !p.address.contains(query.query)) continue;
            int distance = -1;
            if (bound != null) {
                distance = (int) Places.distance(bound.center.getLatitude(), bound.center.getLongitude(), p.lat, p.lon);
                if (distance > bound.radius) continue;
            }
            found.add(new PoiItem(p, distance));
        }
        if (bound != null) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return a.getDistance() - b.getDistance();
                }
            });
        }
        int from = Math.max(0, query.pageNum - 1) * query.pageSize;
        return new ArrayList<>(found.subList(Math.min(from, found.size()), Math.min(from + query.pageSize, found.size())));
    }
}
