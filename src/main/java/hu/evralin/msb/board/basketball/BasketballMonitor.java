/*
 * A live mirror of the basketball control panel: its displays are bound to the matching JavaFX
 * properties of the controller, so no values are copied or stored here. The clock, shot clock,
 * period and foul player/count displays are bound once in bindToController. Score, possession,
 * bonus, foul and Tol displays depend on side, so they are bound in setupSideBasedComponents,
 * which can be rerun to pair them with the opposite controller side.
 */
package hu.evralin.msb.board.basketball;

import hu.evralin.msb.common.component.control.ControlPanel;
import hu.evralin.msb.common.component.control.Monitor;
import hu.evralin.msb.common.component.control.display.DigitDisplay;
import hu.evralin.msb.common.component.control.display.SideIndicatorDisplay;
import hu.evralin.msb.common.component.control.display.TimeDisplay;

import javafx.fxml.FXML;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class BasketballMonitor extends Monitor {

    @FXML
    VBox mainBox;

    @FXML
    ImageView leftLogoIV;
    @FXML
    TimeDisplay timeDisplay;
    @FXML
    ImageView rightLogoIV;

    @FXML
    DigitDisplay leftScoreDisplay;
    @FXML
    DigitDisplay shotClockDisplay;

    @FXML
    SideIndicatorDisplay possDisplay;
    @FXML
    SideIndicatorDisplay bonusDisplay;
    @FXML
    DigitDisplay periodDisplay;

    @FXML
    DigitDisplay rightScoreDisplay;

    @FXML
    HBox penaltyDisplaysHB;

    @FXML
    DigitDisplay leftFoulsDisplay;
    @FXML
    DigitDisplay leftTolDisplay;

    @FXML
    DigitDisplay foulPlayerDisplay;
    @FXML
    DigitDisplay foulCountDisplay;

    @FXML
    DigitDisplay rightTolDisplay;
    @FXML
    DigitDisplay rightFoulsDisplay;

    public BasketballMonitor(ControlPanel controlPanel) {
        super(controlPanel);
    }

    /**
     * Narrows the inherited controlPanel, so the panel given to the constructor must be a
     * BasketballController or every call here throws ClassCastException.
     */
    protected BasketballController getControlPanel() {
        return (BasketballController) controlPanel;
    }

    @Override
    protected void bindToController() {
        // Side-dependent displays go through the same method that rebinds them later, so first
        // binding and rebinding use one code path.
        setupSideBasedComponents();

        // Only the minute and second label texts are bound, so the time display follows the
        // controller's labels; a bound text property can no longer be set directly.
        timeDisplay.minuteLabel.textProperty().bind(getControlPanel().timeDisplay.minuteLabel.textProperty());
        timeDisplay.secondLabel.textProperty().bind(getControlPanel().timeDisplay.secondLabel.textProperty());

        // These displays are the same for both sides, so they are bound once here and never
        // rebound.
        shotClockDisplay.textProperty().bind(getControlPanel().shotClockDisplay.textProperty());

        periodDisplay.textProperty().bind(getControlPanel().periodDisplay.textProperty());

        foulPlayerDisplay.textProperty().bind(getControlPanel().foulPlayerDisplay.textProperty());
        foulCountDisplay.textProperty().bind(getControlPanel().foulCountDisplay.textProperty());
    }

    @Override
    public void setupSideBasedComponents() {
        // The superclass setup runs first, before any bindings here are replaced.
        super.setupSideBasedComponents();

        // sides are swapped when exactly one of the controller and this monitor is mirrored
        boolean mirrored = getControlPanel().isBoardMirrored() ^ isBoardMirrored();

        // Unbinding first drops the pairing from an earlier call, so the method can run again
        // after either mirror flag changes.
        leftScoreDisplay.textProperty().unbind();
        // Example: controller mirrored true and monitor mirrored false gives mirrored true, so
        // this left score shows the controller's right score text.
        leftScoreDisplay.textProperty().bind(mirrored ? getControlPanel().rightScoreDisplay.textProperty() : getControlPanel().leftScoreDisplay.textProperty());

        // Both possession sides swap together, so the lit indicator stays on the same team's side.
        possDisplay.leftSideDisplay.fillProperty().unbind();
        possDisplay.leftSideDisplay.fillProperty().bind(mirrored ? getControlPanel().possDisplay.rightSideDisplay.fillProperty() : getControlPanel().possDisplay.leftSideDisplay.fillProperty());

        possDisplay.rightSideDisplay.fillProperty().unbind();
        possDisplay.rightSideDisplay.fillProperty().bind(mirrored ? getControlPanel().possDisplay.leftSideDisplay.fillProperty() : getControlPanel().possDisplay.rightSideDisplay.fillProperty());

        // The bonus indicator swaps exactly like possession.
        bonusDisplay.leftSideDisplay.fillProperty().unbind();
        bonusDisplay.leftSideDisplay.fillProperty().bind(mirrored ? getControlPanel().bonusDisplay.rightSideDisplay.fillProperty() : getControlPanel().bonusDisplay.leftSideDisplay.fillProperty());

        bonusDisplay.rightSideDisplay.fillProperty().unbind();
        bonusDisplay.rightSideDisplay.fillProperty().bind(mirrored ? getControlPanel().bonusDisplay.leftSideDisplay.fillProperty() : getControlPanel().bonusDisplay.rightSideDisplay.fillProperty());

        rightScoreDisplay.textProperty().unbind();
        rightScoreDisplay.textProperty().bind(mirrored ? getControlPanel().leftScoreDisplay.textProperty() : getControlPanel().rightScoreDisplay.textProperty());

        // Fouls and Tol displays swap in pairs, left taking the controller's right and the
        // reverse, matching the score swap.
        leftFoulsDisplay.textProperty().unbind();
        leftFoulsDisplay.textProperty().bind(mirrored ? getControlPanel().rightFoulsDisplay.textProperty() : getControlPanel().leftFoulsDisplay.textProperty());
        leftTolDisplay.textProperty().unbind();
        leftTolDisplay.textProperty().bind(mirrored ? getControlPanel().rightTolDisplay.textProperty() : getControlPanel().leftTolDisplay.textProperty());
        rightTolDisplay.textProperty().unbind();
        rightTolDisplay.textProperty().bind(mirrored ? getControlPanel().leftTolDisplay.textProperty() : getControlPanel().rightTolDisplay.textProperty());
        rightFoulsDisplay.textProperty().unbind();
        rightFoulsDisplay.textProperty().bind(mirrored ? getControlPanel().leftFoulsDisplay.textProperty() : getControlPanel().rightFoulsDisplay.textProperty());
    }

}
