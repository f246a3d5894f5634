/*
 * Lists the user's payment records one page at a time in a pull-to-refresh list. A PayListTask
 * delivers each page to onModelSuccess. The isLoadMore flag, set by onRefresh or onLoadMore before
 * the request starts, decides whether a page replaces the list or is added to it. page, logItems
 * and adapter are shared by these callbacks, and onLoadComplete stops the list's spinners after
 * each success or failure.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.app.Fragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvolin.sdk.app.config.AppConfig;
import com.dorvolin.sdk.app.request.PayListRequest;
import com.dorvolin.sdk.app.response.BaseResponse;
import com.dorvolin.sdk.app.response.PayRecordResponse;
import com.dorvolin.sdk.app.task.PayListTask;
import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.util.DensityUtil;
import com.dorvolin.sdk.app.xlistview.XListView;
import com.dorvolin.sdk.app.xlistview.XListView.IXListViewListener;
import com.dorvolin.sdk.util.Logger;
import com.dorvolin.sdk.util.ResourceUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayLogFragment extends Fragment implements MvpView, IXListViewListener {
    private LinearLayout backLayout;
    private PayListTask presenter;
    private View rootView;
    private LinearLayout payLogLayout;
    private TextView backToGameView;
    /**
     * Pages are 1-based. onLoadMore asks for the page after this one, which counts once it arrives.
     */
    private int page = 1;
    /**
     * Sent as a string with every request.
     */
    private String pageSize = "10";
    private XListView listView;
    private PayLogAdapter adapter;
    /**
     * A raw list of single-key maps built by buildItemList. It is package-private so other classes
     * in this package can reach it.
     */
    List logItems;
    //是否是加载更多
    private int isLoadMore = 0;
    private TextView noLogView;
    
	public PayLogFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The first page is requested while isLoadMore is still 0, so its result takes the replace
		// path.
		PayListRequest request = new PayListRequest(getActivity(), AppConfig.token, "1", pageSize);
		presenter = new PayListTask(this, request);
		presenter.start();
		
		rootView = inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "min77_app_fragment_account_pay_log"), container, false);
		payLogLayout = (LinearLayout)rootView.findViewById(ResourceUtil.getId(getActivity(), "account_pay_log_ll"));
		// The empty listener still makes the layout clickable, so taps on it stop there.
		payLogLayout.setOnClickListener(new PayLogNoopListener(this));
		
		backToGameView = (TextView)rootView.findViewById(ResourceUtil.getId(getActivity(), "back_to_game_tv"));
		backToGameView.setOnClickListener(new PayLogFinishListener(this));
		listView = (XListView)rootView.findViewById(ResourceUtil.getId(getActivity(), "listView"));		
		// Turns on the footer that triggers onLoadMore.
		listView.setPullLoadEnable(true);
		listView.setDivider(new ColorDrawable(0xfff0f0f0));
		// One dip, converted to pixels for this screen's density.
		listView.setDividerHeight(DensityUtil.dip2px(getActivity(), 1.0F));
		listView.setXListViewListener(this);
		noLogView = (TextView)rootView.findViewById(ResourceUtil.getId(getActivity(), "no_log_tv"));
		backLayout = (LinearLayout)rootView.findViewById(ResourceUtil.getId(getActivity(), "back_llt"));
		backLayout.setOnClickListener(new PayLogRemoveFragmentListener(this));
  
		return rootView;
	}

	@Override
	public void onModelSuccess(BaseResponse response) {
		try {
			PayRecordResponse myReponse = (PayRecordResponse) response;			
			String[] payTimes = myReponse.getPayTimes();
			String[] servers = myReponse.getServers();
	        String[] moneys = myReponse.getMoneys();
	        String[] appNames = myReponse.getAppNames();
	        // One sentence is built per record. servers, moneys and appNames are read at the same
	        // index, so each must be at least as long as payTimes.
	        String[] dataTitle = new String[payTimes.length];
	        //是不是上拉加载
	        if (isLoadMore == 1){ 
	        	// Precondition: an earlier non-empty load has already created logItems and
	        	// adapter, which this path adds to.
	        	for (int i = 0; i < payTimes.length; i++) {
	 				dataTitle[i] = "您在" + formatTime(payTimes[i]) + appNames[i] + "游戏"
	 						+ servers[i] + "服充值了" + moneys[i] + "元。";
	 			}	      		
	 			logItems.addAll(buildItemList(dataTitle));
	 			listView.setDivider(new ColorDrawable(0xfff0f0f0));
	 			listView.setDividerHeight(DensityUtil.dip2px(getActivity(), 1.0F));
	 			adapter.notifyDataSetChanged();	      		
	 			// With page at 1, onLoadMore asks for "2", and page becomes 2 here. An empty page
	 			// still advances it.
	 			page++;
	      }
	        else{
		        //如果消费记录为空
		        if (payTimes.length == 0){
		        	// An empty replace-path result shows the no-records text in place of the list.
		        	// page, logItems and adapter stay as they were.
		        	noLogView.setVisibility(View.VISIBLE);
		        	listView.setVisibility(View.GONE);
		        }
		        else{	   
		        	noLogView.setVisibility(View.GONE);
		        	listView.setVisibility(View.VISIBLE);
		 			for (int i = 0; i < payTimes.length; i++) {
		 				dataTitle[i] = "您在" + formatTime(payTimes[i]) + appNames[i] + "游戏"
		 						+ servers[i] + "服充值了" + moneys[i] + "元。";
		 			}		      		
		 			// A non-empty result replaces the items and gets a new adapter, which is how a
		 			// refresh drops the pages loaded earlier.
		 			logItems = buildItemList(dataTitle);
		 			listView.setDivider(new ColorDrawable(0xfff0f0f0));
		 			listView.setDividerHeight(DensityUtil.dip2px(getActivity(), 1.0F));
		 			adapter = new PayLogAdapter(PayLogFragment.this, getActivity());
		 			listView.setAdapter(adapter);
		        }
	        }
	        //停止刷新
	        onLoadComplete();			
		} catch (Exception e) {
			Logger.logError("AccountPayLogFragment");
		}

	}
	
	public static String formatTime(String timeStampString) {
        // Shows month and day only, in the default time zone; the year is dropped.
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
        Long.valueOf(timeStampString);
        // The string is read as seconds since the epoch. It is widened to long before the multiply
        // by 1000, so "60" becomes 60000 ms without int overflow.
        int time = Integer.parseInt(timeStampString);
        String date = format.format(new Date(
        (long) time * 1000));
        return date;
    }
	
	private List buildItemList(String[]titles) {

        // Each title becomes a map with the single key "title".
        List list = new ArrayList();
        for (int i = 0; i < titles.length; i++) {
            Map map = new HashMap();
            map.put("title", titles[i]);
           
            list.add(map);
        }
        
        return list;
    }
	

	private void onLoadComplete() {
		// Both spinners are stopped whichever one was running, and the time label is set to fixed
		// text.
		listView.stopRefresh();
    	listView.stopLoadMore();
    	listView.setRefreshTime("刚刚");
	}

	@Override
	public void onModelFail(Error error) {
		try {
			Toast.makeText(getActivity(), "网络请求出错", Toast.LENGTH_SHORT).show();
			// Stops the spinners on failure as well, so the list does not stay in its loading
			// state.
			onLoadComplete();
		} catch (Exception e) {
			Logger.logError("AccountPayLogFragment");
		}
	}

	@Override
	public void attachView(View view) {

	}

	@Override
	public void detachView() {

	}

	@Override
	public boolean isViewAttached() {
		return false;
	}

	@Override
	public void cancelTask(int requestCode) {

	}

	/**
	 * Pages arrive through onModelSuccess, so named results are ignored.
	 */
	@Override
	public void onModelSuccesses(BaseResponse response, String jsonName) {
	}

	@Override
	public void onRefresh() {
		isLoadMore = 0;
		// A refresh restarts at page 1 with isLoadMore at 0, so the result replaces the whole
		// list.
		page = 1;
		PayListRequest request = new PayListRequest(getActivity(), AppConfig.token, ""+page, pageSize);
		presenter = new PayListTask(this, request);
		presenter.start();

	}

	@Override
	public void onLoadMore() {
       // Set before the request so its result is added to the list. It stays 1 until the next
       // onRefresh.
       isLoadMore = 1;
		
		// page advances only when the requested page arrives, so a failed request is asked again.
		PayListRequest request = new PayListRequest(getActivity(), AppConfig.token, ""+(page+1), pageSize);
		presenter = new PayListTask(this, request);
		presenter.start();		
	}
}
