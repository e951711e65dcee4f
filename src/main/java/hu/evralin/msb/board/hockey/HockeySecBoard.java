/*
 * Secondary hockey board that inherits the monitor's bindings and adds its own window title, an
 * optional saved position and size, a close hook and per-element visibility taken from the control
 * panel's secondary-board toggles. Which physical logo or score display belongs to team 1 or team
 * 2 is decided by this board's own mirroring flag, not by the XOR used for the bindings.
 */
package hu.evralin.msb.board.hockey;

import hu.evralin.msb.common.component.control.ControlPanel;
import hu.evralin.msb.common.component.control.display.DigitDisplay;
import hu.evralin.msb.common.model.Config;
import hu.evralin.msb.common.model.PositionAndSize;
import hu.evralin.msb.common.util.DisplayUtil;

import javafx.scene.image.ImageView;

public class HockeySecBoard extends HockeyMonitor {
	
	private PositionAndSize positionAndSize;
	
	public HockeySecBoard(ControlPanel controlPanel) {
		super(controlPanel);
	}
	
	public void show(boolean borderless, PositionAndSize positionAndSize) {
		// Stored before super.show so setupWindowPosition can read it; null keeps the inherited
		// positioning.
		this.positionAndSize = positionAndSize;
		super.show(borderless);
	}
	
	protected void setupTitle() {
		getWindow().setTitle(Config.getResourceString("SecBoard.WindowTitle"));
		titleLbl.setText("");		
	}

	protected void setupWindowPosition() {
		if (positionAndSize == null)
			super.setupWindowPosition();
		else
			DisplayUtil.setStagePositionAndSize(getWindow(), positionAndSize);
	}
	
	protected void setupEventHandlers() {
		super.setupEventHandlers();
		
		// Tells the control panel the board is gone when the user closes its window.
		getWindow().setOnCloseRequest(event -> { controlPanel.secBoardClosed(); });
	}

	
	//  show/hide
	public void updateTeam1LogoVisible() {
		// Team 1 sits on the left unless this board is mirrored; the team 2 methods make the
		// opposite choice.
		ImageView imageView = isBoardMirrored() ? rightLogoIV : leftLogoIV;
		imageView.setVisible(getControlPanel().isSecBoardTeam1LogoDisplayVisible());
	}
	
	public void updateTimeDisplayVisible() {
		timeDisplay.setVisible(getControlPanel().isSecBoardTimeDisplayVisible());
	}

	public void updateTeam2LogoVisible() {
		ImageView imageView = isBoardMirrored() ? leftLogoIV : rightLogoIV;
		imageView.setVisible(getControlPanel().isSecBoardTeam2LogoDisplayVisible());
	}
	
	public void updateTeam1ScoreDisplayVisible() {
		DigitDisplay display = isBoardMirrored() ? rightScoreDisplay : leftScoreDisplay;
		display.setVisible(getControlPanel().isSecBoardTeam1ScoreDisplayVisible());
	}

	public void updatePeriodDisplayVisible() {
		periodDisplay.setVisible(getControlPanel().isSecBoardPeriodDisplayVisible());
	}
	
	public void updateTeam2ScoreDisplayVisible() {
		DigitDisplay display = isBoardMirrored() ? leftScoreDisplay : rightScoreDisplay;
		display.setVisible(getControlPanel().isSecBoardTeam2ScoreDisplayVisible());
	}

	public void updatePenaltyDisplaysVisible() {
		penaltyDisplaysHB.setVisible(getControlPanel().isSecBoardPenaltyDisplaysVisible());
	}
	
	@Override
	public void setupSideBasedComponents() {
		// After the score bindings are rebuilt, logo and score visibility is applied again because
		// a side swap changes which element each team's toggle controls.
		super.setupSideBasedComponents();
		
		updateTeam1LogoVisible();
		updateTeam2LogoVisible();
		
		updateTeam1ScoreDisplayVisible();
		updateTeam2ScoreDisplayVisible();
	}
	
}
