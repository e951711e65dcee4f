/*
 * Shows the soccer control panel's values in another window by binding each display's text to the
 * matching control-panel display, so it keeps no score or clock state of its own. The clock and
 * period are bound once, while the two scores are rebound in setupSideBasedComponents, which swaps
 * left and right when exactly one of the panel and this monitor is mirrored.
 */
package hu.evralin.msb.board.soccer;

import hu.evralin.msb.common.component.control.ControlPanel;
import hu.evralin.msb.common.component.control.Monitor;
import hu.evralin.msb.common.component.control.display.DigitDisplay;
import hu.evralin.msb.common.component.control.display.TimeDisplay;

import javafx.fxml.FXML;
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;

public class SoccerMonitor extends Monitor {
		
	@FXML VBox mainBox;
	@FXML ImageView leftLogoIV;
	@FXML TimeDisplay timeDisplay;
	@FXML ImageView rightLogoIV;	
	@FXML DigitDisplay leftScoreDisplay;
	@FXML DigitDisplay periodDisplay;
	@FXML DigitDisplay rightScoreDisplay;
	
	public SoccerMonitor(ControlPanel controlPanel) {
		super(controlPanel);
	}
	
	protected SoccerController getControlPanel() {
		return (SoccerController) controlPanel;
	}
	
	@Override
	protected void bindToController() {
		setupSideBasedComponents();
		
		timeDisplay.minuteLabel.textProperty().bind(getControlPanel().timeDisplay.minuteLabel.textProperty());
		timeDisplay.secondLabel.textProperty().bind(getControlPanel().timeDisplay.secondLabel.textProperty());
		
		periodDisplay.textProperty().bind(getControlPanel().periodDisplay.textProperty());
	}
	
	@Override
	public void setupSideBasedComponents() {
		super.setupSideBasedComponents();
		// Example: panel mirrored and monitor not gives true, so the left score follows the
		// panel's right score; both mirrored gives false.
		boolean mirrored = getControlPanel().isBoardMirrored() ^ isBoardMirrored();
		//  scores
		leftScoreDisplay.textProperty().unbind();
		leftScoreDisplay.textProperty().bind(mirrored ? getControlPanel().rightScoreDisplay.textProperty() : getControlPanel().leftScoreDisplay.textProperty());
		rightScoreDisplay.textProperty().unbind();
		rightScoreDisplay.textProperty().bind(mirrored ? getControlPanel().leftScoreDisplay.textProperty() : getControlPanel().rightScoreDisplay.textProperty());
	}
	
}
