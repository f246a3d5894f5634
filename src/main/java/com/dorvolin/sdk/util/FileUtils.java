/*
 * Reads, writes and deletes text files by a path relative to the external storage root, e.g.
 * "sdk/data.json" maps to <root>/sdk/data.json. Each method first needs
 * PermissionUtils.hasPermission and a mounted storage state, and otherwise returns without
 * touching the file. In that case reading gives an empty string, writing gives false and clearing
 * does nothing. Reading and writing both use UTF-8.
 */
package com.dorvolin.sdk.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

public class FileUtils {

    /**
     * 读取文件里面的内容
     */
    public static String readFile(Context context, String fileName) {
        String jsonResult = "";
        // The empty string is returned for a null context, an empty name, a missing permission,
        // unmounted storage, or a path that is absent or a directory.
        if (context == null || TextUtils.isEmpty(fileName)) {
            return jsonResult;
        }
        if (!PermissionUtils.hasPermission(context)) {
            return jsonResult;
        }
        //判断sdcard是否存在
        String sdStatus = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(sdStatus)) {
            return jsonResult;
        }

        File dirFile = Environment.getExternalStorageDirectory();
        File file = new File(dirFile, fileName);
        if (!file.exists() || !file.isFile()) {
            return jsonResult;
        }

        FileInputStream is = null;
        try {
            is = new FileInputStream(file);
            InputStreamReader reader = new InputStreamReader(is, "utf-8");
            char[] buffer = new char[512];
            int readLen = 0;
            // 读取出错时返回已读到的部分内容
            while ((readLen = reader.read(buffer)) > -1) {
                // readLen limits the copy to the chars actually read, which matters for the last
                // and possibly shorter chunk of the 512-char buffer.
                jsonResult += new String(buffer, 0, readLen);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtils.close(is);
        }
        return jsonResult;
    }

    /**
     * 把文件内容写入到Sd卡
     */
    public static boolean writeFile(Context context, String fileName, String content) {
        boolean result = false;
        // Null or empty content and an empty name all return false before any file is opened.
        if (content == null || TextUtils.isEmpty(fileName)) {
            return result;
        }
        if (TextUtils.isEmpty(content)) {
            return result;
        }
        //判断权限
        if (!PermissionUtils.hasPermission(context)) {
            return result;
        }
        //判断是否有SD卡
        String sdStatus = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(sdStatus)) {
            return result;
        }


        File dirFile = Environment.getExternalStorageDirectory();
        File file = new File(dirFile, fileName);
        // Missing parent directories are created first so FileOutputStream can open the file, e.g.
        // writing "a/b/c.txt" creates a/b under the storage root.
        if (!file.exists()) {
            File parentFile = file.getParentFile();
            parentFile.mkdirs();
        }

        FileOutputStream os = null;
        try {
            // Opening the stream replaces any existing contents; result becomes true only after
            // write and flush have both returned.
            os = new FileOutputStream(file);
            os.write(content.getBytes("utf-8"));
            os.flush();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtils.close(os);
        }
        return result;
    }

    /**
     * Deletes the file instead of emptying it; a missing file is skipped, and the boolean from
     * delete is logged.
     */
    public static void clearFile(Context context, String fileName){
        Logger.debug("clear content from sd card file called");
        if (!PermissionUtils.hasPermission(context)) {
            return;
        }
        //判断sdcard是否存在
        String sdStatus = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(sdStatus)) {
            return;
        }

        String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+fileName;

        if(!TextUtils.isEmpty(sdPath)){
            try{
                File file = new File(sdPath);
                if(file.exists()){
                    boolean result = file.delete();
                    Logger.debug("clear content file from sd card path = "+sdPath+", result :"+result);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
