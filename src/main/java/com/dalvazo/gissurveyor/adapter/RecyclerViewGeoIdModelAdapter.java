/*
 * Shows geoid model names as a plain list and passes the tapped name to the MyClickListener given
 * at construction. It keeps no selection state.
 */
package com.dalvazo.gissurveyor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.databinding.CommonAttributFieldItemBinding;

import java.util.ArrayList;

public class RecyclerViewGeoIdModelAdapter extends RecyclerView.Adapter<RecyclerViewGeoIdModelAdapter.MyViewHolder> {

    private Context context;
    /**
     * The empty list is replaced by the constructor's argument, which is then read directly; later
     * changes to that list show only after a notify call.
     */
    private ArrayList<String> geoIdModelArrList = new ArrayList<>();
    private LayoutInflater layoutInflater;

    private MyClickListener myClickListener;

    public RecyclerViewGeoIdModelAdapter(Context context, ArrayList<String> geoIdModelArrList, MyClickListener myClickListener) {
        this.context = context;
        this.geoIdModelArrList = geoIdModelArrList;
        this.myClickListener = myClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        CommonAttributFieldItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.common_attribut_field_item, parent, false);

        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        holder.commonAttributFieldItemBinding.attrFieldNameTv.setText(geoIdModelArrList.get(position));

        // The listener sits on the text view and captures the position at bind time.
        // myClickListener is called without a null check, so one must be supplied.
        holder.commonAttributFieldItemBinding.attrFieldNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myClickListener.onItemClick(geoIdModelArrList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return geoIdModelArrList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final CommonAttributFieldItemBinding commonAttributFieldItemBinding;

        MyViewHolder(CommonAttributFieldItemBinding binding) {
            super(binding.getRoot());

            this.commonAttributFieldItemBinding = binding;
        }
    }

    /**
     * Receives the name string exactly as it appears in the list.
     */
    public interface MyClickListener {
        void onItemClick(String geoIDModelName);
    }
}
