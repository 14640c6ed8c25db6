/*
 * Records a short video with camera 0 to an MP4 file under Constant.RES_PATH and returns the
 * file's path to the caller. The preview starts from surfaceChanged once the surface exists. A tap
 * on the record button builds a MediaRecorder on the unlocked camera, starts it and posts a
 * one-second timer that updates the label and stops at 20 seconds. stopRecording always finishes
 * the activity and sets a result with the "path" extra only when asked to save. onPause stops
 * without saving, and onDestroy releases the camera.
 */
package com.bm.tengen.view.issue;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.tengen.R;
import com.bm.tengen.constants.Constant;
import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.calmeto.utils.ToastMgr;

import java.io.File;
import java.io.IOException;

public class RecordVideoActivity extends BaseActivity {

    @Bind(R.id.surface_view)
    SurfaceView surfaceView;
    @Bind(R.id.iv_play)
    ImageView ivPlay;
    @Bind(R.id.tv_time)
    TextView tvTime;

    /**
     * Index passed to Camera.open.
     */
    private static final int CAMERA_ID = 0;
    private static final String TAG = "RecordVideoActivity";

    /**
     * Set and cleared by the surface callback; startPreview does not open the camera while this is
     * false.
     */
    private boolean surfaceCreated = false;
    /**
     * True only between a successful start and the next stopRecording.
     */
    private boolean isRecroding = false;
    /**
     * Width and height come from the 720p profile, for example 1280 by 720, and are used both as
     * the preview size when the camera supports it and as the recorder's video size.
     */
    private int width;
    private int height;
    /**
     * Seconds counted by the timer, starting from 0.
     */
    private int second;
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    private MediaRecorder mRecorder;
    private String videoFilePath;
    /**
     * Created along with the activity, so posted runnables run on the thread that owns the views.
     */
    private Handler handler = new Handler();
    /**
     * Each run adds one second before showing it, so the first run, one second after start, shows
     * "1秒". The button turns on again only from the second run, so a stop tap before that is
     * blocked. At the twentieth run the clip is stopped and saved.
     */
    private Runnable mTimestampRunnable = new Runnable() {
        public void run() {
            tvTime.setText(++second + "秒");
            if(second >1) {
                ivPlay.setEnabled(true);
            }
            if (second == 20){
                ToastMgr.show("已达到视频最大录制时间");
                stopRecording(true);
                // Stopped: the timer is not posted again.
                return;
            }

            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.act_record_video;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(mSurfaceCallback);

        // Only the profile's frame size is used; the recorder's bit rate and frame rate are set
        // separately.
        CamcorderProfile mProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_720P);
        height = mProfile.videoFrameHeight;
        width = mProfile.videoFrameWidth;
    }


