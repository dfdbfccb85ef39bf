/*
 * Feeds NMEA sentences one at a time to BluetoothNMEAParser.parseNMEAMessage and checks the
 * readings it writes into static fields of GISSurveyorConstants. Most sentences are built from a
 * body by NmeaSource.sentence; the raw strings show how a bad checksum, a cut-off sentence and a
 * proprietary message are handled. Because the readings are statics, setup resets them by
 * reflection, so each test starts from a known state.
 */
package com.dalvazo.gissurveyor.bluetoothconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvazo.gissurveyor.stub.NmeaSource;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

/** The receiver's NMEA sentences, one line at a time as BluetoothSPP delivers them. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothNMEAParserTest {

    private BluetoothNMEAParser parser;

    @Before
    public void freshReadings() throws Exception {
        // Bound to the Robolectric application context.
        parser = new BluetoothNMEAParser(RuntimeEnvironment.getApplication());
        // The readings are statics that outlive a test: GSV cycles, their lists and the counts start afresh.
        for (Field field : GISSurveyorConstants.class.getFields()) {
            // Only public fields are visited; each is set with a null target, as a static. The
            // regex must match the whole name, e.g. "gps_used" or "sbas_in_view".
            if (field.getName().startsWith("first_time_")) {
                field.set(null, false);
            } else if (field.getType() == ArrayList.class && field.getName().contains("gsv_")) {
                field.set(null, new ArrayList<String>());
            } else if (field.getType() == String.class && field.getName().matches("\\w+_(used|in_view)")) {
                field.set(null, "00");
            }
        }
    }

    private void parse(String body) {
        // trim removes surrounding whitespace so the parser gets the single line it would get from
        // BluetoothSPP.
        parser.parseNMEAMessage(NmeaSource.sentence(body).trim());
    }

    @Test
    public void ggaGivesPositionHeightAndFix() {
        // 4807.5 is 48 degrees and 7.5 minutes, so 48 + 7.5/60 = 48.125. 01131.5 with W is -(11 +
        // 31.5/60) = -11.525. The height is given three decimals ("545.400"), and quality 4 with
        // station "0133" reads "RTK Fixed", with the ID kept as the integer 133.
        parse("GPGGA,123519.00,4807.500000,N,01131.500000,W,4,12,0.9,545.4,M,46.9,M,1.0,0133");
        assertEquals("48.125", GISSurveyorConstants.latitude);
        assertEquals("N", GISSurveyorConstants.latitudeN);
        assertEquals("-11.525", GISSurveyorConstants.longitude);
        assertEquals("W", GISSurveyorConstants.longitudeW);
        assertEquals("545.400", GISSurveyorConstants.heightMSL);
        assertEquals("46.9", GISSurveyorConstants.geoidSeparation);
        assertEquals("1.0", GISSurveyorConstants.diffeAge);
        assertEquals("RTK Fixed", GISSurveyorConstants.fixType);
        assertEquals(133, GISSurveyorConstants.diffID);

        // Each row is GGA quality, station ID and expected fix type; with quality 2, the station
        // ID alone decides between DGPS, SBAS and Atlas DGPS.
        String[][] fixes = {{"0", "", "Invalid"}, {"1", "", "Autonomous"}, {"2", "", "DGPS"}, {"2", "0135", "SBAS"}, {"2", "0020", "DGPS"},
                {"2", "4715", "Atlas DGPS"}, {"4", "4715", "Atlas Fixed"}, {"5", "0133", "RTK Float"}, {"5", "4715", "Atlas Float"}};
        for (String[] fix : fixes) {
            parse("GPGGA,123519.00,4807.500000,N,01131.500000,E," + fix[0] + ",08,0.9,545.4,M,46.9,M,1.0," + fix[1]);
            // The failure message names the quality and station pair.
            assertEquals(fix[0] + "/" + fix[1], fix[2], GISSurveyorConstants.fixType);
        }
    }

    @Test
    public void gsaGstVtgAndZdaGiveDopsAccuracyCourseAndTime() {
        // This GSA has a trailing system ID, so the DOPs are the three fields before it: PDOP 1.8,
        // HDOP 1.0, VDOP 1.5.
        parse("GPGSA,A,3,04,05,09,12,,,,,,,,,1.8,1.0,1.5,1");
        assertEquals(Arrays.asList("1.8", "1.0", "1.5"), Arrays.asList(GISSurveyorConstants.pdop, GISSurveyorConstants.hdop, GISSurveyorConstants.vdop));
        parse("GPGSA,A,3,04,05,09,12,,,,,,,,,2.5,1.3,2.0"); // standard GSA: the VDOP comes before the checksum
        assertEquals("2.0", GISSurveyorConstants.vdop);
        // The horizontal RMS comes from the latitude and longitude errors: sqrt(0.3² + 0.4²) =
        // 0.500. The vertical RMS is the altitude error, 1.200, and the 3D figure is sqrt(0.5² +
        // 1.2²) = 1.300.
        parse("GPGST,123519.00,1.5,0.3,0.4,0.0,0.3,0.4,1.2");
        assertEquals(Arrays.asList("0.500", "1.200", "1.300"), Arrays.asList(GISSurveyorConstants.hrms, GISSurveyorConstants.vrms, GISSurveyorConstants.threeDAccuracy));
        // The 45.4 degree course is shown as three digits, "045", and the speed is taken from the
        // km/h field.
        parse("GPVTG,45.4,T,,M,0.5,N,0.9,K,A");
        assertEquals("045", GISSurveyorConstants.course_over_ground);
        assertEquals("0.9", GISSurveyorConstants.speed);
        // The 18:34:42 UTC time comes out on a 12-hour clock as 06:34:42 PM, with the date
        // reordered to year-month-day.
        parse("GPZDA,183442.00,25,06,2011,00,00");
        assertEquals("2011-06-25 06:34:42 PM", GISSurveyorConstants.UTC_Time);
    }

    @Test
    public void gsvOfEachConstellationAndPsatGiveSatellitesInViewAndUsed() {
        // Satellite blocks are PRN, elevation, azimuth and SNR; entries are stored as
        // PRN##SNR##elevation##azimuth, e.g. "12##48##45##120".
        parse("GPGSV,2,1,05,12,45,120,48,15,30,200,40,18,10,300,35,24,70,045,42");
        assertTrue(GISSurveyorConstants.gpgsv_total_snrArrayList.isEmpty()); // the cycle is not complete yet
        // The second of two sentences completes the cycle: 4 + 1 = 5 satellites.
        parse("GPGSV,2,2,05,33,40,220,38,,,,,,,,,,,,");
        assertEquals(5, GISSurveyorConstants.gpgsv_total_snrArrayList.size());
        assertTrue(GISSurveyorConstants.gpgsv_total_snrArrayList.contains("12##48##45##120"));
        // The in-view count is kept as two digits.
        assertEquals("01", GISSurveyorConstants.sbas_in_view); // PRN 33
        parse("GLGSV,1,1,02,70,60,090,44,71,20,180,30,,,,,,,,");
        parse("GBGSV,1,1,01,201,50,100,41,,,,,,,,,,,,");
        parse("GAGSV,1,1,01,301,35,250,39,,,,,,,,,,,,");
        parse("QZGSV,1,1,01,193,80,010,45,,,,,,,,,,,,");
        assertEquals(2, GISSurveyorConstants.glgsv_total_pnr_snr_ArrayList.size());
        assertEquals(Arrays.asList("201##41##50##100"), GISSurveyorConstants.gbgsv_total_pnr_snr_ArrayList);
        assertEquals(Arrays.asList("301##39##35##250"), GISSurveyorConstants.gagsv_total_pnr_snr_ArrayList);
        // QZGSV sentences fill the gqgsv list.
        assertEquals(Arrays.asList("193##45##80##010"), GISSurveyorConstants.gqgsv_total_pnr_snr_ArrayList);
        assertEquals(11, GISSurveyorConstants.total_satellite_in_view);

        // Per-signal counts in order: GPS L1, L2, L5 = 7, 7, 0; GLONASS 5, 5; BeiDou 3, 3; Galileo
        // 4, 4, 4; QZSS 1, 1; SBAS 0.
        parse("PSAT,RTKSTAT,FIX,(L1,L2,L5,G1,G2,B1,B2,E1B,E5A,E5B,QL1,QL2,SBAS),(7,7,0,5,5,3,3,4,4,4,1,1,0)");
        assertEquals(Arrays.asList("07", "05", "03", "04", "01"), Arrays.asList(GISSurveyorConstants.gps_used,
                GISSurveyorConstants.glo_used, GISSurveyorConstants.bds_used, GISSurveyorConstants.gal_used, GISSurveyorConstants.qzss_used));
        // 7 + 5 + 3 + 4 + 1 = 20, the sum of the five per-constellation counts.
        assertEquals(20, GISSurveyorConstants.total_satellite_used);
        // Passed raw, and kept verbatim as the last binary message.
        parser.parseNMEAMessage("$BIN1,24,00000000");
        assertEquals("$BIN1,24,00000000", GISSurveyorConstants.BIN_Message);
    }

    @Test
    public void aGsvSentenceWithFewerThanFourSatellitesEndsItsCycle() {
        parse("GPGSV,2,1,05,12,45,120,48,15,30,200,40,18,10,300,35,24,70,045,42");
        // The cycle still completes at 5 satellites, though the last sentence carries one block
        // and no padding.
        parse("GPGSV,2,2,05,33,40,220,38"); // no empty blocks after the last satellite
        assertEquals(5, GISSurveyorConstants.gpgsv_total_snrArrayList.size());
        assertEquals("01", GISSurveyorConstants.sbas_in_view);
        parse("GLGSV,1,1,02,70,60,090,44,71,20,180,30");
        // A new one-sentence cycle replaces the earlier list rather than adding to it.
        parse("GLGSV,1,1,01,72,50,100,41"); // the next cycle
        assertEquals(Arrays.asList("72##41##50##100"), GISSurveyorConstants.glgsv_total_pnr_snr_ArrayList);
    }

    @Test
    public void aBadChecksumIsNotCheckedAndEmptyOrMissingFieldsKeepOrBlankTheirReadings() {
        parser.parseNMEAMessage("$GPGSA,A,3,04,05,09,12,,,,,,,,,1.8,1.1,1.5,1*00");
        assertEquals("1.1", GISSurveyorConstants.hdop);
        // With the DOP fields missing, the HDOP from the sentence before is kept.
        parser.parseNMEAMessage("$GPGSA,A,3,04,05*1C"); // cut off in transit
        assertEquals("1.1", GISSurveyorConstants.hdop);

        parse("GPGGA,123519.00,4807.500000,N,01131.500000,E,1,08,0.9,545.4,M,46.9,M,,");
        // A sentence with no fix keeps the last position but blanks the differential age to "..".
        parse("GPGGA,123520.00,,,,,0,00,,,M,,M,,");
        assertEquals("48.125", GISSurveyorConstants.latitude); // no position: the last one stays
        assertEquals("11.525", GISSurveyorConstants.longitude);
        assertEquals("..", GISSurveyorConstants.diffeAge);
        assertEquals("Invalid", GISSurveyorConstants.fixType);
        // GSA with empty DOP fields resets HDOP to "00.0" instead of keeping the old value.
        parse("GPGSA,A,1,,,,,,,,,,,,,,,,1");
        assertEquals("00.0", GISSurveyorConstants.hdop);
    }
}
