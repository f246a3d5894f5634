package com.dorvolin.sdk.floatmenu;

import android.app.Activity;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.dorvolin.sdk.util.DensityUtil;
import com.dorvolin.sdk.util.FloatWindowPrefs;
import com.dorvolin.sdk.util.Logger;
import com.dorvolin.sdk.util.OrientationUtils;
import com.dorvolin.sdk.util.ResourceUtil;

/**
 * Small draggable icon in its own window. windowManager and floatView are static, so only the
 * latest view is tracked, and the static remove methods act on it.
 */
public class FloatWindow extends FloatWindowBase {

    static WindowManager windowManager;  // 窗口管理器
    static View floatView;               // 悬浮窗视图

    Activity activity;                   // 当前 Activity

    WindowManager.LayoutParams params;   // 窗口参数

    ImageView floatIcon;                 // 悬浮图标
    ImageView sevenIcon;                 // 副图标
    TranslateAnimation slideAnimation;   // 位移动画

    ImageView redPointLeft;              // 左侧红点
    ImageView redPointRight;             // 右侧红点

    int touchOffsetX;                    // 触摸点相对窗口位置的偏移 X
    int touchOffsetY;                    // 触摸点相对窗口位置的偏移 Y

    int secondMenuX;                     // 二级菜单的横向位置
    int screenWidth;                     // 屏幕宽度
    private int screenHeight;       // 屏幕高度

    int downX;                       // 按下时的 X 坐标（用于判断点击 vs 拖动）
    int downY;                       // 按下时的 Y 坐标

    /**
     * Stays -1 if the system dimen is missing. That value is then used as y for the second menu.
     */
    int statusBarHeight = -1;        // 状态栏高度（避开系统区域）
    private int idleState = 1;

    SecondFloatMenu secondFloatMenu; // 二级悬浮菜单


    private Runnable pendingTask;
    private Handler pendingHandler;

    private int fadeOutDelay = 0;
    private int fadeInDelay = 0;
    private int hiddenState = 1;

    // animState：0 正常，1 已半隐藏贴边；released：松手标记；dragging：手指按下中
    int animState = 0;
    /**
     * animState also takes 3 while the second menu is open. The animation tasks act only on 0 and
     * 1.
     */
    int released = 0;
    int dragging = 0;

    public FloatWindow(Activity act) {
        this.activity = act;

        // 获取状态栏高度，避免悬浮窗被状态栏遮挡
        int resourceStatusBarId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceStatusBarId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceStatusBarId);
        }

        // 计算触摸偏移（用于拖动时跟随手指）
        touchOffsetX = DensityUtil.dip2px(activity.getApplicationContext(), 20);
        // 20 dp and 40 dp place the window's top-left that far up and left of the finger.
        // touchOffsetX is also the distance the icon slides when it tucks into the edge.
        touchOffsetY = DensityUtil.dip2px(activity.getApplicationContext(), 40);

        // 获取屏幕尺寸
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Read once at construction. Every later left/right split compares x against half of this
        // width.
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // 计算二级菜单的横向位置
        if (OrientationUtils.isLandscape(activity)) {
            Logger.log("isScreenChange:横屏");
            secondMenuX = screenWidth / 4; // 横屏：1/4 宽度
        } else {
            Logger.log("isScreenChange:竖屏");
            // E.g. a 1080 px wide screen gives 108 px.
            secondMenuX = screenWidth / 10; // 竖屏：1/10 宽度
        }

        // 初始化
        windowManager = activity.getWindowManager();
        secondFloatMenu = new SecondFloatMenu(activity);

    }


    /**
     * Swallows any exception from removeView, e.g. a view that was never added or is already
     * removed, or a null windowManager.
     */
    public static void removeFloatView() {
        try {
            windowManager.removeView(floatView);
        } catch (Exception e) {
            // 移除失败（如重复移除）时直接忽略
        }
    }

    /**
     * Same behaviour as removeFloatView.
     */
    public static void dismissFloatView() {
        try {
            windowManager.removeView(floatView);
        } catch (Exception e) {
            // 同上
        }
    }


    public void replaceFloatView(View oldView) {
        floatView = oldView;
        if (floatView != null) {
            windowManager.removeView(floatView);
        }

    }



    /**
     * oldView must be null or currently attached to windowManager, since this removeView is not
     * guarded. Then a fresh icon is inflated and added at the saved or default position.
     */
    public void showFloatView(View oldView) {
        floatView = oldView;
        if (floatView != null) {
            windowManager.removeView(floatView);
        }

        // 创建悬浮窗视图
        floatView = activity.getLayoutInflater().inflate(
                ResourceUtil.getLayoutId(activity, "min77_test_folat_layout"), null);

        // 查找布局中的控件
        floatIcon = floatView.findViewById(ResourceUtil.getId(activity, "float_ib"));

        // 定义悬浮窗尺寸
        int floatWidth = DensityUtil.dip2px(activity, 40);
        // A 40 dp square. The same size is passed for width and height.
        int floatHeight = DensityUtil.dip2px(activity, 40);

        sevenIcon = floatView.findViewById(ResourceUtil.getId(activity, "float_seven"));
        redPointRight = floatView.findViewById(ResourceUtil.getId(activity, "float_red_point_right"));
        redPointLeft = floatView.findViewById(ResourceUtil.getId(activity, "float_red_point_left"));

        // 没有保存的位置时，默认放在左侧 y=300
        if (FloatWindowPrefs.getX(activity) == -100) {
            params = createLayoutParams(activity, floatWidth, floatHeight, 0, 300, 0);
        } else {
            // 否则恢复上次位置
            params = createLayoutParams(activity, floatWidth, floatHeight, FloatWindowPrefs.getX(activity), FloatWindowPrefs.getY(activity), 0);
        }

        // 添加到窗口
        windowManager.addView(floatView, params);

        // 根据悬浮窗所在位置，设定位移动画方向（贴边时）
        if (params.x < screenWidth / 2) {
            // On the left half the icon slides toward the left edge by touchOffsetX. The same x
            // split later decides which red point is animated.
            slideAnimation = new TranslateAnimation(0f, -touchOffsetX, 0f, 0f);
            redPointLeft.setVisibility(View.GONE); // 左侧隐藏左红点
        } else {
            slideAnimation = new TranslateAnimation(0f, touchOffsetX, 0f, 0f);
            redPointRight.setVisibility(View.GONE); // 右侧隐藏右红点
        }

        // 延迟 0.5 秒后执行一次动画效果
        // new Handler() binds to the calling thread's Looper, so this must run on a looper thread.
        // The task acts only if animState is still 0 after 500 ms.
        new Handler().postDelayed(new InitialHideTask(this), 500);


        // 设置触摸监听
        floatIcon.setOnTouchListener(new FloatTouchListener(this));

    }


}
