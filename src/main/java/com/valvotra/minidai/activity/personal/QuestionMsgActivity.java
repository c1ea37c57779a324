/*
 * Shows the common-questions list, fetched in pages of 15 from the user.question service. The
 * first page is requested once, from initData. Unlike the message screen, it is not reloaded on
 * resume. The refresh and load-more listeners created here receive the activity and work on its
 * page, pageCount and questions fields. Responses go to QuestionListCallback. The back button
 * finishes the screen with an exit animation.
 */
package com.valvotra.minidai.activity.personal;

import android.content.Context;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valvotra.minidai.R;
import com.valvotra.minidai.adapter.QuestionAdapter;
import com.valvotra.minidai.base.BaseActivity;
import com.valvotra.minidai.http.ApiClient;
import com.valvotra.minidai.http.api.ApiService;
import com.valvotra.minidai.dialog.LoadingViewDialog;
import com.valvotra.minidai.model.questionMoudel;
import com.valvotra.minidai.myscrollview.RefreshLayout;
import com.valvotra.minidai.myview.MyListView;
import com.valvotra.minidai.utils.CommonUtils;
import com.valvotra.minidai.utils.DataUtils;
import com.valvotra.minidai.utils.MyApplication;
import com.valvotra.minidai.utils.SignUtils;

import java.util.ArrayList;
import java.util.TreeMap;

//常见问题页面
public class QuestionMsgActivity extends BaseActivity {
	
	@Bind(R.id.qestion_listview)
	MyListView qestmylistview;
	Context context;
	/**
	 * Data shared with QuestionAdapter once initAdapter runs.
	 */
	ArrayList<questionMoudel> questions = new ArrayList<>();
	QuestionAdapter adapter;
	@Bind(R.id.my_pull_info_refeshview)
	RefreshLayout myPullInfoRefeshview;
	LoadingViewDialog loadingHelper;
	/**
	 * 1-based page number used in the next request.
	 */
	int page = 1;
	int pageCount = 0; //页数
	@Bind(R.id.persoanl_title)
	TextView chwtMyactionTitle;

	@Override
	protected int getLayoutId() {
		return R.layout.my_activity_question;
	}

	@Override
	protected void initViews() {
		context = this;
		chwtMyactionTitle.setText("常见问题");

	}

	/**
	 * Runs the first request before the listeners are attached. A pull made before then finds no
	 * listener on the refresh view.
	 */
	@Override
	protected void initData() {
		//拿到数据
		loadQuestions();

		//设置下拉刷新
			setRefreshListeners();

	}

	private void setRefreshListeners() {
		myPullInfoRefeshview.setOnRefreshListener(new QuestionRefreshListener(this));
		myPullInfoRefeshview.setOnLoadListener(new QuestionLoadMoreListener(this));
	}

	@OnClick(R.id.rl_personal_back)
	public void imgClose() {
		// The exit animation is applied after finish so that the closing transition takes effect.
		finish();
		CommonUtils.applyExitAnimation(QuestionMsgActivity.this);
	}

	/**
	 * Signs and enqueues a request for the current page with a fixed page size. The response is
	 * handled asynchronously by QuestionListCallback.
	 */
	final void loadQuestions() {
		//第一步：把所有请求参数放入TreeMap
		final TreeMap<String, Object> questionMaps = new TreeMap<>();
		questionMaps.put("service", "user.question");
		questionMaps.put("page", page+"");
		// The product and channel ids go in as they are, not converted to strings as the other
		// values are, so concatParams receives them in their own type.
		questionMaps.put("product_id",MyApplication.productId);
		questionMaps.put("channel_id",MyApplication.channelId);
		// Fixed page size of 15.
		questionMaps.put("page_size", "15");
		//第二步：获得TreeMap中参数信息
		String questionParams = CommonUtils.concatParams(questionMaps);
		//第三步：参数串后拼接签名密钥
		String questionCalcauth = questionParams + MyApplication.signSecret;
		//第四步：计算sign
		String questionSign = SignUtils.sign(questionCalcauth);
		//第五步：把sign转为大写存入TreeMap
		if (DataUtils.isNotEmpty(questionSign)) {
			questionMaps.put("sign", questionSign.toUpperCase());
		}
		ApiService apiService = ApiClient.getInstance().create(MyApplication.baseUrl);
		apiService.request(questionMaps).build().enqueue(new QuestionListCallback(this));
	}

	/**
	 * Creates a new QuestionAdapter over the questions list each time and sets it on the list
	 * view.
	 */
	final void initAdapter() {
		adapter = new QuestionAdapter(context, questions);
		qestmylistview.setAdapter(adapter);
	}
}
