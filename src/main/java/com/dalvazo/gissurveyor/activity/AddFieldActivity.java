/*
 * Lets the user create or change one field of an attribute: its name, whether it takes free text,
 * whether it is required, its data type, a default value and a comma-separated list of allowed
 * values. Each field is a database row found by attribute name, sequence number and a time stamp.
 * onCreate reads the field from the intent and the database, and onResume lays out the views
 * through displayFieldInfo. The add, edit and delete menu actions write the value list to the
 * database at once and reload it through getAllFields. Leaving by the toolbar arrow or the back
 * key runs saveData, which writes the name, flags, type and default, then finishes.
 */
package com.dalvazo.gissurveyor.activity;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.adapter.RecyclerViewFieldValues;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.ActivityAddFieldBinding;
import com.dalvazo.gissurveyor.databinding.DialogEnterValueBinding;
import com.dalvazo.gissurveyor.model.ModelField;
import com.dalvazo.gissurveyor.utility.ColorState;
import com.dalvazo.gissurveyor.utility.CommonToast;
import com.dalvazo.gissurveyor.utility.StatusBarColor;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class AddFieldActivity extends AppCompatActivity implements RecyclerViewFieldValues.OnItemClickListener {

    ActivityAddFieldBinding activityAddFieldBinding;
    DialogEnterValueBinding dialogEnterValueBinding;

    /**
     * Stays null until a non-empty value list is shown; showFieldValueList creates it and
     * registers this activity as its item click listener.
     */
    RecyclerViewFieldValues recyclerViewFieldValues = null;

    private SharedPreferenceCommon sharedPreferenceCommon;
    private CommonToast commonToast;
    /**
     * The current value list split into items; the edit dialog rebuilds the stored string from it,
     * and item clicks read the clicked text from it.
     */
    private List<String> fieldItems;
    /**
     * Mutable copy of the value list used only by the delete action, so that one entry can be
     * removed.
     */
    private List<String> fieldNames;
    private ArrayList<ModelField> modelFieldArrayList;

    /**
     * Set in onCreateOptionsMenu; checkbox and list item clicks change its items, so they need the
     * menu to exist first.
     */
    Menu addDeleteAttrMenu = null;

    DataHelpManager db;

    /**
     * Time stamp of the row this screen opened with, taken from the intent; writes go to this row
     * unless a field was inserted here.
     */
    String timeStamp = "";

    String FieldName = "";
    String attributeName = "";
    String attributeDesc = "";
    String attributeSeqNo = "";
    String fieldTextbox = "";
    String fieldRequired = "";
    String fieldDataType = "";
    /**
     * Comma-separated allowed values, first from the intent and then from the database after each
     * reload; stored strings end with a comma, e.g. "Oak,Pine,".
     */
    String fieldValue = "";
    String defaultValue = "";
    /**
     * From the intent; only "edit" makes saveData update the existing row, and displayFieldInfo
     * treats any non-empty value other than "new" as an existing field.
     */
    String editType = "";
    String fieldValueEditType = "";

    /**
     * True when the field is a text box; set from the textbox checkbox and also from the stored
     * row in getSelectedFieldData, and it hides the add menu item.
     */
    boolean textBoxClickStatus = false;
    boolean fieldRequiredClickStatus = false;

    /**
     * Tracks the checkbox toggles, so each click flips the state; showHideTextFieldRequired sets
     * the required one to true when the stored field is required.
     */
    boolean cbFieldTypeTextboxStatus = false;
    boolean cbFieldTypeRequiredStatus = false;

    private int count = 0;
    /**
     * Set once the first value has been saved for a new field; after that, values and deletes go
     * to the row under timeStampNew.
     */
    private boolean isNewFieldInserted = false;
    /**
     * Row time stamp of the field inserted or first updated here, set either by currentTimeStamp
     * or from timeStamp.
     */
    private String timeStampNew = "";
    /**
     * The single list item being edited, or empty when adding; it prefills the dialog and selects
     * which item the edit replaces.
     */
    private String existingFieldValues = "";
    private int clickedItemPosition = 0;
    private boolean itemClicked = false;
    /**
     * Item name the delete action looks up in the value list.
     */
    private String selectedFieldName = "";

    /**
     * Theme colours come from shared preferences. The field's values are shown from the intent
     * before the row is read. The stored flags and default are loaded only when a field name was
     * passed in.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAddFieldBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_field);

        sharedPreferenceCommon = new SharedPreferenceCommon();
        StatusBarColor statusBarColor = new StatusBarColor();
        statusBarColor.changeStatusBarColor(AddFieldActivity.this, new ColorState(this).toolBarThemeColor(sharedPreferenceCommon.getAppThemeColorState(AddFieldActivity.this)));

        setSupportActionBar(activityAddFieldBinding.addFieldToolBar.toolbarCommon);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.add_field_title));
        activityAddFieldBinding.addFieldToolBar.ivClose.setVisibility(View.GONE);
        activityAddFieldBinding.addFieldToolBar.toolbarCommon.setTitleTextColor(getResources().getColor(R.color.color_white));
        activityAddFieldBinding.addFieldToolBar.toolbarCommon.setBackgroundColor(new ColorState(this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(AddFieldActivity.this)));

        commonToast = new CommonToast();

        db = new DataHelpManager(this);

        // Every intent extra may be null; later checks use TextUtils.isEmpty, which treats null
        // and "" alike.
        timeStamp = getIntent().getStringExtra("TimeStamp");

        FieldName = getIntent().getStringExtra("FieldName");
        attributeName = getIntent().getStringExtra("AttributeName");
        attributeDesc = getIntent().getStringExtra("AttributeDesc");
        attributeSeqNo = getIntent().getStringExtra("SameAttributeSequence");
        fieldTextbox = getIntent().getStringExtra("FieldTextbox");
        fieldRequired = getIntent().getStringExtra("FieldRequired");
        fieldDataType = getIntent().getStringExtra("FieldDataType");
        fieldValue = getIntent().getStringExtra("FieldValue");
        defaultValue = getIntent().getStringExtra("DefaultValue");
        editType = getIntent().getStringExtra("EditType");


        // The list is built here from the intent value; getAllFields rebuilds it from the database
        // after each change.
        showFieldValueList(fieldValue);

        if (!TextUtils.isEmpty(FieldName)) {
            activityAddFieldBinding.addFieldNameValue.setText(FieldName);

            getSelectedFieldData(attributeName, attributeSeqNo, timeStamp);
        }

        // onResume runs after this and calls displayFieldInfo, which sets which panels are
        // visible.
        clickEvents();
    }

    /*Show Field Value List*/
    private void showFieldValueList(String fieldValue) {
        if (!TextUtils.isEmpty(fieldValue)) {
            activityAddFieldBinding.rvFieldList.setVisibility(View.VISIBLE);
            // Splits on commas and trims the whitespace around them; String.split drops trailing
            // empty items, so "Oak , Pine," gives [Oak, Pine]. Arrays.asList gives a fixed-size
            // list, so items are never removed from it.
            fieldItems = Arrays.asList(fieldValue.split("\\s*,\\s*"));
            recyclerViewFieldValues = new RecyclerViewFieldValues(AddFieldActivity.this, fieldItems);
            LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(AddFieldActivity.this);
            activityAddFieldBinding.rvFieldList.setLayoutManager(linearlayoutmanager);
            activityAddFieldBinding.rvFieldList.setItemAnimator(new DefaultItemAnimator());
            activityAddFieldBinding.rvFieldList.setAdapter(recyclerViewFieldValues);
            recyclerViewFieldValues.notifyDataSetChanged();
            /*Click listener for Recycler View item*/
            recyclerViewFieldValues.setClickListener(this);
        } else {
            // With no values the list is hidden, but the old adapter and fieldItems are left as
            // they were.
            activityAddFieldBinding.rvFieldList.setVisibility(View.GONE);
        }

    }


    /*Dialog for entering field values*/
    private void showDialogForEnterValue(String field_value_edit_type) {

        // A new dialog and binding are built on each call, so dialogEnterValueBinding always
        // refers to the dialog shown last.
        Dialog dialog = new Dialog(AddFieldActivity.this);
        //remove title bar from Dialog Box
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only the Cancel and Save buttons close it.
        dialog.setCanceledOnTouchOutside(false);

        dialogEnterValueBinding = DataBindingUtil.inflate(LayoutInflater.from(AddFieldActivity.this), R.layout.dialog_enter_value, null, false);
        dialog.setContentView(dialogEnterValueBinding.getRoot());

        // In edit mode this prefills the clicked item; the add action clears existingFieldValues
        // first, so adding starts blank.
        if (!TextUtils.isEmpty(existingFieldValues)) {
            dialogEnterValueBinding.addValuesEdit.setText(existingFieldValues);
        }

        //Cancel button click
        dialogEnterValueBinding.addValuesCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    // Rebuilding the menu runs onCreateOptionsMenu, which hides edit and delete
                    // again after an item click had shown them.
                    invalidateOptionsMenu();
                }
            }
        });


        //Save button click - DB Code
        dialogEnterValueBinding.addValuesSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                /*This is for New Field Click*/
                if (field_value_edit_type.equalsIgnoreCase("new")) {
                    // Once a field was inserted here, each new value is appended to that row's
                    // stored list.
                    if (isNewFieldInserted) {
                        String existingDefValues = db.fetchExistingValues(timeStampNew);
                        String addValuesIfExisting = "";
                        if (!TextUtils.isEmpty(existingDefValues)) {
                            // Stored lists end with a comma, so plain concatenation adds one item,
                            // e.g. "Oak,Pine," plus "Birch" gives "Oak,Pine,Birch,".
                            addValuesIfExisting = existingDefValues+dialogEnterValueBinding.addValuesEdit.getText().toString().trim().concat(",");
                        }else{
                            addValuesIfExisting = dialogEnterValueBinding.addValuesEdit.getText().toString().trim().concat(",");
                        }

                        db.updateDefaultValuesUnderField(timeStampNew, addValuesIfExisting);
                        getAllFields(attributeName, attributeSeqNo);

                    } else {   /*It inserts 1st new attribute only*/
                        // First value for a field not yet saved here: the name and default are
                        // read from the screen, so the row is created along with its first value.
                        String defaultValue = activityAddFieldBinding.edtDefaultValue.getText().toString().trim();
                        String getFieldName = activityAddFieldBinding.addFieldNameValue.getText().toString().trim();
                        String fieldValueFirst = dialogEnterValueBinding.addValuesEdit.getText().toString().trim().concat(",");
                        boolean isFieldNameExists = db.isNameExistForAttributeFields(attributeName, getFieldName);

                        if (!isFieldNameExists) { //New Field NOT ALREADY PRESENT in db
                            // When the database says this is the attribute's first field, the row
                            // from the intent is filled in instead of inserting a new one; the
                            // data type is left empty for saveData to set.
                            if (db.checkIfFirstFieldAdd(attributeName, attributeSeqNo)) {
                                String existingDefValues = db.fetchExistingValues(timeStamp);
                                String addValuesIfExisting = "";
                                if (!TextUtils.isEmpty(existingDefValues)) {
                                    addValuesIfExisting = existingDefValues+dialogEnterValueBinding.addValuesEdit.getText().toString().trim().concat(",");
                                }else{
                                    addValuesIfExisting = dialogEnterValueBinding.addValuesEdit.getText().toString().trim().concat(",");
                                }
                                db.updateManageAttribute(getFieldName, fieldTextbox, fieldRequired, "", defaultValue, addValuesIfExisting, timeStamp);
                                isNewFieldInserted = true;
                                // Makes later appends and deletes target the same row that was
                                // just updated.
                                timeStampNew = timeStamp;
                                getAllFields(attributeName, attributeSeqNo);
                            } else {
                                /*Insert New Field Later*/
                                db.insertManageAttributes(attributeName, attributeDesc, getFieldName, fieldTextbox, fieldRequired, "", defaultValue, fieldValueFirst, currentTimeStamp(), attributeSeqNo);
                                // currentTimeStamp, called in the insert arguments, has already
                                // stored the new row's time stamp in timeStampNew.
                                isNewFieldInserted = true;
                                getAllFields(attributeName, attributeSeqNo);
                            }
                        } else {
                            /*Add new field values as added new field exists already*/
                            String fieldTimeStamp = timeStamp;
                            // Finds the time stamp of the row whose name matches, ignoring case;
                            // if several match the last one wins, and if none match the intent's
                            // timeStamp is used.
                            for (ModelField field : db.fetchFieldsForParticularAttributes(attributeName, attributeSeqNo)) {
                                if (getFieldName.equalsIgnoreCase(field.getFieldName())) {
                                    fieldTimeStamp = field.getTimeStamp();
                                }
                            }
                            // Here isNewFieldInserted stays false, so the next value again looks
                            // up the row by name.
                            String existingDefValues = db.fetchExistingValues(fieldTimeStamp);
                            String addValuesIfExisting = "";
                            if (!TextUtils.isEmpty(existingDefValues)) {
                                addValuesIfExisting = existingDefValues+dialogEnterValueBinding.addValuesEdit.getText().toString().trim().concat(",");
                            }else{
                                addValuesIfExisting = dialogEnterValueBinding.addValuesEdit.getText().toString().trim().concat(",");
                            }
                            /** Unlike Field Name, field values can be same.*/
                            db.updateDefaultValuesUnderField(fieldTimeStamp, addValuesIfExisting);
                            getAllFields(attributeName, attributeSeqNo);
                        }
                    }


                    /*This is for Edit Field Click*/
                } else if (field_value_edit_type.equalsIgnoreCase("edit")) {

                    if (itemClicked) {
                        // Rebuilds the whole list with the edited item replaced, e.g. items [Oak,
                        // Pine], clicked "Pine", new text "Ash" gives "Oak,Ash,".
                        StringBuilder fieldValue = new StringBuilder();
                        for (int i = 0; i < fieldItems.size(); i++) {
                            String currentItem = fieldItems.get(i);
                            // The match ignores case and replaces every item equal to the clicked
                            // text, not only the clicked position.
                            if (currentItem.equalsIgnoreCase(existingFieldValues)) {
                                String newEditText = dialogEnterValueBinding.addValuesEdit.getText().toString().trim();
                                fieldValue.append(newEditText);
                                fieldValue.append(",");
                            } else {
                                String currentTextView = currentItem;
                                fieldValue.append(currentTextView);
                                fieldValue.append(",");
                            }
                        }

                        // The row is the one inserted here, if any, otherwise the row from the
                        // intent.
                        db.updateDefaultValuesUnderField(isNewFieldInserted ? timeStampNew : timeStamp, fieldValue.toString());
                        getAllFields(attributeName, attributeSeqNo);
                    }else{
                        // With no item clicked, edit mode appends the text as a new value to the
                        // intent's row.
                        String existingDefValues = db.fetchExistingValues(timeStamp);
                        String addValuesIfExisting = "";
                        if (!TextUtils.isEmpty(existingDefValues)) {
                            addValuesIfExisting = existingDefValues+dialogEnterValueBinding.addValuesEdit.getText().toString().trim().concat(",");
                        }else{
                            addValuesIfExisting = dialogEnterValueBinding.addValuesEdit.getText().toString().trim().concat(",");
                        }

                        db.updateDefaultValuesUnderField(timeStamp, addValuesIfExisting);
                        getAllFields(attributeName, attributeSeqNo);
                    }

                }
                dialog.dismiss();
                // Calls onResume directly so that displayFieldInfo lays the panels out again for
                // the updated value list; the menu rebuild then resets the item actions.
                onResume();
                invalidateOptionsMenu();
            }
        });
        dialog.show();
    }

    /*Click events*/
    private void clickEvents() {

        /*Back button of Toolbar*/
        activityAddFieldBinding.addFieldToolBar.toolbarCommon.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // saveData always ends with finish, so this arrow both saves and leaves.
                saveData();
            }
        });

        activityAddFieldBinding.cbFieldTypeTextbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ticking switches a field with no values to text-box mode: the add-value action
                // and value panels are hidden and the text box value panel is shown. A field that
                // already has values keeps its layout.
                if (!cbFieldTypeTextboxStatus) {
                    cbFieldTypeTextboxStatus = true;
                    activityAddFieldBinding.cbFieldTypeTextbox.setChecked(true);

                    if (TextUtils.isEmpty(fieldValue)) {
                        addDeleteAttrMenu.findItem(R.id.action_attr_add).setVisible(false);
                        activityAddFieldBinding.llTextBoxValue.setVisibility(View.VISIBLE);
                        activityAddFieldBinding.rlFieldAddInfo.setVisibility(View.GONE);
                        activityAddFieldBinding.rlFieldList.setVisibility(View.GONE);
                    }
                    // saveData reads this flag, not the checkbox, to decide whether the field is a
                    // text box.
                    textBoxClickStatus = true;
                } else {
                    cbFieldTypeTextboxStatus = false;
                    activityAddFieldBinding.cbFieldTypeTextbox.setChecked(false);

                    if (TextUtils.isEmpty(fieldValue)) {
                        addDeleteAttrMenu.findItem(R.id.action_attr_add).setVisible(true);
                        activityAddFieldBinding.llTextBoxValue.setVisibility(View.GONE);
                        activityAddFieldBinding.rlFieldAddInfo.setVisibility(View.VISIBLE);
                        activityAddFieldBinding.rlFieldList.setVisibility(View.GONE);
                    }
                    textBoxClickStatus = false;
                }

            }
        });

        activityAddFieldBinding.cbFieldTypeRequired.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cbFieldTypeRequiredStatus) {
                    cbFieldTypeRequiredStatus = true;
                    activityAddFieldBinding.cbFieldTypeRequired.setChecked(true);
                    fieldRequiredClickStatus = true;
                    // The string form is what saveData stores when the flag path is not taken.
                    fieldRequired = "true";

                } else {
                    cbFieldTypeRequiredStatus = false;
                    activityAddFieldBinding.cbFieldTypeRequired.setChecked(false);
                    fieldRequiredClickStatus = false;
                    fieldRequired = "false";
                }

            }
        });

    }


    /**
     * Writes the field's name, text box and required flags, data type and default value, then
     * always finishes the activity. An empty name skips every write. In new mode nothing is
     * written unless a checkbox flag is set.
     */
    private void saveData() {
        String getFieldName = activityAddFieldBinding.addFieldNameValue.getText().toString().trim();
        if (!TextUtils.isEmpty(editType) && editType.equalsIgnoreCase("edit")) {
            /*Edit*/
            /*get existing attribute values*/
            if (!TextUtils.isEmpty(getFieldName)) {
                // Edit mode keeps the stored value list as is; values are changed only through the
                // dialog and delete action.
                String existingAttrValue = db.fetchExistingValues(timeStamp);

                String fieldTextBox = "";
                String fieldReq = "";
                String fieldDataType = "";
                // The default text is saved as shown.
                String defValue = activityAddFieldBinding.edtDefaultValue.getText().toString();

                // A textbox tick made in this screen saves "true" with the spinner type.
                // Otherwise the incoming textbox value and data type are kept.
                if (textBoxClickStatus) {

                    fieldTextBox = String.valueOf(textBoxClickStatus);
                    fieldDataType = activityAddFieldBinding.fieldTypeSpinner.getSelectedItem().toString();
                } else {
                    fieldTextBox = fieldTextbox;
                    // A null data type from the intent is stored as an empty string.
                    fieldDataType = TextUtils.isEmpty(this.fieldDataType) ? "" : this.fieldDataType;
                }
                // The flag may come from a click or from the stored row, so a stored "true" is
                // written back as "true".
                if (fieldRequiredClickStatus) {
                    fieldReq = String.valueOf(fieldRequiredClickStatus);
                }else{
                    fieldReq = fieldRequired;
                }
                db.updateManageAttribute(getFieldName, fieldTextBox, fieldReq, fieldDataType, defValue, existingAttrValue, timeStamp);
            }
        } else {
            /*New*/
            if (isNewFieldInserted) {
                /*Before adding Default Value, check Field Name exist/not.
                If not exist with same Attr Id - then insert it as a new one else ignore if from db*/
                if (!TextUtils.isEmpty(getFieldName) && textBoxClickStatus) {
                    // After values were saved here, the name is already in the database, so the
                    // existence check below can report it as taken.
                    String fieldDataType = activityAddFieldBinding.fieldTypeSpinner.getSelectedItem().toString();
                    String defValue = activityAddFieldBinding.edtDefaultValue.getText().toString();

                    // Names are checked per attribute: a field name may repeat across attributes
                    // but not within one.
                    boolean isFieldNameExists = db.isNameExistForAttributeFields(attributeName, getFieldName);

                    if (!isFieldNameExists) { //New Field NOT ALREADY PRESENT in db
                        //check if it is first time add attribute - if yes - update it else insert new one attribute with same attr id.
                        if (db.checkIfFirstFieldAdd(attributeName, attributeSeqNo)) {
                            // Text box and required values here are the member strings, which the
                            // required checkbox updates to "true" or "false".
                            db.updateManageAttribute(getFieldName, fieldTextbox, fieldRequired, fieldDataType, defValue, fieldValue, timeStamp);
                        } else {
                            /*Inser New ATTR with all info*/
                            db.insertManageAttributes(attributeName, attributeDesc, getFieldName, fieldTextbox, fieldRequired, fieldDataType, defValue, fieldValue, currentTimeStamp(), attributeSeqNo);
                        }
                    } else { //New Field ALREADY PRESENT in db
                        MDToast.makeText(AddFieldActivity.this, "Field Name already exists!").show();
                    }

                }
            } else {
                // Without saved values, a field is stored only when at least one checkbox flag is
                // set; a name alone is not saved.
                if (!TextUtils.isEmpty(getFieldName) && (textBoxClickStatus || fieldRequiredClickStatus)) {
                    String fieldDataType = activityAddFieldBinding.fieldTypeSpinner.getSelectedItem().toString();
                    String defValue = activityAddFieldBinding.edtDefaultValue.getText().toString();

                    boolean isFieldNameExists = db.isNameExistForAttributeFields(attributeName, getFieldName);

                    if (!isFieldNameExists) { //New Field NOT ALREADY PRESENT in db
                        //check if it is first time add attribute - if yes - update it else insert new one attribute with same attr id.
                        if (db.checkIfFirstFieldAdd(attributeName, attributeSeqNo)) {
                            // The flags are written as "true" or "false" from the booleans, and
                            // fieldValue may still hold the intent value.
                            db.updateManageAttribute(getFieldName, String.valueOf(textBoxClickStatus), String.valueOf(fieldRequiredClickStatus), fieldDataType, defValue, fieldValue, timeStamp);
                        } else {
                            /*Inser New ATTR with all info*/
                            db.insertManageAttributes(attributeName, attributeDesc, getFieldName, String.valueOf(textBoxClickStatus), String.valueOf(fieldRequiredClickStatus), fieldDataType, defValue, fieldValue, currentTimeStamp(), attributeSeqNo);
                        }
                    } else { //New Field ALREADY PRESENT in db
                        MDToast.makeText(AddFieldActivity.this, "Field Name already exists!").show();
                    }
                }
            }
        }
        // Reached on every path, so a duplicate-name toast is shown as the screen closes.
        finish();
    }


    /*Menu to be inflated over Toolbar*/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so that click handlers can show or hide items later; invalidateOptionsMenu reruns
        // this method and resets the visibility below.
        addDeleteAttrMenu = menu;
        getMenuInflater().inflate(R.menu.menu_add_delete_attr, menu);
        addDeleteAttrMenu.findItem(R.id.action_attr_edit).setVisible(false);
        addDeleteAttrMenu.findItem(R.id.action_attr_export).setVisible(false);
        addDeleteAttrMenu.findItem(R.id.action_attr_delete).setVisible(false);
        addDeleteAttrMenu.findItem(R.id.action_attr_add).setVisible(true);
        // Text-box fields take free text instead of a value list, so the add-value action stays
        // hidden.
        if (textBoxClickStatus) {
            addDeleteAttrMenu.findItem(R.id.action_attr_add).setVisible(false);
        }
        return true;
    }


    /*Menu item click*/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        switch (itemId) {

            case R.id.action_attr_add: {
                // A field name must be typed before values can be added, because the first value
                // may create the row with that name.
                if (!activityAddFieldBinding.addFieldNameValue.getText().toString().isEmpty()) {
                    fieldValueEditType = "new";
                    // Clearing this makes the dialog open empty and stops an earlier item click
                    // from prefilling it.
                    existingFieldValues = "";
                    showDialogForEnterValue(fieldValueEditType);
                } else {
                    commonToast.mdToastWarning(AddFieldActivity.this, "Name field should not be blank!");
                }
                break;
            }

            case R.id.action_attr_delete: {
                /*Delete field*/
                fieldNames = new LinkedList<>(Arrays.asList(fieldValue.split("\\s*,\\s*")));
                // Looks up by exact, case-sensitive text, unlike the case-insensitive match used
                // when editing.
                int index = fieldNames.indexOf(selectedFieldName);

                fieldNames.remove(index);
                fieldValue = "";

                // Rejoins the remaining items with a trailing comma, e.g. "Oak,Pine,Birch," minus
                // "Pine" gives "Oak,Birch,".
                StringBuilder fieldValueAfterDel = new StringBuilder();
                for (int i = 0; i < fieldNames.size(); i++) {
                    fieldValueAfterDel.append(fieldNames.get(i));
                    fieldValueAfterDel.append(",");
                }
                fieldValue = fieldValueAfterDel.toString();

                // Writes the shortened list to the row inserted here, if any, otherwise to the
                // intent's row.
                db.deleteParticularField(isNewFieldInserted ? timeStampNew : timeStamp, fieldValueAfterDel.toString());
                getAllFields(attributeName, attributeSeqNo);
                // getAllFields shows the list only when values remain, so this call also hides the
                // list when the last value is deleted.
                showFieldValueList(fieldValue);

                //get updated data
                getSelectedFieldData(attributeName, attributeSeqNo, timeStamp);

                // Resets the menu so edit and delete are hidden until another item is clicked.
                invalidateOptionsMenu();

                break;
            }

            case R.id.action_attr_edit: {
                // existingFieldValues and itemClicked come from the earlier list item click, which
                // is what shows this action.
                fieldValueEditType = "edit";
                showDialogForEnterValue(fieldValueEditType);
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * @param view : Clicked View item in recyler view
     * @param position : clicked position of recycler view
     */
    @Override
    public void onClick(View view, int position) {

        // Selecting a value swaps the menu to edit and delete for that item; the add action is
        // hidden until the menu is rebuilt.
        addDeleteAttrMenu.findItem(R.id.action_attr_edit).setVisible(true);
        addDeleteAttrMenu.findItem(R.id.action_attr_export).setVisible(false);
        addDeleteAttrMenu.findItem(R.id.action_attr_delete).setVisible(true);
        addDeleteAttrMenu.findItem(R.id.action_attr_add).setVisible(false);

        clickedItemPosition = position;
        // Takes the item text from fieldItems by position; it stays unchanged when no list has
        // been built.
        if (fieldItems != null && fieldItems.size() > 0) {
            existingFieldValues = fieldItems.get(position);
        }
        // Once set, this flag makes the edit dialog replace an item instead of appending.
        itemClicked = true;
    }


    /*Current Time Stamp*/
    private String currentTimeStamp() {
        // Milliseconds since the epoch, e.g. 1700000000000 becomes "1700000000000"; storing it in
        // timeStampNew lets later value changes find the inserted row.
        timeStampNew = String.valueOf(System.currentTimeMillis());
        return timeStampNew;
    }

    /**
     * Sets which panels and checkboxes are visible from the member values. It runs on every
     * resume, including the direct call after each dialog save.
     */
    public void displayFieldInfo() {
        // Editing an existing field uses the first branch; "new" or a missing edit type uses the
        // layout for a new field.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("EditType")) && !getIntent().getStringExtra("EditType").equalsIgnoreCase("new")) {
            // A field that is a text box or required: with values, the text box panel is hidden;
            // without values, it is shown.
            if ((!TextUtils.isEmpty(fieldTextbox) && fieldTextbox.equalsIgnoreCase("true")) || (!TextUtils.isEmpty(fieldRequired) && fieldRequired.equalsIgnoreCase("true"))) {
                if (!TextUtils.isEmpty(fieldValue)) {
                    activityAddFieldBinding.llTextBoxValue.setVisibility(View.GONE);
                    activityAddFieldBinding.filedValuesHeader.setVisibility(View.GONE);
                    activityAddFieldBinding.cbFieldTypeTextbox.setVisibility(View.VISIBLE);
                } else {
                    activityAddFieldBinding.llTextBoxValue.setVisibility(View.VISIBLE);
                    activityAddFieldBinding.filedValuesHeader.setVisibility(View.GONE);
                }
            } else {
                // Neither flag set: the value list header is shown and the text box panel is
                // hidden.
                activityAddFieldBinding.llTextBoxValue.setVisibility(View.GONE);
                activityAddFieldBinding.filedValuesHeader.setVisibility(View.VISIBLE);
            }

            /*Set Default Value*/
            if (!TextUtils.isEmpty(defaultValue)) {
                activityAddFieldBinding.edtDefaultValue.setText(defaultValue);
            }

            /*Set Field Data Type Spinner Value*/
            if (!TextUtils.isEmpty(fieldDataType)) {
                // Builds the data type choices from the array resource, then selects the stored
                // type.
                ArrayAdapter<CharSequence> fieldDataTypeAdapter = ArrayAdapter.createFromResource(this, R.array.field_type_arr_value, android.R.layout.simple_spinner_item);
                fieldDataTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                activityAddFieldBinding.fieldTypeSpinner.setAdapter(fieldDataTypeAdapter);
                // The match compares the stored type with the array's entries.
                int spinnerPosition = fieldDataTypeAdapter.getPosition(fieldDataType);
                activityAddFieldBinding.fieldTypeSpinner.setSelection(spinnerPosition);
            } else {
                ArrayAdapter<CharSequence> fieldDataTypeAdapter = ArrayAdapter.createFromResource(this, R.array.field_type_arr_value, android.R.layout.simple_spinner_item);
                fieldDataTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                activityAddFieldBinding.fieldTypeSpinner.setAdapter(fieldDataTypeAdapter);
            }

            /*Set Check box textbox/required - from db*/
            showHideTextFieldRequired();

            /*Set Default value*/
            if (!TextUtils.isEmpty(defaultValue)) {
                activityAddFieldBinding.edtDefaultValue.setText(defaultValue);
            }


        } else {
            // New field: with no values the user chooses between adding values and ticking a
            // checkbox, so both checkboxes and the add info are shown.
            if (TextUtils.isEmpty(fieldValue)) {
                /*no field value*/
                activityAddFieldBinding.rlFieldList.setVisibility(View.GONE);
                activityAddFieldBinding.llTextBoxValue.setVisibility(View.GONE);
                activityAddFieldBinding.rlFieldAddInfo.setVisibility(View.VISIBLE);
                activityAddFieldBinding.cbFieldTypeTextbox.setVisibility(View.VISIBLE);
                activityAddFieldBinding.cbFieldTypeRequired.setVisibility(View.VISIBLE);

            } else {
                /*field value exist*/
                activityAddFieldBinding.rlFieldList.setVisibility(View.VISIBLE);
                activityAddFieldBinding.llTextBoxValue.setVisibility(View.GONE);
                activityAddFieldBinding.rlFieldAddInfo.setVisibility(View.GONE);
                /*set textbox and field required*/
                showHideTextFieldRequired();
            }
        }
    }

    /*Show hide textfield and field required*/
    private void showHideTextFieldRequired() {
        // A stored text box field shows its box ticked and unclickable, so it cannot be unticked
        // here. Other fields hide the box.
        if (!TextUtils.isEmpty(fieldTextbox) && fieldTextbox.equalsIgnoreCase("true")) {
            activityAddFieldBinding.cbFieldTypeTextbox.setVisibility(View.VISIBLE);
            activityAddFieldBinding.cbFieldTypeTextbox.setChecked(true);
            activityAddFieldBinding.cbFieldTypeTextbox.setClickable(false);
        } else {
            activityAddFieldBinding.cbFieldTypeTextbox.setVisibility(View.GONE);
        }
        // A stored required field shows its box ticked and sets the toggle state, so the next
        // click unticks it. Otherwise the box is left as the layout set it.
        if (!TextUtils.isEmpty(fieldRequired) && fieldRequired.equalsIgnoreCase("true")) {
            activityAddFieldBinding.cbFieldTypeRequired.setVisibility(View.VISIBLE);
            activityAddFieldBinding.cbFieldTypeRequired.setChecked(true);
            cbFieldTypeRequiredStatus = true;
        }
    }


    /**
     * Reads every field row of the attribute but keeps only field_value, so after the loop
     * fieldValue holds the last row's list. The other column reads are discarded.
     */
    private void getAllFields(String expName, String expSeqNo) {
        try {
            modelFieldArrayList = new ArrayList<>();
            Cursor cursor = db.fetchFieldsAfterNewAdded(expName, expSeqNo);
            // No rows leaves fieldValue and the shown list unchanged.
            if (cursor.moveToFirst()) {
                if (cursor.getCount() > 0) {
                    do {
                        cursor.getString(cursor.getColumnIndex("field_name"));
                        cursor.getString(cursor.getColumnIndex("field_textbox"));
                        cursor.getString(cursor.getColumnIndex("field_required"));
                        cursor.getString(cursor.getColumnIndex("field_data_type"));
                        cursor.getString(cursor.getColumnIndex("default_value"));
                        fieldValue = cursor.getString(cursor.getColumnIndex("field_value"));
                        cursor.getString(cursor.getColumnIndex("time_stamp"));

                    } while (cursor.moveToNext());
                    // The list is rebuilt only when values remain; an empty result keeps the old
                    // list visible.
                    if (!TextUtils.isEmpty(fieldValue)) {
                        showFieldValueList(fieldValue);
                    }

                }
            }

            cursor.close();
        } catch (Exception e) {
            // Any database or cursor error is printed and ignored, so the screen keeps its
            // previous data.
            e.printStackTrace();
        }
    }


    /**
     * Loads the stored flags and default of the row with the given attribute, sequence number and
     * time stamp. When several rows match, the last one's values are used.
     */
    private void getSelectedFieldData(String attrName, String attrSeqNo, String timeStamp) {
        try {
            modelFieldArrayList = new ArrayList<>();
            Cursor cursor = db.fetchParticularFields(attrName, attrSeqNo, timeStamp);
            if (cursor.moveToFirst()) {
                if (cursor.getCount() > 0) {
                    String fieldName;
                    String fieldTextBox;
                    // This local hides the member of the same name, so the member fieldRequired
                    // keeps the intent value.
                    String fieldRequired;
                    String fieldDefaultValue;
                    do {
                        fieldName = cursor.getString(cursor.getColumnIndex("field_name"));
                        fieldTextBox = cursor.getString(cursor.getColumnIndex("field_textbox"));
                        fieldRequired = cursor.getString(cursor.getColumnIndex("field_required"));
                        cursor.getString(cursor.getColumnIndex("field_data_type"));
                        fieldDefaultValue = cursor.getString(cursor.getColumnIndex("default_value"));
                        cursor.getString(cursor.getColumnIndex("field_value"));
                        cursor.getString(cursor.getColumnIndex("time_stamp"));
                    } while (cursor.moveToNext());


                    if (!TextUtils.isEmpty(fieldName)) {

                        // Boolean.parseBoolean gives true only for "true" in any case; null or any
                        // other text gives false.
                        textBoxClickStatus = Boolean.parseBoolean(fieldTextBox);
                        fieldRequiredClickStatus = Boolean.parseBoolean(fieldRequired);

                        activityAddFieldBinding.edtDefaultValue.setText(fieldDefaultValue);
                        defaultValue = fieldDefaultValue;

                        // Rebuilding the menu hides the add-value action for text box fields.
                        if (textBoxClickStatus) {
                            invalidateOptionsMenu();
                        }

                    }
                }
            }

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //get field name of selected item from recycler view
    public void getFieldName(String itemName) {
        // The delete action looks this name up in the value list.
        selectedFieldName = itemName;
    }


    /**
     * Runs on each resume and also directly after a dialog save: it reapplies the theme colour and
     * the panel layout.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatusBarColor statusBarColor = new StatusBarColor();
        statusBarColor.changeStatusBarColor(AddFieldActivity.this, new ColorState(this).toolBarThemeColor(sharedPreferenceCommon.getAppThemeColorState(AddFieldActivity.this)));

        displayFieldInfo();
    }


    /*On-Back Pressed*/
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // saveData finishes the activity again after the default back handling, and still writes
        // the field before closing.
        saveData();

    }
}
