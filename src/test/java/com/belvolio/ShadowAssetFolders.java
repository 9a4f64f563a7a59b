/*
 * Shadows the AssetManager's native listing so that a folder lists only its direct children, as on
 * a device.
 */
package com.belvolio;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.Arrays;

/**
 * The assets as a device lists them: Robolectric's AssetManager (SDK 35, binary resources) lists a
 * folder of the resource APK with the path of every file below it ("normal/f-1-smile-2-false/img.png"
 * for "emoj"); a device lists the folder's own files and folders ("normal"). Every test uses it
 * (robolectric.properties).
 */
@Implements(value = AssetManager.class, isInAndroidSdk = false)
public class ShadowAssetFolders extends ShadowArscAssetManager14 {

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        // The stock listing, which can give nested file paths.
        String[] paths = ShadowArscAssetManager14.nativeList(ptr, path);
        // Keeps the first path segment of each entry and drops repeats: "normal/a.png" and
        // "normal/b.png" both become "normal". A top-level file stays as it is, and a null listing
        // stays null.
        return paths == null ? null : Arrays.stream(paths).map(p -> p.split("/")[0]).distinct().toArray(String[]::new);
    }
}
