package hu.evralin.msb.common.util;

import java.text.DecimalFormat;

/**
 * Utility class for math operations.
 *
 */
public class MathUtil {
	/**
	 * Limit given integer value to specified range.
	 */
	public static int limit(int value, int min, int max) {
		// Clamps to the range: limit(150, 0, 99) gives 99 and limit(-5, 0, 99) gives 0.
		return Math.min(Math.max(min, value), max);
	}

	/**
	 * Limit given integer value to specified count of digit limit.
	 */
	public static int limit(int value, int digits) {
		// The upper bound is 10^digits - 1, so two digits allow 0 to 99.
		return limit(value, 0, (int) Math.pow(10, digits) - 1);
	}
	
	/**
	 * Parse string of minutes and seconds to time int (ms)
	 */
	public static int stringsToTime(String minStr, String secStr) {
		int min = 0;
		int sec = 0;

		try {
			// Text that cannot be parsed counts as zero, and negative input is made positive.
			min = Math.abs(Integer.parseInt(minStr));
		} catch (Exception e) {
		}
		try {
			sec = Math.abs(Integer.parseInt(secStr));
		} catch (Exception e) {
		}
		
		// Minutes wrap at 100 and seconds at 60, so "75" seconds becomes 15, not 1:15.
		min = min % 100;
		sec = sec % 60;
		
		return numbersToTime(min, sec);
	}
	
	/**
	 * Convert minutes and seconds to time int (ms)
	 */
	public static int numbersToTime(Number min, Number sec) {
		return (min.intValue() * 60 + sec.intValue()) * 1000;
	}

	/**
	 * Convert milliseconds time int to minutes string for 1-2 digit number format
	 */
	public static String minString(int time) {
		return minString(time, FormatterUtil.nfd2p0);
	}
	
	/**
	 * Convert milliseconds time int to minutes string with given number format.
	 */
	public static String minString(int time, DecimalFormat format) {
		// Minutes wrap at 100 to fit two digits: 6000000 ms is 100 minutes and shows as "00".
		int min = time / 1000 / 60;
		if (min > 99) {
			min %= 100;
		}
		
		return format.format(min);
	}
	
	/**
	 * Convert milliseconds time int to seconds string for 2 digit number format
	 */
	public static String secString(int time) {
		int min = time / 1000 / 60;
		// Seconds left after whole minutes: 125000 ms gives 5.
		int sec = time / 1000 - (min * 60);

		if (min > 99) {
			min %= 100;
		}
		
		return FormatterUtil.nfd2p0.format(sec);
	}

	/**
	 * Adjust given milliseconds time int.
	 */
	public static int adjustTime(int time, int base) {
		// Rounds to the nearest multiple of base: adjustTime(1300, 200) is 1400, because 6.5
		// rounds up.
		return (int)(Math.round((double)time / base) * base);
	}
}
