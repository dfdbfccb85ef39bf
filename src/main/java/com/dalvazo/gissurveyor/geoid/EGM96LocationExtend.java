package com.dalvazo.gissurveyor.geoid;

import android.location.Location;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A Location whose ellipsoidal (GPS) altitude can be turned into the orthometric height of the
 * ground point under the antenna, with the EGM96 geoid from the NGA 15' grid file WW15MGH.DAC
 * that SurveySettingActivity downloads.
 */
public class EGM96LocationExtend extends Location {

    /** Where SurveySettingActivity.DownloadTask saves the grid, below the external storage. */
    private static final String GRID_PATH = "/GIS Surveyor/Resources/WW15MGH.DAC";
    /**
     * 721 rows from 90° N to 90° S by 1440 columns from 0° eastward, 0.25° apart; each value is
     * the undulation in centimetres as a big-endian signed 16-bit number.
     */
    private static final int ROWS = 721;
    private static final int COLUMNS = 1440;
    private static final double SPACING = 0.25;

    public EGM96LocationExtend(Location location) {
        super(location);
    }

    /**
     * Altitude minus the geoid undulation N (when egm96Correction is set and the whole grid file
     * is there) minus the antenna height, the height of the antenna above the surveyed point.
     * Without the grid the altitude is only lowered by the antenna height.
     */
    public double getAltitudeCorrected(double antennaHeight, boolean egm96Correction) {
        double altitude = getAltitude() - antennaHeight;
        File grid = new File(Environment.getExternalStorageDirectory() + GRID_PATH);
        if (egm96Correction && grid.length() == 2L * ROWS * COLUMNS) {
            try {
                altitude -= getUndulation(grid);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return altitude;
    }

    /** Bilinear interpolation of the four grid values around this location, in metres. */
    private double getUndulation(File grid) throws IOException {
        double row = (90 - getLatitude()) / SPACING;
        double column = ((getLongitude() % 360 + 360) % 360) / SPACING;
        // The southernmost row has none below it, so 90° S is read as the bottom of the last cell.
        int top = Math.min((int) Math.floor(row), ROWS - 2);
        int left = (int) Math.floor(column) % COLUMNS;
        int right = (left + 1) % COLUMNS;
        double down = row - top;
        double across = column - Math.floor(column);
        try (RandomAccessFile file = new RandomAccessFile(grid, "r")) {
            double upper = readValue(file, top, left) * (1 - across) + readValue(file, top, right) * across;
            double lower = readValue(file, top + 1, left) * (1 - across) + readValue(file, top + 1, right) * across;
            return (upper * (1 - down) + lower * down) / 100.0;
        }
    }

    private short readValue(RandomAccessFile file, int row, int column) throws IOException {
        file.seek(2L * (row * COLUMNS + column));
        // RandomAccessFile reads big-endian.
        return file.readShort();
    }
}
