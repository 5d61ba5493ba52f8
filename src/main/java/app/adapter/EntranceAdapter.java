/*
 * Shows entry shortcuts as an icon plus a name, loading each icon URL through Glide cropped to a
 * circle. Row taps pass the bound position to itemClickListener. The listener is read when the
 * click happens, so it may be set after binding.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnetra.cheku.App;
import com.dalnetra.cheku.R;
import com.dalnetra.cheku.bean.ConfigBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import app.util.CommonUtils;
import app.callback.ItemClickListener;

import java.util.List;

/**
 * 入口适配器
 */
public class EntranceAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<ConfigBean.EntranceBean> entrances;

    public EntranceAdapter(Context context, List<ConfigBean.EntranceBean> entrances) {
        this.context = context;
        this.entrances = entrances;
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows; the null check in onBindViewHolder is a second guard against
        // the same case.
        return entrances == null ? 0 : entrances.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EntranceViewHolder viewHolder = (EntranceViewHolder) holder;
        if (entrances != null) {
            viewHolder.itemView.setOnClickListener(v -> {
                // A null listener makes the tap do nothing.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            });
            ConfigBean.EntranceBean entranceBean = entrances.get(position);
            viewHolder.nameText.setText(entranceBean.getName());
            String url = entranceBean.getIconUrl();
            ImageView iconImage = viewHolder.iconImage;
            // Glide is tied to the application context obtained from App rather than to the
            // adapter's context, and the CircleCrop transform makes the icon round.
            Glide.with(App.getInstance().context)
                    .asDrawable().load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iconImage);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_entrance, null, false);
        return new EntranceViewHolder(view);
    }

    public class EntranceViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconImage;
        public TextView nameText;

        public EntranceViewHolder(View view) {
            super(view);
            iconImage = view.findViewById(R.id.icon);
            nameText = view.findViewById(R.id.name);
        }
    }

    public ItemClickListener itemClickListener;
}
