package hu.evralin.msb.board.handball;

import hu.evralin.msb.common.component.control.ControlPanel;
import hu.evralin.msb.common.component.control.display.DigitDisplay;
import hu.evralin.msb.common.model.Config;
import hu.evralin.msb.common.model.PositionAndSize;
import hu.evralin.msb.common.util.DisplayUtil;

import javafx.scene.image.ImageView;

/**
 * A secondary board screen displays the minimal elements of the board.
 */
public class HandballSecBoard extends HandballMonitor {

	/**
	 * The secondary board screens position and size. 
	 */
	private PositionAndSize positionAndSize;

	/**
	 * Creates a new instance.
	 * 
	 * @param controlPanel the control panel.
	 */
	public HandballSecBoard(ControlPanel controlPanel) {
		
		super(controlPanel);
		
	}
     
	/**
	 * Shows the window.
	 * @param borderless if {@code true} the window is borderless.
	 * @param positionAndSize the window position and size, or {@code null} for the default.
	 */
	public void show(boolean borderless, PositionAndSize positionAndSize) {
		
		// Stored before super.show, so the value is already set if setupWindowPosition runs while
		// the window is shown.
		this.positionAndSize = positionAndSize;
		super.show(borderless);
		
	}

	@Override
	protected void setupTitle() {
		
		// Set window title
		getWindow().setTitle(Config.getResourceString("SecBoard.WindowTitle"));
		// The secondary board shows no title text. The name appears only in the window title.
		titleLbl.setText("");
		
	}
		
	@Override
	protected void setupWindowPosition() {
		
		// Null means no saved geometry, so the base class placement is used.
		if (positionAndSize == null) {
			// Use default action
			super.setupWindowPosition();
		} else {
			// Use position yielded by the position and size parameter. 
			DisplayUtil.setStagePositionAndSize(getWindow(), positionAndSize);
		}
		
	}
	
	@Override
	protected void setupEventHandlers() {
		
		super.setupEventHandlers();
		
		// Set on close request event
		getWindow().setOnCloseRequest(e -> {
			// Tells the control panel when the user closes this window, so it can react to the
			// secondary board being gone.
			controlPanel.secBoardClosed();
		});
		
	}
	
	/**
     * Update team 1 (home or guest depending on the mirror state) logo display visibility.
     */
    public void updateTeam1LogoVisible() {
    	
		// The logo node for team 1 depends only on this board's own mirror flag, not on the
		// control panel's flag.
		final ImageView imageView = isBoardMirrored() ? rightLogoIV : leftLogoIV;
		imageView.setVisible(getControlPanel().isSecBoardTeam1LogoDisplayVisible());
    	
    }
	
	/**
     * Update time display visibility.
     */
    public void updateTimeDisplayVisible() {
    	
		timeDisplay.setVisible(getControlPanel().isSecBoardTimeDisplayVisible());
    	
    }
	
	/**
     * Update team 2 (home or guest depending on the mirror state) logo display visibility.
     */
    public void updateTeam2LogoVisible() {
    	
		final ImageView imageView = isBoardMirrored() ? leftLogoIV : rightLogoIV;
		imageView.setVisible(getControlPanel().isSecBoardTeam2LogoDisplayVisible());
    	
    }
    
    /**
     * Update team 1 (home or guest depending on the mirror state) score display visibility.
     */
    public void updateTeam1ScoreDisplayVisible() {
    	
    	// Picks the score node by this board's mirror flag, the same rule used for the team 1
    	// logo.
    	final DigitDisplay display = isBoardMirrored() ? rightScoreDisplay : leftScoreDisplay;
    	display.setVisible(getControlPanel().isSecBoardTeam1ScoreDisplayVisible());

    }
		
	/**
     * Update period display visibility.
     */
    public void updatePeriodDisplayVisible() {

    	periodDisplay.setVisible(getControlPanel().isSecBoardPeriodDisplayVisible());

    }
    
	/**
     * Update team 2 (home or guest depending on the mirror state) score display visibility.
     */
    public void updateTeam2ScoreDisplayVisible() {
    	
		final DigitDisplay display = isBoardMirrored() ? leftScoreDisplay : rightScoreDisplay;
    	display.setVisible(getControlPanel().isSecBoardTeam2ScoreDisplayVisible());
    	
    }
    
    /**
     * Update penalty display visibility.
     */
    public void updatePenaltyDisplaysVisible() {
    	
    	penaltyDisplaysHB.setVisible(getControlPanel().isSecBoardPenaltyDisplaysVisible());

    }    
    
	@Override
	public void setupSideBasedComponents() {
		
		super.setupSideBasedComponents();
		
	    // Rerun after the base rebinding because a mirror change moves team 1 and team 2 to the
	    // other node. Each visibility flag must then be applied to the node that now shows that
	    // team.
	    updateTeam1LogoVisible();
	    updateTeam2LogoVisible();
	    updateTeam1ScoreDisplayVisible();
	    updateTeam2ScoreDisplayVisible();

	}

}
