/*
 * Lists the survey attributes stored through DataHelpManager and lets the user add, import, edit
 * or delete them from the action bar. Every onResume calls getAllAttributes, which reads all
 * attribute rows, keeps one entry per same_attribute_sequence and binds them to the RecyclerView.
 * A row click switches the menu into edit/delete mode, and those actions use the selection held in
 * the fields that attributeInfo sets. Edit passes that selection to EditAttributeActivity. Delete
 * first checks whether any layer uses the attribute, then deletes by sequence and restarts the
 * activity. New attributes get a millisecond time stamp and a six-digit sequence, which is handed
 * to the insert through the RANDOM_NUMBER shared preference.
 */
package com.dalvazo.gissurveyor.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.adapter.RecyclerViewManageAttributes;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.ActivityManageAttributesBinding;
import com.dalvazo.gissurveyor.databinding.LayoutAddAttributesBinding;
import com.dalvazo.gissurveyor.databinding.LayoutStopEditingFeatureBinding;
import com.dalvazo.gissurveyor.model.ModelManageAttributes;
import com.dalvazo.gissurveyor.utility.ColorState;
import com.dalvazo.gissurveyor.utility.CommonToast;
import com.dalvazo.gissurveyor.utility.FullScreenDialog;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.dalvazo.gissurveyor.utility.StatusBarColor;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.ArrayList;
import java.util.Random;

/**
 * Also receives row clicks from RecyclerViewManageAttributes through OnItemClickListener.onClick,
 * which toggles the menu items.
 */
public class ManageAttributesActivity extends AppCompatActivity implements RecyclerViewManageAttributes.OnItemClickListener {

    ActivityManageAttributesBinding binding;
    private CommonToast commonToast;
    /**
     * Rebuilt from scratch on every getAllAttributes call and handed to a new adapter each time.
     */
    private ArrayList<ModelManageAttributes> manageAttributesArrayList;
    /**
     * Stays null until onCreateOptionsMenu runs, so onClick depends on the menu already having
     * been created.
     */
    Menu addAttrMenu=null;
    /**
     * Sequences already seen during the current reload; it is how rows that belong to one
     * attribute collapse into a single list entry.
     */
    private ArrayList<String> previousAttrSequenceArr;

    /**
     * Two groups share these fields: the selection written by attributeInfo (attributeName,
     * attributeDesc, timeStamp, the field values, same_attribute_sequence) and the scratch values
     * written while reloading (attributename, attributeDescription, defaultValue).
     */
    private String attributeName ="", attributeDescription="", fieldName ="", fieldTextbox="", fieldRequired="",
            fieldDataType="", defaultValue="", fieldValue="", randomNumber = "", timeStamp = "", same_attribute_sequence = "",
            attributename ="", attributeDesc = "", attributeTimeStamp = "", previousTimeStamp = "";

    RecyclerViewManageAttributes mAdapterAttributes = null;

    private SharedPreferenceCommon sharedPreferenceCommon;
    DataHelpManager db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=DataBindingUtil.setContentView(this, R.layout.activity_manage_attributes);

