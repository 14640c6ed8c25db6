/*
 * Shows the current weather, a three-day forecast and a fishing index for the user's location, and
 * plays a background animation that matches the condition. getLaunchIntent passes in the current
 * WeatherBean, which init shows at once while it asks WeatherPresenter for the forecast and the
 * index; reloadFutureWeather and reloadFishStatus display those results. reloadRealTimeWeather
 * hands the condition text to statAnimation, which turns it into effect flags, stores icons,
 * counts and speeds in shared fields and posts the matching runnables on mHandler. Each runnable
 * adds ImageViews to rlBackgroundView, and stopAnimation cancels them all and resets the counters
 * before a new set starts.
 */
package com.bm.tengen.view.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.tengen.R;
import com.bm.tengen.helper.LocationHelper;
import com.bm.tengen.model.bean.LocationDetailsBean;
import com.bm.tengen.model.bean.WeatherBean;
import com.bm.tengen.presenter.WeatherPresenter;
import com.bm.tengen.util.DensityUtil;
import com.bm.tengen.util.WeatherTool;
import com.bm.tengen.view.interfaces.WeatherView;
import com.calmeto.base.BaseActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * des:天气页面
 */
public class WeatherActivity extends BaseActivity<WeatherView, WeatherPresenter>
        implements WeatherView {

    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_temperature)
    TextView tvTemperature;
    @Bind(R.id.tv_weather)
    TextView tvWeather;
    @Bind(R.id.tv_winddirect)
    TextView tvWinddirect;
    @Bind(R.id.tv_windlevel)
    TextView tvWindlevel;
    @Bind(R.id.tv_pressure)
    TextView tvPressure;
    @Bind(R.id.tv_humidity)
    TextView tvHumidity;
    @Bind(R.id.tv_bottom_time1)
    TextView tvBottomTime1;
    @Bind(R.id.tv_bottom_forecast1)
    TextView tvBottomForecast1;
    @Bind(R.id.iv_bottom_icon1)
    ImageView ivBottomIcon1;
    @Bind(R.id.tv_bottom_time2)
    TextView tvBottomTime2;
    @Bind(R.id.tv_bottom_forecast2)
    TextView tvBottomForecast2;
    @Bind(R.id.iv_bottom_icon2)
    ImageView ivBottomIcon2;
    @Bind(R.id.tv_bottom_time3)
    TextView tvBottomTime3;
    @Bind(R.id.tv_bottom_forecast3)
    TextView tvBottomForecast3;
    @Bind(R.id.iv_bottom_icon3)
    ImageView ivBottomIcon3;
    @Bind(R.id.tv_feel_temperature)
    TextView tvFeelTemperature;
    @Bind(R.id.tv_fish_status)
    TextView tvFishStatus;
    @Bind(R.id.tv_publish_time)
    TextView tvPublishTime;
    @Bind(R.id.tv_sun)
    TextView tvSun;
    @Bind(R.id.rl_weather_bg)
    RelativeLayout rlBackgroundView;

    /**
     * Extras key that getLaunchIntent writes the bean under and init reads it back from.
     */
    private static final String WEATHER = "weather";

    /**
     * Assigned at the end of init; reloadFutureWeather needs it to pick the forecast icons.
     */
    private WeatherTool weatherTool;
    /**
     * Created on the thread that builds the Activity, the main thread, so every posted spawn runs
     * there and may add views.
     */
    private Handler mHandler = new Handler();
    /**
     * One bit per effect. statAnimation ORs them together, so one condition can start several
     * effects, such as medium rain plus lightning.
     */
    private static final int ANIMATION_RAIN_L = 0x1;         //小雨，微雨
    private static final int ANIMATION_RAIN_M = 0x2;         //中雨
    private static final int ANIMATION_RAIN_H = 0x4;         //大雨，暴雨，极端降雨

    private static final int ANIMATION_SNOW_L = 0x8;         //小雨夹雪，雨夹雪
    private static final int ANIMATION_SNOW_M = 0x10;        //中雪，雪霰
    private static final int ANIMATION_SNOW_H = 0x20;        //大雪，暴雪

    private static final int ANIMATION_CLOUD_D = 0x40;       //白云
    private static final int ANIMATION_CLOUD_N = 0x80;       //夜云
    private static final int ANIMATION_CLOUD_F = 0x100;      //雾/大雾

    private static final int ANIMATION_LIGHTNING = 0x200;    //打雷
    private static final int ANIMATION_SUNSHINE = 0x400;     //晴天

    /**
     * Flag set used when no condition matches. Nothing in this class assigns it, so an unmatched
     * condition starts no effect.
     */
    private int mAnimationType = 0;

    /**
     * RAIN_GEN_INTERVAL is the delay in ms between new drops; the speeds are fall durations, so a
     * smaller value is faster: a heavy drop crosses in 500 ms and a light one in 1500 ms.
     */
    private static final int RAIN_GEN_INTERVAL = 50;
    private static final int RAIN_SPEED_L = 1500;
    private static final int RAIN_SPEED_M = 1000;
    private static final int RAIN_SPEED_H = 500;
    /**
     * Added to the duration of every odd-numbered drop or flake, so neighbours fall at two speeds,
     * e.g. 500 and 1000 ms for heavy rain; snowProc uses it as well.
     */
    private static final int RAIN_SPEED_OFFSET = 500;

    /**
     * Back clouds take CLOUD_SPEED_L (80 s) to cross and front clouds CLOUD_SPEED_H (40 s), so the
     * front layer overtakes the back one.
     */
    private static final int CLOUD_GEN_INTERVAL = 500;
    private static final int CLOUD_SPEED_L = 80000;
    private static final int CLOUD_SPEED_M = 60000;
    private static final int CLOUD_SPEED_H = 40000;

    /**
     * The three snow speeds are equal, so snow intensity changes only the flake count and icons;
     * the fall time is always 4500 or 5000 ms.
     */
    private static final int SNOW_GEN_INTERVAL = 150;
    private static final int SNOW_SPEED_L = 4500;
    private static final int SNOW_SPEED_M = 4500;
    private static final int SNOW_SPEED_H = 4500;

    /**
     * statAnimation writes these limits and speeds before it posts a runnable. Each runnable stops
     * spawning once its counter passes its limit.
     */
    private int mSpecialWeatherNumLimitRain;
    private int mSpecialWeatherNumLimitCloud;
    private int mSpecialWeatherNumLimitSnow;
    private int mSpecialWeatherNumLimitLightning;
    private int mSpecialWeatherSpeedLimitRain;
    private int mSpecialWeatherSpeedLimitSnow;
    private int mSpecialWeatherNumCloud = 0;
    /**
     * The spawn runnables read these icons when each view is created, and statAnimation sets them
     * per intensity. The initial values only matter before statAnimation has run.
     */
    private int mRainIconId = R.drawable.raindrop_l;
    private int mSnowIconLightId = R.drawable.snow_light_l;
    private int mSnowIconDarkId = R.drawable.snow_dark_l;
    private int mCloudIconFrontId = R.drawable.cloudy_day_2;
    private int mCloudIconBackId = R.drawable.cloudy_day_1;

    /**
     * Spawn counters. Each runnable raises its own counter before checking it against the limit,
     * and stopAnimation resets them to 0.
     */
    private int mSpecialWeatherNumSnow = 0;
    private int mSpecialWeatherNumLightning = 0;
    /**
     * Lightning runs are spaced a random 1000 to 1999 ms apart, that is the interval plus up to
     * one more interval.
     */
    private static final int LIGHTNING_GEN_INTERVAL = 1000;
    private static final int LIGHTNING_SPEED_H = 300;

    /**
     * One Random shared by all spawners for positions and lightning delays.
     */
    private Random mRandom = new Random();
    // The endless animators of rain, snow, cloud and sunshine; stopAnimation cancels them.
    private List<Animator> mLoopAnimators = new ArrayList<>();

    /**
     * Half-period of the sunshine pulse: alpha goes from 0.6 to 1 in 3 s and back again in 3 s.
     */
    private static final int SUNSHINE_SPEED_H = 3000;

 /*=============================RainView B=======================================*/

    private int mSpecialWeatherNumRain = 0;
    /**
     * Adds one drop per run and reposts itself every RAIN_GEN_INTERVAL ms until the counter passes
     * mSpecialWeatherNumLimitRain, so 50 light drops take about 2.5 s to appear. Each drop then
     * loops forever, which keeps that many drops on screen with no further spawning.
     */
    private Runnable rainProc = new Runnable() {
        @Override
        public void run() {
            ++mSpecialWeatherNumRain;
            if (mSpecialWeatherNumRain <= mSpecialWeatherNumLimitRain) {
                int screenHeight_ = DensityUtil.getScreenHeight(WeatherActivity.this);
                int ScreenWidth_ = DensityUtil.getScreenWidth(WeatherActivity.this);
                // The start x spans twice the screen width because drops drift left as they fall.
                // On a 1080 x 1920 screen the start is 0 to 2159 and the end 1113 px further left,
                // so drops that start past the right edge still cross the screen.
                int startPosx_ = mRandom.nextInt(ScreenWidth_ << 1);
                // 0.58 is close to tan 30°, so the sideways drift over the fall roughly matches
                // the 30° tilt given to the image.
                int endPosx_ = startPosx_ - (int) (0.58 * screenHeight_);

                ImageView image_ = new ImageView(WeatherActivity.this);
                image_.setVisibility(View.VISIBLE);
                image_.setImageResource(mRainIconId);
                image_.setRotation(30);
                RelativeLayout.LayoutParams lp_ = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // x comes from the translation alone, which starts at startPosx_.
                lp_.setMargins(0, 0, 0, 0);
                rlBackgroundView.addView(image_, lp_);

                // The drop starts 100 px above the top and ends 100 px below the bottom, so it
                // appears and vanishes off screen.
                PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("translationY", -100, screenHeight_ + 100);
                PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("translationX", startPosx_, endPosx_);
                ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(image_, pvhX, pvhY);
                // The counter's parity splits drops into two speeds; for heavy rain, even drops
                // take 500 ms and odd drops 1000 ms.
                if ((mSpecialWeatherNumRain & 0x1) == 0) {
                    objectAnimator.setDuration(mSpecialWeatherSpeedLimitRain);
                } else {
                    objectAnimator.setDuration(mSpecialWeatherSpeedLimitRain + RAIN_SPEED_OFFSET);
                }
                objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
                objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                objectAnimator.setInterpolator(new LinearInterpolator());
                objectAnimator.start();
                // Kept so stopAnimation can cancel it, since an INFINITE animator runs until it is
                // cancelled.
                mLoopAnimators.add(objectAnimator);

                // The repost chain ends on the first run whose counter passes the limit, so
                // stopAnimation's removeCallbacks only matters while drops are still being added.
                mHandler.postDelayed(rainProc, RAIN_GEN_INTERVAL);
            }
        }
    };

 /*=============================RainView E=======================================*/


 /*=============================SnowView B=======================================*/

    private Runnable snowProc = new Runnable() {
        @Override
        public void run() {
            // Same spawn scheme as rainProc, with one flake every 150 ms until the limit; 120
            // heavy flakes take about 18 s to appear.
            ++mSpecialWeatherNumSnow;
            if (mSpecialWeatherNumSnow <= mSpecialWeatherNumLimitSnow) {
                int screenHeight_ = DensityUtil.getScreenHeight(WeatherActivity.this);
                int ScreenWidth_ = DensityUtil.getScreenWidth(WeatherActivity.this);
                // Flakes fall straight down, so x is fixed once through the left margin, between 0
                // and the screen width minus 1.
                int startPosx_ = mRandom.nextInt(ScreenWidth_);

                ImageView image_ = new ImageView(WeatherActivity.this);
                image_.setVisibility(View.VISIBLE);
                // Flakes alternate by parity between the light and dark icon and, below, between
                // 4500 and 5000 ms.
                if ((mSpecialWeatherNumSnow & 0x1) == 0) {
                    image_.setImageResource(mSnowIconLightId);
                } else {
                    image_.setImageResource(mSnowIconDarkId);
                }
                RelativeLayout.LayoutParams lp_ = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp_.setMargins(startPosx_, 0, 0, 0);
                rlBackgroundView.addView(image_, lp_);

                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(image_, "translationY", -100, screenHeight_ + 100);
                if ((mSpecialWeatherNumSnow & 0x1) == 0) {
                    objectAnimator.setDuration(mSpecialWeatherSpeedLimitSnow);
                } else {
                    objectAnimator.setDuration(mSpecialWeatherSpeedLimitSnow + RAIN_SPEED_OFFSET);
                }
                objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
                objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                objectAnimator.setInterpolator(new LinearInterpolator());
                objectAnimator.start();
                mLoopAnimators.add(objectAnimator);

                mHandler.postDelayed(snowProc, SNOW_GEN_INTERVAL);
            }
        }
    };

 /*=============================SnowView E=======================================*/


 /*=============================CloudView B=======================================*/

    private Runnable cloudProc = new Runnable() {
        @Override
        public void run() {
            // Every cloud flavour has a limit of 2. The first run (odd) adds a front cloud, the
            // second (even) adds a back cloud, and the third run stops the chain.
            ++mSpecialWeatherNumCloud;
            if (mSpecialWeatherNumCloud <= mSpecialWeatherNumLimitCloud) {
                // height_offset_ is 0, so back clouds sit at the top and front clouds 0 to 99 px
                // below it.
                int height_offset_ = 0;
                int ScreenWidth_ = DensityUtil.getScreenWidth(WeatherActivity.this);

                boolean backCloud_ = false;
                if ((mSpecialWeatherNumCloud & 0x1) == 0) {
                    backCloud_ = true;
                }
                ImageView image_ = new ImageView(WeatherActivity.this);
                image_.setVisibility(View.VISIBLE);
                if (backCloud_) {
                    image_.setImageResource(mCloudIconBackId);
                } else {

                    image_.setImageResource(mCloudIconFrontId);
                }

                RelativeLayout.LayoutParams lp_ = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                if (backCloud_) {
                    lp_.setMargins(0, height_offset_, 0, 0);
                } else {
                    lp_.setMargins(0, mRandom.nextInt(100) + height_offset_, 0, 0);
                }
                rlBackgroundView.addView(image_, lp_);

                // The start negates before dividing; for a 1080 px screen it is -720. The cloud
                // enters from two thirds of a width left of the screen and restarts after reaching
                // the right edge.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(image_, "translationX", -(ScreenWidth_ << 1) / 3, ScreenWidth_);
                // The back cloud takes twice as long as the front one, 80 s against 40 s.
                if (backCloud_) {
                    objectAnimator.setDuration(CLOUD_SPEED_L);
                } else {
                    objectAnimator.setDuration(CLOUD_SPEED_H);
                }
                objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
                objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                objectAnimator.setInterpolator(new LinearInterpolator());
                objectAnimator.start();
                mLoopAnimators.add(objectAnimator);

                mHandler.postDelayed(cloudProc, CLOUD_GEN_INTERVAL);
            }
        }
    };

 /*=============================CloudView E=======================================*/


 /*=============================LightningView B=======================================*/

    private Runnable lightningProc = new Runnable() {
        @Override
        public void run() {
            // This chain never ends. With a limit of 2, each cycle is a left flash (count 1), a
            // right flash (count 2), then a run that resets the counter without a flash, each step
            // 1000 to 1999 ms after the last.
            ++mSpecialWeatherNumLightning;
            if (mSpecialWeatherNumLightning <= mSpecialWeatherNumLimitLightning) {
                int height_offset_ = 0;
                int screenHeight_ = DensityUtil.getScreenHeight(WeatherActivity.this);
                int ScreenWidth_ = DensityUtil.getScreenWidth(WeatherActivity.this);

                final ImageView image_ = new ImageView(WeatherActivity.this);
                image_.setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams lp_ = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Even flashes are pinned to the right edge and odd ones to the left. Each is
                // placed randomly within the top quarter of the height and the outer quarter of
                // the width.
                if ((mSpecialWeatherNumLightning & 0x1) == 0) {
                    image_.setImageResource(R.drawable.lightning_2);
                    lp_.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    lp_.setMargins(0, mRandom.nextInt(screenHeight_ >> 2) + height_offset_, mRandom.nextInt(ScreenWidth_ >> 2), 0);
                } else {
                    image_.setImageResource(R.drawable.lightning_1);
                    lp_.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    // The left margin is random within the first quarter of the width, as the right
                    // one is above.
                    lp_.setMargins(mRandom.nextInt(ScreenWidth_ >> 2), mRandom.nextInt(screenHeight_ >> 2) + height_offset_, 0, 0);
                }
                rlBackgroundView.addView(image_, lp_);
                // Fades in over 300 ms; with 3 repeats in REVERSE it makes four passes (in, out,
                // in, out) and ends invisible after 1.2 s.
                ObjectAnimator objectAnimatorA = ObjectAnimator.ofFloat(image_, "alpha", 0, 1);
                objectAnimatorA.setDuration(300);
                objectAnimatorA.setRepeatMode(ObjectAnimator.REVERSE);
                objectAnimatorA.setRepeatCount(3);
                objectAnimatorA.setInterpolator(new AccelerateInterpolator());
                // The faded-out flash leaves the layout, so flashes do not pile up.
                objectAnimatorA.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        rlBackgroundView.removeView(image_);
                    }
                });
                // This animator ends on its own, so it is not kept in mLoopAnimators.
                objectAnimatorA.start();

                mHandler.postDelayed(lightningProc, mRandom.nextInt(LIGHTNING_GEN_INTERVAL) + LIGHTNING_GEN_INTERVAL);
            } else {
                mSpecialWeatherNumLightning = 0;
                mHandler.postDelayed(lightningProc, mRandom.nextInt(LIGHTNING_GEN_INTERVAL) + LIGHTNING_GEN_INTERVAL);
            }
        }
    };

 /*=============================LightningView E=======================================*/



 /*=============================SunshineView B=======================================*/

    private Runnable sunshaineProc = new Runnable() {
        @Override
        public void run() {
            // Runs once and does not repost: it adds a single sun image at the top left and pulses
            // its alpha between 0.6 and 1 without end.
            int height_offset_ = 0;
            ImageView image_ = new ImageView(WeatherActivity.this);
            image_.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp_ = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            image_.setImageResource(R.drawable.sunshine_2);
            lp_.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp_.setMargins(0, height_offset_, 0, 0);
            rlBackgroundView.addView(image_, lp_);

            ObjectAnimator objectAnimatorS = ObjectAnimator.ofFloat(image_, "alpha", 0.6f, 1);
            objectAnimatorS.setDuration(SUNSHINE_SPEED_H);
            objectAnimatorS.setRepeatMode(ObjectAnimator.REVERSE);
            objectAnimatorS.setRepeatCount(ObjectAnimator.INFINITE);
            objectAnimatorS.setInterpolator(new AccelerateInterpolator());
            objectAnimatorS.start();
            mLoopAnimators.add(objectAnimatorS);
        }
    };

 /*=============================SunshineView E=======================================*/



    @Override
    protected int getLayoutId() {
        return R.layout.act_weather;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The forecast and fishing index are requested for the stored location, and their results
        // are shown by reloadFutureWeather and reloadFishStatus.
        LocationDetailsBean locationDetails = LocationHelper.getLocationDetails();
        presenter.getFutureWeather(locationDetails.lat, locationDetails.lon);
        presenter.getWeatherIndex(locationDetails.lat, locationDetails.lon);
        // Expects the extras written by getLaunchIntent. The passed bean is shown right away, so
        // the screen has content before any request completes.
        Bundle extras = getIntent().getExtras();
        WeatherBean weatherData = (WeatherBean) extras.getSerializable(WEATHER);
        reloadRealTimeWeather(weatherData);
        // Created after the first reload because only reloadFutureWeather uses it.
        weatherTool = new WeatherTool(WeatherActivity.this);
    }

    @Override
    protected WeatherPresenter createPresenter() {
        return new WeatherPresenter();
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        finish();
    }

    /**
     * Puts the bean under WEATHER, where init reads it back and casts it to WeatherBean.
     */
    public static Intent getLaunchIntent(Context from, WeatherBean weatherData) {
        Intent intent = new Intent(from, WeatherActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(WEATHER, weatherData);
        intent.putExtras(bundle);
        return intent;
    }


    @Override
    public void reloadRealTimeWeather(WeatherBean weatherData) {
        // A null bean, city or condition leaves those views as they are, and statAnimation runs
        // only when a condition is present.
        if (weatherData != null) {
            if (weatherData.city != null) {
                tvCity.setText(weatherData.city.name);
            }
            if (weatherData.condition != null) {
                tvWeather.setText(weatherData.condition.condition);
                tvTemperature.setText(weatherData.condition.temp);
                tvWinddirect.setText("风     向 : " + weatherData.condition.windDir);
                tvWindlevel.setText("风力等级 : " + weatherData.condition.getWindLevel());
                tvPressure.setText("气     压 : " + weatherData.condition.pressure + "hPa");
                tvHumidity.setText("湿     度 : " + weatherData.condition.humidity + "%");
                tvFeelTemperature.setText("体感温度 : " + weatherData.condition.realFeel + "℃");
                tvSun.setText("日出日落 : " + weatherData.condition.getSunStatus());
                // updatetime is expected to be a yyyy-MM-dd date, a space, then a time. The date
                // becomes a friendly day label and the time keeps its first five characters, so a
                // time part of 08:30:00 shows as 08:30.
                String[] split = weatherData.condition.updatetime.split(" ");
                Date date = presenter.stringToDate("yyyy-MM-dd", split[0]);
                String friendlyDate = presenter.getFriendlyDateString(date, false);
                tvPublishTime.setText(friendlyDate + " " + split[1].substring(0, 5) + " 发布");

                // Restarts the background effects for the new condition text.
                statAnimation(weatherData.condition.condition);
            }
        }
    }

    @Override
    public void reloadFutureWeather(WeatherBean weatherData) {
        // Entries 1 to 3 fill the three bottom slots and entry 0 is not shown, so the list needs
        // at least four entries. weatherTool must already exist, which init ensures.
        List<WeatherBean.FutureWeather> forecast = weatherData.forecast;
        if (forecast != null) {
            tvBottomForecast1.setText(forecast.get(1).getTemp());
            tvBottomForecast2.setText(forecast.get(2).getTemp());
            tvBottomForecast3.setText(forecast.get(3).getTemp());
            ivBottomIcon1.setImageResource(weatherTool.getWeatherIconId(forecast.get(1).conditionDay));
            ivBottomIcon2.setImageResource(weatherTool.getWeatherIconId(forecast.get(2).conditionDay));
            ivBottomIcon3.setImageResource(weatherTool.getWeatherIconId(forecast.get(3).conditionDay));

            Date date1 = presenter.stringToDate("yyyy-MM-dd", forecast.get(1).predictDate);
            Date date2 = presenter.stringToDate("yyyy-MM-dd", forecast.get(2).predictDate);
            Date date3 = presenter.stringToDate("yyyy-MM-dd", forecast.get(3).predictDate);
            tvBottomTime1.setText(presenter.getFriendlyDateString(date1, true));
            tvBottomTime2.setText(presenter.getFriendlyDateString(date2, true));
            tvBottomTime3.setText(presenter.getFriendlyDateString(date3, true));
        }
    }

    @Override
    public void reloadFishStatus(String status) {
        // Shows the status exactly as given, after the fixed index label.
        tvFishStatus.setText("钓鱼指数:"+status);
    }

    /**
     * Stops the current effects, then compares status against string resources, ignoring case.
     * Each matching group ORs in one flag, and a condition may hit more than one group:
     * thunder_shower sets both ANIMATION_RAIN_M and ANIMATION_LIGHTNING.
     */
    private void statAnimation(String status) {
        stopAnimation();

        int animationTypeB = 0;
        if (status.equalsIgnoreCase(getString(R.string.light_rain)) ||
                status.equalsIgnoreCase(getString(R.string.drizzle_rain)) ||
                status.equalsIgnoreCase(getString(R.string.drizzle_rain_1))) {
            animationTypeB |= ANIMATION_RAIN_L;
        }
        if (status.equalsIgnoreCase(getString(R.string.shower_rain)) ||
                status.equalsIgnoreCase(getString(R.string.thunder_shower)) ||
                status.equalsIgnoreCase(getString(R.string.moderate_rain)) ||
                status.equalsIgnoreCase(getString(R.string.freezing_rain))) {
            animationTypeB |= ANIMATION_RAIN_M;
        }
        if (status.equalsIgnoreCase(getString(R.string.heavy_shower_rain)) ||
                status.equalsIgnoreCase(getString(R.string.heavy_thunderstorm)) ||
                status.equalsIgnoreCase(getString(R.string.hail)) ||
                status.equalsIgnoreCase(getString(R.string.heavy_rain)) ||
                status.equalsIgnoreCase(getString(R.string.extreme_rain)) ||
                status.equalsIgnoreCase(getString(R.string.storm)) ||
                status.equalsIgnoreCase(getString(R.string.heavy_storm)) ||
                status.equalsIgnoreCase(getString(R.string.severe_storm))) {
            animationTypeB |= ANIMATION_RAIN_H;
        }


        if (status.equalsIgnoreCase(getString(R.string.light_snow)) ||
                status.equalsIgnoreCase(getString(R.string.sleet)) ||
                status.equalsIgnoreCase(getString(R.string.rain_snow)) ||
                status.equalsIgnoreCase(getString(R.string.shower_snow))) {
            animationTypeB |= ANIMATION_SNOW_L;
        }
        if (status.equalsIgnoreCase(getString(R.string.moderate_snow)) ||
                status.equalsIgnoreCase(getString(R.string.snow_flurry))) {
            animationTypeB |= ANIMATION_SNOW_M;
        }
        if (status.equalsIgnoreCase(getString(R.string.heavy_snow)) ||
                status.equalsIgnoreCase(getString(R.string.snow_storm))) {
            animationTypeB |= ANIMATION_SNOW_H;
        }


        if (status.equalsIgnoreCase(getString(R.string.cloudy)) ||
                status.equalsIgnoreCase(getString(R.string.partly_cloudy)) ||
                status.equalsIgnoreCase(getString(R.string.few_cloud))) {
            animationTypeB |= ANIMATION_CLOUD_D;
        }
        if (status.equalsIgnoreCase(getString(R.string.mist)) ||
                status.equalsIgnoreCase(getString(R.string.foggy))) {
            animationTypeB |= ANIMATION_CLOUD_F;
        }

        if (status.equalsIgnoreCase(getString(R.string.sunny))) {
            animationTypeB |= ANIMATION_SUNSHINE;
        }

        if (status.equalsIgnoreCase(getString(R.string.thunder_shower)) ||
                status.equalsIgnoreCase(getString(R.string.heavy_thunderstorm)) ||
                status.equalsIgnoreCase(getString(R.string.hail))) {
            animationTypeB |= ANIMATION_LIGHTNING;
        }


        // No group matched, so the fallback set is used.
        if (animationTypeB == 0) {
            animationTypeB = mAnimationType;
        }

        // Each set flag stores its icons, count limit and speed in the shared fields, then posts
        // its runnable 20 ms later, so the runnable reads the values just set.
        if ((animationTypeB & ANIMATION_RAIN_L) != 0) {
            mRainIconId = R.drawable.raindrop_l;
            mSpecialWeatherNumLimitRain = 50;
            mSpecialWeatherSpeedLimitRain = RAIN_SPEED_L;
            mHandler.postDelayed(rainProc, 20);
        }
        if ((animationTypeB & ANIMATION_RAIN_M) != 0) {
            mRainIconId = R.drawable.raindrop_m;
            mSpecialWeatherNumLimitRain = 80;
            mSpecialWeatherSpeedLimitRain = RAIN_SPEED_M;
            mHandler.postDelayed(rainProc, 20);
        }
        if ((animationTypeB & ANIMATION_RAIN_H) != 0) {
            mRainIconId = R.drawable.raindrop_h;
            mSpecialWeatherNumLimitRain = 120;
            mSpecialWeatherSpeedLimitRain = RAIN_SPEED_H;
            mHandler.postDelayed(rainProc, 20);
        }
        if ((animationTypeB & ANIMATION_SNOW_L) != 0) {
            mSnowIconLightId = R.drawable.snow_light_l;
            mSnowIconDarkId = R.drawable.snow_dark_l;
            mSpecialWeatherNumLimitSnow = 50;
            mSpecialWeatherSpeedLimitSnow = SNOW_SPEED_L;
            mHandler.postDelayed(snowProc, 20);
        }
        if ((animationTypeB & ANIMATION_SNOW_M) != 0) {
            mSnowIconLightId = R.drawable.snow_light_m;
            mSnowIconDarkId = R.drawable.snow_dark_m;
            mSpecialWeatherNumLimitSnow = 80;
            mSpecialWeatherSpeedLimitSnow = SNOW_SPEED_M;
            mHandler.postDelayed(snowProc, 20);
        }
        if ((animationTypeB & ANIMATION_SNOW_H) != 0) {
            mSnowIconLightId = R.drawable.snow_light_h;
            mSnowIconDarkId = R.drawable.snow_dark_h;
            mSpecialWeatherNumLimitSnow = 120;
            mSpecialWeatherSpeedLimitSnow = SNOW_SPEED_H;
            mHandler.postDelayed(snowProc, 20);
        }
        // Day, night and fog clouds all use a limit of 2, which gives one front and one back
        // cloud; only the icons differ.
        if ((animationTypeB & ANIMATION_CLOUD_D) != 0) {
            mCloudIconBackId = R.drawable.cloudy_day_1;
            mCloudIconFrontId = R.drawable.cloudy_day_2;
            mSpecialWeatherNumLimitCloud = 2;
            mHandler.postDelayed(cloudProc, 20);
        }
        if ((animationTypeB & ANIMATION_CLOUD_N) != 0) {
            mCloudIconBackId = R.drawable.cloudy_night1;
            mCloudIconFrontId = R.drawable.cloudy_night2;
            mSpecialWeatherNumLimitCloud = 2;
            mHandler.postDelayed(cloudProc, 20);
        }
        if ((animationTypeB & ANIMATION_CLOUD_F) != 0) {
            mCloudIconBackId = R.drawable.fog_cloud_1;
            mCloudIconFrontId = R.drawable.fog_cloud_2;
            mSpecialWeatherNumLimitCloud = 2;
            mHandler.postDelayed(cloudProc, 20);
        }
        // A limit of 2 gives pairs of flashes with a pause between pairs, as traced in
        // lightningProc.
        if ((animationTypeB & ANIMATION_LIGHTNING) != 0) {
            mSpecialWeatherNumLimitLightning = 2;
            mHandler.postDelayed(lightningProc, 20);
        }
        // No limit is needed because sunshaineProc adds one view and never reposts.
        if ((animationTypeB & ANIMATION_SUNSHINE) != 0) {
            mHandler.postDelayed(sunshaineProc, 20);
        }
    }

    /**
     * Cancels pending spawns and the endless animators, removes every effect view and resets the
     * counters, so statAnimation counts from 0 again.
     */
    private void stopAnimation() {
        // Pending spawns are removed first, so none of them can add a view after the clear below.
        mHandler.removeCallbacks(rainProc);
        mHandler.removeCallbacks(snowProc);
        mHandler.removeCallbacks(cloudProc);
        mHandler.removeCallbacks(lightningProc);
        mHandler.removeCallbacks(sunshaineProc);

        // clearAnimation only affects view animations; the property animators are stopped through
        // mLoopAnimators below.
        for (int i = 0; i != rlBackgroundView.getChildCount(); ++i) {
            View view_ = rlBackgroundView.getChildAt(i);
            if (view_ != null) {
                view_.clearAnimation();
            }
        }
        for (Animator animator : mLoopAnimators) {
            animator.cancel();
        }
        mLoopAnimators.clear();
        // Removes every effect view, including any lightning flash still on screen.
        rlBackgroundView.removeAllViews();

        // Counters return to 0 so the next statAnimation spawns full counts; otherwise each
        // runnable could stop at its first check.
        mSpecialWeatherNumRain = 0;
        mSpecialWeatherNumCloud = 0;
        mSpecialWeatherNumSnow = 0;
        mSpecialWeatherNumLightning = 0;
    }

    /**
     * Removes the pending runnables and cancels the endless animators, so no spawn or animation
     * runs after the Activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopAnimation();
    }
}
