/*
 * Runs a volleyball board from its panel. It covers scores, sets won, game number and the serving
 * indicator by key, a typed score, and the same values on the monitor and second board. It also
 * covers mirroring, a clock that stops at its play time, and the second board's per-part
 * visibility, which follows a team across mirroring.
 */
package hu.evralin.msb.board.volleyball;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hu.evralin.msb.common.component.control.FxTest;
import hu.evralin.msb.common.component.control.NumberField;
import hu.evralin.msb.common.component.control.display.DigitDisplay;
import hu.evralin.msb.common.component.control.display.SideIndicatorDisplay;
import hu.evralin.msb.common.model.Config;

import java.util.Collections;
import java.util.List;

import javafx.scene.Scene;
import javafx.scene.input.KeyCode;

import org.junit.jupiter.api.Test;

class VolleyballTest extends FxTest {

	/**
	 * The text a digit display currently shows.
	 */
	static String text(DigitDisplay display) {
		return display.textProperty().get();
	}

	@Test
	void scoresServingSetsGameAndClockOnEveryBoard() throws Exception {
		typeNames("ABCDEFGHIJKLMNOP", "WWWWWWWWWWWWWWWW");
		VolleyballController panel = (VolleyballController) startBoard("Setup.Volleyball");
		Scene keys = panel.getScene();
		// Serving starts on the right side.
		assertTrue(panel.servingDisplay.rightSideDisplay.getStyleClass().contains(SideIndicatorDisplay.SIDE_ON_STYLE));
		// Expected after these keys and R: each score is 01, each team has one set won, the game
		// is 1, and serving has moved left.
		pressAll(keys, "QQAPSSXKMKIIU");
		press(keys, KeyCode.R);
		assertEquals(List.of("01", "01", "1", "1", "1"), List.of(text(panel.leftScoreDisplay), text(panel.rightScoreDisplay),
				text(panel.leftWonDisplay), text(panel.rightWonDisplay), text(panel.gameDisplay)));
		assertTrue(panel.servingDisplay.leftSideDisplay.getStyleClass().contains(SideIndicatorDisplay.SIDE_ON_STYLE));
		// 25 is typed and then applied by the field's action.
		type(new NumberField[] {panel.team1ScoreNF}, "25");
		fx(() -> panel.team1ScoreNF.fireEvent(new javafx.event.ActionEvent()));
		assertEquals("25", text(panel.leftScoreDisplay));

		baseControl(panel, "BaseControls.Monitor");
		baseControl(panel, "BaseControls.SecBoard");
		VolleyballSecBoard sec = (VolleyballSecBoard) secBoard(panel);
		assertFitsItsWindow(monitor(panel).getWindow());
		assertFitsItsWindow(sec.getWindow());
		// The list of the monitor and second board is read as VolleyballMonitor, so the second
		// board is one too; both must show team 1's 25 on the left.
		for (VolleyballMonitor board : List.of((VolleyballMonitor) monitor(panel), sec))
			assertEquals(List.of("25", "01", "1", "1", "1"), List.of(text(board.leftScoreDisplay), text(board.rightScoreDisplay),
					text(board.leftWonDisplay), text(board.rightWonDisplay), text(board.gameDisplay)));
		// Mirroring the panel puts team 2's 01 on the left and team 1's 25 on the right, and
		// serving, with team 1, moves right.
		baseControl(panel, "BaseControls.Mirrored");
		assertEquals(List.of("01", "25"), List.of(text(panel.leftScoreDisplay), text(panel.rightScoreDisplay)));
		assertTrue(panel.servingDisplay.rightSideDisplay.getStyleClass().contains(SideIndicatorDisplay.SIDE_ON_STYLE),
				"serving stays with its team");

		// The play time is 0:01, F7 resets the clock to 0:00, and F5 starts it; by 1.8 s it has
		// stopped at 00:01, on the second board too.
		type(new NumberField[] {panel.timerMinNF, panel.timerSecNF}, "0", "1");
		click(panel.timerMinNF, "ControlPanel.SetPlayTime");
		assertTrue(panel.timerLabel.getText().endsWith("=00:01)"));
		type(new NumberField[] {panel.timerMinNF, panel.timerSecNF}, "0", "0");
		press(keys, KeyCode.F7);
		press(keys, KeyCode.F5);
		sleep(1800);
		assertEquals("00:01", sec.timeDisplay.minuteLabel.getText() + ":" + sec.timeDisplay.secondLabel.getText());
		assertTrue(hornClip(panel).getFramePosition() > 0, "horn at play time");
		assertEquals(false, panel.timerSetButton.isDisable(), "stopped at play time");

		// With the second board mirrored, team 1's won display is on its right, so hiding team 1's
		// sets hides that one. Mirroring back keeps it hidden, now on the left.
		baseControl(panel, "BaseControls.SecBoardMirrored");
		toggleAll(panel.secBoardTeam1WonDisplayVisibleBtn);
		assertEquals(List.of(true, false), visible(sec.leftWonDisplay, sec.rightWonDisplay), "team 1's sets won are on the right");
		baseControl(panel, "BaseControls.SecBoardMirrored");
		assertEquals(List.of(false, true), visible(sec.leftWonDisplay, sec.rightWonDisplay), "and stay hidden with team 1");
		// Eight more toggles plus the earlier one hide all nine parts: team 2's won toggle hides
		// rightWon, and team 1's leftWon was already hidden.
		toggleAll(panel.secBoardTeam1LogoVisibleBtn, panel.secBoardTimeDisplayVisibleBtn, panel.secBoardTeam2LogoVisibleBtn,
				panel.secBoardTeam1ScoreDisplayVisibleBtn, panel.secBoardServingDisplayVisibleBtn,
				panel.secBoardTeam2ScoreDisplayVisibleBtn, panel.secBoardGameDisplayVisibleBtn, panel.secBoardTeam2WonDisplayVisibleBtn);
		assertEquals(Collections.nCopies(9, false), visible(sec.leftLogoIV, sec.timeDisplay, sec.rightLogoIV, sec.leftScoreDisplay,
				sec.servingDisplay, sec.rightScoreDisplay, sec.leftWonDisplay, sec.gameDisplay, sec.rightWonDisplay));
		// Mirrored back, team 1's name is on the second board's left.
		assertEquals(Config.getTeam1Name(), leftName(sec));
	}
}
