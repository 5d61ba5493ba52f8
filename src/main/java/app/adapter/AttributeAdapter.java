/*
 * Shows one name per row for a list of mixed bean types. The getName call is chosen by testing
 * each item's runtime class in turn. Rows come from car_item. A tap forwards the bound position to
 * the public listener field, which callers set after construction. With no listener set, taps do
 * nothing.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnetra.cheku.R;
import com.dalnetra.cheku.bean.AttributeBean;
import com.dalnetra.cheku.bean.CategoryBrandBean;
import com.dalnetra.cheku.bean.CategoryModelBean;
import com.dalnetra.cheku.bean.SpeciCarBean;

import app.callback.ItemClickListener;

import java.util.List;

/**
 * T is unbounded and only types the list; the real dispatch happens through the instanceof chain
 * in onBindViewHolder.
 */
public class AttributeAdapter<T> extends RecyclerView.Adapter {

    public List<T> items;
    public Context context;
    /**
     * This field is optional and is checked for null on every tap.
     */
    public ItemClickListener listener;


    public AttributeAdapter(Context context,List<T> items) {
        this.items = items;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        T t = items.get(position);
        AttributeHolder areaHolder = (AttributeHolder) holder;
        ((AttributeHolder)holder).itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });

        // The first matching class wins, and each branch reads the same item again by position
        // before casting. For example, a CategoryBrandBean fails the first three tests and sets
        // its name in the fourth branch.
        if(t instanceof AttributeBean.CarEmissionStandardBean){
            AttributeBean.CarEmissionStandardBean bean = (AttributeBean.CarEmissionStandardBean) items.get(position);
            areaHolder.nameView.setText(bean.getName());
        }else if(t instanceof AttributeBean.CarDriveWayBean){
            AttributeBean.CarDriveWayBean bean = (AttributeBean.CarDriveWayBean) items.get(position);
            areaHolder.nameView.setText(bean.getName());
        }else if(t instanceof AttributeBean.CarTransmissionGearBean){
            AttributeBean.CarTransmissionGearBean bean = (AttributeBean.CarTransmissionGearBean) items.get(position);
            areaHolder.nameView.setText(bean.getName());
        }else if(t instanceof CategoryBrandBean){
            CategoryBrandBean bean = (CategoryBrandBean) items.get(position);
            areaHolder.nameView.setText(bean.getName());
        }else if(t instanceof CategoryModelBean){
            CategoryModelBean bean = (CategoryModelBean) items.get(position);
            areaHolder.nameView.setText(bean.getName());
        }else if(t instanceof AttributeBean.carRearAxleRatio){
            AttributeBean.carRearAxleRatio bean = (AttributeBean.carRearAxleRatio) items.get(position);
            areaHolder.nameView.setText(bean.getName());
        }else if(t instanceof AttributeBean.fuleType){
            AttributeBean.fuleType bean = (AttributeBean.fuleType) items.get(position);
            areaHolder.nameView.setText(bean.getName());
        }else if(t instanceof AttributeBean.CarBoxTypeBean){
            AttributeBean.CarBoxTypeBean bean = (AttributeBean.CarBoxTypeBean) items.get(position);
            areaHolder.nameView.setText(bean.getName());
        }else if(t instanceof AttributeBean.TrailerShaftNumBean){
            AttributeBean.TrailerShaftNumBean bean = (AttributeBean.TrailerShaftNumBean) items.get(position);
            areaHolder.nameView.setText(bean.getName());
        }else if(t instanceof AttributeBean.TrailerSuspendTypeBean){
            AttributeBean.TrailerSuspendTypeBean bean = (AttributeBean.TrailerSuspendTypeBean) items.get(position);
            areaHolder.nameView.setText(bean.getName());
        }else if(t instanceof AttributeBean.TrailerTypeBean){
            AttributeBean.TrailerTypeBean bean = (AttributeBean.TrailerTypeBean) items.get(position);
            areaHolder.nameView.setText(bean.getName());
        }else if(t instanceof SpeciCarBean){
            SpeciCarBean bean = (SpeciCarBean) items.get(position);
            areaHolder.nameView.setText(bean.getName());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // No parent is passed, so car_item's root layout attributes are not applied against the
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.car_item, null, false);
        return new AttributeHolder(view);
    }


    /**
     * This holder is static and keeps no adapter reference; it only caches the tv_car_item
     * TextView.
     */
    public static class AttributeHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public AttributeHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_car_item);
        }
    }

}
