// Stand-in for Walle (com.meituan.android.walle): reads the channel values packed into the
// installed APK. They are a JSON object stored under ID 0x71777777 in the APK Signing Block,
// which sits just before the zip central directory. An APK without that block or entry (as
// installed here) gives null, which callers treat as "no channel".
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class WalleChannelReader {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final String BLOCK_MAGIC = "APK Sig Block 42";

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        return get(context, "channel");
    }

    public static String get(Context context, String key) {
        try {
            JSONObject values = read(context.getApplicationInfo().sourceDir);
            return values == null || values.isNull(key) ? null : values.getString(key);
        } catch (Exception e) {
            return null;
        }
    }

    private static JSONObject read(String apkPath) throws Exception {
        try (RandomAccessFile apk = new RandomAccessFile(apkPath, "r")) {
            // The end-of-central-directory record is at most 22 + 65535 (comment) bytes from the end.
            int tailSize = (int) Math.min(apk.length(), 22 + 0xffff);
            ByteBuffer tail = ByteBuffer.allocate(tailSize).order(ByteOrder.LITTLE_ENDIAN);
            apk.seek(apk.length() - tailSize);
            apk.readFully(tail.array());
            int eocd = tailSize - 22;
            while (eocd >= 0 && tail.getInt(eocd) != EOCD_SIGNATURE) {
                eocd--;
            }
            if (eocd < 0) {
                return null;
            }
            long centralDirectory = tail.getInt(eocd + 16) & 0xffffffffL;
            if (centralDirectory < 24) {
                return null;
            }
            // The block ends with its size (8 bytes) and the 16-byte magic.
            ByteBuffer footer = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
            apk.seek(centralDirectory - 24);
            apk.readFully(footer.array());
            if (!BLOCK_MAGIC.equals(new String(footer.array(), 8, 16, StandardCharsets.US_ASCII))) {
                return null;
            }
            long blockSize = footer.getLong(0);
            if (blockSize < 24 || blockSize > centralDirectory - 8) {
                return null;
            }
            // After the leading size: pairs of (8-byte length, 4-byte ID, value of length - 4 bytes).
            ByteBuffer pairs = ByteBuffer.allocate((int) (blockSize - 24)).order(ByteOrder.LITTLE_ENDIAN);
            apk.seek(centralDirectory - blockSize);
            apk.readFully(pairs.array());
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                int id = pairs.getInt();
                if (length < 4 || length - 4 > pairs.remaining()) {
                    return null;
                }
                if (id == CHANNEL_BLOCK_ID) {
                    return new JSONObject(new String(pairs.array(), pairs.position(), (int) length - 4, StandardCharsets.UTF_8));
                }
                pairs.position(pairs.position() + (int) length - 4);
            }
            return null;
        }
    }
}
