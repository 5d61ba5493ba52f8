/*
 * Backs the photo grid for uploading a vehicle: each string in photos becomes a thumbnail with a
 * delete button. While the list holds fewer than 15 entries, one trailing add cell follows the
 * photos. Deleting removes the entry from the shared list and rebinds the grid. Tapping the add
 * cell reports its position to itemClickListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnetra.cheku.R;

import com.bumptech.glide.Glide;
import app.callback.ItemClickListener;

import java.util.List;

/**
 * 上传车源 - 图片上传适配器
 */
public class PhotoGridAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference and changed in place by the delete buttons, so the list passed in sees
     * every removal. It must not be null, because getItemCount reads its size directly.
     */
    public List<String> photos;
    public Context context;

    public PhotoGridAdapter(Context context, List<String> photos) {
        this.photos = photos;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Below 15 photos, one extra cell is counted for the add button. Example: 4 photos give 5
        // cells, and the last one, at position 4, is the add cell; 15 photos give 15 cells and no
        // add cell.
        if (photos.size() < 15) {
            return photos.size() + 1;
        } else {
            return photos.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PhotoGridViewHolder photoGridViewHolder = (PhotoGridViewHolder) holder;
        // With no photos, the single cell is the add cell, and the photo, layout and delete views
        // are hidden.
        if (photos.size() <= 0) {
            photoGridViewHolder.photoImage.setVisibility(View.GONE);
            photoGridViewHolder.photoLayout.setVisibility(View.GONE);
            photoGridViewHolder.deleteImage.setVisibility(View.GONE);
            photoGridViewHolder.addImage.setVisibility(View.VISIBLE);
            photoGridViewHolder.addImage.setBackgroundDrawable(context.getDrawable(R.mipmap.icon_addimg));
            photoGridViewHolder.addImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // itemClickListener is called here without a null check, so it must be set
                    // before the add cell is shown.
                    itemClickListener.onItemClick(position);
                }
            });
        } else if (photos.size() == 15) {
            photoGridViewHolder.photoImage.setVisibility(View.VISIBLE);
            photoGridViewHolder.addImage.setVisibility(View.GONE);
            photoGridViewHolder.deleteImage.setVisibility(View.VISIBLE);
            String photo = photos.get(position);
            Glide.with(context).load(photo).skipMemoryCache(false).into(photoGridViewHolder.photoImage);
            photoGridViewHolder.deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position captured at bind time is removed, then the whole grid is
                    // rebound so positions and the add cell are worked out again. Example:
                    // removing one of 15 photos brings the add cell back at position 14.
                    photos.remove(position);
                    notifyDataSetChanged();
                }
            });
        } else {
            // Below the limit, the cell at index photos.size() is the trailing add cell and every
            // earlier position is a photo.
            if (position == photos.size()) {
                photoGridViewHolder.photoImage.setVisibility(View.GONE);
                photoGridViewHolder.addImage.setVisibility(View.VISIBLE);
                photoGridViewHolder.addImage.setBackgroundDrawable(context.getDrawable(R.mipmap.icon_addimg));
                photoGridViewHolder.deleteImage.setVisibility(View.GONE);
                photoGridViewHolder.addImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemClickListener.onItemClick(position);
                    }
                });
            } else {
                String photo = photos.get(position);
                photoGridViewHolder.photoImage.setVisibility(View.VISIBLE);
                photoGridViewHolder.deleteImage.setVisibility(View.VISIBLE);
                // The layout and tag views are hidden on photo cells; no branch in this adapter
                // makes them visible.
                photoGridViewHolder.photoLayout.setVisibility(View.GONE);
                photoGridViewHolder.tagImage.setVisibility(View.GONE);
                photoGridViewHolder.addImage.setVisibility(View.GONE);
                photoGridViewHolder.tagText.setVisibility(View.GONE);

                Glide.with(context).load(photo).skipMemoryCache(false).into(photoGridViewHolder.photoImage);
                photoGridViewHolder.deleteImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        photos.remove(position);
                        notifyDataSetChanged();
                    }
                });

            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_photo_grid, null, false);
        return new PhotoGridViewHolder(view);
    }

    public static class PhotoGridViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoImage;
        public RelativeLayout photoLayout;
        public ImageView tagImage;
        public TextView tagText;
        public ImageView addImage;
        public ImageView deleteImage;

        public PhotoGridViewHolder(View view) {
            super(view);
            photoImage = view.findViewById(R.id.photo);
            photoLayout = view.findViewById(R.id.layout);
            tagImage = view.findViewById(R.id.tag_img);
            tagText = view.findViewById(R.id.tag_text);
            addImage = view.findViewById(R.id.img_add);
            deleteImage = view.findViewById(R.id.delete);
        }
    }

    /**
     * Receives the add cell's position; delete clicks do not go through it.
     */
    public ItemClickListener itemClickListener;
}
