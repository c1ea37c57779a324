/*
 * Credit card screen that loads a paged card list from the Card.card_info service, offers a reload
 * after a failure, and reports a card click before opening the card's link. requestCardList sends
 * a signed request for the current page, and its reply goes to XykLoadCallback. XykScrollListener
 * is attached as the scroll view's edge listener. bindGridView and bindListView build adapters
 * over gridData and listData. A list tap goes through reportCardClick, whose CardClickCallback
 * opens the link only on a 200 reply. initViews uses context, so initContext must run before it.
 */
package com.valvotra.minidai.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valvotra.minidai.R;
import com.valvotra.minidai.adapter2.ListAdapter;
import com.valvotra.minidai.base.BaseFragment;
import com.valvotra.minidai.http.ApiClient;
import com.valvotra.minidai.model.XykInfoModel;
import com.valvotra.minidai.myscrollview.BorderScrollView;
import com.valvotra.minidai.myview.MyGridView;
import com.valvotra.minidai.myview.MyListView;
import com.valvotra.minidai.utils.CommonUtils;
import com.valvotra.minidai.utils.DataUtils;
import com.valvotra.minidai.utils.MyApplication;
import com.valvotra.minidai.utils.SignUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class XinyongkaFragment extends BaseFragment {

    /**
     * context is the host activity; it is set in initContext and used to inflate the footer.
     */
    Context context;

    @Bind(R.id.xyk_titles)
    TextView xykTitles;
    @Bind(R.id.xyk_gridView)
    MyGridView xykGridView;
    @Bind(R.id.xyk_listView)
    MyListView xykListView;
    @Bind(R.id.xyk_borderscrollview)
    BorderScrollView xykBorderscrollview;

    @Bind(R.id.xyk_count_linlayout)
    LinearLayout xykCountLinlayout;
    @Bind(R.id.error_xyk_relayout)
    RelativeLayout errorXykRelayout;
    @Bind(R.id.loading_xyk_relayout)
    RelativeLayout loadingXykRelayout;

    List<XykInfoModel> listData = new ArrayList<>();
    ListAdapter<XykInfoModel> listAdapter;

    List<XykInfoModel> gridData = new ArrayList<>();
    private ListAdapter<XykInfoModel> gridAdapter;

    /**
     * page is the page number sent by requestCardList, starting at 1, and bindListView adds the
     * footer only while page is below pageCount.
     */
    int page = 1;
    int pageCount = 1;
    /**
     * loadPending is set back to true whenever the data is reloaded.
     */
    boolean loadPending = true;
    View footerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xinyongka;
    }

    @Override
    protected void initContext() {
        this.context = getActivity();
    }

    @Override
    protected void initViews() {
        // The footer is inflated once with no parent and is reused each time bindListView adds it
        // to the list.
        footerView = LayoutInflater.from(context).inflate(R.layout.layout_loading_more, null);
        // The first page is requested before the edge listener is attached.
        requestCardList();
        initScrollListener();
    }

    /**
     * 重新加载数据
     */
    @OnClick(R.id.yijian_reloading_btn)
    public void reloadXykInfo() {
        // The old cards are cleared and both adapters are notified, so the stale rows disappear
        // before the new reply arrives.
        if (gridData != null) {
            gridData.clear();
        }
        if (listData != null) {
            listData.clear();
        }
        if (gridAdapter != null) {
            gridAdapter.notifyDataSetChanged();
        }
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
        // Paging restarts from page 1, and the loading view replaces the error and count views
        // until the reply arrives.
        page = 1;
        loadPending = true;
        CommonUtils.setVisible(loadingXykRelayout);
        CommonUtils.setGone(errorXykRelayout);
        CommonUtils.setGone(xykCountLinlayout);
        requestCardList();
    }

    int loadState = 1;

    /**
     * 请求数据
     */
    final void requestCardList() {
        // A TreeMap keeps the keys in sorted order, so mapToJsonString gets the parameters in a
        // fixed order for signing.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("service", "Card.card_info");
        treeMap.put("page", page + "");
        treeMap.put("page_size", "10");
        treeMap.put("product_id", MyApplication.productId + "");
        treeMap.put("channel_id", MyApplication.channelId + "");

        String jsonString = CommonUtils.mapToJsonString(treeMap);
        // The sign covers the JSON of the parameters before the sign entry itself is added, with
        // MyApplication.signSecret appended to that JSON.
        String sign = SignUtils.sign(jsonString + MyApplication.signSecret);
        // When sign is empty, the request goes out without a sign entry; otherwise the sign is
        // upper-cased.
        if (DataUtils.isNotEmpty(sign)) {
            treeMap.put("sign", sign.toUpperCase());
        }
        // The request is enqueued, so XykLoadCallback receives the reply later, not during this
        // call.
        ApiClient.getInstance().create(MyApplication.secureApiUrl).request(treeMap).build().enqueue(new XykLoadCallback(this));
    }

    /**
     * 设置滚动边界监听
     */
    private void initScrollListener() {
        xykBorderscrollview.setOnBorderListener(new XykScrollListener(this));
    }

    /**
     * Grid数据显示
     */
    final void bindGridView() {
        // Each call builds a new adapter over gridData and replaces any earlier one on the grid.
        gridAdapter = new ListAdapter<>(gridData, R.layout.line_xykgrid_item, new XykGridBinder(this));
        xykGridView.setAdapter(gridAdapter);
        //设置GridView的点击事件
        xykGridView.setOnItemClickListener(new XykGridItemClickListener(this));
    }

    /**
     * ListView数据绑定
     */
    final void bindListView() {
        listAdapter = new ListAdapter<>(listData, R.layout.line_xyklist_item, new XykListBinder(this));
        xykListView.setAdapter(listAdapter);
        //设置ListView的点击事件
        xykListView.setOnItemClickListener(new XykItemClickListener(this));
        //还有更多页时添加加载更多的底部视图
        if (page < pageCount) {
            xykListView.addFooterView(footerView, null, false);
        }
    }

    /**
     * Only card_id and the product and channel ids are sent, signed as in requestCardList; link
     * and linkName go only to CardClickCallback, which opens them after a 200 reply.
     */
    void reportCardClick(String cardId, final String link, final String linkName) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("service", "Card.card_click");
        treeMap.put("card_id", cardId + "");
        treeMap.put("product_id", MyApplication.productId + "");
        treeMap.put("channel_id", MyApplication.channelId + "");

        String jsonString = CommonUtils.mapToJsonString(treeMap);
        String sign = SignUtils.sign(jsonString + MyApplication.signSecret);
        if (DataUtils.isNotEmpty(sign)) {
            treeMap.put("sign", sign.toUpperCase());
        }
        ApiClient.getInstance().create(MyApplication.secureApiUrl).request(treeMap).build().enqueue(new CardClickCallback(this, link, linkName));
    }

}
