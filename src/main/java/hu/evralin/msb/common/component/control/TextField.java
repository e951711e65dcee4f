/*
 * Caps the text length of a JavaFX text field with a formatter that refuses any edit whose
 * resulting text would be longer than the bound.
 */
package hu.evralin.msb.common.component.control;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.scene.control.TextFormatter;

/**
 * Text field that takes at most maxLength characters.
 */
public class TextField extends javafx.scene.control.TextField {

	/**
	 * Starts at Integer.MAX_VALUE, so the field takes text of any length until setMaxLength is
	 * called.
	 */
	private IntegerProperty maxLength = new SimpleIntegerProperty(Integer.MAX_VALUE);

	public TextField() {
		// A change that would make the text longer than maxLength is refused.
		setTextFormatter(new TextFormatter<String>(change -> change.getControlNewText().length() <= getMaxLength() ? change : null));
	}

	public final IntegerProperty maxLengthProperty() {
		return maxLength;
	}

	public final int getMaxLength() {
		return maxLength.get();
	}

	/**
	 * Lowering the bound leaves text already in the field as it is; only later edits are checked
	 * against it.
	 */
	public final void setMaxLength(int maxLength) {
		this.maxLength.set(maxLength);
	}
}
