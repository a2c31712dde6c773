/*
 * Static helpers for converting date strings between patterns and time zones, detecting a card
 * network from its number, requesting camera and storage permissions, encoding a bitmap as a data
 * URI, checking a file's size, and marking form labels as required. Each date helper builds a new
 * SimpleDateFormat on every call, so no formatter state is shared between calls or threads. Parse
 * failures are swallowed: they return "", false, or the current time instead of throwing. The
 * label helpers chain, with setRequiredView calling appendColonText and then requiredText.
 */
package com.zentedex.generocitymerchant.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.widget.TextView;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.MainApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class AppUtils implements AppConstants {
    public static final String DEFAULT_DATE_FORMAT = "dd-MMMM-yyyy";
    public static final String TIME_FORMAT = "HH:mm";
    public static final String DATE_FORMAT = "dd/MM/yyyy";
    public static final String DATE_TIME_FORMAT = "dd/MM/yyyy hh:mm a";
    public static final String DATE_TIME_FORMAT2 = "MM/dd/yyyy hh:mm a";
    public static final String NETWORK_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String NETWORK_DATE_FORMAT2 = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    public static final String NETWORK_DATE_FORMAT3 = "yyyy-MM-dd'T'HH:mm:ss.SSS";
    public static final String DEFAULT_DATE_FORMAT2 = "yyyy-MM-dd";
    public static final String DEFAULT_DATE_FORMAT3="d, MMMM yyyy";


    public static final String convertDate(String defaultFormat, String targetFormat, String date) {
        SimpleDateFormat sdf = null;
        Date dateObj = new Date();
        try {
            // An invalid pattern makes the constructor throw, so the code falls back to
            // DEFAULT_DATE_FORMAT; the same fallback is used for the target pattern below.
            sdf = new SimpleDateFormat(defaultFormat, Locale.US);
        } catch (Exception e) {
            sdf = new SimpleDateFormat(DEFAULT_DATE_FORMAT, Locale.US);
        }
        try {
            dateObj = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable input returns an empty string, so callers must handle "" and not
            // expect an exception.
            return "";
        }

        SimpleDateFormat sdfNewFormat = null;
        try {
            sdfNewFormat = new SimpleDateFormat(targetFormat, java.util.Locale.US);
        } catch (Exception e) {
            sdfNewFormat = new SimpleDateFormat(DEFAULT_DATE_FORMAT, Locale.US);
        }
        return sdfNewFormat.format(dateObj);
    }

    public static final String convertDate(Calendar calendar, String targetFormat) {

        SimpleDateFormat sdfNewFormat = null;
        // Unlike the other converters, no Locale is given, so month and AM/PM names follow the
        // device locale, and an invalid pattern is not caught.
        sdfNewFormat = new SimpleDateFormat(targetFormat);
        return sdfNewFormat.format(calendar.getTime());
    }

    public static final String convertUGCDate(String date, String targetFormat) {
        SimpleDateFormat sourceFormat = new SimpleDateFormat(DATE_TIME_FORMAT2, Locale.ENGLISH);
        // The input is read as UTC and output in the device zone; for example, a time of "10:00
        // AM" in UTC is written as 12:00 on a device set to UTC+2.
        sourceFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date parsed = sourceFormat.parse(date);
            SimpleDateFormat destFormat = new SimpleDateFormat(targetFormat);
            destFormat.setTimeZone(TimeZone.getDefault());
            String dateObj = destFormat.format(parsed);
            return dateObj;
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * This works the same way as the two-argument version, except that the caller supplies the
     * source pattern, which is still read as UTC.
     */
    public static final String convertUGCDate(String sourceParsePattern, String date, String targetFormat) {
        SimpleDateFormat sourceFormat = new SimpleDateFormat(sourceParsePattern, Locale.ENGLISH);
        sourceFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date parsed = sourceFormat.parse(date);
            SimpleDateFormat destFormat = new SimpleDateFormat(targetFormat);
            destFormat.setTimeZone(TimeZone.getDefault());
            String dateObj = destFormat.format(parsed);
            return dateObj;
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getDateFromMillis(long dateInMillis) {
        Date date = new Date();
        date.setTime(dateInMillis);
        String customDatePattern = "d, MMMM yyyy";
        // This formats in the device's default time zone with English month names, using the same
        // pattern as DEFAULT_DATE_FORMAT3.
        SimpleDateFormat dateFormater = new SimpleDateFormat(customDatePattern, Locale.ENGLISH);
        String strDate = dateFormater.format(date);
        return strDate;
    }

    public static String getUTCDateFromMillis(long dateInMillis) {
        Date date = new Date();
        date.setTime(dateInMillis);
        String customDatePattern = "yyyy-MM-dd";
        SimpleDateFormat dateFormater = new SimpleDateFormat(customDatePattern, Locale.ENGLISH);
        // Because the formatter uses UTC, the calendar day shown can differ from the local day for
        // instants near local midnight.
        dateFormater.setTimeZone(TimeZone.getTimeZone("UTC"));
        String strDate = dateFormater.format(date);
        return strDate;
    }

    public static Long getMillisFromDate(String strDate) {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(NETWORK_DATE_FORMAT, Locale.ENGLISH);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // If parsing fails, date keeps the value it was given at creation, so the method
            // returns the current time in millis instead of signalling an error.
            date = dateFormat.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    public static final Boolean getWetherTimeIsFuture(String date) {
        SimpleDateFormat sourceFormat = new SimpleDateFormat(DATE_TIME_FORMAT2, Locale.ENGLISH);
        sourceFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date parsed = sourceFormat.parse(date);
            Calendar currendCal = Calendar.getInstance();
            Calendar parsedCal=Calendar.getInstance();
            parsedCal.setTime(parsed);
            // The parsed UTC instant is compared with the present moment; the result is true only
            // when it is strictly later, and false for an unparseable input.
            return    parsedCal.after( currendCal );
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String getCardType(String cardNo) {
        String cardType = null;
        if (!TextUtils.isEmpty(cardNo)) {
            HashMap<String, String> patterns = new HashMap<>();
            // Populate the hashmap using the regex for the card types
            patterns.put("visa", "^4[0-9]{12}(?:[0-9]{3})?$");
            patterns.put("mastercard", "^5[1-5][0-9]{14}$");
            patterns.put("amex", "^3[47][0-9]{13}$");
            patterns.put("discover", "^6(?:011|5[0-9]{2})[0-9]{12}$");
            patterns.put("maestro", "^(5018|5020|5038|6304|6759|6761|6763)[0-9]{8,15}$");

            for (Map.Entry<String, String> entry : patterns.entrySet()) {
                if (Pattern.compile(entry.getValue()).matcher(cardNo).matches()) {
                    cardType = entry.getKey();
                    break;
                }
            }
        }
        return cardType;
    }


    public static String getMonthNumber(String monthName) {

        Map<String, String> months = new HashMap<String, String>();
        months.put("January", "01");
        months.put("February", "02");
        months.put("March", "03");
        months.put("April", "04");
        months.put("May", "05");
        months.put("June", "06");
        months.put("July", "07");
        months.put("August", "08");
        months.put("September", "09");
        months.put("October", "10");
        months.put("November", "11");
        months.put("December", "12");
        // Lookup is exact and case-sensitive on full English month names, so "march" or "Mar"
        // yields null.
        String monthNumber = months.get(monthName);

        return monthNumber;
    }

    public static boolean checkCameraPermission(Activity context) {
        if (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // When permission is missing, the method asks for it and returns false; the answer
            // arrives later in the activity's onRequestPermissionsResult with code 10001, so the
            // caller must retry its action there.
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA_PERMISSION);
            return false;
        } else {
            return true;
        }
    }

    public static boolean checkStoragePermission(Activity context) {
        if (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // This is the same flow as the camera check, with the result delivered under code
            // 10002.
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE_STORAGE_PERMISSION);
            return false;
        } else {
            return true;
        }
    }

    public static int getTodayDayNumber() {
        // Calendar numbers the days from SUNDAY = 1 to SATURDAY = 7, whatever the locale's first
        // day of the week is.
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    public static String getStringImage(Bitmap bmp) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The bitmap is compressed at maximum JPEG quality, and Base64.DEFAULT inserts line breaks
        // into the encoded text; the result is prefixed so it forms a complete data:image/jpeg
        // URI.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        String data = "data:image/jpeg;base64,";
        return String.format("%s%s", data, encodedImage);
    }


    public static boolean isValidPhotoSize(String path) {
        File file = new File(path);
        long length = file.length();
        // The limit is 2 × 1024 × 1024 = 2,097,152 bytes, exclusive. File.length returns 0 for a
        // path that does not exist, so such a path passes this check.
        return (length < (1024 * 1024 * 2));
    }

    public static SpannableStringBuilder requiredText(String strNormalText) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        builder.append(strNormalText);
        // The span starts after the label text, so only the appended " *" is red; for "Name",
        // characters 4 to 6 are coloured.
        int indexStart = builder.length();
        String strRequired = " *";
        builder.append(strRequired);
        int indexEnd = builder.length();
        builder.setSpan(
                new ForegroundColorSpan(Color.RED), indexStart,
                indexEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static void setRequiredView(TextView view, String text, boolean isColon) {
        // The colon is added before requiredText runs, so the red asterisk always comes after the
        // colon.
        String colonText = isColon ? appendColonText(text) : text;
        view.setText(requiredText(colonText));
    }

    public static String appendColonText(String text) {
        // The text is passed as a format argument into the app's colon string resource, so that
        // resource's format decides where the text appears.
        return String.format(MainApplication.getApp().getString(R.string.colon), text);
    }


}
