/*
 * Turns key presses into volleyball control panel actions, calling one controller method for each
 * mapped key. Keys that are not mapped fall through to the default case and do nothing.
 */
package hu.evralin.msb.board.volleyball;

import javafx.event.EventHandler;
import javafx.scene.input.KeyEvent;

public class VolleyballKeyHandler implements EventHandler<KeyEvent> {

  private VolleyballController controller;

  /**
   * Constructor
   * @param controller 
   */
  public VolleyballKeyHandler(VolleyballController controller) {
    this.controller = controller;
  }

  /**
   * Processes key strokes
   */
  @Override
  public void handle(KeyEvent keyEvent) {
    // Q/A, P/L, S/X, K/M and I/U are increment/decrement pairs. The controller clamps each result
    // to the digits of its display.
    switch (keyEvent.getCode()) {
      case F1:
        controller.playBuzzer();
        break;

      case F2:
        controller.playHorn();
        break;

      case F5:
        controller.startStopTimer();
        break;

      case F7:
        controller.setTimer();
        break;

      case F8:
        controller.toggleFullScreen();
        break;

      case Q:
        controller.incrTeam1Score();
        break;
  
      case A:
        controller.decrTeam1Score();
        break;
  
      case P:
        controller.incrTeam2Score();
        break;
  
      case L:
        controller.decrTeam2Score();
        break;
  
      case S:
          controller.incrTeam1Won();
        break;
  
      case X:
          controller.decrTeam1Won();
        break;
  
      case K:
          controller.incrTeam2Won();
        break;
  
      case M:
          controller.decrTeam2Won();
        break;
  
      case I:
        controller.incrGame();
        break;
  
      case U:
        controller.decrGame();
        break;
  
      case R:
        controller.changeServing();
        break;

      case ESCAPE:
        // Escape leaves full screen only when the event came from the board window's scene, so
        // pressing it in any other scene using this handler has no effect.
        if (keyEvent.getSource() == controller.getBoardWindow().getScene()) {
          controller.fullScreenExit();
        }
        break;

      default:
        break;
    }
  }
}
