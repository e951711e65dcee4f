/*
 * Turns key presses into controller calls: F1 and F2 sound the buzzer and horn, F5 starts or stops
 * the clock, F7 sets it, F8 toggles full screen, Q/A and P/L raise or lower the two scores, and
 * I/U the period.
 */
package hu.evralin.msb.board.hockey;

import javafx.event.EventHandler;
import javafx.scene.input.KeyEvent;

public class HockeyKeyHandler implements EventHandler<KeyEvent> {

  private HockeyController controller;

  public HockeyKeyHandler(HockeyController controller) {
    this.controller = controller;
  }

  @Override
  public void handle(KeyEvent event) {
    switch (event.getCode()) {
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
      case I:
        controller.incrPeriod();
        break;
      case U:
        controller.decrPeriod();
        break;
      case ESCAPE:
        // Escape exits full screen only when the event's source is the board window's scene; from
        // any other scene it does nothing.
        if (event.getSource() == controller.getBoardWindow().getScene()) {
          controller.fullScreenExit();
        }
        break;
      default:
        break;
    }
  }
}
