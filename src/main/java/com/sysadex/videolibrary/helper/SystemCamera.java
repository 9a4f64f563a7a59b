/*
 * Wraps the android.hardware.Camera API behind CameraManagerInterface. doOpenCamera opens a camera
 * by index, and startPreview then sends its preview into a SurfaceTexture, choosing the preview
 * size and frame rate and recording the sensor orientation. switchCamera toggles between camera
 * indices 0 and 1 on the same texture, and destroyCamera releases the device. The getters expose
 * the chosen size and orientation to callers that size and rotate frames, and most camera access
 * synchronizes on this instance.
 */
package com.sysadex.videolibrary.helper;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;

import com.sysadex.videolibrary.interfac.CameraManagerInterface;

import java.io.IOException;
import java.util.List;

/**
 * 功能描述:  系统Camera  1
 **/

public class SystemCamera implements CameraManagerInterface {
    private final String TAG = SystemCamera.class.getSimpleName();
    private Camera camera;
    // 当前是否在预览
    private boolean isPreviewing = false;
    private int cameraPreviewWidth;
    private int cameraPreviewHeight;
    /**
     * Starts as the front-facing constant, used here as a camera index; doOpenCamera overwrites
     * it.
     */
    private int cameraIndex = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private int cameraRotation = 0;

    /**
     * Any camera already held is stopped and released first, so the device is free before
     * Camera.open runs.
     */
    public void doOpenCamera(int cameraIndex) {
        Log.e(TAG, "Camera open....");
        synchronized (this) {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
            // Always true at this point, because the block above has set camera to null.
            if (null == camera) {
                camera = Camera.open(cameraIndex);
            }
            this.cameraIndex = cameraIndex;
        }
    }

    /**
     * stopPreview 停止摄像头预览
     */
    public void stopPreview() {
        // Stops frames but keeps the device open, so startPreview can resume it.
        synchronized (this) {
            if (camera != null) {
                camera.stopPreview();
            }
        }
    }

    /**
     * 判断是否正在预览
     */
    public boolean isPreviewing() {
        return isPreviewing;
    }

    /**
     * startPreview 开始摄像头预览
     *
     * @param tex 预览的纹理
     */
    @Override
    public void startPreview(SurfaceTexture tex) {
        // doOpenCamera must have run first; with no camera open, the first call below throws a
        // NullPointerException.
        synchronized (this) {
            try {
                camera.setPreviewTexture(tex);
            } catch (IOException e) {
                // A failure here is only logged, and the rest of the setup still runs.
                Log.w(TAG, "setPreviewTexture " + Log.getStackTraceString(e));
            }
            Camera.Parameters params = camera.getParameters();
            List<Camera.Size> sizes = params.getSupportedPreviewSizes();
            // Uses 640x480 if it is listed and otherwise the first listed size; for example, the
            // list {1280x720, 640x480} gives 640x480.
            if (sizes.size() > 0) {
                boolean found = false;
                for (int i = 0; i < sizes.size(); ++i) {
                    if (sizes.get(i).width == 640
                            && sizes.get(i).height == 480) {
                        found = true;
                    }
                }
                if (found) {
                    cameraPreviewWidth = 640;
                    cameraPreviewHeight = 480;
                } else {
                    cameraPreviewWidth = params.getSupportedPreviewSizes().get(0).width;
                    cameraPreviewHeight = params.getSupportedPreviewSizes().get(0).height;
                }
                List<int[]> fpsRanges = params.getSupportedPreviewFpsRange();
                for (int[] range : fpsRanges) {
                    Log.d(TAG, "supported fps range " + range[0] + " " + range[1]);
                }
                // Only the first listed range is used. For a first range of {15000, 30000},
                // targetFps is (30000 + 30000) / 2 = 30000, so the range set is 15000 to 30000.
                int targetFps = (fpsRanges.get(0)[1] + fpsRanges.get(0)[1]) / 2;
                if (fpsRanges.size() > 0) {
                    if (targetFps > fpsRanges.get(0)[1])
                        targetFps = fpsRanges.get(0)[1];
                    Log.d(TAG, "setPreviewFpsRange " + fpsRanges.get(0)[0] + " " + targetFps);
                    params.setPreviewFpsRange(fpsRanges.get(0)[0], targetFps);
                }
                Log.d(TAG, "setPreviewSize " + cameraPreviewWidth + " " + cameraPreviewHeight);
                params.setPreviewSize(cameraPreviewWidth, cameraPreviewHeight);
            }

            camera.setParameters(params);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraIndex, info);
            // Stored for getOrientation; this method does not rotate the display itself.
            cameraRotation = info.orientation;

            camera.startPreview();
            camera.getParameters().flatten();
            isPreviewing = true;
        }
    }

    /**
     * getOrientation 获取摄像头的旋转角度
     *
     * @return 摄像头的旋转角度
     */
    public int getOrientation() {
        return cameraRotation;
    }

    public int getCameraPreviewWidth() {
        return cameraPreviewWidth;
    }

    public int getCameraPreviewHeight() {
        return cameraPreviewHeight;
    }

    // 美颜功能
    @Override
    public void openBeauty() {
    }

    @Override
    public void switchCamera(SurfaceTexture tex) {
        // The current device must be released before the other index can be opened. Index 0
        // becomes 1, and any other index becomes 0.
        Camera.CameraInfo info = new Camera.CameraInfo();
        synchronized (this) {

            camera.stopPreview();
            camera.release();
            camera = null ;

            if (cameraIndex == 0) {
                cameraIndex = 1;
                camera = Camera.open(cameraIndex);
                Camera.getCameraInfo(1, info);
                cameraRotation = info.orientation;
            } else {
                cameraIndex = 0;
                camera = Camera.open(cameraIndex);
                Camera.getCameraInfo(0, info);
                cameraRotation = info.orientation;
            }
            Camera.Parameters params = camera.getParameters();
            // Reuses the size chosen in startPreview when the other camera supports it;
            // otherwise the first supported size is used.
            List<Camera.Size> sizes = params.getSupportedPreviewSizes();
            boolean supported = false;
            for (Camera.Size size : sizes) {
                if (size.width == cameraPreviewWidth && size.height == cameraPreviewHeight) {
                    supported = true;
                }
            }
            if (!supported && sizes.size() > 0) {
                cameraPreviewWidth = sizes.get(0).width;
                cameraPreviewHeight = sizes.get(0).height;
            }
            params.setPreviewSize(cameraPreviewWidth, cameraPreviewHeight);
            camera.setParameters(params);
            Log.e(TAG, "Camera Rotation _" + cameraRotation);
            // Unlike startPreview, this applies the sensor orientation to the display.
            camera.setDisplayOrientation(cameraRotation);

            try {
                camera.setPreviewTexture(tex);
            } catch (IOException e) {
                e.printStackTrace();
            }
            camera.startPreview();
        }

    }

    public int getCameraIndex() {
        return cameraIndex;
    }

    /**
     * Clears the preview callback before release. The nested stopPreview takes the same lock
     * again, which Java monitors allow, and a second call does nothing.
     */
    public void destroyCamera() {
        synchronized (this) {
            if (null != camera) {
                camera.setPreviewCallback(null);
                stopPreview();
                isPreviewing = false;
                camera.release();
                camera = null;
            }
        }
    }
}
