/*
 * Builds a two-tab list screen whose data comes from three request tasks, each given this fragment
 * as its MvpView. onCreateView resets the shared paging state and starts a statistics request plus
 * page 1 of both lists. It also builds two list headers and a floating copy of the tab bar that
 * appears once the list scrolls past them. onModelSuccesses dispatches each result by its
 * request-type string, filling packageItems or boxItems. pollState (0 first load, 1 refresh, 2
 * load more) decides whether a result rebuilds the list, replaces it in place or appends a page,
 * and the active tab decides whether the result is copied into the list the adapter shows.
 */
package com.dorvolin.sdk.app.home_page;

import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvolin.sdk.app.module_package.CodeDialogBuilder;
import com.dorvolin.sdk.app.module_package.PackageDetailPageActivity;
import com.dorvolin.sdk.app.module_package.PackageInfo;
import com.dorvolin.sdk.app.request.GiftBaseInfoRequest;
import com.dorvolin.sdk.app.request.GiftCodeRequest;
import com.dorvolin.sdk.app.request.GiftListRequest;
import com.dorvolin.sdk.app.request.UserGiftListRequest;
import com.dorvolin.sdk.app.response.BaseResponse;
import com.dorvolin.sdk.app.response.GiftCodeListResponse;
import com.dorvolin.sdk.app.response.GiftListResponse;
import com.dorvolin.sdk.app.response.StatisticsResponse;
import com.dorvolin.sdk.app.response.GiftCodeResponse;
import com.dorvolin.sdk.app.config.AppConfig;
import com.dorvolin.sdk.app.task.GetGiftCodeTask;
import com.dorvolin.sdk.app.task.GiftBaseInfoTask;
import com.dorvolin.sdk.app.task.GiftListTask;
import com.dorvolin.sdk.app.task.RequestTaskApi;
import com.dorvolin.sdk.app.task.UserGiftListTask;
import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.util.DensityUtil;
import com.dorvolin.sdk.app.utils.image.ImageLoaderHelper;
import com.dorvolin.sdk.app.xlistview.XListView;
import com.dorvolin.sdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IXListViewListener so the list, given this fragment through setXListViewListener,
 * calls onRefresh and onLoadMore on its pull gestures. Implements MvpView so the request tasks can
 * be constructed with this fragment.
 */
public class GiftBagFragment extends Fragment implements MvpView , XListView.IXListViewListener{
	private static final int REQUEST_QRCODE = 1;
	/**
	 * Scratch holder: getView points it at the holder of the row being bound, then fills that
	 * row's views through it, so it only has meaning during one getView call.
	 */
	MyBaseAdapter.ViewHolder holder=null;
	TextView back_to_game_tv;
	XListView mListView;
	MyBaseAdapter adapter;
	private LinearLayout package_ll,case_number_ll;
	private LinearLayout package_ll_float,case_number_ll_float;
	
	private LinearLayout update_ll;
	ImageView update_iv;
	/**
	 * Played on update_iv while a load runs. It is cleared when a list result or a failure
	 * arrives, but not when a statistics-only or claim result arrives.
	 */
	Animation animation;
	/**
	 * Error view: hidden when a load starts and at the end of a successful onModelSuccesses, shown
	 * by onModelFail.
	 */
	LinearLayout falseimage;
	/**
	 * System clipboard, fetched once in onCreateView and used by the copy button of tab-two rows.
	 */
	ClipboardManager cm;
	//0 首次加载, 1 下拉刷新, 2 加载更多
	static int pollState = 0;
	/**
	 * These page counters and pollState are static, so every instance of this fragment shares
	 * them; onCreateView resets them, so a new page starts with a first load of page 1. A counter
	 * is incremented when a load-more page arrives, so after the first page (1) the next request
	 * asks for page 2, and a failed request asks for the same page again.
	 */
	static int pageOfPackageList=1;
	static int pageOfPackageBoxList=1;
	/**
	 * Page size sent with every list request, as a string, so each page asks for up to 10 items.
	 */
	String listCount = "10";
	
	/**
	 * Set by getView to the view type of the row being bound, before the switch reads it.
	 */
	int type;
	/**
	 * itemBeanList is the list the adapter reads. packageItems and boxItems hold the data of
	 * tab one and tab two. Switching tabs clears itemBeanList and refills it in place, so the
	 * adapter keeps seeing the same list object.
	 */
	List itemBeanList,packageItems,boxItems;
	/**
	 * First visible list position, recorded by the scroll listener while tab one is showing. A tab
	 * switch writes it to the preferences file named "tabOneItemPosition" so the floating tab can
	 * restore it later.
	 */
	static int tabOneItemPosition;
	static int tabTwoItemPosition;
	/**
	 * 1 while tab one shows, 2 for tab two. It picks which request refresh, load more and the
	 * update button send, and whether an arriving result is copied into itemBeanList.
	 */
	int numberOfTab;
	
	private TextView package_count,new_package_count,header_title;
	
	private String[] title;
	private String[] content;
	private String[] endTime;
	private String[] code;
	private String count;
	private String weekcount;
	
	/**
	 * These view types equal PackageInfo.status. 1 is the tip row placed first in tab one, 2 is a
	 * tab-one item and 3 is a tab-two item.
	 */
	private static final int CARD_TYPE_ONE = 1;
	private static final int CARD_TYPE_TWO = 2;
	private static final int CARD_TYPE_THREE = 3;
	/**
	 * Returned as the view type count, so the valid view types are 0 to 3, which covers the three
	 * card types.
	 */
	private static final int CARD_COUNT = 4;
	
