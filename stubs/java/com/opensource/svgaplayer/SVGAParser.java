// Stand-in for SVGAPlayer (com.opensource.svgaplayer): the SVGA renderer is not rebuilt, so the
// parser decodes nothing. It answers on the main thread, as a decoder running in the background
// would: an asset that cannot be opened reports onError, any other source completes with an
// empty entity. Nothing is fetched for a URL.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SVGAParser {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        try {
            context.getAssets().open(name).close();
        } catch (IOException e) {
            MAIN.post(callback::onError);
            return;
        }
        complete(callback);
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        complete(callback);
    }

    /**
     * cacheKey is ignored here, while the library uses it to cache the decoded animation.
     */
    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback,
                                      boolean closeInputStream) {
        if (closeInputStream) {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
        complete(callback);
    }

    private void complete(ParseCompletion callback) {
        MAIN.post(() -> callback.onComplete(new SVGAVideoEntity()));
    }

    public interface ParseCompletion {

        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}
