/*
 * Wraps the default accelerometer. The constructor looks up the sensor service and the sensor.
 * onResume registers this object at UI rate and onPause unregisters it, so the host lifecycle must
 * call them in pairs. Each reading and accuracy change is passed on unchanged to the listener
 * given to setSensorEventListener, if one is set.
 */
package com.hj.module.mediaPlayer;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class SensorManagerUtils implements SensorEventListener {
    private Context context;
    //传感管理器
    private final SensorManager mSensorManager;
    //加速度传感器
    private final Sensor mAccelerometer;
    private SensorEventListener sensorEventListener;

    public SensorManagerUtils(Context context) {
        this.context = context;
        //获取传感管理器
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        //获取传感器
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    /**
     * 生命周期方法，放入 onResume（）中
     */
    public void onResume() {
        //注册传感器
        mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * 生命周期方法，放入 onPause()中
     */
    public void onPause() {
        //解除传感器
        mSensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[SensorManager.DATA_X];
        float y = event.values[SensorManager.DATA_Y];
        float z = event.values[SensorManager.DATA_Z];
        // Readings that arrive while no listener is set, or after it is cleared with null, are
        // dropped.
        if (sensorEventListener != null) {
            sensorEventListener.onSensorChanged(event);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        if (sensorEventListener != null) {
            sensorEventListener.onAccuracyChanged(sensor, accuracy);
        }
    }

    /**
     * Can be called before or after onResume, because the field is read again on every event.
     */
    public void setSensorEventListener(SensorEventListener sensorEventListener) {
        this.sensorEventListener = sensorEventListener;
    }
}
