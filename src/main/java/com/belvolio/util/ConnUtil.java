/*
 * Null-safe emptiness checks for any raw Collection, where null counts the same as an empty
 * collection.
 */
package com.belvolio.util;

import java.util.Collection;

public final class ConnUtil {
    public static final boolean isEmpty(Collection e) {
        return e == null || e.isEmpty();
    }

    public static final boolean isNotEmpty(Collection e) {
        return !isEmpty(e);
    }
}
