// Stand-in for the app's REST server: its weather host (Moji aliweather: condition, forecast15days, index),
// answering in that host's own form ({"code":0,"data":{...},"msg":"success","rc":{"c":0,"p":"success"}}).
// Weather is computed from a small climate table: the nearest city to the position, the date and a
// per-day draw seeded by city and date, so the same place and day always give the same answer.
package stubserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import stubserver.StubServer.Req;

import static stubserver.StubServer.o;

final class Weather {

    /** cityId, name, province, lat, lon, chance of rain, mean temperature per month (°C). */
    private static final Object[][] CITIES = {
            {"284609", "武汉市", "湖北省", 30.59, 114.31, 0.35, new int[]{4, 6, 11, 17, 22, 26, 29, 29, 24, 18, 12, 6}},
            {"2", "北京市", "北京市", 39.90, 116.41, 0.20, new int[]{-3, 0, 7, 15, 21, 25, 27, 26, 21, 13, 5, -1}},
            {"39", "上海市", "上海市", 31.23, 121.47, 0.35, new int[]{5, 6, 10, 15, 21, 24, 29, 28, 25, 19, 13, 7}},
            {"886", "广州市", "广东省", 23.13, 113.26, 0.45, new int[]{14, 15, 18, 22, 26, 28, 29, 29, 27, 25, 20, 15}},
            {"2650", "成都市", "四川省", 30.66, 104.07, 0.40, new int[]{6, 8, 12, 17, 21, 24, 26, 25, 22, 17, 12, 7}},
            {"1212", "哈尔滨市", "黑龙江省", 45.80, 126.53, 0.25, new int[]{-18, -13, -3, 7, 15, 21, 23, 21, 15, 6, -5, -15}},
            {"2936", "乌鲁木齐市", "新疆维吾尔自治区", 43.83, 87.62, 0.10, new int[]{-12, -9, 1, 12, 19, 24, 26, 25, 18, 8, -2, -9}},
    };
    /** Condition names as the app's weather strings spell them, with Moji's condition ids. */
    private static final String[] DRY = {"晴", "少云", "多云", "晴间多云", "阴", "薄雾"};
    private static final double[] DRY_W = {0.35, 0.10, 0.25, 0.10, 0.15, 0.05};
    private static final String[] WET = {"小雨", "阵雨", "中雨", "大雨", "雷阵雨"};
    private static final double[] WET_W = {0.40, 0.20, 0.20, 0.12, 0.08};
    private static final String[] SNOW = {"小雪", "雨夹雪", "中雪", "大雪"};
    private static final double[] SNOW_W = {0.45, 0.20, 0.25, 0.10};
    private static final String[] WIND = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};

    private Weather() {
    }

    /** One day of weather at a city. */
    private static final class Day {
        String condition, windDir;
        int tempDay, tempNight, humidity, windLevel, pressure;
        boolean wet;
    }

    static Object handle(String route, Req r) {
        Object[] city = nearest(r.d("lat"), r.d("lon"));
        Map<String, Object> cityJson = o("cityId", city[0], "counname", "中国", "name", city[1], "pname", city[2], "timezone", "8");
        Calendar now = Calendar.getInstance();
        Map<String, Object> data = o("city", cityJson);
        switch (route) {
            case "condition":
                data.put("condition", condition(city, now));
                break;
            case "forecast15days": {
                List<Object> list = new ArrayList<>();
                Calendar c = (Calendar) now.clone();
                c.add(Calendar.DAY_OF_MONTH, -1);
                for (int i = 0; i < 15; i++, c.add(Calendar.DAY_OF_MONTH, 1)) {
                    Day d = day(city, c);
                    list.add(o("predictDate", Store.day(c.getTimeInMillis() / 1000), "conditionDay", d.condition,
                            "conditionNight", d.condition, "tempDay", String.valueOf(d.tempDay),
                            "tempNight", String.valueOf(d.tempNight), "windDirDay", d.windDir,
                            "windLevelDay", String.valueOf(d.windLevel), "humidity", String.valueOf(d.humidity)));
                }
                data.put("forecast", list);
                break;
            }
            case "index": {
                Map<String, Object> live = new LinkedHashMap<>();
                Calendar c = (Calendar) now.clone();
                for (int i = 0; i < 2; i++, c.add(Calendar.DAY_OF_MONTH, 1)) {
                    String date = Store.day(c.getTimeInMillis() / 1000);
                    List<Object> items = new ArrayList<>();
                    items.add(fishing(day(city, c), date));
                    live.put(date, items);
                }
                data.put("liveIndex", live);
                break;
            }
            default:
                return null;
        }
        return o("code", 0, "data", data, "msg", "success", "rc", o("c", 0, "p", "success"));
    }

    private static Object[] nearest(double lat, double lon) {
        Object[] best = CITIES[0];
        double bestKm = Double.MAX_VALUE;
        for (Object[] c : CITIES) {
            double km = Store.km(lat, lon, (Double) c[3], (Double) c[4]);
            if (km < bestKm) {
                bestKm = km;
                best = c;
            }
        }
        return best;
    }

    private static Day day(Object[] city, Calendar date) {
        long seed = ((String) city[0]).hashCode() * 100003L + date.get(Calendar.YEAR) * 1000L + date.get(Calendar.DAY_OF_YEAR);
        Random rnd = new Random(seed);
        int[] months = (int[]) city[6];
        int m = date.get(Calendar.MONTH);
        double f = (date.get(Calendar.DAY_OF_MONTH) - 15) / 30.0; // blend towards the neighbouring month
        double mean = f >= 0 ? months[m] + (months[(m + 1) % 12] - months[m]) * f
                : months[m] + (months[m] - months[(m + 11) % 12]) * f;
        Day d = new Day();
        d.wet = rnd.nextDouble() < (Double) city[5];
        d.tempDay = (int) Math.round(mean + 4 + rnd.nextInt(5) - 2 - (d.wet ? 2 : 0));
        d.tempNight = (int) Math.round(mean - 4 + rnd.nextInt(5) - 2);
        if (d.wet) {
            d.condition = d.tempDay <= 1 ? pick(rnd, SNOW, SNOW_W) : pick(rnd, WET, WET_W);
        } else {
            d.condition = pick(rnd, DRY, DRY_W);
        }
        d.humidity = d.wet ? 80 + rnd.nextInt(16) : 35 + rnd.nextInt(35);
        d.windLevel = rnd.nextInt(d.wet ? 6 : 4) + 1;
        d.windDir = WIND[rnd.nextInt(WIND.length)];
        d.pressure = (d.wet ? 998 : 1008) + rnd.nextInt(15);
        return d;
    }

    private static String pick(Random rnd, String[] names, double[] weights) {
        double x = rnd.nextDouble();
        for (int i = 0; i < names.length; i++) {
            x -= weights[i];
            if (x < 0) return names[i];
        }
        return names[names.length - 1];
    }

    private static Map<String, Object> condition(Object[] city, Calendar now) {
        Day d = day(city, now);
        double hour = now.get(Calendar.HOUR_OF_DAY) + now.get(Calendar.MINUTE) / 60.0;
        // coldest near 5:00, warmest near 14:00
        double w = hour < 5 || hour > 14 ? (1 + Math.cos(Math.PI * ((hour + 24 - 14) % 24) / 15)) / 2
                : (1 - Math.cos(Math.PI * (hour - 5) / 9)) / 2;
        int temp = (int) Math.round(d.tempNight + (d.tempDay - d.tempNight) * w);
        // sunrise/sunset from latitude and day of year, in China standard time (UTC+8)
        double lat = Math.toRadians((Double) city[3]);
        double decl = Math.toRadians(23.44) * Math.sin(2 * Math.PI * (now.get(Calendar.DAY_OF_YEAR) - 81) / 365.0);
        double half = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, -Math.tan(lat) * Math.tan(decl))))) / 15.0;
        double noon = 12 + (120 - (Double) city[4]) / 15.0;
        String date = Store.day(now.getTimeInMillis() / 1000);
        Calendar upd = (Calendar) now.clone();
        upd.set(Calendar.MINUTE, upd.get(Calendar.MINUTE) < 30 ? 0 : 30);
        upd.set(Calendar.SECOND, 0);
        return o("updatetime", Store.fmt(upd.getTimeInMillis() / 1000), "temp", String.valueOf(temp),
                "realFeel", String.valueOf(temp - d.windLevel / 2 + (d.humidity > 80 && temp > 25 ? 2 : 0)),
                "conditionId", String.valueOf(indexOf(d.condition)), "condition", d.condition, "icon", String.valueOf(indexOf(d.condition)),
                "uvi", String.valueOf(d.wet ? 1 : Math.max(1, Math.min(10, (d.tempDay + 5) / 4))),
                "humidity", String.valueOf(d.humidity), "windDir", d.windDir, "windLevel", d.windLevel,
                "windSpeed", String.valueOf(Math.round(d.windLevel * 1.8 * 10) / 10.0), "pressure", String.valueOf(d.pressure),
                "sunRise", date + " " + clock(noon - half), "sunSet", date + " " + clock(noon + half),
                "tips", tips(d));
    }

    private static int indexOf(String condition) {
        String[][] groups = {DRY, WET, SNOW};
        int base = 0;
        for (String[] g : groups) {
            for (int i = 0; i < g.length; i++) if (g[i].equals(condition)) return base + i;
            base += g.length;
        }
        return 0;
    }

    private static String clock(double hours) {
        int min = (int) Math.round(hours * 60);
        return String.format("%02d:%02d:00", min / 60, min % 60);
    }

    private static String tips(Day d) {
        if (d.wet) return "有降水，出门记得带伞，出钓注意防滑。";
        if (d.tempDay >= 30) return "天气炎热，注意防暑，宜早晚出钓。";
        if (d.tempNight <= 0) return "天气寒冷，注意保暖。";
        return "天气不错，适合户外活动。";
    }

    /** The fishing index: weather, temperature and wind decide it. */
    private static Map<String, Object> fishing(Day d, String date) {
        String status, desc;
        int level;
        boolean heavy = d.condition.contains("大") || d.condition.contains("雷") || d.condition.contains("雪");
        if (heavy || d.windLevel >= 5 || d.tempDay < 5 || d.tempDay > 35) {
            level = 3;
            status = "不宜";
            desc = "天气不佳，不适宜垂钓。";
        } else if (!d.wet && d.tempDay >= 15 && d.tempDay <= 30 && d.windLevel <= 3) {
            level = 1;
            status = "适宜";
            desc = "天气不错，很适合垂钓。";
        } else {
            level = 2;
            status = "较适宜";
            desc = "天气稍差，可以垂钓，注意天气变化。";
        }
        return o("code", 17, "day", date, "name", "钓鱼指数", "status", status, "level", String.valueOf(level),
                "desc", desc, "updatetime", date + " 08:00:00");
    }
}
