/*
 * Decodes NMEA sentences from a GNSS receiver, one line per call to parseNMEAMessage, and
 * publishes the results as strings and counters in static fields of GISSurveyorConstants. Each
 * sentence kind is found with contains() on its tag, and the checks are independent, so one input
 * can feed several blocks. Multi-sentence GSV groups are buffered in static lists across calls and
 * expanded into per-satellite entries only when the last sentence of a group arrives. The
 * satellites-used and satellites-in-view totals are recomputed on every call, and any exception
 * ends the call early and is only printed.
 */
package com.dalvazo.gissurveyor.bluetoothconnection;

import android.content.Context;
import android.text.TextUtils;

import com.dalvazo.gissurveyor.utility.CommonUtils;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;

/**
 * This class is responsible for parsing the nmea sentences.
 */
public class BluetoothNMEAParser {
    private Context context;
    /**
     * Helper that supplies the conversion and rounding calls used below (parseNmeaLatitude,
     * parseNmeaLongitude, decimalUptoSix, threeDecimalValue, roundDecimal, convert24Into12Hours,
     * getDay); one instance is created per parser.
     */
    private CommonUtils commonUtils;
    /**
     * Counts the PRNs from 33 to 54 while one completed GPGSV group is processed. It goes back to
     * zero once sbas_in_view has been written, but if an exception interrupts the count, that
     * reset is skipped and the partial count carries into the next completed group.
     */
    private int pnr_count =0;

    /**
     * Keeps the Context and creates the helper. The parser needs no other setup, because every
     * result goes to static fields of GISSurveyorConstants rather than to this object.
     */
    public BluetoothNMEAParser(Context context) {
        this.context = context;
        commonUtils = new CommonUtils();
    }

    /**
     * Returns a GSV field without its "*" checksum, or an empty string when the sentence ends
     * before that field.
     */
    private String gsvField(String sentence, int index) {
        // Fields follow the GSV layout: 0 is the tag, 1 the number of sentences in the group, 2
        // this sentence's number and 3 the satellites in view. After that each satellite takes
        // four fields (PRN, elevation, azimuth, SNR), starting at 4, 8, 12 and 16.
        String[] fields = sentence.split(",");
        // Example: for "$GPGSV,3,3,09,32,40,110,43*7A", index 7 gives "43*7A" and then "43", while
        // index 12 is past the eight fields and gives "". A field that holds only "*7A" also comes
        // back as "".
        return index < fields.length ? fields[index].split("\\*")[0] : "";
    }

    /*
     * Parsing the NMEA Messages.
     * */

