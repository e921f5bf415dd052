/*
 * Turns feed date text into a Date by trying fixed patterns in turn. Dates are written back in a
 * UTC text form whose string order matches time order. For display, a date is shown relative to a
 * given now.
 */
package com.mivorio.dev14168.app384649;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the dates that feeds give and shows them relative to now. Entries store their dates in
 * the last pattern, in UTC, so that the text sorts as the dates do.
 */
final class DateFormatter
{
    private static final String[] PATTERNS = {
            "EEE, dd MMM yyyy HH:mm:ss z",
            "dd MMM yyyy HH:mm:ss z",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX"
    };

    private DateFormatter() {}

    /**
     * RFC 822 and ISO 8601 dates; null when the text is in neither form.
     */
    static Date parse(String text)
    {
        // The first pattern that parses wins. A new SimpleDateFormat is built each time because
        // that class is not thread-safe and so must not be shared.
        for (String pattern : PATTERNS) {
            try {
                // parse(String) needs only the leading text to match, so characters after a valid
                // date don't fail it. A null text throws here and does not fall through to null.
                return new SimpleDateFormat(pattern, Locale.US).parse(text.trim());
            } catch (ParseException ex) {
                // Try the next pattern.
            }
        }
        return null;
    }

    /**
     * The form in which entries store their dates.
     */
    static String store(Date date)
    {
        // Fixed-width fields, largest unit first, in one zone make plain text comparison follow
        // time order.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /**
     * For example "5 minutes ago" or "3 days ago"; a week or more back, the date itself.
     */
    static String format(Date date, Date now)
    {
        // The smallest unit is a minute, so gaps shorter than that are never shown in seconds.
        return DateUtils.getRelativeTimeSpanString(date.getTime(), now.getTime(), DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
