/*
 * Maps key presses to SoccerController actions: F1 and F2 play sounds, F5 and F7 run and set the
 * clock, F8 toggles full screen, Q/A and P/L raise or lower the team 1 and team 2 scores, and I/U
 * the period; other keys are ignored.
 */
package hu.evralin.msb.board.soccer;

import javafx.event.EventHandler;
import javafx.scene.input.KeyEvent;

public class SoccerKeyHandler implements EventHandler<KeyEvent> {
	
	private SoccerController controller;

	public SoccerKeyHandler(SoccerController controller) {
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
			// Escape leaves full screen only when the event came from the board window's scene.
			if (event.getSource() == controller.getBoardWindow().getScene())
				controller.fullScreenExit();
			break;
		}
	}
	
}
