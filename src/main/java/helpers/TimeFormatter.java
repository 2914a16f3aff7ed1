package helpers;

import java.util.Locale;

/**
 * Formats a time in milliseconds as m:ss, with the hours in front (h:mm:ss) from one hour on.
 */
public final class TimeFormatter {

    public final String formatTime(long milliseconds) {
        long seconds = milliseconds / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
