/*
 * Creates one OpenGL ES texture on the external OES target and keeps its name for getTextureId.
 * init must run on a thread with a current GL context, and getTextureId returns 0 until init has
 * run.
 */
package com.sysadex.videolibrary.helper;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.util.Log;

import javax.microedition.khronos.opengles.GL10;

public class OESTexture {

    private int textureHandle;
    private String TAG = getClass().getSimpleName();
    /**
     * Logging stays off unless this is set to true.
     */
    private boolean DEBUG = false ;

    public int getTextureId(){
        return textureHandle ;
    }

    public void init(){
        if(DEBUG){
            Log.e(TAG, " texture  start" );
        }
        int[] texture = new int[1];
        // glGenTextures fills the one-element array with a new texture name, which becomes the
        // handle.
        GLES20.glGenTextures(1, texture, 0);
        textureHandle = texture[0] ;
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture[0]);

        // Sets edge clamping on both axes and linear filtering for minify and magnify; external
        // textures have no mipmaps, so no mipmap filter is used.
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        if(DEBUG){
            Log.e(TAG, "texture end " );
        }

    }

}
