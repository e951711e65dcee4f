/*
 * Extends the volleyball monitor into a second board window with its own title and placement. Each
 * logo, score, sets-won, time, serving and game view can be shown or hidden by a flag read from
 * the control panel. The team-specific update methods choose a view by the board's mirror flag, so
 * team 1 normally uses the left views and, when mirrored, the right ones. Closing the window is
 * reported to the control panel, which records the window's position for the next opening.
 */
package hu.evralin.msb.board.volleyball;

import hu.evralin.msb.common.component.control.ControlPanel;
import hu.evralin.msb.common.component.control.display.DigitDisplay;
import hu.evralin.msb.common.model.Config;
import hu.evralin.msb.common.model.PositionAndSize;
import hu.evralin.msb.common.util.DisplayUtil;

import javafx.scene.image.ImageView;

public class VolleyballSecBoard extends VolleyballMonitor {
	
	/**
	 * Placement to restore on show; null means the inherited default placement is used.
	 */
	private PositionAndSize positionAndSize;
	
	public VolleyballSecBoard(ControlPanel controlPanel) {
		super(controlPanel);
	}
	
	/**
	 * The position is stored before delegating to super.show, because setupWindowPosition reads it
	 * while the window is being set up.
	 */
	public void show(boolean borderless, PositionAndSize positionAndSize) {
		this.positionAndSize = positionAndSize;
		super.show(borderless);
	}
	
	@Override
	protected void setupTitle() {
		// The window gets a title, but the on-board title label is cleared.
		getWindow().setTitle(Config.getResourceString("SecBoard.WindowTitle"));
		titleLbl.setText("");
	}
	
	@Override
	protected void setupWindowPosition() {
		// On the first opening the control panel passes null, so the window is placed by the
		// inherited rule; after a close it passes the saved position and size.
		if (positionAndSize == null) {
			super.setupWindowPosition();
		} else {
			DisplayUtil.setStagePositionAndSize(getWindow(), positionAndSize);
		}
	}
	
	@Override
	protected void setupEventHandlers() {
		super.setupEventHandlers();
		// secBoardClosed makes the control panel close this board and save its position, so a
		// reopened board appears where this one was.
		getWindow().setOnCloseRequest(event -> controlPanel.secBoardClosed());
	}
	
	public void updateTeam1LogoVisible() {
		// Team 1 sits on the left unless mirrored. For example, when mirrored, team 1's logo flag
		// acts on rightLogoIV.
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
	
	public void updateServingDisplayVisible() {
		servingDisplay.setVisible(getControlPanel().isSecBoardServingDisplayVisible());
	}
	
	public void updateTeam2ScoreDisplayVisible() {
		DigitDisplay display = isBoardMirrored() ? leftScoreDisplay : rightScoreDisplay;
		display.setVisible(getControlPanel().isSecBoardTeam2ScoreDisplayVisible());
	}
	
	public void updateTeam1WonDisplayVisible() {
		DigitDisplay display = isBoardMirrored() ? rightWonDisplay : leftWonDisplay;
		display.setVisible(getControlPanel().isSecBoardTeam1WonDisplayVisible());
	}
	
	public void updateGameDisplayVisible() {
		gameDisplay.setVisible(getControlPanel().isSecBoardGameDisplayVisible());
	}
	
	public void updateTeam2WonDisplayVisible() {
		DigitDisplay display = isBoardMirrored() ? leftWonDisplay : rightWonDisplay;
		display.setVisible(getControlPanel().isSecBoardTeam2WonDisplayVisible());
	}
	
	@Override
	public void setupSideBasedComponents() {
		// After names and logos are swapped, the logo, score and sets won visibility is applied
		// again, because mirroring may move a team to the other view.
		super.setupSideBasedComponents();
		updateTeam1LogoVisible();
		updateTeam2LogoVisible();
		updateTeam1ScoreDisplayVisible();
		updateTeam2ScoreDisplayVisible();
		updateTeam1WonDisplayVisible();
		updateTeam2WonDisplayVisible();
	}
	
}
