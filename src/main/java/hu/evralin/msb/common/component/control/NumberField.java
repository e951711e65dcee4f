/*
 * Reads the field's text as a double and writes numbers back as whole values.
 */
package hu.evralin.msb.common.component.control;

import javafx.scene.control.TextField;

/**
 * Text field for a number.
 */
public class NumberField extends TextField {

	/**
	 * The typed number, or null for an empty or non-numeric field.
	 */
	public Number getNumber() {
		try {
			// Spaces around the digits are ignored, so " 42 " reads as 42.0.
			return Double.valueOf(getText().trim());
		} catch (NumberFormatException ex) {
			return null;
		}
	}

	public void setNumber(Number number) {
		// intValue drops any fraction, so 2.7 is written as "2"; null empties the field.
		setText(number == null ? "" : String.valueOf(number.intValue()));
	}
}
