/*
 * Holds a basketball game's state as fields and pushes each value to the scoreboard displays:
 * scores, period, possession, bonus, team fouls, TOLs, player fouls, game clock and shot clock.
 * Most values go through a setter and display-method pair: the setter bounds the value with
 * MathUtil.limit against the target display's digit count, and the display method chooses the left
 * or right display according to isBoardMirrored. shown() resets the models, builds the timer
 * Timeline and applies side placement. Each timer tick then recomputes both clocks from wall-clock
 * bases captured when they were started. Key presses reach the public actions through
 * BasketballKeyHandler, installed in setupKeyboard.
 */
package hu.evralin.msb.board.basketball;

import hu.evralin.msb.MainApp;
import hu.evralin.msb.common.component.control.ControlPanel;
import hu.evralin.msb.common.component.control.NumberField;
import hu.evralin.msb.common.component.control.display.DigitDisplay;
import hu.evralin.msb.common.component.control.display.SideIndicatorDisplay;
import hu.evralin.msb.common.component.control.display.TimeDisplay;
import hu.evralin.msb.common.model.Config;
import hu.evralin.msb.common.model.PositionAndSize;
import hu.evralin.msb.common.model.Side;
import hu.evralin.msb.common.util.AlertUtil;
import hu.evralin.msb.common.util.MathUtil;
import hu.evralin.msb.view.WindowPosAndSizePanel;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ToggleButton;
import javafx.stage.StageStyle;
import javafx.util.Duration;

/**
 * Basketball scoreboard controller.
 */
public class BasketballController extends ControlPanel {
	// Constants --------------------------------------------------------------

	private static final String FXML_NAME = "BasketballControlPanel.fxml";
	private static final String BOARD_FXML_NAME = "BasketballBoard.fxml";
	
	/**
	 * One second in the millisecond units used by boardTime and shotClockTime; it is also the
	 * divisor that turns shot clock milliseconds into whole seconds for display.
	 */
	private static final int TIME_ADJ_BASE = 1000;

	// Fields -----------------------------------------------------------------

	// Displays and controls
	@FXML NumberField team1ScoreNF;
	@FXML NumberField shotClockNF;
	@FXML NumberField timerMinNF;
	@FXML NumberField timerSecNF;
	@FXML Button timerSetButton;
	@FXML NumberField team2ScoreNF;
	@FXML NumberField foulPlayerNF;
	@FXML NumberField foulCountNF;

	// Secondary board
	@FXML ToggleButton secBoardBorderlessBtn;
	@FXML ToggleButton secBoardTeam1LogoVisibleBtn;
	@FXML ToggleButton secBoardTimeDisplayVisibleBtn;
	@FXML ToggleButton secBoardTeam2LogoVisibleBtn;
	@FXML ToggleButton secBoardTeam1ScoreDisplayVisibleBtn;
	@FXML ToggleButton secBoardShotClockDisplayVisibleBtn;
	@FXML ToggleButton secBoardPossAndBonusDisplayVisibleBtn;
	@FXML ToggleButton secBoardPeriodDisplayVisibleBtn;
	@FXML ToggleButton secBoardTeam2ScoreDisplayVisibleBtn;
	@FXML ToggleButton secBoardPenaltyDisplaysVisibleBtn;

	// Board displays
	@FXML TimeDisplay timeDisplay;
	@FXML DigitDisplay leftScoreDisplay;
	@FXML DigitDisplay shotClockDisplay;
	@FXML SideIndicatorDisplay possDisplay;
	@FXML SideIndicatorDisplay bonusDisplay;
	@FXML DigitDisplay periodDisplay;
	@FXML DigitDisplay rightScoreDisplay;
	@FXML DigitDisplay leftFoulsDisplay;
	@FXML DigitDisplay leftTolDisplay;
	@FXML DigitDisplay foulPlayerDisplay;
	@FXML DigitDisplay foulCountDisplay;
	@FXML DigitDisplay rightTolDisplay;
	@FXML DigitDisplay rightFoulsDisplay;

