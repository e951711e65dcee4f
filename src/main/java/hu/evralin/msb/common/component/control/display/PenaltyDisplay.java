/*
 * Shows one penalty as a player number in a DigitDisplay and a time as minutes and seconds joined
 * by a colon.
 */
package hu.evralin.msb.common.component.control.display;

import hu.evralin.msb.common.util.FXMLUtil;
import hu.evralin.msb.common.util.FormatterUtil;
import hu.evralin.msb.common.util.MathUtil;

import javafx.fxml.FXML;
import javafx.scene.layout.HBox;

public class PenaltyDisplay extends HBox {

    @FXML
    public DigitDisplay playerDisplay;
    @FXML
    public DigitDisplay timeDisplay;

    public PenaltyDisplay() {
        FXMLUtil.load(String.format("/%s.fxml", this.getClass().getName().replaceAll("\\.", "/")), this, this);
    }

    public void setPlayer(int player) {
        playerDisplay.setValue(player);
    }

    public void setTime(int time) {
        // The player number goes through playerDisplay's own format, while the time is set as
        // plain text, so timeDisplay's format is not used here.
        timeDisplay.setText(MathUtil.minString(time, FormatterUtil.nfd1p0) + ":" + MathUtil.secString(time));
    }
}
