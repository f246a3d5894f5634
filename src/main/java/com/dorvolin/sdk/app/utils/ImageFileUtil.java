/*
 * Picks a path for a new camera photo without creating the file. With external storage mounted it
 * uses the public DCIM/Camera folder, or DCIM itself when Camera is absent; otherwise it uses the
 * app's cache directory.
 */
package com.dorvolin.sdk.app.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 打开相机拍照时的拍照文件工具类
 */
public class ImageFileUtil {
    /**
     * 创建摄像头获取图片存图片的地址
     * 公用
     */
    public static File createImageFile(Context context) {
        File file;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 获取外部存储目录，即 SdCard/DCIM/Camera
            file = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM + "/Camera");

            // Camera 目录不存在时使用 DCIM 目录
            if (!file.exists()) {
                file = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM);
            }
            // 创建图片文件名
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
            String imageFileName = "multi_image_" + timeStamp;
            file = new File(file, imageFileName + ".jpg");
        } else {
            file = context.getCacheDir();
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
            String imageFileName = "multi_image_" + timeStamp;
            file = new File(file, imageFileName + ".jpg");
        }
        return file;
    }
}
