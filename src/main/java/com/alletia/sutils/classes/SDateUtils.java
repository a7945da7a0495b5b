package com.alletia.sutils.classes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers that always work in UTC. Each call builds its own SimpleDateFormat, because that
 * class is not thread-safe.
 */
public class SDateUtils {

    /**
     * Parses date with the given pattern, reading it as UTC.
     */
    public static Date getDateUTC(String date, String format) throws ParseException {
        // Locale.US keeps digits and month names independent of the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Throws ParseException when the start of the text does not match the pattern; extra text
        // after a match is ignored.
        return sdf.parse(date);
    }

    /**
     * Writes date with the given pattern, in UTC.
     */
    public static String getStringDateUTC(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(date);
    }
}
