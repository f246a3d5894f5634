/*
 * Measures a file or a whole directory tree in bytes and reports it either as a rounded double in
 * a chosen unit or as a string with a B, KB, MB or GB suffix. Both public methods follow the same
 * path: directories are summed recursively by getDirectorySize, and anything else goes through
 * getFileLength. Any exception while measuring is printed and the result becomes 0, because size
 * is assigned only once the whole call returns. Measuring a path that does not exist creates an
 * empty file there.
 */
package com.dorvolin.sdk.app.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FileSizeUtil {
    // 定义单位
    public static final int UNIT_BYTE = 1; // 字节
    public static final int UNIT_KB = 2; // KB
    public static final int UNIT_MB = 3; // MB
    public static final int UNIT_GB = 4; // GB

    /**
     * 将字节数转换为指定单位的大小
     *
     * @param size 字节数
     * @param unit 单位，可选值为 UNIT_BYTE、UNIT_KB、UNIT_MB、UNIT_GB
     * @return 转换后的大小
     */
    private static double convertToUnit(long size, int unit) {
        // US symbols make the decimal separator a dot, so Double.valueOf can parse the text; for
        // example 1536 bytes in UNIT_KB is 1.5, formatted as "1.50" and parsed back to 1.5.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        double result = 0.0;
        switch (unit) {
            case UNIT_BYTE:
                result = Double.valueOf(df.format((double) size));
                break;
            case UNIT_KB:
                result = Double.valueOf(df.format(size / 1024.0));
                break;
            case UNIT_MB:
                result = Double.valueOf(df.format(size / (1024.0 * 1024.0)));
                break;
            case UNIT_GB:
                result = Double.valueOf(df.format(size / (1024.0 * 1024.0 * 1024.0)));
                break;
            // An unknown unit returns 0.0 whatever the size.
            default:
                break;
        }
        return result;
    }

    /**
     * 获取指定文件或文件夹的大小，并将其转换为指定单位的大小
     *
     * @param path 文件或文件夹路径
     * @param unit 单位，可选值为 UNIT_BYTE、UNIT_KB、UNIT_MB、UNIT_GB
     * @return 转换后的大小
     */
    public static double getSizeInUnit(String path, int unit) {
        File file = new File(path);
        long size = 0;
        try {
            // A missing path is not a directory, so it falls through to getFileLength below.
            if (file.isDirectory()) {
                size = getDirectorySize(file);
            } else {
                size = getFileLength(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertToUnit(size, unit);
    }

    /**
     * 获取指定文件的大小，文件不存在时创建空文件
     *
     * @param file 文件
     * @return 文件大小
     */
    private static long getFileLength(File file) throws IOException {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = new FileInputStream(file);
            try {
                size = fis.getChannel().size();
            } finally {
                fis.close();
            }
        } else {
            // The new empty file counts as 0 bytes; if its parent directory is missing,
            // createNewFile throws and the public caller reports 0.
            file.createNewFile();
        }
        return size;
    }

    /**
     * 格式化单位
     *
     * @param size 字节数
     * @return 格式化后的大小
     */
    private static String formatSize(long size) {
        // Uses the default locale, so the separator may be a comma here, unlike in convertToUnit.
        // The thresholds are 1024, 1024 squared and 1024 cubed, so 1536 becomes "1.50KB" and 500
        // becomes "500.00B".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "0B";
        if (size != 0) {
            if (size < 1024) {
                fileSizeString = df.format((double) size) + "B";
            } else if (size < 1048576) {
                fileSizeString = df.format((double) size / 1024) + "KB";
            } else if (size < 1073741824) {
                fileSizeString = df.format((double) size / 1048576) + "MB";
            } else {
                fileSizeString = df.format((double) size / 1073741824) + "GB";
            }
        }
        return fileSizeString;
    }

    /**
     * Java获取文件或文件夹的大小并格式化大小单位
     *
     * @param path 文件或文件夹路径
     * @return 格式化后的大小
     */
    public static String getFormattedSize(String path) {
        File file = new File(path);
        long size = 0;
        try {
            if (file.isDirectory()) {
                size = getDirectorySize(file);
            } else {
                size = getFileLength(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatSize(size);
    }

    /**
     * 递归获取文件夹大小
     *
     * @param file 文件夹
     * @return 文件夹大小
     */
    private static long getDirectorySize(File file) throws IOException {
        long size = 0;
        // listFiles returns null for a path that cannot be listed; the resulting exception reaches
        // the public caller, which then reports 0.
        File[] files = file.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                size += getDirectorySize(files[i]);
            } else {
                size += getFileLength(files[i]);
            }
        }
        return size;
    }
}
