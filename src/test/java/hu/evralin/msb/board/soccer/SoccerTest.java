/*
 * Exercises the soccer board end to end from its control panel. It covers score and period keys
 * and typed scores, the count-up clock with its play time and horn, and the buzzer and horn keys.
 * It also covers full screen, borderless mode and window placement, mirroring of the board,
 * monitor and second board, the second board's part toggles, the keyboard help, the return to
 * setup, and the evaluation time limit. Every test starts on a fresh board opened from the setup
 * window and reads state straight from the display fields.
 */
package hu.evralin.msb.board.soccer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hu.evralin.msb.common.component.control.FxTest;
import hu.evralin.msb.common.model.Config;
import hu.evralin.msb.view.KeyboardHelp;
import hu.evralin.msb.view.SetupPanel;
import hu.evralin.msb.view.WindowPosAndSizePanel;

import java.util.List;

import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ToggleButton;
import javafx.scene.input.KeyCode;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SoccerTest extends FxTest {

	SoccerController panel;
	Scene keys;

	@BeforeEach
	void startSoccer() throws Exception {
		// A board left open by an earlier test is sent back to setup first, so each test starts
		// from a newly opened board.
		if (stageOf(SoccerController.class) != null)
			fx(() -> root(SoccerController.class).goBackToSetup());
		typeNames("ABCDEFGHIJKLMNOP", "WWWWWWWWWWWWWWWW");
		panel = (SoccerController) startBoard("Setup.Soccer");
		keys = panel.getScene();
	}

	/**
	 * Reads a given monitor's clock as mm:ss; the no-argument form below reads the panel's clock.
	 */
	static String time(SoccerMonitor board) {
		return board.timeDisplay.minuteLabel.getText() + ":" + board.timeDisplay.secondLabel.getText();
	}

	String time() {
		return panel.timeDisplay.minuteLabel.getText() + ":" + panel.timeDisplay.secondLabel.getText();
	}

	@Test
	void scoresAndPeriodFollowKeysAndTypedValues() throws Exception {
		assertEquals(Config.getTeam1Name(), leftName(panel));
		// Q, Q, A leave team 1 at 01; P, P, L, P leave team 2 at 02; I, I, U leave the period at
		// 1. Each pair of keys steps a value up and down.
		for (KeyCode code : List.of(KeyCode.Q, KeyCode.Q, KeyCode.A, KeyCode.P, KeyCode.P, KeyCode.L, KeyCode.P, KeyCode.I,
				KeyCode.I, KeyCode.U))
			press(keys, code);
		assertEquals("01", panel.leftScoreDisplay.textProperty().get());
		assertEquals("02", panel.rightScoreDisplay.textProperty().get());
		assertEquals("1", panel.periodDisplay.textProperty().get());

		// The typed score is applied when the field fires its action, the same as Enter.
		fx(() -> {
			panel.team1ScoreNF.setText("12");
			panel.team1ScoreNF.fireEvent(new javafx.event.ActionEvent());
		});
		assertEquals("12", panel.leftScoreDisplay.textProperty().get());
		// a score never goes below zero, nor past its display's digits
		press(keys, KeyCode.L);
		press(keys, KeyCode.L);
		press(keys, KeyCode.L);
		assertEquals("00", panel.rightScoreDisplay.textProperty().get());
		// 150 needs three digits, so the two-digit soccer display shows 99.
		fx(() -> panel.team1ScoreNF.setText("150"));
		fx(() -> panel.team1ScoreNF.fireEvent(new javafx.event.ActionEvent()));
		assertEquals("99", panel.leftScoreDisplay.textProperty().get());
	}

	@Test
	void clockIsSetCountsUpAndSoundsTheHornAtPlayTime() throws Exception {
		fx(() -> {
			panel.timerMinNF.setText("1");
			panel.timerSecNF.setText("57");
		});
		// F7 copies the minute and second fields to the clock, so 1 and 57 give 01:57.
		press(keys, KeyCode.F7);
		assertEquals("01:57", time());
		// NumberField.getNumber returns null for "x", and the clock then keeps its time rather
		// than taking the one valid field.
		fx(() -> panel.timerSecNF.setText("x"));
		press(keys, KeyCode.F7);
		assertEquals("01:57", time(), "a field with no number leaves the clock");

		// SetPlayTime stores 1:59, and the timer label then ends with the bundle's word for time
		// and the play time in brackets.
		fx(() -> {
			panel.timerMinNF.setText("1");
			panel.timerSecNF.setText("59");
			labeled(panel, Button.class, "ControlPanel.SetPlayTime").fire();
		});
		assertTrue(panel.timerLabel.getText().endsWith("(" + Config.getBundle().getString("ControlPanel.Time") + "=01:59)"));

		// F5 starts the clock counting up from 01:57; the timer Set button stays disabled while it
		// runs.
		press(keys, KeyCode.F5);
		assertTrue(panel.timerSetButton.isDisable());
		// 1.3 s gives 01:58, and another 1.2 s reaches 01:59, where the clock stops and re-enables
		// Set.
		sleep(1300);
		assertEquals("01:58", time());
		sleep(1200);
		assertEquals("01:59", time(), "stops at play time");
		assertFalse(panel.timerSetButton.isDisable());
		assertTrue(hornClip(panel).getFramePosition() > 0, "horn played");
	}

	@Test
	void buzzerAndHornKeys() throws Exception {
		// F1 and F2 start the two sounds, and 200 ms lets both clips move past frame 0.
		press(keys, KeyCode.F1);
		press(keys, KeyCode.F2);
		sleep(200);
		assertTrue(buzzerClip(panel).getFramePosition() > 0);
		assertTrue(hornClip(panel).getFramePosition() > 0);
	}

	@Test
	void fullScreenBorderAndPositionOfTheBoard() throws Exception {
		// The stage is kept so that later checks can show Borderless replaces it with a new one.
		Stage board = panel.getBoardWindow();
		press(keys, KeyCode.F8);
		assertTrue(board.isFullScreen());
		// Escape on the board leaves full screen, and the panel's FullScreen toggle must follow by
		// unselecting.
		press(board.getScene(), KeyCode.ESCAPE);
		assertFalse(fx(() -> labeled(panel, ToggleButton.class, "BaseControls.FullScreen").isSelected()));
		fx(() -> board.setFullScreen(false));

		// A JavaFX stage's style cannot change once it has been shown, so Borderless shows a new
		// UNDECORATED stage and the old one is no longer showing. Toggling again brings back a
		// DECORATED stage.
		baseControl(panel, "BaseControls.Borderless");
		assertEquals(StageStyle.UNDECORATED, panel.getBoardWindow().getStyle());
		assertFalse(board.isShowing());
		baseControl(panel, "BaseControls.Borderless");
		assertEquals(StageStyle.DECORATED, panel.getBoardWindow().getStyle());
		sleep(500); // sizes X reports for leaving full screen and the new windows come in before the one set below

		// The dialog's first number field starts at the board's X as a whole number.
		baseControl(panel, "BaseControls.PosAndSize");
		WindowPosAndSizePanel dialog = root(WindowPosAndSizePanel.class);
		assertEquals(String.valueOf((int) panel.getBoardWindow().getX()),
				nodes(dialog, hu.evralin.msb.common.component.control.NumberField.class).get(0).getText());
		// Cancel leaves the board where it was; OK moves it to 31, 42 and resizes it to 900 by
		// 500.
		setPosition(dialog, "Generic.Cancel");
		assertTrue(panel.getBoardWindow().getX() != 31);
		baseControl(panel, "BaseControls.PosAndSize");
		setPosition(root(WindowPosAndSizePanel.class), "Generic.OK");
		Stage moved = panel.getBoardWindow();
		assertEquals(List.of(31.0, 42.0, 900.0, 500.0), List.of(moved.getX(), moved.getY(), moved.getWidth(), moved.getHeight()));
		assertFitsItsWindow(moved);
	}

	/**
	 * Fills the four fields in x, y, width, height order and fires the given button; either button
	 * must close the dialog.
	 */
	static void setPosition(WindowPosAndSizePanel dialog, String buttonKey) throws Exception {
		fx(() -> {
			var fields = nodes(dialog, hu.evralin.msb.common.component.control.NumberField.class);
			fields.get(0).setText("31");
			fields.get(1).setText("42");
			fields.get(2).setText("900");
			fields.get(3).setText("500");
			labeled(dialog, Button.class, buttonKey).fire();
		});
		assertNull(stageOf(WindowPosAndSizePanel.class));
	}

	@Test
	void mirroredBoardAndMonitor() throws Exception {
		// Team 1 scores once. After mirroring, team 2's name and 00 are on the left and team 1's
		// 01 is on the right.
		press(keys, KeyCode.Q);
		baseControl(panel, "BaseControls.Mirrored");
		assertEquals(Config.getTeam2Name(), leftName(panel));
		assertEquals("00", panel.leftScoreDisplay.textProperty().get());
		assertEquals("01", panel.rightScoreDisplay.textProperty().get());
		// Q still scores for team 1, now on the right, giving 02.
		press(keys, KeyCode.Q);
		assertEquals("02", panel.rightScoreDisplay.textProperty().get());
		// Mirroring is undone before the monitor opens.
		baseControl(panel, "BaseControls.Mirrored");

		baseControl(panel, "BaseControls.Monitor");
		SoccerMonitor monitor = (SoccerMonitor) monitor(panel);
		assertEquals(Config.getResourceString("Monitor.WindowTitle"), monitor.getWindow().getTitle());
		assertFitsItsWindow(monitor.getWindow());
		press(keys, KeyCode.P);
		press(keys, KeyCode.I);
		assertEquals("02", monitor.leftScoreDisplay.textProperty().get());
		assertEquals("01", monitor.rightScoreDisplay.textProperty().get());
		assertEquals("1", monitor.periodDisplay.textProperty().get());
		assertEquals(Config.getTeam1Name(), leftName(monitor));

		// Mirroring the monitor swaps only the monitor's sides.
		baseControl(panel, "BaseControls.MonitorMirrored");
		assertEquals("01", monitor.leftScoreDisplay.textProperty().get());
		assertEquals(Config.getTeam2Name(), leftName(monitor));
		assertEquals("02", panel.leftScoreDisplay.textProperty().get(), "the board keeps its sides");

		// Mirroring the board does not disturb the monitor's own sides.
		baseControl(panel, "BaseControls.Mirrored");
		assertEquals("01", monitor.leftScoreDisplay.textProperty().get(), "the monitor keeps its own sides");
		assertEquals(Config.getTeam2Name(), leftName(monitor));

		// A clock set with F7 reaches the monitor: 3 and 4 give 03:04.
		fx(() -> {
			panel.timerMinNF.setText("3");
			panel.timerSecNF.setText("4");
		});
		press(keys, KeyCode.F7);
		assertEquals("03:04", time(monitor));

		// Pressing the Monitor control again closes the monitor, and the panel no longer holds
		// one.
		baseControl(panel, "BaseControls.Monitor");
		assertFalse(monitor.getWindow().isShowing());
		assertNull(monitor(panel));
	}

	@Test
	void secondBoardShowsHidesMovesAndReopensWhereItWas() throws Exception {
		ToggleButton logo1 = fx(() -> labeled(panel, ToggleButton.class, "ControlPanel.SecBoardTeam1Logo"));
		assertTrue(logo1.isDisable(), "second board controls wait for the second board");
		// Opening the second board enables its controls, and title(sec) is expected to be empty.
		baseControl(panel, "BaseControls.SecBoard");
		SoccerSecBoard sec = (SoccerSecBoard) secBoard(panel);
		assertFalse(logo1.isDisable());
		assertEquals(Config.getResourceString("SecBoard.WindowTitle"), sec.getWindow().getTitle());
		assertEquals("", title(sec));
		assertFitsItsWindow(sec.getWindow());
		press(keys, KeyCode.Q);
		assertEquals("01", sec.leftScoreDisplay.textProperty().get());

		// Six toggles hide six parts, one each; firing the team 1 score toggle again shows that
		// part.
		for (String key : List.of("ControlPanel.SecBoardTeam1Logo", "ControlPanel.SecBoardTeam1Score",
				"ControlPanel.SecBoardTime", "ControlPanel.SecBoardPeriod", "ControlPanel.SecBoardTeam2Score",
				"ControlPanel.SecBoardTeam2Logo"))
			fx(() -> labeled(panel, ToggleButton.class, key).fire());
		assertEquals(List.of(false, false, false, false, false, false),
				List.of(sec.leftLogoIV.isVisible(), sec.leftScoreDisplay.isVisible(), sec.timeDisplay.isVisible(),
						sec.periodDisplay.isVisible(), sec.rightScoreDisplay.isVisible(), sec.rightLogoIV.isVisible()));
		fx(() -> labeled(panel, ToggleButton.class, "ControlPanel.SecBoardTeam1Score").fire());
		assertTrue(sec.leftScoreDisplay.isVisible());

		// After the second board is mirrored, team 1's 01 moves right and its visibility goes with
		// it, so the shown score is still team 1's.
		baseControl(panel, "BaseControls.SecBoardMirrored");
		assertEquals("00", sec.leftScoreDisplay.textProperty().get());
		assertEquals("01", sec.rightScoreDisplay.textProperty().get());
		assertTrue(sec.rightScoreDisplay.isVisible(), "the visible score is team 1's, now on the right");
		assertFalse(sec.leftScoreDisplay.isVisible());

		// Borderless on the second board gives it an UNDECORATED style.
		fx(() -> panel.secBoardBorderlessBtn.fire());
		assertEquals(StageStyle.UNDECORATED, sec.getWindow().getStyle());

		// The position dialog's button is looked up in the same container as the second board's
		// Borderless button.
		fx(() -> labeled(panel.secBoardBorderlessBtn.getParent(), Button.class, "ControlPanel.SecBoardPosAndSize").fire());
		setPosition(root(WindowPosAndSizePanel.class), "Generic.OK");
		assertEquals(31.0, sec.getWindow().getX());
		sleep(500);

		// Closing the second board disables its controls again.
		baseControl(panel, "BaseControls.SecBoard");
		assertNull(secBoard(panel));
		assertFalse(sec.getWindow().isShowing());
		assertTrue(logo1.isDisable());

		// Reopening restores the last position 31, 42, the size 900 by 500, the borderless style
		// and the hidden parts; 500 ms lets the window settle before it is measured.
		baseControl(panel, "BaseControls.SecBoard");
		SoccerSecBoard reopened = (SoccerSecBoard) secBoard(panel);
		sleep(500);
		assertEquals(List.of(31.0, 42.0, 900.0, 500.0), List.of(reopened.getWindow().getX(), reopened.getWindow().getY(),
				reopened.getWindow().getWidth(), reopened.getWindow().getHeight()));
		assertEquals(StageStyle.UNDECORATED, reopened.getWindow().getStyle());
		assertFalse(reopened.timeDisplay.isVisible(), "hidden parts stay hidden");
		assertTrue(reopened.leftScoreDisplay.isVisible());
	}

	@Test
	void keyboardHelpSitsBesideThePanelAndBackToSetupClosesAll() throws Exception {
		// The help lists nine key names, with F1 first.
		baseControl(panel, "BaseControls.KeyboardHelp");
		KeyboardHelp help = root(KeyboardHelp.class);
		List<Label> keyNames = nodes(help, Label.class).stream().filter(l -> l.getStyleClass().contains("keyHelpKeyName")).toList();
		assertEquals("F1", keyNames.get(0).getText());
		assertEquals(9, keyNames.size());
		// Half a second lets the help window be placed, after which its left edge equals the
		// panel's right edge.
		Stage panelStage = stageOf(SoccerController.class);
		sleep(500);
		assertEquals(panelStage.getX() + panelStage.getWidth(), stageOf(KeyboardHelp.class).getX());
		// A key pressed in the help window still drives the board: Q gives team 1 a score of 01.
		press(help.getScene(), KeyCode.Q);
		assertEquals("01", panel.leftScoreDisplay.textProperty().get(), "keys work in the help window too");

		// With the monitor and second board open, BackToSetup must close the board, the help, the
		// monitor and the second board and show the setup window.
		baseControl(panel, "BaseControls.Monitor");
		baseControl(panel, "BaseControls.SecBoard");
		Stage board = panel.getBoardWindow();
		baseControl(panel, "BaseControls.BackToSetup");
		assertNotNull(stageOf(SetupPanel.class));
		assertFalse(board.isShowing());
		assertNull(stageOf(KeyboardHelp.class));
		assertNull(stageTitled(Config.getResourceString("Monitor.WindowTitle")));
		assertNull(stageTitled(Config.getResourceString("SecBoard.WindowTitle")));
	}

	@Test
	void evaluationLimitStopsTheClockAndReturnsToSetup() throws Exception {
		// Reflection sets the private evalBaseTime to 1000 short of the limit, so the limit falls
		// due soon after F5 starts the clock.
		var evalBaseTime = SoccerController.class.getDeclaredField("evalBaseTime");
		evalBaseTime.setAccessible(true);
		evalBaseTime.setInt(panel, Config.EVAL_TIME_LIMIT - 1000);
		press(keys, KeyCode.F5);
		// No alert is expected at 0.8 s and one timeout alert by 1.6 s, which brackets the
		// remaining 1000.
		sleep(800);
		assertTrue(takeAlerts().isEmpty());
		sleep(800);
		assertEquals(List.of(Config.getBundle().getString("Eval.Title") + "|" + Config.getBundle().getString("Eval.Timeout")),
				takeAlerts());
		assertNotNull(stageOf(SetupPanel.class));
		assertFalse(panel.getBoardWindow().isShowing());
	}
}
