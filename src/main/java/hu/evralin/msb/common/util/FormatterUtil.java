/*
 * Shared number formats: "0" and "#0" print at least one digit, and "00" pads to two, so 5 becomes
 * 05.
 */
package hu.evralin.msb.common.util;

import java.text.DecimalFormat;

public class FormatterUtil {
	public final static DecimalFormat nfd1p0 = new DecimalFormat("0");
	public final static DecimalFormat nfd2fp0 = new DecimalFormat("#0");
	public final static DecimalFormat nfd2p0 = new DecimalFormat("00");
}
