package com.dalvazo.gissurveyor.latlongconversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Each coordinate readout against a reference point of its system. */
public class ConversionsTest {

    /** Checks an "x#y" result; the decimal separator may follow the default locale. */
    private static void assertPair(double first, double second, String result, double tolerance) {
        String[] parts = result.replace(',', '.').split("#");
        assertEquals(first, Double.parseDouble(parts[0]), tolerance);
        assertEquals(second, Double.parseDouble(parts[1]), tolerance);
    }

    @Test
    public void degreesMinutesSeconds() {
        DegreeDecimalToDMAndDMS converter = new DegreeDecimalToDMAndDMS();
        // OS Annex C point, 52°39'27.2531" N 1°43'4.5177" E.
        assertEquals("52\u00B039'27.25310\" N#1\u00B043'04.51770\" E",
                converter.convert_DD_DMS_with_decimal(52 + 39 / 60.0 + 27.2531 / 3600, 1 + 43 / 60.0 + 4.5177 / 3600));
        assertEquals("15\u00B048.00000' S#77\u00B002.11200' W", converter.convert_DD_DM(-15.8, -77.0352));
    }

    @Test
    public void britishNationalGrid() {
        // OS "A guide to coordinate systems in Great Britain", Annex C: OSGB36 52°39'27.2531" N
        // 1°43'4.5177" E is E 651409.903 N 313177.270. Input: that point taken to WGS84 with the
        // guide's Helmert parameters reversed (PROJ cs2cs).
        assertPair(651409.903, 313177.270,
                new BritishNationalGridConversion().convertValueBritishNG(52.6579786032, 1.7160519448), 0.01);
    }

    @Test
    public void utmNad83() {
        UTMConversion converter = new UTMConversion();
        // Washington Monument, 38.8895° N 77.0352° W, USNG 18S UJ 23487 06483.
        assertPair(323487, 4306483, converter.convertLatLongToUTM(38.8895, -77.0352), 1);
        // Its mirror image across the zone's central meridian (75° W) lies in the eastern half of
        // zone 18, where rounding instead of truncating the zone number would give zone 19.
        assertPair(1000000 - 323487, 4306483, converter.convertLatLongToUTM(38.8895, -72.9648), 1);
    }

    @Test
    public void mgrs() {
        UTMMGRSNATO converter = new UTMMGRSNATO();
        // GeographicLib GeoConvert manual: 38SMB4488 is 33.33424 44.40363, UTM 38n 444500 3688500.
        assertEquals("38S MB 44500 88500", converter.convertLatLonToMGRSUTM(33.33424, 44.40363));
        // Washington Monument, 18S UJ 23487 06483, to the 10 m the input's four decimals allow.
        assertTrue(converter.convertLatLonToMGRSUTM(38.8895, -77.0352).matches("18S UJ 2348\\d 0648\\d"));
    }

    @Test
    public void lambert93() {
        // EPSG:2154 (RGF93 / Lambert-93) evaluated with PROJ 9.1 cs2cs.
        assertPair(648237.202, 6862260.562, new Lambert93France().convertLatLongToLambert93(48.8583, 2.2945), 0.01);
    }

    @Test
    public void webMercator() {
        // EPSG Guidance Note 7-2, Popular Visualisation Pseudo-Mercator example: 24°22'54.433" N
        // 100°20' W is E -11169055.58 N 2800000.00; the readout puts the northing first.
        assertPair(2800000.00, -11169055.58,
                new WebMercatorConversion().convert_web_mercator(24 + 22 / 60.0 + 54.433 / 3600, -(100 + 20 / 60.0)), 0.01);
    }

    @Test
    public void utmEd50() {
        // EPSG:23036 (ED50 / UTM zone 36N) evaluated with PROJ 9.1 cs2cs.
        assertPair(488036.906, 4420073.009, new UTM_ED50_ETRS89().convertLatLongToUTM("ED50", 39.93, 32.86), 0.01);
        // Istanbul, in the eastern half of zone 35: EPSG:23035 by the Krüger series.
        assertPair(666508.099, 4541834.588, new UTM_ED50_ETRS89().convertLatLongToUTM("ED50", 41.01, 28.98), 0.01);
    }

    @Test
    public void sad69SeriesTerms() {
        // 15.8° S 47.9° W in magnitudes, as UTMSAD69 works: south of the equator and west of the
        // central meridian 45° W both series are subtracted. EPSG:29193 (SAD69 / UTM zone 23S)
        // with PROJ 9.1 cs2cs gives E 189302.793 N 8251039.044.
        AbstractEllipsoidSad93 t = new AbstractEllipsoidSad93() { };
        double a = UTMSAD69.MAJOR_AXIS;
        double e2 = t.eccentricityOne(a, UTMSAD69.MINOR_AXIS);
        double e2p = t.eccentricityTwo(a, UTMSAD69.MINOR_AXIS);
        double lat = 15.8;
        double n = t.bigN(a, e2, Math.toRadians(lat));
        double s = t.sCoeff(a, lat, e2, t.aCoeff(e2), t.bCoeff(e2), t.cCoeff(e2), t.dCoeff(e2), t.eCoeff(e2), t.fCoeff(e2));
        double p = t.p(t.deltaLong(47.9, 45));
        assertEquals(8251039.044, 10000000 - (t.i(s) + t.iIP2(n, lat, p) + t.iIP4(n, lat, e2p, p) + t.a6P6(n, lat, e2p, p)), 0.01);
        assertEquals(189302.793, 500000 - (t.iVP(n, lat, p) + t.VP3(n, lat, p, e2p) + t.b5P5(n, lat, e2p, p)), 0.01);
    }
}
