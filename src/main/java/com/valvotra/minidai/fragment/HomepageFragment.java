/*
 * Home screen that shows a loading panel and then fills a banner carousel, a category grid and a
 * paged hot list from server requests. initData inflates the footer and header views, sends the
 * index request and registers the scroll-border listener. The callbacks and listeners built here
 * all receive this fragment, and setupBanner, setupGrid, loadHotList and setupList are
 * package-visible so they can be called from that code. Every request puts its parameters in a
 * TreeMap, signs the sorted concatenation with the app secret appended, and adds the upper-cased
 * signature before enqueueing. reloadInfo clears the data, resets paging and repeats the index
 * load.
 */
package com.valvotra.minidai.fragment;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.valvotra.minidai.R;
import com.valvotra.minidai.adapter2.ListAdapter;
import com.valvotra.minidai.appcache.SharedPrefsUtils;
import com.valvotra.minidai.base.BaseFragment;
import com.valvotra.minidai.http.ApiClient;
import com.valvotra.minidai.model.ClassifyModel;
import com.valvotra.minidai.model.HomeHotModel;
import com.valvotra.minidai.myview.MyGridView;
import com.valvotra.minidai.myview.MyListView;
import com.valvotra.minidai.myscrollview.BorderScrollView;
import com.valvotra.minidai.utils.CommonUtils;
import com.valvotra.minidai.utils.DataUtils;
import com.valvotra.minidai.utils.MyApplication;
import com.valvotra.minidai.utils.SignUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class HomepageFragment extends BaseFragment {

    @Bind(R.id.homeborderscrollview)
    BorderScrollView homeborderscrollview;
    @Bind(R.id.loading_relayout)
    RelativeLayout loadingRelayout;
    @Bind(R.id.error_relayout)
    RelativeLayout errorRelayout;
    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.gridView_homepage)
    MyGridView gridView_homepage;
    @Bind(R.id.listView_homepage)
    MyListView listView_homepage;
    //分页
    int totalPages = 1;
    private int loadedCount = 0;

    Context context;
    ArrayList<String> bannerImages;             //轮播图片近地址
    String[] bannerLinks, bannerTitles, bannerProdIds;
    private View hotHeaderView;
    View footerView;

    /**
     * Backing list for the grid adapter. reloadInfo empties it in place instead of replacing it.
     */
    List<ClassifyModel> classifies = new ArrayList<>();
    private ListAdapter<String> gridAdapter;

    /**
     * Backing list for the hot-list adapter, also emptied in place by reloadInfo.
     */
    List<HomeHotModel> hotItems = new ArrayList<>();
    ListAdapter<String> listAdapter;

    private Handler handler = new Handler();

    /**
     * currentPage is sent as the page parameter of the hot-list request, and reloadInfo resets it
     * to 1.
     */
    int currentPage = 1, loadState = 1;
    private boolean loadingEnabled = true;
    boolean needReload = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage;
    }

    @Override
    protected void initViews() {
        // initData inflates views with this context, so it depends on initViews having run first.
        context = getActivity();
    }

    @Override
    protected void initData() {
        // Inflated with no parent. setupList attaches the footer only while more pages remain.
        footerView = LayoutInflater.from(context).inflate(R.layout.layout_loading_more, null);
        hotHeaderView = LayoutInflater.from(context).inflate(R.layout.home_hot_header, null);
        loadIndex();
        // Load-more is driven by the scroll view reaching its border, through a listener that
        // holds this fragment.
        setupScrollBorder();
    }

    @OnClick(R.id.reloadbtn)
    public void reloadInfo() {
        // The lists are cleared, not reassigned, so the adapters that already hold them show empty
        // rows after notifyDataSetChanged.
        if (classifies != null) classifies.clear();
        if (hotItems != null) hotItems.clear();

        if (listAdapter != null) listAdapter.notifyDataSetChanged();
        if (gridAdapter != null) gridAdapter.notifyDataSetChanged();
        // Only the loading panel stays visible while the index request runs again.
        CommonUtils.setVisible(loadingRelayout);
        CommonUtils.setGone(errorRelayout);
        CommonUtils.setGone(homeborderscrollview);
        // Paging restarts at page 1, and needReload is raised before the new index request goes
        // out.
        currentPage = 1;
        needReload = true;
        loadIndex();
    }

    /**
     * Builds the signed Index.index request. TreeMap iterates keys in sorted order (channel_id,
     * product_id, service), and the secret is appended after them. sign is added only when
     * non-empty, and only after the string is built, so the signature is never part of what it
     * signs.
     */
    private void loadIndex() {
        //1.组合参数
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("service", "Index.index");
        params.put("product_id", "" + MyApplication.productId);
        params.put("channel_id", "" + MyApplication.channelId);
        String queryStr = CommonUtils.concatParams(params) + MyApplication.signSecret;
        String sign = SignUtils.sign(queryStr);
        if (DataUtils.isNotEmpty(sign)) params.put("sign", sign.toUpperCase());
        ApiClient.getInstance().create(MyApplication.secureApiUrl).request(params)
                .build().enqueue(new HomeDataCallback(this));
    }

    /**
     * 轮播图片
     */
    final void setupBanner() {
        // The delay is in milliseconds, so slides change every three seconds. Style and gravity
        // are raw constants passed to the banner library.
        banner.setDelayTime(3000);
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        banner.setBannerAnimation(com.youth.banner.Transformer.Default);
        banner.isAutoPlay(true);
        // Glide loads each image path into the ImageView the banner supplies.
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        // bannerImages must be filled before this runs. Images and loader are set before start,
        // and the click listener is attached after it.
        banner.setImages(bannerImages);
        banner.start();
        banner.setOnBannerClickListener(new BannerClickListener(this));
    }

    /**
     * 9宫格
     */
    final void setupGrid() {
        // Each call builds a new adapter around the shared classifies list, with a binder and
        // click listener that both hold this fragment.
        gridAdapter = new ListAdapter<>(classifies, R.layout.home_grid_item, new ClassifyItemBinder(this));
        gridView_homepage.setAdapter(gridAdapter);
        gridView_homepage.setOnItemClickListener(new ClassifyItemClickListener(this));
    }

    /**
     * 热门列表
     */
    final void loadHotList() {
        //1.组合参数
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("service", "Index.hotList");
        params.put("product_id", "" + MyApplication.productId);
        params.put("channel_id", "" + MyApplication.channelId);
        // The page number comes from currentPage, so set it before calling to fetch a given page.
        params.put("page", currentPage + "");
        String queryStr = CommonUtils.concatParams(params) + MyApplication.signSecret;
        String sign = SignUtils.sign(queryStr);
        if (DataUtils.isNotEmpty(sign)) params.put("sign", sign.toUpperCase());

        ApiClient.getInstance().create(MyApplication.secureApiUrl).request(params)
                .build().enqueue(new HotListCallback(this));
    }

    final void setupList() {
        // Each call builds a fresh adapter over hotItems. The footer is added unselectable and
        // only while currentPage < totalPages: page 1 of 3 adds it, page 1 of 1 does not.
        listAdapter = new ListAdapter<>(hotItems, R.layout.home_hot_item, new HotItemBinder(this));
        listView_homepage.setAdapter(listAdapter);
        if (currentPage < totalPages) {
            listView_homepage.addFooterView(footerView, null, false);
        }
    }

    /**
     * 添加监听器
     */
    private void setupScrollBorder() {
        // BorderScrollView到达边界时的监听事件
        homeborderscrollview.setOnBorderListener(new HomeLoadMoreListener(this));
    }

    /**
     * Sends the signed Index.bannerClick request with the banner id. user_id is added only when
     * the stored user id string is non-empty.
     */
    void clickBanner(String bannerId) {
        //1.组合参数
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("service", "Index.bannerClick");
        params.put("product_id", "" + MyApplication.productId);
        params.put("channel_id", "" + MyApplication.channelId);
        params.put("id", "" + bannerId);
        if (DataUtils.isNotEmpty("" + SharedPrefsUtils.getString("userid")))
            params.put("user_id", "" + SharedPrefsUtils.getString("userid"));
        String queryStr = CommonUtils.concatParams(params) + MyApplication.signSecret;
        String sign = SignUtils.sign(queryStr);
        if (DataUtils.isNotEmpty(sign)) params.put("sign", sign.toUpperCase());
        ApiClient.getInstance().create(MyApplication.secureApiUrl).request(params)
                .build().enqueue(new EmptyHttpCallback(this));
    }

}
