/*
 * Reads and overwrites small UTF-8 text files used for the device id; both methods log IO errors
 * rather than throwing them.
 */
package com.lee.module_base.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 设备标识文件的读写
 */
public class UUIDUtils {

    private UUIDUtils() {
    }

    public static String getFileContent(File file) {
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from file.length(), and the loop repeats because a single read
            // may return fewer bytes than asked for.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int len = in.read(bytes, read, bytes.length - read);
                if (len < 0) break;
                read += len;
            }
            // Trimmed so that a trailing newline does not become part of the id; a missing file
            // reaches the catch and gives "".
            return new String(bytes, 0, read, StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            LogUtils.e(e.getMessage());
            return "";
        }
    }

    /**
     * 覆盖写入 dirPath + fileName
     */
    public static void writeTxtToFile(String content, String dirPath, String fileName) {
        File dir = new File(dirPath);
        if (!dir.exists()) dir.mkdirs();
        // The path is plain concatenation, so dirPath must end with a separator: "/a/b/" with
        // "id.txt" gives "/a/b/id.txt".
        File file = new File(dirPath + fileName);
        try (FileOutputStream out = new FileOutputStream(file, false)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            LogUtils.e(e.getMessage());
        }
    }
}
