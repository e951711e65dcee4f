/*
 * Runs the handball scoreboard's control panel: it keeps both scores, the period, a count-up game
 * clock and four countdown penalty slots per team, and pushes each value to the matching board
 * display. shown() builds everything in order, and a JavaFX Timeline then ticks handleTimerEvent,
 * which works out elapsed time from a wall-clock base taken in startStopTimer. Team 1 is drawn on
 * the left displays and team 2 on the right, swapped whenever isBoardMirrored() is true. The
 * visibility buttons for the secondary board are exposed through getters, and toggling one calls
 * the matching update method on that board.
 */
package hu.evralin.msb.board.handball;

import hu.evralin.msb.MainApp;
import hu.evralin.msb.common.component.control.ControlPanel;
import hu.evralin.msb.common.component.control.NumberField;
import hu.evralin.msb.common.component.control.display.DigitDisplay;
import hu.evralin.msb.common.component.control.display.PenaltyDisplay;
import hu.evralin.msb.common.component.control.display.TimeDisplay;
import hu.evralin.msb.common.model.Config;
import hu.evralin.msb.common.model.PositionAndSize;
import hu.evralin.msb.common.util.AlertUtil;
import hu.evralin.msb.common.util.FormatterUtil;
import hu.evralin.msb.common.util.MathUtil;
import hu.evralin.msb.view.WindowPosAndSizePanel;

import java.util.Arrays;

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

import org.apache.commons.lang3.StringUtils;

public class HandballController extends ControlPanel {

	private static final String FXML_NAME = "HandballControlPanel.fxml";
	
	private static final String BOARD_FXML_NAME = "HandballBoard.fxml";
	
	/**
	 * Multiplier that turns seconds into the millisecond units used for every time here;
	 * getTimeAdjBase hands it to the base class.
	 */
	private static final int TIME_ADJ_BASE = 1000;
	
	@FXML
	NumberField team1ScoreNF;
	
	@FXML
	Label timerLabel;
	@FXML
	NumberField timerMinNF;
	@FXML
	NumberField timerSecNF;
	@FXML
	Button timerSetButton;
	
	@FXML
	NumberField team2ScoreNF;
	
	@FXML
	NumberField team1Penalty1PlayerNF;
	@FXML
	NumberField team1Penalty1TimeMinNF;
	@FXML
	NumberField team1Penalty1TimeSecNF;

	@FXML
	NumberField team1Penalty2PlayerNF;
	@FXML
	NumberField team1Penalty2TimeMinNF;
	@FXML
	NumberField team1Penalty2TimeSecNF;
	
	@FXML
	NumberField team1Penalty3PlayerNF;
	@FXML
	NumberField team1Penalty3TimeMinNF;
	@FXML
	NumberField team1Penalty3TimeSecNF;
	
	@FXML
	NumberField team1Penalty4PlayerNF;
	@FXML
	NumberField team1Penalty4TimeMinNF;
	@FXML
	NumberField team1Penalty4TimeSecNF;

	@FXML
	NumberField team2Penalty1PlayerNF;
	@FXML
	NumberField team2Penalty1TimeMinNF;
	@FXML
	NumberField team2Penalty1TimeSecNF;

	@FXML
	NumberField team2Penalty2PlayerNF;
	@FXML
	NumberField team2Penalty2TimeMinNF;
	@FXML
	NumberField team2Penalty2TimeSecNF;
	
	@FXML
	NumberField team2Penalty3PlayerNF;
	@FXML
	NumberField team2Penalty3TimeMinNF;
	@FXML
	NumberField team2Penalty3TimeSecNF;
	
	@FXML
	NumberField team2Penalty4PlayerNF;
	@FXML
	NumberField team2Penalty4TimeMinNF;
	@FXML
	NumberField team2Penalty4TimeSecNF;
	
	@FXML
	ToggleButton secBoardBorderlessBtn;
	@FXML
	ToggleButton secBoardTeam1LogoVisibleBtn;
	@FXML
	ToggleButton secBoardTimeDisplayVisibleBtn;
	@FXML
	ToggleButton secBoardTeam2LogoVisibleBtn;
	@FXML
	ToggleButton secBoardTeam1ScoreDisplayVisibleBtn;
	@FXML
	ToggleButton secBoardPeriodDisplayVisibleBtn;
	@FXML
	ToggleButton secBoardTeam2ScoreDisplayVisibleBtn;
	@FXML
	ToggleButton secBoardPenaltyDisplaysVisibleBtn;
	
