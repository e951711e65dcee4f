/*
 * Drives a basketball board from its control panel the way an operator would, through key presses,
 * typed fields and panel buttons, and reads the digit and side-indicator displays back. Each test
 * starts on a fresh board: the setup step closes any board an earlier test left open, types the
 * two name strings and starts the board from the setup window. The tests cover scores, fouls,
 * possession, bonus, the foul-player fields, the game and shot clocks, mirroring, the monitor and
 * the second board.
 */
package hu.evralin.msb.board.basketball;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hu.evralin.msb.common.component.control.FxTest;
import hu.evralin.msb.common.component.control.NumberField;
import hu.evralin.msb.common.component.control.display.SideIndicatorDisplay;

import java.util.Collections;
import java.util.List;

import javafx.scene.Scene;
import javafx.scene.input.KeyCode;
import javafx.scene.shape.Circle;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BasketballTest extends FxTest {

	BasketballController panel;
	Scene keys;

	@BeforeEach
	void startBasketball() throws Exception {
		// A board still open from an earlier test is sent back to setup, so every test begins on a
		// new board.
		if (stageOf(BasketballController.class) != null)
			fx(() -> root(BasketballController.class).goBackToSetup());
		typeNames("ABCDEFGHIJKLMNOP", "WWWWWWWWWWWWWWWW");
		panel = (BasketballController) startBoard("Setup.Basketball");
		keys = panel.getScene();
	}

	/**
	 * A side indicator counts as lit when its circle carries the side-on style class; its fill is
	 * not looked at here.
	 */
	static boolean on(Circle circle) {
		return circle.getStyleClass().contains(SideIndicatorDisplay.SIDE_ON_STYLE);
	}

	static String text(hu.evralin.msb.common.component.control.display.DigitDisplay display) {
		return display.textProperty().get();
	}

	@Test
	void scoresFoulsTimeOutsPossessionAndBonuses() throws Exception {
		// After this sequence the scores are expected to read 03 and 04 and the period 1. Each
		// foul display reads 01 and each Tol display reads 1, so fouls use two digits while the
		// period and Tol displays use one.
		pressAll(keys, "QWWSPOOLIIUDDCJFFVHTRR");
		assertEquals(List.of("03", "04", "1", "01", "01", "1", "01", "1"),
				List.of(text(panel.leftScoreDisplay), text(panel.rightScoreDisplay), text(panel.periodDisplay),
						text(panel.leftFoulsDisplay), text(panel.rightFoulsDisplay), text(panel.leftTolDisplay),
						text(panel.rightFoulsDisplay), text(panel.rightTolDisplay)));
		assertTrue(on(panel.possDisplay.rightSideDisplay), "possession starts on the right, R twice brings it back");
		press(keys, KeyCode.R);
		assertTrue(on(panel.possDisplay.leftSideDisplay));
		assertFalse(on(panel.possDisplay.rightSideDisplay));
		// After the key sequence only the left bonus is lit. Z then lights the right one and the
		// left stays lit, as the both-on check after mirroring shows.
		assertTrue(on(panel.bonusDisplay.leftSideDisplay));
		assertFalse(on(panel.bonusDisplay.rightSideDisplay));
		press(keys, KeyCode.Z);
		assertTrue(on(panel.bonusDisplay.rightSideDisplay));

		// The typed value reaches the display only when the field fires its action, as Enter
		// would.
		type(new NumberField[] {panel.team2ScoreNF}, "104");
		fx(() -> panel.team2ScoreNF.fireEvent(new javafx.event.ActionEvent()));
		assertEquals("104", text(panel.rightScoreDisplay), "three digits for a basketball score");

		// Set applies the player and count fields together, so 23 and 4 appear on their displays.
		type(new NumberField[] {panel.foulPlayerNF, panel.foulCountNF}, "23", "4");
		click(panel.foulPlayerNF, "ControlPanel.Set");
		assertEquals(List.of("23", "4"), List.of(text(panel.foulPlayerDisplay), text(panel.foulCountDisplay)));
		// incrFoulCount steps the count by one, from 4 to 5.
		fx(() -> panel.incrFoulCount());
		assertEquals("5", text(panel.foulCountDisplay));
		// Clear zeroes both displays, and the zeros keep each display's width: two digits for the
		// player, one for the count.
		click(panel.foulPlayerNF, "ControlPanel.Clear");
		assertEquals(List.of("00", "0"), List.of(text(panel.foulPlayerDisplay), text(panel.foulCountDisplay)));

		// Mirroring swaps the sides. Team 2's 104 moves left, team 1's 03 moves right, and team
		// 1's single foul now shows on the right foul display.
		baseControl(panel, "BaseControls.Mirrored");
		assertEquals(List.of("104", "03", "01"), List.of(text(panel.leftScoreDisplay),
				text(panel.rightScoreDisplay), text(panel.rightFoulsDisplay)));
		assertTrue(on(panel.possDisplay.rightSideDisplay), "possession stays with its team");
		// Both bonus lights were on before mirroring, so both stay on after the swap.
		assertTrue(on(panel.bonusDisplay.leftSideDisplay) && on(panel.bonusDisplay.rightSideDisplay));
	}

	@Test
	void gameClockCountsDownAndShotClockRunsOnlyWithIt() throws Exception {
		// The shot clock takes the game clock's millisecond phase, so it can end up to a second later
		// than set: the game clock runs long enough for it either way.
		type(new NumberField[] {panel.timerMinNF, panel.timerSecNF, panel.shotClockNF}, "0", "4", "2");
		// After Set and F7 the game clock shows 0:04 and the shot clock 2, taken from the three
		// fields.
		click(panel.timerMinNF, "ControlPanel.Set");
		press(keys, KeyCode.F7);
		assertEquals("00:04", panel.timeDisplay.minuteLabel.getText() + ":" + panel.timeDisplay.secondLabel.getText());
		assertEquals("02", text(panel.shotClockDisplay));

		// F6 is pressed while the game clock is still stopped, to show that the shot clock will
		// not start alone. F5 then starts the game clock, which disables the timer Set button.
		press(keys, KeyCode.F6);
		press(keys, KeyCode.F5);
		assertTrue(panel.timerSetButton.isDisable());
		// A running shot clock would have moved off 02 in 1.2 s.
		sleep(1200);
		assertEquals("02", text(panel.shotClockDisplay), "F6 with the game clock stopped did nothing");
		// With the game clock running, F6 now starts the shot clock. Its two seconds, plus up to
		// one second of phase, fit inside the 4 s wait.
		press(keys, KeyCode.F6);
		waitFor(() -> text(panel.shotClockDisplay).equals("00"), 4000);
		assertEquals("00", text(panel.shotClockDisplay));
		assertTrue(buzzerClip(panel).getFramePosition() > 0, "buzzer at 0");
		// The game clock started about 1.2 s before the shot clock and reaches 0:00 within the
		// next 3 s, re-enabling Set when it stops.
		waitFor(() -> !panel.timerSetButton.isDisable(), 3000);
		assertEquals("00:00", panel.timeDisplay.minuteLabel.getText() + ":" + panel.timeDisplay.secondLabel.getText());
		assertFalse(panel.timerSetButton.isDisable(), "stopped at 0:00");
		assertTrue(hornClip(panel).getFramePosition() > 0, "horn at 0:00");
	}

	@Test
	void settingTheShotClockWhileItRunsRestartsItsCountdown() throws Exception {
		// A 5:00 game clock cannot run out during this test; the shot clock starts at 3.
		type(new NumberField[] {panel.timerMinNF, panel.timerSecNF, panel.shotClockNF}, "5", "0", "3");
		click(panel.timerMinNF, "ControlPanel.Set");
		press(keys, KeyCode.F7);
		press(keys, KeyCode.F5);
		press(keys, KeyCode.F6);
		// After 1.2 s the shot clock has counted down to 02.
		sleep(1200);
		// Only the shot clock field changes, and F7 applies it while both clocks run.
		type(new NumberField[] {panel.shotClockNF}, "24");
		press(keys, KeyCode.F7);
		assertEquals("24", text(panel.shotClockDisplay));
		// 1.6 s after the reset to 24 the display reads 23 or 22, depending on the millisecond
		// phase the shot clock takes from the game clock.
		sleep(1600);
		assertTrue(List.of("22", "23").contains(text(panel.shotClockDisplay)), "counts down from 24, not on from 02");
	}

	@Test
	void monitorAndSecondBoardShowEverythingAndHideEachPart() throws Exception {
		// The monitor and second board are opened before any key is pressed, so they must pick up
		// the changes made afterwards.
		baseControl(panel, "BaseControls.Monitor");
		baseControl(panel, "BaseControls.SecBoard");
		BasketballMonitor monitor = (BasketballMonitor) monitor(panel);
		BasketballSecBoard sec = (BasketballSecBoard) secBoard(panel);
		assertFitsItsWindow(monitor.getWindow());
		assertFitsItsWindow(sec.getWindow());
		// Expected after these keys: team 1's score is 01, there is one left foul, and both Tol
		// displays read 1.
		pressAll(keys, "QDFHRT");
		sleep(100);
		// The loop variable's type means the second board is itself a BasketballMonitor, so both
		// boards are read through the same fields.
		for (BasketballMonitor board : List.of(monitor, sec)) {
			assertEquals(List.of("01", "01", "1", "1"), List.of(text(board.leftScoreDisplay), text(board.leftFoulsDisplay),
					text(board.leftTolDisplay), text(board.rightTolDisplay)));
			// Possession and bonus are compared with the panel's by fill colour, not by style
			// class.
			assertEquals(panel.possDisplay.leftSideDisplay.getFill(), board.possDisplay.leftSideDisplay.getFill());
			assertEquals(panel.bonusDisplay.leftSideDisplay.getFill(), board.bonusDisplay.leftSideDisplay.getFill());
		}
		// Mirroring only the monitor puts team 2's 00 on its left and team 1's foul on its right.
		baseControl(panel, "BaseControls.MonitorMirrored");
		assertEquals(List.of("00", "01"), List.of(text(monitor.leftScoreDisplay), text(monitor.rightFoulsDisplay)));

		// Nine buttons hide ten parts because the possession-and-bonus button hides both side
		// indicators.
		toggleAll(panel.secBoardTeam1LogoVisibleBtn, panel.secBoardTimeDisplayVisibleBtn, panel.secBoardTeam2LogoVisibleBtn,
				panel.secBoardTeam1ScoreDisplayVisibleBtn, panel.secBoardShotClockDisplayVisibleBtn,
				panel.secBoardPossAndBonusDisplayVisibleBtn, panel.secBoardPeriodDisplayVisibleBtn,
				panel.secBoardTeam2ScoreDisplayVisibleBtn, panel.secBoardPenaltyDisplaysVisibleBtn);
		assertEquals(Collections.nCopies(10, false), visible(sec.leftLogoIV, sec.timeDisplay, sec.rightLogoIV, sec.leftScoreDisplay,
				sec.shotClockDisplay, sec.possDisplay, sec.bonusDisplay, sec.periodDisplay, sec.rightScoreDisplay, sec.penaltyDisplaysHB));
	}
}
