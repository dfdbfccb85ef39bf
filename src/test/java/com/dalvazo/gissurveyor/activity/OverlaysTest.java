/*
 * Robolectric tests of the overlay manager's three tabs (ESRI, WMS, WFS) and of how active
 * overlays reach the main map. Each test runs two local MapServer stubs: one on a free port for
 * services the test adds, and one on the fixed port that the predefined asset entries name, so the
 * seeded overlays are served locally too. Most tests open the manager from the main screen's
 * drawer, switch tabs, pass the paywall to reach add forms, tap rows and press toolbar actions
 * through shared helpers. They then check the rows on screen, the rows DataHelpManager returns and
 * the requests each server logged. A Geocoder shadow answers place lookups for the zoom test.
 */
package com.dalvazo.gissurveyor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.dalvazo.gissurveyor.AppTestSupport;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.draghealper.ItemMoveWMSCallback;
import com.dalvazo.gissurveyor.fragment.EsriFragment;
import com.dalvazo.gissurveyor.fragment.NewHomeFragment;
import com.dalvazo.gissurveyor.fragment.WFSFragment;
import com.dalvazo.gissurveyor.fragment.WMSFragment;
import com.dalvazo.gissurveyor.mbtiles.TileProviderFactory;
import com.dalvazo.gissurveyor.stub.MapServer;
import com.dalvazo.gissurveyor.subscription.CheckShowSubscription;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.UrlTileProvider;
import com.skydoves.colorpickerview.ColorPickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A fixed phone-sized screen keeps the layout the same on every run: which toolbar actions fit in
 * the bar (checked by menu) and where rows sit for the drag test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class OverlaysTest {

    private Application app;
    private DataHelpManager db;
    private MapServer server;      // a user's map server, on a free port
    private MapServer assetServer; // the one the predefined overlays name
    /**
     * Kept so the zoom test can resume the same main screen that overlays() opened.
     */
    private ActivityController<ParentNavigationDrawerActivity> main;

    @Before
    public void launched() throws IOException {
        AppTestSupport.launched();
        app = RuntimeEnvironment.getApplication();
        db = new DataHelpManager(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Static state survives from one test to the next, so the flag is set back to false before
        // each test.
        GISSurveyorConstants.isOverlayLayerClicked = false;
        server = new MapServer();
        server.start(0);
        assetServer = new MapServer();
        // The seeded asset entries name this fixed port, so it must be listening before the first
        // open seeds and later fetches them.
        assetServer.start(MapServer.ASSET_PORT);
    }

    @After
    public void stopServers() {
        // Both servers are stopped so the fixed asset port is free for the next test's server; the
        // purchase is then cleared so it cannot open the gate for the next test.
        server.stop();
        assetServer.stop();
        BillingClient.clearPurchases();
    }

    /** The first open fills the three lists from the asset; its entries name the local map server. */
    @Test
    public void theFirstOpenSeedsThePredefinedOverlays() {
        ManageGoogleOverlayActivity screen = overlays();
        // Tab 0 is ESRI, 1 is WMS and 2 is WFS; each list holds the single entry seeded from the
        // asset.
        assertEquals(Collections.singletonList("World"), rowTexts(page(screen, EsriFragment.class), R.id.rvEsriOverlay, R.id.overlayNameTv));
        tab(screen, 1);
        assertEquals(Collections.singletonList("Local WMS - London"), rowTexts(page(screen, WMSFragment.class), R.id.rvWMSOverlay, R.id.overlayNameWMSTv));
        tab(screen, 2);
        assertEquals(Collections.singletonList("Local WFS sites"), rowTexts(page(screen, WFSFragment.class), R.id.rvWFSOverlay, R.id.overlayNameWMSTv));

        // After this call getWMSOverlayMapUrl returns the seeded service's GetMap template, so the
        // tile check below has a template to fill.
        db.updateAllWMSOverlayData("1");
        // Stored templates end in "#" and a transparency value, so the part before "#" is the URL
        // the tile provider fills with the bbox of tile 511, 340 at zoom 10 and fetches from the
        // asset server.
        assertPng(TileProviderFactory.getOsgeoWmsTileProvider(db.getWMSOverlayMapUrl().get(0).split("#")[0]).getTile(511, 340, 10));
        // The seeded entry asks for both of its layers by name in one request.
        assertTrue(last(assetServer).contains("LAYERS=roads,rivers"));
    }

    /** Behind the gate, an added ESRI service becomes the one active base overlay. */
    @Test
    public void anAddedEsriOverlayBecomesTheActiveOne() {
        // The WMS overlay is switched on first so the test can show that adding an ESRI service
        // switches it off.
        db.updateAllWMSOverlayData("1");
        String url = server.getBaseUrl() + MapServer.ESRI_PATH + "World/MapServer";
        EsriFragment esri = addEsri(overlays(), "My ESRI", url);
        assertEquals(Arrays.asList("World", "My ESRI"), rowTexts(esri, R.id.rvEsriOverlay, R.id.overlayNameTv));
        assertEquals(View.VISIBLE, row(esri, R.id.rvEsriOverlay, 1).findViewById(R.id.ivActiveEsriOverlay).getVisibility());
        // The active ESRI URL is stored with "#" and its transparency; a newly added row gets 255
        // until the transparency dialog changes it (a setting of 40 gives "#40").
        assertEquals(url + "#255", db.getEsriOverlayMapUrl());
        // Only one base overlay is active at a time, so the WMS list of active URLs is now empty.
        assertTrue(db.getWMSOverlayMapUrl().isEmpty());
    }

    /** Adding a service already in the list makes that row the active one. */
    @Test
    public void anEsriServiceAddedAgainBecomesTheActiveOne() {
        // This URL is the seeded World service's own, so no second row appears; the existing row
        // becomes the active one.
        EsriFragment esri = addEsri(overlays(), "World again", assetServer.getBaseUrl() + MapServer.ESRI_PATH + "World/MapServer");
        assertEquals(Collections.singletonList("World"), rowTexts(esri, R.id.rvEsriOverlay, R.id.overlayNameTv));
        assertEquals(View.VISIBLE, row(esri, R.id.rvEsriOverlay, 0).findViewById(R.id.ivActiveEsriOverlay).getVisibility());
    }

    /** The capabilities and the GetMap template: an added WMS reads its layers; re-opened from Edit, one is left out. */
    @Test
    public void anAddedWmsReadsItsCapabilitiesAndItsLayersAreChosen() {
        ManageGoogleOverlayActivity screen = overlays();
        tab(screen, 1);
        Dialog add = addDialog(screen, page(screen, WMSFragment.class), R.id.addWMSOverlayfab);
        String url = server.getBaseUrl() + MapServer.WMS_PATH;
        type(add, R.id.tvWMSOverlayName, "My WMS");
        type(add, R.id.tvWMSOverlayUrl, url);
        add.findViewById(R.id.btnWmsSave).performClick();

        // Saving the form starts the layer screen, which fetches the service's capabilities before
        // listing layers.
        WMSInfoActivity info = infoScreen(screen);
        // The last request the user's server saw is the capabilities request, built from the typed
        // URL.
        assertEquals(MapServer.WMS_PATH + "?SERVICE=WMS&request=Getcapabilities", last(server));
        // The close button shows the platform save icon because closing this screen also saves the
        // ticked layers.
        assertTrue(AppTestSupport.showsPlatformIcon(info.findViewById(R.id.ivClose), android.R.drawable.ic_menu_save));
        // Rows show layer titles, while the saved template below uses layer names.
        assertEquals(Arrays.asList("Roads", "Rivers"), rowTexts(info.activityWmsinfoBinding.wmsLayerInfoRecyclerView, R.id.tvWmsActiveLayerName));
        info.findViewById(R.id.ivClose).performClick();
        // The four %f placeholders take each tile's bbox in EPSG:3857 metres; "{}" is filled with
        // the ticked layer names, joined by commas.
        String template = url + "?Version=1.3.0&Request=GetMap&CRS=EPSG:3857&bbox=%f,%f,%f,%f&WIDTH=256&HEIGHT=256&LAYERS={}"
                + "&STYLES=&EXCEPTIONS=XML&FORMAT=image/png&BGCOLOR=0xFEFFFF&TRANSPARENT=TRUE#255";
        assertEquals(Collections.singletonList(template.replace("{}", "roads,rivers")), db.getWMSOverlayMapUrl());

        // The added service is row 1, after the seeded one.
        tapWms(screen, 1);
        menu(screen, R.id.actionEditOverlay);
        info = infoScreen(screen);
        // Row 1 is Rivers; unticking it leaves only roads in the saved template.
        row(info.activityWmsinfoBinding.wmsLayerInfoRecyclerView, 1).findViewById(R.id.cbWmsActiveLayer).performClick();
        info.findViewById(R.id.ivClose).performClick();
        assertEquals(Collections.singletonList(template.replace("{}", "roads")), db.getWMSOverlayMapUrl());

        // the predefined service's ticks are not carried into the next layer screen
        row(page(screen, WMSFragment.class), R.id.rvWMSOverlay, 0).findViewById(R.id.overlayNameWMSTv).performLongClick();
        infoScreen(screen).finish();
        tapWms(screen, 1);
        menu(screen, R.id.actionEditOverlay);
        infoScreen(screen).findViewById(R.id.ivClose).performClick();
        assertEquals(Collections.singletonList(template.replace("{}", "roads")), db.getWMSOverlayMapUrl());
    }

    /** The service metadata from the capabilities. */
    @Test
    public void theWmsServiceMetadataIsShown() {
        // The seeded WMS entry points at the asset server, so that server's capabilities carry the
        // fee text the dialog shows.
        assetServer.setWmsServiceInfo("Fees", "2 GBP a map");
        ManageGoogleOverlayActivity screen = overlays();
        tab(screen, 1);
        row(page(screen, WMSFragment.class), R.id.rvWMSOverlay, 0).findViewById(R.id.overlayNameWMSTv).performLongClick();
        WMSInfoActivity info = infoScreen(screen);
        assertEquals("GIS Surveyor Local WMS", info.activityWmsinfoBinding.wmsMapNameTv.getText().toString());
        ImageView sign = (ImageView) info.activityWmsinfoBinding.rlWmsInfo.getChildAt(1); // the row's only sign, on the light screen
        // The sign's tint must reach a contrast ratio above 3 against white to stand out on the
        // light screen.
        assertTrue(ColorUtils.calculateContrast(sign.getImageTintList().getDefaultColor(), Color.WHITE) > 3);
        // Tapping the service row opens the metadata dialog read from the capabilities.
        info.activityWmsinfoBinding.rlWmsInfo.performClick();
        Dialog metadata = ShadowDialog.getLatestDialog();
        assertEquals("Map Desk", text(metadata, R.id.wmsInfoContactPersonTv));
        assertEquals("maps@example.com", text(metadata, R.id.wmsInfoEmailTv));
        assertEquals("2 GBP a map", text(metadata, R.id.wmsInfoFeesTv));
        // The screen adds its own label in front of the access-constraints value.
        assertEquals("Access Constraints: none", text(metadata, R.id.wmsInfoAccessConstTv));
    }

    /** A server answering an error leaves the layer list hidden behind "no service". */
    @Test
    public void aServerAnsweringAnErrorShowsNoService() {
        server.addErrorPath(MapServer.WMS_PATH, 503);
        String url = server.getBaseUrl() + MapServer.WMS_PATH;
        // The layer screen is built directly from its two extras, mapInfoUrl for the capabilities
        // request and mapId for the service URL, without going through the manager.
        WMSInfoActivity info = Robolectric.buildActivity(WMSInfoActivity.class, new Intent(app, WMSInfoActivity.class)
                .putExtra("mapInfoUrl", url + "?SERVICE=WMS&request=Getcapabilities").putExtra("mapId", url)).setup().get();
        // The request fails asynchronously, so the test waits for the "no service" view before
        // checking the list.
        AppTestSupport.idleUntil(() -> info.activityWmsinfoBinding.noServiceAvailableTv.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, info.activityWmsinfoBinding.llWmsLayerList.getVisibility());
    }

    /** A Layer without a Name only groups others; the GetMap template asks for the named ones. */
    @Test
    public void aLayerGroupWithoutANameIsNotRequested() {
        String url = server.getBaseUrl() + MapServer.WMS_PATH;
        // The row is stored before the screen opens, so closing the screen has a row for this URL
        // whose template it can update.
        db.insertWMSOverlaysData("1", url, "", "", "", "EPSG:3857", "", "0", "1", "1", "My WMS", "", "255", "", "");
        // The server's own fetch fails on purpose, so the only capabilities the screen parses are
        // those the test hands it next.
        server.addErrorPath(MapServer.WMS_PATH, 503);
        WMSInfoActivity info = Robolectric.buildActivity(WMSInfoActivity.class, new Intent(app, WMSInfoActivity.class)
                .putExtra("mapInfoUrl", url + "?SERVICE=WMS&request=Getcapabilities").putExtra("mapId", url)).setup().get();
        AppTestSupport.idleUntil(() -> info.activityWmsinfoBinding.noServiceAvailableTv.getVisibility() == View.VISIBLE);
        // "All" and "Transport" have no Name and only group layers; roads sits two levels deep and
        // rivers one, and both are still found and kept in document order.
        info.getWMSXmlResp("<WMS_Capabilities version=\"1.3.0\"><Capability><Layer><Title>All</Title>"
                + "<Layer><Title>Transport</Title><Layer><Name>roads</Name><Title>Roads</Title></Layer></Layer>"
                + "<Layer><Name>rivers</Name><Title>Rivers</Title></Layer></Layer></Capability></WMS_Capabilities>");
        info.findViewById(R.id.ivClose).performClick();
        assertEquals(Collections.singletonList(url + "?Version=1.3.0&Request=GetMap&CRS=EPSG:3857&bbox=%f,%f,%f,%f&WIDTH=256&HEIGHT=256"
                + "&LAYERS=roads,rivers&STYLES=&EXCEPTIONS=XML&FORMAT=image/png&BGCOLOR=0xFEFFFF&TRANSPARENT=TRUE#255"), db.getWMSOverlayMapUrl());
    }

    /** Behind the gate, a WFS service is added, then its line width and colour are set. */
    @Test
    public void anAddedWfsOverlayIsStyled() {
        ManageGoogleOverlayActivity screen = overlays();
        tab(screen, 2);
        Dialog add = addDialog(screen, page(screen, WFSFragment.class), R.id.addWFSOverlayfab);
        String url = server.getBaseUrl() + MapServer.WFS_PATH;
        type(add, R.id.tvWFSOverlayUrl, url);
        add.findViewById(R.id.btnWfsSave).performClick();
        // Idling lets the new row reach the list before it is tapped.
        idle();

        // The added service is row 1, after the seeded one; a plain tap selects it and fills the
        // toolbar.
        row(page(screen, WFSFragment.class), R.id.rvWFSOverlay, 1).performClick();
        idle();
        menu(screen, R.id.actionEditOverlay);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((SeekBar) edit.findViewById(R.id.lineWidthSeekBar)).setProgress(4);
        edit.findViewById(R.id.rlWfsLineColor).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        Button select = picker.findViewById(R.id.btnColor); // its label is dark on the white start and haloed in white on dark picks
        // The button label must reach a contrast ratio above 4.5 against white, and its shadow,
        // which must be present, must reach a ratio above 4.5 against black, so the label stays
        // readable on any picked colour.
        assertTrue(ColorUtils.calculateContrast(select.getCurrentTextColor(), Color.WHITE) > 4.5
                && select.getShadowRadius() > 0 && ColorUtils.calculateContrast(select.getShadowColor(), Color.BLACK) > 4.5);
        ColorPickerView palette = picker.findViewById(R.id.colorPickerView);
        palette.setPureColor(0xFFFF0000); // as a touch on the palette's red does
        // The second argument marks the change as coming from the user, as a touch would.
        palette.fireColorListener(0xFFFF0000, true);
        picker.findViewById(R.id.btnColor).performClick();
        edit.findViewById(R.id.btnEditWfsSave).performClick();
        // try-with-resources closes the cursor; moveToLast reads the newest row, the one just
        // added.
        try (Cursor row = db.fetchWFSOverlayData()) {
            row.moveToLast();
            // The colour is stored as a signed int string: 0xFFFF0000 concatenates as "-65536".
            assertEquals(url + " 4 " + 0xFFFF0000, row.getString(row.getColumnIndex("service_url")) + " "
                    + row.getString(row.getColumnIndex("line_width")) + " " + row.getString(row.getColumnIndex("color")));
        }
    }

    /** A row's menu switches it on, sets its transparency and deletes it. */
    @Test
    public void anOverlayIsSwitchedOnMadeTransparentAndDeleted() {
        ManageGoogleOverlayActivity screen = overlays();
        tab(screen, 1);
        tapWms(screen, 0);
        menu(screen, R.id.actionActive);
        // The tick icon on row 0 shows the action switched the seeded row on.
        assertEquals(View.VISIBLE, row(page(screen, WMSFragment.class), R.id.rvWMSOverlay, 0).findViewById(R.id.ivActiveWMSOverlay).getVisibility());

        tapWms(screen, 0);
        menu(screen, R.id.actionTransperencyLayer);
        Dialog transparency = ShadowDialog.getLatestDialog();
        ((SeekBar) transparency.findViewById(R.id.transSeekBar)).setProgress(40);
        transparency.findViewById(R.id.btnTransSave).performClick();
        idle();
        List<String> active = db.getWMSOverlayMapUrl();
        // Exactly one active URL, ending in the new transparency.
        assertTrue(active.size() == 1 && active.get(0).endsWith("#40"));

        tapWms(screen, 0);
        menu(screen, R.id.actionDeleteLayer);
        // Deleting asks first; the dialog's yes button confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYesStopEditing).performClick();
        idle();
        assertEquals(0, db.fetchWMSOverlayData().getCount());
        // The row is gone from the screen as well as from the table.
        assertEquals(0, ((RecyclerView) page(screen, WMSFragment.class).getView().findViewById(R.id.rvWMSOverlay)).getChildCount());
    }

    /** A long press and drag reorders the rows on screen only; nothing is saved. */
    @Test
    public void aDragReordersTheRowsOnScreenOnly() {
        // Inserted before the first open, so after seeding the stored order puts this row first,
        // as the reloaded list at the end shows.
        db.insertWMSOverlaysData("1", server.getBaseUrl() + MapServer.WMS_PATH, "", "", "", "", "", "0", "1", "0", "My WMS", "", "255", "", "");
        ManageGoogleOverlayActivity screen = overlays();
        tab(screen, 1);
        RecyclerView list = page(screen, WMSFragment.class).getView().findViewById(R.id.rvWMSOverlay);
        View first = list.getChildAt(0);
        float x = first.getRight() - 5; // beside the name, which opens the layer screen on a long press
        float y = first.getTop() + first.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // The press starts at the row's right edge; idling past the long-press timeout lets the
        // long press start the drag.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        for (int step = 1; step <= 8; step++) { // down past the second row, a quarter row at a time
            // Each move is a quarter of a row height further, so eight moves carry the finger two
            // rows down.
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + step * first.getHeight() / 4f, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + 2 * first.getHeight(), 0));
        // The second of idling lets the drop animations finish before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // On screen the two rows have swapped places.
        assertEquals(Arrays.asList("Local WMS - London", "My WMS"), rowTexts(page(screen, WMSFragment.class), R.id.rvWMSOverlay, R.id.overlayNameWMSTv));
        // Reloading the tab reads the table again, and the original order returns, so the drag
        // saved nothing.
        screen.resetTabLayout("WMS_tab");
        idle();
        assertEquals(Arrays.asList("My WMS", "Local WMS - London"), rowTexts(page(screen, WMSFragment.class), R.id.rvWMSOverlay, R.id.overlayNameWMSTv));
    }

    /** After a reorder, a tap acts on the row tapped, not on the one that was there before. */
    @Test
    public void aTapAfterAReorderActsOnTheTappedRow() {
        db.insertWMSOverlaysData("1", server.getBaseUrl() + MapServer.WMS_PATH, "", "", "", "", "", "0", "1", "0", "My WMS", "", "255", "", "");
        ManageGoogleOverlayActivity screen = overlays();
        tab(screen, 1);
        RecyclerView list = page(screen, WMSFragment.class).getView().findViewById(R.id.rvWMSOverlay);
        ((ItemMoveWMSCallback.ItemTouchHelperContract) list.getAdapter()).onRowMoved(0, 1); // as a drag of the first row down does
        idle();
        // The action goes to the row now at position 1 (My WMS), and the reloaded list below shows
        // My WMS first with its tick.
        tapWms(screen, 1);
        menu(screen, R.id.actionActive);
        WMSFragment wms = page(screen, WMSFragment.class); // the rows in their stored order again: My WMS, Local WMS - London
        assertEquals(View.VISIBLE, row(wms, R.id.rvWMSOverlay, 0).findViewById(R.id.ivActiveWMSOverlay).getVisibility());
        assertEquals(View.INVISIBLE, row(wms, R.id.rvWMSOverlay, 1).findViewById(R.id.ivActiveWMSOverlay).getVisibility());
    }

    /** Stands in for the Geocoder back-end, which Robolectric's host leaves unanswered (the lookup times out). */
    @Implements(Geocoder.class)
    public static class PlaceLookup {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            Address address = new Address(Locale.UK);
            address.setLatitude(51.50735);
            address.setLongitude(-0.12776);
            return "London".equals(name) ? Collections.singletonList(address) : Collections.emptyList();
        }
    }

    /** An active predefined WMS zooms the main map to the place its name ends with. */
    @Test
    @Config(shadows = PlaceLookup.class)
    public void zoomingToAWmsOverlayMovesTheMainMap() {
        ManageGoogleOverlayActivity screen = overlays();
        tab(screen, 1);
        // The seeded WMS row is switched on first, and then zoomed to from a second tap.
        tapWms(screen, 0);
        menu(screen, R.id.actionActive);
        tapWms(screen, 0);
        menu(screen, R.id.actionZoomInOverlay);
        // The zoom action closes the manager, returning to the main screen.
        assertTrue(screen.isFinishing());

        // Resuming the main screen applies the zoom; the camera target must match the shadow's
        // point to within 1e-9 degrees.
        main.resume();
        idle();
        LatLng target = NewHomeFragment.mGoogleMap.getCameraPosition().target;
        assertEquals(51.50735, target.latitude, 1e-9);
        assertEquals(-0.12776, target.longitude, 1e-9);
    }

    /** The active ESRI and WMS overlays are tiled from the server; WFS features follow the camera. */
    @Test
    public void activeOverlaysAreDrawnOnTheMainMap() {
        String base = server.getBaseUrl();
        String getMap = base + MapServer.WMS_PATH + "?Version=1.3.0&Request=GetMap&CRS=EPSG:3857&bbox=%f,%f,%f,%f&WIDTH=256&HEIGHT=256&LAYERS=roads"
                + "&STYLES=&EXCEPTIONS=XML&FORMAT=image/png&BGCOLOR=0xFEFFFF&TRANSPARENT=TRUE";
        db.insertESRIOverlaysData("1", base + MapServer.ESRI_PATH + "World/MapServer", "0", "1", "1", "World", "", "255", "", "", "");
        // The WMS row is stored with transparency 40 and a ready GetMap template for the roads
        // layer.
        db.insertWMSOverlaysData("2", base + MapServer.WMS_PATH, "", "1.3.0", "roads", "EPSG:3857", getMap, "0", "1", "1", "Roads", "", "40", "", "");
        // The WFS row gets colour -65536 (0xFFFF0000) and line width 6, which the polyline checks
        // at the end expect.
        db.insertWFSOverlaysData("3", "Sites", "", base + MapServer.WFS_PATH, "-65536", "", "6", "", "", "gis:sites", "2.0.0",
                "", "", "", "", "", "1", "1", "", "", "");
        // The main screen reads the active rows during setup, so it is built only after all three
        // inserts.
        main = Robolectric.buildActivity(ParentNavigationDrawerActivity.class).setup();
        idle();

        GoogleMap map = NewHomeFragment.mGoogleMap;
        List<String> urls = new ArrayList<>();
        for (TileOverlay overlay : map.getTileOverlays()) {
            // getTileUrl fills the bbox for tile 511, 340 at zoom 10, and getTile fetches it from
            // the user's server.
            urls.add(((UrlTileProvider) overlay.getTileProvider()).getTileUrl(511, 340, 10).toString());
            assertPng(overlay.getTileProvider().getTile(511, 340, 10));
        }
        // At zoom 10 a tile spans 40075016.68 / 1024 ≈ 39135.758 m, so column 511 runs from
        // -39135.758 to 0 m east of the origin; values are written with six decimals.
        String box = "-39135.758492,6692214.702128,0.000000,6731350.460620";
        // Overlays come back ESRI first, then WMS; the ESRI URL appends /export with the bbox, and
        // the WMS template has its four placeholders replaced.
        assertEquals(Arrays.asList(base + MapServer.ESRI_PATH + "World/MapServer/export?bbox=" + box + "&f=image",
                getMap.replace("%f,%f,%f,%f", box)), urls);

        // the user moves the map to the trig point: the features in view arrive on camera idle
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(51.5, -0.13), 12f));
        // The WFS fetch runs when the camera settles, so the test waits until a polyline has been
        // drawn.
        AppTestSupport.idleUntil(() -> !map.getPolylines().isEmpty());
        // The WFS request names the type stored on the row and a bbox taken from the view.
        assertTrue(last(server).contains("typeNames=gis:sites&bbox=51.478027"));
        assertTrue(map.getMarkers().stream().anyMatch(m -> m.getPosition().latitude == 51.5072 && m.getPosition().longitude == -0.1276));
        Polyline traverse = map.getPolylines().get(0);
        // The polyline's colour and width come from the WFS row's stored colour and line width.
        assertEquals(0xFFFF0000, traverse.getColor());
        assertEquals(6f, traverse.getWidth(), 0f);
        assertEquals(1, map.getPolygons().size());
    }

    private static void idle() {
        // Runs everything queued on the main looper, such as posted UI work and finished
        // background results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen, then its drawer's overlays item; the main screen is paused behind it. */
    private ManageGoogleOverlayActivity overlays() {
        // A new main screen is built on each call and stored in main, so the zoom test can resume
        // it later.
        main = Robolectric.buildActivity(ParentNavigationDrawerActivity.class).setup();
        ParentNavigationDrawerActivity.activityParentNavigationDrawerBinding.navView.getMenu().performIdentifierAction(R.id.nav_overlays, 0);
        Intent intent = AppTestSupport.nextStartedActivity(main.get());
        // Pausing main matches what the platform does when the manager comes to the front.
        main.pause();
        ManageGoogleOverlayActivity screen = Robolectric.buildActivity(ManageGoogleOverlayActivity.class, intent).setup().get();
        idle();
        return screen;
    }

    /** The add button's first tap opens the paywall, which answers "true" for the recorded purchase; the next tap opens the form. */
    private static Dialog addDialog(Activity screen, Fragment page, int fabId) {
        // The purchase is recorded before the paywall is set up, so its check finds it.
        BillingClient.recordPurchase("monthly_sub");
        View fab = page.getView().findViewById(fabId);
        fab.performClick();
        Intent paywall = AppTestSupport.nextStartedActivity(screen);
        assertEquals(CheckShowSubscription.class.getName(), paywall.getComponent().getClassName());
        CheckShowSubscription subscription = Robolectric.buildActivity(CheckShowSubscription.class, paywall).setup().get();
        // The paywall answers after its check completes, so the helper waits until it is finishing
        // before reading its result.
        AppTestSupport.idleUntil(subscription::isFinishing);
        // The result goes back to the manager, which then lets the second tap open the add form.
        shadowOf(screen).receiveResult(paywall, shadowOf(subscription).getResultCode(), shadowOf(subscription).getResultIntent());
        fab.performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Saves a service through the ESRI tab's add form and returns the tab as it shows afterwards. */
    private static EsriFragment addEsri(ManageGoogleOverlayActivity screen, String name, String url) {
        Dialog add = addDialog(screen, page(screen, EsriFragment.class), R.id.addEsriOverlayfab);
        type(add, R.id.tvOverlayName, name);
        type(add, R.id.tvOverlayUrl, url);
        add.findViewById(R.id.btnSave).performClick();
        idle();
        return page(screen, EsriFragment.class);
    }

    private static void tab(ManageGoogleOverlayActivity screen, int position) {
        // Selecting the tab and idling lets the pager show that tab's fragment before page looks
        // it up.
        screen.activityManageGoogleOverlayBinding.googleOverlayTabLayout.getTabAt(position).select();
        idle();
    }

    /** The fragment of the page on show (the pager gives only that one its menu). */
    private static <T extends Fragment> T page(ManageGoogleOverlayActivity screen, Class<T> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Each tab's fragment may be held at once, so only the one with a visible menu, the
            // page on show, is returned.
            if (type.isInstance(fragment) && fragment.isMenuVisible()) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on show");
    }

    private static View row(Fragment page, int listId, int position) {
        return row(page.getView().findViewById(listId), position);
    }

    private static View row(RecyclerView list, int position) {
        // The view holder exists only for positions laid out on screen; other positions give null
        // here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tapWms(ManageGoogleOverlayActivity screen, int position) {
        row(page(screen, WMSFragment.class), R.id.rvWMSOverlay, position).findViewById(R.id.overlayNameWMSTv).performClick();
        idle();
    }

    private static List<String> rowTexts(Fragment page, int listId, int textId) {
        return rowTexts((RecyclerView) page.getView().findViewById(listId), textId);
    }

    private static List<String> rowTexts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        // getChildCount counts only rows on screen; the fixed screen height holds every row these
        // tests create.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Taps a toolbar action; the row tap must have put each of its actions in the bar, as the overflow would hide them. */
    private static void menu(ManageGoogleOverlayActivity screen, int itemId) {
        Toolbar bar = screen.activityManageGoogleOverlayBinding.googleOverlayToolBar.toolbarCommon;
        for (int i = 0; i < bar.getMenu().size(); i++) {
            View action = bar.findViewById(bar.getMenu().getItem(i).getItemId());
            // An action left in the overflow has no view in the bar, so each visible item must
            // have one with a visible area on screen.
            assertTrue(!bar.getMenu().getItem(i).isVisible() || action != null && action.getGlobalVisibleRect(new Rect()));
        }
        // The action is tapped through its view in the bar, as a user would.
        bar.findViewById(itemId).performClick();
        idle();
    }

    /** The layer screen the given one started, once its capabilities have arrived. */
    private static WMSInfoActivity infoScreen(Activity from) {
        WMSInfoActivity info = Robolectric.buildActivity(WMSInfoActivity.class, AppTestSupport.nextStartedActivity(from)).setup().get();
        // Layers are listed only after the capabilities arrive, so the helper waits until the list
        // shows, then runs any work that is still queued.
        AppTestSupport.idleUntil(() -> info.activityWmsinfoBinding.llWmsLayerList.getVisibility() == View.VISIBLE);
        idle();
        return info;
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String last(MapServer mapServer) {
        List<String> requests = mapServer.getRequests();
        // The most recent request path and query; throws if the server has logged none.
        return requests.get(requests.size() - 1);
    }

    private static void assertPng(Tile tile) {
        assertEquals(256, tile.width);
        // A real image is expected: more than 100 bytes, starting with the first three bytes of
        // the PNG signature.
        assertTrue(tile.data.length > 100 && tile.data[0] == (byte) 0x89 && tile.data[1] == 'P' && tile.data[2] == 'N');
    }
}