	@FXML
	TimeDisplay timeDisplay;
	
	@FXML
	DigitDisplay leftScoreDisplay;
	
	@FXML
	DigitDisplay periodDisplay;
	
	@FXML
	DigitDisplay rightScoreDisplay;
	
	@FXML
	PenaltyDisplay leftPenalty1Display;
	@FXML
	PenaltyDisplay leftPenalty2Display;
	@FXML
	PenaltyDisplay leftPenalty3Display;
	@FXML
	PenaltyDisplay leftPenalty4Display;

	@FXML
	PenaltyDisplay rightPenalty1Display;
	@FXML
	PenaltyDisplay rightPenalty2Display;
	@FXML
	PenaltyDisplay rightPenalty3Display;
	@FXML
	PenaltyDisplay rightPenalty4Display;

	/**
	 * Label text as loaded from FXML, captured once so that updateTimerLabel can append the play
	 * time without piling suffixes on each call.
	 */
	private String timerLabelTextBase;
	
	/**
	 * Wall-clock millis when the timer last started; each tick measures dt from it.
	 */
	private long timerBase;

	/**
	 * Length of a half in ms: 30 * 60 * 1000 = 1,800,000, that is 30:00. The clock stops and
	 * sounds the horn once boardTime reaches it.
	 */
	private int playTime = 30 * 60 * TIME_ADJ_BASE;
	
	/**
	 * Running time in ms summed over all earlier start/stop runs, checked only in eval mode.
	 */
	private int evalBaseTime = 0;
	
	/**
	 * Board time frozen at start; each tick shows boardBaseTime + dt, so stops and restarts resume
	 * where the clock was.
	 */
	private int boardBaseTime;
	private int boardTime;
	
	private int team1Score;
	
	private int period;
	
	private int team2Score;

	/**
	 * Number of penalty slots per team; every per-slot array and field group is this long.
	 */
	private final int penaltyCount = 4;
	
	/**
	 * Per slot: the remaining time frozen at start (the base), the remaining time now, and the
	 * player number shown.
	 */
	private int[] team1PenaltyBaseTimes;
	private int[] team1PenaltyTimes;
	private int[] team1PenaltyPlayers;
	
	private int[] team2PenaltyBaseTimes;
	private int[] team2PenaltyTimes;
	private int[] team2PenaltyPlayers;
	
	/**
	 * Display and field groups indexed by slot 0..3, built in setupPenaltyControls from the single
	 * injected fields.
	 */
	private PenaltyDisplay[] leftPenaltyDisplays;
	private NumberField[] team1PenaltyPlayerFields;
	private NumberField[] team1PenaltyTimeMinFields;
	private NumberField[] team1PenaltyTimeSecFields;
	
	private PenaltyDisplay[] rightPenaltyDisplays;
	private NumberField[] team2PenaltyPlayerFields;
	private NumberField[] team2PenaltyTimeMinFields;
	private NumberField[] team2PenaltyTimeSecFields;

	/**
	 * The order matters: setupTimer must run before setupPenaltyControls, because setPenalties
	 * reads timer.getStatus(), and the penalty arrays must exist before setupSideBasedComponents
	 * redraws penalties.
	 */
	@Override
	public void shown() {
		super.shown();

		setupScores();
		setupPeriod();
		setupTimer();
		setupTimeDisplay();
		setupTimerLabel();
		setupPenaltyControls();
		
		setupSideBasedComponents();
	}

	@Override
	protected void setupKeyboard() {
		keyHandler = new HandballKeyHandler(this);
		getScene().setOnKeyPressed(keyHandler);
	}
	
	@Override
	protected void openMonitor() {
		monitor =  new HandballMonitor(this);
		monitor.show();
	}
	
