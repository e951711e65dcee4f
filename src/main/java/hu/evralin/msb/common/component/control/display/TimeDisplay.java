/*
 * Splits one time value into separate minute and second labels using MathUtil.
 */
package hu.evralin.msb.common.component.control.display;

import hu.evralin.msb.common.util.FXMLUtil;
import hu.evralin.msb.common.util.MathUtil;

import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

public class TimeDisplay extends HBox {

    @FXML
    public Label minuteLabel;
    @FXML
    public Label secondLabel;

    public TimeDisplay() {
        FXMLUtil.load(String.format("/%s.fxml", this.getClass().getName().replaceAll("\\.", "/")), this, this);
    }

    /**
     * Unlike PenaltyDisplay, the minutes use MathUtil's one-argument form and go into their own
     * label, with no colon added here.
     */
    public void setTime(int time) {
        minuteLabel.setText(MathUtil.minString(time));
        secondLabel.setText(MathUtil.secString(time));
    }
}
