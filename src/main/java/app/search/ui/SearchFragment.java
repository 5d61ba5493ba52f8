/*
 * Shows one search list, chosen by the type argument, in a RecyclerView. initView binds the view,
 * init requests the first page of 20 items, and the reply calls setupRecyclerView to build the
 * adapter with its adapter, click and scroll listeners. Type "0" sorts by creation time, newest
 * first, and expects a SearchBean wrapper; any other type expects a bare list.
 */
package app.search.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SearchListAdapter;

import com.dalnetra.cheku.R;
import com.dalnetra.cheku.base.BaseFragment;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.bean.SearchBean;
import com.dalnetra.cheku.model.SearchModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;

public class SearchFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    public String type;
    public RecyclerView recyclerView;
    public SearchListAdapter adapter;
    public List<SearchBean.DatasBean> datas;

    /**
     * ScrollListener casts this to HomeFragment.
     */
    public SearchHost itemListener;
    public OnRefreshListener refreshListener;

    /**
     * Read by ScrollListener; at its initial 0 the AppBar stays scrollable.
     */
    public int pageNumber = 0;

    @Override
    public void init() {
        // type selects which request is made below and which label DetailClickListener reports.
        type = getArguments().getString("type");
        CompositeDisposable disposables = new CompositeDisposable();
        HashMap<String, String> params = new HashMap<>();
        params.put("pageSize", "20");
        // The request page index starts at 1, while the pageNumber field starts at 0.
        params.put("pageIndex", "1");
        //最新好车
        if ("0".equals(type)) {
            params.put("createTime.sort.desc", "1");
            new SearchModel<SearchBean>(type, new BaseObserver<SearchBean>() {
                @Override
                public void onSuccess(SearchBean searchBean) {
                    datas = searchBean.getDatas();
                    setupRecyclerView(SearchFragment.this);
                }

                @Override
                public void _onError(Throwable e, int code, String msg) {

                }
            }, params);
        }
        //推荐好车
        else {
            new SearchModel<List<SearchBean.DatasBean>>(type, new BaseObserver<List<SearchBean.DatasBean>>() {
                @Override
                public void onSuccess(List<SearchBean.DatasBean> bean) {
                    datas = bean;

                    setupRecyclerView(SearchFragment.this);
                }

                @Override
                public void _onError(Throwable e, int code, String msg) {
                }
            }, params);
        }
    }

    /**
     * Needs recyclerView, which initView binds, before the reply arrives.
     */
    public static void setupRecyclerView(SearchFragment fragment) {
        fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        // 创建Adapter，并指定数据集
        fragment.adapter = new SearchListAdapter(fragment.getActivity(), fragment.datas);
        fragment.adapter.callback = new SearchAdapterListener(fragment);
        fragment.adapter.listener = new DetailClickListener(fragment);
        // 给RecyclerView设置Adapter
        fragment.recyclerView.setAdapter(fragment.adapter);
        // addOnScrollListener adds rather than replaces, so each call to this method attaches one
        // more listener.
        fragment.recyclerView.addOnScrollListener(new ScrollListener(fragment));

    }

    @Override
    public void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.searchRecyclerView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public interface SearchHost {


    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
