/*
 * Writes survey points out as a shapefile layer through native methods, then packs the files it
 * finds for that layer into a zip archive in the export folder and deletes the loose copies. The
 * public create and append methods wrap the caller's list in an index-based adapter, and each get
 * call builds a fresh immutable record from the list entry at that index. Creation stores the
 * layer name in static state, which the backup step then reads to pick matching files, so it must
 * run first. Appending only hands records to the native update call and does no archiving.
 */
package com.dalvazo.gissurveyor.config;

import android.os.Environment;
import android.util.Log;

import com.dalvazo.gissurveyor.model.ShapeFileDataModel;

import org.apache.commons.io.IOUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ShapeFileUtility {
    static {
        // Runs once when the class is first used, so both native methods are bound before any
        // create or append call; if the library cannot be loaded, the class fails to initialize.
        System.loadLibrary("shpfile"); // libshpfile.so
    }

    /**
     * Ends in a slash, so a layer name can be appended directly, e.g. "Roads" gives ".../GIS
     * Surveyor/Export/Roads".
     */
    public static final String DEMO_SHAPEFILE = Environment.getExternalStorageDirectory().toString() + "/GIS Surveyor/Export/";
    public static ArrayList<File> shpFileNameArr;
    /**
     * Written only by createDemoShapefile and read by the backup step; appendDemoShapefile's
     * parameter of the same name shadows it and leaves it unchanged.
     */
    public static String layerName = "";
    private static final int BUFFER = 2048;

    /**
     * Index-based view of the records handed to the native methods; get(i) reads the caller's list
     * at i, so valid indices run from 0 to size() - 1.
     */
    private interface DataAdapter<E> {
        int size();

        E get(int i);
    }

    private ShapeFileUtility() {
    }

    public static void createDemoShapefile(final ArrayList<ShapeFileDataModel> shpFileDataObjectsArr, String desired) {
        layerName = desired;
        createShapefile(DEMO_SHAPEFILE.concat(desired), new DataAdapter<ShapeFileStructure>() {
            @Override
            public int size() {
                return shpFileDataObjectsArr.size();
            }

            @Override
            public ShapeFileStructure get(int i) {
                // Each record carries the whole list size in its apples slot and a height of 0.
                return new ShapeFileStructure(
                        shpFileDataObjectsArr.get(i).getmLatitude(),
                        shpFileDataObjectsArr.get(i).getmLongitude(),
                        shpFileDataObjectsArr.get(i).getmSurveyName(),
                        shpFileDataObjectsArr.get(i).getmLayerDescName(),
                        shpFileDataObjectsArr.size(),
                        0);
            }
        });

        // Must follow createShapefile, because it collects the files that call produced under the
        // current layer name.
        getShpBackUpFile();
    }

    private static void getShpBackUpFile() {
        shpFileNameArr = new ArrayList<>();
        Log.d("Files", "Path: " + ShapeFileUtility.DEMO_SHAPEFILE);
        File directory = new File(ShapeFileUtility.DEMO_SHAPEFILE);
        File[] files = directory.listFiles();
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                Log.d("Files", "FileName:" + files[i].getName());
                String fileName = files[i].getAbsolutePath();
                String name = files[i].getName();
                // Uses the last dot, so "Roads.shp" yields "Roads" and matches layer "Roads",
                // while "Roads.shp.xml" yields "Roads.shp" and does not; dot > 0 also rejects
                // names with no dot or a leading dot.
                int dot = name.lastIndexOf('.');

                // A file is matched when its name without the last extension equals the layer
                // name. Files with the listed extensions are skipped.
                if (dot > 0 && name.substring(0, dot).equals(layerName) && !fileName.contains(".csv") && !fileName.contains(".geojson") && !fileName.contains(".kml") && !fileName.contains(".json") && !fileName.contains(".gpx") && !fileName.contains(".zip")) {
                    shpFileNameArr.add(files[i]);
                }
            }
            // zip catches its own exceptions and empties the list when it fails, so the delete
            // below only removes files that were archived.
            zip(shpFileNameArr, layerName);
            deleteshpFiles(shpFileNameArr);
        }
    }

    // Method to zip files
    private static void zip(ArrayList<File> fileList, String lastpath) {
        String zipFile = Environment.getExternalStorageDirectory() + "/GIS Surveyor/Export/" + lastpath + ".zip";
        BufferedInputStream origin = null;
        ZipOutputStream out = null;
        try {
            FileOutputStream dest = new FileOutputStream(zipFile);
            out = new ZipOutputStream(new BufferedOutputStream(
                    dest));
            byte data[] = new byte[BUFFER];

            for (int i = 0; i < fileList.size(); i++) {
                Log.v("Compress", "Adding: " + fileList.get(i));
                FileInputStream fi = new FileInputStream(fileList.get(i));
                origin = new BufferedInputStream(fi, BUFFER);

                // Keeps only the text after the last slash, so every entry sits at the archive
                // root, e.g. ".../Export/Roads.dbf" becomes "Roads.dbf".
                ZipEntry entry = new ZipEntry(fileList.get(i).toString().substring(fileList.get(i).toString().lastIndexOf("/") + 1));
                out.putNextEntry(entry);
                int count;

                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }
                origin.close();
            }
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            fileList.clear();
        } finally {
            // On success both streams are already closed; closeQuietly skips nulls and swallows
            // errors from a repeated close, so the finally block cannot replace an earlier
            // exception.
            IOUtils.closeQuietly(origin);
            IOUtils.closeQuietly(out);
        }
    }

    /**
     * The result of delete is not checked, so a file that cannot be removed stays in place without
     * notice.
     */
    private static void deleteshpFiles(ArrayList<File> fileList) {
        for (int k = 0; k < fileList.size(); k++) {
            if (fileList.get(k).exists()) {
                fileList.get(k).delete();
            }
        }
    }

    /**
     * Uses the same path prefix as creation but never archives, and this layerName parameter hides
     * the static field.
     */
    public static void appendDemoShapefile(final ArrayList<ShapeFileDataModel> shpFileDataObjectsArr, String layerName) {
        updateShapefile(DEMO_SHAPEFILE.concat(layerName), new DataAdapter<ShapeFileStructure>() {
            @Override
            public int size() {
                return 0 + shpFileDataObjectsArr.size();
            }

            @Override
            public ShapeFileStructure get(int i) {
                // Unlike creation, height starts at 1.0 and grows by 0.5 per index, e.g. i = 0
                // gives 1.0 and i = 4 gives 3.0.
                return new ShapeFileStructure(
                        shpFileDataObjectsArr.get(i).getmLatitude(),
                        shpFileDataObjectsArr.get(i).getmLongitude(),
                        shpFileDataObjectsArr.get(i).getmSurveyName(),
                        shpFileDataObjectsArr.get(i).getmLayerDescName(),
                        shpFileDataObjectsArr.size(),
                        1.0 + i * 0.5);
            }
        });
    }

    private static class ShapeFileStructure {
        private final double mLatitude, mLongitude;
        private final String mName, mDesc;
        private final int mApples;
        private final double mHeight;

        public ShapeFileStructure(double latitude, double longitude, String name, String desc, int apples, double height) {
            this.mLatitude = latitude;
            this.mLongitude = longitude;
            this.mName = name;
            this.mDesc = desc;
            this.mApples = apples;
            this.mHeight = height;
        }

        public double getLatitude() {
            return this.mLatitude;
        }

        public double getLongitude() {
            return this.mLongitude;
        }

        public String getName() {
            return this.mName;
        }

        public String getDesc() {
            return this.mDesc;
        }

        public int getApples() {
            return this.mApples;
        }

        public double getHeight() {
            return this.mHeight;
        }
    }

    /**
     * Receives the export path joined with the layer name, plus the adapter; its boolean result is
     * not checked by the callers here.
     */
    private static native boolean createShapefile(String folderName, DataAdapter<ShapeFileUtility.ShapeFileStructure> yourDataAdapter);

    private static native boolean updateShapefile(String folderName, DataAdapter<ShapeFileUtility.ShapeFileStructure> yourDataAdapter);
}
