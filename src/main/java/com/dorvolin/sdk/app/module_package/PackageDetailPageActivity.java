/*
 * Shows the details of one gift package identified by the "giftId" intent extra. onCreate builds a
 * logo URL from two preference files, starts a GiftDetailTask with the global token and the gift
 * id, looks up the views, starts the logo load and wires the back control. The task reports
 * through the MvpView callbacks. onModelSuccess copies five response fields into text views, and
 * onModelFail shows a short network-error toast.
 */
package com.dorvolin.sdk.app.module_package;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.app.config.AppConfig;
import com.dorvolin.sdk.app.request.GiftDetailRequest;
import com.dorvolin.sdk.app.response.BaseResponse;
import com.dorvolin.sdk.app.response.GiftDetailResponse;
import com.dorvolin.sdk.app.task.GiftDetailTask;
import com.dorvolin.sdk.app.task.RequestTaskApi;
import com.dorvolin.sdk.app.utils.image.ImageLoaderHelper;
import com.dorvolin.sdk.util.ResourceUtil;

public class PackageDetailPageActivity extends Activity implements MvpView {

    private String giftId;


    private ClipboardManager clipboardManager;

    private ImageView imageView;
    private ImageLoaderHelper imageLoader;
    private String imageUrl;

    private LinearLayout backLayout;
    private TextView titleView, endTimeView, countView, contentView, methodView;

    private RequestTaskApi presenter;
    private RequestTaskApi secondaryPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "min77_app_package_detail_page"));
        Intent intent = getIntent();
        // With no intent or no such extra, giftId stays null and is still sent in the request.
        if (intent != null) {
            giftId = intent.getStringExtra("giftId");
        }

        SharedPreferences sysSP = getSharedPreferences("SysInfo", Context.MODE_PRIVATE);
        SharedPreferences gameSP = getSharedPreferences("GameInfo", Context.MODE_PRIVATE);
        // The URL is the stored bucket prefix followed by the stored logo path; with neither key
        // set it is just "game_logo/wzcq.png", because the prefix defaults to empty.
        imageUrl = sysSP.getString("bucket_url", "") + gameSP
                .getString("app_logo", "game_logo/wzcq.png");
        //初始化图片加载
        imageLoader = ImageLoaderHelper.getInstance(this);

        // The request carries the value of AppConfig.token at this moment, together with giftId.
        GiftDetailRequest giftDetailRequest = new GiftDetailRequest(this, AppConfig.token, giftId);
        presenter = new GiftDetailTask(this, giftDetailRequest);
        presenter.start();

        titleView = (TextView) findViewById(ResourceUtil.getId(this, "title_tv"));
        endTimeView = (TextView) findViewById(ResourceUtil.getId(this, "end_time_tv"));
        countView = (TextView) findViewById(ResourceUtil.getId(this, "count_tv"));
        contentView = (TextView) findViewById(ResourceUtil.getId(this, "content_tv"));
        methodView = (TextView) findViewById(ResourceUtil.getId(this, "method_tv"));

        imageView = (ImageView) findViewById(ResourceUtil.getId(this, "mImage"));
        // Loaded asynchronously through the shared helper, which shows its loading and failure
        // placeholders in this view.
        imageLoader.display(imageView, imageUrl);

        backLayout = (LinearLayout) findViewById(ResourceUtil.getId(this, "back_ll"));
        clipboardManager = (ClipboardManager) this
                .getSystemService(Context.CLIPBOARD_SERVICE);

        backLayout.setOnClickListener(new FinishClickListener(this));
    }

    @Override
    public boolean isViewAttached() {
        return false;
    }

    @Override
    public void attachView(View view) {

    }

    @Override
    public void detachView() {

    }

    @Override
    public void cancelTask(int flag) {

    }

    @Override
    public void onModelSuccess(BaseResponse response) {
        try {
            // A response of another type throws here; the empty catch below swallows it and the
            // views keep whatever they showed.
            GiftDetailResponse packageDetailResponse = (GiftDetailResponse) response;
            titleView.setText(packageDetailResponse.getTitle());
            endTimeView.setText(packageDetailResponse.getEndTime());
            countView.setText(packageDetailResponse.getCount());
            contentView.setText(packageDetailResponse.getContent());
            methodView.setText(packageDetailResponse.getMethod());
        } catch (Exception e) {

        }

    }

    @Override
    public void onModelFail(Error error) {
        // Only a toast is shown; the text views stay as they were and no retry is made.
        Toast.makeText(PackageDetailPageActivity.this, "网络请求出错", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onModelSuccesses(BaseResponse response, String tag) {

    }
}