	@Override
	protected void openSecBoard(PositionAndSize positionAndSize) {
		secBoard = new HandballSecBoard(this);
		getSecBoard().show(secBoardBorderlessBtn.isSelected(), positionAndSize);
		
		// For each visibility button that is off, runs its handler as if it had been clicked, so
		// the new board matches the panel. The handlers ignore their event, so null is passed.
		if (!secBoardTeam1LogoVisibleBtn.isSelected()) {
			toggleSecBoardTeam1LogoVisible(null);
		}
		if (!secBoardTimeDisplayVisibleBtn.isSelected()) {
			toggleSecBoardTimeDisplayVisible(null);
		}
		if (!secBoardTeam2LogoVisibleBtn.isSelected()) {
			toggleSecBoardTeam2LogoVisible(null);
		}
		if (!secBoardTeam1ScoreDisplayVisibleBtn.isSelected()) {
			toggleSecBoardTeam1ScoreDisplayVisible(null);
		}
		if (!secBoardPeriodDisplayVisibleBtn.isSelected()) {
			toggleSecBoardPeriodDisplayVisible(null);
		}
		if (!secBoardTeam2ScoreDisplayVisibleBtn.isSelected()) {
			toggleSecBoardTeam2ScoreDisplayVisible(null);
		}
		if (!secBoardPenaltyDisplaysVisibleBtn.isSelected()) {
			toggleSecBoardPenaltyDisplaysVisible(null);
		}
	}
	
	private void setupScores() {
		setTeam1Score(0);
		setTeam2Score(0);
	}
	
	private void setupPeriod() {
		displayPeriod();
	}

	/**
	 * One key frame repeated forever; each firing recomputes all times from timerBase rather than
	 * adding a fixed step.
	 */
	private void setupTimer() {
		timer = new Timeline(
			new KeyFrame(
				Duration.millis(Config.TIMER_INTERVAL_MS), 
				event -> handleTimerEvent()
			)
		);
		timer.setCycleCount(Timeline.INDEFINITE);
	}
	
	private void setupTimeDisplay() {
		displayBoardTime();
	}

	private void setupTimerLabel() {
		timerLabelTextBase = timerLabel.getText();
		updateTimerLabel();
	}

	/**
	 * The clamp uses the digit count of the display that will actually show team 1, which is the
	 * right one when mirrored.
	 */
	private void setTeam1Score(int score) {
		DigitDisplay display = isBoardMirrored() ? rightScoreDisplay : leftScoreDisplay;
		team1Score = MathUtil.limit(score, display.getDigits());
		displayTeam1Score();
	}
	
