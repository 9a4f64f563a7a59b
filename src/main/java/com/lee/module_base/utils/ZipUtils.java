/*
 * Extracts every entry of a zip archive into a target directory, recreating its folder layout, and
 * returns a boolean instead of throwing. Entries are read in archive order from one stream, and
 * each file entry is copied out through a shared 8 KB buffer.
 */
package com.lee.module_base.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压
 */
public class ZipUtils {

    private ZipUtils() {
    }

    /**
     * 把 zipPath 解压到 outDir
     */
    public static boolean unZip(String zipPath, String outDir) {
        File dir = new File(outDir);
        // The output directory is created first so that entries at the archive root have somewhere
        // to go; mkdirs also creates missing ancestors.
        if (!dir.exists()) dir.mkdirs();
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zis.getNextEntry()) != null) {
                // An entry name can contain slashes, so the file may lie in subfolders below dir.
                File out = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                // Parent folders are made here because a file entry can come before its directory
                // entry, or with no directory entry at all.
                if (parent != null && !parent.exists()) parent.mkdirs();
                try (OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
                    int len;
                    // On the zip stream, read returns -1 at the end of the current entry, not of
                    // the archive, so this loop copies exactly one file.
                    while ((len = zis.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            LogUtils.e(e.getMessage());
            return false;
        }
    }
}
