/*
 * Gives the app one shared SystemCamera through a lazily created, process-wide instance. Every
 * public method forwards straight to that camera. Callers reach it only through getInstance(),
 * then open a camera by id, preview on a SurfaceTexture, query size, orientation or index, switch,
 * stop and destroy through the same object.
 */
package com.sysadex.videolibrary;

import android.graphics.SurfaceTexture;

import com.sysadex.videolibrary.helper.SystemCamera;

public class CameraManager {

    /**
     * Volatile, so a thread that reads a non-null reference outside the lock also sees a fully
     * built instance.
     */
    private static volatile CameraManager cameraManager;
    private SystemCamera camera = new SystemCamera();

    private CameraManager() {
    }

    public static CameraManager getInstance() {
        // Double-checked locking: the unlocked test skips the lock once the instance exists, and
        // the locked test stops two racing threads from each building one.
        if (cameraManager == null) {
            synchronized (CameraManager.class) {
                if (cameraManager == null) {
                    cameraManager = new CameraManager();
                }
            }
        }
        return cameraManager;
    }

    public void doOpenCamera(int cameraId) {
        camera.doOpenCamera(cameraId);
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public boolean isPreviewing() {
        return camera.isPreviewing();
    }

    public void startPreview(SurfaceTexture surfaceTexture) {
        camera.startPreview(surfaceTexture);
    }

    public int getOrientation() {
        return camera.getOrientation();
    }

    public int getCameraPreviewWidth() {
        return camera.getCameraPreviewWidth();
    }

    public int getCameraPreviewHeight() {
        return camera.getCameraPreviewHeight();
    }

    public void switchCamera(SurfaceTexture st) {
        camera.switchCamera(st);
    }

    public int getCameraIndex() {
        return camera.getCameraIndex();
    }

    public void destroyCamera() {
        camera.destroyCamera();

    }
}
