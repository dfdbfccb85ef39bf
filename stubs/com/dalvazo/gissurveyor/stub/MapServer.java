/*
 * Stand-in for the map servers the app reaches over HTTP: WMS servers (GetCapabilities, read by
 * WMSInfoActivity; GetMap, asked by the tile providers in mbtiles/), ArcGIS MapServer services
 * (export?bbox=...&f=image), WFS servers (GetFeature with outputFormat=json, asked on camera
 * idle in NewHomeFragment) and the NGA download of the EGM96 geoid grid WW15MGH.DAC
 * (SurveySettingActivity, read by geoid/EGM96LocationExtend). It answers on localhost from its
 * own small configuration: map images are PNGs it draws for the box asked, the geoid grid is
 * made in the file's own format. The grid URL stays as the app names it: with the JVM's
 * http.proxyHost/http.proxyPort pointing at this server, it answers the proxy-form request.
 * The predefined overlays in assets/GIS_OVERLAYS_DATA.txt name ASSET_PORT. JDK HTTP server +
 * Gson, no other dependencies.
 */
package com.dalvazo.gissurveyor.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.DoubleBinaryOperator;

import javax.imageio.ImageIO;

/**
 * Answers WMS, WFS, ArcGIS export and geoid-grid requests from its own in-memory settings instead
 * of real data: map images are flat colour boxes, features are only the ones added, and the grid
 * is computed from a function.
 */
public class MapServer {
    /** The port the predefined overlays in assets/GIS_OVERLAYS_DATA.txt name (127.0.0.1). */
    public static final int ASSET_PORT = 8086;

    public static final String WMS_PATH = "/wms";
    public static final String WFS_PATH = "/wfs";
    /** ArcGIS services live at ESRI_PATH + name + "/MapServer". */
    public static final String ESRI_PATH = "/arcgis/rest/services/";
    /** The path of the grid URL SurveySettingActivity names (host earth-info.nga.mil). */
    public static final String GEOID_PATH = "/GandG/wgs84/gravitymod/egm96/binary/WW15MGH.DAC";

    /** WW15MGH.DAC: 721 rows from 90° N to 90° S by 1440 columns from 0° E, 0.25° apart, cm. */
    private static final int GEOID_ROWS = 721;
    private static final int GEOID_COLUMNS = 1440;

    // Half the side of the Web Mercator square, in metres (EPSG:3857).
    private static final double WORLD = 20037508.342789244;
    private static final double EARTH_RADIUS = 6378137;

    /** A WMS layer or an ArcGIS service: drawn in one colour inside its lon/lat box. */
    private static class Layer {
        final String name;
        final String title;
        final int color;
        final double west, south, east, north;

