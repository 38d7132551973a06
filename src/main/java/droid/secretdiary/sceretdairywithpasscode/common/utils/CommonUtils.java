/*
 * Static helpers shared across the app: date-string reformatting (including patterns chosen
 * relative to today), currency text with a VND suffix, null-or-empty tests and MD5 hex digests.
 * They also cover Base64 text, weekday names and feelings looked up from resources, and view or
 * image sizes. Most parsing helpers catch their parse error and return the input text, or 0,
 * instead of throwing.
 */
package droid.secretdiary.sceretdairywithpasscode.common.utils;

import ait.baw.note2019.R;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import droid.secretdiary.sceretdairywithpasscode.detail.adapter.Feeling;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class CommonUtils {
    public static boolean setQue = false;
    /**
     * Shared formatter for hours:minutes followed by day/month/four-digit year, built with the
     * default locale and time zone.
     */
    public static final SimpleDateFormat CLIENT_DATE_FORMAT = new SimpleDateFormat("HH:mm dd/MM/yyyy");
    /**
     * Used by the relative formatDateTime for both parsing and formatting, so month and day names
     * come out in Vietnamese.
     */
    public static Locale VIETNAMESE_LOCAL = new Locale("vi", "VN");
    public static String CURRENCY_UNIT = "VND";

    /**
     * Parses with sourceFormat and re-renders with targetFormat; text that does not match
     * sourceFormat comes back unchanged.
     */
    public static String formatDateTime(String datetime, String sourceFormat, String targetFormat) {
        String formatedDatetime;

        try {
            SimpleDateFormat targetDateFormat = new SimpleDateFormat(targetFormat);

            SimpleDateFormat serverDateFormat = new SimpleDateFormat(sourceFormat);
            Date convertedDate = serverDateFormat.parse(datetime);
            formatedDatetime = targetDateFormat.format(convertedDate);

        } catch (ParseException e) {
            if (CommonDebugUtils.isDebug()) {
                e.printStackTrace();
            }
            formatedDatetime = datetime;
        }

        return formatedDatetime;
    }

    /**
     * today, yesterday and thisWeek are date patterns, not labels: the branch that matches decides
     * which pattern formats the parsed date.
     */
    public static String formatDateTime(String datetime, String sourceFormat, String targetFormat, String today, String yesterday, String thisWeek) {
        String formatedDatetime;

        try {
            Date cal = new SimpleDateFormat(sourceFormat, VIETNAMESE_LOCAL).parse(datetime);

            Calendar calNow = new GregorianCalendar();
            Calendar calYesterday = new GregorianCalendar();
            calYesterday.add(Calendar.DAY_OF_MONTH, -1);

            Calendar calDate = new GregorianCalendar();

            calDate.setTime(cal);

            // The year test runs first, so any date from another calendar year uses targetFormat,
            // including yesterday when today is the first day of the year.
            if (calNow.get(Calendar.YEAR) != calDate.get(Calendar.YEAR)) {
                formatedDatetime = new SimpleDateFormat(targetFormat, VIETNAMESE_LOCAL).format(cal);
            } else if (calNow.get(Calendar.DAY_OF_YEAR) == calDate.get(Calendar.DAY_OF_YEAR)) {
                formatedDatetime = new SimpleDateFormat(today, VIETNAMESE_LOCAL).format(cal);
            } else if (calYesterday.get(Calendar.YEAR) == calDate.get(Calendar.YEAR) &&
                    calYesterday.get(Calendar.DAY_OF_YEAR) == calDate.get(Calendar.DAY_OF_YEAR)) {
                // Year and day-of-year are both compared against a calendar moved back one day.
                formatedDatetime = new SimpleDateFormat(yesterday, VIETNAMESE_LOCAL).format(cal);
            } else if (calNow.get(Calendar.WEEK_OF_YEAR) == calDate.get(Calendar.WEEK_OF_YEAR)) {
                // The week boundaries follow the default locale, because both calendars come from
                // the default GregorianCalendar; a later date in the current week also lands here.
                formatedDatetime = new SimpleDateFormat(thisWeek, VIETNAMESE_LOCAL).format(cal);
            } else {
                formatedDatetime = new SimpleDateFormat(targetFormat, VIETNAMESE_LOCAL).format(cal);
            }

        } catch (ParseException e) {
            if (CommonDebugUtils.isDebug()) {
                e.printStackTrace();
            }
            formatedDatetime = datetime;
        }

        return formatedDatetime;
    }

    /**
     * @param dateTimeString: server datetime
     * @param simpleDateFormat: date format - using for client app
     */
    public static long convertDateTimeToLong(String dateTimeString, SimpleDateFormat simpleDateFormat) {
        long dateLong;
        try {
            // The result is in whole seconds: getTime gives milliseconds and long division drops
            // the remainder, so 90,500 ms becomes 90.
            dateLong = simpleDateFormat.parse(dateTimeString).getTime()/1000;
        } catch (ParseException e) {
            if (CommonDebugUtils.isDebug()) {
                e.printStackTrace();
            }
            // A parse failure yields 0, the same value as the epoch itself.
            dateLong = 0;
        }
        return dateLong;
    }

    /* Format currency number */
    public static String formatCurrency(double money) {
        return formatCurrency(money, true);
    }

    /**
     * Positive amounts are rounded to whole units with the default locale's grouping, e.g.
     * 1234567.89 gives "1,234,568 VND" in an English locale. Zero and negative amounts print as
     * "0" or "0 VND".
     */
    public static String formatCurrency(double money, boolean showCurrencySymbol) {
        String moneyString = "0";
        if (money > 0) {
            DecimalFormat formatter = new DecimalFormat("#,###.##");
            formatter.setMaximumFractionDigits(0);
            moneyString = formatter.format(money);
            if (showCurrencySymbol) {
                moneyString = moneyString + " " + CURRENCY_UNIT;
            }
        } else {
            if (showCurrencySymbol) {
                moneyString = "0 " + CURRENCY_UNIT;
            }
        }
        return moneyString;
    }

    /**
     * Format String currency number
     * @param strCurrency
     * @param showCurrencySymbol
     * @return
     */
    public static String formatCurrency(String strCurrency, boolean showCurrencySymbol) {
        try {
            // Text that Double.valueOf cannot parse is returned as given instead of as "0".
            double money = Double.valueOf(strCurrency);
            return formatCurrency(money, showCurrencySymbol);
        } catch (NumberFormatException ex) {
            if (CommonDebugUtils.isDebug()) {
                ex.printStackTrace();
            }
            return strCurrency;
        }
    }

    /**
     * Format String currency number
     * @param strCurrency
     * @return
     */
    public static String formatCurrency(String strCurrency) {
        return formatCurrency(strCurrency, true);
    }


    /* Check null or empty */
    public static boolean isNullOrEmpty(CharSequence input) {
        // The literal four-letter text "null" also counts as empty.
        return input == null || "".equals(input) || "null".equals(input);
    }

    /* Get day of the week */
    public static String getDayOfWeek(Context context, String mDate) {
        // Parses dd/MM/yyyy, reads the weekday in a GMT+7 calendar, and maps each of the seven
        // Calendar weekday constants to its own string resource.
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        Date date1 = null;
        String mDay = "";
        try {
            date1 = f.parse(mDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar c;
        c = Calendar.getInstance(TimeZone.getTimeZone("GMT+7"));
        c.setTime(date1);
        int dow = c.get(Calendar.DAY_OF_WEEK);
        switch (dow) {
            case Calendar.SUNDAY:
                mDay = context.getResources().getString(R.string.title_CN);
                break;
            case Calendar.MONDAY:
                mDay = context.getResources().getString(R.string.title_t2);
                break;
            case Calendar.TUESDAY:
                mDay = context.getResources().getString(R.string.title_t3);
                break;
            case Calendar.WEDNESDAY:
                mDay = context.getResources().getString(R.string.title_t4);
                break;
            case Calendar.THURSDAY:
                mDay = context.getResources().getString(R.string.title_t5);
                break;
            case Calendar.FRIDAY:
                mDay = context.getResources().getString(R.string.title_t6);
                break;
            case Calendar.SATURDAY:
                mDay = context.getResources().getString(R.string.title_t7);
                break;
        }
        return mDay;
    }

    /* Returns defaultValue when value is null or an empty string */
    public static <T> T valueOrDefault(T value, T defaultValue) {
        // Strings go through isNullOrEmpty, so "", "null" and null all give the default; any other
        // type falls back only when null.
        if (value instanceof String) {
            return isNullOrEmpty((String) value) ? defaultValue : value;
        } else {
            return value == null ? defaultValue : value;
        }
    }

    /*Md5 Values*/
    public static String hashMD5(String message) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // getBytes uses the platform default charset, so non-ASCII input can hash differently
        // under different charsets.
        messageDigest.update(message.getBytes());
        byte byteData[] = messageDigest.digest();

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < byteData.length; i++) {
            // Adding 0x100 to the unsigned byte gives 256 to 511, which always has three hex
            // digits, and substring(1) drops the leading 1 to leave a zero-padded pair. Byte 0x0a
            // gives 266, "10a", then "0a"; byte -1 gives 511, "1ff", then "ff". The 16 MD5 bytes
            // make 32 hex characters.
            sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
        }
        return sb.toString();
    }

    // Convert milliseconds to a date string in the given format
    public static String convertMilliSecondsToFormattedDate(String miliSeconds, String format, SimpleDateFormat simpleDateFormat) {
        // The time is rendered in the default time zone and locale; miliSeconds must be the
        // decimal digits of a long, or Long.parseLong throws NumberFormatException.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(miliSeconds));
        return dateFormat.format(calendar.getTime());
    }

    /*Call phone number*/
    public static void callPhone(Context context, String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in, and the user still has to start
        // the call.
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:".concat(phoneNumber)));
        context.startActivity(callIntent);
    }

    public static int getHeightOfView(View v) {
        // measure(0, 0) passes MeasureSpec UNSPECIFIED with size 0 on both axes, so the height is
        // what the view asks for with no parent limit.
        v.measure(0, 0);
        return v.getMeasuredHeight();
    }
    //* Get width and height of image*//
    public static int[] getSizeImage(Context context, int imgResources) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        //Turn on just decode bound
        options.inJustDecodeBounds = true;
        //Decode image source
        BitmapFactory.decodeResource(context.getResources(), imgResources, options);
        // Get info image
        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;
        // Height comes first in the array and width second; inJustDecodeBounds fills these
        // out-fields without allocating the bitmap.
        return new int[]{imageHeight, imageWidth};
    }
    public static String encodeBase64(String text){
        // NO_PADDING drops trailing '=' characters, so "abcd" encodes to "YWJjZA". Without NO_WRAP
        // the encoder inserts line breaks, which the two replaceAll calls strip out.
        String returnTxt = Base64.encodeToString(text.getBytes(), Base64.NO_PADDING);
        if (isNullOrEmpty(returnTxt)) {
            return "";
        }else {
            try {
                returnTxt = returnTxt.replaceAll("[\r\n]+", "");
                returnTxt = returnTxt.replaceAll("\\s+","");
            } catch (Exception e) {
            }
        }
        return returnTxt;
    }
    public static Feeling getFeeling(Context context, int position) {
        Feeling feeling = new Feeling();
        // Names come from the feeling string array and icons from this fixed table of 32
        // drawables, both indexed by position, so the array needs at least 32 entries.
        String[] feeling_name = context.getResources().getStringArray(R.array.feeling);
        int[] feeling_icon = {R.drawable.anlanh,
                R.drawable.buon,
                R.drawable.channan,
                R.drawable.choangvang,
                R.drawable.codon,
                R.drawable.dangyeu,
                R.drawable.daudon,
                R.drawable.dien,
                R.drawable.duocyeu,
                R.drawable.hanhphuc,
                R.drawable.hoamat,
                R.drawable.khonghungthu,
                R.drawable.kichthich,
                R.drawable.kietsuc,
                R.drawable.kinhngac,
                R.drawable.lolang,
                R.drawable.mayman,
                R.drawable.metmoi,
                R.drawable.ngau,
                R.drawable.omyeu,
                R.drawable.sansang,
                R.drawable.say,
                R.drawable.sohai,
                R.drawable.tannatcoilong,
                R.drawable.taolao,
                R.drawable.thattuyetvoi,
                R.drawable.thugian,
                R.drawable.tucgian,
                R.drawable.tuyetvoi,
                R.drawable.vuive,
                R.drawable.xuongtinhthan,
                R.drawable.yeuthuong
        };
        // Only positions 0 to 31 get a filled Feeling; any other position returns the one built by
        // Feeling's no-arg constructor.
        if (position >= 0 && position < feeling_icon.length)
            feeling = new Feeling(position, feeling_icon[position], feeling_name[position]);
        return feeling;
    }
}
