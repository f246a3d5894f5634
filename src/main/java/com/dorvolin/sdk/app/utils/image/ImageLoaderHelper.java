/*
 * Process-wide wrapper around Universal Image Loader. getInstance stores the given context in a
 * static field and, on the first call only, builds a configuration and initializes the library's
 * global ImageLoader. display and displayImage then hand URLs and views to that loader. The
 * placeholder drawables are resolved once, from the context passed on that first call, while
 * appContext keeps being replaced by each later caller's context.
 */
package com.dorvolin.sdk.app.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dorvolin.sdk.util.ResourceUtil;

public class ImageLoaderHelper {

    private static final int THREAD_POOL_SIZE = 4; //线程池大小
    private static final int THREAD_PRIORITY = 2;
    private static final int SMALL_CACHE_SIZE = 2 * 1024 * 1024; //内存弱引用缓存的最大值
    private static final int DISK_CACHE_SIZE = 50 * 1024 * 1024; //磁盘缓存的最大值
    private static final int CONNECT_TIMEOUT = 5 * 1000; //网络连接的超时时间
    private static final int READ_TIMEOUT = 30 * 1000; //网络读取的超时时间
    private static Context appContext;
    private static ImageLoaderHelper instance = null;
    private static ImageLoader imageLoader = null;

    private ImageLoaderHelper(Context context) {
        // The thread priority is NORM_PRIORITY - 2, that is 5 - 2 = 3. LIFO serves the newest
        // request first, and the disk cache names each file by the MD5 of its URI.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(THREAD_POOL_SIZE)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache())
                .diskCacheSize(DISK_CACHE_SIZE)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(createDisplayOptions())
                .imageDownloader(new BaseImageDownloader(context,
                        CONNECT_TIMEOUT, READ_TIMEOUT))
                .writeDebugLogs()
                .build();
        // Configures the library's global singleton, so these settings apply to every
        // ImageLoader.getInstance() user in the process.
        ImageLoader.getInstance().init(configuration);
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * Reads appContext, which getInstance assigns before constructing. RGB_565 stores 2 bytes per
     * pixel instead of the 4 of ARGB_8888.
     */
    private DisplayImageOptions createDisplayOptions() {
        return new DisplayImageOptions.Builder()
                .showImageForEmptyUri(
                        ResourceUtil.getDrawableId(appContext, "ph_fail_load"))
                .showImageOnFail(
                        ResourceUtil.getDrawableId(appContext, "ph_fail_load"))
                .showImageOnLoading(
                        ResourceUtil.getDrawableId(appContext, "ph_loading"))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .decodingOptions(new BitmapFactory.Options())
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true)
                .build();
    }

    /**
     * 单例方法
     */
    public static ImageLoaderHelper getInstance(Context context) {
        // Assigned on every call and before construction, because createDisplayOptions reads it
        // while the constructor runs.
        appContext = context;
        if (instance == null) {
            synchronized (ImageLoaderHelper.class) {
                // Checked again inside the class lock, so two racing first callers do not both
                // construct and initialize.
                if (instance == null) {
                    instance = new ImageLoaderHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 显示图片
     */
    public void display(ImageView img, String url) {
        displayImage(img, url, null);
    }


    public void displayImage(ImageView img, String url, ImageLoadingListener listener) {
        if (imageLoader != null) {
            // The library takes the URI before the view; the null listener passed by display means
            // no loading callbacks.
            imageLoader.displayImage(url, img, listener);
        }
    }
}
