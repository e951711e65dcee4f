/*
 * Shows a handball control panel's state on a separate monitor by binding the text of each of its
 * own labels to the matching label on the control panel, so changes appear here without extra
 * update calls. bindToController sets up the side-dependent bindings first and then binds the
 * clock and period, which do not depend on side. setupSideBasedComponents compares the panel's
 * mirror flag with this monitor's own flag and, when they differ, binds each left widget to the
 * panel's right widget and each right widget to the panel's left widget. Every side-dependent
 * property is unbound and then bound again, so the method can run again after a mirror state
 * changes.
 */
package hu.evralin.msb.board.handball;

import hu.evralin.msb.common.component.control.ControlPanel;
import hu.evralin.msb.common.component.control.Monitor;
import hu.evralin.msb.common.component.control.display.DigitDisplay;
import hu.evralin.msb.common.component.control.display.PenaltyDisplay;
import hu.evralin.msb.common.component.control.display.TimeDisplay;

import javafx.fxml.FXML;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

/**
 * A monitor base class.
 */
public class HandballMonitor extends Monitor {

	/**
	 * Construct the object. 
	 * 
	 * @param controlPanel The control panel. 
	 */	
	public HandballMonitor(ControlPanel controlPanel) {
		
		super(controlPanel);
		
	}

	/**
	 * Returns the control panel. 
	 * 
	 * @return The control panel. 
	 */	
	protected HandballController getControlPanel() {
		
		// Throws ClassCastException if the panel passed to the constructor is not a
		// HandballController, and every binding in this class goes through this cast.
		return (HandballController) controlPanel;
		
	}	
	
	/**
	 * Bind monitor to the control panel. 
	 */
	@Override
	protected void bindToController() {
		
		// The score and penalty bindings come first. The clock and period below are bound only
		// once, because they are shared by both sides and are never swapped.
		setupSideBasedComponents();
		
		// Minutes and seconds are bound as two separate labels. While bound, these labels follow
		// the panel, and setting their text directly on this monitor would throw.
		timeDisplay.minuteLabel.textProperty().bind(getControlPanel().timeDisplay.minuteLabel.textProperty());
		timeDisplay.secondLabel.textProperty().bind(getControlPanel().timeDisplay.secondLabel.textProperty());			
		// The period has no side, so it is bound straight through whatever the mirror state.
		periodDisplay.textProperty().bind(getControlPanel().periodDisplay.textProperty());
	}
	
