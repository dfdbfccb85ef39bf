/*
 * Lists the .json files found in the app's Import/Attributes folder on external storage and
 * imports the one the user picks as attribute rows in the local database. Tapping a list entry
 * records its position and shows the import menu item, which starts hidden. Choosing that item
 * reads the selected file, parses it as JSON and inserts one row per field, with all rows sharing
 * a random six-digit group id. After a successful import the screen closes; any exception is
 * caught and reported with a toast, and the screen stays open.
 */
package com.dalvazo.gissurveyor.activity;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.adapter.RecyclerViewImportedAttr;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.ActivityImportAttributeBinding;
import com.dalvazo.gissurveyor.utility.ColorState;
import com.dalvazo.gissurveyor.utility.StatusBarColor;

import java.io.File;
import java.io.FileInputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImportAttributeActivity extends AppCompatActivity implements RecyclerViewImportedAttr.OnItemClickListener{
    ActivityImportAttributeBinding activityImportAttributeBinding;
    RecyclerViewImportedAttr recyclerViewImportedAttr = null;
    /**
     * Holds file names only, in the order the directory listing returns them, so a list position
     * indexes straight into it.
     */
    List<String> importedAttrArr = null;
    /**
     * Set by onClick; it is only read after a tap, because the import item is hidden until then.
     */
    private int selectedPathIndex = 0;
    private DataHelpManager dbHelper;
    Menu importJsonFileMenu=null;
    /**
     * Receives the group id of the most recent import.
     */
    private String randomNumber="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityImportAttributeBinding = DataBindingUtil.setContentView(ImportAttributeActivity.this,R.layout.activity_import_attribute);
        new StatusBarColor().changeStatusBarColor(ImportAttributeActivity.this,new ColorState(ImportAttributeActivity.this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(ImportAttributeActivity.this)));
        setSupportActionBar(activityImportAttributeBinding.importAttributeToolBar.toolbarCommon);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Import Attributes From File");
        activityImportAttributeBinding.importAttributeToolBar.ivClose.setVisibility(View.GONE);
        activityImportAttributeBinding.importAttributeToolBar.toolbarCommon.setTitleTextColor(getResources().getColor(R.color.color_white));
        activityImportAttributeBinding.importAttributeToolBar.toolbarCommon.setBackgroundColor(new ColorState(ImportAttributeActivity.this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(ImportAttributeActivity.this)));
        dbHelper = new DataHelpManager(ImportAttributeActivity.this);
        clickEvents();
        readAllFiles();
    }

    private void readAllFiles() {
        importedAttrArr = new ArrayList<>();

        // Built from the external storage root and the app name string, then "/Import/Attributes".
        String path = Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name) + "/Import/Attributes";
        Log.d("Files", "Path: " + path);
        File directory = new File(path);
        File[] files = directory.listFiles();
        // listFiles returns null when the folder is missing or unreadable. A folder that holds
        // files but no .json file still takes the list branch and shows an empty list, not the
        // info text.
        if(files!=null && files.length>0) {
            for (int i = 0; i < files.length; i++) {
                Log.d("Files", "FileName:" + files[i].getName());
                String fileName=files[i].getName();
                // This is a substring test, so a name such as "a.json.bak" is also listed.
                if(fileName.contains(".json")) {
                    importedAttrArr.add(files[i].getName());
                }
            }
            showImportedFileList(importedAttrArr);
        }else{
            activityImportAttributeBinding.importAttrInfo.setVisibility(View.VISIBLE);
            activityImportAttributeBinding.rvImportedAttrList.setVisibility(View.GONE);
        }
    }

    private void showImportedFileList(List<String> importedAttrArr) {
        activityImportAttributeBinding.importAttrInfo.setVisibility(View.GONE);
        activityImportAttributeBinding.rvImportedAttrList.setVisibility(View.VISIBLE);
        recyclerViewImportedAttr = new RecyclerViewImportedAttr(ImportAttributeActivity.this,importedAttrArr);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(ImportAttributeActivity.this);
        activityImportAttributeBinding.rvImportedAttrList.setLayoutManager(mLayoutManager);
        activityImportAttributeBinding.rvImportedAttrList.setItemAnimator(new DefaultItemAnimator());
        activityImportAttributeBinding.rvImportedAttrList.setAdapter(recyclerViewImportedAttr);
        recyclerViewImportedAttr.setClickListener(ImportAttributeActivity.this);
    }

    private void clickEvents() {
        activityImportAttributeBinding.importAttributeToolBar.toolbarCommon.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        importJsonFileMenu=menu;
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_import_file_attr, menu);
        // Hidden until a list entry is tapped, so the import action can only run once a file has
        // been chosen.
        importJsonFileMenu.findItem(R.id.action_import_file).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_import_file) {
            String filename=importedAttrArr.get(selectedPathIndex);
            readFileandSave(filename);
        }
        // The import runs first, and the item is then passed to the default handling.
        return super.onOptionsItemSelected(item);
    }

    public String getRandomNumberString() {
        // It will generate 6 digit random Number.
        // from 0 to 999998
        Random rnd = new Random();
        // nextInt(999999) draws from 0 up to 999998, which always fits in six digits.
        int number = rnd.nextInt(999999);

        // this will convert any number sequence into 6 character.
        this.randomNumber = String.format("%06d", number);
        // Pads with leading zeros, so 42 becomes "000042".
        return String.format("%06d", number);
    }

    private void readFileandSave(String filename) {
        try {
            // The file name is the chosen entry, resolved under the same folder that readAllFiles
            // listed.
            File file = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name) + "/Import/Attributes/"+filename);
            FileInputStream stream = new FileInputStream(file);
            String json = null;
            try {
                FileChannel fc = stream.getChannel();
                // The whole file, from offset 0 to its current size, is mapped read-only.
                MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
                // Decoded with the platform default charset. If mapping or decoding throws, the
                // exception is only logged and json stays null.
                json = Charset.defaultCharset().decode(bb).toString();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing in finally releases the stream even when reading fails.
                stream.close();
            }
            JSONObject apiResponse = new JSONObject(json);
            // A missing "name" or "description" throws into the outer catch before any row is
            // written.
            String typeName=apiResponse.getString("name");
            String typeDesc=apiResponse.getString("description");
            // Drawn once per file, so every field imported from one file shares the same group id.
            String groupId=getRandomNumberString();
            // A file without "fields" inserts nothing but still closes the screen as a success.
            if(apiResponse.has("fields")){
                JSONArray fieldArray = apiResponse.getJSONArray("fields");
                // Every field is checked first, so a bad field aborts before any row is inserted.
                for (int m = 0; m < fieldArray.length(); m++) {
                    JSONObject checkData = fieldArray.getJSONObject(m);
                    checkData.getString("name");
                    if (checkData.has("values")) {
                        checkData.getJSONArray("values");
                    }
                }
                for (int m = 0; m < fieldArray.length(); m++) {
                    JSONObject fieldData = fieldArray.getJSONObject(m);
                    String fieldName = fieldData.getString("name");
                    // The timestamp, the key by which a field is edited and deleted, is taken per
                    // field and offset by its index, so no two fields of one file share it.
                    String addTimeStamp = Long.valueOf(System.currentTimeMillis() + m).toString();
                    String fieldValues = "";
                    if (fieldData.has("values")) {
                        StringBuilder builder = new StringBuilder();
                        JSONArray values = fieldData.getJSONArray("values");
                        for (int l = 0; l < values.length(); l++) {
                            // Each value is followed by a comma, so ["Red","Blue"] is stored as
                            // "Red,Blue,". An empty array stores "".
                            builder.append(values.get(l).toString());
                            builder.append(",");
                        }
                        fieldValues = String.valueOf(builder);
                    }
                    // This field and the three optional ones below stay empty strings when their
                    // key is absent.
                    String fieldTypeName="";
                    if (fieldData.has("fieldType")) {
                        // getString also accepts non-string JSON values and converts them to text,
                        // so true is stored as "true".
                        fieldTypeName = fieldData.getString("fieldType");
                    }

                    String isTextBox="";
                    if (fieldData.has("isTextBox")) {
                        isTextBox = fieldData.getString("isTextBox");
                    }

                    String isRequired="";
                    if (fieldData.has("required")) {
                        isRequired = fieldData.getString("required");
                    }

                    String defaultVal="";
                    if (fieldData.has("defaultValue")) {
                        defaultVal = fieldData.getString("defaultValue");
                    }
                    // One row per field. If a later insert throws, earlier rows stay inserted and
                    // the screen stays open.
                    dbHelper.insertManageAttributes(typeName,typeDesc,fieldName,isTextBox,isRequired,fieldTypeName,defaultVal, fieldValues,addTimeStamp,groupId);
                }
            }
            // Reached only when parsing and every insert finished without an exception.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            // Every failure here, from a missing file to bad JSON or a failed insert, produces
            // this same toast.
            Toast.makeText(ImportAttributeActivity.this, "Unable to import attributes from this file", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the status bar follows a theme change saved elsewhere.
        new StatusBarColor().changeStatusBarColor(ImportAttributeActivity.this,new ColorState(ImportAttributeActivity.this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(ImportAttributeActivity.this)));
    }

    @Override
    public void onClick(View view, int position) {
        // importJsonFileMenu is the menu captured in onCreateOptionsMenu.
        importJsonFileMenu.findItem(R.id.action_import_file).setVisible(true);
        // A later tap replaces the position, so the import always uses the most recently tapped
        // entry.
        selectedPathIndex=position;
    }
}
