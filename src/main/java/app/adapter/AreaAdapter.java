/*
 * Binds a list of AreaBean objects to rows inflated from area_item, each showing the bean's name
 * in one TextView. The constructor stores the caller's list by reference, so the row count follows
 * that list's current size.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnetra.cheku.R;
import com.dalnetra.cheku.bean.AreaBean;

import app.callback.ItemClickListener;

import java.util.List;

/**
 * Lists area names. Each row's click goes to an AreaClickListener built from this adapter and
 * the row's position.
 */
public class AreaAdapter extends RecyclerView.Adapter {

    public List<AreaBean> areas;
    public Context context;
    public ItemClickListener listener;


    public AreaAdapter(Context context,List<AreaBean> areas) {
        this.areas = areas;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return areas.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast relies on onCreateViewHolder below, which only ever creates AreaHolder.
        AreaHolder areaHolder = (AreaHolder) holder;
        ((AreaHolder)holder).itemView.setOnClickListener(new AreaClickListener(this, position));
        final AreaBean bean = areas.get(position);
        areaHolder.nameView.setText(bean.getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // No parent is passed, so the root layout attributes in area_item are not applied against
        // the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.area_item, null, false);
        return new AreaHolder(view);
    }


    public class AreaHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public AreaHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_area_name);

        }
    }

}
