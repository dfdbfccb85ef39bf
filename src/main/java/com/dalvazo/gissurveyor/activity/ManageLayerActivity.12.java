package com.dalvazo.gissurveyor.activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.measurementconversion.AreaCalculation;
import com.dalvazo.gissurveyor.model.ModelAddPoint;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * db, sharedPreferenceCommon and areaCalculation must be set before a line or polygon export. The
 * point branch uses none of them.
 */
public class ManageLayerActivity extends AppCompatActivity {

    DataHelpManager db;
    SharedPreferenceCommon sharedPreferenceCommon;
    AreaCalculation areaCalculation;

    /**
     * Builds an Esri JSON feature set for the given layer points.
     *
     * @param arrayList   the layer points
     * @param featureType "Point", "Line" or "Polygon"
     * @return the feature set, or null for any other feature type
     */
    private JSONObject createArcGisJsonFormat(ArrayList<ModelAddPoint> arrayList,
                                              String featureType) {
        // arrayList must hold at least one point, because every branch reads arrayList.get(0) and
        // the IndexOutOfBoundsException is not caught. The result stays null when featureType
        // matches none of the three names. The match ignores case, and a null featureType throws
        // before any branch.
        JSONObject jsonObjectPoint = null;
        if (featureType.equalsIgnoreCase("Point")) {
            /**
             * point features: one feature per point with "x"/"y" geometry
             */
            jsonObjectPoint = new JSONObject();
            JSONObject json_definition = new JSONObject();

            JSONObject json_definition_field_aliases = new JSONObject();
            JSONArray json_definition_fields = new JSONArray();

            JSONArray json_definition_features = new JSONArray();

            try {
                jsonObjectPoint.put("displayFieldName", "name");
                jsonObjectPoint.put("geometryType", "esriGeometryPoint");

                json_definition_field_aliases.put("name", "name");
                json_definition_field_aliases.put("description", "description");

                // The extra attribute column is named after the first point's attribute name and
                // applies to the whole layer. It is left out when that name is empty or contains
                // "No Attributes".
                if (!TextUtils.isEmpty(arrayList.get(0).getAttribute_name()) && !arrayList.get(0).getAttribute_name().contains("No Attributes")) {
                    json_definition_field_aliases.put(arrayList.get(0).getAttribute_name(), arrayList.get(0).getAttribute_name());
                }
                json_definition_field_aliases.put("changed", "changed");
                json_definition_field_aliases.put("pictureFolder", "pictureFolder");

                json_definition_field_aliases.put("pictureName", "pictureName");
                json_definition_field_aliases.put("picturePath", "picturePath");
                json_definition_field_aliases.put("created", "created");
                json_definition_field_aliases.put("altitude", "altitude");
                json_definition_field_aliases.put("accuracy", "accuracy");

                /**
                 * display field aliases
                 */
                jsonObjectPoint.put("fieldAliases", json_definition_field_aliases);
                // Field definitions are derived from the alias keys, so adding an alias adds a
                // field. Every field is declared esriFieldTypeString whatever value is written.
                // names() is never null here because the aliases always hold "name".
                for (int i = 0; i < jsonObjectPoint.getJSONObject("fieldAliases").names().length(); i++) {
                    JSONObject jsonObjectField = new JSONObject();

                    jsonObjectField.put("name", jsonObjectPoint.getJSONObject("fieldAliases").names().get(i));
                    jsonObjectField.put("alias", jsonObjectPoint.getJSONObject("fieldAliases").names().get(i));
                    jsonObjectField.put("type", "esriFieldTypeString");

                    json_definition_fields.put(jsonObjectField);
                }

                jsonObjectPoint.put("fields", json_definition_fields);

                for (int i = 0; i < arrayList.size(); i++) {
                    JSONObject jsonObject_features = new JSONObject();

                    JSONObject json_coodinates = new JSONObject();

                    // Non-numeric text throws NumberFormatException and null throws
                    // NullPointerException, and the catch below handles neither.
                    json_coodinates.put("x", Double.parseDouble(arrayList.get(i).getLongitude()));
                    json_coodinates.put("y", Double.parseDouble(arrayList.get(i).getLatitude()));

                    jsonObject_features.put("geometry", json_coodinates);

                    // org.json drops a key whose value is null, so a null description or picture
                    // value leaves that attribute out of the feature instead of writing JSON null.
                    JSONObject json_attributes = new JSONObject();
                    json_attributes.put("name", arrayList.get(i).getName());
                    json_attributes.put("description", arrayList.get(i).getDescription());
                    // The key is always the first point's attribute name, while the value is each
                    // point's own field name.
                    if (!TextUtils.isEmpty(arrayList.get(0).getAttribute_name()) && !arrayList.get(0).getAttribute_name().contains("No Attributes")) {
                        json_attributes.put(arrayList.get(0).getAttribute_name(), arrayList.get(i).getField_name());
                    }
                    json_attributes.put("changed", arrayList.get(i).getChanged());
                    json_attributes.put("created", arrayList.get(i).getCreated());
                    json_attributes.put("pictureFolder", arrayList.get(i).getPictureFolder());
                    json_attributes.put("pictureName", arrayList.get(i).getPictureName());
                    json_attributes.put("picturePath", arrayList.get(i).getPicturePath());
                    // An empty or null altitude becomes 0, and accuracy below follows the same
                    // rule.
                    if (!TextUtils.isEmpty(arrayList.get(i).getAltitude())) {
                        json_attributes.put("altitude", Double.parseDouble(arrayList.get(i).getAltitude()));
                    } else {
                        json_attributes.put("altitude", 0);
                    }
                    if (!TextUtils.isEmpty(arrayList.get(i).getAccuracy())) {
                        json_attributes.put("accuracy", Double.parseDouble(arrayList.get(i).getAccuracy()));
                    } else {
                        json_attributes.put("accuracy", 0);
                    }

                    jsonObject_features.put("attributes", json_attributes);
                    json_definition_features.put(jsonObject_features);
                }
                jsonObjectPoint.put("features", json_definition_features);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (featureType.equalsIgnoreCase("Line")) {
            /**
             * line features: consecutive points with the same name form one polyline,
             * stored as "paths" of [x, y] coordinates
             */
            jsonObjectPoint = new JSONObject();
            JSONObject json_feature = new JSONObject();
            JSONObject json_definition_field_aliases = new JSONObject();
            JSONArray json_definition_fields = new JSONArray();

            JSONArray json_definition_features = new JSONArray();
            try {
                jsonObjectPoint.put("displayFieldName", "name");
                jsonObjectPoint.put("geometryType", "esriGeometryPolyline");

                json_definition_field_aliases.put("name", "name");
                json_definition_field_aliases.put("description", "description");
                if (!TextUtils.isEmpty(arrayList.get(0).getAttribute_name()) && !arrayList.get(0).getAttribute_name().contains("No Attributes")) {
                    json_definition_field_aliases.put(arrayList.get(0).getAttribute_name(), arrayList.get(0).getAttribute_name());
                }

                // This list is fetched once, from the first point's id and layer timestamp. The
                // distance of every line feature below is computed from it.
                ArrayList<LatLng> getLatLngs = db.fetchParticularSurveyLatLong(arrayList.get(0).getId(), arrayList.get(0).getLayerTimeStamp());
                json_definition_field_aliases.put("changed", "changed");
                json_definition_field_aliases.put("pictureFolder", "pictureFolder");

                json_definition_field_aliases.put("pictureName", "pictureName");
                json_definition_field_aliases.put("picturePath", "picturePath");
                json_definition_field_aliases.put("created", "created");
                json_definition_field_aliases.put("distance", "distance");
                json_definition_field_aliases.put("distanceUnit", "distanceUnit");
                json_definition_field_aliases.put("numberOfPoints", "numberOfPoints");

                /**
                 * display field aliases
                 */
                jsonObjectPoint.put("fieldAliases", json_definition_field_aliases);
                for (int i = 0; i < jsonObjectPoint.getJSONObject("fieldAliases").names().length(); i++) {
                    JSONObject jsonObjectField = new JSONObject();

                    jsonObjectField.put("name", jsonObjectPoint.getJSONObject("fieldAliases").names().get(i));
                    jsonObjectField.put("alias", jsonObjectPoint.getJSONObject("fieldAliases").names().get(i));
                    jsonObjectField.put("type", "esriFieldTypeString");

                    json_definition_fields.put(jsonObjectField);
                }

                jsonObjectPoint.put("fields", json_definition_fields);

                JSONObject json_coodinates = new JSONObject();
                JSONArray json_path_paths = new JSONArray();
                JSONArray json_path = new JSONArray();
                JSONArray json_coodinates_coodinate = null;
                // An empty previous_layer_id means no run is open yet, so the first point takes
                // the else branch and starts one.
                String previous_layer_id = "";
                for (int i = 0; i < arrayList.size(); i++) {
                    if (!TextUtils.isEmpty(previous_layer_id)) {
                        // Runs of consecutive points whose names match case-insensitively make one
                        // feature, and a name that reappears after a different name starts a
                        // separate feature. For names A, A, B, B, B this closes A at i = 2 with
                        // two coordinates and B at i = 4 with three.
                        if (!previous_layer_id.equalsIgnoreCase(arrayList.get(i).getName())) {
                            json_path_paths.put(json_path);

                            json_coodinates.put("paths", json_path_paths);

                            json_feature.put("geometry", json_coodinates);

                            JSONObject json_attributes = new JSONObject();
                            // A change of name means point i belongs to the next run, so the
                            // finished feature takes its attributes from point i - 1, the last
                            // point of that run.
                            json_attributes.put("name", arrayList.get(i - 1).getName());
                            json_attributes.put("description", arrayList.get(i - 1).getDescription());
                            if (!TextUtils.isEmpty(arrayList.get(0).getAttribute_name()) && !arrayList.get(0).getAttribute_name().contains("No Attributes")) {
                                json_attributes.put(arrayList.get(0).getAttribute_name(), arrayList.get(i - 1).getField_name());
                            }
                            json_attributes.put("changed", arrayList.get(i - 1).getChanged());
                            json_attributes.put("created", arrayList.get(i - 1).getCreated());
                            json_attributes.put("pictureFolder", arrayList.get(i - 1).getPictureFolder());
                            json_attributes.put("pictureName", arrayList.get(i - 1).getPictureName());
                            json_attributes.put("picturePath", arrayList.get(i - 1).getPicturePath());
                            json_attributes.put("distance", calculateDistance(getLatLngs));
                            // The unit label is the stored distance-unit preference, or "meter"
                            // when none is stored. The value itself comes from calculateDistance.
                            if (sharedPreferenceCommon.getPrefValue(ManageLayerActivity.this, GISSurveyorConstants.SELECTED_DISTANCE_UNIT_NAME) != null) {
                                json_attributes.put("distanceUnit", sharedPreferenceCommon.getPrefValue(ManageLayerActivity.this, GISSurveyorConstants.SELECTED_DISTANCE_UNIT_NAME));
                            } else {
                                json_attributes.put("distanceUnit", "meter");
                            }

                            json_attributes.put("numberOfPoints", arrayList.get(i - 1).getNumberOfPoints());

                            json_feature.put("attributes", json_attributes);
                            json_definition_features.put(json_feature);

                            // Fresh containers are needed here because the old ones are now held
                            // inside the emitted feature. Writing into them again would change a
                            // feature already in the output.
                            json_path = new JSONArray();
                            json_coodinates_coodinate = new JSONArray();
                            json_path_paths = new JSONArray();
                            json_feature = new JSONObject();
                            json_coodinates = new JSONObject();

                            // The point that broke the run becomes the first coordinate of the
                            // next path, ordered [longitude, latitude] like x and y.
                            json_coodinates_coodinate.put(Double.parseDouble(arrayList.get(i).getLongitude()));
                            json_coodinates_coodinate.put(Double.parseDouble(arrayList.get(i).getLatitude()));

                            json_path.put(json_coodinates_coodinate);

                            previous_layer_id = arrayList.get(i).getName();
                        } else {
                            json_coodinates_coodinate = new JSONArray();
                            json_coodinates_coodinate.put(Double.parseDouble(arrayList.get(i).getLongitude()));
                            json_coodinates_coodinate.put(Double.parseDouble(arrayList.get(i).getLatitude()));

                            json_path.put(json_coodinates_coodinate);
                            // The last point of the list closes the current run here, since no
                            // step after the loop writes a feature.
                            if (i == arrayList.size() - 1) {
                                json_path_paths.put(json_path);

                                json_coodinates.put("paths", json_path_paths);

                                json_feature.put("geometry", json_coodinates);

                                JSONObject json_attributes = new JSONObject();
                                json_attributes.put("name", arrayList.get(i).getName());
                                json_attributes.put("description", arrayList.get(i).getDescription());
                                if (!TextUtils.isEmpty(arrayList.get(0).getAttribute_name()) && !arrayList.get(0).getAttribute_name().contains("No Attributes")) {
                                    json_attributes.put(arrayList.get(0).getAttribute_name(), arrayList.get(i).getField_name());
                                }
                                json_attributes.put("changed", arrayList.get(i).getChanged());
                                json_attributes.put("created", arrayList.get(i).getCreated());
                                json_attributes.put("pictureFolder", arrayList.get(i).getPictureFolder());
                                json_attributes.put("pictureName", arrayList.get(i).getPictureName());
                                json_attributes.put("picturePath", arrayList.get(i).getPicturePath());
                                json_attributes.put("distance", calculateDistance(getLatLngs));
                                if (sharedPreferenceCommon.getPrefValue(ManageLayerActivity.this, GISSurveyorConstants.SELECTED_DISTANCE_UNIT_NAME) != null) {
                                    json_attributes.put("distanceUnit", sharedPreferenceCommon.getPrefValue(ManageLayerActivity.this, GISSurveyorConstants.SELECTED_DISTANCE_UNIT_NAME));
                                } else {
                                    json_attributes.put("distanceUnit", "meter");
                                }
                                json_attributes.put("numberOfPoints", arrayList.get(i).getNumberOfPoints());

                                json_feature.put("attributes", json_attributes);
                                json_definition_features.put(json_feature);
                            }
                        }
                    } else {
                        // The first point opens the first run with fresh path containers.
                        json_path_paths = new JSONArray();
                        json_path = new JSONArray();
                        json_coodinates_coodinate = new JSONArray();
                        previous_layer_id = arrayList.get(i).getName();
                        json_coodinates_coodinate.put(Double.parseDouble(arrayList.get(i).getLongitude()));
                        json_coodinates_coodinate.put(Double.parseDouble(arrayList.get(i).getLatitude()));

                        json_path.put(json_coodinates_coodinate);
                    }
                }
                jsonObjectPoint.put("features", json_definition_features);
                Log.v("Tag", jsonObjectPoint.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (featureType.equalsIgnoreCase("Polygon")) {
            /**
             * polygon features: consecutive points with the same name form one polygon,
             * stored as "rings" of [x, y] coordinates
             */
            jsonObjectPoint = new JSONObject();
            JSONObject json_feature = new JSONObject();
            JSONObject json_definition_field_aliases = new JSONObject();
            JSONArray json_definition_fields = new JSONArray();
            JSONArray json_definition_features = new JSONArray();
            try {
                jsonObjectPoint.put("displayFieldName", "name");
                jsonObjectPoint.put("geometryType", "esriGeometryPolygon");

                json_definition_field_aliases.put("name", "name");
                json_definition_field_aliases.put("description", "description");
                if (!TextUtils.isEmpty(arrayList.get(0).getAttribute_name()) && !arrayList.get(0).getAttribute_name().contains("No Attributes")) {
                    json_definition_field_aliases.put(arrayList.get(0).getAttribute_name(), arrayList.get(0).getAttribute_name());
                }

                // As for lines, the measurements of every polygon feature come from this single
                // list for the first point.
                ArrayList<LatLng> getLatLngs = db.fetchParticularSurveyLatLong(arrayList.get(0).getId(), arrayList.get(0).getLayerTimeStamp());
                json_definition_field_aliases.put("changed", "changed");
                json_definition_field_aliases.put("pictureFolder", "pictureFolder");

                json_definition_field_aliases.put("pictureName", "pictureName");
                json_definition_field_aliases.put("picturePath", "picturePath");
                json_definition_field_aliases.put("created", "created");
                json_definition_field_aliases.put("perimeter", "perimeter");
                json_definition_field_aliases.put("perimeterUnit", "perimeterUnit");
                json_definition_field_aliases.put("area", "area");
                json_definition_field_aliases.put("areaUnit", "areaUnit");
                json_definition_field_aliases.put("numberOfPoints", "numberOfPoints");

                /**
                 * display field aliases
                 */
                jsonObjectPoint.put("fieldAliases", json_definition_field_aliases);
                for (int i = 0; i < jsonObjectPoint.getJSONObject("fieldAliases").names().length(); i++) {
                    JSONObject jsonObjectField = new JSONObject();

                    jsonObjectField.put("name", jsonObjectPoint.getJSONObject("fieldAliases").names().get(i));
                    jsonObjectField.put("alias", jsonObjectPoint.getJSONObject("fieldAliases").names().get(i));
                    jsonObjectField.put("type", "esriFieldTypeString");

                    json_definition_fields.put(jsonObjectField);
                }

                jsonObjectPoint.put("fields", json_definition_fields);

                JSONObject json_coodinates = new JSONObject();
                JSONArray json_rings = new JSONArray();
                JSONArray json_rings_ring = new JSONArray();

                JSONArray json_rings_ring_ring_coordinate = null;
                String previous_layer_id = "";
                for (int i = 0; i < arrayList.size(); i++) {
                    if (!TextUtils.isEmpty(previous_layer_id)) {
                        // The same run rule applies as for lines: a case-insensitive change of
                        // name closes the current polygon as one ring, with attributes from point
                        // i - 1.
                        if (!previous_layer_id.equalsIgnoreCase(arrayList.get(i).getName())) {
                            json_rings.put(json_rings_ring);

                            json_coodinates.put("rings", json_rings);

                            json_feature.put("geometry", json_coodinates);

                            JSONObject json_attributes = new JSONObject();
                            json_attributes.put("name", arrayList.get(i - 1).getName());
                            json_attributes.put("description", arrayList.get(i - 1).getDescription());
                            if (!TextUtils.isEmpty(arrayList.get(0).getAttribute_name()) && !arrayList.get(0).getAttribute_name().contains("No Attributes")) {
                                json_attributes.put(arrayList.get(0).getAttribute_name(), arrayList.get(i - 1).getField_name());
                            }
                            json_attributes.put("changed", arrayList.get(i - 1).getChanged());
                            json_attributes.put("created", arrayList.get(i - 1).getCreated());
                            json_attributes.put("pictureFolder", arrayList.get(i - 1).getPictureFolder());
                            json_attributes.put("pictureName", arrayList.get(i - 1).getPictureName());
                            json_attributes.put("picturePath", arrayList.get(i - 1).getPicturePath());
                            json_attributes.put("perimeter", calculatePerimeter(getLatLngs));
                            // Perimeter units read the length-unit preference, a different key
                            // from the distance unit the line branch reads, with "meter" as the
                            // fallback.
                            if (sharedPreferenceCommon.getPrefValue(ManageLayerActivity.this, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE) != null) {
                                json_attributes.put("perimeterUnit", sharedPreferenceCommon.getPrefValue(ManageLayerActivity.this, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE));
                            } else {
                                json_attributes.put("perimeterUnit", "meter");
                            }
                            // Area comes from defaultSquareMeter, labelled with the area-unit
                            // preference or "m2" when none is stored.
                            json_attributes.put("area", areaCalculation.defaultSquareMeter(getLatLngs));
                            if (sharedPreferenceCommon.getPrefValue(ManageLayerActivity.this, GISSurveyorConstants.SELECTED_AREA_UNIT_VALUE) != null) {
                                json_attributes.put("areaUnit", sharedPreferenceCommon.getPrefValue(ManageLayerActivity.this, GISSurveyorConstants.SELECTED_AREA_UNIT_VALUE));
                            } else {
                                json_attributes.put("areaUnit", "m2");
                            }
                            json_attributes.put("numberOfPoints", arrayList.get(i - 1).getNumberOfPoints());

                            json_feature.put("attributes", json_attributes);
                            json_definition_features.put(json_feature);

                            // The previous containers now belong to an emitted feature, so new
                            // ones are needed for the next ring.
                            json_rings_ring = new JSONArray();
                            json_rings_ring_ring_coordinate = new JSONArray();
                            json_rings = new JSONArray();
                            json_feature = new JSONObject();
                            json_coodinates = new JSONObject();

                            json_rings_ring_ring_coordinate.put(Double.parseDouble(arrayList.get(i).getLongitude()));
                            json_rings_ring_ring_coordinate.put(Double.parseDouble(arrayList.get(i).getLatitude()));

                            json_rings_ring.put(json_rings_ring_ring_coordinate);

                            previous_layer_id = arrayList.get(i).getName();
                        } else {
                            json_rings_ring_ring_coordinate = new JSONArray();

                            json_rings_ring_ring_coordinate.put(Double.parseDouble(arrayList.get(i).getLongitude()));
                            json_rings_ring_ring_coordinate.put(Double.parseDouble(arrayList.get(i).getLatitude()));

                            json_rings_ring.put(json_rings_ring_ring_coordinate);
                            // This closes the run that reaches the end of the list.
                            if (i == arrayList.size() - 1) {
                                json_rings.put(json_rings_ring);

                                json_coodinates.put("rings", json_rings);

                                json_feature.put("geometry", json_coodinates);

                                JSONObject json_attributes = new JSONObject();
                                json_attributes.put("name", arrayList.get(i).getName());
                                json_attributes.put("description", arrayList.get(i).getDescription());
                                if (!TextUtils.isEmpty(arrayList.get(0).getAttribute_name()) && !arrayList.get(0).getAttribute_name().contains("No Attributes")) {
                                    json_attributes.put(arrayList.get(0).getAttribute_name(), arrayList.get(i).getField_name());
                                }
                                json_attributes.put("changed", arrayList.get(i).getChanged());
                                json_attributes.put("created", arrayList.get(i).getCreated());
                                json_attributes.put("pictureFolder", arrayList.get(i).getPictureFolder());
                                json_attributes.put("pictureName", arrayList.get(i).getPictureName());
                                json_attributes.put("picturePath", arrayList.get(i).getPicturePath());
                                json_attributes.put("perimeter", calculatePerimeter(getLatLngs));
                                if (sharedPreferenceCommon.getPrefValue(ManageLayerActivity.this, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE) != null) {
                                    json_attributes.put("perimeterUnit", sharedPreferenceCommon.getPrefValue(ManageLayerActivity.this, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE));
                                } else {
                                    json_attributes.put("perimeterUnit", "meter");
                                }
                                json_attributes.put("area", areaCalculation.defaultSquareMeter(getLatLngs));
                                if (sharedPreferenceCommon.getPrefValue(ManageLayerActivity.this, GISSurveyorConstants.SELECTED_AREA_UNIT_VALUE) != null) {
                                    json_attributes.put("areaUnit", sharedPreferenceCommon.getPrefValue(ManageLayerActivity.this, GISSurveyorConstants.SELECTED_AREA_UNIT_VALUE));
                                } else {
                                    json_attributes.put("areaUnit", "m2");
                                }
                                json_attributes.put("numberOfPoints", arrayList.get(i).getNumberOfPoints());

                                json_feature.put("attributes", json_attributes);
                                json_definition_features.put(json_feature);
                            }
                        }
                    } else {
                        // The first point opens the first ring with fresh containers.
                        json_rings = new JSONArray();
                        json_rings_ring = new JSONArray();
                        json_rings_ring_ring_coordinate = new JSONArray();
                        previous_layer_id = arrayList.get(i).getName();
                        json_rings_ring_ring_coordinate.put(Double.parseDouble(arrayList.get(i).getLongitude()));
                        json_rings_ring_ring_coordinate.put(Double.parseDouble(arrayList.get(i).getLatitude()));

                        json_rings_ring.put(json_rings_ring_ring_coordinate);
                    }
                }
                jsonObjectPoint.put("features", json_definition_features);
                Log.v("Tag", jsonObjectPoint.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObjectPoint;
    }
}
