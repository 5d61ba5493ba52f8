/*
 * Shows a grid of photos loaded with Glide and lets the user pick up to five, keeping the order
 * they were picked. toggleSelection keeps two stores in step: the ordered selectedPaths list, and
 * each PhotoPicBean's isselect flag and number. Every change reports the list to the TagsListener
 * callback, with 1 for a removal and 2 for an addition, then renumbers and redraws the whole list.
 * The callback must be set before the first tap, because toggleSelection calls it without a null
 * check.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalnetra.cheku.R;
import com.dalnetra.cheku.bean.PhotoPicBean;
import com.dalnetra.cheku.widget.BGAImageView;

import app.callback.TagsListener;

import java.util.ArrayList;
import java.util.List;

public class PhotoPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<PhotoPicBean> photos;
    public Context context;
    /**
     * Holds the paths in pick order; a path's index plus one is the number shown on its badge. The
     * list starts empty here.
     */
    public List<String> selectedPaths;
    public TagsListener callback;
    public PhotoPicAdapter(Context context, List<PhotoPicBean> photos) {
        this.context = context;
        this.photos = photos;
        this.selectedPaths=new ArrayList<>();
    }
    public void toggleSelection(PhotoPicBean bean){
        // at most 5 photos can be selected; at the limit only deselection is allowed
        if(selectedPaths.size()>=5){
            // At the limit, a tap on an unselected photo returns with no callback and no redraw.
            if(bean.getIsselect()){
                bean.setIsselect(false);
                bean.setNumber(0);
                selectedPaths.remove(bean.getPath());
                callback.onTagsSelected(1,selectedPaths);
                updateSelected();
                notifyDataSetChanged();
            }
            return;
        }
        // Below the limit, whether the path is in selectedPaths decides between remove and add;
        // the bean's flag does not.
        if(selectedPaths.contains(bean.getPath())){
            // Removal shifts later picks down. With picks A, B, C, removing B resets B's number to
            // 0, and updateSelected then moves C from 3 to 2.
            selectedPaths.remove(bean.getPath());
            bean.setNumber(0);
            callback.onTagsSelected(1,selectedPaths);
            bean.setIsselect(false);
            updateSelected();
        }else{
            bean.setIsselect(true);
            selectedPaths.add(bean.getPath());
            callback.onTagsSelected(2,selectedPaths);
            // The new pick's number is the list size after adding, so the third pick gets 3;
            // updateSelected then recomputes every number anyway.
            bean.setNumber(selectedPaths.size());
            updateSelected();
        }
        notifyDataSetChanged();
    }
    // renumbers the selected photos in the order they were picked
    public void updateSelected(){
        // Each selected path scans the whole photo list, so the work is the number of selections
        // times the number of photos. A path shared by several beans gives all of them the same
        // number.
        int i=0;
        for(String path:selectedPaths){
            i=i+1;
            for(PhotoPicBean bean1:photos) {
                if (path.equals(bean1.getPath())) {
                    bean1.setNumber(i);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof PhotoHolder) {
            final PhotoHolder photoHolder = (PhotoHolder) holder;
            final PhotoPicBean photo = photos.get(position);
            // The pick number is shown only for a bean that is selected and has a non-zero number.
            // Unselected rows get the empty badge and no text.
            if (photo.getIsselect()) {
                if (photo.getNumber() != 0) {
                    photoHolder.numberView.setBackgroundResource(R.mipmap.selected_num);
                    photoHolder.numberView.setText("" + photo.getNumber());
                }
            } else {
                photoHolder.numberView.setBackgroundResource(R.mipmap.select_null);
                photoHolder.numberView.setText("");
            }
            // A fixed query suffix is appended to the stored path before loading, so the address
            // Glide fetches differs from the entries in selectedPaths.
            Glide.with(photoHolder.image)
                    .load(photo.getPath() + "?imageView2/1/w/640/h/480/q/90")
                    .skipMemoryCache(false)
                    .into(photoHolder.image);
            // The image and the badge both toggle the same bean, so tapping either one has the
            // same effect.
            photoHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleSelection(photo);
                }
            });
            photoHolder.numberView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleSelection(photo);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // No parent is passed, so daping_item's root layout attributes are not applied against the
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.daping_item, null, false);
        return new PhotoHolder(view);
    }


    public class PhotoHolder extends RecyclerView.ViewHolder {

        public BGAImageView image;
        public TextView numberView;

        public PhotoHolder(View itemView) {
            super(itemView);
            image=itemView.findViewById(R.id.iv_photo);
            numberView=itemView.findViewById(R.id.tv_number);
        }
    }


}