	private void displayTeam1Score() {
		DigitDisplay display = isBoardMirrored() ? rightScoreDisplay : leftScoreDisplay;
		display.setValue(team1Score);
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
	
	@FXML
	public void incrPeriod() {
		setPeriod(period + 1);
	}

	@FXML
	public void decrPeriod() {
		setPeriod(period - 1);
	}
	
	public void setPeriod(int period) {
		this.period = MathUtil.limit(period, periodDisplay.getDigits());
		displayPeriod();
	}
	
	private void displayPeriod() {
		periodDisplay.setValue(period);
	}
	
	@FXML
    public void startStopTimer(){
		// Evaluated before the status changes: the Set button is enabled when stopping and
		// disabled when starting, so the board time can't be set while the clock runs.
		timerSetButton.setDisable(timer.getStatus() != Animation.Status.RUNNING);

		if (timer.getStatus() == Animation.Status.RUNNING) {
			timer.stop();
			// Adds this run's length so eval mode counts total running time across pauses.
			evalBaseTime += System.currentTimeMillis() - timerBase;
		} else {
			timerBase = System.currentTimeMillis();
			// Snapshots the current times as bases; ticks then add dt to the clock and subtract dt
			// from each penalty.
			boardBaseTime = boardTime;
			for (int i = 0; i < penaltyCount; ++i) {
				team1PenaltyBaseTimes[i] = team1PenaltyTimes[i];
				team2PenaltyBaseTimes[i] = team2PenaltyTimes[i];
			}
			timer.play();
		}
	}
	
	/**
	 * Negative times are clamped to 0 before display.
	 */
	private void updateBoardTime(final int time) {
		if (time < 0) {
			boardTime = 0;
		} else {
			boardTime = time;
		}
		displayBoardTime();
	}
	
	private void displayBoardTime() {
		timeDisplay.setTime(boardTime);
	}
	
	/**
	 * Any exception while reading or converting the two fields is swallowed, leaving the board
	 * time unchanged.
	 */
	@FXML
	public void setTimer() {
		try {
			updateBoardTime(MathUtil.numbersToTime(timerMinNF.getNumber(), timerSecNF.getNumber()));
		} catch (Exception ex) {}
	}
	
	private void handleTimerEvent() {
		// Milliseconds since this run started, for example 65,400 after 1:05.4.
		int dt = (int) (System.currentTimeMillis() - timerBase);
		
		// In eval mode the total running time may not pass 180,000 ms (3:00). After that the clock
		// stops, an alert is shown and the app returns to setup.
		if (Config.isEvalMode() && (evalBaseTime + dt > 180000)) {
			startStopTimer();
			AlertUtil.showInformation("Eval.Title", "Eval.Timeout");
			goBackToSetup();
		} else {
			// Clock counts up. With base 600,000 and dt 65,400 the raw value is 665,400 (11:05.4)
			// before adjustTime.
			updateBoardTime(adjustTime(boardBaseTime + dt));
			
			for (int i = 0; i < penaltyCount; ++i) {
				// Only slots whose player field has text count down; each one's time is base minus
				// dt. Null is passed for the base array so ticks never re-base.
				if (StringUtils.isNotBlank(team1PenaltyPlayerFields[i].getText())) {
					updatePenaltyTimeAndLabels(
							i, isBoardMirrored() ? rightPenaltyDisplays : leftPenaltyDisplays, team1PenaltyTimes, null,
							adjustTime(team1PenaltyBaseTimes[i] - dt));
				}
				if (StringUtils.isNotBlank(team2PenaltyPlayerFields[i].getText())) {
					updatePenaltyTimeAndLabels(
							i, isBoardMirrored() ? leftPenaltyDisplays : rightPenaltyDisplays, team2PenaltyTimes, null,
							adjustTime(team2PenaltyBaseTimes[i] - dt));
				}
			}
		
			// Reaching playTime stops the clock (which also re-enables Set) and restarts the horn
			// clip from its first frame.
			if (boardTime >= playTime) {
				startStopTimer();
				hornClip.setFramePosition(0);
				hornClip.start();
			}
		}
	}
	
	/**
	 * Reads the same min/sec fields as setTimer, but sets the half length instead of the current
	 * time.
	 */
	@FXML
	private void setPlayTime() {
		playTime = MathUtil.numbersToTime(timerMinNF.getNumber(), timerSecNF.getNumber());
		updateTimerLabel();
	}
	
	/**
	 * The label reads the original text, the localized "ControlPanel.Time" word, and playTime
	 * split into minutes and seconds.
	 */
	private void updateTimerLabel() {
		timerLabel.setText(
			timerLabelTextBase + " (" +
			Config.getBundle().getString("ControlPanel.Time") + "=" +
			MathUtil.minString(playTime) + ":" +
			MathUtil.secString(playTime) + ")");
	}
	
	private void setTeam2Score(final int score) {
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

	/**
	 * Groups the numbered FXML fields into per-team arrays indexed by slot, then clears every
	 * slot, which zeroes the players and times and redraws them.
	 */
	private void setupPenaltyControls() {
		// Team1
		team1PenaltyBaseTimes = new int[penaltyCount];
		Arrays.fill(team1PenaltyBaseTimes, 0);
		
		team1PenaltyTimes = new int[penaltyCount];
		Arrays.fill(team1PenaltyTimes, 0);
		team1PenaltyPlayers = new int[penaltyCount];
		
		leftPenaltyDisplays = new PenaltyDisplay[] {
			leftPenalty1Display,
			leftPenalty2Display,
			leftPenalty3Display,
			leftPenalty4Display
		};
		
		team1PenaltyPlayerFields = new NumberField[] {
			team1Penalty1PlayerNF,
			team1Penalty2PlayerNF,
			team1Penalty3PlayerNF,
			team1Penalty4PlayerNF
		};
		
		team1PenaltyTimeMinFields = new NumberField[] {
			team1Penalty1TimeMinNF,
			team1Penalty2TimeMinNF,
			team1Penalty3TimeMinNF,
			team1Penalty4TimeMinNF
		};
		
		team1PenaltyTimeSecFields = new NumberField[] {
			team1Penalty1TimeSecNF,
			team1Penalty2TimeSecNF,
			team1Penalty3TimeSecNF,
			team1Penalty4TimeSecNF
		};
		
		// Team2
		team2PenaltyBaseTimes = new int[penaltyCount];
		Arrays.fill(team2PenaltyBaseTimes, 0);

		team2PenaltyTimes = new int[penaltyCount];
		Arrays.fill(team2PenaltyTimes, 0);
		team2PenaltyPlayers = new int[penaltyCount];

		rightPenaltyDisplays = new PenaltyDisplay[] {
			rightPenalty1Display,
			rightPenalty2Display,
			rightPenalty3Display,
			rightPenalty4Display
		};
		
		team2PenaltyPlayerFields = new NumberField[] {
			team2Penalty1PlayerNF,
			team2Penalty2PlayerNF,
			team2Penalty3PlayerNF,
			team2Penalty4PlayerNF
		};
		
		team2PenaltyTimeMinFields = new NumberField[] {
			team2Penalty1TimeMinNF,
			team2Penalty2TimeMinNF,
			team2Penalty3TimeMinNF,
			team2Penalty4TimeMinNF
		};

		team2PenaltyTimeSecFields = new NumberField[] {
			team2Penalty1TimeSecNF,
			team2Penalty2TimeSecNF,
			team2Penalty3TimeSecNF,
			team2Penalty4TimeSecNF
		};

		setPenalties(true);
	}
	
	/**
	 * Redraws each team's penalties on that team's side with the players set and the times they
	 * have now; only Set and Clear read the fields.
	 */
	private void displayPenalties() {
		for (int i = 0; i < penaltyCount; ++i) {
			displayPenalty((isBoardMirrored() ? rightPenaltyDisplays : leftPenaltyDisplays)[i],
					team1PenaltyPlayers[i], team1PenaltyTimes[i]);
			displayPenalty((isBoardMirrored() ? leftPenaltyDisplays : rightPenaltyDisplays)[i],
					team2PenaltyPlayers[i], team2PenaltyTimes[i]);
		}
	}
	
	private void displayPenalty(PenaltyDisplay penaltyDisplay, int player, int time) {
		penaltyDisplay.setPlayer(player);
		penaltyDisplay.setTime(time);
	}
	
	/**
	 * clear=true zeroes both teams' slots; false reloads them from their fields.
	 */
	private void setPenalties(boolean clear) {
		for (int i = 0; i < penaltyCount; ++i) {
			setTeam1Penalty(i, clear);
			setTeam2Penalty(i, clear);
		}
	}
	
	public void setTeam1Penalty(int order) {
		setTeam1Penalty(order, false);
	}
	
	public void setTeam1Penalty(int order, boolean clear) {
		setPenalty(
				order, clear, 
				isBoardMirrored() ? rightPenaltyDisplays : leftPenaltyDisplays,
				team1PenaltyPlayerFields, team1PenaltyTimeMinFields, team1PenaltyTimeSecFields, 
				team1PenaltyTimes, team1PenaltyBaseTimes, team1PenaltyPlayers);
	}
	
	public void setTeam2Penalty(int order) {
		setTeam2Penalty(order, false);
	}

	public void setTeam2Penalty(int order, boolean clear) {
		setPenalty(
				order, clear, 
				isBoardMirrored() ? leftPenaltyDisplays : rightPenaltyDisplays,
				team2PenaltyPlayerFields, team2PenaltyTimeMinFields, team2PenaltyTimeSecFields, 
				team2PenaltyTimes, team2PenaltyBaseTimes, team2PenaltyPlayers);
	}

	/**
	 * Reads one slot's player and min/sec fields, or uses 0/0 when clearing, stores them and
	 * writes the normalized values back. The display array passed in decides which side shows the
	 * team.
	 */
	public void setPenalty(
			int order, boolean clear,
			PenaltyDisplay[] penaltyDisplays, 
			NumberField[] playerFields, 
			NumberField[] timeMinFields,
			NumberField[] timeSecFields, 
			int[] penaltyTimes,
			int[] penaltyBaseTimes,
			int[] penaltyPlayers) {

		int player = clear ? 0 : playerFields[order].getNumber().intValue();
		
		// The player number is limited to two digits and echoed back into the field, so the field
		// shows what the board shows.
		player = MathUtil.limit(player, 2);
		penaltyPlayers[order] = player;
		penaltyDisplays[order].setPlayer(player);
		playerFields[order].setNumber(player);
		
		int time = clear ? 0 : MathUtil.numbersToTime(
			timeMinFields[order].getNumber(), 
			timeSecFields[order].getNumber());
		
		updatePenaltyTimeAndLabels(order, penaltyDisplays, penaltyTimes, penaltyBaseTimes, time);
		updatePenaltyTimeFields(order, timeMinFields, timeSecFields, penaltyTimes);
	}	
	
	/**
	 * Clamps a slot's remaining time to 0..PENALTY_TIME_LIMIT, stores it and shows it. Callers
	 * that pass base times also re-base the slot while running.
	 */
	private void updatePenaltyTimeAndLabels(
			int order, 
			PenaltyDisplay[] penaltyDisplays,
			int[] penaltyTimes,
			int[] penaltyBaseTimes,
			int time) {

		// at most 9:59
		penaltyTimes[order] = MathUtil.limit(time, 0, Config.PENALTY_TIME_LIMIT);
		// While the clock runs, the base becomes the new time plus elapsed time, so the next
		// tick's base - dt gives back the time just set. For example, setting 2:00 after dt 10,000
		// gives base 130,000.
		if (timer.getStatus() == Animation.Status.RUNNING && penaltyBaseTimes != null) {
			int dt = adjustTime((int) (System.currentTimeMillis() - timerBase));
			penaltyBaseTimes[order] = penaltyTimes[order] + dt;
		}
		penaltyDisplays[order].setTime(penaltyTimes[order]);
	}

	/**
	 * Writes the stored slot time back into its min/sec fields, so out-of-range input shows the
	 * clamped value.
	 */
	private void updatePenaltyTimeFields(
			int order,
			NumberField[] timeMinFields, 
			NumberField[] timeSecFields, 
			int[] penaltyTimes) {

		timeMinFields[order].setText(MathUtil.minString(penaltyTimes[order], FormatterUtil.nfd1p0));
		timeSecFields[order].setText(MathUtil.secString(penaltyTimes[order]));
	}
	
	@FXML
	private void handleTeam1PenaltySetButtonAction(ActionEvent event) {
		// The button's userData holds the 1-based slot as a string; "3" becomes index 2.
		int order = Integer.parseInt((String) ((Button) event.getTarget()).getUserData()) - 1;
		setTeam1Penalty(order);
	}

	@FXML
	private void handleTeam1PenaltyClearButtonAction(ActionEvent event) {
		int order = Integer.parseInt((String) ((Button) event.getTarget()).getUserData()) - 1;
		setTeam1Penalty(order, true);
	}

	@FXML
	private void handleTeam2PenaltySetButtonAction(ActionEvent event) {
		int order = Integer.parseInt((String) ((Button) event.getTarget()).getUserData()) - 1;
		setTeam2Penalty(order);
	}

	@FXML
	private void handleTeam2PenaltyClearButtonAction(ActionEvent event) {
		int order = Integer.parseInt((String) ((Button) event.getTarget()).getUserData()) - 1;
		setTeam2Penalty(order, true);
	}

	/**
	 * Blanks the three digit displays, then redraws scores, period and penalties from the stored
	 * state.
	 */
	@Override
	protected void refreshDisplays() {
		leftScoreDisplay.setText("");
		periodDisplay.setText("");
		rightScoreDisplay.setText("");
		
		displayTeam1Score();
		displayPeriod();
		displayTeam2Score();
		displayPenalties();
	}
	
	/**
	 * After the base class sets up the sides, redraws the scores and penalties so each team
	 * appears on its current side.
	 */
	@Override
	protected void setupSideBasedComponents() {
		super.setupSideBasedComponents();
		
		displayTeam1Score();
		displayTeam2Score();
		displayPenalties();
	}
	
	private HandballSecBoard getSecBoard() {
		return (HandballSecBoard) secBoard;
	}
	
	@FXML
	private void toggleSecBoardBorderVisible(ActionEvent event) {
		getSecBoard().toggleBorderVisible();
	}
	
	@FXML
	private void showSecBoardPosAndSizeView(ActionEvent event) {
		WindowPosAndSizePanel view = new WindowPosAndSizePanel(this, secBoard.getWindow());
	    
	    MainApp.getInstance().showNewStage(
			new Scene(view), view.getWindowTitle(), 
		    false, true, StageStyle.DECORATED, true, getScene().getWindow());
	}

	@FXML
	private void toggleSecBoardTeam1LogoVisible(ActionEvent event) {
		getSecBoard().updateTeam1LogoVisible();
	}
	
	/**
	 * Each getter reports its toggle button's state, which the secondary board can query when
	 * updating.
	 */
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
	
	@FXML
	private void toggleSecBoardPenaltyDisplaysVisible(ActionEvent event) {
		getSecBoard().updatePenaltyDisplaysVisible();
	}
	
	public boolean isSecBoardPenaltyDisplaysVisible() {
		return secBoardPenaltyDisplaysVisibleBtn.isSelected();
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
