// Stand-in for AMap location's com.amap.api.location.AMapLocationClient (AMap's positioning needs its
// server): reports, on the main thread, the device position Android's LocationManager holds (see
// AMapLocation.locate), once or every interval until stopped.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (listener != null) listener.onLocationChanged(AMapLocation.locate(context));
            if (!option.isOnceLocation()) handler.postDelayed(this, Math.max(1000, option.getInterval()));
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Assistant (H5 WebView) positioning: nothing to do for the stand-in. */
    public void startAssistantLocation() {
    }

    public void startLocation() {
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stopLocation() {
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
