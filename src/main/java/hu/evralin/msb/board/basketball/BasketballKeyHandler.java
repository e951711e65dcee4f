package hu.evralin.msb.board.basketball;

import javafx.event.EventHandler;
import javafx.scene.input.KeyEvent;

/**
 * Handle key pressed events on the control panel.
 */
public class BasketballKeyHandler implements EventHandler<KeyEvent> {
	private BasketballController controller;
	
	public BasketballKeyHandler(BasketballController controller) {
		this.controller = controller;
	}

	@Override
	public void handle(KeyEvent event) {
		// Keys not listed are ignored. Letter keys come in plus/minus pairs per value, for example
		// Q and A for team 1's single points and W and S for its double points.
		switch (event.getCode()) {
		case F1: // Buzzer
			controller.playBuzzer();
			break;
		case F2: // Horn
			controller.playHorn();
			break;
		case F5: // Start/Stop timer
			controller.startStopTimer();
			break;
		case F6: // Start/Stop shot clock
			controller.startStopShotClock();
			break;
		case F7: // Set shot clock
			controller.updateShotClock();
			break;
		case F8: // Toggle full screen
			controller.toggleFullScreen();
			break;
		case Q: // Team 1 +1 score
			controller.incrTeam1Score();
			break;
		case A: // Team 1 -1 score
			controller.decrTeam1Score();
			break;
		case W: // Team 1 +2 score
			controller.incrDoubleTeam1Score();
			break;
		case S: // Team 1 -2 score
			controller.decrDoubleTeam1Score();
			break;
		case P: // Team 2 +1 score
			controller.incrTeam2Score();
			break;
		case L: // Team 2 -1 score
			controller.decrTeam2Score();
			break;
		case O: // Team 2 +2 score
			controller.incrDoubleTeam2Score();
			break;
		case K: // Team 2 -2 score
			controller.decrDoubleTeam2Score();
			break;
		case D: // Team 1 +1 foul
			controller.incrTeam1Fouls();
			break;
		case C: // Team 1 -1 foul
			controller.decrTeam1Fouls();
			break;
		case J: // Team 2 +1 foul
			controller.incrTeam2Fouls();
			break;
		case N: // Team 2 -1 foul
			controller.decrTeam2Fouls();
			break;
		case F: // Team 1 +1 TOL
			controller.incrTeam1Tol();
			break;
		case V: // Team 1 -1 TOL
			controller.decrTeam1Tol();
			break;			
		case H: // Team 2 +1 TOL
			controller.incrTeam2Tol();
			break;
		case B: // Team 2 -1 TOL
			controller.decrTeam2Tol();
			break;
		case I: // +1 period
			controller.incrPeriod();
			break;
		case U: // -1 period
			controller.decrPeriod();
			break;
		case Z: // Team 2 bonus
			controller.changeTeam2Bonus();
			break;
		case T: // Team 1 bonus
			controller.changeTeam1Bonus();
			break;
		case R: // Change Poss
			controller.changePoss();
			break;
		case ESCAPE: // Exit from full screen mode
			// Escape acts only when the event came from the board window's scene. From the control
			// panel scene it does nothing.
			if (event.getSource() == controller.getBoardWindow().getScene()) {
				controller.fullScreenExit();
			}
			break;
		}
	}
}
