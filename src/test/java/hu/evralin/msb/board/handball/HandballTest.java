/*
 * Plays a handball board through its control panel: scores and period by key, four timed penalty
 * slots per team set through player, minute and second fields, and a clock that counts up to a set
 * play time. It then checks that running penalties survive mirroring and the opening of the
 * monitor and second board, follow their team to the other side, and stop when the clock stops.
 */
package hu.evralin.msb.board.handball;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hu.evralin.msb.common.component.control.FxTest;
import hu.evralin.msb.common.component.control.NumberField;
import hu.evralin.msb.common.component.control.display.PenaltyDisplay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javafx.scene.Scene;
import javafx.scene.input.KeyCode;

import org.junit.jupiter.api.Test;

class HandballTest extends FxTest {

	/**
	 * Joins each slot's player and time text with a space, giving for example "01 2:00", in the
	 * order the displays are passed.
	 */
	static List<String> penalties(PenaltyDisplay... displays) {
		List<String> texts = new ArrayList<>();
		for (PenaltyDisplay display : displays)
			texts.add(display.playerDisplay.textProperty().get() + " " + display.timeDisplay.textProperty().get());
		return texts;
	}

	@Test
	void fourPenaltiesATeamCountDownWithTheClockUpToPlayTime() throws Exception {
		typeNames("ABCDEFGHIJKLMNOP", "WWWWWWWWWWWWWWWW");
		HandballController panel = (HandballController) startBoard("Setup.Handball");
		Scene keys = panel.getScene();
		// After these keys each score is expected to read 01 and the period 1.
		pressAll(keys, "QPPLI");
		assertEquals(List.of("01", "01", "1"), List.of(panel.leftScoreDisplay.textProperty().get(),
				panel.rightScoreDisplay.textProperty().get(), panel.periodDisplay.textProperty().get()));

		NumberField[][] team1 = {{panel.team1Penalty1PlayerNF, panel.team1Penalty1TimeMinNF, panel.team1Penalty1TimeSecNF},
				{panel.team1Penalty2PlayerNF, panel.team1Penalty2TimeMinNF, panel.team1Penalty2TimeSecNF},
				{panel.team1Penalty3PlayerNF, panel.team1Penalty3TimeMinNF, panel.team1Penalty3TimeSecNF},
				{panel.team1Penalty4PlayerNF, panel.team1Penalty4TimeMinNF, panel.team1Penalty4TimeSecNF}};
		NumberField[][] team2 = {{panel.team2Penalty1PlayerNF, panel.team2Penalty1TimeMinNF, panel.team2Penalty1TimeSecNF},
				{panel.team2Penalty2PlayerNF, panel.team2Penalty2TimeMinNF, panel.team2Penalty2TimeSecNF},
				{panel.team2Penalty3PlayerNF, panel.team2Penalty3TimeMinNF, panel.team2Penalty3TimeSecNF},
				{panel.team2Penalty4PlayerNF, panel.team2Penalty4TimeMinNF, panel.team2Penalty4TimeSecNF}};
		// Team 1 fills slots 1 to 4 with players 1 to 4 for 2:00, and team 2 uses players 11 to 14
		// for 1:00. Each slot is applied by its own Set button.
		for (int i = 0; i < 4; i++) {
			type(team1[i], String.valueOf(i + 1), "2", "0");
			click(team1[i][0], "ControlPanel.Set");
			type(team2[i], String.valueOf(i + 11), "1", "0");
			click(team2[i][0], "ControlPanel.Set");
		}
		// Players are padded to two digits and times are shown as m:ss.
		assertEquals(List.of("01 2:00", "02 2:00", "03 2:00", "04 2:00", "11 1:00", "12 1:00", "13 1:00", "14 1:00"),
				penalties(panel.leftPenalty1Display, panel.leftPenalty2Display, panel.leftPenalty3Display, panel.leftPenalty4Display,
						panel.rightPenalty1Display, panel.rightPenalty2Display, panel.rightPenalty3Display, panel.rightPenalty4Display));

		// The fields first hold the play time, 0:03. They are then reset to 0:00 so F7 sets the
		// clock to zero, and F5 runs it up toward 3 s.
		type(new NumberField[] {panel.timerMinNF, panel.timerSecNF}, "0", "3");
		click(panel.timerMinNF, "ControlPanel.SetPlayTime");
		type(new NumberField[] {panel.timerMinNF, panel.timerSecNF}, "0", "0");
		press(keys, KeyCode.F7);
		press(keys, KeyCode.F5);
		sleep(1300);

		// redrawn while the penalties run, with a slot's player field emptied and not set, they keep
		// their times and count on
		type(new NumberField[] {team1[1][0]}, "");
		baseControl(panel, "BaseControls.Mirrored");
		baseControl(panel, "BaseControls.Monitor");
		baseControl(panel, "BaseControls.SecBoard");
		HandballMonitor monitor = (HandballMonitor) monitor(panel);
		HandballSecBoard sec = (HandballSecBoard) secBoard(panel);
		assertFitsItsWindow(monitor.getWindow());
		assertFitsItsWindow(sec.getWindow());
		// By now well over 3 s have passed, so the clock has stopped at play time and the
		// penalties ran exactly three seconds: 2:00 became 1:57 and 1:00 became 0:57.
		sleep(1200);
		assertEquals("00:03", monitor.timeDisplay.minuteLabel.getText() + ":" + monitor.timeDisplay.secondLabel.getText());
		assertTrue(hornClip(panel).getFramePosition() > 0, "horn at play time");
		// Slots 1 and 3 of team 1 and slots 2 and 4 of team 2 are read. On the mirrored panel,
		// team 1's penalties sit on the right.
		assertEquals(List.of("01 1:57", "03 1:57", "12 0:57", "14 0:57"), penalties(panel.rightPenalty1Display,
				panel.rightPenalty3Display, panel.leftPenalty2Display, panel.leftPenalty4Display), "on a mirrored board");
		assertEquals(List.of("01 1:57", "03 1:57", "12 0:57", "14 0:57"), penalties(monitor.leftPenalty1Display,
				monitor.leftPenalty3Display, monitor.rightPenalty2Display, monitor.rightPenalty4Display), "the monitor keeps its sides");

		// Clear on team 2's fourth slot zeroes it everywhere. On the mirrored panel that is the
		// left fourth display; on the unmirrored second board it is the right one.
		click(team2[3][0], "ControlPanel.Clear");
		assertEquals(List.of("00 0:00", "00 0:00"), penalties(panel.leftPenalty4Display, sec.rightPenalty4Display));
		// Seven buttons hide seven parts, one each.
		toggleAll(panel.secBoardTeam1LogoVisibleBtn, panel.secBoardTimeDisplayVisibleBtn, panel.secBoardTeam2LogoVisibleBtn,
				panel.secBoardTeam1ScoreDisplayVisibleBtn, panel.secBoardPeriodDisplayVisibleBtn,
				panel.secBoardTeam2ScoreDisplayVisibleBtn, panel.secBoardPenaltyDisplaysVisibleBtn);
		assertEquals(Collections.nCopies(7, false), visible(sec.leftLogoIV, sec.timeDisplay, sec.rightLogoIV,
				sec.leftScoreDisplay, sec.periodDisplay, sec.rightScoreDisplay, sec.penaltyDisplaysHB));
	}
}