        Layer(String name, String title, int color, double west, double south, double east, double north) {
            this.name = name;
            this.title = title;
            this.color = color;
            this.west = west;
            this.south = south;
            this.east = east;
            this.north = north;
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, Layer> wmsLayers = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, String> wmsServiceInfo = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, Layer> esriServices = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, List<JsonObject>> wfsFeatures = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, Integer> errorPaths = Collections.synchronizedMap(new HashMap<>());
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    // Geoid undulation in metres at (latitude, longitude).
    private volatile DoubleBinaryOperator geoid = (latitude, longitude) -> 45.0;
    private HttpServer server;

    /** Starts with what the predefined overlays of assets/GIS_OVERLAYS_DATA.txt name. */
    public MapServer() {
        addWmsLayer("roads", "Roads", 0xFFE53935, -8.65, 49.86, 1.77, 60.86);
        addWmsLayer("rivers", "Rivers", 0x801E88E5, -0.51, 51.28, 0.33, 51.69);
        setWmsServiceInfo("Title", "GIS Surveyor Local WMS");
        setWmsServiceInfo("Abstract", "Map layers served on localhost for the app");
        setWmsServiceInfo("ContactPerson", "Map Desk");
        setWmsServiceInfo("ContactOrganization", "GIS Surveyor");
        setWmsServiceInfo("Address", "1 Survey Road");
        setWmsServiceInfo("City", "London");
        setWmsServiceInfo("StateOrProvince", "Greater London");
        setWmsServiceInfo("PostCode", "EC1A 1AA");
        setWmsServiceInfo("Country", "United Kingdom");
        setWmsServiceInfo("ContactVoiceTelephone", "+44 20 7946 0000");
        setWmsServiceInfo("ContactElectronicMailAddress", "maps@example.com");
        setWmsServiceInfo("Fees", "none");
        setWmsServiceInfo("AccessConstraints", "none");
        addEsriService("World", 0xFF43A047, -180, -85.0511, 180, 85.0511);
        addWfsFeature("gis:sites", "{\"type\":\"Feature\",\"id\":\"sites.1\",\"properties\":{\"name\":\"Trig point\"},"
                + "\"geometry\":{\"type\":\"Point\",\"coordinates\":[-0.1276,51.5072]}}");
        addWfsFeature("gis:sites", "{\"type\":\"Feature\",\"id\":\"sites.2\",\"properties\":{\"name\":\"Traverse\"},"
                + "\"geometry\":{\"type\":\"LineString\",\"coordinates\":[[-0.2,51.45],[-0.05,51.55]]}}");
        addWfsFeature("gis:sites", "{\"type\":\"Feature\",\"id\":\"sites.3\",\"properties\":{\"name\":\"Survey area\"},"
                + "\"geometry\":{\"type\":\"Polygon\",\"coordinates\":[[[-0.3,51.4],[0.1,51.4],[0.1,51.6],[-0.3,51.6],[-0.3,51.4]]]}}");
    }

    /** A WMS layer (GetCapabilities lists it, GetMap draws it in color, ARGB, inside the box). */
    public void addWmsLayer(String name, String title, int color, double west, double south, double east, double north) {
        wmsLayers.put(name, new Layer(name, title, color, west, south, east, north));
    }

    /**
     * One field of the GetCapabilities Service section, by the tag WMSInfoActivity reads: Title,
     * Abstract, ContactPerson, ContactOrganization, Address, City, StateOrProvince, PostCode,
     * Country, ContactVoiceTelephone, ContactElectronicMailAddress, Fees, AccessConstraints.
     */
    public void setWmsServiceInfo(String tag, String value) {
        wmsServiceInfo.put(tag, value);
    }

    /** An ArcGIS service at ESRI_PATH + name + "/MapServer", exporting color inside the box. */
    public void addEsriService(String name, int color, double west, double south, double east, double north) {
        esriServices.put(name, new Layer(name, name, color, west, south, east, north));
    }

    /** A GeoJSON Feature (lon/lat) that WFS GetFeature returns for typeName. */
    public void addWfsFeature(String typeName, String featureJson) {
        JsonObject feature = gson.fromJson(featureJson, JsonObject.class);
        synchronized (wfsFeatures) {
            wfsFeatures.computeIfAbsent(typeName, k -> new ArrayList<>()).add(feature);
        }
    }

    /** Every request to this path is answered with this HTTP status. */
    public void addErrorPath(String path, int status) {
        errorPaths.put(path, status);
    }

    /** The geoid undulation in metres at (latitude, longitude) that the grid download carries. */
    public void setGeoid(DoubleBinaryOperator undulation) {
        this.geoid = undulation;
    }

    /** Starts on 127.0.0.1; port 0 takes a free port (see getPort), ASSET_PORT serves the asset. */
    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized int getPort() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:port, with no trailing slash: append WMS_PATH, WFS_PATH, ... */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The request URIs so far, oldest first; proxy-form requests keep their absolute URI. */
    public List<String> getRequests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestURI().toString());
            // Test hook: an error path is answered before the method or any parameter is checked,
            // on any path, including ones that would otherwise give 404.
            Integer errorStatus = errorPaths.get(path);
            if (errorStatus != null) {
                send(exchange, errorStatus, "text/plain", ("Error " + errorStatus).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain", "Method Not Allowed".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (path.equals(WMS_PATH)) {
                wms(exchange, query);
            } else if (path.equals(WFS_PATH)) {
                wfs(exchange, query);
            } else if (path.startsWith(ESRI_PATH) && path.endsWith("/MapServer/export")) {
                esriExport(exchange, path.substring(ESRI_PATH.length(), path.length() - "/MapServer/export".length()), query);
            } else if (path.equals(GEOID_PATH)) {
                // The grid is built from the geoid function on each request, so a setGeoid call
                // changes the next download.
                send(exchange, 200, "application/octet-stream", geoidGrid());
            } else {
                send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    // WMS 1.3.0; parameter names are matched ignoring case, as the app writes them mixed.
    private void wms(HttpExchange exchange, Map<String, String> query) throws IOException {
        String request = query.getOrDefault("REQUEST", "");
        if (request.equalsIgnoreCase("GetCapabilities") && "WMS".equalsIgnoreCase(query.get("SERVICE"))) {
            send(exchange, 200, "text/xml; charset=utf-8", capabilities().getBytes(StandardCharsets.UTF_8));
        } else if (request.equalsIgnoreCase("GetMap")) {
            getMap(exchange, query);
        } else {
            wmsException(exchange, "OperationNotSupported", "Request not supported: " + request);
        }
    }

    private String capabilities() {
        String url = escape(getBaseUrl() + WMS_PATH + "?");
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
                .append("<WMS_Capabilities version=\"1.3.0\" xmlns=\"http://www.opengis.net/wms\" xmlns:xlink=\"http://www.w3.org/1999/xlink\">\n")
                .append("<Service>\n<Name>WMS</Name>\n")
                .append(element("Title")).append(element("Abstract"))
                .append("<OnlineResource xlink:type=\"simple\" xlink:href=\"").append(url).append("\"/>\n")
                .append("<ContactInformation>\n<ContactPersonPrimary>\n").append(element("ContactPerson"))
                .append(element("ContactOrganization")).append("</ContactPersonPrimary>\n")
                .append("<ContactAddress>\n<AddressType>postal</AddressType>\n").append(element("Address"))
                .append(element("City")).append(element("StateOrProvince")).append(element("PostCode"))
                .append(element("Country")).append("</ContactAddress>\n").append(element("ContactVoiceTelephone"))
                .append(element("ContactElectronicMailAddress")).append("</ContactInformation>\n")
                .append(element("Fees")).append(element("AccessConstraints")).append("</Service>\n")
                .append("<Capability>\n<Request>\n");
        for (String[] operation : new String[][]{{"GetCapabilities", "text/xml"}, {"GetMap", "image/png"}}) {
            xml.append("<").append(operation[0]).append(">\n<Format>").append(operation[1]).append("</Format>\n")
                    .append("<DCPType><HTTP><Get><OnlineResource xlink:type=\"simple\" xlink:href=\"").append(url)
                    .append("\"/></Get></HTTP></DCPType>\n</").append(operation[0]).append(">\n");
        }
        xml.append("</Request>\n<Exception>\n<Format>XML</Format>\n</Exception>\n")
                .append("<Layer>\n<Title>").append(escape(wmsServiceInfo.getOrDefault("Title", ""))).append("</Title>\n")
                .append("<CRS>EPSG:3857</CRS>\n");
        synchronized (wmsLayers) {
            for (Layer layer : wmsLayers.values()) {
                xml.append("<Layer queryable=\"0\">\n<Name>").append(escape(layer.name)).append("</Name>\n<Title>")
                        .append(escape(layer.title)).append("</Title>\n<CRS>EPSG:3857</CRS>\n")
                        .append(String.format(Locale.US, "<EX_GeographicBoundingBox><westBoundLongitude>%s</westBoundLongitude>"
                                        + "<eastBoundLongitude>%s</eastBoundLongitude><southBoundLatitude>%s</southBoundLatitude>"
                                        + "<northBoundLatitude>%s</northBoundLatitude></EX_GeographicBoundingBox>\n",
                                layer.west, layer.east, layer.south, layer.north))
                        .append("</Layer>\n");
            }
        }
        return xml.append("</Layer>\n</Capability>\n</WMS_Capabilities>\n").toString();
    }

    private String element(String tag) {
        return "<" + tag + ">" + escape(wmsServiceInfo.getOrDefault(tag, "")) + "</" + tag + ">\n";
    }

    private void getMap(HttpExchange exchange, Map<String, String> query) throws IOException {
        List<Layer> layers = new ArrayList<>();
        for (String name : query.getOrDefault("LAYERS", "").split(",")) {
            Layer layer = wmsLayers.get(name);
            if (layer == null) {
                wmsException(exchange, "LayerNotDefined", "Unknown layer: " + name);
                return;
            }
            layers.add(layer);
        }
        String crs = query.containsKey("CRS") ? query.get("CRS") : query.get("SRS");
        if (!"EPSG:3857".equalsIgnoreCase(crs)) {
            wmsException(exchange, "InvalidCRS", "Only EPSG:3857 is served, not " + crs);
            return;
        }
        if (!"image/png".equalsIgnoreCase(query.get("FORMAT"))) {
            wmsException(exchange, "InvalidFormat", "Only image/png is served");
            return;
        }
        double[] bbox = mercatorBox(query.get("BBOX"));
        int width = number(query.get("WIDTH"));
        int height = number(query.get("HEIGHT"));
        if (bbox == null || width <= 0 || height <= 0) {
            wmsException(exchange, null, "BBOX must be minx,miny,maxx,maxy in EPSG:3857; WIDTH and HEIGHT positive");
            return;
        }
        int background;
        try {
            background = "TRUE".equalsIgnoreCase(query.get("TRANSPARENT")) ? 0
                    : 0xFF000000 | Integer.decode(query.getOrDefault("BGCOLOR", "0xFFFFFF"));
        } catch (NumberFormatException e) {
            wmsException(exchange, null, "BGCOLOR must be 0xRRGGBB");
            return;
        }
        send(exchange, 200, "image/png", png(width, height, bbox, background, layers));
    }

    private void wmsException(HttpExchange exchange, String code, String message) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<ServiceExceptionReport version=\"1.3.0\" xmlns=\"http://www.opengis.net/ogc\">\n<ServiceException"
                + (code == null ? "" : " code=\"" + code + "\"") + ">" + escape(message) + "</ServiceException>\n</ServiceExceptionReport>\n";
        send(exchange, 400, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    // ArcGIS REST export: bbox in the service's spatial reference (Web Mercator), size 400,400
    // and an opaque background unless asked otherwise; f=image answers the PNG itself.
    private void esriExport(HttpExchange exchange, String name, Map<String, String> query) throws IOException {
        Layer service = esriServices.get(name);
        if (service == null) {
            esriError(exchange, 404, "Service not found: " + name);
            return;
        }
        double[] bbox = mercatorBox(query.get("BBOX"));
        String[] size = query.getOrDefault("SIZE", "400,400").split(",");
        int width = number(size[0]);
        int height = size.length == 2 ? number(size[1]) : 0;
        if (bbox == null || width <= 0 || height <= 0) {
            esriError(exchange, 400, "Invalid or missing input parameters: bbox minx,miny,maxx,maxy in Web Mercator, size w,h");
            return;
        }
        // Without f=image the answer is a 400 error, where ArcGIS serves its HTML page by default
        // and also offers formats such as json.
        if (!"image".equals(query.get("F"))) {
            esriError(exchange, 400, "Only f=image is served");
            return;
        }
        int background = "true".equalsIgnoreCase(query.get("TRANSPARENT")) ? 0 : 0xFFFFFFFF;
        send(exchange, 200, "image/png", png(width, height, bbox, background, Collections.singletonList(service)));
    }

    private void esriError(HttpExchange exchange, int code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject reply = new JsonObject();
        reply.add("error", error);
        send(exchange, code, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** minx,miny,maxx,maxy in EPSG:3857 metres, or null unless four numbers inside the world. */
    private static double[] mercatorBox(String text) {
        String[] parts = text == null ? new String[0] : text.split(",");
        if (parts.length < 4) {
            return null;
        }
        double[] box = new double[4];
        try {
            for (int i = 0; i < 4; i++) {
                box[i] = Double.parseDouble(parts[i]);
                // The app's tile grid spans a few millimetres more than the true square.
                if (Math.abs(box[i]) > WORLD + 1) {
                    return null;
                }
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return box[0] < box[2] && box[1] < box[3] ? box : null;
    }

    /** Each layer in turn fills the part of its box that falls inside the map box. */
    private static byte[] png(int width, int height, double[] bbox, int background, List<Layer> layers) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(background, true));
        graphics.fillRect(0, 0, width, height);
        // Each layer is drawn as one solid rectangle over its lon/lat box, with no real map
        // content; later layers paint over earlier ones.
        for (Layer layer : layers) {
            int left = (int) Math.round((mercatorX(layer.west) - bbox[0]) / (bbox[2] - bbox[0]) * width);
            int right = (int) Math.round((mercatorX(layer.east) - bbox[0]) / (bbox[2] - bbox[0]) * width);
            int top = (int) Math.round((bbox[3] - mercatorY(layer.north)) / (bbox[3] - bbox[1]) * height);
            int bottom = (int) Math.round((bbox[3] - mercatorY(layer.south)) / (bbox[3] - bbox[1]) * height);
            left = Math.max(left, 0);
            top = Math.max(top, 0);
            right = Math.min(right, width);
            bottom = Math.min(bottom, height);
            if (left < right && top < bottom) {
                graphics.setColor(new Color(layer.color, true));
                graphics.fillRect(left, top, right - left, bottom - top);
            }
        }
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static double mercatorX(double longitude) {
        return Math.toRadians(longitude) * EARTH_RADIUS;
    }

    private static double mercatorY(double latitude) {
        double clamped = Math.max(-85.0511, Math.min(85.0511, latitude));
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(clamped) / 2)) * EARTH_RADIUS;
    }

    // WFS GetFeature answering GeoJSON. EPSG:4326 BBOX is lat,lon,lat,lon from WFS 1.1.0 on (the
    // order the app writes) and lon,lat,lon,lat in 1.0.0; a feature is returned when its
    // envelope meets the box.
    private void wfs(HttpExchange exchange, Map<String, String> query) throws IOException {
        String version = query.getOrDefault("VERSION", "");
        String typeName = query.containsKey("TYPENAMES") ? query.get("TYPENAMES") : query.get("TYPENAME");
        List<JsonObject> features = typeName == null ? null : wfsFeatures.get(typeName);
        String outputFormat = query.getOrDefault("OUTPUTFORMAT", "");
        if (!"WFS".equalsIgnoreCase(query.get("SERVICE")) || !"GetFeature".equalsIgnoreCase(query.get("REQUEST"))) {
            wfsException(exchange, "OperationNotSupported", "Only SERVICE=WFS&REQUEST=GetFeature is served");
        } else if (!version.equals("2.0.0") && !version.equals("1.1.0") && !version.equals("1.0.0")) {
            wfsException(exchange, "InvalidParameterValue", "VERSION must be 2.0.0, 1.1.0 or 1.0.0");
        } else if (features == null) {
            wfsException(exchange, "InvalidParameterValue", "Unknown feature type: " + typeName);
        } else if (!outputFormat.equalsIgnoreCase("json") && !outputFormat.equalsIgnoreCase("application/json")) {
            wfsException(exchange, "InvalidParameterValue", "OUTPUTFORMAT must be json");
        } else {
            // Only BBOX filters the features: count, maxFeatures, filters and srsName are ignored,
            // and any CRS given as a fifth BBOX value is ignored too, so the box is always read as
            // EPSG:4326.
            double[] box = null;
            if (query.containsKey("BBOX")) {
                String[] parts = query.get("BBOX").split(",");
                try {
                    double[] corners = new double[4];
                    for (int i = 0; i < 4; i++) {
                        corners[i] = Double.parseDouble(parts[i]);
                    }
                    int lon = version.equals("1.0.0") ? 0 : 1;
                    box = new double[]{Math.min(corners[lon], corners[lon + 2]), Math.min(corners[1 - lon], corners[3 - lon]),
                            Math.max(corners[lon], corners[lon + 2]), Math.max(corners[1 - lon], corners[3 - lon])};
                } catch (RuntimeException e) {
                    wfsException(exchange, "InvalidParameterValue", "BBOX must be four numbers");
                    return;
                }
            }
            JsonArray found = new JsonArray();
            synchronized (wfsFeatures) {
                for (JsonObject feature : features) {
                    double[] envelope = {Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
                    envelope(feature.getAsJsonObject("geometry").get("coordinates"), envelope);
                    // The test uses the feature's envelope, so a line or polygon whose envelope
                    // meets the box is returned even when its geometry misses it, where a WFS BBOX
                    // filter tests the geometry itself.
                    if (box == null || envelope[0] <= box[2] && envelope[2] >= box[0] && envelope[1] <= box[3] && envelope[3] >= box[1]) {
                        found.add(feature);
                    }
                }
            }
            JsonObject collection = new JsonObject();
            collection.addProperty("type", "FeatureCollection");
            collection.add("features", found);
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(collection).getBytes(StandardCharsets.UTF_8));
        }
    }

    // Widens the envelope (minLon, minLat, maxLon, maxLat) by every position under coordinates.
    private static void envelope(JsonElement coordinates, double[] envelope) {
        JsonArray array = coordinates.getAsJsonArray();
        if (array.size() > 0 && array.get(0).isJsonPrimitive()) {
            double lon = array.get(0).getAsDouble();
            double lat = array.get(1).getAsDouble();
            envelope[0] = Math.min(envelope[0], lon);
            envelope[1] = Math.min(envelope[1], lat);
            envelope[2] = Math.max(envelope[2], lon);
            envelope[3] = Math.max(envelope[3], lat);
        } else {
            for (JsonElement element : array) {
                envelope(element, envelope);
            }
        }
    }

    private void wfsException(HttpExchange exchange, String code, String message) throws IOException {
        // The same OWS 1.1 report is sent whatever VERSION is asked, where a WFS 1.0.0 server
        // answers with a ServiceExceptionReport.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<ows:ExceptionReport version=\"2.0.0\" xmlns:ows=\"http://www.opengis.net/ows/1.1\">\n"
                + "<ows:Exception exceptionCode=\"" + code + "\"><ows:ExceptionText>" + escape(message)
                + "</ows:ExceptionText></ows:Exception>\n</ows:ExceptionReport>\n";
        send(exchange, 400, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    /** The whole grid, big-endian signed 16-bit undulations in centimetres. */
    private byte[] geoidGrid() {
        DoubleBinaryOperator undulation = geoid;
        ByteBuffer grid = ByteBuffer.allocate(2 * GEOID_ROWS * GEOID_COLUMNS);
        for (int row = 0; row < GEOID_ROWS; row++) {
            for (int column = 0; column < GEOID_COLUMNS; column++) {
                long centimetres = Math.round(100 * undulation.applyAsDouble(90 - row * 0.25, column * 0.25));
                grid.putShort((short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, centimetres)));
            }
        }
        return grid.array();
    }

    // Query parameters by upper-cased name.
    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                String name = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                query.put(URLDecoder.decode(name, StandardCharsets.UTF_8).toUpperCase(Locale.ROOT),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server until the process ends: java ... MapServer [port] (default ASSET_PORT). */
    public static void main(String[] args) throws IOException {
        MapServer mapServer = new MapServer();
        mapServer.start(args.length > 0 ? Integer.parseInt(args[0]) : ASSET_PORT);
        System.out.println("MapServer listening at " + mapServer.getBaseUrl());
    }
}
