/*
 * Edits one attribute's name and description and manages the list of fields that belong to it.
 * onCreate reads the attribute's data from intent extras; sameAttributeSequence is the key used
 * both to fetch its fields and to write the name and description back. onResume reloads the fields
 * every time, so changes made on AddFieldActivity appear on return. Tapping a row records its
 * index and swaps the menu to edit and delete, which then act on that index. Pressing the
 * toolbar's up arrow saves the name and description before closing. The static flag
 * GISSurveyorConstants.isFieldAdapterClicked is set when editing starts, so the menu is reset on
 * the next resume.
 */
package com.dalvazo.gissurveyor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.adapter.RecyclerViewAttrField;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.ActivityEditAttributeBinding;
import com.dalvazo.gissurveyor.helperrecyclerview.OnStartDragListener;
import com.dalvazo.gissurveyor.helperrecyclerview.SimpleItemTouchHelperCallback;
import com.dalvazo.gissurveyor.model.ModelField;
import com.dalvazo.gissurveyor.utility.ColorState;
import com.dalvazo.gissurveyor.utility.CommonToast;
import com.dalvazo.gissurveyor.utility.CommonUtils;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.dalvazo.gissurveyor.utility.StatusBarColor;

import java.util.ArrayList;

/**
 * Row taps from the adapter arrive in onClick and drag starts arrive in onStartDrag; both are
 * registered through showFieldList.
 */
public class EditAttributeActivity extends AppCompatActivity implements RecyclerViewAttrField.OnItemClickListener, OnStartDragListener {

    ActivityEditAttributeBinding activityEditAttributeBinding;
    private DataHelpManager db;
    private ArrayList<ModelField> modelFieldArrayList;
    RecyclerViewAttrField recyclerViewAttrField = null;
    CommonToast commonToast;
    CommonUtils commonUtils;
    String[] attrFieldArrValue = {"Apple", "Orange", "Banana"};
    /**
     * Kept so onClick can toggle items; it stays null until the framework calls
     * onCreateOptionsMenu.
     */
    Menu addDeleteAttrMenu = null;
    /**
     * Created in showFieldList, so onStartDrag depends on a non-empty list having been shown at
     * least once.
     */
    private ItemTouchHelper mItemTouchHelper;

    private String selectedItemName = "";
    private String attributeName = "", attributeDesc = "", timeStamp = "";
    private String FieldName = "", fieldTextbox = "", fieldRequired = "", fieldDataType = "", fieldValue = "";
    /**
     * Identifies this attribute in the database; it is passed to the fetch, to the name and
     * description update, and on to AddFieldActivity.
     */
    private String sameAttributeSequence = "";
    /**
     * Index of the last tapped row, 0 until a tap; edit and delete both read it, so it must point
     * into the current modelFieldArrayList.
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityEditAttributeBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_attribute);

        /*set status bar color*/
        new StatusBarColor().changeStatusBarColor(this, new ColorState(this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));

        setSupportActionBar(activityEditAttributeBinding.editAttributeToolBar.toolbarCommon);
        // The title is not set here; getAttributeInfo sets it once the attribute name is known.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activityEditAttributeBinding.editAttributeToolBar.ivClose.setVisibility(View.GONE);
        activityEditAttributeBinding.editAttributeToolBar.toolbarCommon.setTitleTextColor(getResources().getColor(R.color.color_white));
        activityEditAttributeBinding.editAttributeToolBar.toolbarCommon.setBackgroundColor(new ColorState(this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));

        commonToast = new CommonToast();
        commonUtils = new CommonUtils();
        // The helper must exist before onResume calls getAllFields, and before the up-arrow
        // handler or a delete uses it.
        db = new DataHelpManager(this);

        // Runs after setSupportActionBar because it sets the action bar title.
        getAttributeInfo();

