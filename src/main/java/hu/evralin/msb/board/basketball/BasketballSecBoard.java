/*
 * A separate board window built on the basketball monitor. It is placed at a given position and
 * size when one is supplied, tells the controller when it closes, and lets the controller show or
 * hide each display group. The team 1 and team 2 updates choose the left or right logo or score by
 * this board's own mirror flag. After a side rebind, setupSideBasedComponents reruns them so
 * visibility follows the swapped sides.
 */
package hu.evralin.msb.board.basketball;

import hu.evralin.msb.common.component.control.ControlPanel;
import hu.evralin.msb.common.component.control.display.DigitDisplay;
import hu.evralin.msb.common.model.Config;
import hu.evralin.msb.common.model.PositionAndSize;
import hu.evralin.msb.common.util.DisplayUtil;

import javafx.scene.image.ImageView;

public class BasketballSecBoard extends BasketballMonitor {

    private PositionAndSize positionAndSize;

    public BasketballSecBoard(ControlPanel controlPanel) {
        super(controlPanel);
    }

    /**
     * positionAndSize is stored before delegating, so it is in place for window setup; null keeps
     * the inherited placement.
     */
    public void show(boolean borderless, PositionAndSize positionAndSize) {
        this.positionAndSize = positionAndSize;
        super.show(borderless);
    }

    @Override
    protected void setupTitle() {
        getWindow().setTitle(Config.getResourceString("SecBoard.WindowTitle"));
        // The window title comes from a resource key, and the title label is emptied.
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
        // This is set after the superclass handlers, so it replaces any close-request handler they
        // set.
        getWindow().setOnCloseRequest(event -> getControlPanel().secBoardClosed());
    }

    public void updateTeam1LogoVisible() {
        // Team 1 is on the left unless this board is mirrored; the controller's mirror flag is not
        // consulted here.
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

    public void updateShotClockDisplayVisible() {
        shotClockDisplay.setVisible(getControlPanel().isSecBoardShotClockDisplayVisible());
    }

    public void updatePossAndBonusDisplayVisible() {
        // Possession and bonus share one visibility flag.
        possDisplay.setVisible(getControlPanel().isSecBoardPossAndBonusDisplayVisible());
        bonusDisplay.setVisible(getControlPanel().isSecBoardPossAndBonusDisplayVisible());
    }

    public void updatePeriodDisplayVisible() {
        periodDisplay.setVisible(getControlPanel().isSecBoardPeriodDisplayVisible());
    }

    public void updateTeam2ScoreDisplayVisible() {
        DigitDisplay display = isBoardMirrored() ? leftScoreDisplay : rightScoreDisplay;
        display.setVisible(getControlPanel().isSecBoardTeam2ScoreDisplayVisible());
    }

    public void updatePenaltyDisplaysVisible() {
        // Hiding the box hides every display inside it, including fouls, Tol and foul
        // player/count.
        penaltyDisplaysHB.setVisible(getControlPanel().isSecBoardPenaltyDisplaysVisible());
    }

    @Override
    public void setupSideBasedComponents() {
        super.setupSideBasedComponents();

        // Each team call sets only one side, so all four together cover both logos and both scores
        // after a swap.
        updateTeam1LogoVisible();
        updateTeam2LogoVisible();
        updateTeam1ScoreDisplayVisible();
        updateTeam2ScoreDisplayVisible();
    }
}
