package com.dalvazo.gissurveyor.activity;

import static com.dalvazo.gissurveyor.utility.GISSurveyorConstants.ACTIVE_LAYER_NAME;
import static com.dalvazo.gissurveyor.utility.GISSurveyorConstants.DEFAULT_FEATURE_LINE_COLOR;
import static com.dalvazo.gissurveyor.utility.GISSurveyorConstants.DEFAULT_FEATURE_POLYGON_COLOR;
import static com.dalvazo.gissurveyor.utility.GISSurveyorConstants.IS_LINE_LAYER_ACTIVE;
import static com.dalvazo.gissurveyor.utility.GISSurveyorConstants.IS_POINT_LAYER_ACTIVE;
import static com.dalvazo.gissurveyor.utility.GISSurveyorConstants.IS_POLYGON_LAYER_ACTIVE;
import static com.dalvazo.gissurveyor.utility.GISSurveyorConstants.LAYER_TYPE;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.LayoutAddLayerBinding;
import com.dalvazo.gissurveyor.model.ModelManageAttributes;
import com.dalvazo.gissurveyor.utility.ColorPickerDialog;
import com.dalvazo.gissurveyor.utility.FullScreenDialog;
import com.valdesekamdem.library.mdtoast.MDToast;
import java.util.ArrayList;

public class ManageLayerActivity extends AppCompatActivity {
    private ArrayList<ModelManageAttributes> manageAttributesArrayList;
    private ArrayList<String> attributesNameArrayList;
    DataHelpManager db;
    private boolean showLabelStatus = false;
    private boolean checkActiveLayer = false;
    SharedPreferenceCommon sharedPreferenceCommon;
    private ArrayList<String> modelFieldArrayList;
    /**
     * Empty until an attribute is picked in the attribute spinner. Position 0 resets the sequence
     * and description but keeps this name.
     */
    private String selectedAttributeName = "";
    private String selectedAttrSequence = "";
    private String selectedAttrDesc = "";
    private String selectedFieldName = "";
    /**
     * 0 means no colour has been picked. The save step then substitutes a resource default, and
     * the two fields below follow the same rule.
     */
    private int selectedFeatureColor = 0;
    private int selectedPolyOutlineColor = 0;
    private int selectedPolyFillColor = 0;
    LayoutAddLayerBinding bindingAddLayer;

    /**
     * Builds and shows the add-layer dialog with the layer type preselected from selectedLayerTab,
     * matched case-insensitively against "Point", "Line" or "Polygon". selectedLayerTab must not
     * be null. attributesNameArrayList, manageAttributesArrayList, db and sharedPreferenceCommon
     * must already be set.
     */
    private void addLayerDialog(String selectedLayerTab) {
        Dialog dialog = new Dialog(this);
        bindingAddLayer = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.layout_add_layer, null, false);
        dialog.setContentView(bindingAddLayer.getRoot());

