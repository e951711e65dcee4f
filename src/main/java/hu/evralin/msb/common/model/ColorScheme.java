package hu.evralin.msb.common.model;

import hu.evralin.msb.common.util.StringUtil;

/**
 * Enum for hold application color scheme.
 *
 */
public enum ColorScheme {
	BLACK,
	DARK,
	LIGHT;

	/**
	 * DARK becomes "styles/Dark.css": the first letter is upper case and the rest lower case.
	 */
	public String toStyleSheetName() {
		return String.format("styles/%s.css", StringUtil.ucfirst(name(), true));
	}
}