	private View mContentView,countHeader,tabHeader;
	private TextView mQRCodeView;
	private TextView mCategoryView;
	private TextView mSearchView;
	private Handler mHandler;
	private Button mContentButton;
	private ImageView mLoadingView,head_mImage_iv;
	private RequestTaskApi mLoginModel;
	GiftListTask mGiftListModel;
	ImageLoaderHelper mImageLoaderManager;
	GiftBaseInfoTask mGiftBaseInfoModel;
	UserGiftListTask mUserGiftListModel;
	/**
	 * Replaced by a new GetGiftCodeTask on every claim click. Its result arrives as
	 * GetGiftCodeResponseData.
	 */
	RequestTaskApi mGetGiftCodeModel;
	/**
	 * Built in onCreateView from two preference values. The same URL is shown in the header and in
	 * every row's image, whatever the item.
	 */
	String game_logo_url;
	ProgressBar page_loading_pb;
	/**
	 * Adapter over the fragment's itemBeanList. It binds rows through the outer fragment's holder
	 * and type fields, and uses the fragment's image loader, logo URL and clipboard.
	 */
	class MyBaseAdapter extends BaseAdapter {

		final GiftBagFragment fragment;

		private List mList;
		private LayoutInflater mInflater;

		/**
		 * Keeps a reference to the given list rather than a copy, so the fragment's clear and
		 * addAll on itemBeanList, followed by notifyDataSetChanged, change what the adapter shows.
		 * An exception from LayoutInflater.from is swallowed, which leaves mInflater null.
		 */
		public MyBaseAdapter(GiftBagFragment fragment, Context context, List list) {
			this.fragment = fragment;
			this.mList=list;
			try{
			mInflater=LayoutInflater.from(context);
			}catch(Exception e){}
		}

		@Override
		public int getCount() {
			// Counts data rows only. The two header views are added to the list separately, not
			// through this adapter.
			return this.mList.size();
		}