    /**
     * 摄像页面回调
     */
    private SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            surfaceCreated = true;
        }


        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            // Can be called more than once; startPreview returns early when the camera is already
            // open.
            startPreview();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            surfaceCreated = false;
        }
    };

    /**
     * 开始预览
     */
    private void startPreview() {

        // Opens the camera only once and only after the surface exists.
        if (camera != null || !surfaceCreated) {
            return;
        }
        camera = Camera.open(CAMERA_ID);
        Camera.Parameters parameters = camera.getParameters();
        // Only a size and focus mode the camera lists are set; setParameters throws on any other.
        if (parameters.getSupportedPreviewSizes().contains(camera.new Size(width, height))) { // 支持的尺寸
            parameters.setPreviewSize(width, height);
        }
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        int frameRate = parameters.getPreviewFrameRate();
        parameters.setPreviewFrameRate(frameRate);
        // The preview is rotated 90 degrees; initMediaRecorder sets the same 90-degree hint for
        // the recorded file.
        camera.setDisplayOrientation(90);
        camera.setParameters(parameters);
        try {
            // A failure here is only logged, and startPreview is still called.
            camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.startPreview();
    }


    /**
     * 初始化MediaRecorder
     */
    private void initMediaRecorder() {
        // Needs the camera that startPreview opened. unlock hands the camera to the recorder, and
        // it is locked again in stopRecording or on a failed start.
        mRecorder = new MediaRecorder();
        // 设置相机
        camera.unlock();
        mRecorder.setCamera(camera);
        // 设置视频方向
        mRecorder.setOrientationHint(90);

        //设置音频输入源
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        //设置视频输入源
        mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        //设置视频输出格式
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        //设置音频视频编码方式
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        // The file name is "VID_" followed by the current time in milliseconds, which gives a new
        // file for each recording.
        videoFilePath = Constant.RES_PATH + File.separator + "VID_" + System.currentTimeMillis() + ".mp4";
        mRecorder.setOutputFile(videoFilePath);
        //设置比特率
        mRecorder.setVideoEncodingBitRate(3 * 1024 * 1024);
        //设置分辨率
        mRecorder.setVideoSize(width, height);
        //设置视频的播放帧率
        mRecorder.setVideoFrameRate(30);
        //设置视频预览Surface
        mRecorder.setPreviewDisplay(surfaceHolder.getSurface());



    }



    /**
     * 录制
     */
    @OnClick(R.id.iv_play)
    public void onClickRecord() {
        // One button both starts and stops recording, depending on isRecroding.
        if (isRecroding) {
            stopRecording(true);
        } else {
            initMediaRecorder();
            startRecording();
            // A recording that failed to start leaves the screen ready for another try.
            if (!isRecroding) {
                return;
            }
            // The button is disabled until the timer's second run enables it again.
            ivPlay.setEnabled(false);
            handler.postDelayed(mTimestampRunnable, 1000);
        }
    }

    /**
     * 开始录制
     */
    private void startRecording() {
        // With no recorder this does nothing, and isRecroding stays false.
        if (mRecorder != null) {
            try {
                // prepare must succeed before start can be called; a failure in either lands in
                // the catch below.
                mRecorder.prepare();
                mRecorder.start();
                isRecroding = true;
            } catch (Exception e) {
                isRecroding = false;
                Log.e(TAG, e.getMessage());
                // The recorder that failed is released and the camera taken back for the preview.
                mRecorder.release();
                mRecorder = null;
                camera.lock();
                ToastMgr.show("录制失败");
                return;
            }
            // The stop icon is shown only after a successful start.
            ivPlay.setImageResource(R.mipmap.video_stop);
        }

    }

    /**
     * 结束录制
     */
    private void stopRecording(boolean isSave) {
        if (camera != null) {
            // Locks the camera back from the recorder; the camera stays open until onDestroy calls
            // stopPreview.
            camera.lock();
        }
        // The recorder is stopped and released only if it actually started; otherwise only the
        // timer and the UI are reset.
        if (mRecorder != null && isRecroding) {
            mRecorder.stop();
            mRecorder.reset();
            mRecorder.release();
            mRecorder = null;
            isRecroding = false;
        }
        // Cancels any pending tick so the label is not updated after stopping.
        handler.removeCallbacks(mTimestampRunnable);

        tvTime.setText("0秒");
        ivPlay.setImageResource(R.mipmap.video_play);
        // When saving is not requested no result is set, so the caller gets the default canceled
        // result.
        if (isSave) {
            Intent intent = new Intent();
            intent.putExtra("path", videoFilePath);
            setResult(RESULT_OK, intent);
        }
        // Every call closes the screen, including the call from onPause when nothing was
        // recording.
        finish();
    }


    /**
     * 结束预览
     */
    private void stopPreview() {
        if (camera != null) {
            try {
                // The surface is detached before the preview stops and the camera is released.
                camera.setPreviewDisplay(null);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen ends any recording without returning a path.
        stopRecording(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The camera is released only here; stopRecording only locks it.
        stopPreview();
    }
    /**
     * 删除文件
     */
    private void deleteFile() {
        // Removes the file at videoFilePath if a path was set and the file exists.
        if (videoFilePath != null) {
            File file = new File(videoFilePath);
            if (file.exists()) {
                file.delete();
            }
        }

    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Launcher for a caller that waits for the "path" result.
     */
    public static Intent getLanuchIntent(Context context) {
        return new Intent(context, RecordVideoActivity.class);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is always consumed here; during the first second of recording it does
        // nothing at all.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // 录制未开始状态,直接退出当前界面
            // 正在录制且已超过1秒,则停止录制并退出当前界面
            if(!isRecroding) {
                finish();
            }else {
                if(second > 1) {
                    // Stops the recording without saving, and stopRecording then finishes the
                    // screen.
                    stopRecording(false);
                }
            }
        }else {
            return super.onKeyUp(keyCode, event);
        }

        return true;
    }
}
