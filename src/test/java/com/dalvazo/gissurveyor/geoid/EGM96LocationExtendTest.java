package com.dalvazo.gissurveyor.geoid;

import static org.junit.Assert.assertEquals;

import android.location.Location;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class EGM96LocationExtendTest {

    @Test
    public void interpolatesTheGridAndSubtractsGeoidAndAntenna() throws Exception {
        // A WW15MGH.DAC of zeros (721 x 1440 big-endian shorts, cm) but for the cell from
        // 45° N to 45.25° N between 359.75° E (column 1439) and 0° (column 0).
        ByteBuffer grid = ByteBuffer.allocate(2 * 721 * 1440);
        grid.putShort(2 * (179 * 1440 + 1439), (short) 4000);
        grid.putShort(2 * (179 * 1440), (short) -2000);
        grid.putShort(2 * (180 * 1440 + 1439), (short) 4200);
        grid.putShort(2 * (180 * 1440), (short) 4400);
        File file = new File(Environment.getExternalStorageDirectory(), "GIS Surveyor/Resources/WW15MGH.DAC");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), grid.array());

        Location location = new Location("");
        location.setLatitude(45.1);
        location.setLongitude(-0.05);
        location.setAltitude(100);
        // 0.6 of the way down, 0.8 across: upper 0.2*40 + 0.8*-20 = -8 m, lower 0.2*42 + 0.8*44
        // = 43.6 m, N = 0.4*-8 + 0.6*43.6 = 22.96 m; 100 - 22.96 - 1.5 = 75.54.
        assertEquals(75.54, new EGM96LocationExtend(location).getAltitudeCorrected(1.5, true), 1e-6);
        assertEquals(98.5, new EGM96LocationExtend(location).getAltitudeCorrected(1.5, false), 1e-9);
    }
}
