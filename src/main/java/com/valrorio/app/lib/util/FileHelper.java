package com.valrorio.app.lib.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;

/**
 * File chores: copying, deleting, and measuring the cache directories.
 */
public class FileHelper {

    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    /**
     * Deletes one file; a missing file is left alone.
     */
    public static void deleteFile(String path) {
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        }
    }

    /**
     * Empties the directory at path, keeping the directory itself. A plain file is deleted.
     */
    public static void deletePath(String path) {
        File file = new File(path);
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteAll(child);
                }
            }
        } else {
            file.delete();
        }
    }

    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }

    /**
     * Copies everything from in to out, then closes both.
     */
    public static void copyFile(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.flush();
        } finally {
            in.close();
            out.close();
        }
    }

    /**
     * Bytes in dir and everything under it; 0 for a directory that doesn't exist.
     */
    public static long getDirSize(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return dir.isFile() ? dir.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += getDirSize(child);
        }
        return size;
    }

    /**
     * Size in the largest unit that keeps it at 1 or more, with scale decimals: 1536 with scale 3
     * gives "1.500KB". Plain bytes have no decimals.
     */
    public static String formatSize(long size, int scale) {
        int unit = 0;
        BigDecimal value = BigDecimal.valueOf(size);
        BigDecimal step = BigDecimal.valueOf(1024);
        while (unit < UNITS.length - 1 && value.compareTo(step) >= 0) {
            value = value.divide(step);
            unit++;
        }
        if (unit == 0) {
            return size + UNITS[0];
        }
        return value.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + UNITS[unit];
    }
}
