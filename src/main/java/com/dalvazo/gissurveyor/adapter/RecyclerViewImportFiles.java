/*
 * Lists importable file names for ManageLayerActivity and lets the user pick one. The picked row's
 * position is kept as a string in stringArrayList, which controls the row highlight. A tap also
 * stores the name without its extension in GISSurveyorConstants, then tells the activity which
 * file was chosen and to rebuild its options menu.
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
import com.dalvazo.gissurveyor.activity.ManageLayerActivity;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.LayoutImportFilesBinding;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;

import java.util.ArrayList;

public class RecyclerViewImportFiles extends RecyclerView.Adapter<RecyclerViewImportFiles.MyViewHolder> {

    private Context context;
    private ArrayList<String> pointArrayList;
    /**
     * Null until the first tap, then a new list holding one position each time, e.g. tapping row 3
     * gives ["3"].
     */
    private ArrayList<String> stringArrayList;
    private LayoutInflater layoutInflater;
    private SharedPreferenceCommon sharedPreferenceCommon;
    private DataHelpManager db;
    /**
     * Text removed from the chosen name, e.g. ".csv" turns "roads.csv" into "roads";
     * String.replace removes every occurrence, not only a trailing one.
     */
    private String fileExtension = "";

    public RecyclerViewImportFiles(Context context, ArrayList<String> pointArrayList, String fileExtension) {
        this.context = context;
        this.pointArrayList = pointArrayList;
        this.fileExtension = fileExtension;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        LayoutImportFilesBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_import_files, parent, false);

        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        holder.binding.tvImportFileName.setText(pointArrayList.get(position));

        // The selected row gets a transparent background and all others white; before any tap
        // every row is white.
        if (stringArrayList != null && stringArrayList.contains(String.valueOf(position))) {
            holder.binding.tvImportFileName.setBackgroundColor(context.getResources().getColor(R.color.color_transparent));
        } else {
            holder.binding.tvImportFileName.setBackgroundColor(context.getResources().getColor(R.color.color_white));
        }

        holder.binding.tvImportFileName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replacing the list instead of adding to it keeps at most one row selected.
                stringArrayList = new ArrayList<>();
                stringArrayList.add(String.valueOf(position));
                notifyDataSetChanged();
                // The global gets the name without its extension, while selectedCSVFileName gets
                // the full name; both casts that follow need context to be a ManageLayerActivity.
                GISSurveyorConstants.SELECTED_IMPORT_FILE_NAME = pointArrayList.get(position).replace(fileExtension, "");
                ((ManageLayerActivity) context).selectedCSVFileName(pointArrayList.get(position));
                ((ManageLayerActivity) context).invalidateOptionsMenu();
            }
        });
    }

    @Override
    public int getItemCount() {
        return pointArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final LayoutImportFilesBinding binding;

        /**
         * Each holder creation replaces the adapter's SharedPreferenceCommon and DataHelpManager
         * fields with new instances.
         */
        MyViewHolder(LayoutImportFilesBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            sharedPreferenceCommon = new SharedPreferenceCommon();
            db = new DataHelpManager(context);
        }
    }
}
