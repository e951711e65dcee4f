/*
 * Provides a secondary soccer board window that reuses the inherited monitor layout but sets its
 * own title, can be placed at a given position and size, and shows or hides each element according
 * to the control panel's toggles. show stores the placement before handing over to the base show,
 * and setupWindowPosition falls back to the inherited placement when none was given. Each
 * team-specific visibility method picks the left or right component from isBoardMirrored, so a
 * toggle follows its team when the sides are swapped.
 */
package hu.evralin.msb.board.soccer;

import hu.evralin.msb.common.component.control.ControlPanel;
import hu.evralin.msb.common.component.control.display.DigitDisplay;
import hu.evralin.msb.common.model.Config;
import hu.evralin.msb.common.model.PositionAndSize;
import hu.evralin.msb.common.util.DisplayUtil;

import javafx.scene.image.ImageView;
import javafx.stage.WindowEvent;

public class SoccerSecBoard extends SoccerMonitor {
  
  private PositionAndSize positionAndSize;
  
  public SoccerSecBoard(ControlPanel controlPanel) {
    super(controlPanel);
  }
  
  public void show(boolean borderless, PositionAndSize positionAndSize) {
    // Stored before calling the base show so that setupWindowPosition can read it; passing null
    // keeps the inherited window placement.
    this.positionAndSize = positionAndSize;
    super.show(borderless);
  }
  
  @Override
  protected void setupTitle() {
    getWindow().setTitle(Config.getResourceString("SecBoard.WindowTitle"));
    // The title label is cleared so that the title text appears only in the window title.
    titleLbl.setText("");
  }
  
  @Override
  protected void setupWindowPosition() {
    if (positionAndSize == null) {
      super.setupWindowPosition();
    } else {
      DisplayUtil.setStagePositionAndSize(getWindow(), positionAndSize);
    }
  }
  
  @Override
  protected void setupEventHandlers() {
    super.setupEventHandlers();

    // Closing this window reports back to the control panel.
    getWindow().setOnCloseRequest((WindowEvent e) -> { controlPanel.secBoardClosed(); });
  }
  
  /**
   * Shows/hides the logo of team 1
   */
  public void updateTeam1LogoVisible() {
    // Team 1 sits on the right when the board is mirrored and on the left otherwise.
    ImageView imageView = isBoardMirrored() ? rightLogoIV : leftLogoIV;
    imageView.setVisible(getControlPanel().isSecBoardTeam1LogoDisplayVisible());
  }
    
  /**
   * Shows/hides the time display
   */
  public void updateTimeDisplayVisible() {
    timeDisplay.setVisible(getControlPanel().isSecBoardTimeDisplayVisible());
  }
  
  /**
   * Shows/hides the logo of team 2
   */
  public void updateTeam2LogoVisible() {
    ImageView imageView = isBoardMirrored() ? leftLogoIV : rightLogoIV;
    imageView.setVisible(getControlPanel().isSecBoardTeam2LogoDisplayVisible());
  }
    
  /**
   * Shows/hides the score display of team 1
   */
  public void updateTeam1ScoreDisplayVisible() {
    DigitDisplay digitDisplay = isBoardMirrored() ? rightScoreDisplay : leftScoreDisplay;
    digitDisplay.setVisible(getControlPanel().isSecBoardTeam1ScoreDisplayVisible());
  }
    
  /**
   * Shows/hides the period display
   */
  public void updatePeriodDisplayVisible() {
    periodDisplay.setVisible(getControlPanel().isSecBoardPeriodDisplayVisible());
  }
    
  /**
   * Shows/hides the score display of team 2
   */
  public void updateTeam2ScoreDisplayVisible() {
    DigitDisplay digitDisplay = isBoardMirrored() ? leftScoreDisplay : rightScoreDisplay;
    digitDisplay.setVisible(getControlPanel().isSecBoardTeam2ScoreDisplayVisible());
  }
  
  @Override
  public void setupSideBasedComponents() {
    // Runs after the base side setup, so the visibility flags are applied to the components as
    // they are arranged for the current side.
    super.setupSideBasedComponents();

    updateTeam1LogoVisible();
    updateTeam2LogoVisible();
    updateTeam1ScoreDisplayVisible();
    updateTeam2ScoreDisplayVisible();
  }

}
