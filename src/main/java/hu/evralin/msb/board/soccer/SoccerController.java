/*
 * Runs a soccer scoreboard from its control panel: it keeps both scores, the period and a game
 * clock, writes them into its own displays, and opens the monitor and secondary board. The clock
 * is a Timeline that recomputes board time from wall-clock time on each tick and stops at
 * playTime. The mirroring flag decides which side's score display belongs to each team, and the
 * secondary-board toggle buttons hold the visibility state that the board reads back through the
 * isSecBoard getters.
 */
package hu.evralin.msb.board.soccer;

import hu.evralin.msb.MainApp;
import hu.evralin.msb.common.component.control.ControlPanel;
import hu.evralin.msb.common.component.control.NumberField;
import hu.evralin.msb.common.component.control.display.DigitDisplay;
import hu.evralin.msb.common.component.control.display.TimeDisplay;
import hu.evralin.msb.common.model.Config;
import hu.evralin.msb.common.model.PositionAndSize;
import hu.evralin.msb.common.util.AlertUtil;
import hu.evralin.msb.common.util.MathUtil;
import hu.evralin.msb.view.WindowPosAndSizePanel;

import javafx.animation.Animation;
import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ToggleButton;
import javafx.stage.StageStyle;
import javafx.util.Duration;

public class SoccerController extends ControlPanel {
	private static final String FXML_NAME = "SoccerControlPanel.fxml";
	public static final String BOARD_FXML_NAME = "SoccerBoard.fxml";
	/**
	 * Milliseconds per second; playTime and board time are in milliseconds, so the default 30 * 60
	 * * 1000 is 1,800,000.
	 */
	private static final int TIME_ADJ_BASE = 1000;
		
	@FXML NumberField team1ScoreNF;
	@FXML Label timerLabel;
	@FXML NumberField timerMinNF;
	@FXML NumberField timerSecNF;
	@FXML Button timerSetButton;
	@FXML NumberField team2ScoreNF;
	//  secBoard
	@FXML ToggleButton secBoardBorderlessBtn;
	@FXML ToggleButton secBoardTeam1LogoVisibleBtn;
	@FXML ToggleButton secBoardTimeDisplayVisibleBtn;
	@FXML ToggleButton secBoardTeam2LogoVisibleBtn;
	@FXML ToggleButton secBoardTeam1ScoreDisplayVisibleBtn;
	@FXML ToggleButton secBoardPeriodDisplayVisibleBtn;
	@FXML ToggleButton secBoardTeam2ScoreDisplayVisibleBtn;
	
	@FXML TimeDisplay timeDisplay;
	@FXML DigitDisplay leftScoreDisplay;
	@FXML DigitDisplay periodDisplay;
	@FXML DigitDisplay rightScoreDisplay;
		
	/**
	 * Label text from the FXML, captured once so updateTimerLabel can append the play time without
	 * stacking onto an earlier suffix.
	 */
	private String timerLabelTextBase;
	/**
	 * Wall-clock moment of the last start; evalBaseTime sums the earlier running intervals for the
	 * eval-mode limit.
	 */
	private long timerBase;
	private int playTime = 30 * 60 * TIME_ADJ_BASE;
	private int evalBaseTime = 0;
	private int boardBaseTime;  //  base time for timer
	private int boardTime;
	private int team1Score;
	private int period;
	private int team2Score;
	
	
	public void shown() {
		super.shown();
		
		setupScores();
		setupPeriod();
		setupTimer();
		setupTimeDisplay();
		setupTimerLabel();
		setupSideBasedComponents();
	}
	
	protected void setupKeyboard() {
		keyHandler = new SoccerKeyHandler(this);
		getScene().setOnKeyPressed(keyHandler);		
	}

	protected void openMonitor() {
		monitor = new SoccerMonitor(this);
		monitor.show();
	}
	
	protected void openSecBoard(PositionAndSize positionAndSize) {
		secBoard = new SoccerSecBoard(this);
		// Each unchecked toggle's handler is then called with null, which it ignores, so the new
		// board reads that button's state and hides the element.
		getSecBoard().show(secBoardBorderlessBtn.isSelected(), positionAndSize);
		
		//  keep the setup based on checkbox settings
		if (!secBoardTeam1LogoVisibleBtn.isSelected())
			toggleSecBoardTeam1LogoVisible(null);
		if (!secBoardTimeDisplayVisibleBtn.isSelected())
			toggleSecBoardTimeDisplayVisible(null);
		if (!secBoardTeam2LogoVisibleBtn.isSelected())
			toggleSecBoardTeam2LogoVisible(null);
		if (!secBoardTeam1ScoreDisplayVisibleBtn.isSelected())
			toggleSecBoardTeam1ScoreDisplayVisible(null);
		if (!secBoardPeriodDisplayVisibleBtn.isSelected())
			toggleSecBoardPeriodDisplayVisible(null);
		if (!secBoardTeam2ScoreDisplayVisibleBtn.isSelected())
			toggleSecBoardTeam2ScoreDisplayVisible(null);
	}
	
