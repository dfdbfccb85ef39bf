/*
 * Shows the capabilities of one map's WMS service and lets the user choose which of its layers are
 * active. onCreate reads the map URL and id from the intent and, when online, starts a
 * NetworkAsyncTask; the XML it fetches reaches getWMSXmlResp. That method stores the WMS version,
 * fills the service fields that the info dialog shows, records every layer title in the database
 * and in wmsActiveLayerTitleArr, and puts titles whose stored checkbox status is "1" into the
 * static selectedWmsTitleList before it builds the list. The save icon then writes a per-title
 * active flag and the comma-joined active layer names through DataHelpManager, and it refreshes
 * the map's request URL.
 */
package com.dalvazo.gissurveyor.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.adapter.RecyclerViewWMSActiveLayerList;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.ActivityWmsinfoBinding;
import com.dalvazo.gissurveyor.databinding.LayoutWmsInfoDialogBinding;
import com.dalvazo.gissurveyor.utility.CheckInternetConnection;
import com.dalvazo.gissurveyor.utility.ColorState;
import com.dalvazo.gissurveyor.utility.CommonToast;
import com.dalvazo.gissurveyor.utility.FullScreenDialog;
import com.dalvazo.gissurveyor.utility.StatusBarColor;
import com.dalvazo.gissurveyor.webservice.NetworkAsyncTask;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class WMSInfoActivity extends AppCompatActivity {

    ActivityWmsinfoBinding activityWmsinfoBinding;
    private DataHelpManager db;
    /**
     * Static, so the layer list's adapter reaches it; cleared when the screen starts. getWMSXmlResp
     * adds to it and the save handler reads it to decide which titles are active.
     */
    public static ArrayList<String> selectedWmsTitleList = new ArrayList<>();

    private SharedPreferenceCommon sharedPreferenceCommon;
    CommonToast commonToast;
    private String mapUrl = "";
    /**
     * Key for every DataHelpManager call on this screen. It comes from the "mapId" extra.
     */
    private String mapId = "";
    private String wmsServiceName = "";
    /**
     * These service fields are filled only by getWMSXmlResp and read only by showDialogForWMSInfo.
     * A field stays "" when its tag is absent or when the dialog opens before the response
     * arrives.
     */
    private String wmsServiceAbstract = "";
    private String serviceContactPoint = "";
    private String serviceOrganisation = "";
    private String serviceAddress = "";
    private String serviceCity = "";
    private String serviceStateProvince = "";
    private String servicePostalCode = "";
    private String serviceCountry = "";
    private String servicePhone = "";
    private String serviceEmail = "";
    private String serviceFeeType = "";
    private String serviceAccessConstraints = "";

    private RecyclerViewWMSActiveLayerList recyclerViewWMSActiveLayerList = null;

    /**
     * Holds every Layer title in document order, with duplicates. The adapter shows this list, and
     * the save handler walks it to set each title's flag.
     */
    ArrayList<String> wmsActiveLayerTitleArr = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is static, so it outlives earlier instances of this screen. Clearing it keeps
        // their selections out of this screen's save.
        selectedWmsTitleList.clear();
        activityWmsinfoBinding = DataBindingUtil.setContentView(this, R.layout.activity_wmsinfo);
        setSupportActionBar(activityWmsinfoBinding.wmsInfoToolBar.toolbarCommon);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Edit WMS layer");

        // Change the close icon
        activityWmsinfoBinding.wmsInfoToolBar.ivClose.setVisibility(View.VISIBLE);
        // The toolbar's close slot is reused as the save button. Its click listener is set in
        // clickEvents.
        activityWmsinfoBinding.wmsInfoToolBar.ivClose.setImageDrawable(getResources().getDrawable(R.drawable.ic_save));

        activityWmsinfoBinding.wmsInfoToolBar.toolbarCommon.setTitleTextColor(getResources().getColor(R.color.color_white));
        //Change the toolbar background color
        activityWmsinfoBinding.wmsInfoToolBar.toolbarCommon.setBackgroundColor(new ColorState(this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));

        sharedPreferenceCommon = new SharedPreferenceCommon();
        commonToast = new CommonToast();
        db = new DataHelpManager(this);

        // change status bar color
        StatusBarColor statusBarColor = new StatusBarColor();
        statusBarColor.changeStatusBarColor(this, new ColorState(this).toolBarThemeColor(sharedPreferenceCommon.getAppThemeColorState(this)));
        // The listeners read mapId only when clicked, so registering them before the intent extras
        // are read is harmless.
        clickEvents();

        // Get Intent
        mapUrl = getIntent().getStringExtra("mapInfoUrl");
        mapId = getIntent().getStringExtra("mapId");

        // Background AsyncTask to fetch the WMS info from the end point
        if (CheckInternetConnection.checkInternetConnectionStatus(this)) {
            NetworkAsyncTask networkAsyncTask = new NetworkAsyncTask(this, mapUrl, "WMS");
            networkAsyncTask.execute();
        } else {
            commonToast.mdToastError(this, "Please check your internet connection");
        }
    }

    private void clickEvents() {
        activityWmsinfoBinding.wmsInfoToolBar.toolbarCommon.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        activityWmsinfoBinding.wmsInfoToolBar.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Update the active status of each layer title: '1' if selected, otherwise '0'
                if (selectedWmsTitleList.size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < wmsActiveLayerTitleArr.size(); i++) {
                        if (selectedWmsTitleList.contains(wmsActiveLayerTitleArr.get(i))) {
                            db.updateLayerTitleActiveStatus(mapId, wmsActiveLayerTitleArr.get(i), "1");
                            String wmsLayerNameStr = db.getWMSLayerName(mapId, wmsActiveLayerTitleArr.get(i));
                            // The comma is appended only when the name is non-empty, so empty
                            // names never leave a doubled comma.
                            String getConcatenateWmsLayerName = wmsLayerNameStr.concat(",");
                            // A Layer without a Name only groups others and cannot be requested
                            if (!TextUtils.isEmpty(wmsLayerNameStr))
                                stringBuilder.append(getConcatenateWmsLayerName);
                        } else {
                            db.updateLayerTitleActiveStatus(mapId, wmsActiveLayerTitleArr.get(i), "0");
                        }
                    }
                    // If every selected title has an empty layer name, the builder stays empty and
                    // no joined name string is written.
                    if (!TextUtils.isEmpty(stringBuilder)) {
                        // Comma separated layer names without the trailing comma
                        String concatWmsLayerNameStr = stringBuilder.subSequence(0, stringBuilder.toString().length() - 1).toString();
                        db.getRowIdBasedOnMapId(mapId, concatWmsLayerNameStr);
                    }
                } else {
                    // No layer title selected: clear the active layer names of the map
                    db.getRowIdBasedOnMapId(mapId, "");
                    // The random WMS id groups all titles of this map, so one update resets them
                    // all.
                    String wmsUniqueNameId = db.getWMSRndmId(mapId);
                    // Based on the random wms id set the active status of all layer titles to "0"
                    if (!TextUtils.isEmpty(wmsUniqueNameId)) {
                        db.updateAllLayerTitleActiveStatus(wmsUniqueNameId, "0");
                    }
                }
                // Update the WMS request URL of the map
                db.createRequestWmsUrlUpdate(mapId);

                finish();
            }
        });

        activityWmsinfoBinding.rlWmsInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog reads the service fields when it is clicked, so before the XML
                // arrives it shows empty text.
                showDialogForWMSInfo();
            }
        });
    }

    /*
     * Called from back ground AsyncTask NetworkAsyncTask and get the WMS XML data from the end point URL
     *  */
    public void getWMSXmlResp(String xmlData) {
        // Null or empty XML shows the no-service message and skips parsing and all database
        // writes.
        if (!TextUtils.isEmpty(xmlData)) {
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // Do not resolve external entities or load external DTDs where the parser supports it
                for (String feature : new String[]{
                        "http://xml.org/sax/features/external-general-entities",
                        "http://xml.org/sax/features/external-parameter-entities",
                        "http://apache.org/xml/features/nonvalidating/load-external-dtd"}) {
                    // Each feature is tried on its own, so a parser that rejects one still gets
                    // the others set.
                    try {
                        factory.setFeature(feature, false);
                    } catch (ParserConfigurationException ignored) {
                    }
                }
                DocumentBuilder builder = factory.newDocumentBuilder();
                // The string is re-encoded with the platform default charset before parsing.
                Document doc = builder.parse(new ByteArrayInputStream(xmlData.getBytes()));
                Element getCapListNode = doc.getDocumentElement();
                // Get the WMS version
                String wmsVersion = getCapListNode.getAttribute("version");
                db.updateWMSVersion(mapId, wmsVersion);

                // traverse child elements
                NodeList serviceNode = doc.getElementsByTagName("Service");

                for (int i = 0; i < serviceNode.getLength(); i++) {
                    Node nNode = serviceNode.item(i);

                    if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                        Element eElement = (Element) nNode;
                        if (eElement.getElementsByTagName("Title").getLength() > 0) {
                            wmsServiceName = eElement.getElementsByTagName("Title").item(0).getTextContent();
                        }
                        if (eElement.getElementsByTagName("Abstract").getLength() > 0) {
                            wmsServiceAbstract = eElement.getElementsByTagName("Abstract").item(0).getTextContent();
                        }
                        if (eElement.getElementsByTagName("ContactPerson").getLength() > 0) {
                            serviceContactPoint = eElement.getElementsByTagName("ContactPerson").item(0).getTextContent();
                        }
                        if (eElement.getElementsByTagName("ContactOrganization").getLength() > 0) {
                            serviceOrganisation = eElement.getElementsByTagName("ContactOrganization").item(0).getTextContent();
                        }
                        if (eElement.getElementsByTagName("Address").getLength() > 0) {
                            serviceAddress = eElement.getElementsByTagName("Address").item(0).getTextContent();
                        }
                        if (eElement.getElementsByTagName("City").getLength() > 0) {
                            serviceCity = eElement.getElementsByTagName("City").item(0).getTextContent();
                        }
                        if (eElement.getElementsByTagName("StateOrProvince").getLength() > 0) {
                            serviceStateProvince = eElement.getElementsByTagName("StateOrProvince").item(0).getTextContent();
                        }
                        if (eElement.getElementsByTagName("PostCode").getLength() > 0) {
                            servicePostalCode = eElement.getElementsByTagName("PostCode").item(0).getTextContent();
                        }
                        if (eElement.getElementsByTagName("Country").getLength() > 0) {
                            serviceCountry = eElement.getElementsByTagName("Country").item(0).getTextContent();
                        }
                        if (eElement.getElementsByTagName("ContactVoiceTelephone").getLength() > 0) {
                            servicePhone = eElement.getElementsByTagName("ContactVoiceTelephone").item(0).getTextContent();
                        }
                        if (eElement.getElementsByTagName("ContactElectronicMailAddress").getLength() > 0) {
                            serviceEmail = eElement.getElementsByTagName("ContactElectronicMailAddress").item(0).getTextContent();
                        }
                        if (eElement.getElementsByTagName("Fees").getLength() > 0) {
                            serviceFeeType = eElement.getElementsByTagName("Fees").item(0).getTextContent();
                        }
                        if (eElement.getElementsByTagName("AccessConstraints").getLength() > 0) {
                            serviceAccessConstraints = eElement.getElementsByTagName("AccessConstraints").item(0).getTextContent();
                        }
                    }
                }
                //get the layer node list from the entire xml
                Node rootNode = doc.getElementsByTagName("Layer").item(0);
                if (rootNode != null && rootNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element rootElement = (Element) rootNode;
                    NodeList rootChildList = rootElement.getElementsByTagName("Layer");
                    for (int i = 0; i < rootChildList.getLength(); i++) {
                        Node nNode = rootChildList.item(i);

                        if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                            Element eElement = (Element) nNode;

                            // getValue reads only direct children, so a parent layer gets its own
                            // Title and not a nested child's. A layer without a Title adds "".
                            wmsActiveLayerTitleArr.add(getValue("Title", eElement));

                            // 1 part => if WMS Title name does not exist then insert the layer title into the wms info table
                            boolean isLayerTitleExist = db.isWMSInfoLayerTitleExist(mapId, getValue("Title", eElement));
                            // A title is inserted only the first time it is seen, with status "1",
                            // so new layers start active. Existing rows keep their saved status.
                            if (!isLayerTitleExist) {
                                String wmsId = db.getWMSRndmId(mapId);
                                db.insertWMSInfoData(wmsId, mapId, getValue("Title", eElement), getValue("Name", eElement), "1");
                            }
                            // 2 part => Fetch the layer checkbox status '1' or '0'
                            String wmsTitleCbStatus = db.getWmsLayerTitleCbStatus(mapId, getValue("Title", eElement));
                            if (wmsTitleCbStatus.equalsIgnoreCase("1")) {
                                selectedWmsTitleList.add(getValue("Title", eElement));
                                // This rewrite runs again for every active title in the loop.
                                String wmsLayerNameStr = db.getActiveWMSLayerNames(mapId);
                                db.getRowIdBasedOnMapId(mapId, wmsLayerNameStr);
                            }
                        }
                    }
                }
            } catch (ParserConfigurationException | SAXException | IOException e) {
                e.printStackTrace();
                activityWmsinfoBinding.llWmsLayerList.setVisibility(View.GONE);
                activityWmsinfoBinding.noServiceAvailableTv.setVisibility(View.VISIBLE);
                return;
            }
            //show the layer list
            activityWmsinfoBinding.llWmsLayerList.setVisibility(View.VISIBLE);
            activityWmsinfoBinding.noServiceAvailableTv.setVisibility(View.GONE);
            activityWmsinfoBinding.wmsMapNameTv.setText(wmsServiceName);

            LinearLayoutManager layoutManager = new LinearLayoutManager(WMSInfoActivity.this);
            activityWmsinfoBinding.wmsLayerInfoRecyclerView.setLayoutManager(layoutManager);
            activityWmsinfoBinding.wmsLayerInfoRecyclerView.setItemAnimator(new DefaultItemAnimator());
            // add horizontal dividers to recycler view
            DividerItemDecoration itemDecor = new DividerItemDecoration(WMSInfoActivity.this, DividerItemDecoration.VERTICAL);
            itemDecor.setDrawable(ContextCompat.getDrawable(WMSInfoActivity.this, R.drawable.divider));
            activityWmsinfoBinding.wmsLayerInfoRecyclerView.addItemDecoration(itemDecor);
            // The item callback only shows a toast. Selection tracking is left to the adapter and
            // the static list.
            recyclerViewWMSActiveLayerList = new RecyclerViewWMSActiveLayerList(this, mapId, wmsActiveLayerTitleArr, new RecyclerViewWMSActiveLayerList.MyClickListener() {
                @Override
                public void onItemClick(String wmsLayerName, String isLayerCbChecked, String adapterPos) {
                    Toast.makeText(WMSInfoActivity.this, "Selected", Toast.LENGTH_LONG).show();
                }
            });
            activityWmsinfoBinding.wmsLayerInfoRecyclerView.setAdapter(recyclerViewWMSActiveLayerList);
        } else {
            activityWmsinfoBinding.llWmsLayerList.setVisibility(View.GONE);
            activityWmsinfoBinding.noServiceAvailableTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the text of the first tag element that is a direct child of element. For example,
     * <Title>Roads</Title> gives "Roads". An absent tag gives "".
     */
    private String getValue(String tag, Element element) {
        // Walking sibling nodes instead of calling getElementsByTagName keeps nested layers' tags
        // from being read as this layer's.
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE && tag.equals(child.getNodeName())) {
                return child.getTextContent();
            }
        }
        return "";
    }

    private void showDialogForWMSInfo() {
        // A new Dialog is built on every click, so it always reflects the current service fields.
        final Dialog dialog = new Dialog(this);
        LayoutWmsInfoDialogBinding layoutWmsInfoDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.layout_wms_info_dialog, null, false);
        dialog.setContentView(layoutWmsInfoDialogBinding.getRoot());
        layoutWmsInfoDialogBinding.rlFullScreenPopUp.setBackgroundColor(new ColorState(this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));
        layoutWmsInfoDialogBinding.wmsInfoLayerNameTv.setText(wmsServiceName);
        layoutWmsInfoDialogBinding.wmsInfoAbstractTv.setText(wmsServiceAbstract);
        layoutWmsInfoDialogBinding.wmsInfoContactPersonTv.setText(serviceContactPoint);
        layoutWmsInfoDialogBinding.wmsInfoOrgTv.setText(serviceOrganisation);
        layoutWmsInfoDialogBinding.wmsInfoAddrTv.setText(serviceAddress);
        layoutWmsInfoDialogBinding.wmsInfoCityTv.setText(serviceCity);
        layoutWmsInfoDialogBinding.wmsInfoStateTv.setText(serviceStateProvince);
        layoutWmsInfoDialogBinding.wmsInfoPostalPinTv.setText(servicePostalCode);
        layoutWmsInfoDialogBinding.wmsInfoCountryTv.setText(serviceCountry);
        layoutWmsInfoDialogBinding.wmsInfoPhoneTv.setText(servicePhone);
        layoutWmsInfoDialogBinding.wmsInfoEmailTv.setText(serviceEmail);
        layoutWmsInfoDialogBinding.wmsInfoFeesTv.setText(serviceFeeType);
        // The label is always shown, even when no AccessConstraints value was found.
        layoutWmsInfoDialogBinding.wmsInfoAccessConstTv.setText("Access Constraints: ".concat(serviceAccessConstraints));
        layoutWmsInfoDialogBinding.ivDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guard makes a second tap on cancel a no-op instead of dismissing twice.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        FullScreenDialog fullScreenDialog = new FullScreenDialog(this);
        fullScreenDialog.setFullWidthDialog(dialog);
    }
}
