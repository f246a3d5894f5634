/*
 * Turns epoch-millisecond values, or a file's last-modified time, into date strings using
 * Locale.CHINA and the device's default time zone.
 */
package com.dorvolin.sdk.app.utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    // 格式化日期
    public static String formatDate(long milliseconds) {
        return formatDateWithPattern(milliseconds, "yyyy-MM-dd");
    }

    // 格式化日期（使用自定义格式）
    public static String formatDateWithPattern(long milliseconds, String pattern) {
        // Creates a new formatter on each call, because one SimpleDateFormat used from several
        // threads at once can produce wrong output.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        return sdf.format(new Date(milliseconds));
    }

    // 获取文件最后修改日期
    public static String getLastModifiedDate(String filePath) {
        String modifiedDate = "";
        File file = new File(filePath);
        // A missing file yields the fixed string instead of a formatted lastModified value.
        if (file.exists()) {
            long milliseconds = file.lastModified();
            modifiedDate = formatDate(milliseconds);
        } else {
            // 文件不存在时返回默认日期
            modifiedDate = "1970-01-01";
        }
        return modifiedDate;
    }
    }
