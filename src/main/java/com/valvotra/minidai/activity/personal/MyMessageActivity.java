/*
 * Shows the user's push messages as a paged list with pull-to-refresh and load-more. Each onResume
 * clears the list, resets paging to page 1, requests that page and installs fresh refresh and load
 * listeners. Those listener classes and the request callbacks change the shared page, pageCount,
 * messages and adapter fields directly. Requests are sorted parameter maps signed with the app
 * secret and sent asynchronously. The answer to the list request goes to MyMessageListCallback. A
 * tap on a message first reports the click, and PushClickCallback then decides where to navigate.
 */
package com.valvotra.minidai.activity.personal;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valvotra.minidai.R;
import com.valvotra.minidai.adapter2.ListAdapter;
import com.valvotra.minidai.appcache.SharedPrefsUtils;
import com.valvotra.minidai.base.BaseActivity;
import com.valvotra.minidai.http.ApiClient;
import com.valvotra.minidai.http.api.ApiService;
import com.valvotra.minidai.dialog.LoadingViewDialog;
import com.valvotra.minidai.model.MyMessageInfoModel;
import com.valvotra.minidai.myscrollview.RefreshLayout;
import com.valvotra.minidai.myview.MyListView;
import com.valvotra.minidai.utils.CommonUtils;
import com.valvotra.minidai.utils.DataUtils;
import com.valvotra.minidai.utils.MyApplication;
import com.valvotra.minidai.utils.SignUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class MyMessageActivity extends BaseActivity {

	@Bind(R.id.my_message_listview)
	MyListView msgListview; // 消息列表
	Context context;
	@Bind(R.id.my_message_refreshlayout)
	RefreshLayout msgRefreshlayout; // 下拉刷新
	LoadingViewDialog loadingHelper;
	/**
	 * Backing list for the adapter. It is always cleared in place and never replaced, so an
	 * existing adapter keeps pointing at the same list.
	 */
	List<MyMessageInfoModel> messages = new ArrayList<>();
	@Bind(R.id.persoanl_title)
	TextView myTiltes; // 我的消息标题
	@Bind(R.id.my_message_nodata_layout)
	LinearLayout nomsgLinelayout; // 没有数据显示
	ListAdapter<MyMessageInfoModel> adapter;
	/**
	 * 1-based page number sent with the next request. The load listener increments it before it
	 * compares it with pageCount.
	 */
	int page = 1;
	/**
	 * Last page number allowed for load-more. While it stays 0, the first load-more makes page 2,
	 * finds 2 > 0 and shows the no-more-data toast.
	 */
	int pageCount = 0;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_message;
	}

	@Override
	protected void initViews() {
		context = this;
		myTiltes.setText("我的消息");
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing on every resume means that coming back from a detail screen reloads from page 1
		// instead of keeping what was scrolled.
		if (messages != null) {
			messages.clear();
		}
		if (adapter != null) {
			// The adapter is told about the now-empty list so that rows from before the resume are
			// not drawn while page 1 loads.
			adapter.notifyDataSetChanged();
		}
		page = 1;
		// 拿到数据
		loadMessages();
		// 设置下拉刷新
		setRefreshListeners();
	}

	/**
	 * Builds and signs one request for the current page. The result is handled asynchronously by
	 * MyMessageListCallback, so this method returns before any data arrives.
	 */
	final void loadMessages() {
		//第一步：把所有请求参数放入TreeMap
		TreeMap<String, Object> mymessageMaps = new TreeMap<>();
		mymessageMaps.put("service", "User.pushMessage");
		// TreeMap keeps its keys sorted, so concatParams sees the parameters in alphabetical
		// order, and the signature depends on that order.
		mymessageMaps.put("page", page + "");
		// String concatenation turns a null user id into the text "null" rather than leaving the
		// value null.
		mymessageMaps.put("user_id", SharedPrefsUtils.getString("userid") + "");
		mymessageMaps.put("product_id", MyApplication.productId + "");
		mymessageMaps.put("channel_id", MyApplication.channelId + "");
		//第二步：获得TreeMap中参数信息
		String mymessageparams = CommonUtils.concatParams(mymessageMaps);
		//第三步：参数串后拼接签名密钥
		String mymessagecalcauth = mymessageparams + MyApplication.signSecret;
		//第四步：计算sign
		String mymessagesign = SignUtils.sign(mymessagecalcauth);
		//第五步：把sign转为大写存入TreeMap
		if (DataUtils.isNotEmpty(mymessagesign)) {
			// The sign is added after it is computed, so it is not part of the signed string. If
			// sign returns an empty result, the request is sent without a sign.
			mymessageMaps.put("sign", mymessagesign.toUpperCase());
		}
		ApiService apiService = ApiClient.getInstance().create(MyApplication.baseUrl);
		apiService.request(mymessageMaps).build().enqueue(new MyMessageListCallback(this));
	}

	@OnClick(R.id.rl_personal_back)
	public void closeMyActivitysInfo() {
		CommonUtils.finishActivity(this);
	}

	/**
	 * Each call builds a new adapter over the same messages list and replaces the one on the list
	 * view.
	 */
	final void initAdapter() {
		adapter = new ListAdapter<>(messages, R.layout.item_mymessage_listview, new MyMessageItemConverter(this));

		msgListview.setAdapter(adapter);
	}

	// 设置刷新
	private void setRefreshListeners() {
		// Called from every onResume, so new listener objects replace the previous ones each time.
		msgRefreshlayout.setOnRefreshListener(new MyMessageRefreshListener(this));
		msgRefreshlayout.setOnLoadListener(new MyMessageLoadListener(this));
	}

	/**
	 * Reports a tapped message by its id through User.pushClick, signed the same way as
	 * loadMessages. PushClickCallback opens the matching screen only after a successful answer.
	 */
	void reportPushClick(MyMessageInfoModel model) {
        //第一步：把所有请求参数放入TreeMap
		final TreeMap<String, Object> myPushIdTreeMaps = new TreeMap<>();
		myPushIdTreeMaps.put("service", "User.pushClick");
		myPushIdTreeMaps.put("push_id", model.id + "");
		myPushIdTreeMaps.put("user_id", SharedPrefsUtils.getString("userid") + "");
		myPushIdTreeMaps.put("product_id", MyApplication.productId + "");
		myPushIdTreeMaps.put("channel_id", MyApplication.channelId + "");
		//第二步：获得TreeMap中参数信息
		String myPushIdParams = CommonUtils.concatParams(myPushIdTreeMaps);
		//第三步：参数串后拼接签名密钥
		String myPushIdCalcauth = myPushIdParams + MyApplication.signSecret;
		//第四步：计算sign
		String myPushIdSign = SignUtils.sign(myPushIdCalcauth);
		//第五步：把sign转为大写存入TreeMap
		if (DataUtils.isNotEmpty(myPushIdSign)) {
			myPushIdTreeMaps.put("sign", myPushIdSign.toUpperCase());
		}
		ApiService apiService = ApiClient.getInstance().create(MyApplication.baseUrl);
		apiService.request(myPushIdTreeMaps).build().enqueue(new PushClickCallback(this, model));
	}

}
