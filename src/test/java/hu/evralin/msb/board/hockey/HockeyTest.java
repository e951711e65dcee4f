/*
 * Plays a hockey board whose clock is switched to count down to an end time, with one penalty per
 * team. It checks that penalties tick with the clock and stop with it, follow their team when the
 * board is mirrored, keep their sides on the second board, and are zeroed by Clear.
 */
package hu.evralin.msb.board.hockey;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hu.evralin.msb.common.component.control.FxTest;
import hu.evralin.msb.common.component.control.NumberField;
import hu.evralin.msb.common.component.control.display.PenaltyDisplay;

import java.util.Collections;
import java.util.List;

import javafx.scene.Scene;
import javafx.scene.control.RadioButton;
import javafx.scene.input.KeyCode;

import org.junit.jupiter.api.Test;

class HockeyTest extends FxTest {

	/**
	 * Player and time text joined by a space, for example "07 2:00".
	 */
	static String penalty(PenaltyDisplay display) {
		return display.playerDisplay.textProperty().get() + " " + display.timeDisplay.textProperty().get();
	}

	/**
	 * Minutes and seconds of the panel's clock as mm:ss.
	 */
	String time(HockeyController panel) {
		return panel.timeDisplay.minuteLabel.getText() + ":" + panel.timeDisplay.secondLabel.getText();
	}

	@Test
	void clockCountsDownToTheEndTimeWhilePenaltiesRunOnTheirTeamsSide() throws Exception {
		typeNames("ABCDEFGHIJKLMNOP", "WWWWWWWWWWWWWWWW");
		HockeyController panel = (HockeyController) startBoard("Setup.Hockey");
		Scene keys = panel.getScene();
		// This key sequence is expected to leave the scores at 02 and 01 and the period at 1.
		pressAll(keys, "QQPIIU");
		assertEquals(List.of("02", "01", "1"), List.of(panel.leftScoreDisplay.textProperty().get(),
				panel.rightScoreDisplay.textProperty().get(), panel.periodDisplay.textProperty().get()));

		// Team 1's first slot gets player 7 for 2:00 and team 2's second slot gets player 15 for
		// 0:30, each applied by its own Set.
		type(new NumberField[] {panel.team1Penalty1PlayerNF, panel.team1Penalty1TimeMinNF, panel.team1Penalty1TimeSecNF,
				panel.team2Penalty2PlayerNF, panel.team2Penalty2TimeMinNF, panel.team2Penalty2TimeSecNF},
				"7", "2", "0", "15", "0", "30");
		click(panel.team1Penalty1PlayerNF, "ControlPanel.Set");
		click(panel.team2Penalty2PlayerNF, "ControlPanel.Set");
		assertEquals("07 2:00", penalty(panel.leftPenalty1Display));
		assertEquals("15 0:30", penalty(panel.rightPenalty2Display));

		// The second toggle of the direction group selects counting down, as the clock readings
		// below show.
		fx(() -> ((RadioButton) panel.timeDirectionToggleGroup.getToggles().get(1)).fire());
		type(new NumberField[] {panel.timerMinNF, panel.timerSecNF}, "0", "1");
		// 0:01 is stored as the end time and shown in the timer label; the fields are then
		// refilled with the 0:04 start time.
		click(panel.timerMinNF, "ControlPanel.SetEndTime");
		assertTrue(panel.timerLabel.getText().endsWith("=00:01)"));
		type(new NumberField[] {panel.timerMinNF, panel.timerSecNF}, "0", "4");
		press(keys, KeyCode.F7);
		press(keys, KeyCode.F5);
		// After 1.3 s the clock has gone from 00:04 to 00:03 and the penalty has dropped one
		// second.
		sleep(1300);
		assertEquals("00:03", time(panel));
		assertEquals("07 1:59", penalty(panel.leftPenalty1Display));

		// redrawn while the penalties run, they keep their times and count on
		baseControl(panel, "BaseControls.Mirrored");
		baseControl(panel, "BaseControls.Monitor");
		baseControl(panel, "BaseControls.SecBoard");
		HockeySecBoard sec = (HockeySecBoard) secBoard(panel);
		assertFitsItsWindow(monitor(panel).getWindow());
		assertFitsItsWindow(sec.getWindow());
		// The clock reaches 0:01 three seconds after starting and stops there. The penalties stop
		// with it, 2:00 at 1:57 and 0:30 at 0:27.
		sleep(1000);
		assertEquals("00:01", time(panel));
		assertFalse(panel.timerSetButton.isDisable(), "stopped at the end time");
		assertTrue(hornClip(panel).getFramePosition() > 0);
		assertEquals("07 1:57", penalty(panel.rightPenalty1Display), "team 1 runs on the right of a mirrored board");
		assertEquals("15 0:27", penalty(panel.leftPenalty2Display));
		assertEquals("07 1:57", penalty(sec.leftPenalty1Display), "the second board keeps its own sides");

		// Clear zeroes team 1's first penalty, which on the mirrored panel is the right display.
		click(panel.team1Penalty1PlayerNF, "ControlPanel.Clear");
		assertEquals("00 0:00", penalty(panel.rightPenalty1Display));

		// Seven buttons each hide one part.
		toggleAll(panel.secBoardTeam1LogoVisibleBtn, panel.secBoardTimeDisplayVisibleBtn, panel.secBoardTeam2LogoVisibleBtn,
				panel.secBoardTeam1ScoreDisplayVisibleBtn, panel.secBoardPeriodDisplayVisibleBtn,
				panel.secBoardTeam2ScoreDisplayVisibleBtn, panel.secBoardPenaltyDisplaysVisibleBtn);
		assertEquals(Collections.nCopies(7, false), visible(sec.leftLogoIV, sec.timeDisplay, sec.rightLogoIV,
				sec.leftScoreDisplay, sec.periodDisplay, sec.rightScoreDisplay, sec.penaltyDisplaysHB));
	}
}
