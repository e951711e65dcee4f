/*
 * Maps key presses to controller actions: F-keys for the buzzer, horn, clock and full screen,
 * letter pairs that raise and lower the scores and the period, and Escape to leave full screen.
 */
package hu.evralin.msb.board.handball;

import javafx.event.EventHandler;
import javafx.scene.input.KeyEvent;

public class HandballKeyHandler implements EventHandler<KeyEvent> {

	private HandballController controller;
	
	public HandballKeyHandler(HandballController controller) {
		this.controller = controller;
	}
	
	@Override
	public void handle(KeyEvent event) {
		switch (event.getCode()) {
			case F1: controller.playBuzzer(); break;
			case F2: controller.playHorn(); break;
			case F5: controller.startStopTimer(); break;
			case F7: controller.setTimer(); break;
			case F8: controller.toggleFullScreen(); break;
			case Q: controller.incrTeam1Score(); break;
			case A: controller.decrTeam1Score(); break;
			case P: controller.incrTeam2Score(); break;
			case L: controller.decrTeam2Score(); break;
			case I: controller.incrPeriod(); break;
			case U: controller.decrPeriod(); break;
			case ESCAPE: {
				// Escape is acted on only when the event came from the board window's scene.
				if (event.getSource() == controller.getBoardWindow().getScene()) {
					controller.fullScreenExit();
				}
				break;
			}
			default: break;
		}
	}

}