	/**
	 * Overridden by HandballSecBoard, which calls this first and then refreshes logo and score
	 * visibility for the side each team now occupies.
	 */
	@Override
	public void setupSideBasedComponents() {
		
		// Runs the base class's own side setup before these bindings are replaced.
		super.setupSideBasedComponents();
		
		// Exclusive-or means two reversals cancel out. If the panel is mirrored and this monitor
		// is not, the result is true and the sides are crossed. If both are mirrored, the result
		// is false and left stays bound to left.
		final boolean mirrored = getControlPanel().isBoardMirrored() ^ isBoardMirrored();
		
		// Clears the previous source before the new one is chosen. For example, with mirrored
		// true, this left score shows the panel's right score.
		leftScoreDisplay.textProperty().unbind();
		leftScoreDisplay.textProperty().bind(mirrored ? getControlPanel().rightScoreDisplay.textProperty() : getControlPanel().leftScoreDisplay.textProperty());
        // The right score always takes the opposite source to the left score, so the two scores
        // never show the same team.
        rightScoreDisplay.textProperty().unbind();
        rightScoreDisplay.textProperty().bind(mirrored ? getControlPanel().leftScoreDisplay.textProperty() : getControlPanel().rightScoreDisplay.textProperty());
        
        // Each side has four penalty slots, and each slot has a player label and a time label. The
        // slot number stays the same and only the side is swapped, so with mirrored true, left
        // slot 1 reads the panel's right slot 1.
        leftPenalty1Display.playerDisplay.textProperty().unbind();
        leftPenalty1Display.playerDisplay.textProperty().bind(mirrored ? getControlPanel().rightPenalty1Display.playerDisplay.textProperty() : getControlPanel().leftPenalty1Display.playerDisplay.textProperty());
        // The time label must follow the same choice as the player label above it, or a player
        // would be shown next to another player's time.
        leftPenalty1Display.timeDisplay.textProperty().unbind();
        leftPenalty1Display.timeDisplay.textProperty().bind(mirrored ? getControlPanel().rightPenalty1Display.timeDisplay.textProperty() : getControlPanel().leftPenalty1Display.timeDisplay.textProperty());
        
        leftPenalty2Display.playerDisplay.textProperty().unbind();
        leftPenalty2Display.playerDisplay.textProperty().bind(mirrored ? getControlPanel().rightPenalty2Display.playerDisplay.textProperty() : getControlPanel().leftPenalty2Display.playerDisplay.textProperty());
        leftPenalty2Display.timeDisplay.textProperty().unbind();
        leftPenalty2Display.timeDisplay.textProperty().bind(mirrored ? getControlPanel().rightPenalty2Display.timeDisplay.textProperty() : getControlPanel().leftPenalty2Display.timeDisplay.textProperty());
        
        leftPenalty3Display.playerDisplay.textProperty().unbind();
        leftPenalty3Display.playerDisplay.textProperty().bind(mirrored ? getControlPanel().rightPenalty3Display.playerDisplay.textProperty() : getControlPanel().leftPenalty3Display.playerDisplay.textProperty());
        leftPenalty3Display.timeDisplay.textProperty().unbind();
        leftPenalty3Display.timeDisplay.textProperty().bind(mirrored ? getControlPanel().rightPenalty3Display.timeDisplay.textProperty() : getControlPanel().leftPenalty3Display.timeDisplay.textProperty());
        
        leftPenalty4Display.playerDisplay.textProperty().unbind();
        leftPenalty4Display.playerDisplay.textProperty().bind(mirrored ? getControlPanel().rightPenalty4Display.playerDisplay.textProperty() : getControlPanel().leftPenalty4Display.playerDisplay.textProperty());
        leftPenalty4Display.timeDisplay.textProperty().unbind();
        leftPenalty4Display.timeDisplay.textProperty().bind(mirrored ? getControlPanel().rightPenalty4Display.timeDisplay.textProperty() : getControlPanel().leftPenalty4Display.timeDisplay.textProperty());
        
        // The right-side slots repeat the left-side pattern in reverse. Together the two blocks
        // swap the whole penalty column between sides rather than mixing slots.
        rightPenalty1Display.playerDisplay.textProperty().unbind();
        rightPenalty1Display.playerDisplay.textProperty().bind(mirrored ? getControlPanel().leftPenalty1Display.playerDisplay.textProperty() : getControlPanel().rightPenalty1Display.playerDisplay.textProperty());
        rightPenalty1Display.timeDisplay.textProperty().unbind();
        rightPenalty1Display.timeDisplay.textProperty().bind(mirrored ? getControlPanel().leftPenalty1Display.timeDisplay.textProperty() : getControlPanel().rightPenalty1Display.timeDisplay.textProperty());
        
        rightPenalty2Display.playerDisplay.textProperty().unbind();
        rightPenalty2Display.playerDisplay.textProperty().bind(mirrored ? getControlPanel().leftPenalty2Display.playerDisplay.textProperty() : getControlPanel().rightPenalty2Display.playerDisplay.textProperty());
        rightPenalty2Display.timeDisplay.textProperty().unbind();
        rightPenalty2Display.timeDisplay.textProperty().bind(mirrored ? getControlPanel().leftPenalty2Display.timeDisplay.textProperty() : getControlPanel().rightPenalty2Display.timeDisplay.textProperty());
        
        rightPenalty3Display.playerDisplay.textProperty().unbind();
        rightPenalty3Display.playerDisplay.textProperty().bind(mirrored ? getControlPanel().leftPenalty3Display.playerDisplay.textProperty() : getControlPanel().rightPenalty3Display.playerDisplay.textProperty());
        rightPenalty3Display.timeDisplay.textProperty().unbind();
        rightPenalty3Display.timeDisplay.textProperty().bind(mirrored ? getControlPanel().leftPenalty3Display.timeDisplay.textProperty() : getControlPanel().rightPenalty3Display.timeDisplay.textProperty());

        // This is the last slot. Any penalty slot added to the view would need the same unbind and
        // bind pair, for both the player label and the time label.
        rightPenalty4Display.playerDisplay.textProperty().unbind();
        rightPenalty4Display.playerDisplay.textProperty().bind(mirrored ? getControlPanel().leftPenalty4Display.playerDisplay.textProperty() : getControlPanel().rightPenalty4Display.playerDisplay.textProperty());
        rightPenalty4Display.timeDisplay.textProperty().unbind();
        rightPenalty4Display.timeDisplay.textProperty().bind(mirrored ? getControlPanel().leftPenalty4Display.timeDisplay.textProperty() : getControlPanel().rightPenalty4Display.timeDisplay.textProperty());
        
	}
		
	/**
	 * JavaFx injected main box. 
	 */
	@FXML VBox mainBox;
	
	/**
	 * JavaFx injected left logo image view. 
	 */
	@FXML ImageView leftLogoIV;

	/**
	 * JavaFx injected time display. 
	 */
	@FXML TimeDisplay timeDisplay;
	
	/**
	 * JavaFx injected right logo image view. 
	 */
	@FXML ImageView rightLogoIV;

	/**
	 * JavaFx injected left score display. 
	 */
	@FXML DigitDisplay leftScoreDisplay;
	
	/**
	 * JavaFx injected period display. 
	 */
	@FXML DigitDisplay periodDisplay;
	
	/**
	 * JavaFx injected right score display. 
	 */
	@FXML DigitDisplay rightScoreDisplay;
			
	/**
	 * JavaFx injected penalty display hbox. 
	 */
	@FXML HBox penaltyDisplaysHB;
	
	/**
	 * JavaFx injected left penalty 1 display. 
	 */
	@FXML PenaltyDisplay leftPenalty1Display;
	
	/**
	 * JavaFx injected left penalty 2 display. 
	 */
	@FXML PenaltyDisplay leftPenalty2Display;
	
	/**
	 * JavaFx injected left penalty 3 display. 
	 */
	@FXML PenaltyDisplay leftPenalty3Display;
		
	/**
	 * JavaFx injected left penalty 4 display. 
	 */
	@FXML PenaltyDisplay leftPenalty4Display;
	
	/**
	 * JavaFx injected right penalty 1 display. 
	 */
	@FXML PenaltyDisplay rightPenalty1Display;
	
	/**
	 * JavaFx injected right penalty 2 display. 
	 */
	@FXML PenaltyDisplay rightPenalty2Display;
	
	/**
	 * JavaFx injected right penalty 3 display. 
	 */
	@FXML PenaltyDisplay rightPenalty3Display;
	
	/**
	 * JavaFx injected right penalty 4 display. 
	 */
	@FXML PenaltyDisplay rightPenalty4Display;
		
}