		@Override
		public Object getItem(int position) {
			return this.mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		/**
		 * Casts each item to PackageInfo and returns its status as the view type. Every element
		 * must therefore be a PackageInfo whose status is below CARD_COUNT.
		 */
		@Override
        public int getItemViewType(int position) {
			PackageInfo info = (PackageInfo) getItem(position);
            return info.status;
        }

        @Override
        public int getViewTypeCount() {
            return CARD_COUNT;
        }

		/**
		 * Binds one row according to its status. ListView only hands back a recycled convertView
		 * from a row of the same view type, so each branch can cast the tag to the holder it
		 * filled for its own layout.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			fragment.type=getItemViewType(position);
			
			switch (fragment.type) {
			// Tip row: inflated from min77_app_item_new_tip. Nothing in it is bound to item data.
			case CARD_TYPE_ONE:
				if (convertView == null) {
					fragment.holder=new ViewHolder();
					convertView =mInflater.inflate(ResourceUtil.getLayoutId(fragment.getActivity().getApplicationContext(),
							"min77_app_item_new_tip"),
							null);  
					fragment.holder.new_package_rl  = (RelativeLayout) convertView.findViewById(ResourceUtil.getId(fragment.getActivity().getApplicationContext(),
							"new_package_rl" ));
					convertView.setTag(fragment.holder);
				} else {
					fragment.holder = (ViewHolder) convertView.getTag();
				}
				fragment.holder.new_package_rl.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
					}
				});
				break;
			case CARD_TYPE_TWO:
			{
				if (convertView == null) {
					fragment.holder=new ViewHolder();
					convertView = mInflater.inflate(ResourceUtil.getLayoutId(fragment.getActivity().getApplicationContext(),
							"min77_app_item_package"),
							null);  
					fragment.holder.imageView = (ImageView) convertView.findViewById(ResourceUtil.getId(fragment.getActivity().getApplicationContext(),
							"mImage" ));
					fragment.holder.title_tv  = (TextView) convertView.findViewById(ResourceUtil.getId(fragment.getActivity().getApplicationContext(),
							"title" ));
					fragment.holder.content = (TextView) convertView.findViewById(ResourceUtil.getId(fragment.getActivity().getApplicationContext(),
							"place"));
					fragment.holder.image_button = (TextView) convertView.findViewById(ResourceUtil.getId(fragment.getActivity().getApplicationContext(),
							"image_button"));
					fragment.holder.image_button_ll = (LinearLayout) convertView.findViewById(ResourceUtil.getId(fragment.getActivity().getApplicationContext(),
							"image_button_ll"));
					convertView.setTag(fragment.holder);
				} else {
					fragment.holder = (ViewHolder) convertView.getTag();
				}
				// Captured as final so the click listeners below refer to this position's item.
				final PackageInfo bean=(PackageInfo) this.mList.get(position);
				// Listeners are set again on every bind, because a recycled view still carries the
				// listeners of the item it showed before.
				convertView.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Opens the detail activity with this item's giftId as the "giftId" extra
						// and with the no-animation flag.
						Intent intent = new Intent(fragment.getActivity().getApplicationContext(),
								PackageDetailPageActivity.class);
						intent.putExtra("giftId", bean.giftId);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						fragment.startActivity(intent);
					}
				});
				fragment.mImageLoaderManager.display(fragment.holder.imageView,fragment.game_logo_url);
				fragment.holder.title_tv.setText(bean.name);
				fragment.holder.content.setText(bean.content);
				
				// isReceive "1" shows 已领取 (claimed) on a gray shape. Any other value shows 领取
				// (claim) on a blue shape.
				if(bean.isReceive.equals("1")){
					fragment.holder.image_button.setText("已领取");
					fragment.holder.image_button.setBackgroundResource(ResourceUtil.getDrawableId(fragment.getActivity().getApplicationContext(),
							"shape_corner_textview_deep_gray"));
				}else{
					fragment.holder.image_button.setText("领取");
					fragment.holder.image_button.setBackgroundResource(ResourceUtil.getDrawableId(fragment.getActivity().getApplicationContext(),
							"shape_corner_textview_blue"));
				}
				fragment.holder.image_button_ll.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						//未领取时领取礼包码
						if(bean.isReceive.equals("0")){
							GiftCodeRequest bodyObject = new GiftCodeRequest(
									fragment.getActivity().getApplicationContext(), AppConfig.token, bean.giftId);
							fragment.mGetGiftCodeModel = new GetGiftCodeTask(fragment,
									bodyObject);
							fragment.mGetGiftCodeModel.start();
						}
					}
				});
				break;
			}
			// Tab-two row, inflated from min77_app_item_package_box. It shows a name, an end time
			// and a code, plus a copy button.
			case CARD_TYPE_THREE:
			{
				if (convertView == null) {
					fragment.holder=new ViewHolder();
					convertView = mInflater.inflate(ResourceUtil.getLayoutId(fragment.getActivity().getApplicationContext(),
							"min77_app_item_package_box"),
							null);  
					fragment.holder.title_box  = (TextView) convertView.findViewById(ResourceUtil.getId(fragment.getActivity().getApplicationContext(),
							"title_box" ));
					fragment.holder.end_time_box  = (TextView) convertView.findViewById(ResourceUtil.getId(fragment.getActivity().getApplicationContext(),
							"end_time_box" ));
					fragment.holder.code_box = (TextView) convertView.findViewById(ResourceUtil.getId(fragment.getActivity().getApplicationContext(),
							"code_box"));
					fragment.holder.image_button_box = (TextView) convertView.findViewById(ResourceUtil.getId(fragment.getActivity().getApplicationContext(),
							"image_button_box"));
					fragment.holder.gift_box_mImage_iv = (ImageView) convertView.findViewById(ResourceUtil.getId(fragment.getActivity().getApplicationContext(),
							"gift_box_mImage_iv"));
					convertView.setTag(fragment.holder);
				} else {
					fragment.holder = (ViewHolder) convertView.getTag();
				}
				fragment.mImageLoaderManager.display(fragment.holder.gift_box_mImage_iv,fragment.game_logo_url);
				final PackageInfo bean2=(PackageInfo) this.mList.get(position);
				convertView.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(fragment.getActivity().getApplicationContext(),
								PackageDetailPageActivity.class);
						// Tab-two items pass boxGiftId as the "giftId" extra, not giftId.
						intent.putExtra("giftId", bean2.boxGiftId);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						fragment.startActivity(intent);
					}
				});
				fragment.holder.title_box.setText(bean2.boxName);
				fragment.holder.end_time_box.setText(bean2.limitTime);
				fragment.holder.code_box.setText(bean2.code);
				
				fragment.holder.image_button_box.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Puts the row's code on the clipboard as plain text labelled "Label",
						// then toasts the code followed by 已复制到剪贴板 (copied to clipboard).
						ClipData mClipData = ClipData.newPlainText("Label", bean2.code);  
						// 将ClipData内容放到系统剪贴板里。  
						fragment.cm.setPrimaryClip(mClipData); 
						Toast.makeText(fragment.getActivity().getApplicationContext(),bean2.code+"已复制到剪贴板",Toast.LENGTH_SHORT).show();
					}
				});
				break;
			}
			default:
				break;
			}
		return convertView;
		}

		/**
		 * One holder class serves all three layouts. Each branch fills only the fields of its own
		 * layout and leaves the rest null.
		 */
		public final class ViewHolder {
            public RelativeLayout       new_package_rl;
			public TextView convertView;
			
            public ImageView imageView;
			public TextView title_tv;
			public TextView content;
			public TextView image_button;
			public LinearLayout image_button_ll;
			
            public TextView title_box;
            public TextView end_time_box;
            public TextView code_box;
            public TextView image_button_box;
            public ImageView  gift_box_mImage_iv;
		}
	}
	
	/**
	 * Reads the int "position" from the private preferences file named by filename, and returns 0
	 * when nothing is saved. Each tab uses its own file name with the same key.
	 */
	final int loadData(Context c,String filename){
		SharedPreferences settings =  c.getSharedPreferences(filename, Context.MODE_PRIVATE); 
	    int count = settings.getInt("position",0); 
	    return count;
	}
	
	/**
	 * Ends both of the list's pull indicators and sets the refresh time label to 刚刚 (just now). It
	 * is called after each list result and after every failure.
	 */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime("刚刚");
	}
	
