/*
 * Shows a vehicle's photos, limited to the first three until the user expands the list. The
 * collapsed flag drives both getItemCount and the bind step. The third cell carries an expand
 * button; its click clears the flag, rebinds every cell and then tells expandListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnetra.cheku.R;
import com.dalnetra.cheku.bean.DetailBean;
import app.util.CommonUtils;

import java.util.List;

/**
 * 车源详情 - 照片列表
 */
public class DetailPhotoAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<DetailBean.PicsBean> pics;

    public DetailPhotoAdapter(Context context, List<DetailBean.PicsBean> pics) {
        this.context = context;
        this.pics = pics;
        collapsed = true;
    }

    /**
     * Set to true in the constructor; only the expand button's click sets it to false.
     */
    public boolean collapsed;

    @Override
    public int getItemCount() {
        // Example: seven photos give 3 rows while collapsed and 7 after expanding; two photos give
        // 2 rows either way.
        if (pics == null) return 0;
        if (collapsed) {
            if (pics.size() > 3) {
                return 3;
            } else {
                return pics.size();
            }
        } else {
            return pics.size();
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        DetailPhotoViewHolder photoViewHolder = (DetailPhotoViewHolder) holder;

        // The expand button appears only on the third cell while collapsed, and is hidden
        // elsewhere so recycled cells do not keep it. With three photos or fewer it never shows.
        if (collapsed && position == 2 && pics.size() > 3) {
            photoViewHolder.expandButton.setVisibility(View.VISIBLE);
            photoViewHolder.expandButton.setOnClickListener(v -> {
                collapsed = false;
                // A full refresh is needed because the row count jumps from 3 to the full list
                // size.
                notifyDataSetChanged();
                if (expandListener != null) {
                    expandListener.onExpand();
                }
            });
        } else {
            photoViewHolder.expandButton.setVisibility(View.GONE);
        }
        // A fixed query suffix is appended to each picture path before CommonUtils.loadImage loads
        // it into the cell.
        CommonUtils.loadImage(pics.get(position).getPicPath()
                        + "?imageView2/1/w/320/h/240/q/100|watermark/2/text/6L2m5bqT5pS-5b-D6L2m/font/6buR5L2T/fontsize/500/fill/I0ZGRkZGRg==/dissolve/94/gravity/SouthEast/dx/10/dy/10",
                photoViewHolder.photoImage);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_detail_photo, viewGroup, false);
        return new DetailPhotoViewHolder(view);
    }

    public static class DetailPhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoImage;
        public TextView expandButton;

        public DetailPhotoViewHolder(View view) {
            super(view);
            photoImage = view.findViewById(R.id.photo);
            expandButton = view.findViewById(R.id.expand);
        }
    }

    /**
     * 车身照片展开监听
     */
    public interface ExpandListener {
        /**
         * 展开
         */
        void onExpand();
    }

    /**
     * Optional; it is checked for null before the callback runs.
     */
    public ExpandListener expandListener;
}
