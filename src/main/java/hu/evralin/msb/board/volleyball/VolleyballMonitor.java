/*
 * Shows a display-only copy of the volleyball control panel. It has no state of its own: each
 * display's text or fill is bound to the matching property on the controller. bindToController
 * first runs the side-dependent setup and then binds the time and game displays, which do not move
 * with the sides. Scores, games won and the serving indicator are rebound in
 * setupSideBasedComponents whenever the sides may have changed.
 */
package hu.evralin.msb.board.volleyball;

import hu.evralin.msb.common.component.control.ControlPanel;
import hu.evralin.msb.common.component.control.Monitor;
import hu.evralin.msb.common.component.control.display.DigitDisplay;
import hu.evralin.msb.common.component.control.display.SideIndicatorDisplay;
import hu.evralin.msb.common.component.control.display.TimeDisplay;

import javafx.fxml.FXML;
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;

/**
 * Grafikus felületet megvalósító osztály. Minden adatot a vezérlővel szinkronban
 * jelenít meg, csak vezérlőpulttal együtt használható.
 */
public class VolleyballMonitor extends Monitor {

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
  SideIndicatorDisplay servingDisplay;

  @FXML
  DigitDisplay rightScoreDisplay;
  
  @FXML
  DigitDisplay leftWonDisplay;
  
  @FXML
  DigitDisplay gameDisplay;
  
  @FXML
  DigitDisplay rightWonDisplay;
  
  public VolleyballMonitor(ControlPanel controller) {
    super(controller);
  }
  
  /**
   * The cast assumes the monitor was created with a VolleyballController.
   */
  protected VolleyballController getControlPanel() {
    return (VolleyballController)controlPanel;
  }
  
  @Override
  protected void bindToController() {
    setupSideBasedComponents();
    
    timeDisplay.minuteLabel.textProperty().bind(getControlPanel().timeDisplay.minuteLabel.textProperty());
    timeDisplay.secondLabel.textProperty().bind(getControlPanel().timeDisplay.secondLabel.textProperty());
    // The time and game displays are bound once here, because they stay in the same place
    // whichever side each team is on.
    gameDisplay.textProperty().bind(getControlPanel().gameDisplay.textProperty());
  }
    
  @Override
  public void setupSideBasedComponents() {
    super.setupSideBasedComponents();
    
    // XOR means a swap happens only when exactly one of the two is mirrored. For example,
    // controller mirrored and monitor not gives true, so left binds to the controller's right;
    // both mirrored gives false, so the bindings go straight across.
    boolean mirrored = getControlPanel().isBoardMirrored() ^ this.isBoardMirrored();
    
    // Each property is unbound from its old source and then bound again, so repeated calls after a
    // side change leave each display following one source.
    leftScoreDisplay.textProperty().unbind();
    leftScoreDisplay.textProperty().bind(mirrored ?
        getControlPanel().rightScoreDisplay.textProperty() : getControlPanel().leftScoreDisplay.textProperty());
    // The serving indicator's two fills are swapped in the same way as the scores, so the marker
    // stays with the serving team.
    servingDisplay.leftSideDisplay.fillProperty().unbind();
    servingDisplay.leftSideDisplay.fillProperty().bind(mirrored ?
        getControlPanel().servingDisplay.rightSideDisplay.fillProperty() : getControlPanel().servingDisplay.leftSideDisplay.fillProperty());
    servingDisplay.rightSideDisplay.fillProperty().unbind();
    servingDisplay.rightSideDisplay.fillProperty().bind(mirrored ?
        getControlPanel().servingDisplay.leftSideDisplay.fillProperty() : getControlPanel().servingDisplay.rightSideDisplay.fillProperty());
    rightScoreDisplay.textProperty().unbind();
    rightScoreDisplay.textProperty().bind(mirrored ? getControlPanel().leftScoreDisplay.textProperty()
        : getControlPanel().rightScoreDisplay.textProperty());
    leftWonDisplay.textProperty().unbind();
    leftWonDisplay.textProperty().bind(mirrored ? getControlPanel().rightWonDisplay.textProperty()
        : getControlPanel().leftWonDisplay.textProperty());
    rightWonDisplay.textProperty().unbind();
    rightWonDisplay.textProperty().bind(mirrored ? getControlPanel().leftWonDisplay.textProperty()
        : getControlPanel().rightWonDisplay.textProperty());
  }
}
