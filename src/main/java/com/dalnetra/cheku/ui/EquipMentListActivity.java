/*
 * Shows a paged list of equipment records of one kind, chosen by the int extra "title"; the values
 * 1 and 2 each get a heading, and every other value shares a third. loadData first asks EquipModel
 * for a page of records for that type and the stored token. It then joins their carBaseInfoId
 * values and asks EquipMentModel for the matching search entries, which fill items for the
 * adapter. Page 1 replaces the list and later pages append to it. Pull-to-refresh resets page to
 * 1, while both the adapter's load-more callback and scrolling to the last row advance it. Leaving
 * returns result code 4 with "ismainrefresh" set from refreshNeeded.
 */
package com.dalnetra.cheku.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalnetra.cheku.R;
import com.dalnetra.cheku.base.BaseActivity;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.bean.BaseBean;
import com.dalnetra.cheku.bean.EquipBean;
import com.dalnetra.cheku.bean.EquipListBean;
import com.dalnetra.cheku.bean.SearchBean;
import com.dalnetra.cheku.model.EquipMentModel;
import com.dalnetra.cheku.model.EquipModel;
import com.dalnetra.cheku.ui.detail.DetailActivity;

import app.util.CommonUtils;
import app.adapter.SearchResultAdapter;
import app.callback.ItemClickListener;
import app.prefs.LoginHelper;
import app.prefs.PrefsManager;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EquipMentListActivity extends BaseActivity implements View.OnClickListener {
    public TextView titleView;
    public TextView zhaoche;
    public FrameLayout back;
    public CompositeDisposable disposables;
    public String token;
    public RecyclerView recyclerView;
    public SearchResultAdapter adapter;
    /**
     * 1-based page number sent to EquipModel; reset to 1 on refresh and raised by both load-more
     * triggers.
     */
    public int page = 1;
    /**
     * Backing list shared with the adapter; it is changed in place and followed by
     * notifyDataSetChanged.
     */
    public List<SearchBean.DatasBean> items = new ArrayList();
    /**
     * Last visible adapter position, updated on each scroll state change.
     */
    public int lastVisiblePosition;
    public SwipeRefreshLayout refreshLayout;
    public NestedScrollView scrollView;

    /**
     * Record kind read from the "title" extra; it is also sent as the query type and passed to the
     * detail screen.
     */
    public int type;
    /**
     * Sent back as "ismainrefresh" when leaving; onActivityResult sets it.
     */
    public boolean refreshNeeded = false;

    @Override
    public int getLayoutId() {
        return R.layout.equip_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        this.type = getIntent().getIntExtra("title", 0);
        this.token = PrefsManager.getInstance().prefs.getString("token", "");
        TextView maincall = findViewById(R.id.maincall);
        this.titleView = findViewById(R.id.title);
        this.zhaoche = findViewById(R.id.get_call);
        this.back = findViewById(R.id.back);
        this.disposables = new CompositeDisposable();
        this.refreshLayout = findViewById(R.id.swipeRefresh);
        this.scrollView = findViewById(R.id.nsv);
        // Swipe refresh is enabled only while the scroll view is at the top, so a downward drag
        // inside the content scrolls it instead of starting a refresh. API 23 and later get the
        // offset directly; older versions read getScrollY from a ViewTreeObserver callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int x, int y, int oldX, int oldY) {
                    if (EquipMentListActivity.this.refreshLayout != null) {
                        EquipMentListActivity.this.refreshLayout.setEnabled(y == 0);
                    }
                }
            });
        } else {
            this.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (EquipMentListActivity.this.refreshLayout != null) {
                        EquipMentListActivity.this.refreshLayout.setEnabled(EquipMentListActivity.this.scrollView.getScrollY() == 0);
                    }
                }
            });
        }
        this.recyclerView = findViewById(R.id.equip_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(layoutManager);
        this.adapter = new SearchResultAdapter(this.items, this);
        // Opens the detail screen for the tapped entry with request code 2, so its result comes
        // back through onActivityResult.
        this.adapter.itemClickListener = new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(EquipMentListActivity.this, DetailActivity.class);
                intent.putExtra("title", EquipMentListActivity.this.items.get(position).getTitle());
                intent.putExtra("share", true);
                intent.putExtra("id", EquipMentListActivity.this.items.get(position).getId());
                intent.putExtra("imgUrl", EquipMentListActivity.this.items.get(position).getFirstPic());
                intent.putExtra("typetitle", EquipMentListActivity.this.type);
                EquipMentListActivity.this.startActivityForResult(intent, 2);
            }
        };
        this.recyclerView.setAdapter(this.adapter);
        CommonUtils.setIconFont(this, maincall);
        // Picks one of three fixed headings from type.
        if (this.type == 1) {
            this.titleView.setText("浏览记录");
        } else {
            if (this.type == 2) {
                this.titleView.setText("我的收藏");
            } else {
                this.titleView.setText("询价记录");
            }
        }
        this.back.setOnClickListener(this);
        // zhaoche is hidden on this screen.
        this.zhaoche.setVisibility(View.GONE);
        this.refreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_1db580));
        // Refresh restarts from page 1, so the next successful load replaces items.
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                EquipMentListActivity.this.page = 1;
                EquipMentListActivity.this.loadData();
            }
        });
        this.adapter.loadMoreListener = new SearchResultAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                EquipMentListActivity.this.page++;
                EquipMentListActivity.this.loadData();
            }
        };
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    EquipMentListActivity.this.lastVisiblePosition = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                }
                // Loads the next page once scrolling stops with the last adapter position visible.
                // With 10 entries, a last visible position of 9 gives 9 + 1 == 10 and triggers the
                // load.
                if (EquipMentListActivity.this.adapter != null && newState == RecyclerView.SCROLL_STATE_IDLE && EquipMentListActivity.this.lastVisiblePosition + 1 == EquipMentListActivity.this.adapter.getItemCount()) {
                    EquipMentListActivity.this.page++;
                    EquipMentListActivity.this.loadData();
                }
            }
        });
        loadData();
    }

    /**
     * For type 2, a detail result of 3 on request 2 removes the entry whose id matches
     * "equipmentid", but only when the returned typetitle is also 2. Any other result just sets
     * refreshNeeded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (this.type == 2 && requestCode == 2 && resultCode == 3) {
            String id = intent.getStringExtra("equipmentid");
            int type = intent.getIntExtra("typetitle", 0);
            for (SearchBean.DatasBean dataBean : this.items) {
                if (dataBean.getId().equals(id) && type == 2) {
                    this.items.remove(dataBean);
                    this.refreshNeeded = true;
                    // Leaving the loop right after remove keeps the for-each iterator from failing
                    // on the changed list.
                    break;
                }
            }
            this.adapter.notifyDataSetChanged();
            return;
        }
        this.refreshNeeded = true;
    }

    /**
     * Runs the two-stage fetch for the current page. Both requests share disposables, so onDestroy
     * cancels whichever one is still running.
     */
    public void loadData() {
        new EquipModel(this.disposables, new BaseObserver<BaseBean<EquipListBean>>() {
            @Override
            public void onSuccess(BaseBean<EquipListBean> bean) {
                // A non-zero code stops here: 401 logs the user out, and any other code shows the
                // server message and leaves the list unchanged.
                if (bean.getCode() != 0) {
                    if (bean.getCode() == 401) {
                        LoginHelper.getInstance().logout();
                        return;
                    } else {
                        CommonUtils.showToast(bean.getMsg());
                        return;
                    }
                }
                List<EquipBean> datas = bean.getData().getDatas();
                if (datas != null && datas.size() > 0) {
                    // Joins the ids with a trailing comma, for example "7" and "9" give "7,9,",
                    // which is sent as the "id.in" filter with a page size of 10.
                    String ids = "";
                    for (EquipBean equip : datas) {
                        String carBaseInfoId = equip.getCarBaseInfoId();
                        StringBuilder sb = new StringBuilder(ids);
                        sb.append(carBaseInfoId);
                        sb.append(",");
                        ids = sb.toString();
                    }
                    HashMap<String, String> params = new HashMap<>();
                    params.put("id.in", ids);
                    params.put("pageSize", "10");
                    new EquipMentModel(EquipMentListActivity.this.disposables, new BaseObserver<SearchBean>() {
                        @Override
                        public void _onError(Throwable e, int code, String message) {
                            Log.e("eeeeeeeeeeeeeeeeeee", e.toString());
                            EquipMentListActivity.this.refreshLayout.setRefreshing(false);
                        }

                        @Override
                        public void onSuccess(SearchBean searchBean) {
                            if (EquipMentListActivity.this.refreshLayout != null) {
                                EquipMentListActivity.this.refreshLayout.setRefreshing(false);
                            }
                            if (EquipMentListActivity.this.adapter != null) {
                                EquipMentListActivity.this.adapter.setLoading(false);
                            }
                            // Page 1 replaces the list so a refresh drops old entries; later pages
                            // append.
                            if (EquipMentListActivity.this.page == 1) {
                                EquipMentListActivity.this.items.clear();
                                EquipMentListActivity.this.items.addAll(searchBean.getDatas());
                            } else {
                                EquipMentListActivity.this.items.addAll(searchBean.getDatas());
                            }
                            EquipMentListActivity.this.adapter.notifyDataSetChanged();
                        }
                    }, params);
                } else {
                    // An empty or missing first-stage result ends loading; on page 1 it also
                    // empties the list.
                    if (EquipMentListActivity.this.refreshLayout != null) {
                        EquipMentListActivity.this.refreshLayout.setRefreshing(false);
                    }
                    if (EquipMentListActivity.this.page == 1) {
                        EquipMentListActivity.this.items.clear();
                    }
                    EquipMentListActivity.this.adapter.setLoading(false);
                    EquipMentListActivity.this.adapter.notifyDataSetChanged();
                }
            }

            // Errors only stop the refresh spinner.
            @Override
            public void _onError(Throwable e, int code, String message) {
                Log.e("eeeeeeeeeeeeeeeeeee", e.toString());
                EquipMentListActivity.this.refreshLayout.setRefreshing(false);
            }
        }, String.valueOf(this.type), String.valueOf(this.page), "10", this.token);
    }

    /**
     * Disposing cancels any requests from loadData that are still running.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.disposables.dispose();
    }

    /**
     * Returns result code 4 carrying refreshNeeded as "ismainrefresh" before closing; onClick does
     * the same for the back view.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("ismainrefresh", this.refreshNeeded);
        setResult(4, intent);
        finish();
    }

    /**
     * Only the back view is handled, and it ends the screen the same way as onBackPressed.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            Intent intent = new Intent();
            intent.putExtra("ismainrefresh", this.refreshNeeded);
            setResult(4, intent);
            finish();
        }
    }
}