        bindingAddLayer.tvAddLayerTitle.setText(getResources().getString(R.string.add_layer));
        //Select Attributes Spinner Drop down elements
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, attributesNameArrayList);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        bindingAddLayer.spinnerAttributesLayer.setAdapter(dataAdapter);

        //Load fields for the initially selected attribute
        getAllFields(selectedAttributeName, selectedAttrSequence);

        //Select Layer Spinner Drop down elements
        ArrayAdapter<String> pointLayerAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.layer_type));

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        bindingAddLayer.layerTypeSpinner.setAdapter(pointLayerAdapter);


        // The selection indices 0, 1 and 2 must follow the order of R.array.layer_type, and the
        // type spinner listener below uses the same mapping. Any other tab value leaves the
        // spinner and both colour rows as the layout defines them.
        if (selectedLayerTab.equalsIgnoreCase("Point")) {
            bindingAddLayer.layerTypeSpinner.setSelection(0);
            bindingAddLayer.rlFeatureColor.setVisibility(View.VISIBLE);
            bindingAddLayer.rlPolygonFeatureColor.setVisibility(View.GONE);

            setRoundedDrawable(this, bindingAddLayer.btnFeatureColor,
                    sharedPreferenceCommon.featurePointColor(this, DEFAULT_FEATURE_LINE_COLOR));
        } else if (selectedLayerTab.equalsIgnoreCase("Line")) {
            bindingAddLayer.layerTypeSpinner.setSelection(1);
            bindingAddLayer.rlFeatureColor.setVisibility(View.VISIBLE);
            bindingAddLayer.rlPolygonFeatureColor.setVisibility(View.GONE);

            setRoundedDrawable(this, bindingAddLayer.btnFeatureColor,
                    sharedPreferenceCommon.featureLineColor(this, DEFAULT_FEATURE_LINE_COLOR));
        } else if (selectedLayerTab.equalsIgnoreCase("Polygon")) {
            bindingAddLayer.layerTypeSpinner.setSelection(2);
            bindingAddLayer.rlFeatureColor.setVisibility(View.GONE);
            bindingAddLayer.rlPolygonFeatureColor.setVisibility(View.VISIBLE);

            setRoundedDrawable(this, bindingAddLayer.btnPolygonOutLineColor,
                    sharedPreferenceCommon.featurePolygonColor(this, DEFAULT_FEATURE_LINE_COLOR));
            setRoundedDrawable(this, bindingAddLayer.btnPolygonFillColor,
                    sharedPreferenceCommon.featurePolygonFillColor(this, DEFAULT_FEATURE_POLYGON_COLOR));

        }

        //Dynamic Select Attribute Field Spinner Drop down elements
        if (bindingAddLayer.llLabelsBasedOnField.getVisibility() == View.VISIBLE) {
            // Fills the label spinner now only if the layout shows the label row from the start.
            // Otherwise the checkbox handler fills it when the row is opened.
            if (modelFieldArrayList.size() > 0) {
                ArrayAdapter<String> fieldAdapter = new ArrayAdapter<String>(this,
                        android.R.layout.simple_spinner_item, modelFieldArrayList);

                // Drop down layout style - list view with radio button
                fieldAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                // attaching data adapter to spinner
                bindingAddLayer.labelBasedFieldSpinner.setAdapter(fieldAdapter);
            }
        }

        //Select Attributes Spinner Click Listener
        bindingAddLayer.spinnerAttributesLayer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // Spinner position 0 has no entry in manageAttributesArrayList, so
                // attributesNameArrayList must hold one extra leading name and every later
                // position maps one lower; position 3, for example, reads
                // manageAttributesArrayList index 2.
                if (position > 0) {
                    //Get attribute Name
                    selectedAttributeName = manageAttributesArrayList.get(position - 1).getAttributeName();

                    //Get attributes Sequence number
                    selectedAttrSequence = manageAttributesArrayList.get(position - 1).getRandomNumber();

                    //Get attributes description
                    selectedAttrDesc = manageAttributesArrayList.get(position - 1).getAttributeDescription();

                    //Load fields for the selected attribute
                    getAllFields(selectedAttributeName, selectedAttrSequence);

                    // When the chosen attribute has no fields, the label spinner keeps whatever
                    // adapter it had before.
                    if (modelFieldArrayList.size() > 0) {
                        //Dynamic reload of fields for attributes
                        ArrayAdapter<String> fieldAdapter = new ArrayAdapter<String>(ManageLayerActivity.this,
                                android.R.layout.simple_spinner_item, modelFieldArrayList);

                        // Drop down layout style - list view with radio button
                        fieldAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        // attaching data adapter to spinner
                        bindingAddLayer.labelBasedFieldSpinner.setAdapter(fieldAdapter);
                    }

                } else {
                    //No attribute selected: only the default name field
                    modelFieldArrayList = new ArrayList<>();
                    // With no attribute chosen, the label choice is limited to this single default
                    // entry. The sequence and description are cleared so the save step stores them
                    // empty.
                    modelFieldArrayList.add("Name - Default");

                    //Dynamic reload of fields for attributes
                    ArrayAdapter<String> fieldAdapter = new ArrayAdapter<String>(ManageLayerActivity.this,
                            android.R.layout.simple_spinner_item, modelFieldArrayList);

                    // Drop down layout style - list view with radio button
                    fieldAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    // attaching data adapter to spinner
                    bindingAddLayer.labelBasedFieldSpinner.setAdapter(fieldAdapter);

                    //Reset attributes Sequence number
                    selectedAttrSequence = "";

                    //Reset attributes description
                    selectedAttrDesc = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        //Select Layer Spinner Click Listener
        bindingAddLayer.layerTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // Each type change re-reads the stored colour for that type and reattaches the
                // click handlers. The handlers decide which picker to open from selectedLayerTab,
                // the tab the dialog was opened from, not from this position.
                if (position == 0) {
                    bindingAddLayer.rlFeatureColor.setVisibility(View.VISIBLE);
                    bindingAddLayer.rlPolygonFeatureColor.setVisibility(View.GONE);

                    setRoundedDrawable(ManageLayerActivity.this, bindingAddLayer.btnFeatureColor,
                            sharedPreferenceCommon.featurePointColor(ManageLayerActivity.this, DEFAULT_FEATURE_LINE_COLOR));

                    bindingAddLayer.btnFeatureColor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectedLayerTab.equalsIgnoreCase("Point")) {
                                new ColorPickerDialog(ManageLayerActivity.this).setFeatureColor(selectedLayerTab);
                            } else if (selectedLayerTab.equalsIgnoreCase("Line")) {
                                new ColorPickerDialog(ManageLayerActivity.this).setFeatureColor(selectedLayerTab);
                            }
                        }
                    });

                    bindingAddLayer.rlFeatureColor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectedLayerTab.equalsIgnoreCase("Point")) {
                                new ColorPickerDialog(ManageLayerActivity.this).setFeatureColor(selectedLayerTab);
                            } else if (selectedLayerTab.equalsIgnoreCase("Line")) {
                                new ColorPickerDialog(ManageLayerActivity.this).setFeatureColor(selectedLayerTab);
                            }
                        }
                    });
                } else if (position == 1) {
                    bindingAddLayer.rlFeatureColor.setVisibility(View.VISIBLE);
                    bindingAddLayer.rlPolygonFeatureColor.setVisibility(View.GONE);
                    setRoundedDrawable(ManageLayerActivity.this, bindingAddLayer.btnFeatureColor,
                            sharedPreferenceCommon.featureLineColor(ManageLayerActivity.this, DEFAULT_FEATURE_LINE_COLOR));
                    bindingAddLayer.btnFeatureColor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectedLayerTab.equalsIgnoreCase("Point")) {
                                new ColorPickerDialog(ManageLayerActivity.this).setFeatureColor(selectedLayerTab);
                            } else if (selectedLayerTab.equalsIgnoreCase("Line")) {
                                new ColorPickerDialog(ManageLayerActivity.this).setFeatureColor(selectedLayerTab);
                            }
                        }
                    });
                    bindingAddLayer.rlFeatureColor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectedLayerTab.equalsIgnoreCase("Point")) {
                                new ColorPickerDialog(ManageLayerActivity.this).setFeatureColor(selectedLayerTab);
                            } else if (selectedLayerTab.equalsIgnoreCase("Line")) {
                                new ColorPickerDialog(ManageLayerActivity.this).setFeatureColor(selectedLayerTab);
                            }
                        }
                    });

                } else if (position == 2) {
                    bindingAddLayer.rlFeatureColor.setVisibility(View.GONE);
                    bindingAddLayer.rlPolygonFeatureColor.setVisibility(View.VISIBLE);

                    setRoundedDrawable(ManageLayerActivity.this, bindingAddLayer.btnPolygonOutLineColor,
                            sharedPreferenceCommon.featurePolygonColor(ManageLayerActivity.this, DEFAULT_FEATURE_LINE_COLOR));

                    setRoundedDrawable(ManageLayerActivity.this, bindingAddLayer.btnPolygonFillColor,
                            sharedPreferenceCommon.featurePolygonFillColor(ManageLayerActivity.this, DEFAULT_FEATURE_POLYGON_COLOR));

                    bindingAddLayer.btnPolygonOutLineColor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new ColorPickerDialog(ManageLayerActivity.this).setPolygonOutlineColor();
                        }
                    });

                    bindingAddLayer.btnPolygonFillColor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new ColorPickerDialog(ManageLayerActivity.this).setPolygonFillColor();
                        }
                    });

                    bindingAddLayer.rlPolygonOutLineColor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new ColorPickerDialog(ManageLayerActivity.this).setPolygonOutlineColor();
                        }
                    });
                    bindingAddLayer.rlPolygonFillColor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new ColorPickerDialog(ManageLayerActivity.this).setPolygonFillColor();
                        }
                    });
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Visibility is checked once, while the dialog is being built. Showing the row later
        // through the checkbox does not reach this point again.
        if (bindingAddLayer.llLabelsBasedOnField.getVisibility() == View.VISIBLE) {
            //Label field change listener
            bindingAddLayer.labelBasedFieldSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int position, long id) {
                    // Remember the field chosen for labels
                    selectedFieldName = bindingAddLayer.labelBasedFieldSpinner.getItemAtPosition(position).toString();
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });
        }

        // Attaches the colour handlers for the row made visible by the tab branch above, so clicks
        // work before the type spinner reports any selection.
        if (bindingAddLayer.rlFeatureColor.getVisibility() == View.VISIBLE) {
            bindingAddLayer.btnFeatureColor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedLayerTab.equalsIgnoreCase("Point")) {
                        new ColorPickerDialog(ManageLayerActivity.this).setFeatureColor(selectedLayerTab);
                    } else if (selectedLayerTab.equalsIgnoreCase("Line")) {
                        new ColorPickerDialog(ManageLayerActivity.this).setFeatureColor(selectedLayerTab);
                    }
                }
            });
            bindingAddLayer.rlFeatureColor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedLayerTab.equalsIgnoreCase("Point")) {
                        new ColorPickerDialog(ManageLayerActivity.this).setFeatureColor(selectedLayerTab);
                    } else if (selectedLayerTab.equalsIgnoreCase("Line")) {
                        new ColorPickerDialog(ManageLayerActivity.this).setFeatureColor(selectedLayerTab);
                    }
                }
            });
        }

        // The polygon row gets separate outline and fill pickers. Both the buttons and their
        // surrounding rows open them.
        if (bindingAddLayer.rlPolygonFeatureColor.getVisibility() == View.VISIBLE) {
            bindingAddLayer.btnPolygonOutLineColor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ColorPickerDialog(ManageLayerActivity.this).setPolygonOutlineColor();
                }
            });

            bindingAddLayer.btnPolygonFillColor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ColorPickerDialog(ManageLayerActivity.this).setPolygonFillColor();
                }
            });

            bindingAddLayer.rlPolygonOutLineColor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ColorPickerDialog(ManageLayerActivity.this).setPolygonOutlineColor();
                }
            });

            bindingAddLayer.rlPolygonFillColor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ColorPickerDialog(ManageLayerActivity.this).setPolygonFillColor();
                }
            });
        }

        // Show Labels Based on Field check box
        bindingAddLayer.cbShowLabels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label state is tracked by flipping this field rather than by reading the
                // checkbox. That assumes the box starts unchecked, and the flag is an activity
                // field, so it carries over into later dialogs.
                if (!showLabelStatus) {
                    showLabelStatus = true;
                    bindingAddLayer.llLabelsBasedOnField.setVisibility(View.VISIBLE);

                    // Refills the label spinner each time the row is shown, so it reflects the
                    // fields of the attribute chosen most recently.
                    if (modelFieldArrayList.size() > 0) {
                        //Dynamic reload the attribute fields
                        ArrayAdapter<String> fieldAdapter = new ArrayAdapter<String>(ManageLayerActivity.this,
                                android.R.layout.simple_spinner_item, modelFieldArrayList);

                        // Drop down layout style - list view with radio button
                        fieldAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        // attaching data adapter to spinner
                        bindingAddLayer.labelBasedFieldSpinner.setAdapter(fieldAdapter);
                    }
                } else {
                    showLabelStatus = false;
                    bindingAddLayer.llLabelsBasedOnField.setVisibility(View.GONE);
                }
            }
        });

        // Active Layer check box
        bindingAddLayer.cbActiveLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the active-layer checkbox by toggling, like showLabelStatus. It is saved
                // as "true" or "false".
                if (!checkActiveLayer) {
                    checkActiveLayer = true;
                } else {
                    checkActiveLayer = false;
                }
            }
        });

        // Cancel button
        bindingAddLayer.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel ends the whole activity, not just the dialog.
                finish();
            }
        });

        bindingAddLayer.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sharedPreferenceCommon.setPrefValue(ManageLayerActivity.this, ACTIVE_LAYER_NAME, bindingAddLayer.tvNameAddLayer.getText().toString().trim());

                String layerName = bindingAddLayer.tvNameAddLayer.getText().toString().trim();
                String layerDescription = bindingAddLayer.tvDescriptionAddLayer.getText().toString().trim();
                String attributeName = bindingAddLayer.spinnerAttributesLayer.getSelectedItem().toString();
                // These hold the values from the last attribute selection, or empty strings after
                // position 0 was chosen.
                String attributeDesription = selectedAttrDesc;
                String attributeSequence = selectedAttrSequence;
                String layerType = bindingAddLayer.layerTypeSpinner.getSelectedItem().toString();
                String activeLayer = String.valueOf(checkActiveLayer);
                String showLabels = String.valueOf(showLabelStatus);
                String labelField = "";
                String featureColor = "";
                String polyOutLineColor = "";
                String polyFillColor = "";
                // Always "false" for a newly added layer.
                String labelFldOnchange = "false";
                String selectedattr = bindingAddLayer.spinnerAttributesLayer.getSelectedItem().toString();
                // The label field is saved only when an attribute other than "No Attributes" is
                // selected. Otherwise it stays empty even if a field name was chosen earlier.
                if(!selectedattr.equalsIgnoreCase("No Attributes")){
                    labelField = selectedFieldName;
                }

                // LAYER_TYPE is written only when the active box is ticked, and it follows
                // selectedLayerTab. The layerType saved with the layer comes from the type spinner
                // instead.
                if (checkActiveLayer && selectedLayerTab.equalsIgnoreCase("Point")) {
                    sharedPreferenceCommon.setPrefValue(ManageLayerActivity.this, LAYER_TYPE, IS_POINT_LAYER_ACTIVE);
                } else if (checkActiveLayer && selectedLayerTab.equalsIgnoreCase("Line")) {
                    sharedPreferenceCommon.setPrefValue(ManageLayerActivity.this, LAYER_TYPE, IS_LINE_LAYER_ACTIVE);
                } else if (checkActiveLayer && selectedLayerTab.equalsIgnoreCase("Polygon")) {
                    sharedPreferenceCommon.setPrefValue(ManageLayerActivity.this, LAYER_TYPE, IS_POLYGON_LAYER_ACTIVE);
                }

                if (bindingAddLayer.rlFeatureColor.getVisibility() == View.VISIBLE) {
                    // A colour value of 0 is treated as "not picked" and replaced by the
                    // color_monday resource. Colours are saved as signed decimal ints, so opaque
                    // red 0xFFFF0000 is stored as "-65536".
                    featureColor = (selectedFeatureColor == 0) ? String.valueOf(getResources().getColor(R.color.color_monday)) : String.valueOf(selectedFeatureColor);
                } else {
                    featureColor = "";
                }

                if (bindingAddLayer.rlPolygonFeatureColor.getVisibility() == View.VISIBLE) {
                    polyOutLineColor = (selectedPolyOutlineColor == 0) ? String.valueOf(getResources().getColor(R.color.color_monday)) : String.valueOf(selectedPolyOutlineColor);
                    // The fill falls back to a separate transparent-blue resource, not to the
                    // outline default.
                    polyFillColor = (selectedPolyFillColor == 0) ? String.valueOf(getResources().getColor(R.color.color_seventy_blue_transparent)) : String.valueOf(selectedPolyFillColor);
                }

                // The creation time in epoch milliseconds, stored as a decimal string.
                Long tsLong = System.currentTimeMillis();
                String timeStamp = tsLong.toString();
                // The dialog is dismissed as soon as the name and description pass validate,
                // before the duplicate check below.
                if (validate(layerName, layerDescription)) {

                    dialog.dismiss();
                    //Check same layer already exists
                    if (!db.isSameLayerWithAttrExists(layerType, layerName, attributeSequence)) {

                        // Reached only when no layer has the same type, name and attribute
                        // sequence. The same name with a different attribute sequence is still
                        // accepted as a new layer.
                        updateActiveLayerForExisting(layerType, layerName, layerDescription, attributeName, attributeDesription,
                                attributeSequence, activeLayer, showLabels, labelField, featureColor, polyOutLineColor, polyFillColor, labelFldOnchange, timeStamp, "New");

                    } else {
                        // The dialog is already gone at this point, so the user sees only this
                        // toast.
                        MDToast.makeText(ManageLayerActivity.this, "Same Layer with same attribute exists! Please change another attribute.").show();
                    }

                }

            }
        });

        // Sized after the content view is set, so the width applies to the inflated layout.
        new FullScreenDialog(this).setDialogWidth(dialog);

    }

}