	/** System time when the timer was last started */
	private long timerBase;
	/** For eval mode */
	private int evalBaseTime = 0;
	
	/** Board time when the timer was last started */
	private int boardBaseTime;
	/** Board time */
	private int boardTime;
	
	/** If shot clock is enabled. */
	private boolean shotClockEnabled;
	/** System time the shot clock counts from. */
	private long shotClockTimerBase;
	/** Shot clock time when the shot clock was last started or set. */
	private int shotClockBaseTime;
	/** Shot clock time */
	private int shotClockTime;
	
	/**
	 * Values are kept per team, not per board side; mirroring only changes which display shows
	 * them.
	 */
	private int team1Score;
	private Side poss;
	private boolean team1Bonus;
	private boolean team2Bonus;
	private int period;
	private int team2Score;

	private int team1Fouls;
	private int team1Tol;
	private int foulPlayer;
	private int foulCount;
	private int team2Tol;
	private int team2Fouls;


	// Control panel life-cycle -----------------------------------------------

	@Override
	public void shown() {
		// Models are set up before setupSideBasedComponents runs, so the final side pass
		// redisplays values that are already initialised.
		super.shown();
		setupScores();
		setupShotClock();
		setupPoss();
		setupPeriod();
		setupFouls();
		// The Timeline must exist before any start/stop action, because startStopTimer and
		// startStopShotClock read timer.getStatus().
		setupTimer();
		setupTimeDisplay();
		setupSideBasedComponents();
	}

	@Override
	protected void setupKeyboard() {
		keyHandler = new BasketballKeyHandler(this);
		getScene().setOnKeyPressed(keyHandler);
	}
	

	// Monitor and secondary board --------------------------------------------

	@Override
	protected void openMonitor() {
		monitor = new BasketballMonitor(this);
		monitor.show();
	}