	/**
	 * commit writes synchronously on the calling thread, so a loadData later in the same click
	 * handler sees the value.
	 */
	final void saveData(Context c,String filename,int count){
		SharedPreferences settings =  c.getSharedPreferences( filename, Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor =settings.edit();  
	    editor.putInt("position", count); 
        editor.commit();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Order matters here. Static state is reset before any request starts, the error view and
	 * clipboard are looked up before the first result can need them, and both headers are added
	 * before the scroll listener reads firstVisibleItem.
	 */
	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		
		pollState = 0;
		pageOfPackageList = 1;
		pageOfPackageBoxList = 1;
		// A fresh list per view. The adapter built later keeps this object, so tab switches must
		// change it in place.
		itemBeanList = new ArrayList<>();
		SharedPreferences sysInfoSharedPreferences =  getActivity().getApplicationContext().getApplicationContext().getSharedPreferences("SysInfo", Context.MODE_PRIVATE); 
		SharedPreferences gameInfoSharedPreferences =  getActivity().getApplicationContext().getSharedPreferences("GameInfo", Context.MODE_PRIVATE); 
		// Example: with no "bucket_url" saved, the prefix is "" and the URL is just
		// "game_logo/wzcq.png". A saved app_logo replaces that default path.
		game_logo_url = sysInfoSharedPreferences.getString("bucket_url", "")+gameInfoSharedPreferences.getString("app_logo", "game_logo/wzcq.png");
		mImageLoaderManager=ImageLoaderHelper.getInstance(getActivity().getApplicationContext());
		mContentView = layoutInflater.inflate(ResourceUtil.getLayoutId(getActivity().getApplicationContext(),
				"min77_app_fragment_gift_bag_layout"),
				viewGroup, false);
		
		//加载动画
		page_loading_pb = (ProgressBar)mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),
				"page_loading_pb" ));
		
		// A linear interpolator keeps the animation at constant speed instead of easing in and
		// out.
		animation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), ResourceUtil.getAnimId(getActivity().getApplicationContext(), "img_animation")); 
		LinearInterpolator lin = new LinearInterpolator(); 
		animation.setInterpolator(lin); 
		
	    //更新图标旋转按钮
	    update_ll = (LinearLayout)mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),
				"update_ll" ));
	    update_iv = (ImageView)mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),
				"update_iv" ));
	    // Reloads the header counts and page 1 of the current tab only. The list is hidden behind
	    // the loading bar until the result makes it visible again.
	    update_ll.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				update_iv.startAnimation(animation); 
				// 0 makes the coming list result build a new list and a new adapter rather than
				// update in place.
				pollState = 0;
				
				//礼包统计
				GiftBaseInfoRequest bodyObject = new GiftBaseInfoRequest(
						getActivity().getApplicationContext(), AppConfig.token);
				mGiftBaseInfoModel = new GiftBaseInfoTask(GiftBagFragment.this,
						bodyObject);
				mGiftBaseInfoModel.start();
				//礼包列表
				if(numberOfTab == 1){
					GiftListRequest bodyObject1 = new GiftListRequest(
							getActivity().getApplicationContext(), AppConfig.token, "1",listCount);
					mGiftListModel = new GiftListTask(GiftBagFragment.this,
							bodyObject1);
					mGiftListModel.start();
					pageOfPackageList = 1;
					
				}else{
					//存号箱
					UserGiftListRequest bodyObject2 = new UserGiftListRequest(
							getActivity().getApplicationContext(), AppConfig.token, "1",listCount);
					mUserGiftListModel = new UserGiftListTask(GiftBagFragment.this,
							bodyObject2);
					mUserGiftListModel.start();
				}
				
				page_loading_pb.setVisibility(View.VISIBLE);
				falseimage.setVisibility(View.GONE);
				mListView.setVisibility(View.GONE);
				// Reset whichever tab is showing, whereas pageOfPackageList is only reset in the
				// tab-one branch.
				pageOfPackageBoxList = 1;
			}
		});
		
		falseimage = (LinearLayout)mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),
				"falseimage" ));
		
		cm =(ClipboardManager) getActivity().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
		
				//礼包统计
		GiftBaseInfoRequest bodyObject = new GiftBaseInfoRequest(
				getActivity().getApplicationContext(), AppConfig.token);
		mGiftBaseInfoModel = new GiftBaseInfoTask(GiftBagFragment.this,
				bodyObject);
		mGiftBaseInfoModel.start();
				//礼包列表
		GiftListRequest bodyObject1 = new GiftListRequest(
				getActivity().getApplicationContext(), AppConfig.token, "1",listCount);
		mGiftListModel = new GiftListTask(GiftBagFragment.this,
				bodyObject1);
		mGiftListModel.start();
		UserGiftListRequest bodyObject2 = new UserGiftListRequest(
				getActivity().getApplicationContext(), AppConfig.token, "1",listCount);
		mUserGiftListModel = new UserGiftListTask(GiftBagFragment.this,
				bodyObject2);
		mUserGiftListModel.start();
				
				// The animation and loading bar stay until the first list result or a failure
				// arrives. The list view itself is made visible by a list result.
				update_iv.startAnimation(animation); 
				page_loading_pb.setVisibility(View.VISIBLE);
				falseimage.setVisibility(View.GONE);
				
				
		back_to_game_tv  = (TextView)mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),
				"back_to_game_tv" ));
		back_to_game_tv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				back_to_game_tv.setPressed(true);
				// Finishes the hosting activity instead of going back within the fragment stack.
				getActivity().finish();
			}
		});
		
		
		mHandler = new Handler();
		
		// The *_float views come from the fragment layout, not from the list headers. Every tab
		// handler restyles both copies so the two tab bars always show the same selection.
		package_ll_float = (LinearLayout)mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),
				"package_ll_float" ));
		case_number_ll_float = (LinearLayout)mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),
				"case_number_ll_float" ));
		package_icon_float = (ImageView)mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),
				"package_icon_float" ));
		package_tv_float = (TextView)mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),
				"package_tv_float" ));
		package_orange_line_float = (ImageView)mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),
				"package_orange_line_float" ));
		case_number_icon_float = (ImageView)mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),
				"case_number_icon_float" ));
		case_number_tv_float = (TextView)mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),
				"case_number_tv_float" ));
		case_number_orange_line_float = (ImageView)mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),
				"case_number_orange_line_float" ));
		// Starts on tab one with both saved positions at 0, so the first switch to either tab
		// selects position 1.
		numberOfTab = 1;
		tabOneItemPosition=0;
		tabTwoItemPosition=0;
		saveData(getActivity().getApplicationContext(), "tabOneItemPosition",tabOneItemPosition);
		saveData(getActivity().getApplicationContext(), "tabTwoItemPosition",tabTwoItemPosition);
		
		invis = (LinearLayout)mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),
				"invis" ));
		mListView=(XListView)mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),
				"lv" ));
		// Enables the list's load-more footer, so a pull at the bottom calls onLoadMore.
		mListView.setPullLoadEnable(true);
	    // Divider of opaque color 0xfff0f0f0, 1dp tall, converted to pixels for the screen
	    // density.
	    mListView.setDivider(new ColorDrawable(0xfff0f0f0));  
	    mListView.setDividerHeight(DensityUtil.dip2px(getActivity().getApplicationContext(), 1.0F));
	    // Floating tab one: refills itemBeanList from packageItems and saves tab two's last
	    // position. It then restores tab one's saved position: for example, a saved 7 selects 7,
	    // and a saved 0 selects 1. Any exception aborts the switch silently.
	    package_ll_float.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
			    	numberOfTab = 1;
			    	itemBeanList.clear();
			    	itemBeanList.addAll(packageItems);
			    	adapter.notifyDataSetChanged();
					saveData(getActivity().getApplicationContext(), "tabTwoItemPosition",tabTwoItemPosition);
					
					if(loadData(getActivity().getApplicationContext(), "tabOneItemPosition") == 0){
				    	mListView.setSelection(1);
					}else{
						mListView.setSelection(loadData(getActivity().getApplicationContext(), "tabOneItemPosition"));
					}
			    	
			    	package_icon_float.setBackgroundResource(ResourceUtil.getDrawableId(getActivity().getApplicationContext(),
							"package_orange_icon" ));
			    	// The selected tab gets 0xff3ea6ff text and a visible underline. The other tab
			    	// gets 0xff8b8b8b text and no underline.
			    	package_tv_float.setTextColor(0xff3ea6ff);
			    	package_orange_line_float.setVisibility(View.VISIBLE);
			    	
			    	case_number_icon_float.setBackgroundResource(ResourceUtil.getDrawableId(getActivity().getApplicationContext(),
							"min77_case_number_gray_icon" ));
					case_number_tv_float.setTextColor(0xff8b8b8b);
					case_number_orange_line_float.setVisibility(View.GONE);
					
			    	package_icon.setBackgroundResource(ResourceUtil.getDrawableId(getActivity().getApplicationContext(),
							"package_orange_icon" ));
					package_tv.setTextColor(0xff3ea6ff);
					package_orange_line.setVisibility(View.VISIBLE);
					
					case_number_icon.setBackgroundResource(ResourceUtil.getDrawableId(getActivity().getApplicationContext(),
							"min77_case_number_gray_icon" ));
					case_number_tv.setTextColor(0xff8b8b8b);
					case_number_orange_line.setVisibility(View.GONE);
				} catch (Exception e) {}
			}
		});
	    // Mirror of the floating tab one: refills from boxItems, saves tab one's position and
	    // restores tab two's, again selecting 1 when the saved value is 0.
	    case_number_ll_float.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					numberOfTab = 2;
					itemBeanList.clear();
					itemBeanList.addAll(boxItems);
					adapter.notifyDataSetChanged();
					saveData(getActivity().getApplicationContext(), "tabOneItemPosition",tabOneItemPosition);
					
					if(loadData(getActivity().getApplicationContext(), "tabTwoItemPosition") == 0){
				    	mListView.setSelection(1);
					}else{
						mListView.setSelection(loadData(getActivity().getApplicationContext(), "tabTwoItemPosition"));
					}
			    	
			    	package_icon_float.setBackgroundResource(ResourceUtil.getDrawableId(getActivity().getApplicationContext(),
							"package_gray_icon" ));
			    	package_tv_float.setTextColor(0xff8b8b8b);
			    	package_orange_line_float.setVisibility(View.GONE);
			    	
			    	case_number_icon_float.setBackgroundResource(ResourceUtil.getDrawableId(getActivity().getApplicationContext(),
							"min77_case_number_orange_icon" ));
					case_number_tv_float.setTextColor(0xff3ea6ff);
					case_number_orange_line_float.setVisibility(View.VISIBLE);
					
			    	package_icon.setBackgroundResource(ResourceUtil.getDrawableId(getActivity().getApplicationContext(),
							"package_gray_icon" ));
					package_tv.setTextColor(0xff8b8b8b);
					package_orange_line.setVisibility(View.GONE);
					
					case_number_icon.setBackgroundResource(ResourceUtil.getDrawableId(getActivity().getApplicationContext(),
							"min77_case_number_orange_icon" ));
					case_number_tv.setTextColor(0xff3ea6ff);
					case_number_orange_line.setVisibility(View.VISIBLE);
				} catch (Exception e) {}
			}
		});
		
		
		// Count header: shows the totals, the title and the logo filled in by the statistics
		// result.
		countHeader=View.inflate(getActivity().getApplicationContext(), ResourceUtil.getLayoutId(getActivity().getApplicationContext(),
				"min77_app_stick_header"), null);
		
		package_count = (TextView)countHeader.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),
				"package_count" ));
		new_package_count = (TextView)countHeader.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),
				"new_package_count" ));
		header_title = (TextView)countHeader.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),
				"header_title" ));
		
		
		head_mImage_iv = (ImageView)countHeader.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),
				"head_mImage_iv" ));
		
		mImageLoaderManager.display(head_mImage_iv,game_logo_url);
		
		LinearLayout header_list_ll = (LinearLayout)countHeader.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),
				"header_list_ll" ));
		header_list_ll.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		// countHeader (counts and title) is added before tabHeader (tab bar), so these two headers
		// come ahead of the data rows.
		mListView.addHeaderView(countHeader);
		
		
		// Tab-bar header added under the count header. When it scrolls away, the scroll listener
		// shows the floating copy.
		tabHeader=View.inflate(getActivity().getApplicationContext(), ResourceUtil.getLayoutId(getActivity().getApplicationContext(),
				"min77_app_stick_action"), null);
		
		package_ll = (LinearLayout)tabHeader.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),
				"package_ll" ));
		case_number_ll = (LinearLayout)tabHeader.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),
				"case_number_ll" ));
		 
		package_icon = (ImageView)tabHeader.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),
				"package_icon" ));
		
		package_tv = (TextView)tabHeader.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),
				"package_tv" ));
		package_orange_line = (ImageView)tabHeader.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),
				"package_orange_line" ));
		
		case_number_icon = (ImageView)tabHeader.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),
				"case_number_icon" ));
		case_number_tv = (TextView)tabHeader.findViewById(ResourceUtil.getId(getActivity(),
				"case_number_tv" ));
		case_number_orange_line = (ImageView)tabHeader.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),
				"case_number_orange_line" ));
		// In-list tab one: the same data swap and styling as the floating tab, but it restores no
		// saved position, so the list keeps its current scroll.
		package_ll.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
			    	numberOfTab = 1;
			    	itemBeanList.clear();
			    	itemBeanList.addAll(packageItems);
			    	adapter.notifyDataSetChanged();
			    	
			    	saveData(getActivity().getApplicationContext(), "tabTwoItemPosition",tabTwoItemPosition);
			    	
			    	package_icon_float.setBackgroundResource(ResourceUtil.getDrawableId(getActivity().getApplicationContext(),
							"package_orange_icon" ));
			    	package_tv_float.setTextColor(0xff3ea6ff);
			    	package_orange_line_float.setVisibility(View.VISIBLE);
			    	
			    	case_number_icon_float.setBackgroundResource(ResourceUtil.getDrawableId(getActivity().getApplicationContext(),
							"min77_case_number_gray_icon" ));
					case_number_tv_float.setTextColor(0xff8b8b8b);
					case_number_orange_line_float.setVisibility(View.GONE);
			    	
			    	package_icon.setBackgroundResource(ResourceUtil.getDrawableId(getActivity().getApplicationContext(),
							"package_orange_icon" ));
					package_tv.setTextColor(0xff3ea6ff);
					package_orange_line.setVisibility(View.VISIBLE);
					
					case_number_icon.setBackgroundResource(ResourceUtil.getDrawableId(getActivity().getApplicationContext(),
							"min77_case_number_gray_icon" ));
					case_number_tv.setTextColor(0xff8b8b8b);
					case_number_orange_line.setVisibility(View.GONE);
					
				} catch (Exception e) {}
			}
		});
		
	    // In-list tab two: refills from boxItems and saves tab one's position. It does not restore
	    // tab two's position.
	    case_number_ll.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
			    	numberOfTab = 2;
			    	itemBeanList.clear();
			    	itemBeanList.addAll(boxItems);
			    	adapter.notifyDataSetChanged();
			    	
			    	saveData(getActivity().getApplicationContext(), "tabOneItemPosition",tabOneItemPosition);
			    	
					package_icon.setBackgroundResource(ResourceUtil.getDrawableId(getActivity().getApplicationContext(),
							"package_gray_icon" ));
					package_tv.setTextColor(0xff8b8b8b);
					package_orange_line.setVisibility(View.GONE);
					
					case_number_icon.setBackgroundResource(ResourceUtil.getDrawableId(getActivity().getApplicationContext(),
							"min77_case_number_orange_icon" ));
					case_number_tv.setTextColor(0xff3ea6ff);
					case_number_orange_line.setVisibility(View.VISIBLE);
					
					package_icon_float.setBackgroundResource(ResourceUtil.getDrawableId(getActivity().getApplicationContext(),
							"package_gray_icon" ));
					package_tv_float.setTextColor(0xff8b8b8b);
					package_orange_line_float.setVisibility(View.GONE);
					
					case_number_icon_float.setBackgroundResource(ResourceUtil.getDrawableId(getActivity().getApplicationContext(),
							"min77_case_number_orange_icon" ));
					case_number_tv_float.setTextColor(0xff3ea6ff);
					case_number_orange_line_float.setVisibility(View.VISIBLE);
					
				} catch (Exception e) {}
			}
		});
	    /* add header view */  
	    mListView.addHeaderView(tabHeader);
	    
		// Routes the list's pull-to-refresh and load-more gestures to onRefresh and onLoadMore.
		mListView.setXListViewListener(GiftBagFragment.this);
		
		mListView.setOnScrollListener(new OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Once position 2 or beyond is at the top (both headers scrolled past), invis is
				// shown; otherwise it is hidden.
				if(firstVisibleItem >=2){
					invis.setVisibility(View.VISIBLE);
				}else{
					invis.setVisibility(View.GONE);
				}
				// Example: scrolling tab one until position 7 is on top sets tabOneItemPosition to
				// 7. Switching to tab two saves that 7, and the floating tab one later selects
				// position 7 again.
				if(numberOfTab == 1){
					tabOneItemPosition = firstVisibleItem;
				}else if(numberOfTab == 2){
					tabTwoItemPosition = firstVisibleItem;
				}
			}
		});
		
		
		return mContentView;
	}
	
	/**
	 * Container shown by the scroll listener once the list headers are scrolled past.
	 */
	LinearLayout invis;
	/**
	 * Tab-bar views inside tabHeader, restyled on each tab switch.
	 */
	ImageView package_icon;
	TextView package_tv;
	ImageView package_orange_line;
	ImageView case_number_icon;
	TextView case_number_tv;
	ImageView case_number_orange_line;
	
	/**
	 * Floating copies of the tab-bar views, restyled together with the in-list ones.
	 */
	ImageView package_icon_float;
	TextView package_tv_float;
	ImageView package_orange_line_float;
	ImageView case_number_icon_float;
	TextView case_number_tv_float;
	ImageView case_number_orange_line_float;

	/**
	 * Dispatches a result by its request-type string. Any exception thrown while handling it, such
	 * as a failed cast or a short array, is passed to onModelFail.
	 */
	@Override
	public void onModelSuccesses(BaseResponse response, String requestType) {
		try {
		// Statistics result: fills the header counts and title, and labels tab two 存号箱（n）, where n
		// is the user total. pollState is not read here.
		if(requestType.equals("GiftBaseInfoResponseData")){
			StatisticsResponse myModel = (StatisticsResponse) response;
			package_count.setText(myModel.getTotal());
			new_package_count.setText(myModel.getCurrentWeekTotal());
			header_title.setText(myModel.getAppName());
			case_number_tv.setText("存号箱（"+myModel.getUserTotal()+"）");
		}
		else if(requestType.equals("GiftListResponseData")){
			// A list result stops the spinner and loading bar and makes the list visible whatever
			// pollState is.
			mListView.setVisibility(View.VISIBLE);
			update_iv.clearAnimation();
			page_loading_pb.setVisibility(View.GONE);
			GiftListResponse myModel = (GiftListResponse) response;
			// The four arrays are read in step by index i, up to ids.length.
			String[] ids = myModel.getGiftIds();
			String[] names = myModel.getNames();
			String[] contents = myModel.getContents();  
			String[] isReceives = myModel.getIsReceives();  
			
			// pollState 0, or a tab list not built yet, builds the list and a new adapter. 1 replaces
			// the tab's list in place. Any other value appends the next page.
			if(pollState ==0 || packageItems == null){
				packageItems = new ArrayList<>();
				// Tab one always starts with a status-1 tip row. Example: a first page with 10 ids
				// gives packageItems 11 entries.
				packageItems.add(new PackageInfo(1));
				for (int i = 0; i < ids.length; i++) {
					packageItems.add(new PackageInfo(ResourceUtil.getDrawableId(getActivity().getApplicationContext(),
							"ph_loading" ), ids[i], names[i],contents[i],isReceives[i],2));
				}
				// The adapter is replaced only while tab one is showing. Otherwise the data waits
				// in packageItems until a tab switch.
				if(numberOfTab == 1){
					itemBeanList.clear();
					itemBeanList.addAll(packageItems);
					adapter = new MyBaseAdapter(this,getActivity().getApplicationContext(), itemBeanList);
					mListView.setAdapter(adapter);
				}
			}else if(pollState == 1){
				// Refresh reuses the packageItems object and replaces only its contents, tip row
				// included, and keeps the existing adapter.
				packageItems.clear();
				packageItems.add(new PackageInfo(1));
				for (int i = 0; i < ids.length; i++) {
					packageItems.add(new PackageInfo(ResourceUtil.getDrawableId(getActivity().getApplicationContext(),
							"ph_loading" ), ids[i], names[i],contents[i],isReceives[i],2));
				}
				if(numberOfTab == 1){
					itemBeanList.clear();
					itemBeanList.addAll(packageItems);
					adapter.notifyDataSetChanged();
				}
				
			}else{
				// Appended pages add no tip row. The page counter rises only here, so after page 1
				// a load more asks for page 2, and a success moves the counter to 2.
				for (int i = 0; i < ids.length; i++) {
					packageItems.add(new PackageInfo(ResourceUtil.getDrawableId(getActivity().getApplicationContext(),
							"ph_loading" ), ids[i], names[i],contents[i],isReceives[i],2));
				}
				pageOfPackageList++;
				if(numberOfTab == 1){
					itemBeanList.clear();
					itemBeanList.addAll(packageItems);
					adapter.notifyDataSetChanged();
				}
			}
			onLoad();
		}else if(requestType.equals("UserGiftListResponseData")){
			mListView.setVisibility(View.VISIBLE);
			update_iv.clearAnimation();
			page_loading_pb.setVisibility(View.GONE);
			GiftCodeListResponse myModel = (GiftCodeListResponse) response;
			String[] ids = myModel.getGiftIds();
			String[] names = myModel.getNames();
			String[] contents = myModel.getContents();
			String[] useMethods = myModel.getUseMethods();
			String[] end_time = myModel.getLimitTimes();
			String[] code = myModel.getCodes();
			
			// Tab two has no tip row, and its arrays are read up to names.length. While tab one
			// shows, the rows wait in boxItems until a tab switch.
			if(pollState ==0 || boxItems == null){
				boxItems = new ArrayList<>();
				for (int i = 0; i < names.length; i++) {
					boxItems.add(new PackageInfo(ResourceUtil.getDrawableId(getActivity().getApplicationContext(),
							"ph_loading" ),ids[i],names[i],contents[i],useMethods[i],end_time[i],code[i],3));
				}
				if(numberOfTab == 2){
					itemBeanList.clear();
					itemBeanList.addAll(boxItems);
					adapter = new MyBaseAdapter(this,getActivity().getApplicationContext(), itemBeanList);
					mListView.setAdapter(adapter);
				}
			}else if(pollState == 1){
				// Refresh replaces boxItems' contents in place and notifies the existing adapter.
				boxItems.clear();
				for (int i = 0; i < names.length; i++) {
					boxItems.add(new PackageInfo(ResourceUtil.getDrawableId(getActivity().getApplicationContext(),
							"ph_loading" ),ids[i],names[i],contents[i],useMethods[i],end_time[i],code[i],3));
				}
				if(numberOfTab == 2){
					itemBeanList.clear();
					itemBeanList.addAll(boxItems);
					adapter.notifyDataSetChanged();
				}
			}else{
				for (int i = 0; i < names.length; i++) {
					boxItems.add(new PackageInfo(ResourceUtil.getDrawableId(getActivity().getApplicationContext(),
							"ph_loading" ),ids[i],names[i],contents[i],useMethods[i],end_time[i],code[i],3));
				}
				// Example: with pageOfPackageBoxList at 1, onLoadMore asks for page 2, and this
				// success sets the counter to 2.
				pageOfPackageBoxList++;
				if(numberOfTab == 2){
					itemBeanList.clear();
					itemBeanList.addAll(boxItems);
					adapter.notifyDataSetChanged();
				}
			}
			onLoad();
		}else if(requestType.equals("GetGiftCodeResponseData")){
			GiftCodeResponse myModel = (GiftCodeResponse) response;
			// State "1" shows a dialog with the new code and its limit time. Any other state
			// toasts the response message.
			if(myModel.getState().equals("1")){
				 CodeDialogBuilder builder = new CodeDialogBuilder(getActivity(),myModel.getCode(),myModel.getLimitTime());  
			        builder.setMessage("这个就是自定义的提示框");  
			        builder.setTitle("领取成功");  
			        builder.build().show(); 
			        
			       // Reloads the statistics and page 1 of both lists as a first load, so the
			       // claimed status and the user total are refreshed.
			       pollState = 0;
					pageOfPackageList = 1;
					pageOfPackageBoxList = 1;
					//礼包统计
					GiftBaseInfoRequest bodyObject = new GiftBaseInfoRequest(
							getActivity().getApplicationContext(), AppConfig.token);
					mGiftBaseInfoModel = new GiftBaseInfoTask(GiftBagFragment.this,
							bodyObject);
					mGiftBaseInfoModel.start();
							//礼包列表
					GiftListRequest bodyObject1 = new GiftListRequest(
							getActivity().getApplicationContext(), AppConfig.token, "1",listCount);
					mGiftListModel = new GiftListTask(GiftBagFragment.this,
							bodyObject1);
					mGiftListModel.start();
					UserGiftListRequest bodyObject2 = new UserGiftListRequest(
							getActivity().getApplicationContext(), AppConfig.token, "1",listCount);
					mUserGiftListModel = new UserGiftListTask(GiftBagFragment.this,
							bodyObject2);
					mUserGiftListModel.start();
			}else{
				Toast.makeText(getActivity().getApplicationContext(),myModel.getMessage(),
						Toast.LENGTH_SHORT).show();
			}
		}
		
		// Reached only when no exception occurred. A failed update is handled as a failed request.
		falseimage.setVisibility(View.GONE);
		} catch (Exception e) {onModelFail(new Error(e));}
	}
	
	@Override
	public void onLoadMore() {
		pollState = 2;
		if(numberOfTab == 1){
			GiftListRequest bodyObject1 = new GiftListRequest(
					getActivity().getApplicationContext(), AppConfig.token, (pageOfPackageList+1)+"",listCount);
			mGiftListModel = new GiftListTask(GiftBagFragment.this,
					bodyObject1);
			mGiftListModel.start();
			
		}else{
			UserGiftListRequest bodyObject2 = new UserGiftListRequest(
					getActivity().getApplicationContext(), AppConfig.token, (pageOfPackageBoxList+1)+"",listCount);
			mUserGiftListModel = new UserGiftListTask(GiftBagFragment.this,
					bodyObject2);
			mUserGiftListModel.start();
		}
	}
	
	@Override
	public void onRefresh() {
		pollState = 1;
		//礼包统计
		GiftBaseInfoRequest bodyObject = new GiftBaseInfoRequest(
				getActivity().getApplicationContext(), AppConfig.token);
		mGiftBaseInfoModel = new GiftBaseInfoTask(GiftBagFragment.this,
				bodyObject);
		mGiftBaseInfoModel.start();
				//礼包列表
		if(numberOfTab == 1){
			GiftListRequest bodyObject1 = new GiftListRequest(
					getActivity().getApplicationContext(), AppConfig.token, "1",listCount);
			mGiftListModel = new GiftListTask(GiftBagFragment.this,
					bodyObject1);
			mGiftListModel.start();
			pageOfPackageList = 1;
		}else{
			UserGiftListRequest bodyObject2 = new UserGiftListRequest(
					getActivity().getApplicationContext(), AppConfig.token, "1",listCount);
			mUserGiftListModel = new UserGiftListTask(GiftBagFragment.this,
					bodyObject2);
			mUserGiftListModel.start();
			pageOfPackageBoxList = 1;
		}
	}
	
	
	@Override
	public void onModelSuccess(BaseResponse response) {
		
	}
	@Override
	public void onModelFail(Error e) {
		// Any failure stops the spinner, the loading bar and the list's refresh and load-more
		// indicators and shows the error view. pollState goes back to 0, so the next result is
		// handled as a first load.
		update_iv.clearAnimation();
		page_loading_pb.setVisibility(View.GONE);
		falseimage.setVisibility(View.VISIBLE);
		onLoad();
		pollState = 0;
	}


	@Override
	public void attachView(View view) {
		

	}

	@Override
	public void detachView() {
		

	}

	/**
	 * The MvpView attach hooks do nothing here, and isViewAttached always reports false.
	 */
	@Override
	public boolean isViewAttached() {
		

		return false;
	}

	@Override
	public void cancelTask(int action) {
		

	}

}