	private void setupScores() {
		setTeam1Score(0);
		setTeam2Score(0);
	}
	
	private void setupPeriod() {
		displayPeriod();
	}
	
	private void setupTimer() {
		// Each tick recomputes the time from the wall clock instead of adding the interval, so
		// late ticks do not make the clock drift.
		timer = new Timeline(new KeyFrame(Duration.millis(Config.TIMER_INTERVAL_MS), event -> {
			handleTimerEvent();
		}));
		timer.setCycleCount(Timeline.INDEFINITE);
	}
	
	private void setupTimeDisplay() {
		displayBoardTime();
	}
	
	private void setupTimerLabel() {
		timerLabelTextBase = timerLabel.getText();
		updateTimerLabel();
	}
	
	
	//  1st team's score
	private void setTeam1Score(int score) {
		// Team 1 owns the left display unless the board is mirrored, and that display's digit
		// count is passed to MathUtil.limit to bound the stored score.
		DigitDisplay display = isBoardMirrored() ? rightScoreDisplay : leftScoreDisplay;
		team1Score = MathUtil.limit(score, display.getDigits());
		displayTeam1Score();
	}	
	
	private void displayTeam1Score() {
		DigitDisplay display = isBoardMirrored() ? rightScoreDisplay : leftScoreDisplay;
		display.setValue(team1Score);
		// Keeps the entry field in step, so key and button changes show there too.
		team1ScoreNF.setNumber(team1Score);
	}
	
	@FXML
	private void updateTeam1Score() {
		setTeam1Score(team1ScoreNF.getNumber().intValue());
	}
	
	@FXML
	public void incrTeam1Score() {
		setTeam1Score(team1Score + 1);
	}

	@FXML
	public void decrTeam1Score() {
		setTeam1Score(team1Score - 1);
	}
	
	//  period
	@FXML
	public void incrPeriod() {
		setPeriod(period + 1);
	}
	
	@FXML
	public void decrPeriod() {
		setPeriod(period - 1);
	}
	
	public void setPeriod(int period) {
		// The period is bounded the same way as the scores, by its display's digit count.
		this.period = MathUtil.limit(period, periodDisplay.getDigits());
		displayPeriod();	
	}
	
	private void displayPeriod() {
		periodDisplay.setValue(period);
	}
	
	//  timer
	@FXML
	public void startStopTimer() {
		// Uses the status before the toggle: the set button is disabled as the clock starts and
		// enabled again when it stops.
		timerSetButton.setDisable(timer.getStatus() != Animation.Status.RUNNING);
		
		if (timer.getStatus() == Animation.Status.RUNNING) {
			// On stop the running interval is added to the eval total; on start both the
			// wall-clock base and the current board time are saved for handleTimerEvent.
			timer.stop();
			//  record evaluation time
			evalBaseTime += System.currentTimeMillis() - timerBase;
		} else {		
			timerBase = System.currentTimeMillis();
			boardBaseTime = boardTime;
			timer.play();
		}
	}

	private void updateBoardTime(int time) {
		if (time < 0)
			time = 0;
		boardTime = time;
		displayBoardTime();
	}
	
	private void displayBoardTime() {
		timeDisplay.setTime(boardTime);
	}
	
	@FXML
	public void setTimer() {
		// Any exception while reading or converting the minute and second fields is swallowed,
		// leaving board time unchanged.
		try {
			updateBoardTime(MathUtil.numbersToTime(timerMinNF.getNumber(), timerSecNF.getNumber()));
		} catch (Exception ex) {}
	}
	
	private void handleTimerEvent() {
		//  check if evaluation time is over
		int elapsed = (int)(System.currentTimeMillis() - timerBase);
		// In eval mode total running time over all start/stop cycles is capped at 180,000 ms;
		// reaching it stops the clock, which also adds this interval to evalBaseTime, then shows a
		// notice and returns to setup.
		if (Config.isEvalMode() && evalBaseTime + elapsed > 180 * 1000) {  //  3min.
			startStopTimer();
			AlertUtil.showInformation("Eval.Title", "Eval.Timeout");
			goBackToSetup();
		} else {
			updateBoardTime(adjustTime(boardBaseTime + elapsed));			
			// Reaching or passing playTime stops the clock and rewinds the horn to frame 0 so it
			// plays from the start every time.
			if (boardTime >= playTime) {
				startStopTimer();
				hornClip.setFramePosition(0);
				hornClip.start();
			}
		}
	}
	
