/*
 * Declares camera control: starting a preview on a SurfaceTexture, switching cameras onto one, and
 * turning on beauty.
 */
package com.sysadex.videolibrary.interfac;

import android.graphics.SurfaceTexture;

public interface CameraManagerInterface {

    void startPreview(SurfaceTexture surfaceTexture);

    void switchCamera(SurfaceTexture surfaceTexture);

    void openBeauty();

}
