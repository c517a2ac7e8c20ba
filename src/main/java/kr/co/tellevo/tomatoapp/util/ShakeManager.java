/*
 * Watches the accelerometer while registered, and a strong enough shake opens the barcode display
 * screen and vibrates for one second. A two-second cooldown stops one shake from opening the
 * screen repeatedly. The owning activity should call registerListener and unregisterListener in
 * step with its lifecycle, since the listener holds the activity to start the screen.
 */
package kr.co.tellevo.tomatoapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import kr.co.tellevo.tomatoapp.view.BarcodeDisplayActivity;

public class ShakeManager {
    private Activity mActivity;
    private SensorManager mSensorManager;
    private Sensor mAccelerometer;

    public ShakeManager(Activity activity) {
        mActivity = activity;
        mSensorManager = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public void registerListener() {
        // Unregisters first, so that calling this twice does not leave the same listener
        // registered twice.
        mSensorManager.unregisterListener(mSensorEventListener);
        mSensorManager.registerListener(mSensorEventListener, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void unregisterListener() {
        mSensorManager.unregisterListener(mSensorEventListener);
    }

    private SensorEventListener mSensorEventListener = new SensorEventListener() {
        //흔들림 감지 민감도
        private static final float SHAKE_THRESHOLD_GRAVITY = 2.7f;
        private static final int SHAKE_SKIP_TIME = 2000; // 2초

        private long mShakeTime;

        @Override
        public void onSensorChanged(SensorEvent event) {


            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER ) {
                //values[0]:X축, values[1]:Y축, values[2]:Z축
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];

                // Dividing by Earth gravity turns each axis into g units, so a phone at rest reads
                // about 1 g in total.
                float gX = x / SensorManager.GRAVITY_EARTH;
                float gY = y / SensorManager.GRAVITY_EARTH;
                float gZ = z / SensorManager.GRAVITY_EARTH;

                // For example, readings of (0, 9.81, 25) give about 0, 1 and 2.55 g, for a total
                // of about 2.74, which is above the 2.7 threshold and triggers.
                float gForce = (float) Math.sqrt(gX * gX + gY * gY + gZ * gZ);

                if(gForce > SHAKE_THRESHOLD_GRAVITY){
                    long currentTime = System.currentTimeMillis();
                    // mShakeTime starts at 0, so the first shake always passes. Later shakes
                    // within 2000 ms of the last accepted one are ignored.
                    if(mShakeTime + SHAKE_SKIP_TIME > currentTime){
                        return;
                    }

                    mShakeTime = currentTime;
                    startBarcodeDisplayActivity();
                    Vibrator vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);

                    // VibrationEffect needs API 26, the first level above N_MR1. Older devices use
                    // the plain duration call.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                        vibrator.vibrate(VibrationEffect.createOneShot(1000, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        long milliseconds = 1000;
                        vibrator.vibrate(milliseconds);
                    }

                }
            }
        }

        private void startBarcodeDisplayActivity() {
            mActivity.startActivity(new Intent(mActivity, BarcodeDisplayActivity.class));
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };
}