        clickEvents();
    }

    //region show field list
    private void showFieldList(ArrayList<ModelField> modelFieldArrayList) {
        recyclerViewAttrField = new RecyclerViewAttrField(this, modelFieldArrayList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        activityEditAttributeBinding.rvAttrFieldList.setLayoutManager(mLayoutManager);
        activityEditAttributeBinding.rvAttrFieldList.setItemAnimator(new DefaultItemAnimator());
        activityEditAttributeBinding.rvAttrFieldList.setAdapter(recyclerViewAttrField);

        // Without this, row taps would never reach onClick and the edit and delete items would
        // never be shown.
        recyclerViewAttrField.setClickListener(this);

        // Touch handling for reordering goes through a callback wrapping the adapter.
        // mItemTouchHelper exists only after this method has run; the one for the previous
        // adapter is detached, so that one helper stays attached.
        if (mItemTouchHelper != null) {
            mItemTouchHelper.attachToRecyclerView(null);
        }
        // The callback wraps the adapter so drag and swipe gestures are passed to the adapter that
        // is currently bound.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(recyclerViewAttrField);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(activityEditAttributeBinding.rvAttrFieldList);
    }
    //endregion

    //region Attribute Click Events
    private void clickEvents() {
        // Writes whatever is in the two text boxes now, keyed by sameAttributeSequence, and then
        // finishes; leaving through the system back button skips this save.
        activityEditAttributeBinding.editAttributeToolBar.toolbarCommon.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Update Attribute Name and Descriptions to Database
                db.updateManageAttributeNameDesc(activityEditAttributeBinding.editAttrNameValue.getText().toString(), activityEditAttributeBinding.editAttrDescriptionValue.getText().toString(), sameAttributeSequence);
                finish();
            }
        });
    }
    //endregion

    public void getAttributeInfo() {
        // getStringExtra returns null for a missing extra; the TextUtils.isEmpty checks below
        // treat null and "" alike, so neither overwrites the fields.
        attributeName = getIntent().getStringExtra("AttributeName");
        attributeDesc = getIntent().getStringExtra("AttributeDesc");
        timeStamp = getIntent().getStringExtra("TimeStamp");
        FieldName = getIntent().getStringExtra("FieldName");
        fieldTextbox = getIntent().getStringExtra("FieldTextbox");
        fieldRequired = getIntent().getStringExtra("FieldRequired");
        fieldDataType = getIntent().getStringExtra("FieldDataType");
        fieldValue = getIntent().getStringExtra("FieldValue");
        sameAttributeSequence = getIntent().getStringExtra("SameAttributeSequence");

        /*Attribute Name*/
        if (!TextUtils.isEmpty(attributeName)) {
            activityEditAttributeBinding.editAttrNameValue.setText(attributeName);
            // For an attribute named "Tree" the title becomes "Edit Tree".
            getSupportActionBar().setTitle("Edit " + attributeName);
        }

        /*Attribute Description*/
        if (!TextUtils.isEmpty(attributeDesc))
            activityEditAttributeBinding.editAttrDescriptionValue.setText(attributeDesc);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Stored before inflation so onClick can later change item visibility.
        addDeleteAttrMenu = menu;
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add_delete_attr, menu);
        // Default state: only add is visible; export stays hidden in every state set in this
        // class.
        addDeleteAttrMenu.findItem(R.id.action_attr_edit).setVisible(false);
        addDeleteAttrMenu.findItem(R.id.action_attr_export).setVisible(false);
        addDeleteAttrMenu.findItem(R.id.action_attr_delete).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // A new field goes out with empty field values and EditType "new", and it carries this
            // attribute's timestamp and sequence so the new field is linked to this attribute.
            case R.id.action_attr_add:
                Intent intent = new Intent(EditAttributeActivity.this, AddFieldActivity.class);
                intent.putExtra("selectedName", "");
                intent.putExtra("EditType", "new");

                intent.putExtra("TimeStamp", timeStamp);
                intent.putExtra("FieldName", "");
                intent.putExtra("AttributeName", attributeName);
                // The description is taken from the text box, not from the original extra, so
                // unsaved edits are passed along.
                intent.putExtra("AttributeDesc", activityEditAttributeBinding.editAttrDescriptionValue.getText().toString());
                intent.putExtra("FieldTextbox", "");
                intent.putExtra("FieldRequired", "");
                intent.putExtra("FieldDataType", "");
                intent.putExtra("FieldValue", "");
                intent.putExtra("SameAttributeSequence", sameAttributeSequence);
                startActivity(intent);
                break;
            case R.id.action_attr_edit:
                // Marks that an edit was started, so the next onResume resets the menu to its
                // default items.
                GISSurveyorConstants.isFieldAdapterClicked = true;
                addFieldActivityCall(position);
                break;
            case R.id.action_attr_delete:
                // Deletes by the timestamp of the tapped field, reloads the list, and
                // invalidateOptionsMenu re-runs onCreateOptionsMenu so only add is visible again.
                db.deleteField(modelFieldArrayList.get(position).getTimeStamp());
                getAllFields(attributeName, "");
                invalidateOptionsMenu();
                break;
            default:
                break;
        }
        // The superclass result is returned for every item, whether or not it was handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view, int position) {
        // A row tap switches the menu to edit and delete and hides add until the menu is rebuilt.
        addDeleteAttrMenu.findItem(R.id.action_attr_edit).setVisible(true);
        addDeleteAttrMenu.findItem(R.id.action_attr_export).setVisible(false);
        addDeleteAttrMenu.findItem(R.id.action_attr_delete).setVisible(true);
        addDeleteAttrMenu.findItem(R.id.action_attr_add).setVisible(false);
        this.position = position;
    }

    private void addFieldActivityCall(int position) {
        // All values come from the currently loaded list at the stored index.
        String fieldName = modelFieldArrayList.get(position).getFieldName();
        String fieldTextbox = modelFieldArrayList.get(position).getFieldTextbox();
        String fieldRequired = modelFieldArrayList.get(position).getFieldRequired();
        String fieldDataType = modelFieldArrayList.get(position).getFieldDataType();
        String fieldDefaultValue = modelFieldArrayList.get(position).getDefaultValue();
        String fieldValue = modelFieldArrayList.get(position).getFieldValue();
        String timeStamp = modelFieldArrayList.get(position).getTimeStamp();

        Intent intent = new Intent(EditAttributeActivity.this, AddFieldActivity.class);
        intent.putExtra("selectedName", selectedItemName);
        intent.putExtra("EditType", "edit");

        intent.putExtra("TimeStamp", timeStamp);
        intent.putExtra("FieldName", fieldName);
        intent.putExtra("AttributeName", attributeName);
        intent.putExtra("AttributeDesc", activityEditAttributeBinding.editAttrDescriptionValue.getText().toString());
        intent.putExtra("FieldTextbox", fieldTextbox);
        intent.putExtra("FieldRequired", fieldRequired);
        intent.putExtra("FieldDataType", fieldDataType);
        intent.putExtra("FieldValue", fieldValue);
        // DefaultValue is sent only on this edit path; the add path in onOptionsItemSelected does
        // not send it.
        intent.putExtra("DefaultValue", fieldDefaultValue);
        intent.putExtra("SameAttributeSequence", sameAttributeSequence);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        new StatusBarColor().changeStatusBarColor(this, new ColorState(this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));
        // The flag is static, so it is cleared right after use to keep later resumes from
        // rebuilding the menu again.
        if (GISSurveyorConstants.isFieldAdapterClicked) {
            invalidateOptionsMenu();
            GISSurveyorConstants.isFieldAdapterClicked = false;
        }
        // Runs on every resume, so the list shows fields added or edited on AddFieldActivity.
        getAllFields(attributeName, timeStamp);
    }

    //region get all fields
    private void getAllFields(String attributeName, String timeStamp) {
        try {
            modelFieldArrayList = new ArrayList<ModelField>();
            // The fetch result replaces the empty list created on the line above.
            modelFieldArrayList = db.fetchFieldsForParticularAttributes(attributeName, sameAttributeSequence);
            // When the first row has an empty field name, it is treated as an empty result.
            if (modelFieldArrayList.size() > 0 && !TextUtils.isEmpty(modelFieldArrayList.get(0).getFieldName())) {
                showFieldList(modelFieldArrayList);
            } else {
                // An empty adapter is bound so rows from a previous load disappear, for example
                // after the last field is deleted.
                modelFieldArrayList = new ArrayList<ModelField>();
                recyclerViewAttrField = new RecyclerViewAttrField(this, modelFieldArrayList);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
                activityEditAttributeBinding.rvAttrFieldList.setLayoutManager(mLayoutManager);
                activityEditAttributeBinding.rvAttrFieldList.setItemAnimator(new DefaultItemAnimator());
                activityEditAttributeBinding.rvAttrFieldList.setAdapter(recyclerViewAttrField);
            }
        } catch (Exception e) {
            // Failures are only logged, and the list shown before stays on screen.
            e.printStackTrace();
        }
    }
    //endregion

    @Override
    public void onStartDrag(RecyclerView.ViewHolder holder) {
        // The adapter calls this when a drag handle is touched; the helper then takes over the
        // drag gesture.
        mItemTouchHelper.startDrag(holder);
    }
}
