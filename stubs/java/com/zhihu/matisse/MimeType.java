// Stand-in for Matisse (com.zhihu.matisse): the image types a selection may hold.
package com.zhihu.matisse;

/**
 * Matisse's own enum also lists GIF and video types.
 */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    BMP("image/bmp"),
    WEBP("image/webp");

    final String mimeType;

    MimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
