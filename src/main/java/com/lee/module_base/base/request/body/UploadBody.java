/*
 * Wraps another request body so that writing it also counts bytes. writeTo pushes the wrapped body
 * through a forwarding sink that adds each chunk to a running total and compares it with
 * contentLength. Type and length pass through unchanged, so the request itself is the same.
 */
package com.lee.module_base.base.request.body;

import android.os.Handler;
import android.os.Looper;

import com.lee.module_base.base.request.callback.UploadCallback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps an upload part and reports the percentage written to the callback's onLoading, on the
 * main thread.
 */
public class UploadBody<T> extends RequestBody {

    private final RequestBody body;
    private final UploadCallback<T> callback;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UploadBody(RequestBody body, UploadCallback<T> callback) {
        this.body = body;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once per write, and the counters live in the sink, so every writeTo starts again
        // from zero. A length of 0, or -1 for unknown, turns the percentage off while the bytes
        // still go through.
        final long total = contentLength();
        Sink counting = new ForwardingSink(sink) {
            private long written;
            private int lastProgress = -1;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                if (callback == null || total <= 0) return;
                // Example: 500 of 2000 bytes written gives 25. A repeated value is dropped, so
                // there are at most 101 posts.
                int progress = (int) (written * 100 / total);
                if (progress != lastProgress) {
                    lastProgress = progress;
                    handler.post(() -> callback.onLoading(progress));
                }
            }
        };
        BufferedSink buffered = Okio.buffer(counting);
        body.writeTo(buffered);
        // Without the flush, the last bytes would stay in the Okio buffer and the count would stop
        // short of 100.
        buffered.flush();
    }
}
