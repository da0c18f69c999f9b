/*
 * Turns millisecond durations into clock text and colours keyword matches in text with spans.
 * Every format overload goes through formatDuration without tenths.
 */
package app.media;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class TimeFormatter {
    public static final TimeFormatter INSTANCE = new TimeFormatter();
    private TimeFormatter() {}

    public final long truncateToTenths(long milliseconds) {
        // Integer division drops the last two digits, so 1234 becomes 1200 and the tenths shown
        // never round up.
        return (milliseconds / 100) * 100;
    }

    /*
     * @param duration 毫秒
     * @param showTenths 是否显示
     */
    public static final String formatDuration(long duration, boolean showTenths) {
        long hours, minutes, seconds, tenths, totalSeconds, totalMinutes;
        // Trace for 3723456: truncated to 3723400, totalSeconds 3723, totalMinutes 62, hours 1,
        // minutes 2, seconds 3, giving "01:02:03".
        duration = INSTANCE.truncateToTenths(duration);
        totalSeconds = duration / 1000;
        totalMinutes = totalSeconds / 60;
        hours = totalMinutes / 60;
        minutes = totalMinutes - hours * 60;
        seconds = totalSeconds - totalMinutes * 60;
        StringBuilder stringBuilder = new StringBuilder();
        // The hour field appears only from one hour on, and is padded only below 10, so 100 hours
        // print as "100:".
        if (hours > 0) {
            if (hours < 10) {
                stringBuilder.append('0');
            }
            stringBuilder.append(hours);
            stringBuilder.append(':');
        }
        if (minutes < 10) {
            stringBuilder.append('0');
        }
        stringBuilder.append(minutes);
        stringBuilder.append(':');
        if (seconds < 10) {
            stringBuilder.append('0');
        }
        stringBuilder.append(seconds);
        if (showTenths) {
            stringBuilder.append('"');
            // For 3723400 the tenths are (3723400 - 3723000) / 100 = 4, giving "01:02:03\"4".
            tenths = (duration - totalSeconds * 1000) / 100;
            stringBuilder.append(tenths);
        }
        String text = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "timeStringBuilder.toString()");
        return text;
    }

    /** "mm:ss" (or "HH:mm:ss" from an hour on) of a time in milliseconds. */
    public static String format(long duration) {
        return formatDuration(duration, false);
    }

    public static String format(int duration) {
        return formatDuration(duration, false);
    }

    public static String formatDuration(long duration) {
        return formatDuration(duration, false);
    }

    public static String formatTime(int duration) {
        return formatDuration(duration, false);
    }

    /** The text with each occurrence of the keyword (any case) drawn in the given colour. */
    public static CharSequence highlight(String text, String keyword, int color) {
        if (text == null) return "";
        if (TextUtils.isEmpty(keyword)) return text;
        SpannableString spannable = new SpannableString(text);
        String lower = text.toLowerCase(Locale.ROOT);
        String key = keyword.toLowerCase(Locale.ROOT);
        // The search resumes after each match, so matches never overlap: "aaa" with keyword "aa"
        // gets one span at 0. Spans use indices from the lower-cased copy.
        for (int i = lower.indexOf(key); i >= 0; i = lower.indexOf(key, i + key.length())) {
            spannable.setSpan(new ForegroundColorSpan(color), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
