// Stand-in for RongCloud IMLib (pre-5.x): base of every message body. A subclass carries
// @MessageTag, encodes itself with encode() and decodes with a constructor taking those bytes.
package io.rong.imlib.model;

import android.os.Parcelable;

import java.util.List;

/**
 * Lacks IMLib's sender user info and mention info.
 */
public abstract class MessageContent implements Parcelable {

    public MessageContent() {
    }

    public abstract byte[] encode();

    /** Words a message search would match; none by default. */
    public List<String> getSearchableWord() {
        return null;
    }
}