	@FXML 
    private void setPlayTime() {
		// Reads the same fields as setTimer but sets the full-time limit rather than the shown
		// clock.
		playTime = MathUtil.numbersToTime(timerMinNF.getNumber(), timerSecNF.getNumber());
		updateTimerLabel();
	}

	private void updateTimerLabel() {
		timerLabel.setText(timerLabelTextBase + " (" + Config.getBundle().getString("ControlPanel.Time") + "=" + MathUtil.minString(playTime) + ":" + MathUtil.secString(playTime) + ")");
	}
		
	//  2nd team's score
	private void setTeam2Score(int score) {
		DigitDisplay display = isBoardMirrored() ? leftScoreDisplay : rightScoreDisplay;
		team2Score = MathUtil.limit(score, display.getDigits());
		displayTeam2Score();
	}

	private void displayTeam2Score() {
		DigitDisplay display = isBoardMirrored() ? leftScoreDisplay : rightScoreDisplay;
		display.setValue(team2Score);
		team2ScoreNF.setNumber(team2Score);
	}
	
	@FXML
	private void updateTeam2Score() {
		setTeam2Score(team2ScoreNF.getNumber().intValue());
	}
	
	@FXML
	public void incrTeam2Score() {
		setTeam2Score(team2Score + 1);
	}

	@FXML
	public void decrTeam2Score() {
		setTeam2Score(team2Score - 1);
	}	
	
	@Override
	protected void refreshDisplays() {
		leftScoreDisplay.setText("");
		periodDisplay.setText("");
		rightScoreDisplay.setText("");
		
		displayTeam1Score();
		displayPeriod();
		displayTeam2Score();
	}
	
	@Override
	protected void setupSideBasedComponents() {
		// Both scores are redrawn so each lands on its team's side after the mirroring changes.
		super.setupSideBasedComponents();
		
		displayTeam1Score();
		displayTeam2Score();
	}

	
	private SoccerSecBoard getSecBoard() {
		return (SoccerSecBoard)secBoard;
	}
	
	//  secondary board
	@FXML
	private void toggleSecBoardBorderVisible(ActionEvent event) {
		getSecBoard().toggleBorderVisible();
	}	
	
	@FXML
	private void showSecBoardPosAndSizeView(ActionEvent event) {
		// Opens a position and size editor for the secondary board's window, owned by this panel's
		// window.
		WindowPosAndSizePanel view = new WindowPosAndSizePanel(this, secBoard.getWindow());
		MainApp.getInstance().showNewStage(
				new Scene(view),
				view.getWindowTitle(),
				false, 
				true, 
				StageStyle.DECORATED, 
				true, 
				getScene().getWindow());
	}
	
	@FXML
	private void toggleSecBoardTeam1LogoVisible(ActionEvent event) {
		getSecBoard().updateTeam1LogoVisible();
	}
	
	public boolean isSecBoardTeam1LogoDisplayVisible() {
		return secBoardTeam1LogoVisibleBtn.isSelected();
	}
	
	@FXML
	private void toggleSecBoardTimeDisplayVisible(ActionEvent event) {
		getSecBoard().updateTimeDisplayVisible();
	}
	
	public boolean isSecBoardTimeDisplayVisible() {
		return secBoardTimeDisplayVisibleBtn.isSelected();
	}
	
	@FXML
	private void toggleSecBoardTeam2LogoVisible(ActionEvent event) {
		getSecBoard().updateTeam2LogoVisible();
	}
	
	public boolean isSecBoardTeam2LogoDisplayVisible() {
		return secBoardTeam2LogoVisibleBtn.isSelected();
	}
	
	@FXML
	private void toggleSecBoardTeam1ScoreDisplayVisible(ActionEvent event) {
		getSecBoard().updateTeam1ScoreDisplayVisible();
	}
	
	public boolean isSecBoardTeam1ScoreDisplayVisible() {
		return secBoardTeam1ScoreDisplayVisibleBtn.isSelected();
	}
	
	@FXML
	private void toggleSecBoardPeriodDisplayVisible(ActionEvent event) {
		getSecBoard().updatePeriodDisplayVisible();
	}
	
	public boolean isSecBoardPeriodDisplayVisible() {
		return secBoardPeriodDisplayVisibleBtn.isSelected();
	}
	
	@FXML
	private void toggleSecBoardTeam2ScoreDisplayVisible(ActionEvent event) {
		getSecBoard().updateTeam2ScoreDisplayVisible();
	}
	
	public boolean isSecBoardTeam2ScoreDisplayVisible() {
		return secBoardTeam2ScoreDisplayVisibleBtn.isSelected();
	}
	
	
	@Override
	protected String getFxmlName() {
		return FXML_NAME;
	}
	
	@Override
	protected String getBoardFxmlName() {
		return BOARD_FXML_NAME;
	}
	
	@Override
	protected int getTimeAdjBase() {
		return TIME_ADJ_BASE;
	}
		
}
