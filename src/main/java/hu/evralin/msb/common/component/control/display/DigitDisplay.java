/*
 * A label that shows either raw text or an int formatted by a DecimalFormat, chosen from the digit
 * count and the flexDigits flag. setDigits(2) runs in the constructor, so format is set before
 * setValue can be called.
 */
package hu.evralin.msb.common.component.control.display;

import hu.evralin.msb.common.util.FXMLUtil;
import hu.evralin.msb.common.util.FormatterUtil;

import java.text.DecimalFormat;

import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

import org.apache.commons.lang3.StringUtils;

public class DigitDisplay extends HBox {

    @FXML
    private Label digitLabel;
    private String labelStyleClass;
    private int digits;
    private boolean flexDigits;
    private DecimalFormat format;

    public DigitDisplay() {
        FXMLUtil.load(String.format("/%s.fxml", this.getClass().getName().replaceAll("\\.", "/")), this, this);
        setDigits(2);
    }

    public void setText(String text) {
        digitLabel.setText(text);
    }

    public void setValue(int value) {
        digitLabel.setText(format.format(value));
    }

    public final StringProperty textProperty() {
        return digitLabel.textProperty();
    }

    public String getLabelStyleClass() {
        return labelStyleClass;
    }

    public void setLabelStyleClass(String labelStyle) {
        // Only the class added by the previous call is removed, and the first call removes
        // nothing; the new class is added even if it is blank.
        if (StringUtils.isNotBlank(labelStyleClass)) {
            digitLabel.getStyleClass().remove(labelStyleClass);
        }
        labelStyleClass = labelStyle;
        digitLabel.getStyleClass().add(labelStyle);
    }

    public int getDigits() {
        return digits;
    }

    public void setDigits(int digits) {
        this.digits = digits;
        updateFormat(digits);
    }

    public boolean isFlexDigits() {
        return flexDigits;
    }

    public void setFlexDigits(boolean flexDigits) {
        this.flexDigits = flexDigits;
        updateFormat(digits);
    }

    /**
     * Any count other than 1, including 0 or 3, takes the two-digit branch. With digits 2,
     * flexDigits true picks nfd2fp0 and false picks nfd2p0.
     */
    private void updateFormat(int digits) {
        if (digits == 1) {
            format = FormatterUtil.nfd1p0;
        } else {
            format = flexDigits ? FormatterUtil.nfd2fp0 : FormatterUtil.nfd2p0;
        }
    }
}
