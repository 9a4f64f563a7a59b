/*
 * Extends the media contract with local preview control, pushing OpenGL texture frames together
 * with their EGL context, audio-only mode and removing video.
 */
package com.sysadex.videolibrary.interfac;

import javax.microedition.khronos.egl.EGLContext;

public interface VideoInterface extends MediaInterface {

    boolean startPreView();

    void stopPreView();

    void FPS();

    boolean pushFrame(int textureId, EGLContext eglContext);

    void AudioOnly();

    void removeLocalVideo(int uid);

    void removeRemoteVideo(int uid);

}