        // The status bar and toolbar colours both come from the theme state saved in preferences;
        // onResume applies the status bar colour again.
        new StatusBarColor().changeStatusBarColor(this,new ColorState(this).
                toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));
        db=new DataHelpManager(this);
        commonToast = new CommonToast();
        sharedPreferenceCommon = new SharedPreferenceCommon();

        setSupportActionBar(binding.manageAttributesToolBar.toolbarCommon);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.manage_attributes));
        // The shared toolbar layout has a close icon that this screen hides; adding is done from
        // the options menu instead.
        binding.manageAttributesToolBar.ivClose.setVisibility(View.GONE);
        binding.manageAttributesToolBar.ivClose.setImageDrawable(getResources().getDrawable(R.drawable.ic_add));
        binding.manageAttributesToolBar.toolbarCommon.setTitleTextColor(getResources().getColor(R.color.color_white));
        binding.manageAttributesToolBar.toolbarCommon.setBackgroundColor(new ColorState(this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));

        // The list is not loaded here, because onResume runs right after onCreate and loads it.
        clickEvents();
    }

    private void clickEvents() {

        binding.manageAttributesToolBar.toolbarCommon.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Builds the add dialog; sizing is left to FullScreenDialog.setDialogWidth, and nothing else
     * in this method shows the dialog.
     */
    private void addAttributesDialog() {

        final Dialog dialog = new Dialog(this);

        final LayoutAddAttributesBinding addAttributesBinding = DataBindingUtil.inflate(
                LayoutInflater.from(this), R.layout.layout_add_attributes, null, false);
        dialog.setContentView(addAttributesBinding.getRoot());

        addAttributesBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        addAttributesBinding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both inputs are trimmed, so a name made only of spaces counts as blank.
                String attribute_name = addAttributesBinding.rtAttributeName.getText().toString().trim();
                String attribute_description = addAttributesBinding.rtAttributeDescription.getText().toString().trim();

                if (validate(attribute_name, attribute_description)) {

                    // The dialog closes before the duplicate check, so when the name already
                    // exists the typed input is lost and only the toast remains.
                    dialog.dismiss();

                    if(!db.isNameExistForAttribute(attribute_name)) {

                        // Must run before the insert: it stores the new sequence under
                        // RANDOM_NUMBER, and the insert reads it back from that preference.
                        getRandomNumberString();

                        String time_Stamp = currentTimeStamp();

                        // The six empty arguments leave the field columns blank, so a new
                        // attribute starts as a single row with no fields.
                        db.insertManageAttributes(attribute_name, attribute_description, "", "", "", "",
                                "", "", time_Stamp, new SharedPreferenceCommon().getPrefValue(ManageAttributesActivity.this,
                                        "RANDOM_NUMBER"));

                        // Reloads so that the new row appears right away.
                        getAllAttributes();
                    } else{
                        MDToast.makeText(ManageAttributesActivity.this, "Attribute Name already exists!").show();
                    }
                }
            }
        });

        new FullScreenDialog(this).setDialogWidth(dialog);
    }

    /**
     * Only the name is checked, and the description may be empty; the toast uses the duration
     * value 3.
     */
    private boolean validate(String attribute_name, String attribute_description) {

        boolean valid = true;

        if (TextUtils.isEmpty(attribute_name)) {
            MDToast.makeText(ManageAttributesActivity.this, "Name can't " +
                    "be blank", 3).show();
            valid = false;
        }
        return valid;
    }

    /**
     * Reads all attribute rows and rebuilds the list and adapter. Any exception, including a
     * failed cursor call, is printed and the old list stays on screen.
     */
    private void getAllAttributes() {

        try{

            ModelManageAttributes manageAttributes;
            manageAttributesArrayList = new ArrayList<>();
            previousAttrSequenceArr = new ArrayList<>();

            Cursor cursor = db.fetchManageAttributesData();

            // If there are no rows, nothing changes: the old adapter, the tvInfo text and the menu
            // are left as they are, and no toast is shown.
            if (cursor.moveToFirst() && cursor.getCount() > 0) {

                do {

                    manageAttributes = new ModelManageAttributes();

                    // The row's field values, time stamp and sequence are read into locals, so a
                    // reload leaves the selection that attributeInfo holds for edit and delete.
                    // attributename, attributeDescription and defaultValue are class fields.
                    attributename = cursor.getString(cursor.getColumnIndex("attribute_name"));
                    attributeDescription = cursor.getString(cursor.getColumnIndex("attribute_description"));
                    String fieldName = cursor.getString(cursor.getColumnIndex("field_name"));
                    String fieldTextbox = cursor.getString(cursor.getColumnIndex("field_textbox"));
                    String fieldRequired = cursor.getString(cursor.getColumnIndex("field_required"));
                    String fieldDataType = cursor.getString(cursor.getColumnIndex("field_data_type"));
                    defaultValue = cursor.getString(cursor.getColumnIndex("default_value"));
                    String fieldValue = cursor.getString(cursor.getColumnIndex("field_value"));
                    String timeStamp = cursor.getString(cursor.getColumnIndex("time_stamp"));
                    String same_attribute_sequence = cursor.getString(cursor.getColumnIndex("same_attribute_sequence"));

                    // Rows of one attribute share a sequence; keep only the first of each.
                    if(!previousAttrSequenceArr.contains(same_attribute_sequence)){

                        // Example: rows with sequences "000123", "000123" and "045678" produce two
                        // entries, taken from the first and third rows in cursor order.
                        previousAttrSequenceArr.add(same_attribute_sequence);

                        manageAttributes.setAttributeName(attributename);
                        manageAttributes.setAttributeDescription(attributeDescription);
                        manageAttributes.setFieldName(fieldName);
                        manageAttributes.setFieldTextbox(fieldTextbox);
                        manageAttributes.setFieldRequired(fieldRequired);
                        manageAttributes.setFieldDataType(fieldDataType);
                        manageAttributes.setDefaultValue(defaultValue);
                        manageAttributes.setFieldValue(fieldValue);
                        manageAttributes.setTimeStamp(timeStamp);
                        manageAttributes.setRandomNumber(same_attribute_sequence);

                        // A row with an empty name still records its sequence, so later rows of
                        // that attribute are skipped as well, and the attribute does not appear.
                        if (!TextUtils.isEmpty(attributename)) {
                        manageAttributesArrayList.add(manageAttributes);
                    }
                   }
                }
                while (cursor.moveToNext());

                // A new adapter and layout manager are attached on each non-empty reload; the
                // click listener has to be set again every time because the adapter is new.
                if(manageAttributesArrayList.size()>0) {

                    mAdapterAttributes = new RecyclerViewManageAttributes(ManageAttributesActivity.this, manageAttributesArrayList);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
                    binding.rvManageAttributesList.setLayoutManager(mLayoutManager);
                    binding.rvManageAttributesList.setItemAnimator(new DefaultItemAnimator());
                    binding.rvManageAttributesList.setAdapter(mAdapterAttributes);
                    mAdapterAttributes.notifyDataSetChanged();

                    mAdapterAttributes.setClickListener(this);

                    binding.tvInfo.setVisibility(View.GONE);

                } else{
                    // Reached only when rows exist but every first row per sequence has an empty
                    // name.
                    commonToast.mdToastInfo(this, "Attributes not found.");
                }
            }

            // Not reached if an exception is thrown inside the try block.
            cursor.close();

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Stores the selected row, which the edit extras and the delete confirmation read later. It
     * writes attributeName and attributeDesc, which are different fields from the attributename
     * and attributeDescription that the reload overwrites.
     */
    public void attributeInfo(String attributeName, String attributeDescription, String timeStamp, String fieldName,
                              String fieldTextbox, String fieldRequired, String fieldDataType, String fieldValue, String same_attribute_sequence){

        this.attributeName = attributeName;
        this.attributeDesc = attributeDescription;
        this.timeStamp = timeStamp;
        this.fieldName = fieldName;
        this.fieldTextbox = fieldTextbox;
        this.fieldRequired = fieldRequired;
        this.fieldDataType = fieldDataType;
        this.fieldValue = fieldValue;
        this.fieldValue = fieldValue;
        this.same_attribute_sequence = same_attribute_sequence;
    }

    /**
     * Milliseconds since the epoch as a decimal string; it is stored as the row's time_stamp.
     */
    private String currentTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public String getRandomNumberString() {
        // It will generate 6 digit random Number.
        // from 0 to 999998
        Random rnd = new Random();
        // The bound is exclusive, and %06d pads with leading zeros; for example, 4217 becomes
        // "004217".
        int number = rnd.nextInt(999999);
        sharedPreferenceCommon.setPrefValue(ManageAttributesActivity.this, "RANDOM_NUMBER", String.format("%06d", number));
        // this will convert any number sequence into 6 character.
        return String.format("%06d", number);

    }

    @Override
    protected void onResume() {
        super.onResume();

        new StatusBarColor().changeStatusBarColor(this,new ColorState(this).
                toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));

        // After returning from the edit screen, rebuilding the menu runs onCreateOptionsMenu
        // again, which hides edit, export and delete.
        if (GISSurveyorConstants.isAttributeAdapterClicked) {
            invalidateOptionsMenu();
            GISSurveyorConstants.isAttributeAdapterClicked = true;
        }
        // Reloading on every resume means that changes made in the import or edit screens show up
        // when the user returns.
        getAllAttributes();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        addAttrMenu=menu;
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_manage_attributes, addAttrMenu);

        // These items start hidden; a row click through onClick reveals edit and delete.
        addAttrMenu.findItem(R.id.action_attr_edit).setVisible(false);
        addAttrMenu.findItem(R.id.action_attr_export).setVisible(false);
        addAttrMenu.findItem(R.id.action_attr_delete).setVisible(false);
        addAttrMenu.findItem(R.id.action_attr_export).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();

        if (itemId == R.id.actionAddAttributes) {
            addAttributesDialog();

            return true;
        }

        if (itemId == R.id.actionImportFromFile) {

            previousAttrSequenceArr = new ArrayList<>();
            startActivity(new Intent(ManageAttributesActivity.this, ImportAttributeActivity.class));

            return true;
        }

        // Sends the stored selection as extras and sets the shared flag so that onResume resets
        // the menu when this screen comes back.
        if (itemId == R.id.action_attr_edit) {

            previousAttrSequenceArr = new ArrayList<>();
            GISSurveyorConstants.isAttributeAdapterClicked = true;
            Intent attributeIntent = new Intent(ManageAttributesActivity.this, EditAttributeActivity.class);
            attributeIntent.putExtra("AttributeName", attributeName);
            attributeIntent.putExtra("AttributeDesc", attributeDesc);
            attributeIntent.putExtra("TimeStamp", timeStamp);
            attributeIntent.putExtra("FieldName", fieldName);
            attributeIntent.putExtra("FieldTextbox", fieldTextbox);
            attributeIntent.putExtra("FieldRequired", fieldRequired);
            attributeIntent.putExtra("FieldDataType", fieldDataType);
            attributeIntent.putExtra("FieldValue", fieldValue);
            attributeIntent.putExtra("SameAttributeSequence", same_attribute_sequence);
            startActivity(attributeIntent);

            return true;
        }

        // Delete acts on the selection stored by attributeInfo, after the user confirms.
        if (itemId == R.id.action_attr_delete) {

            showConfirmDialogForDeleteClear();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reuses the stop-editing dialog layout with the delete question as its text.
     */
    private void showConfirmDialogForDeleteClear() {

        final Dialog dialog = new Dialog(this);
        LayoutStopEditingFeatureBinding dialogBinding = DataBindingUtil.inflate(
                LayoutInflater.from(this), R.layout.layout_stop_editing_feature, null, false);

        dialog.setContentView(dialogBinding.getRoot());
        dialogBinding.tvStopEditing.setText(getResources().getString(R.string.do_you_want_to_delete_this_attr));

        dialogBinding.btnNoStopEditing.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialogBinding.btnYesStopEditing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                previousAttrSequenceArr = new ArrayList<>();
                // Uses the sequence that attributeInfo stored for the selected row.
                checkAttributeUsedInLayer(attributeName, same_attribute_sequence);
            }
        });

        new FullScreenDialog(this).setDialogWidth(dialog);
    }

    /**
     * Deletes only when no layer references the attribute; otherwise it shows how many layers do.
     */
    private void checkAttributeUsedInLayer(String attributeName, String sameAttributeSequence) {

        try{

            // The number of rows in the returned cursor is used as the count of layers that use
            // the attribute.
            Cursor count = db.checkAttributeUsedStatus(attributeName, sameAttributeSequence);

            if(count.getCount()>0){

                showAlertDialogForLayerUsedCount(count.getCount());

            } else {

                // Deletes every row that shares the sequence, meaning the whole attribute with all
                // its fields. The activity then finishes and restarts with its own intent, which
                // reloads the list and resets the menu.
                db.deleteAttributesRecords(sameAttributeSequence);
                finish();
                startActivity(getIntent());
                MDToast.makeText(ManageAttributesActivity.this, "Attribute Deleted Successfully").show();
            }

            count.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAlertDialogForLayerUsedCount(int count) {

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Warning");
        alertDialog.setIcon(R.drawable.ic_warning);
        // Example: a count of 2 gives "This attribute is used in 2 layer.You can not delete this
        // attribute. Delete the respective layer and proceed."
        alertDialog.setMessage("This attribute is used in ".
                concat(String.valueOf(count)).concat(" layer.You can not delete this attribute. " +
                        "Delete the respective layer and proceed."));
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });

        // The button is styled in onShow because AlertDialog creates its buttons only when the
        // dialog is shown.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface arg0) {
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.color_monday));
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setGravity(Gravity.LEFT);

            }
        });
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Switches the menu into selection mode: edit and delete become visible, while add, import and
     * export are hidden. The hidden items come back only when the menu is inflated again.
     */
    @Override
    public void onClick(View view, int position) {
        addAttrMenu.findItem(R.id.action_attr_edit).setVisible(true);
        addAttrMenu.findItem(R.id.action_attr_export).setVisible(false);
        addAttrMenu.findItem(R.id.action_attr_delete).setVisible(true);
        addAttrMenu.findItem(R.id.actionAddAttributes).setVisible(false);
        addAttrMenu.findItem(R.id.actionImportFromFile).setVisible(false);

    }
}
