package hu.evralin.msb.common.util;

import java.sql.Timestamp;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;

/**
 * Class for date related utility methods.
 *
 */
public class DateUtil {
	public static LocalDate asLocalDate(String str) {
		return LocalDate.parse(str);
	}

	/**
	 * Uses the system time zone, so the same instant gives different local times on machines in
	 * other zones.
	 */
	public static LocalDateTime asLocalDateTime(long epochMilli) {
		return Instant.ofEpochMilli(epochMilli).atZone(ZoneId.systemDefault()).toLocalDateTime();
	}

	/** Parse java.sql.Timestamp like string */
	public static LocalDateTime asLocalDateTime(String sqlString) {
		// Expects the yyyy-[m]m-[d]d hh:mm:ss[.f...] form. Any other form throws
		// IllegalArgumentException.
		return Timestamp.valueOf(sqlString).toLocalDateTime();
	}

	/**
	 * Get first day of the actual quarter based on given date.
	 */
	public static LocalDate getQuarterStart(LocalDate date) {
	    // Rounds the month down to the first month of its quarter: month 8 gives (7 / 3) * 3 + 1 =
	    // 7, July.
	    int month = (((date.getMonthValue() -1) / 3) * 3) + 1;
	    return LocalDate.of(date.getYear(), month, 1);
	}
	
	/**
	 * Get first day of the actual quarter.
	 */
	public static LocalDate getQuarterStart() {
		return getQuarterStart(LocalDate.now());
	}

	/**
	 * Get last day of the quarter that ends before the actual quarter of given date.
	 */
	public static LocalDate getLastQuarterEnd(LocalDate date) {
		LocalDate quarterStart = getQuarterStart(date);
		// The day before the quarter start, so any date from April to June gives March 31.
		return quarterStart.minusDays(1);
	}
	
	/**
	 * Get last day of the quarter that ends before the actual quarter.
	 */
	public static LocalDate getLastQuarterEnd() {
		return getLastQuarterEnd(LocalDate.now());
	}

	/**
	 * Get last work day of the quarter that ends before the actual quarter of given date.
	 */
	public static LocalDate getLastQuarterLastWeekday(LocalDate date) {
		LocalDate lastQuarterEnd = getLastQuarterEnd(date);
		
		// Saturday (6) and Sunday (7) step back one day each, so at most two days are removed.
		while (lastQuarterEnd.getDayOfWeek().getValue() > DayOfWeek.FRIDAY.getValue()) {
			lastQuarterEnd = lastQuarterEnd.minusDays(1);
		}
		
		return lastQuarterEnd;
	}
	
	/**
	 * Get last work day of the quarter that ends before the actual quarter.
	 */
	public static LocalDate getLastQuarterLastWeekday() {
		return getLastQuarterLastWeekday(LocalDate.now());
	}

	/**
	 * Utility function to get day of week value
	 * from java.time API constant for Calendar values.
	 */
	public static DayOfWeek calendarToLocalDateDayOfWeek(int dayOfWeekInt) {
		// Maps Calendar numbering, where Sunday is 1, to DayOfWeek. Values outside 1 to 7 give
		// null.
		DayOfWeek dayOfWeek = null;
		
		switch (dayOfWeekInt) {
		case 1:
			dayOfWeek = DayOfWeek.SUNDAY;
			break;
		case 2:
			dayOfWeek = DayOfWeek.MONDAY;
			break;
		case 3:
			dayOfWeek = DayOfWeek.TUESDAY;
			break;
		case 4:
			dayOfWeek = DayOfWeek.WEDNESDAY;
			break;
		case 5:
			dayOfWeek = DayOfWeek.THURSDAY;
			break;
		case 6:
			dayOfWeek = DayOfWeek.FRIDAY;
			break;
		case 7:
			dayOfWeek = DayOfWeek.SATURDAY;
			break;
		}
		
		return dayOfWeek;
	}
}
