// Stand-in for RongCloud IMLib (pre-5.x): nullable values in a Parcel, each written after a
// presence flag (1 = value follows, 0 = null).
package io.rong.common;

import android.os.Parcel;

/**
 * RongCloud's class also has overloads for other boxed values, lists, maps and Parcelables.
 */
public class ParcelUtils {

    public static void writeToParcel(Parcel out, String value) {
        out.writeInt(value == null ? 0 : 1);
        if (value != null) {
            out.writeString(value);
        }
    }

    public static void writeToParcel(Parcel out, Long value) {
        out.writeInt(value == null ? 0 : 1);
        if (value != null) {
            out.writeLong(value);
        }
    }

    public static String readFromParcel(Parcel in) {
        return in.readInt() == 1 ? in.readString() : null;
    }

    public static Long readLongFromParcel(Parcel in) {
        return in.readInt() == 1 ? in.readLong() : null;
    }
}