	@Override
	protected void openSecBoard(PositionAndSize positionAndSize) {
		secBoard = new BasketballSecBoard(this);
		// The board is created fresh on each open. Only elements whose toggle button is deselected
		// get their update call here; the null argument is accepted because the toggle handlers
		// never read the event.
		getSecBoard().show(secBoardBorderlessBtn.isSelected(), positionAndSize);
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
		if (!secBoardShotClockDisplayVisibleBtn.isSelected()) {
			toggleSecBoardShotClockDisplayVisible(null);
		}
		if (!secBoardPossAndBonusDisplayVisibleBtn.isSelected()) {
			toggleSecBoardPossAndBonusDisplayVisible(null);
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
	
	
	// Models -----------------------------------------------------------------

	private void setupScores() {
		setTeam1Score(0);
		setTeam2Score(0);
	}

	private void setupShotClock() {
		setShotClock(0);
	}

	private void setupPeriod() {
		displayPeriod();
	}

	private void setupPoss() {
		// Possession starts on the right side.
		setPoss(Side.RIGHT);
	}

	/**
	 * Redisplays the current bonus flags without resetting them; setupSideBasedComponents uses it
	 * to move the flags after a side change.
	 */
	private void setupBonus() {	
		displayTeam1Bonus();
		displayTeam2Bonus();
	}

	private void setupFouls() {
		setTeam1Fouls(0);
		setTeam1Tol(0);
		setFoulPlayer(0);
		setFoulCount(0);
		setTeam2Tol(0);
		setTeam2Fouls(0);
	}

	private void setupTimer() {
		// Each frame fires every Config.TIMER_INTERVAL_MS and recomputes the clocks from wall
		// time, so late frames do not make the clocks drift.
		timer = new Timeline(new KeyFrame(Duration.millis(Config.TIMER_INTERVAL_MS), event -> handleTimerEvent()));
		timer.setCycleCount(Timeline.INDEFINITE);
	}

	private void setupTimeDisplay() {
		displayBoardTime();
	}


	// Actions ----------------------------------------------------------------

	// Team 1 score -----------------------------------

	private void setTeam1Score(int score) {
		// When the board is mirrored, team 1 sits on the right, so the bound comes from the
		// display that will actually show the value.
		DigitDisplay display = isBoardMirrored() ? rightScoreDisplay : leftScoreDisplay;
		team1Score = MathUtil.limit(score, display.getDigits());
		displayTeam1Score();
	}

	private void displayTeam1Score() {
		DigitDisplay display = isBoardMirrored() ? rightScoreDisplay : leftScoreDisplay;
		display.setValue(team1Score);
		// Writes the bounded value back to the number field, so key presses and clamped input keep
		// the field in step with the board.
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
	public void incrDoubleTeam1Score() {
		setTeam1Score(team1Score + 2);
	}

	@FXML
	public void decrDoubleTeam1Score() {
		setTeam1Score(team1Score - 2);
	}
	
	// Shot clock -------------------------------------

	private void setShotClock(int value) {
		// Negative values become 0; no upper bound is applied here.
		if (value < 0) {
			value = 0;
		}
		shotClockTime = value;
		displayShotClock();
	}

	private void displayShotClock() {
		// Integer division truncates: 23999 ms shows as 23.
		shotClockDisplay.setValue(shotClockTime / TIME_ADJ_BASE);
	}

	@FXML
	public void startStopShotClock() {
		// Ignored while the game timer is stopped. Disabling simply freezes shotClockTime, because
		// handleTimerEvent only counts down while shotClockEnabled is set.
		if (timer.getStatus() != Timeline.Status.RUNNING) {
			return;
		}
		shotClockEnabled = !shotClockEnabled;
		if (shotClockEnabled) {
			shotClockTimerBase = System.currentTimeMillis();
			syncShotClockTimerBase();
			shotClockBaseTime = shotClockTime;
		}
	}
	
	private void syncShotClockTimerBase() {
		// Aligns the shot clock's second boundaries with the game timer's so both displays change
		// together. With timerBase 12345678, the millisecond part is 678. A shot clock base of
		// 12349123 floors to 12349000 and becomes 12349678. The shift stays within 999 ms either
		// way.
		int timerBaseMsPart = (int)(timerBase - Math.floor(timerBase / TIME_ADJ_BASE) * TIME_ADJ_BASE);
		long shotClockTimerBaseFlooredToSec = (long)(Math.floor(shotClockTimerBase / TIME_ADJ_BASE) * TIME_ADJ_BASE);
		shotClockTimerBase = shotClockTimerBaseFlooredToSec + timerBaseMsPart;
	}

	@FXML
	public void updateShotClock() {
		// The number field holds seconds, passed with zero minutes.
		setShotClock(MathUtil.numbersToTime(0, shotClockNF.getNumber()));
		// A running shot clock counts down again from the value set, on the game timer's phase as
		// in startStopShotClock; a stopped one takes new bases when it starts.
		shotClockTimerBase = System.currentTimeMillis();
		syncShotClockTimerBase();
		shotClockBaseTime = shotClockTime;
	}
	
	// Period -----------------------------------------
	
	@FXML
	public void incrPeriod() {
		setPeriod(period + 1);
	}

	@FXML
	public void decrPeriod() {
		setPeriod(period - 1);
	}
	
	public void setPeriod(int period) {
		// Bounded by the period display's digit count; a decrement below the bound is handled by
		// MathUtil.limit.
		this.period = MathUtil.limit(period, periodDisplay.getDigits());
		displayPeriod();
	}
	
	private void displayPeriod() {
		periodDisplay.setValue(period);
	}
	
	// Poss -------------------------------------------
	
	@FXML
	public void changePoss() {
		// poss is non-null from setupPoss onward, so inverse() can be called.
		setPoss(poss.inverse());
	}
	
	public void setPoss(Side side) {
		poss = side;
		displayPoss();
	}
	
	private void displayPoss() {
		// The stored side is game-relative; a mirrored board shows the opposite side.
		possDisplay.setSide(isBoardMirrored() ? poss.inverse() : poss);
	}
	
	// Team 1 bonus -----------------------------------
	
	@FXML
	public void changeTeam1Bonus() {
		setTeam1Bonus(!team1Bonus);
	}
	
	public void setTeam1Bonus(boolean value) {
		team1Bonus = value;
		displayTeam1Bonus();
	}
	
	private void displayTeam1Bonus() {
		// The bonus display is shared, and each team occupies one half of it; mirroring swaps the
		// halves.
		if (isBoardMirrored()) {
			bonusDisplay.setRightSide(team1Bonus);
		} else {
			bonusDisplay.setLeftSide(team1Bonus);
		}
	}
	
	// Team 2 bonus -----------------------------------

	@FXML
	public void changeTeam2Bonus() {
		setTeam2Bonus(!team2Bonus);
	}
	
	public void setTeam2Bonus(boolean value) {
		team2Bonus = value;
		displayTeam2Bonus();
	}
	
	private void displayTeam2Bonus() {
		if (isBoardMirrored()) {
			bonusDisplay.setLeftSide(team2Bonus);
		} else {
			bonusDisplay.setRightSide(team2Bonus);
		}
	}
	
	// Team 1 fouls -----------------------------------
	
	private void setTeam1Fouls(int value) {
		DigitDisplay display = isBoardMirrored() ? rightFoulsDisplay : leftFoulsDisplay;
		team1Fouls = MathUtil.limit(value, display.getDigits());
		displayTeam1Fouls();
	}

	private void displayTeam1Fouls() {
		DigitDisplay display = isBoardMirrored() ? rightFoulsDisplay : leftFoulsDisplay;
		display.setValue(team1Fouls);
	}
	
	@FXML
	public void incrTeam1Fouls() {
		setTeam1Fouls(team1Fouls + 1);
	}
	
	@FXML
	public void decrTeam1Fouls() {
		setTeam1Fouls(team1Fouls - 1);
	}

	// Team 2 fouls -----------------------------------
	
	private void setTeam2Fouls(int value) {
		DigitDisplay display = isBoardMirrored() ? leftFoulsDisplay : rightFoulsDisplay;
		team2Fouls = MathUtil.limit(value, display.getDigits());
		displayTeam2Fouls();
	}

	private void displayTeam2Fouls() {
		DigitDisplay display = isBoardMirrored() ? leftFoulsDisplay : rightFoulsDisplay;
		display.setValue(team2Fouls);
	}
	
	@FXML
	public void incrTeam2Fouls() {
		setTeam2Fouls(team2Fouls + 1);
	}
	
	@FXML
	public void decrTeam2Fouls() {
		setTeam2Fouls(team2Fouls - 1);
	}

	// Team 1 TOL -------------------------------------

	private void setTeam1Tol(int value) {
		DigitDisplay display = isBoardMirrored() ? rightTolDisplay : leftTolDisplay;
		team1Tol = MathUtil.limit(value, display.getDigits());
		displayTeam1Tol();
	}

	private void displayTeam1Tol() {
		DigitDisplay display = isBoardMirrored() ? rightTolDisplay : leftTolDisplay;
		display.setValue(team1Tol);
	}
	
	@FXML
	public void incrTeam1Tol() {
		setTeam1Tol(team1Tol + 1);
	}
	
	@FXML
	public void decrTeam1Tol() {
		setTeam1Tol(team1Tol - 1);
	}

	// Team 2 TOL -------------------------------------

	private void setTeam2Tol(int value) {
		DigitDisplay display = isBoardMirrored() ? leftTolDisplay : rightTolDisplay;
		team2Tol = MathUtil.limit(value, display.getDigits());
		displayTeam2Tol();
	}

	private void displayTeam2Tol() {
		DigitDisplay display = isBoardMirrored() ? leftTolDisplay : rightTolDisplay;
		display.setValue(team2Tol);
	}
	
	@FXML
	public void incrTeam2Tol() {
		setTeam2Tol(team2Tol + 1);
	}
	
	@FXML
	public void decrTeam2Tol() {
		setTeam2Tol(team2Tol - 1);
	}

	// Player fouls -----------------------------------
	
	private void setFoulPlayer(int value) {
		foulPlayer = value;
		displayFoulPlayer();
	}

	private void displayFoulPlayer() {
		foulPlayerDisplay.setValue(foulPlayer);
	}

	@FXML
	public void updatePlayerFouls() {
		// Both values are read from their fields together. Only foulCount goes through
		// MathUtil.limit.
		setFoulPlayer(foulPlayerNF.getNumber().intValue());
		setFoulCount(foulCountNF.getNumber().intValue());
	}
	
	@FXML
	public void clearPlayerFouls() {
		setFoulPlayer(0);
		setFoulCount(0);
	}

	private void setFoulCount(int value) {
		foulCount = MathUtil.limit(value, foulCountDisplay.getDigits());
		displayFoulCount();
	}

	private void displayFoulCount() {
		foulCountDisplay.setValue(foulCount);
	}
	
	@FXML
	public void incrFoulCount() {
		setFoulCount(foulCount + 1);
	}

	@FXML
	public void decrFoulCount() {
		setFoulCount(foulCount - 1);
	}
	
	// Timer ------------------------------------------

	@FXML
	public void startStopTimer() {
		// Evaluated before the status changes. Starting disables the set button and stopping
		// enables it, so the board time can only be set while the clock is stopped.
		timerSetButton.setDisable(timer.getStatus() != Timeline.Status.RUNNING);
		
		if (timer.getStatus() == Timeline.Status.RUNNING) {
			timer.stop();
			// Accumulates run time over all start/stop cycles for the eval-mode limit in
			// handleTimerEvent.
			evalBaseTime += (System.currentTimeMillis() - timerBase);
		} else {
			// Starting takes new bases from the current board time, so the countdown resumes from
			// where it stopped.
			timerBase = System.currentTimeMillis();						
			boardBaseTime = boardTime;
			// The shot clock shares the game timer's base on restart. Its base time is refreshed
			// only if it is enabled; otherwise startStopShotClock sets it when the shot clock is
			// next enabled.
			shotClockTimerBase = timerBase;
			if (shotClockEnabled) {
				shotClockBaseTime = shotClockTime;
			}
			timer.play();
		}
	}
		
	private void updateBoardTime(int time) {
		// Negative times become 0.
		if (time < 0) {
			time = 0;
		}
		boardTime = time;
		displayBoardTime();
	}

	private void displayBoardTime() {
		timeDisplay.setTime(boardTime);		
	}

	@FXML
	public void setTimer() {
		try {
			// Any exception from reading or converting the fields is ignored and the board time is
			// not reassigned. boardBaseTime is taken from boardTime at the next start.
			updateBoardTime(MathUtil.numbersToTime(timerMinNF.getNumber(), timerSecNF.getNumber()));
		} catch (Exception e) {		
		}
	}

	private void handleTimerEvent() {
		long currentTimeMillis = System.currentTimeMillis();
		// Elapsed time comes from the system clock, not from counting frames. For example,
		// boardBaseTime 600000 with 1500 ms elapsed gives 598500 before adjustTime.
		int elapsed = (int)(currentTimeMillis - timerBase);
		int shotClockElapsed = (int)(currentTimeMillis - shotClockTimerBase);

		// 3 minutes of eval mode check
		if (Config.isEvalMode() && evalBaseTime + elapsed > 3 * 60 * 1000) {
			// Stopping through startStopTimer also re-enables the set button and adds the current
			// run to evalBaseTime before returning to setup.
			startStopTimer();
			AlertUtil.showInformation("Eval.Title", "Eval.Timeout");
			goBackToSetup();
			return;
		}
		
		updateBoardTime(adjustTime(boardBaseTime - elapsed));
		
		// The shot clock is checked before the game clock, so both sounds can fire in the same
		// tick.
		if (shotClockEnabled) {
			setShotClock(adjustTime(shotClockBaseTime - shotClockElapsed));
			if (shotClockTime <= 0) {
				shotClockEnabled = false;
				// Rewinds the clip so it plays from the start on every expiry, not only the first.
				buzzerClip.setFramePosition(0);
				buzzerClip.start();
			}
		}
		
		if (boardTime <= 0) {
			// Stops through startStopTimer so the set button and evalBaseTime are updated the same
			// way as a manual stop.
			startStopTimer();
			hornClip.setFramePosition(0);
			hornClip.start();
		}
	}
	
	// Team 2 score -----------------------------------

	private void setTeam2Score(int score) {
		// Team 2 sits on the left when the board is mirrored.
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

	@FXML
	public void incrDoubleTeam2Score() {
		setTeam2Score(team2Score + 2);
	}

	@FXML
	public void decrDoubleTeam2Score() {
		setTeam2Score(team2Score - 2);
	}
	
	// Displays ---------------------------------------

	@Override
	protected void refreshDisplays() {
		// Every digit display has its text reset and its value rewritten. The time display,
		// possession and bonus are not part of this pass.
		leftScoreDisplay.setText("");
		shotClockDisplay.setText("");
		periodDisplay.setText("");
		rightScoreDisplay.setText("");
		leftFoulsDisplay.setText("");
		leftTolDisplay.setText("");
		foulPlayerDisplay.setText("");
		foulCountDisplay.setText("");
		rightFoulsDisplay.setText("");
		rightTolDisplay.setText("");

		displayTeam1Score();
		displayShotClock();
		displayPeriod();
		displayTeam2Score();
		displayTeam1Fouls();
		displayTeam1Tol();
		displayFoulPlayer();
		displayFoulCount();
		displayTeam2Fouls();
		displayTeam2Tol();
	}
	
	// Left - right side ------------------------------

	@Override
	protected void setupSideBasedComponents() {
		// Stored values stay the same; each side-dependent value is displayed again on whichever
		// display its team now occupies.
		super.setupSideBasedComponents();
		displayTeam1Score();
		displayPoss();
		setupBonus();
		displayTeam2Score();
		displayTeam1Fouls();
		displayTeam1Tol();
		displayTeam2Tol();
		displayTeam2Fouls();
	}

	// Secondary board --------------------------------

	private BasketballSecBoard getSecBoard() {
		// secBoard is assigned a BasketballSecBoard in openSecBoard, so the cast holds once the
		// board has been opened.
		return (BasketballSecBoard) secBoard;
	}

	@FXML
	private void toggleSecBoardBorderVisible(ActionEvent event) {
		getSecBoard().toggleBorderVisible();
	}

	@FXML
	private void showSecBoardPosAndSizeView(ActionEvent event) {
		// The panel edits the secondary board's window; the new stage is owned by this control
		// panel's window.
		WindowPosAndSizePanel view = new WindowPosAndSizePanel(this, secBoard.getWindow());

		MainApp.getInstance().showNewStage(new Scene(view), view.getWindowTitle(), false, true, StageStyle.DECORATED, true, getScene().getWindow());
	}

	/**
	 * Called by the toggle button and by openSecBoard with a null event; the event is not read.
	 */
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
	private void toggleSecBoardShotClockDisplayVisible(ActionEvent event) {
		getSecBoard().updateShotClockDisplayVisible();
	}
	
	public boolean isSecBoardShotClockDisplayVisible() {
		return secBoardShotClockDisplayVisibleBtn.isSelected();
	}

	@FXML
	private void toggleSecBoardPossAndBonusDisplayVisible(ActionEvent event) {
		getSecBoard().updatePossAndBonusDisplayVisible();
	}
	
	public boolean isSecBoardPossAndBonusDisplayVisible() {
		return secBoardPossAndBonusDisplayVisibleBtn.isSelected();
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

	// Other ------------------------------------------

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
