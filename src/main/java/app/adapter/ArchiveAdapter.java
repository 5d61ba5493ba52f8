/*
 * Lists vehicle archive entries as two-line rows, binding each ArchivesBean's top and bottom text
 * into an item_archive view. The list is read on every count and bind, so changes to it show up
 * once the adapter is notified.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnetra.cheku.R;
import com.dalnetra.cheku.bean.ArchivesBean;

import java.util.List;

/**
 * 车辆档案适配器
 */
public class ArchiveAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<ArchivesBean> archives;

    public ArchiveAdapter(Context context, List<ArchivesBean> archives) {
        this.context = context;
        this.archives = archives;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter can be built before any data has arrived.
        return archives == null ? 0 : archives.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArchiveViewHolder archiveViewHolder = (ArchiveViewHolder) holder;
        archiveViewHolder.bottomText.setText(archives.get(position).getBottom());
        String s = archives.get(position).getTop();
        // TextUtils.isEmpty is true for both null and "", so either one shows the placeholder
        // "暂无"; the bottom text has no such fallback and is set as-is.
        archiveViewHolder.topText.setText(TextUtils.isEmpty(s) ? "暂无" : s);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_archive, viewGroup, false);
        return new ArchiveViewHolder(view);
    }

    public static class ArchiveViewHolder extends RecyclerView.ViewHolder {
        public TextView topText;
        public TextView bottomText;

        public ArchiveViewHolder(View view) {
            super(view);
            topText = view.findViewById(R.id.top);
            bottomText = view.findViewById(R.id.bottom);
        }
    }
}
