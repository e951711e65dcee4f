/*
 * Mirrors the hockey control panel in another window by binding each display's text to the
 * matching control-panel display, so it keeps no game state of its own. bindToController binds the
 * clock and period once and hands the score and penalty bindings to setupSideBasedComponents,
 * which can run again whenever a side changes. Which side a team's values appear on depends on
 * whether the control panel and this monitor disagree about mirroring.
 */
package hu.evralin.msb.board.hockey;

import hu.evralin.msb.common.component.control.ControlPanel;
import hu.evralin.msb.common.component.control.Monitor;
import hu.evralin.msb.common.component.control.display.DigitDisplay;
import hu.evralin.msb.common.component.control.display.PenaltyDisplay;
import hu.evralin.msb.common.component.control.display.TimeDisplay;

import javafx.fxml.FXML;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class HockeyMonitor extends Monitor {
		
	@FXML VBox mainBox;
	@FXML ImageView leftLogoIV;
	@FXML TimeDisplay timeDisplay;
	@FXML ImageView rightLogoIV;	
	@FXML DigitDisplay leftScoreDisplay;
	@FXML DigitDisplay periodDisplay;
	@FXML DigitDisplay rightScoreDisplay;
	@FXML HBox penaltyDisplaysHB;
	@FXML PenaltyDisplay leftPenalty1Display;
	@FXML PenaltyDisplay leftPenalty2Display;
	@FXML PenaltyDisplay rightPenalty1Display;
	@FXML PenaltyDisplay rightPenalty2Display;
	
	public HockeyMonitor(ControlPanel controlPanel) {
		super(controlPanel);
	}
	
	/**
	 * Casts the inherited controlPanel, so building this monitor with a panel that is not a
	 * HockeyController makes every call here throw ClassCastException.
	 */
	protected HockeyController getControlPanel() {
		return (HockeyController) controlPanel;
	}
	
	@Override
	protected void bindToController() {
		// Side-based bindings come first; the clock labels and the period are the same whichever
		// way the board faces, so they are bound straight across.
		setupSideBasedComponents();
		
		timeDisplay.minuteLabel.textProperty().bind(getControlPanel().timeDisplay.minuteLabel.textProperty());
		timeDisplay.secondLabel.textProperty().bind(getControlPanel().timeDisplay.secondLabel.textProperty());
		
		periodDisplay.textProperty().bind(getControlPanel().periodDisplay.textProperty());
	}
	
	@Override
	public void setupSideBasedComponents() {
		super.setupSideBasedComponents();
		// The sides swap only when exactly one of the two is mirrored. Example: panel true and
		// monitor false gives true, so this monitor's left score shows the panel's right score;
		// both true gives false and the swap cancels out.
		boolean mirrored = getControlPanel().isBoardMirrored() ^ isBoardMirrored();
		//  scores
		leftScoreDisplay.textProperty().unbind();
		leftScoreDisplay.textProperty().bind(mirrored ? getControlPanel().rightScoreDisplay.textProperty() : getControlPanel().leftScoreDisplay.textProperty());
		rightScoreDisplay.textProperty().unbind();
		rightScoreDisplay.textProperty().bind(mirrored ? getControlPanel().leftScoreDisplay.textProperty() : getControlPanel().rightScoreDisplay.textProperty());
		//  penalties
		//    left
		leftPenalty1Display.playerDisplay.textProperty().unbind();
		leftPenalty1Display.playerDisplay.textProperty().bind(mirrored ? getControlPanel().rightPenalty1Display.playerDisplay.textProperty() : getControlPanel().leftPenalty1Display.playerDisplay.textProperty());
		leftPenalty1Display.timeDisplay.textProperty().unbind();
		leftPenalty1Display.timeDisplay.textProperty().bind(mirrored ? getControlPanel().rightPenalty1Display.timeDisplay.textProperty() : getControlPanel().leftPenalty1Display.timeDisplay.textProperty());
		leftPenalty2Display.playerDisplay.textProperty().unbind();
		leftPenalty2Display.playerDisplay.textProperty().bind(mirrored ? getControlPanel().rightPenalty2Display.playerDisplay.textProperty() : getControlPanel().leftPenalty2Display.playerDisplay.textProperty());
		leftPenalty2Display.timeDisplay.textProperty().unbind();
		leftPenalty2Display.timeDisplay.textProperty().bind(mirrored ? getControlPanel().rightPenalty2Display.timeDisplay.textProperty() : getControlPanel().leftPenalty2Display.timeDisplay.textProperty());
		//    right
		rightPenalty1Display.playerDisplay.textProperty().unbind();
		rightPenalty1Display.playerDisplay.textProperty().bind(mirrored ? getControlPanel().leftPenalty1Display.playerDisplay.textProperty() : getControlPanel().rightPenalty1Display.playerDisplay.textProperty());
		rightPenalty1Display.timeDisplay.textProperty().unbind();
		rightPenalty1Display.timeDisplay.textProperty().bind(mirrored ? getControlPanel().leftPenalty1Display.timeDisplay.textProperty() : getControlPanel().rightPenalty1Display.timeDisplay.textProperty());
		rightPenalty2Display.playerDisplay.textProperty().unbind();
		rightPenalty2Display.playerDisplay.textProperty().bind(mirrored ? getControlPanel().leftPenalty2Display.playerDisplay.textProperty() : getControlPanel().rightPenalty2Display.playerDisplay.textProperty());
		rightPenalty2Display.timeDisplay.textProperty().unbind();
		rightPenalty2Display.timeDisplay.textProperty().bind(mirrored ? getControlPanel().leftPenalty2Display.timeDisplay.textProperty() : getControlPanel().rightPenalty2Display.timeDisplay.textProperty());
	}
	
}
