/*
 * Screen that pages through the products of one category and shows them in a refreshable list.
 * initViews reads the category id and name from the intent and sets the title. initData then sends
 * the first page request and installs the pull-to-refresh and load-more listeners. Requests are
 * built from sorted parameters, get an uppercase signature, and are sent asynchronously to
 * ProductClassCallback. The list, page counter and adapter are package-visible so those callbacks
 * and listeners can update them. The reload button resets to page 1 and shows only the loading
 * view before requesting again.
 */
package com.valvotra.minidai.activity.creditcard;

import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valvotra.minidai.R;
import com.valvotra.minidai.adapter2.ListAdapter;
import com.valvotra.minidai.base.BaseActivity;
import com.valvotra.minidai.http.ApiClient;
import com.valvotra.minidai.http.api.ApiService;
import com.valvotra.minidai.model.HomeHotModel;
import com.valvotra.minidai.myscrollview.RefreshLayout;
import com.valvotra.minidai.myview.MyListView;
import com.valvotra.minidai.utils.CommonUtils;
import com.valvotra.minidai.utils.DataUtils;
import com.valvotra.minidai.utils.MyApplication;
import com.valvotra.minidai.utils.SignUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ProductClassActivity extends BaseActivity  {

    Context context;
    @Bind(R.id.product_class_loading_relayout)
    RelativeLayout productClassLoadingRelayout;
    @Bind(R.id.product_class_error_relayout)
    RelativeLayout productClassErrorRelayout;
    @Bind(R.id.product_listview)
    MyListView productListview;

    ListAdapter adapter;
    @Bind(R.id.my_refreshlayout)
    RefreshLayout myRefreshlayout;
    @Bind(R.id.myactitle)
    TextView myactitle;

    /**
     * 商品分类需要用到的参数
     */
    List<HomeHotModel> classList = new ArrayList<HomeHotModel>();
    /**
     * Both default to empty, but become null if the intent lacks the extra.
     */
    private String classId = "";
    private String className = "";
    /**
     * page is sent with every request, and reloadBtnOnClick resets it to 1.
     */
    int page = 1;
    int pageCount = 1;

    @OnClick(R.id.leftActBack)
    public void closeActivityFinish() {
        CommonUtils.finishActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_class;
    }

    @Override
    protected void initViews() {
        context = this;
        // A missing extra leaves classId null, and the request then sends the text "null" as cid.
        classId = getIntent().getStringExtra("classmyid");
        className = getIntent().getStringExtra("classmyname");
        myRefreshlayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        myactitle.setText(""+className);
    }

    @Override
    protected void initData() {
        loadClassList();
        setRefreshListeners();
    }

    @OnClick(R.id.reload_btn)
    public void reloadBtnOnClick() {
        // The list and adapter are emptied and refreshed first, so old rows are not shown while
        // the first page loads again.
        if (null != classList) {
            classList.clear();
        }
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
        CommonUtils.setGone(myRefreshlayout);
        CommonUtils.setGone(productClassErrorRelayout);
        CommonUtils.setVisible(productClassLoadingRelayout);
        page = 1;
        loadClassList();
    }


    final void loadClassList() {
        // A TreeMap keeps the keys sorted: channel_id, cid, page, page_size, product_id, service.
        // This gives concatParams a fixed order for signing.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("service", "Prod.getClassifyList");
        params.put("cid", "" + classId);
        params.put("product_id", "" + MyApplication.productId);
        params.put("channel_id", "" + MyApplication.channelId);
        params.put("page", ""+page);
        params.put("page_size","10");

        Log.i("myCountInfoTask","分类的map:"+params);

        // The signature covers the sorted parameters followed by the shared secret. The sign key
        // is added only afterwards, so it is not part of what gets signed.
        String signStr = CommonUtils.concatParams(params) + MyApplication.signSecret;
        String md5SignStr = SignUtils.sign(signStr);
        // If signing yields an empty value, the request goes out with no sign parameter.
        if (DataUtils.isNotEmpty(md5SignStr)) {
            params.put("sign", md5SignStr.toUpperCase());
        }

        ApiService apiService = ApiClient.getInstance()
                .create(MyApplication.secureApiUrl);
        apiService.request(params).build().enqueue(new ProductClassCallback(this));
    }

    final void initAdapter() {
        // The adapter is built over classList with ProductClassItemBinder filling each row. It
        // also replaces any adapter already set on the list view.
        adapter = new ListAdapter<HomeHotModel>(classList, R.layout.product_class_listview_item_layout, new ProductClassItemBinder(this));
        productListview.setAdapter(adapter);
    }


    private void setRefreshListeners() {
        // Listeners are set after the first request is queued, and they share this activity's page
        // and list state.
        myRefreshlayout.setOnRefreshListener(new ProductClassRefreshListener(this));

        myRefreshlayout.setOnLoadListener(new ProductClassLoadMoreListener(this));
    }
}
