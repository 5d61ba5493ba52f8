/*
 * Opens the detail screen for a tapped search result. It reports a jump_detail event with the
 * item's id, title and a label chosen by the list type, then starts DetailActivity with the id,
 * title and first picture as extras.
 */
package app.search.ui;

import android.content.Intent;

import com.dalnetra.cheku.ui.detail.DetailActivity;

import app.util.CommonUtils;

import java.util.HashMap;

public class DetailClickListener implements app.callback.ItemClickListener {
    public final SearchFragment fragment;

    public DetailClickListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public void onItemClick(int position) {
        HashMap<String, String> start_eventAttributes = new HashMap<>();
        start_eventAttributes.put("page", "首页");
        // position indexes fragment.datas, the same list the adapter was built with in
        // setupRecyclerView.
        start_eventAttributes.put("detailid", fragment.datas.get(position).getId());
        start_eventAttributes.put("title", fragment.datas.get(position).getTitle());
        // Type "0" labels the newest list and "1" the recommended list; any other type reports no
        // label.
        if ("0".equals(fragment.type)) {
            start_eventAttributes.put("label", "最新好车");
        } else if ("1".equals(fragment.type)) {
            start_eventAttributes.put("label", "推荐好车");
        }
        CommonUtils.reportEvent("jump_detail", start_eventAttributes);
        Intent intent = new Intent(fragment.getActivity(), DetailActivity.class);
        intent.putExtra("id", fragment.datas.get(position).getId());
        intent.putExtra("title", fragment.datas.get(position).getTitle());
        intent.putExtra("imgUrl", fragment.datas.get(position).getFirstPic());
        fragment.startActivity(intent);
    }
}
