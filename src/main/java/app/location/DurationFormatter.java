/*
 * Formats millisecond durations as compact unit strings and timestamps as month-day clock text.
 * appendDuration writes into a builder the caller supplies. formatDuration reuses one shared
 * builder under that builder's lock, so concurrent callers take turns, and each gets its own
 * String.
 */
package app.location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DurationFormatter {
   private static final StringBuilder buffer = new StringBuilder(33);
   private static final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.ROOT);
   private static final SimpleDateFormat timestampFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.ROOT);

   public static StringBuilder appendDuration(long duration, StringBuilder builder) {
   
      // check if zero
      if (duration == 0L) {
         builder.append("0s");
         return builder;
      }
   
      builder.ensureCapacity(builder.length() + 27);
      // check negative
      boolean negative = false;
      long millis = 0L;
   
      // The sign is written once up front, and every later step works on the magnitude.
      if (duration < 0L) {
         // we are negative
         builder.append("-");
         negative = true;
   
         // check if we are minimum value
         if (duration == Long.MIN_VALUE) {
            // set to max
            duration = Long.MAX_VALUE;
            millis = 1L;
         } else {
            duration = -duration;
         }
   
      }
   
      // Each unit prints only when reached, and the remainder carries on, so zero units are
      // skipped: 90061001 gives 1d1h1m1s1ms, 3600000 gives 1h, and 61000 gives 1m1s.
      if (duration >= 86400000L) {
         // we have days
         builder.append(duration / 86400000L);
         duration %= 86400000L;
         builder.append("d");
      }
   
      // check if negative
      if (negative) {
         if (1L == millis) {
            // remainder of 2^63 after whole days, one more than that of Long.MAX_VALUE
            duration = 25975808L;
         }
      }
   
      if (duration >= 3600000L) {
         // we have hours
         builder.append(duration / 3600000L);
         duration %= 3600000L;
         builder.append("h");
      }
   
      if (duration >= 60000L) {
         // we have minutes
         builder.append(duration / 60000L);
         duration %= 60000L;
         builder.append("m");
      }
   
      if (duration >= 1000L) {
         // we have seconds
         builder.append(duration / 1000L);
         duration %= 1000L;
         builder.append("s");
      }
   
      if (duration > 0L) {
         // we have milliseconds
         builder.append(duration);
         builder.append("ms");
      }
   
      return builder;
   }

   /**
    * The String returned is a copy, so later calls that reset the shared buffer leave it
    * unchanged.
    */
   public static String formatDuration(long duration) {
      StringBuilder builder = buffer;
      synchronized(builder) {
         builder.setLength(0);
         appendDuration(duration, builder);
         return builder.toString();
      }
   }

   /**
    * A negative timestamp comes back as its plain signed digits. Others are formatted in the
    * default time zone, with milliseconds.
    */
   public static String formatTimestamp(long timestamp) {
      return timestamp >= 0L ? timestampFormat.format(new Date(timestamp)) : Long.toString(timestamp);
   }
}