    public void parseNMEAMessage(String nmeaMessage) {
        // Runs each sentence check in turn on the same input, and no check returns early, so later
        // blocks and both totals still run after a match. A short sentence or a non-numeric field
        // throws into the catch. Fields written earlier in the call stay updated, and every later
        // step, totals included, is skipped.
        try {
            // Only the GP talker form is matched here and in the GSA, GGA, GST and VTG checks, so
            // a sentence such as $GNZDA falls through all of them.
            if (nmeaMessage.contains("$GPZDA")) {
                // ZDA fields used: 1 UTC time, 2 day, 3 month, 4 year, then the local zone hours
                // and minutes. A sentence with fewer than seven fields throws into the catch.
                String utc_message_array[] = nmeaMessage.split(",");
                String utc_time = utc_message_array[1];
                String dd = utc_message_array[2];
                String mm = utc_message_array[3];
                String yyyy = utc_message_array[4];
                String local_zone = utc_message_array[5];
                // The last field still carries the "*hh" checksum, so only the part before "*" is
                // kept.
                String local_minute_zone = utc_message_array[6].split("\\*")[0];

                // If any of the six fields is empty, nothing is published and UTC_Time keeps its
                // previous value.
                if (TextUtils.isEmpty(utc_time)
                        || TextUtils.isEmpty(dd)
                        || TextUtils.isEmpty(mm)
                        || TextUtils.isEmpty(yyyy) || TextUtils.isEmpty(local_zone) || TextUtils.isEmpty(local_minute_zone)) {

                } else {
                    //  ZDA message format hhmmss.ss,dd,mm,yyyy,xx,yy
                    //   $GPZDA,183442.00,25,06,2011,00,00*6A
                    //  $GPZDA,161019.320,17,06,2019,00,00*69
                    //  UTC Time : "hhmmss.ss" --> Time: hh:mm:ss
                    String hh = "", ss = "", gps_time_wid_fraction = "", utc_time_string = "";
                    // Drops the fractional seconds, so "161019.320" becomes "161019". At least six
                    // characters must remain, or charAt throws into the catch.
                    gps_time_wid_fraction = utc_time.split("\\.")[0];
                    // The six digits are read one at a time. For "161019", hh and hh_ give "16",
                    // mn_ and mn_ss give "10", and ss and ss_ give "19".
                    hh = String.valueOf(gps_time_wid_fraction.charAt(0));
                    String hh_ = String.valueOf(gps_time_wid_fraction.charAt(1));
                    String mn_ = String.valueOf(gps_time_wid_fraction.charAt(2));
                    String mn_ss = String.valueOf(gps_time_wid_fraction.charAt(3));
                    ss = String.valueOf(gps_time_wid_fraction.charAt(4));
                    String ss_ = String.valueOf(gps_time_wid_fraction.charAt(5));


                    // Holds only hours and minutes, "16:10" in the example, and is used only in
                    // the date string passed to getDay.
                    String time_string_24hrs = hh + hh_ + ":" + mn_ + mn_ss;

                    // The full "16:10:19" goes to convert24Into12Hours, and its result becomes the
                    // time part of UTC_Time.
                    utc_time_string = commonUtils.convert24Into12Hours(hh + hh_ + ":" + mn_ + mn_ss + ":" + ss + ss_);

                    // Date in year-month-day order, so the second sample sentence gives
                    // "2019-06-17 16:10".
                    String single_days = yyyy + "-" + mm + "-" + dd + " " + time_string_24hrs;

                    commonUtils.getDay(single_days);

                    // Published as year-month-day, a space, then the converted time, for example
                    // "2019-06-17 " followed by whatever convert24Into12Hours returned for
                    // "16:10:19".
                    GISSurveyorConstants.UTC_Time = String.valueOf(yyyy + "-" + mm + "-" + dd + " " + utc_time_string);

                    int mn_int = Integer.valueOf(hh + hh_);
                    int zone_int = Integer.valueOf(local_zone);
                    int yyyy_int = Integer.valueOf(mn_ + mn_ss);
                    int number_of_satellite_int = Integer.valueOf(local_minute_zone);

                }
            }

            // GSA carries PDOP, HDOP and VDOP after the mode, the fix type and twelve PRN slots.
            if (nmeaMessage.contains("$GPGSA")) {
                String PrecisionDop[] = nmeaMessage.split(",");

                // Indices 15 and 16 assume all twelve PRN slots are present, empty or not. For
                // "$GPGSA,A,3,04,05,,,,,,,,,,,1.8,1.0,1.5*33" this gives pdop "1.8", hdop "1.0"
                // and vdop "1.5". A sentence with fewer than 18 fields throws into the catch and
                // leaves all three DOP values unchanged.
                String pdop = PrecisionDop[15];
                String hdop = PrecisionDop[16];
                // In a standard GSA the VDOP is the last field, still joined to the "*hh" checksum.
                String vdop = PrecisionDop[17].split("\\*")[0];

                // Empty values, and PDOP or HDOP still joined to the "*hh" checksum, are published
                // as "00.0".
                if (!TextUtils.isEmpty(pdop) && !pdop.contains("*")) {
                    GISSurveyorConstants.pdop = pdop;
                } else {
                    GISSurveyorConstants.pdop = "00.0";
                }
                if (!TextUtils.isEmpty(hdop) && !hdop.contains("*")) {
                    GISSurveyorConstants.hdop = hdop;
                } else {
                    GISSurveyorConstants.hdop = "00.0";
                }
                if (!TextUtils.isEmpty(vdop) && !vdop.contains("*")) {
                    GISSurveyorConstants.vdop = vdop;
                } else {
                    GISSurveyorConstants.vdop = "00.0";
                }
            }

            // GGA supplies the position, fix quality, height above mean sea level, geoid
            // separation, differential age and station ID.
            if (nmeaMessage.contains("$GPGGA")) {

                // U+FFFD is the character Java puts in place of bytes it cannot decode. When one
                // is present, the text before "$GPGGA" is dropped so that the field indices line
                // up.
                if (nmeaMessage.contains("\uFFFD")) {
                    String[] GPGGA_Array_init;
                    // Splitting on the tag keeps only the text between the first "$GPGGA" and any
                    // second one, and the tag is put back in front so that GPGGA_Message holds a
                    // whole sentence. A message that ends right after the tag has no index 1 and
                    // throws into the catch.
                    GPGGA_Array_init = nmeaMessage.split("\\$GPGGA");

                    String value = GPGGA_Array_init[0];
                    nmeaMessage = "$GPGGA" + GPGGA_Array_init[1];
                    GISSurveyorConstants.GPGGA_Message = nmeaMessage;
                } else {
                    GISSurveyorConstants.GPGGA_Message = nmeaMessage;
                }
                // Field layout used below: 1 time, 2 latitude, 3 N/S, 4 longitude, 5 E/W, 6 fix
                // quality, 9 height, 10 its unit, 11 geoid separation, 12 its unit, 13
                // differential age, and 14 station ID with the checksum attached.
                String GPGGA_splitMessage[] = nmeaMessage.split(",");

                String utc_time = GPGGA_splitMessage[1];
                String latitude = GPGGA_splitMessage[2];
                String lat_ns = GPGGA_splitMessage[3];
                String lon_ew = GPGGA_splitMessage[5];
                String longitude = GPGGA_splitMessage[4];

                // The raw hhmmss.ss string is stored unformatted, even when the position fields
                // are empty.
                GISSurveyorConstants.GPGGAtimeForRx = GPGGA_splitMessage[1];

                // When the receiver sends empty position fields, latitude, longitude and their
                // hemisphere letters keep their previous values.
                if (!TextUtils.isEmpty(latitude)) {
                    // The raw text and its hemisphere letter go to parseNmeaLatitude, and the
                    // result passes through decimalUptoSix before it is stored as a string.
                    double lat_data = commonUtils.parseNmeaLatitude(latitude, lat_ns);
                    double d_lat = commonUtils.decimalUptoSix(lat_data);
                    GISSurveyorConstants.latitude = String.valueOf(d_lat);
                    GISSurveyorConstants.latitudeN = lat_ns;
                }

                if (!TextUtils.isEmpty(longitude)) {
                    double lon_data = commonUtils.parseNmeaLongitude(longitude, lon_ew);
                    double d_lon = commonUtils.decimalUptoSix(lon_data);
                    GISSurveyorConstants.longitude = String.valueOf(d_lon);
                    // When the raw field starts with "-", every "-" is removed from the stored
                    // value, so longitudeW is then the only sign of direction.
                    if (longitude.startsWith("-")) {
                        GISSurveyorConstants.longitude = GISSurveyorConstants.longitude.replace("-", "");
                    }
                    GISSurveyorConstants.longitudeW = lon_ew;
                }
                // Height is field 9 and its unit field 10. The unit is lowercased wherever it is
                // appended.
                String height = GPGGA_splitMessage[9];
                String height_unit = GPGGA_splitMessage[10];

                // Height is formatted to exactly three decimals where it can be. If
                // threeDecimalValue returns 12.5, it prints as "12.5", the split gives "12" and
                // "5", and one fractional digit gets "00" appended for "12.500". A value of 12.25
                // likewise becomes "12.250".
                if (!TextUtils.isEmpty(height) && height.contains(".")) {

                    double threeDecimal = commonUtils.threeDecimalValue(Double.parseDouble(height));
                    String height_msl = String.valueOf(threeDecimal);
                    String height_string[] = height_msl.split("\\.");
                    if (height_string.length == 2) {
                        String variable_str = height_string[0];
                        String fixed_str = height_string[1];
                        if (fixed_str.length() == 1) {
                            GISSurveyorConstants.heightMSL = String.valueOf(variable_str.concat(".").concat(fixed_str).concat("00"));
                        } else if (fixed_str.length() == 2) {
                            GISSurveyorConstants.heightMSL = String.valueOf(variable_str.concat(".").concat(fixed_str).concat("0"));
                        } else {
                            // Three or more fractional digits keep the printed value and add the
                            // unit, so 12.345 with unit "M" becomes "12.345 m".
                            GISSurveyorConstants.heightMSL = String.valueOf(height_msl + " " + height_unit.toLowerCase());
                        }

                    } else {
                        GISSurveyorConstants.heightMSL = String.valueOf(height_string[0] + " " + height_unit.toLowerCase());
                    }

                } else {
                    // A height without a decimal point is stored raw with its unit: "120" and "M"
                    // give "120 m", and an empty height gives just " m".
                    GISSurveyorConstants.heightMSL = String.valueOf(height.concat(" ").concat(height_unit.toLowerCase()));
                }
                String geoidSeparation = GPGGA_splitMessage[11];
                String geoidSeparationUnit = GPGGA_splitMessage[12];
                // Geoid separation goes through threeDecimalValue only when it has a decimal
                // point. It is stored with no padding and no unit, and any other value, empty
                // included, is stored raw.
                if (!TextUtils.isEmpty(geoidSeparation) && geoidSeparation.contains(".")) {
                    double separationDecimal = commonUtils.threeDecimalValue(Double.parseDouble(geoidSeparation));
                    GISSurveyorConstants.geoidSeparation = String.valueOf(separationDecimal);
                } else {
                    GISSurveyorConstants.geoidSeparation = geoidSeparation;
                }

                String diffAge = GPGGA_splitMessage[13];
                // An empty differential age is published as "..".
                if (TextUtils.isEmpty(diffAge)) {
                    GISSurveyorConstants.diffeAge = "..";
                } else {
                    GISSurveyorConstants.diffeAge = String.valueOf(diffAge);
                }

                // The fix quality digit picks fixType. Values not handled below, such as 3 or 6,
                // leave fixType and fixType_digit as the previous GGA set them.
                String fix_type = GPGGA_splitMessage[6];

                if (fix_type.equalsIgnoreCase("0")) {
                    GISSurveyorConstants.fixType = "Invalid";
                    GISSurveyorConstants.fixType_digit = "0";
                } else if (fix_type.equalsIgnoreCase("1")) {
                    GISSurveyorConstants.fixType = "Autonomous";
                    GISSurveyorConstants.fixType_digit = "1";
                } else if (fix_type.equalsIgnoreCase("2")) {
                    GISSurveyorConstants.fixType_digit = "2";
                    // For differential fixes the station ID decides the label. "131*5C" gives
                    // "131", which lies in 120..141, so fixType becomes "SBAS" and sbas_used "01".
                    // "145" is outside that range and gives "DGPS". A non-numeric ID throws in
                    // Double.valueOf into the catch.
                    String diffID = GPGGA_splitMessage[14];
                    String[] temp = diffID.split("\\*");
                    String diff_id = temp[0];
                    if (!TextUtils.isEmpty(temp[0]) && Double.valueOf(temp[0]) >= 120 && Double.valueOf(temp[0]) <= 141) {
                        GISSurveyorConstants.fixType = "SBAS";
                        // sbas_used changes only on fix quality 2, so after a switch to another
                        // fix type it keeps its last value within total_satellite_used.
                        GISSurveyorConstants.sbas_used = "01";
                    } else if (temp[0].equalsIgnoreCase("4715")) {
                        GISSurveyorConstants.fixType = "Atlas DGPS";
                        GISSurveyorConstants.sbas_used = "00";
                    } else {
                        GISSurveyorConstants.fixType = "DGPS";
                        GISSurveyorConstants.sbas_used = "00";
                    }
                    // The wider range 120..154 sets isAvailableForSbas, and nothing here sets it
                    // back to false. So "145" sets it even though the label stays "DGPS".
                    if (!TextUtils.isEmpty(temp[0]) && Double.valueOf(temp[0]) >= 120 && Double.valueOf(temp[0]) <= 154) {
                        GISSurveyorConstants.isAvailableForSbas = true;
                    }

                } else if (fix_type.equalsIgnoreCase("4")) {
                    GISSurveyorConstants.fixType_digit = "4";
                    String diffID = GPGGA_splitMessage[14];
                    if (diffID.split("\\*")[0].equalsIgnoreCase("4715")) {
                        GISSurveyorConstants.fixType = "Atlas Fixed";
                    } else {
                        GISSurveyorConstants.fixType = "RTK Fixed";
                    }
                } else if (fix_type.equalsIgnoreCase("5")) {
                    GISSurveyorConstants.fixType_digit = "5";
                    String diffID = GPGGA_splitMessage[14];
                    if (diffID.split("\\*")[0].equalsIgnoreCase("4715")) {
                        GISSurveyorConstants.fixType = "Atlas Float";
                    } else {
                        GISSurveyorConstants.fixType = "RTK Float";
                    }
                }

                // The station ID is published as an int only when the field still carries "*":
                // "131*5C" gives 131. An empty ID, "*5C", gives "", and parseInt throws into the
                // catch, so the later blocks and both totals are skipped for that message.
                String diffID = GPGGA_splitMessage[14];
                if (diffID.contains("*")) {
                    String[] temp = diffID.split("\\*");
                    String diff_id = temp[0];

                    GISSurveyorConstants.diffID = Integer.parseInt(diff_id);
                }

                String fixType = GPGGA_splitMessage[6];

            }

            // GST gives error estimates: field 6 is the latitude sigma, 7 the longitude sigma, and
            // 8 the height sigma with the checksum attached.
            if (nmeaMessage.contains("$GPGST")) {


                String gstSplitMessage_new[] = nmeaMessage.split(",");

                String latitude = gstSplitMessage_new[6];
                String longitude = gstSplitMessage_new[7];
                String height = "";

                String gst_split_height = gstSplitMessage_new[8];
                // Height is taken only when field 8 contains "*". Without it, height stays empty,
                // vrms keeps its previous value, and threeDAccuracy becomes "00.000".
                if (gst_split_height.contains("*")) {
                    String arr_5[] = gst_split_height.split("\\*");
                    height = arr_5[0];
                }
                if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {

                    double lat_degree = Double.parseDouble(latitude);
                    double lon_degree = Double.parseDouble(longitude);

                    // Horizontal RMS is the root sum of squares of the two sigmas, so 0.3 and 0.4
                    // give 0.5.
                    double sqrt_lat_lon = Math.sqrt((lat_degree * lat_degree) + (lon_degree * lon_degree));

                    double main_hrms = commonUtils.threeDecimalValue(sqrt_lat_lon);
                    String hrms = String.valueOf(main_hrms);
                    // Padded to three decimals as the GGA height is: if threeDecimalValue returns
                    // 0.5, "0.5" becomes "0.500", and 1.25 becomes "1.250". Unlike the height, no
                    // unit is added.
                    if (hrms.contains(".")) {
                        String arr[] = hrms.split("\\.");

                        if (arr.length == 2) {
                            String variable_str = arr[0];
                            String fixed_str = arr[1];
                            if (fixed_str.length() == 1) {
                                GISSurveyorConstants.hrms = String.valueOf(variable_str.concat(".").concat(fixed_str).concat("00"));
                            } else if (fixed_str.length() == 2) {
                                GISSurveyorConstants.hrms = String.valueOf(variable_str.concat(".").concat(fixed_str).concat("0"));
                            } else {
                                GISSurveyorConstants.hrms = String.valueOf(hrms);
                            }
                        }

                    } else {
                        GISSurveyorConstants.hrms = String.valueOf(hrms);
                    }
                } else {
                    // If either sigma is empty, "00.000" is published.
                    GISSurveyorConstants.hrms = "00.000";
                }

                // VRMS is the height sigma alone, rounded and padded the same way, so a returned
                // 1.2 becomes "1.200".
                if (!TextUtils.isEmpty(height)) {
                    double main_vrms = commonUtils.threeDecimalValue(Double.parseDouble(height));

                    String vrms = String.valueOf(main_vrms);

                    if (vrms.contains(".")) {
                        String arr[] = vrms.split("\\.");
                        if (arr.length == 2) {
                            String variable_str = arr[0];
                            String fixed_str = arr[1];
                            if (fixed_str.length() == 1) {
                                GISSurveyorConstants.vrms = String.valueOf(variable_str.concat(".").concat(fixed_str).concat("00"));
                            } else if (fixed_str.length() == 2) {
                                GISSurveyorConstants.vrms = String.valueOf(variable_str.concat(".").concat(fixed_str).concat("0"));
                            } else {
                                GISSurveyorConstants.vrms = String.valueOf(vrms);
                            }
                        }
                    } else {
                        GISSurveyorConstants.vrms = String.valueOf(vrms);
                    }
                }


                if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(height)) {

                    double lat_degree = Double.parseDouble(latitude);
                    double lon_degree = Double.parseDouble(longitude);
                    double height_digit = Double.parseDouble(height);

                    // 3D accuracy adds the height sigma to the sum. For 0.3, 0.4 and 1.2 that is
                    // the square root of 1.69, about 1.3, which is stored as "1.300" if
                    // threeDecimalValue returns 1.3.
                    double sqrt_lat_lon = Math.sqrt((lat_degree * lat_degree) + (lon_degree * lon_degree) + (height_digit * height_digit));

                    double main_3d_accuracy = commonUtils.threeDecimalValue(sqrt_lat_lon);
                    String threeDAccuracy = String.valueOf(main_3d_accuracy);
                    if (threeDAccuracy.contains(".")) {
                        String arr[] = threeDAccuracy.split("\\.");
                        if (arr.length == 2) {
                            String variable_str = arr[0];
                            String fixed_str = arr[1];
                            if (fixed_str.length() == 1) {
                                GISSurveyorConstants.threeDAccuracy = String.valueOf(variable_str.concat(".").concat(fixed_str).concat("00"));
                            } else if (fixed_str.length() == 2) {
                                GISSurveyorConstants.threeDAccuracy = String.valueOf(variable_str.concat(".").concat(fixed_str).concat("0"));
                            } else {
                                GISSurveyorConstants.threeDAccuracy = String.valueOf(threeDAccuracy);
                            }
                        }
                    } else {
                        GISSurveyorConstants.threeDAccuracy = String.valueOf(threeDAccuracy);
                    }

                } else {
                    GISSurveyorConstants.threeDAccuracy = "00.000";
                }

            }

            // GPGSV groups and the PSAT message share this block, and each has its own inner
            // branch.
            if (nmeaMessage.contains("$GPGSV") || nmeaMessage.contains("$PSAT")) {
                String nmeaSplitMessage[];
                if (nmeaMessage.contains("$GPGSV")) {
                    nmeaSplitMessage = nmeaMessage.split(",");
                    // Satellites in view comes straight from field 3 of every GPGSV sentence. If
                    // it is empty, the parse for total_satellite_in_view throws, and that total is
                    // not updated for this message.
                    GISSurveyorConstants.gps_in_view = nmeaSplitMessage[3];
                    String currentPrn;
                    // first_time_gps_pnr is false at the start of a group. The first sentence seen
                    // records the group size from field 1, and later sentences only read their own
                    // number. Because the flag and buffer are static, sentences from one stream
                    // must arrive in order.
                    if (!GISSurveyorConstants.first_time_gps_pnr) {
                        GISSurveyorConstants.first_time_gps_pnr = true;
                        String totalPrn = nmeaSplitMessage[1];
                        currentPrn = nmeaSplitMessage[2];
                        GISSurveyorConstants.gpgsv_total_sentense = totalPrn;
                    } else {
                        currentPrn = nmeaSplitMessage[2];
                    }
                    // The group ends when the recorded size equals this sentence's number. In a
                    // 3-sentence group, sentence 1 records "3" and is buffered, sentence 2 is
                    // buffered, and sentence 3 triggers processing of all three. If the stream
                    // starts at sentence 2 of 3, that sentence records "3", and the group closes
                    // with two sentences. A one-sentence group closes at once.
                    if (GISSurveyorConstants.gpgsv_total_sentense.matches(currentPrn)) {
                        GISSurveyorConstants.first_time_gps_pnr = false;
                        GISSurveyorConstants.gpgsv_total_ArrayList.add(nmeaMessage);
                        // Both output lists are replaced rather than cleared, so any other
                        // reference to the previous lists still sees the last group's data.
                        GISSurveyorConstants.gpgsv_total_pnrArrayList = new ArrayList<>();
                        GISSurveyorConstants.gpgsv_total_snrArrayList = new ArrayList<>();
                        HashSet<String> hashSet = new LinkedHashSet<>();
                        for (int j = 0; j < GISSurveyorConstants.gpgsv_total_ArrayList.size(); j++) {
                            // Each buffered sentence adds its four PRN fields, empty ones
                            // included, to the list that the SBAS count below reads.
                            GISSurveyorConstants.gpgsv_total_pnrArrayList.add(gsvField(GISSurveyorConstants.gpgsv_total_ArrayList.get(j), 4));
                            GISSurveyorConstants.gpgsv_total_pnrArrayList.add(gsvField(GISSurveyorConstants.gpgsv_total_ArrayList.get(j), 8));
                            GISSurveyorConstants.gpgsv_total_pnrArrayList.add(gsvField(GISSurveyorConstants.gpgsv_total_ArrayList.get(j), 12));
                            GISSurveyorConstants.gpgsv_total_pnrArrayList.add(gsvField(GISSurveyorConstants.gpgsv_total_ArrayList.get(j), 16));

                            // The LinkedHashSet grows across iterations, and copying it back
                            // collapses repeated buffered sentences while keeping their first-seen
                            // order.
                            hashSet.addAll(GISSurveyorConstants.gpgsv_total_ArrayList);
                            GISSurveyorConstants.gpgsv_total_ArrayList.clear();
                            GISSurveyorConstants.gpgsv_total_ArrayList.addAll(hashSet);

                            // An entry is written only when both PRN and SNR are present, in the
                            // form "PRN##SNR##elevation##azimuth". The block "32,40,110,43" gives
                            // "32##43##40##110", and a satellite with no SNR is left out.
                            if (!TextUtils.isEmpty(gsvField(GISSurveyorConstants.gpgsv_total_ArrayList.get(j), 4)) && !TextUtils.isEmpty(gsvField(GISSurveyorConstants.gpgsv_total_ArrayList.get(j), 7))) {
                                GISSurveyorConstants.gpgsv_total_snrArrayList.add(gsvField(GISSurveyorConstants.gpgsv_total_ArrayList.get(j), 4).
                                        concat("##" + gsvField(GISSurveyorConstants.gpgsv_total_ArrayList.get(j), 7)).
                                        concat("##" + gsvField(GISSurveyorConstants.gpgsv_total_ArrayList.get(j), 5)).
                                        concat("##" + gsvField(GISSurveyorConstants.gpgsv_total_ArrayList.get(j), 6)));
                            }

                            if (!TextUtils.isEmpty(gsvField(GISSurveyorConstants.gpgsv_total_ArrayList.get(j), 8)) && !TextUtils.isEmpty(gsvField(GISSurveyorConstants.gpgsv_total_ArrayList.get(j), 11))) {
                                GISSurveyorConstants.gpgsv_total_snrArrayList.add(gsvField(GISSurveyorConstants.gpgsv_total_ArrayList.get(j), 8).
                                        concat("##" + gsvField(GISSurveyorConstants.gpgsv_total_ArrayList.get(j), 11)).
                                        concat("##" + gsvField(GISSurveyorConstants.gpgsv_total_ArrayList.get(j), 9)).
                                        concat("##" + gsvField(GISSurveyorConstants.gpgsv_total_ArrayList.get(j), 10)));
                            }


                            if (!TextUtils.isEmpty(gsvField(GISSurveyorConstants.gpgsv_total_ArrayList.get(j), 12)) && !TextUtils.isEmpty(gsvField(GISSurveyorConstants.gpgsv_total_ArrayList.get(j), 15))) {
                                GISSurveyorConstants.gpgsv_total_snrArrayList.add(gsvField(GISSurveyorConstants.gpgsv_total_ArrayList.get(j), 12).
                                        concat("##" + gsvField(GISSurveyorConstants.gpgsv_total_ArrayList.get(j), 15)).
                                        concat("##" + gsvField(GISSurveyorConstants.gpgsv_total_ArrayList.get(j), 13)).
                                        concat("##" + gsvField(GISSurveyorConstants.gpgsv_total_ArrayList.get(j), 14)));
                            }

                            if (!TextUtils.isEmpty(gsvField(GISSurveyorConstants.gpgsv_total_ArrayList.get(j), 16)) && !TextUtils.isEmpty(gsvField(GISSurveyorConstants.gpgsv_total_ArrayList.get(j), 19))) {
                                GISSurveyorConstants.gpgsv_total_snrArrayList.add(gsvField(GISSurveyorConstants.gpgsv_total_ArrayList.get(j), 16).
                                        concat("##" + gsvField(GISSurveyorConstants.gpgsv_total_ArrayList.get(j), 19)).
                                        concat("##" + gsvField(GISSurveyorConstants.gpgsv_total_ArrayList.get(j), 17)).
                                        concat("##" + gsvField(GISSurveyorConstants.gpgsv_total_ArrayList.get(j), 18)));
                            }
                        }
                        // Starts an empty buffer for the next group.
                        GISSurveyorConstants.gpgsv_total_ArrayList = new ArrayList<>();


                        for (int j = 0; j < GISSurveyorConstants.gpgsv_total_pnrArrayList.size(); j++) {
                            // Empty PRN slots from a short final sentence are skipped. A
                            // non-numeric PRN throws into the catch before sbas_in_view is
                            // written.
                            if (!TextUtils.isEmpty(GISSurveyorConstants.gpgsv_total_pnrArrayList.get(j))) {
                                // PRNs 33 to 54 are counted as SBAS. sbas_in_view, set after the
                                // loop, is "0" plus the count, so 3 gives "03" and 12 gives "012",
                                // which still parses to 12. If no PRN falls in range, it is "00".
                                if (Integer.valueOf(GISSurveyorConstants.gpgsv_total_pnrArrayList.get(j)) > 32 && Integer.valueOf(GISSurveyorConstants.gpgsv_total_pnrArrayList.get(j)) < 55) {
                                    pnr_count = pnr_count + 1;
                                    GISSurveyorConstants.gpgsv_total_ArrayList = new ArrayList<>();
                                }
                            }
                        }
                        GISSurveyorConstants.gpgsv_total_pnrArrayList = new ArrayList<>();
                        GISSurveyorConstants.sbas_in_view = String.valueOf("0" + pnr_count);
                        // Reset so that the next completed group counts from zero.
                        pnr_count = 0;
                    } else {
                        // This is not the group's last sentence, so it is held until the group
                        // completes.
                        GISSurveyorConstants.gpgsv_total_ArrayList.add(nmeaMessage);
                    }

                }

                // PSAT carries two parenthesised lists, signal names and matching values, which
                // the split on "(" expects as items 1 and 2. For example, "...(L1,G1,E1B)(8,5,4)"
                // gives the names L1, G1 and E1B with the values 8, 5 and 4.
                if (nmeaMessage.contains("$PSAT")) {
                    String splitPSAT[] = nmeaMessage.split("\\(");
                    String psatStartMessage = splitPSAT[0];
                    String psatSatelliteName = splitPSAT[1];
                    String psatSatelliteValue = splitPSAT[2];
                    // Closing parentheses are stripped. A comma left between the two lists becomes
                    // an empty last item, which split() drops.
                    String replaceName = psatSatelliteName.replace(")", "");
                    String replaceValue = psatSatelliteValue.replace(")", "");
                    String satelliteNameArray[] = replaceName.split(",");
                    String satelliteValueArray[] = replaceValue.split(",");
                    HashMap<String, String> map = new HashMap<String, String>();
                    // Names and values are paired by position. A pair with an empty name or value
                    // is skipped, a later duplicate name overwrites an earlier one, and fewer
                    // values than names throws into the catch.
                    for (int fthindex = 0; fthindex < satelliteNameArray.length; fthindex++) {
                        if (!TextUtils.isEmpty(satelliteNameArray[fthindex]) && !TextUtils.isEmpty(satelliteValueArray[fthindex])) {
                            map.put(satelliteNameArray[fthindex], satelliteValueArray[fthindex]);
                        }
                    }

                    // For each system's primary signal (L1, B1, G1, E1B, QL1), the value becomes a
                    // two-digit used count, with "8" padded to "08", and the raw value is kept as
                    // well. If the signal is absent, the used count resets to "00", but the raw
                    // value keeps its previous content.
                    if (map.containsKey("L1")) {

                        String gpsL1Value = map.get("L1");

                        if (!TextUtils.isEmpty(gpsL1Value)) {
                            if (gpsL1Value.length() == 1) {
                                GISSurveyorConstants.gps_used = "0".concat(gpsL1Value);
                            } else {
                                GISSurveyorConstants.gps_used = gpsL1Value;
                            }
                            GISSurveyorConstants.satellite_gps_L1_value = gpsL1Value;
                        } else {
                            GISSurveyorConstants.gps_used = "00";
                            GISSurveyorConstants.satellite_gps_L1_value = "0";
                        }
                    } else {
                        GISSurveyorConstants.gps_used = "00";
                    }

                    // Secondary signals (L2, L5, B2, G2, E5A, E5B, QL2) only store their raw
                    // value, and an absent signal leaves its field unchanged.
                    if (map.containsKey("L2")) {
                        String gpsL2Value = map.get("L2");
                        if (!TextUtils.isEmpty(gpsL2Value)) {
                            GISSurveyorConstants.satellite_gps_L2_value = gpsL2Value;
                        } else {
                            GISSurveyorConstants.satellite_gps_L2_value = "0";
                        }
                    }

                    if (map.containsKey("L5")) {
                        String gpsL5Value = map.get("L5");
                        if (!TextUtils.isEmpty(gpsL5Value)) {
                            GISSurveyorConstants.satellite_gps_L5_value = gpsL5Value;
                        } else {
                            GISSurveyorConstants.satellite_gps_L5_value = "0";
                        }
                    }


                    if (map.containsKey("B1")) {
                        String beidouB1Value = map.get("B1");


                        if (!TextUtils.isEmpty(beidouB1Value)) {
                            if (beidouB1Value.length() == 1) {
                                GISSurveyorConstants.bds_used = "0".concat(beidouB1Value);
                            } else {
                                GISSurveyorConstants.bds_used = beidouB1Value;
                            }
                            GISSurveyorConstants.satellite_beidou_B1_value = beidouB1Value;
                        } else {
                            GISSurveyorConstants.bds_used = "00";
                            GISSurveyorConstants.satellite_beidou_B1_value = "0";
                        }

                    } else {
                        GISSurveyorConstants.bds_used = "00";
                    }

                    if (map.containsKey("B2")) {
                        String beidouB2Value = map.get("B2");
                        if (!TextUtils.isEmpty(beidouB2Value)) {
                            GISSurveyorConstants.satellite_beidou_B2_value = beidouB2Value;
                        } else {
                            GISSurveyorConstants.satellite_beidou_B2_value = "0";
                        }
                    }

                    if (map.containsKey("G1")) {
                        String glonassG1Value = map.get("G1");

                        if (!TextUtils.isEmpty(glonassG1Value)) {
                            if (glonassG1Value.length() == 1) {
                                GISSurveyorConstants.glo_used = "0".concat(glonassG1Value);
                            } else {
                                GISSurveyorConstants.glo_used = glonassG1Value;
                            }
                            GISSurveyorConstants.satellite_glonass_G1_value = glonassG1Value;
                        } else {
                            GISSurveyorConstants.glo_used = "00";
                            GISSurveyorConstants.satellite_glonass_G1_value = "0";
                        }

                    } else {
                        GISSurveyorConstants.glo_used = "00";
                    }

                    if (map.containsKey("G2")) {
                        String glonassG2Value = map.get("G2");
                        if (!TextUtils.isEmpty(glonassG2Value)) {
                            GISSurveyorConstants.satellite_glonass_G2_value = glonassG2Value;
                        } else {
                            GISSurveyorConstants.satellite_glonass_G2_value = "0";
                        }
                    }


                    if (map.containsKey("E1B")) {
                        String galilioE1BValue = map.get("E1B");

                        if (!TextUtils.isEmpty(galilioE1BValue)) {
                            if (galilioE1BValue.length() == 1) {
                                GISSurveyorConstants.gal_used = "0".concat(galilioE1BValue);
                            } else {
                                GISSurveyorConstants.gal_used = galilioE1BValue;
                            }
                            GISSurveyorConstants.satellite_galilio_E1B_value = galilioE1BValue;
                        } else {
                            GISSurveyorConstants.gal_used = "00";
                            GISSurveyorConstants.satellite_galilio_E1B_value = "0";
                        }

                    } else {
                        GISSurveyorConstants.gal_used = "00";
                    }

                    if (map.containsKey("E5A")) {
                        String galilioE5AValue = map.get("E5A");
                        if (!TextUtils.isEmpty(galilioE5AValue)) {
                            GISSurveyorConstants.satellite_galilio_E5A_value = galilioE5AValue;
                        } else {
                            GISSurveyorConstants.satellite_galilio_E5A_value = "0";
                        }
                    }

                    if (map.containsKey("E5B")) {
                        String galilioE5BValue = map.get("E5B");
                        if (!TextUtils.isEmpty(galilioE5BValue)) {
                            GISSurveyorConstants.satellite_galilio_E5B_value = galilioE5BValue;
                        } else {
                            GISSurveyorConstants.satellite_galilio_E5B_value = "0";
                        }
                    }

                    // QZSS follows the same rule as the other systems: qzss_used is reset to "00"
                    // whenever QL1 is missing.
                    if (map.containsKey("QL1")) {
                        String qzssQl1Value = map.get("QL1");

                        if (!TextUtils.isEmpty(qzssQl1Value)) {
                            if (qzssQl1Value.length() == 1) {
                                GISSurveyorConstants.qzss_used = "0".concat(qzssQl1Value);
                            } else {
                                GISSurveyorConstants.qzss_used = qzssQl1Value;
                            }
                            GISSurveyorConstants.satellite_qzss_QL1_value = qzssQl1Value;
                        } else {
                            GISSurveyorConstants.qzss_used = "00";
                            GISSurveyorConstants.satellite_qzss_QL1_value = qzssQl1Value;
                        }
                    } else {
                        GISSurveyorConstants.qzss_used = "00";
                    }

                    if (map.containsKey("QL2")) {
                        String qzssQl2Value = map.get("QL2");
                        if (!TextUtils.isEmpty(qzssQl2Value)) {
                            GISSurveyorConstants.satellite_qzss_QL2_value = qzssQl2Value;
                        } else {
                            GISSurveyorConstants.satellite_qzss_QL2_value = qzssQl2Value;
                        }
                    } else if (!map.containsKey("QL1")) {
                        GISSurveyorConstants.qzss_used = "00";
                    }

                }

            }
            // Sums the six two-digit used counts, with sbas_used adding 1 after a GGA reported an
            // SBAS station: gps "08", glo "05", sbas "01" and the rest "00" give 14. This runs on
            // every message, before the GLGSV and later checks, so a field that does not parse as
            // an integer skips those blocks for the call.
            GISSurveyorConstants.total_satellite_used = (Integer.parseInt(GISSurveyorConstants.sbas_used) + Integer.parseInt(GISSurveyorConstants.gps_used) + Integer.parseInt(GISSurveyorConstants.glo_used) +
                    Integer.parseInt(GISSurveyorConstants.bds_used) + Integer.parseInt(GISSurveyorConstants.gal_used) + Integer.parseInt(GISSurveyorConstants.qzss_used));

            // GLGSV groups use the same buffer-until-last-sentence scheme as GPGSV, with their own
            // flag, size and buffer. They produce only the PRN##SNR##elevation##azimuth list and
            // no SBAS count.
            if (nmeaMessage.contains("$GLGSV")) {
                String glonassSplit[] = nmeaMessage.split(",");
                String current_pnr = glonassSplit[2];
                if (!GISSurveyorConstants.first_time_glonass_pnr) {
                    GISSurveyorConstants.first_time_glonass_pnr = true;
                    GISSurveyorConstants.glgsv_total_sentense = glonassSplit[1];

                } else {
                    current_pnr = glonassSplit[2];
                }
                if (GISSurveyorConstants.glgsv_total_sentense.matches(current_pnr)) {
                    GISSurveyorConstants.first_time_glonass_pnr = false;
                    GISSurveyorConstants.glgsv_total_ArrayList.add(nmeaMessage);
                    GISSurveyorConstants.glgsv_total_pnr_snr_ArrayList = new ArrayList<>();
                    GISSurveyorConstants.glgsv_total_pnrArrayList = new ArrayList<>();


                    for (int j = 0; j < GISSurveyorConstants.glgsv_total_ArrayList.size(); j++) {

                        if (!TextUtils.isEmpty(gsvField(GISSurveyorConstants.glgsv_total_ArrayList.get(j), 4)) && !TextUtils.isEmpty(gsvField(GISSurveyorConstants.glgsv_total_ArrayList.get(j), 7))) {
                            GISSurveyorConstants.glgsv_total_pnr_snr_ArrayList.add(gsvField(GISSurveyorConstants.glgsv_total_ArrayList.get(j), 4).
                                    concat("##" + gsvField(GISSurveyorConstants.glgsv_total_ArrayList.get(j), 7)).
                                    concat("##" + gsvField(GISSurveyorConstants.glgsv_total_ArrayList.get(j), 5)).
                                    concat("##" + gsvField(GISSurveyorConstants.glgsv_total_ArrayList.get(j), 6)));
                        }

                        if (!TextUtils.isEmpty(gsvField(GISSurveyorConstants.glgsv_total_ArrayList.get(j), 8)) && !TextUtils.isEmpty(gsvField(GISSurveyorConstants.glgsv_total_ArrayList.get(j), 11))) {
                            GISSurveyorConstants.glgsv_total_pnr_snr_ArrayList.add(gsvField(GISSurveyorConstants.glgsv_total_ArrayList.get(j), 8).
                                    concat("##" + gsvField(GISSurveyorConstants.glgsv_total_ArrayList.get(j), 11)).
                                    concat("##" + gsvField(GISSurveyorConstants.glgsv_total_ArrayList.get(j), 9)).
                                    concat("##" + gsvField(GISSurveyorConstants.glgsv_total_ArrayList.get(j), 10)));
                        }


                        if (!TextUtils.isEmpty(gsvField(GISSurveyorConstants.glgsv_total_ArrayList.get(j), 12)) && !TextUtils.isEmpty(gsvField(GISSurveyorConstants.glgsv_total_ArrayList.get(j), 15))) {
                            GISSurveyorConstants.glgsv_total_pnr_snr_ArrayList.add(gsvField(GISSurveyorConstants.glgsv_total_ArrayList.get(j), 12).
                                    concat("##" + gsvField(GISSurveyorConstants.glgsv_total_ArrayList.get(j), 15)).
                                    concat("##" + gsvField(GISSurveyorConstants.glgsv_total_ArrayList.get(j), 13)).
                                    concat("##" + gsvField(GISSurveyorConstants.glgsv_total_ArrayList.get(j), 14)));
                        }

                        if (!TextUtils.isEmpty(gsvField(GISSurveyorConstants.glgsv_total_ArrayList.get(j), 16)) && !TextUtils.isEmpty(gsvField(GISSurveyorConstants.glgsv_total_ArrayList.get(j), 19))) {
                            GISSurveyorConstants.glgsv_total_pnr_snr_ArrayList.add(gsvField(GISSurveyorConstants.glgsv_total_ArrayList.get(j), 16).
                                    concat("##" + gsvField(GISSurveyorConstants.glgsv_total_ArrayList.get(j), 19)).
                                    concat("##" + gsvField(GISSurveyorConstants.glgsv_total_ArrayList.get(j), 17)).
                                    concat("##" + gsvField(GISSurveyorConstants.glgsv_total_ArrayList.get(j), 18)));
                        }
                        // A plain HashSet removes duplicates after each sentence, so identical
                        // entries collapse, but the list order no longer follows the sentences.
                        HashSet<String> initTemp = new HashSet<>();
                        initTemp.addAll(GISSurveyorConstants.glgsv_total_pnr_snr_ArrayList);
                        GISSurveyorConstants.glgsv_total_pnr_snr_ArrayList.clear();
                        GISSurveyorConstants.glgsv_total_pnr_snr_ArrayList.addAll(initTemp);
                    }
                    GISSurveyorConstants.glgsv_total_ArrayList = new ArrayList<>();
                } else {
                    GISSurveyorConstants.glgsv_total_ArrayList.add(nmeaMessage);
                }
                // glo_in_view is taken from field 3 of every GLGSV sentence, with no default for
                // an empty field.
                String glo_view = glonassSplit[3];
                GISSurveyorConstants.glo_in_view = String.valueOf(glo_view);
            }


            // BeiDou GSV follows the same scheme, but duplicates are removed once, after all
            // buffered sentences are read.
            if (nmeaMessage.contains("$GBGSV")) {
                String beidouSplit[] = nmeaMessage.split(",");

                String current_pnr = beidouSplit[2];
                if (!GISSurveyorConstants.first_time_beidou_pnr) {
                    GISSurveyorConstants.first_time_beidou_pnr = true;
                    GISSurveyorConstants.gbgsv_total_sentense = beidouSplit[1];
                } else {
                    current_pnr = beidouSplit[2];
                }
                if (GISSurveyorConstants.gbgsv_total_sentense.matches(current_pnr)) {
                    GISSurveyorConstants.first_time_beidou_pnr = false;
                    GISSurveyorConstants.gbgsv_total_ArrayList.add(nmeaMessage);
                    GISSurveyorConstants.gbgsv_total_pnr_snr_ArrayList = new ArrayList<>();
                    GISSurveyorConstants.gbgsv_total_pnrArrayList = new ArrayList<>();

                    for (int j = 0; j < GISSurveyorConstants.gbgsv_total_ArrayList.size(); j++) {

                        if (!TextUtils.isEmpty(gsvField(GISSurveyorConstants.gbgsv_total_ArrayList.get(j), 4)) && !TextUtils.isEmpty(gsvField(GISSurveyorConstants.gbgsv_total_ArrayList.get(j), 7))) {
                            GISSurveyorConstants.gbgsv_total_pnr_snr_ArrayList.add(gsvField(GISSurveyorConstants.gbgsv_total_ArrayList.get(j), 4).
                                    concat("##" + gsvField(GISSurveyorConstants.gbgsv_total_ArrayList.get(j), 7)).
                                    concat("##" + gsvField(GISSurveyorConstants.gbgsv_total_ArrayList.get(j), 5)).
                                    concat("##" + gsvField(GISSurveyorConstants.gbgsv_total_ArrayList.get(j), 6)));
                        }

                        if (!TextUtils.isEmpty(gsvField(GISSurveyorConstants.gbgsv_total_ArrayList.get(j), 8)) && !TextUtils.isEmpty(gsvField(GISSurveyorConstants.gbgsv_total_ArrayList.get(j), 11))) {
                            GISSurveyorConstants.gbgsv_total_pnr_snr_ArrayList.add(gsvField(GISSurveyorConstants.gbgsv_total_ArrayList.get(j), 8).
                                    concat("##" + gsvField(GISSurveyorConstants.gbgsv_total_ArrayList.get(j), 11)).
                                    concat("##" + gsvField(GISSurveyorConstants.gbgsv_total_ArrayList.get(j), 9)).
                                    concat("##" + gsvField(GISSurveyorConstants.gbgsv_total_ArrayList.get(j), 10)));
                        }


                        if (!TextUtils.isEmpty(gsvField(GISSurveyorConstants.gbgsv_total_ArrayList.get(j), 12)) && !TextUtils.isEmpty(gsvField(GISSurveyorConstants.gbgsv_total_ArrayList.get(j), 15))) {
                            GISSurveyorConstants.gbgsv_total_pnr_snr_ArrayList.add(gsvField(GISSurveyorConstants.gbgsv_total_ArrayList.get(j), 12).
                                    concat("##" + gsvField(GISSurveyorConstants.gbgsv_total_ArrayList.get(j), 15)).
                                    concat("##" + gsvField(GISSurveyorConstants.gbgsv_total_ArrayList.get(j), 13)).
                                    concat("##" + gsvField(GISSurveyorConstants.gbgsv_total_ArrayList.get(j), 14)));
                        }

                        if (!TextUtils.isEmpty(gsvField(GISSurveyorConstants.gbgsv_total_ArrayList.get(j), 16)) && !TextUtils.isEmpty(gsvField(GISSurveyorConstants.gbgsv_total_ArrayList.get(j), 19))) {
                            GISSurveyorConstants.gbgsv_total_pnr_snr_ArrayList.add(gsvField(GISSurveyorConstants.gbgsv_total_ArrayList.get(j), 16).
                                    concat("##" + gsvField(GISSurveyorConstants.gbgsv_total_ArrayList.get(j), 19)).
                                    concat("##" + gsvField(GISSurveyorConstants.gbgsv_total_ArrayList.get(j), 17)).
                                    concat("##" + gsvField(GISSurveyorConstants.gbgsv_total_ArrayList.get(j), 18)));
                        }


                    }
                    HashSet<String> initTemp = new HashSet<>();
                    initTemp.addAll(GISSurveyorConstants.gbgsv_total_pnr_snr_ArrayList);
                    GISSurveyorConstants.gbgsv_total_pnr_snr_ArrayList.clear();
                    GISSurveyorConstants.gbgsv_total_pnr_snr_ArrayList.addAll(initTemp);
                    GISSurveyorConstants.gbgsv_total_ArrayList = new ArrayList<>();
                } else {
                    GISSurveyorConstants.gbgsv_total_ArrayList.add(nmeaMessage);
                }
                String bds_view = beidouSplit[3];
                // An empty in-view field becomes "00" so that the total at the end still parses.
                if (!TextUtils.isEmpty(bds_view)) {
                    GISSurveyorConstants.bds_in_view = String.valueOf(bds_view);
                } else {
                    GISSurveyorConstants.bds_in_view = "00";
                }
            }


            // Galileo GSV is handled like the BeiDou block, with its own flag, size and buffer.
            if (nmeaMessage.contains("$GAGSV")) {
                String galilioSplit[] = nmeaMessage.split(",");

                String current_pnr = galilioSplit[2];
                if (!GISSurveyorConstants.first_time_galilio_pnr) {
                    GISSurveyorConstants.first_time_galilio_pnr = true;
                    GISSurveyorConstants.gagsv_total_sentense = galilioSplit[1];
                } else {
                    current_pnr = galilioSplit[2];
                }
                if (GISSurveyorConstants.gagsv_total_sentense.matches(current_pnr)) {
                    GISSurveyorConstants.first_time_galilio_pnr = false;
                    GISSurveyorConstants.gagsv_total_ArrayList.add(nmeaMessage);
                    GISSurveyorConstants.gagsv_total_pnr_snr_ArrayList = new ArrayList<>();
                    GISSurveyorConstants.gagsv_total_pnrArrayList = new ArrayList<>();

                    for (int j = 0; j < GISSurveyorConstants.gagsv_total_ArrayList.size(); j++) {

                        if (!TextUtils.isEmpty(gsvField(GISSurveyorConstants.gagsv_total_ArrayList.get(j), 4)) && !TextUtils.isEmpty(gsvField(GISSurveyorConstants.gagsv_total_ArrayList.get(j), 7))) {
                            GISSurveyorConstants.gagsv_total_pnr_snr_ArrayList.add(gsvField(GISSurveyorConstants.gagsv_total_ArrayList.get(j), 4).
                                    concat("##" + gsvField(GISSurveyorConstants.gagsv_total_ArrayList.get(j), 7)).
                                    concat("##" + gsvField(GISSurveyorConstants.gagsv_total_ArrayList.get(j), 5)).
                                    concat("##" + gsvField(GISSurveyorConstants.gagsv_total_ArrayList.get(j), 6)));
                        }

                        if (!TextUtils.isEmpty(gsvField(GISSurveyorConstants.gagsv_total_ArrayList.get(j), 8)) && !TextUtils.isEmpty(gsvField(GISSurveyorConstants.gagsv_total_ArrayList.get(j), 11))) {
                            GISSurveyorConstants.gagsv_total_pnr_snr_ArrayList.add(gsvField(GISSurveyorConstants.gagsv_total_ArrayList.get(j), 8).
                                    concat("##" + gsvField(GISSurveyorConstants.gagsv_total_ArrayList.get(j), 11)).
                                    concat("##" + gsvField(GISSurveyorConstants.gagsv_total_ArrayList.get(j), 9)).
                                    concat("##" + gsvField(GISSurveyorConstants.gagsv_total_ArrayList.get(j), 10)));
                        }


                        if (!TextUtils.isEmpty(gsvField(GISSurveyorConstants.gagsv_total_ArrayList.get(j), 12)) && !TextUtils.isEmpty(gsvField(GISSurveyorConstants.gagsv_total_ArrayList.get(j), 15))) {
                            GISSurveyorConstants.gagsv_total_pnr_snr_ArrayList.add(gsvField(GISSurveyorConstants.gagsv_total_ArrayList.get(j), 12).
                                    concat("##" + gsvField(GISSurveyorConstants.gagsv_total_ArrayList.get(j), 15)).
                                    concat("##" + gsvField(GISSurveyorConstants.gagsv_total_ArrayList.get(j), 13)).
                                    concat("##" + gsvField(GISSurveyorConstants.gagsv_total_ArrayList.get(j), 14)));
                        }

                        if (!TextUtils.isEmpty(gsvField(GISSurveyorConstants.gagsv_total_ArrayList.get(j), 16)) && !TextUtils.isEmpty(gsvField(GISSurveyorConstants.gagsv_total_ArrayList.get(j), 19))) {
                            GISSurveyorConstants.gagsv_total_pnr_snr_ArrayList.add(gsvField(GISSurveyorConstants.gagsv_total_ArrayList.get(j), 16).
                                    concat("##" + gsvField(GISSurveyorConstants.gagsv_total_ArrayList.get(j), 19)).
                                    concat("##" + gsvField(GISSurveyorConstants.gagsv_total_ArrayList.get(j), 17)).
                                    concat("##" + gsvField(GISSurveyorConstants.gagsv_total_ArrayList.get(j), 18)));
                        }

                    }
                    HashSet<String> initTemp = new HashSet<>();
                    initTemp.addAll(GISSurveyorConstants.gagsv_total_pnr_snr_ArrayList);
                    GISSurveyorConstants.gagsv_total_pnr_snr_ArrayList.clear();
                    GISSurveyorConstants.gagsv_total_pnr_snr_ArrayList.addAll(initTemp);

                    GISSurveyorConstants.gagsv_total_ArrayList = new ArrayList<>();
                } else {
                    GISSurveyorConstants.gagsv_total_ArrayList.add(nmeaMessage);
                }
                // gal_in_view gets the same "00" default for an empty field.
                String gal_view = galilioSplit[3];
                if (!TextUtils.isEmpty(gal_view)) {
                    GISSurveyorConstants.gal_in_view = String.valueOf(gal_view);
                } else {
                    GISSurveyorConstants.gal_in_view = "00";
                }
            }


            // QZSS groups arrive with either the GQ or the QZ talker and share one buffer and
            // flag. Only the QZ form updates qzss_in_view, further down.
            if (nmeaMessage.contains("$GQGSV") || nmeaMessage.contains("$QZGSV")) {

                String qzssSplit[] = nmeaMessage.split(",");

                String current_pnr = qzssSplit[2];
                if (!GISSurveyorConstants.first_time_qzss_pnr) {
                    GISSurveyorConstants.first_time_qzss_pnr = true;
                    GISSurveyorConstants.gqgsv_total_sentense = qzssSplit[1];
                } else {
                    current_pnr = qzssSplit[2];
                }
                if (GISSurveyorConstants.gqgsv_total_sentense.matches(current_pnr)) {
                    GISSurveyorConstants.first_time_qzss_pnr = false;
                    GISSurveyorConstants.gqgsv_total_ArrayList.add(nmeaMessage);
                    GISSurveyorConstants.gqgsv_total_pnr_snr_ArrayList = new ArrayList<>();
                    GISSurveyorConstants.gqgsv_total_pnrArrayList = new ArrayList<>();

                    for (int j = 0; j < GISSurveyorConstants.gqgsv_total_ArrayList.size(); j++) {

                        if (!TextUtils.isEmpty(gsvField(GISSurveyorConstants.gqgsv_total_ArrayList.get(j), 4)) && !TextUtils.isEmpty(gsvField(GISSurveyorConstants.gqgsv_total_ArrayList.get(j), 7))) {
                            GISSurveyorConstants.gqgsv_total_pnr_snr_ArrayList.add(gsvField(GISSurveyorConstants.gqgsv_total_ArrayList.get(j), 4).
                                    concat("##" + gsvField(GISSurveyorConstants.gqgsv_total_ArrayList.get(j), 7)).
                                    concat("##" + gsvField(GISSurveyorConstants.gqgsv_total_ArrayList.get(j), 5)).
                                    concat("##" + gsvField(GISSurveyorConstants.gqgsv_total_ArrayList.get(j), 6)));
                        }

                        if (!TextUtils.isEmpty(gsvField(GISSurveyorConstants.gqgsv_total_ArrayList.get(j), 8)) && !TextUtils.isEmpty(gsvField(GISSurveyorConstants.gqgsv_total_ArrayList.get(j), 11))) {
                            GISSurveyorConstants.gqgsv_total_pnr_snr_ArrayList.add(gsvField(GISSurveyorConstants.gqgsv_total_ArrayList.get(j), 8).
                                    concat("##" + gsvField(GISSurveyorConstants.gqgsv_total_ArrayList.get(j), 11)).
                                    concat("##" + gsvField(GISSurveyorConstants.gqgsv_total_ArrayList.get(j), 9)).
                                    concat("##" + gsvField(GISSurveyorConstants.gqgsv_total_ArrayList.get(j), 10)));
                        }


                        if (!TextUtils.isEmpty(gsvField(GISSurveyorConstants.gqgsv_total_ArrayList.get(j), 12)) && !TextUtils.isEmpty(gsvField(GISSurveyorConstants.gqgsv_total_ArrayList.get(j), 15))) {
                            GISSurveyorConstants.gqgsv_total_pnr_snr_ArrayList.add(gsvField(GISSurveyorConstants.gqgsv_total_ArrayList.get(j), 12).
                                    concat("##" + gsvField(GISSurveyorConstants.gqgsv_total_ArrayList.get(j), 15)).
                                    concat("##" + gsvField(GISSurveyorConstants.gqgsv_total_ArrayList.get(j), 13)).
                                    concat("##" + gsvField(GISSurveyorConstants.gqgsv_total_ArrayList.get(j), 14)));
                        }

                        if (!TextUtils.isEmpty(gsvField(GISSurveyorConstants.gqgsv_total_ArrayList.get(j), 16)) && !TextUtils.isEmpty(gsvField(GISSurveyorConstants.gqgsv_total_ArrayList.get(j), 19))) {
                            GISSurveyorConstants.gqgsv_total_pnr_snr_ArrayList.add(gsvField(GISSurveyorConstants.gqgsv_total_ArrayList.get(j), 16).
                                    concat("##" + gsvField(GISSurveyorConstants.gqgsv_total_ArrayList.get(j), 19)).
                                    concat("##" + gsvField(GISSurveyorConstants.gqgsv_total_ArrayList.get(j), 17)).
                                    concat("##" + gsvField(GISSurveyorConstants.gqgsv_total_ArrayList.get(j), 18)));
                        }

                    }
                    HashSet<String> initTemp = new HashSet<>();
                    initTemp.addAll(GISSurveyorConstants.gqgsv_total_pnr_snr_ArrayList);
                    GISSurveyorConstants.gqgsv_total_pnr_snr_ArrayList.clear();
                    GISSurveyorConstants.gqgsv_total_pnr_snr_ArrayList.addAll(initTemp);
                    GISSurveyorConstants.gqgsv_total_ArrayList = new ArrayList<>();
                } else {
                    GISSurveyorConstants.gqgsv_total_ArrayList.add(nmeaMessage);
                }
            }


            // VTG: field 1 is the true course over ground and field 7 the speed in km/h.
            if (nmeaMessage.contains("$GPVTG")) {
                String splitVTG[] = nmeaMessage.split(",");
                String ground_course = splitVTG[1];
                // The course is published as a three-character whole number. If roundDecimal
                // returns 45.7, the integer part "45" is padded to "045", and a returned 7.2 gives
                // "007".
                if (ground_course.contains(".")) {
                    double ground_course_double_value = commonUtils.roundDecimal(Double.parseDouble(ground_course));
                    if (String.valueOf(ground_course_double_value).contains(".")) {
                        String new_ground_course = String.valueOf(ground_course_double_value).split("\\.")[0];
                        if (new_ground_course.length() == 1) {
                            GISSurveyorConstants.course_over_ground = String.valueOf("00" + new_ground_course);
                        } else if (new_ground_course.length() == 2) {
                            GISSurveyorConstants.course_over_ground = String.valueOf("0" + new_ground_course);
                        } else if (new_ground_course.length() > 3) {
                            // An integer part longer than three digits is cut to its first three.
                            GISSurveyorConstants.course_over_ground = String.valueOf(new_ground_course.substring(0, 3));
                        } else {
                            GISSurveyorConstants.course_over_ground = String.valueOf(new_ground_course);
                        }
                    } else {

                        if (String.valueOf(ground_course_double_value).length() == 1) {
                            GISSurveyorConstants.course_over_ground = String.valueOf("00" + String.valueOf(ground_course_double_value));
                        } else if (String.valueOf(ground_course_double_value).length() == 2) {
                            GISSurveyorConstants.course_over_ground = String.valueOf("0" + String.valueOf(ground_course_double_value));
                        } else {
                            GISSurveyorConstants.course_over_ground = String.valueOf(ground_course_double_value);
                        }
                    }
                } else {
                    // A course without a decimal point is padded or cut the same way: "7" becomes
                    // "007", "1234" becomes "123", and an empty field is stored as "".
                    if (ground_course.length() > 3) {
                        GISSurveyorConstants.course_over_ground = String.valueOf(ground_course.substring(0, 3));
                    } else {
                        if (ground_course.length() == 1) {
                            GISSurveyorConstants.course_over_ground = String.valueOf("00" + ground_course);
                        } else if (ground_course.length() == 2) {
                            GISSurveyorConstants.course_over_ground = String.valueOf("0" + ground_course);
                        } else {
                            GISSurveyorConstants.course_over_ground = String.valueOf(ground_course);
                        }
                    }
                }


                String speed = splitVTG[7];

                // An empty speed is published as "00.0".
                if (!TextUtils.isEmpty(speed)) {
                    GISSurveyorConstants.speed = speed;
                } else {
                    GISSurveyorConstants.speed = "00.0";
                }
            }


            // In-view count for QZSS, with an empty field mapped to "00".
            if (nmeaMessage.contains("$QZGSV")) {
                String qzssSplit[] = nmeaMessage.split(",");
                String qzss_view = qzssSplit[3];
                if (!TextUtils.isEmpty(qzss_view)) {
                    GISSurveyorConstants.qzss_in_view = String.valueOf(qzss_view);
                } else {
                    GISSurveyorConstants.qzss_in_view = "00";
                }
            }

            // Any line that contains "BIN" anywhere is kept whole, whatever else matched above.
            if (nmeaMessage.contains("BIN")) {
                GISSurveyorConstants.BIN_Message = nmeaMessage;
            }

            // Sums the six in-view counts, recomputed on every message: sbas "03", gps "09", glo
            // "06", bds "00", gal "05" and qzss "00" give 23. sbas_in_view can have three digits,
            // such as "012", which parses to 12.
            GISSurveyorConstants.total_satellite_in_view = (Integer.parseInt(GISSurveyorConstants.sbas_in_view) + Integer.parseInt(GISSurveyorConstants.gps_in_view) + Integer.parseInt(GISSurveyorConstants.glo_in_view) +
                    Integer.parseInt(GISSurveyorConstants.bds_in_view) + Integer.parseInt(GISSurveyorConstants.gal_in_view) + Integer.parseInt(GISSurveyorConstants.qzss_in_view));

        } catch (Exception e) {
            // Errors are only printed and nothing is rolled back, so the next call starts from
            // whatever state this one reached.
            e.printStackTrace();
        }
    }
}
