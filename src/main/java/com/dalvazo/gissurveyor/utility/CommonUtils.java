/*
 * Collects helpers for a surveying app. They produce random six-digit numbers, reformat times and
 * weekdays, and round doubles through DecimalFormat. They also turn NMEA ddmm.mmmm coordinates
 * into signed decimal degrees and decimal degrees into degree-minute-second text, convert metres
 * to feet, swap digit scripts, and show progress dialogs. Most methods are independent and read
 * only their arguments. The one instance field, progressDialog, is set by showLoader and dismissed
 * by hideLoader, so both must be called on the same instance. startProgressDialog keeps its dialog
 * in a static field of GISSurveyorConstants instead.
 */
package com.dalvazo.gissurveyor.utility;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.dalvazo.gissurveyor.R;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class CommonUtils {

    /**
     * Returns a value in 100000..999999 inclusive: nextInt(900000) yields 0..899999, and adding
     * 100000 shifts that range, so the result always has six digits. A new Random is created on
     * every call.
     */
    public int pGGGetRandomNumber() {
        Random rand = new Random();
        return rand.nextInt((999999 - 100000) + 1) + 100000;
    }

    public void enableBTDevice(Context mContext) {
        // Opens the system Bluetooth settings screen, where the user changes the setting. No
        // FLAG_ACTIVITY_NEW_TASK is added, so the context needs to be an Activity for
        // startActivity to succeed.
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
        //Show settings screen
        mContext.startActivity(intent);
    }

    /**
     * Reads an hour with or without a leading zero and writes zero-padded 12-hour time with a
     * marker, e.g. "13:05:00" becomes "01:05:00 PM". Locale.US fixes the marker as AM or PM on any
     * device language. Text that fails to parse returns "" after the stack trace is printed.
     */
    public String convert24Into12Hours(String inputTime) {
        String time12Hours = "";
        String time24Hours = inputTime;
        SimpleDateFormat sdf;
        try {
            sdf = new SimpleDateFormat("H:mm:ss", Locale.US);
            final Date dateObj = sdf.parse(time24Hours);
            final SimpleDateFormat sdfs = new SimpleDateFormat("hh:mm:ss aa", Locale.US);
            time12Hours = sdfs.format(dateObj);
        } catch (final ParseException e) {
            e.printStackTrace();
        }
        return time12Hours;
    }

    /**
     * Expects "yyyy-MM-dd H:mm" text and returns the English three-letter weekday such as "Mon".
     * Text that fails to parse returns "".
     */
    public String getDay(final String requestDay) {
        String onlyDay = "";
        String input_date = requestDay;
        SimpleDateFormat format1;
        try {
            format1 = new SimpleDateFormat("yyyy-MM-dd H:mm", Locale.US);
            Date dt1 = format1.parse(input_date);
            DateFormat format2 = new SimpleDateFormat("EEE", Locale.US);
            onlyDay = format2.format(dt1);
        } catch (final ParseException e) {
            e.printStackTrace();
        }
        return onlyDay;
    }


    /**
     * DecimalFormat rounds HALF_EVEN to at most seven fraction digits and drops trailing zeros,
     * e.g. 1.123456789 gives "1.1234568" and then 1.1234568. Locale.ENGLISH symbols make the
     * separator '.', so Double.parseDouble can read the text back.
     */
    public double decimalUptoSix(final double value) {
        DecimalFormat decimalFormat = new DecimalFormat("#.#######", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        final String formatted = decimalFormat.format(value);
        String result;
        double newDouble = 0;
        if (formatted.contains(",")) {
            result = decimalFormat.format(value).replace(",", ".");
        } else {
            result = formatted;
        }
        newDouble = Double.parseDouble(result);
        return newDouble;
    }

    /**
     * Dividing ddmm.mmmm by 100 leaves degrees before the point and minutes/100 after it; dividing
     * that remainder by 0.6 gives minutes/60. Example "4807.038","N": 48.07038, floor 48,
     * remainder 0.07038, /0.6 = 0.1173, result 48.1173.
     */
    public double parseNmeaLatitude(final String latitude, final String latitudeHemi) {
        // Null or empty input returns 0 rather than throwing; non-numeric latitude text still
        // throws NumberFormatException from parseDouble.
        if (latitude == null || latitudeHemi == null || latitude.equals("") || latitudeHemi.equals("")) {
            return 0;
        }
        final double temp = Double.parseDouble(latitude) / 100.0;
        final double degrees = Math.floor(temp);
        final double minutes = temp - degrees;
        final double secPercent = minutes / 0.6;
        double latitudeCoord = degrees;
        latitudeCoord += secPercent;

        // "S" makes the value negative; a hemisphere other than "N" or "S" returns 0 instead of
        // the computed value.
        if (latitudeHemi.equals("S")) {
            latitudeCoord *= -1;
        } else if (!latitudeHemi.equals("N")) {
            return 0;
        }

        return latitudeCoord;
    }

    /**
     * Same arithmetic as parseNmeaLatitude on dddmm.mmmm, e.g. "01131.000","E": 11.31, floor 11,
     * 0.31/0.6 = 0.51667, result 11.51667.
     */
    public double parseNmeaLongitude(final String longitude, final String longitudeHemi) {
        if (longitude == null || longitudeHemi == null || longitude.equals("") || longitudeHemi.equals("")) {
            return 0;
        }

        final double temp = Double.parseDouble(longitude) / 100.0;
        final double degrees = Math.floor(temp);
        final double minutes = temp - degrees;
        final double secPercent = (minutes) / 0.6;
        double longitudeCoord = degrees;
        longitudeCoord += secPercent;

        // "W" negates; anything other than "E" or "W" returns 0.
        if (longitudeHemi.equals("W")) {
            longitudeCoord *= -1;
        } else if (!longitudeHemi.equals("E")) {
            return 0;
        }

        return longitudeCoord;
    }

    /**
     * Rounds HALF_EVEN to at most three fraction digits, e.g. 1.23456 gives 1.235, with '.' fixed
     * as separator by Locale.ENGLISH.
     */
    public double threeDecimalValue(final double value) {

        DecimalFormat decimalFormat = new DecimalFormat("#.###", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        final String formatted = decimalFormat.format(value);
        String result;
        double newDouble = 0;
        if (formatted.contains(",")) {
            result = decimalFormat.format(value).replace(",", ".");
        } else {
            result = formatted;
        }
        newDouble = Double.parseDouble(result);
        return newDouble;
    }

    /**
     * The "#" pattern rounds to a whole number with HALF_EVEN, so 2.5 gives 2.0 and 3.5 gives 4.0,
     * unlike Math.round.
     */
    public double roundDecimal(final double value) {

        DecimalFormat decimalFormat = new DecimalFormat("#", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        final String formatted = decimalFormat.format(value);
        return Double.valueOf(formatted);
    }

    /**
     * Builds D°M'S" text from Location.convert's colon-separated degrees, minutes and seconds.
     * Math.abs drops the sign, so the hemisphere has to be shown by the caller. This version ends
     * with a space; the longitude version does not.
     */
    public static String convertLatitudeDDDtoDMS(double input) {
        String deg = "\u00B0";
        String min = "\'";
        String sec = "\"";

        StringBuilder pGGConvertedCoords = new StringBuilder();
        input = Math.abs(input);
        String gpsOutput = Location.convert(input, Location.FORMAT_SECONDS);
        String Decimal_SS = "";
        String LatClean = "";

        // The seconds fraction may come back with '.' or ',' as separator; both branches rebuild
        // it with '.' and pad it to five digits, e.g. "12:30:4.5" becomes "12:30:4.50000". If
        // splitting gives other than two parts, LatClean stays empty and the raw output is used
        // below.
        if (gpsOutput.contains(".")) {
            String[] LatStrings = gpsOutput.split("\\.");
            if (LatStrings.length == 2) {
                String first = LatStrings[0];
                String last = LatStrings[1];
                Decimal_SS = last;
                if (last.length() == 1) {
                    Decimal_SS = last + "0000";
                } else if (last.length() == 2) {
                    Decimal_SS = last + "000";
                } else if (last.length() == 3) {
                    Decimal_SS = last + "00";
                } else if (last.length() == 4) {
                    Decimal_SS = last + "0";
                }

                LatClean = first.concat(".").concat(Decimal_SS);
            }
        } else if (gpsOutput.contains(",")) {
            String[] LatStrings = gpsOutput.split(",");
            if (LatStrings.length == 2) {
                String first = LatStrings[0];
                String last = LatStrings[1];
                Decimal_SS = last;
                if (last.length() == 1) {
                    Decimal_SS = last + "0000";
                } else if (last.length() == 2) {
                    Decimal_SS = last + "000";
                } else if (last.length() == 3) {
                    Decimal_SS = last + "00";
                } else if (last.length() == 4) {
                    Decimal_SS = last + "0";
                }
                LatClean = first.concat(".").concat(Decimal_SS);
            }
        }
        // Expects three colon-separated parts. One-character seconds such as "7" are padded to
        // "07"; longer seconds such as "4.50000" are appended as they are.
        String[] stringValue;
        if (!TextUtils.isEmpty(LatClean)) {
            stringValue = LatClean.split(":");
        } else {
            stringValue = gpsOutput.split(":");
        }
        pGGConvertedCoords.append(stringValue[0]);
        pGGConvertedCoords.append(deg);
        pGGConvertedCoords.append(stringValue[1]);
        pGGConvertedCoords.append(min);
        if (stringValue[2].length() == 1) {
            pGGConvertedCoords.append("0");
            pGGConvertedCoords.append(stringValue[2]);
            pGGConvertedCoords.append(sec);
        } else {
            pGGConvertedCoords.append(stringValue[2]);
            pGGConvertedCoords.append(sec);
        }
        pGGConvertedCoords.append(" ");
        return pGGConvertedCoords.toString();
    }

    public static String convertLongitudeDDDtoDMS(double input) {

        String deg = "\u00B0";
        String min = "\'";
        String sec = "\"";

        StringBuilder pGGConvertedCoords = new StringBuilder();
        input = Math.abs(input);
        // Same steps as convertLatitudeDDDtoDMS, including the five-digit padding of the seconds
        // fraction and the zero-padding of one-character seconds.
        String gpsOutput = Location.convert(input, Location.FORMAT_SECONDS);
        String Decimal_SS = "";
        String LongClean = "";

        if (gpsOutput.contains(".")) {
            String[] LongStrings = gpsOutput.split("\\.");
            if (LongStrings.length == 2) {
                String first = LongStrings[0];
                String last = LongStrings[1];
                Decimal_SS = last;
                if (last.length() == 1) {
                    Decimal_SS = last + "0000";
                } else if (last.length() == 2) {
                    Decimal_SS = last + "000";
                } else if (last.length() == 3) {
                    Decimal_SS = last + "00";
                } else if (last.length() == 4) {
                    Decimal_SS = last + "0";
                }
                LongClean = first.concat(".").concat(Decimal_SS);
            }
        } else if (gpsOutput.contains(",")) {
            String[] LongStrings = gpsOutput.split(",");
            if (LongStrings.length == 2) {
                String first = LongStrings[0];
                String last = LongStrings[1];
                Decimal_SS = last;
                if (last.length() == 1) {
                    Decimal_SS = last + "0000";
                } else if (last.length() == 2) {
                    Decimal_SS = last + "000";
                } else if (last.length() == 3) {
                    Decimal_SS = last + "00";
                } else if (last.length() == 4) {
                    Decimal_SS = last + "0";
                }
                LongClean = first.concat(".").concat(Decimal_SS);
            }
        }

        String[] stringValue;
        if (!TextUtils.isEmpty(LongClean)) {
            stringValue = LongClean.split(":");
        } else {
            stringValue = gpsOutput.split(":");
        }

        pGGConvertedCoords.append(stringValue[0]);
        pGGConvertedCoords.append(deg);
        pGGConvertedCoords.append(stringValue[1]);
        pGGConvertedCoords.append(min);
        if (stringValue[2].length() == 1) {
            pGGConvertedCoords.append("0");
            pGGConvertedCoords.append(stringValue[2]);
            pGGConvertedCoords.append(sec);
        } else {
            pGGConvertedCoords.append(stringValue[2]);
            pGGConvertedCoords.append(sec);
        }
        return pGGConvertedCoords.toString();
    }

    /**
     * Rounds HALF_EVEN to at most five fraction digits, e.g. 12.3456789 gives 12.34568; being
     * static, it needs no instance.
     */
    public static double formatDecimalFive(final double value) {
        DecimalFormat decimalFormat = new DecimalFormat("##.#####", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        final String formatted = decimalFormat.format(value);
        return Double.parseDouble(formatted);
    }

    /**
     * Pads the fraction after a single '.' with zeros to seven digits, e.g. "12.5" gives
     * "12.5000000"; fractions of seven or more digits stay unchanged. Text with no '.' or with
     * more than one returns "", and a null value throws NullPointerException.
     */
    public static String displaySevenValues(final String value) {
        String resultLat = "";
        String latStringValues = value;
        String Lat_Deci = "";
        if (latStringValues.contains(".")) {
            String[] LatStrings = latStringValues.split("\\.");
            if (LatStrings.length == 2) {
                String first = LatStrings[0];
                String last = LatStrings[1];
                Lat_Deci = last;
                if (last.length() == 1) {
                    Lat_Deci = last + "000000";
                } else if (last.length() == 2) {
                    Lat_Deci = last + "00000";
                } else if (last.length() == 3) {
                    Lat_Deci = last + "0000";
                } else if (last.length() == 4) {
                    Lat_Deci = last + "000";
                } else if (last.length() == 5) {
                    Lat_Deci = last + "00";
                } else if (last.length() == 6) {
                    Lat_Deci = last + "0";
                }
                resultLat = first.concat(".").concat(Lat_Deci);
            }
        } else {
            resultLat = "";
        }
        return resultLat;
    }

    public String meterToFeet(final String meters) {
        // Uses 3.28084 feet per metre, so "10" gives about 32.8084. String.valueOf does not round,
        // so many digits can appear. Non-numeric text throws NumberFormatException.
        double meterResult = Double.parseDouble(meters) * 3.28084;
        return String.valueOf(meterResult);
    }


    /**
     * Holds only the most recent dialog from showLoader; a second showLoader call replaces the
     * reference, after which hideLoader dismisses only the newer dialog.
     */
    Dialog progressDialog;

    public void startProgressDialog(final Context mContext) {
        // The dialog is stored in a static field so other code can dismiss it. It cannot be
        // cancelled by back or by an outside touch, so it stays until that code dismisses it. Any
        // dialog already in that field is overwritten.
        GISSurveyorConstants.progressDialog = new ProgressDialog(mContext);
        GISSurveyorConstants.progressDialog.setMessage(mContext.getString(R.string.connect_with_bt_device));
        GISSurveyorConstants.progressDialog.setCancelable(false);
        GISSurveyorConstants.progressDialog.setCanceledOnTouchOutside(false);
        GISSurveyorConstants.progressDialog.show();
    }

    /**
     * Formats the current device time in 24-hour form with zero-padded fields; Locale.US keeps the
     * digits ASCII on any device language. Returns null only if formatting throws.
     */
    public String createdDateTime() {
        SimpleDateFormat simpleDateFormat = null;
        String currentdate = null;
        try {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            currentdate = simpleDateFormat.format(new Date());

        } catch (final Exception e) {
            e.printStackTrace();
        }
        return currentdate;
    }

    /**
     * Shows an indeterminate spinner using the custom circular drawable, in a dialog whose window
     * background is transparent so only the spinner shows. Because back cannot cancel it,
     * hideLoader on this same instance is what closes it.
     */
    public void showLoader(final Context mContext, final String header) {
        progressDialog = new Dialog(mContext);
        ProgressBar progressBar = new ProgressBar(mContext);
        progressBar.setIndeterminate(true);
        progressBar.setIndeterminateDrawable(mContext.getResources().getDrawable(R.drawable.circular_custom_progress));
        progressBar.setVisibility(View.VISIBLE);

        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setContentView(progressBar);
        progressDialog.setCancelable(false);
        progressDialog.show();

    }

    /**
     * dismiss() closes the dialog and releases its window. Nothing happens before showLoader
     * has run.
     */
    public void hideLoader() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window is gone already when its activity was destroyed first, e.g. rotated.
                e.printStackTrace();
            }
        }
    }

    //Replaces ASCII digits with Arabic-Indic digits
    public String convertArabicToEnglishNumerical(String arabicNumber) {
        // Holds U+0660 to U+0669 in digit order, so a digit's offset from '0' selects its
        // counterpart.
        char[] arrayValue = {'\u0660', '\u0661', '\u0662', '\u0663',
                '\u0664', '\u0665', '\u0666', '\u0667', '\u0668', '\u0669'};

        StringBuilder csvBuff = new StringBuilder();
        for (int i = 0; i < arabicNumber.length(); i++) {
            if (arabicNumber.charAt(i) >= '0' && arabicNumber.charAt(i) <= '9') {
                // Subtracting 48, the code of '0', gives the digit value, e.g. '7' gives index 7
                // and U+0667. Characters outside '0' to '9', including digits from other scripts,
                // are copied unchanged, and a null argument throws.
                csvBuff.append(arrayValue[arabicNumber.charAt(i) - 48]);
            } else {
                csvBuff.append(arabicNumber.charAt(i));
            }
        }
        return csvBuff.toString();
    }
}
