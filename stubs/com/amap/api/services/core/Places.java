// Part of the AMap stand-ins (not an AMap class): the small table of real places that stands in for AMap's
// POI server (PoiSearch) and reverse geocoding (AMapLocation's city/district/address: nearest entry), plus
// the device position that Android's LocationManager holds (what AMap's positioning would report).
package com.amap.api.services.core;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class Places {

    public static class Place {
        public final String name, address, province, city, district;
        public final int citycode;
        public final double lat, lon;

        Place(String name, String address, String province, String city, String district, int citycode,
              double lat, double lon) {
            this.name = name;
            this.address = address;
            this.province = province;
            this.city = city;
            this.district = district;
            this.citycode = citycode;
            this.lat = lat;
            this.lon = lon;
        }
    }

    public static final Place[] ALL = {
            new Place("天安门广场", "东长安街", "北京市", "北京市", "东城区", 10, 39.9055, 116.3976),
            new Place("北海公园", "文津街1号", "北京市", "北京市", "西城区", 10, 39.9254, 116.3893),
            new Place("颐和园", "新建宫门路19号", "北京市", "北京市", "海淀区", 10, 39.9999, 116.2755),
            new Place("玉渊潭公园", "西三环中路10号", "北京市", "北京市", "海淀区", 10, 39.9159, 116.3186),
            new Place("奥林匹克森林公园", "科荟路33号", "北京市", "北京市", "朝阳区", 10, 40.0172, 116.3890),
            new Place("外滩", "中山东一路", "上海市", "上海市", "黄浦区", 21, 31.2400, 121.4900),
            new Place("人民广场", "人民大道120号", "上海市", "上海市", "黄浦区", 21, 31.2317, 121.4752),
            new Place("东方明珠", "世纪大道1号", "上海市", "上海市", "浦东新区", 21, 31.2397, 121.4998),
            new Place("世纪公园", "锦绣路1001号", "上海市", "上海市", "浦东新区", 21, 31.2156, 121.5510),
            new Place("淀山湖", "朱家角镇淀山湖大道", "上海市", "上海市", "青浦区", 21, 31.1100, 120.9700),
            new Place("黄鹤楼", "蛇山西山坡特1号", "湖北省", "武汉市", "武昌区", 27, 30.5446, 114.3020),
            new Place("武汉大学", "八一路299号", "湖北省", "武汉市", "武昌区", 27, 30.5366, 114.3641),
            new Place("东湖风景区", "沿湖大道16号", "湖北省", "武汉市", "武昌区", 27, 30.5570, 114.3960),
            new Place("汉口江滩", "沿江大道", "湖北省", "武汉市", "江岸区", 27, 30.5880, 114.3000),
            new Place("月湖公园", "琴台大道", "湖北省", "武汉市", "汉阳区", 27, 30.5600, 114.2580),
            new Place("汤逊湖", "文化大道", "湖北省", "武汉市", "江夏区", 27, 30.4330, 114.3600),
            new Place("西湖", "龙井路1号", "浙江省", "杭州市", "西湖区", 571, 30.2450, 120.1480),
            new Place("灵隐寺", "法云弄1号", "浙江省", "杭州市", "西湖区", 571, 30.2413, 120.1016),
            new Place("西溪国家湿地公园", "天目山路518号", "浙江省", "杭州市", "西湖区", 571, 30.2700, 120.0650),
            new Place("千岛湖", "千岛湖镇新安大街", "浙江省", "杭州市", "淳安县", 571, 29.6050, 119.0400),
    };

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    public static Place nearest(double lat, double lon) {
        Place best = ALL[0];
        for (Place p : ALL) {
            if (distance(lat, lon, p.lat, p.lon) < distance(lat, lon, best.lat, best.lon)) best = p;
        }
        return best;
    }

    /**
     * The last known device position (GPS, then network, then passive provider), or null when none is known.
     * Throws SecurityException when location permission is missing.
     */
    public static Location deviceLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
                LocationManager.PASSIVE_PROVIDER}) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) return location;
        }
        return null;
    }
}
