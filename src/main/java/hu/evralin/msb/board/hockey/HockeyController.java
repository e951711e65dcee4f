/*
 * Runs the ice hockey control panel: it keeps both scores, the period, the game clock and two
 * penalty slots per team, and writes each value to the matching digit, time or penalty display.
 * The clock is a JavaFX Timeline whose ticks recompute time from the wall clock measured since the
 * last start, so board and penalty times come from base values snapshotted in startStopTimer
 * rather than from summed tick intervals. Team 1 is drawn on the left displays and team 2 on the
 * right unless the board is mirrored, in which case every team-based lookup swaps sides. shown()
 * must run first, since it builds the timer and the penalty arrays that later handlers read, and
 * the keyboard handler, monitor and secondary board are each handed this controller.
 */
package hu.evralin.msb.board.hockey;

import hu.evralin.msb.MainApp;
import hu.evralin.msb.common.component.control.ControlPanel;
import hu.evralin.msb.common.component.control.NumberField;
import hu.evralin.msb.common.component.control.display.DigitDisplay;
import hu.evralin.msb.common.component.control.display.PenaltyDisplay;
import hu.evralin.msb.common.component.control.display.TimeDisplay;
import hu.evralin.msb.common.model.Config;
import hu.evralin.msb.common.model.PositionAndSize;
import hu.evralin.msb.common.model.TimeDirection;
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
import javafx.scene.control.RadioButton;
import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.stage.StageStyle;
import javafx.util.Duration;

import org.apache.commons.lang3.StringUtils;

public class HockeyController extends ControlPanel {

  private static final String FXML_NAME = "HockeyControlPanel.fxml";
  private static final String BOARD_FXML_NAME = "HockeyBoard.fxml";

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
  ToggleGroup timeDirectionToggleGroup;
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
  PenaltyDisplay rightPenalty1Display;
  @FXML
  PenaltyDisplay rightPenalty2Display;

  /**
   * Label text as loaded, captured once so updateTimerLabel can append the end time to it on every
   * change.
   */
  private String timerLabelTextBase;

  /**
   * Wall-clock milliseconds at the last start; each tick's elapsed time is measured from this
   * value.
   */
  private long timerBase;
  /**
   * End time in milliseconds: 30 * 60 * 1000 = 1,800,000, i.e. 30:00. It is reached going up when
   * boardTime is at or above it, and going down when boardTime is at or below it.
   */
  private int endTime = 30 * 60 * TIME_ADJ_BASE;
  /**
   * Running time accumulated over earlier runs, added to on each stop; only the eval-mode limit
   * reads it.
   */
  private int evalBaseTime = 0;
  /**
   * Board time snapshotted at start; ticks add the signed elapsed time to this base, not to
   * boardTime itself.
   */
  private int boardBaseTime;
  /**
   * Current clock value shown on the time display, floored at zero by updateBoardTime.
   */
  private int boardTime;

  private int team1Score;
  private int period;
  private int team2Score;

  /**
   * Number of penalty slots per team; every per-team array below is indexed 0 to penaltyCount - 1
   * by slot.
   */
  private final int penaltyCount = 2;
  /**
   * Per team, BaseTimes holds each slot's time at the last start or rebase, Times the value now
   * shown, and Players the player number set for the slot.
   */
  private int[] team1PenaltyBaseTimes;
  private int[] team1PenaltyTimes;
  private int[] team1PenaltyPlayers;
  private int[] team2PenaltyBaseTimes;
  private int[] team2PenaltyTimes;
  private int[] team2PenaltyPlayers;

  /**
   * These arrays group the numbered FXML controls by slot so setPenalty can serve either team;
   * left and right are screen sides, not teams.
   */
  private PenaltyDisplay[] leftPenaltyDisplays;
  private NumberField[] team1PenaltyPlayerFields;
  private NumberField[] team1PenaltyTimeMinFields;
  private NumberField[] team1PenaltyTimeSecFields;

  private PenaltyDisplay[] rightPenaltyDisplays;
  private NumberField[] team2PenaltyPlayerFields;
  private NumberField[] team2PenaltyTimeMinFields;
  private NumberField[] team2PenaltyTimeSecFields;

  @Override
  public void shown() {
    // Order matters below: setupTimer must run before setupPenaltyControls, because clearing the
    // penalties reads the timer's status.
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
    keyHandler = new HockeyKeyHandler(this);
    getScene().setOnKeyPressed(keyHandler);
  }

  @Override
  protected void openMonitor() {
    monitor = new HockeyMonitor(this);
    monitor.show();
  }

  @Override
  protected void openSecBoard(PositionAndSize positionAndSize) {
    secBoard = new HockeySecBoard(this);
    getSecBoard().show(secBoardBorderlessBtn.isSelected(), positionAndSize);
    // For each part whose button is deselected, its toggle handler is called; the handlers never
    // read their event, so null is passed, and the new board is brought in line with the panel's
    // buttons.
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
    // Initially set both scores to 0
    setTeam1Score(0);
    setTeam2Score(0);
  }

  private void setupPeriod() {
    displayPeriod();
  }

  private void setupTimer() {
    timer = new Timeline(new KeyFrame(Duration.millis(Config.TIMER_INTERVAL_MS), ae -> handleTimerEvent()));
    timer.setCycleCount(Timeline.INDEFINITE);
  }

  private void setupTimeDisplay() {
    displayBoardTime();
  }

  private void setupTimerLabel() {
    timerLabelTextBase = timerLabel.getText();
    updateTimerLabel();
  }

  private void setTeam1Score(int score) {
    // On a mirrored board team 1 sits on the right, so the right display's digit count limits the
    // score and the right display shows it.
    DigitDisplay display = isBoardMirrored() ? rightScoreDisplay : leftScoreDisplay;
    team1Score = MathUtil.limit(score, display.getDigits());
    displayTeam1Score();
  }
  
  private void displayTeam1Score() {
    DigitDisplay display = isBoardMirrored() ? rightScoreDisplay : leftScoreDisplay;
    display.setValue(team1Score);
    // Writing back to the field shows the limited value, so an out-of-range entry is corrected in
    // place.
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
    // Limited by the period display's digit count, like the scores.
    this.period = MathUtil.limit(period, periodDisplay.getDigits());
    displayPeriod();
  }

  private void displayPeriod() {
    periodDisplay.setValue(period);
  }

  @FXML
  public void startStopTimer() {
    // Both checks read the status before it changes: starting disables the Set button and
    // direction buttons, stopping enables them, so time and direction can't be edited while the
    // clock runs.
    timerSetButton.setDisable(timer.getStatus() != Animation.Status.RUNNING);
    for (Toggle toggle : timeDirectionToggleGroup.getToggles()) {
      ((RadioButton) toggle).setDisable(timer.getStatus() != Animation.Status.RUNNING);
    }
    if (timer.getStatus() == Animation.Status.RUNNING) {
      timer.stop();
      // Adds this run's length so the eval limit counts total running time across pauses.
      evalBaseTime += System.currentTimeMillis() - timerBase;
    } else {
      // Snapshotting board and penalty times lets each tick compute base plus or minus elapsed; a
      // 2:00 penalty (120,000 ms) after 30,000 ms of running reads 90,000 before adjustTime.
      timerBase = System.currentTimeMillis();
      boardBaseTime = boardTime;
      for (int i = 0; i < penaltyCount; i++) {
        team1PenaltyBaseTimes[i] = team1PenaltyTimes[i];
        team2PenaltyBaseTimes[i] = team2PenaltyTimes[i];
      }
      timer.play();
    }
  }

  private void updateBoardTime(int time) {
    // A negative time, such as a count-down run past zero, is shown as zero.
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
    // If reading or converting the minute and second fields throws, the exception is dropped and
    // nothing is reported.
    try {
      updateBoardTime(MathUtil.numbersToTime(timerMinNF.getNumber(), timerSecNF.getNumber()));
    } catch (Exception ignoredException) {}
  }

  private void handleTimerEvent() {
    int elapsed = (int) (System.currentTimeMillis() - timerBase);
    TimeDirection direction = (TimeDirection) timeDirectionToggleGroup.getSelectedToggle().getUserData();
    // In eval mode total running time is capped at 3 * 60 * 1000 = 180,000 ms, three minutes;
    // startStopTimer stops the clock before the alert so no further ticks arrive.
    if (Config.isEvalMode() && evalBaseTime + elapsed > 3 * 60 * 1000) {
      startStopTimer();
      AlertUtil.showInformation("Eval.Title", "Eval.Timeout");
      goBackToSetup();
    } else {
      // The selected direction's toInt() value decides whether elapsed time is added or
      // subtracted; penalty times below always subtract it.
      updateBoardTime(adjustTime(boardBaseTime + direction.toInt() * elapsed));
      for (int i = 0; i < penaltyCount; i++) {
        // Only slots whose player field has text count down, and null is passed for the base array
        // so a tick never rebases.
        if (StringUtils.isNotBlank(team1PenaltyPlayerFields[i].getText())) {
          updatePenaltyTimeAndLabels(i, isBoardMirrored() ? rightPenaltyDisplays : leftPenaltyDisplays, team1PenaltyTimes, null,
              adjustTime(team1PenaltyBaseTimes[i] - elapsed));
        }
        if (StringUtils.isNotBlank(team2PenaltyPlayerFields[i].getText())) {
          updatePenaltyTimeAndLabels(i, isBoardMirrored() ? leftPenaltyDisplays : rightPenaltyDisplays, team2PenaltyTimes, null,
              adjustTime(team2PenaltyBaseTimes[i] - elapsed));
        }
      }
      // Reaching the end time stops the clock; the clip is then rewound to frame 0 so the horn
      // plays from its start each time.
      if ((direction == TimeDirection.UP && boardTime >= endTime) ||
          (direction == TimeDirection.DOWN && boardTime <= endTime)) {
        startStopTimer();
        hornClip.setFramePosition(0);
        hornClip.start();
      }
    }
  }

  @FXML
  private void setEndTime() {
    // Reads the same minute and second fields as setTimer; the button pressed decides whether they
    // set the clock or the end time.
    endTime = MathUtil.numbersToTime(timerMinNF.getNumber(), timerSecNF.getNumber());
    updateTimerLabel();
  }

  private void updateTimerLabel() {
    timerLabel.setText(timerLabelTextBase + " ("
        + Config.getBundle().getString("ControlPanel.EndTime") + "="
        + MathUtil.minString(endTime) + ":" + MathUtil.secString(endTime) + ")");
  }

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

  /**
   * Builds the per-slot arrays for both teams, then clears every slot so players, times, displays
   * and fields all start at zero.
   */
  private void setupPenaltyControls() {
    team1PenaltyBaseTimes = new int[penaltyCount];
    Arrays.fill(team1PenaltyBaseTimes, 0);
    team1PenaltyTimes = new int[penaltyCount];
    Arrays.fill(team1PenaltyTimes, 0);
    team1PenaltyPlayers = new int[penaltyCount];
    leftPenaltyDisplays = new PenaltyDisplay[] {leftPenalty1Display, leftPenalty2Display};
    team1PenaltyPlayerFields =
        new NumberField[] {team1Penalty1PlayerNF, team1Penalty2PlayerNF};
    team1PenaltyTimeMinFields =
        new NumberField[] {team1Penalty1TimeMinNF, team1Penalty2TimeMinNF};
    team1PenaltyTimeSecFields =
        new NumberField[] {team1Penalty1TimeSecNF, team1Penalty2TimeSecNF};
    team2PenaltyBaseTimes = new int[penaltyCount];
    Arrays.fill(team2PenaltyBaseTimes, 0);
    team2PenaltyTimes = new int[penaltyCount];
    Arrays.fill(team2PenaltyTimes, 0);
    team2PenaltyPlayers = new int[penaltyCount];
    rightPenaltyDisplays = new PenaltyDisplay[] {rightPenalty1Display, rightPenalty2Display};
    team2PenaltyPlayerFields =
        new NumberField[] {team2Penalty1PlayerNF, team2Penalty2PlayerNF};
    team2PenaltyTimeMinFields =
        new NumberField[] {team2Penalty1TimeMinNF, team2Penalty2TimeMinNF};
    team2PenaltyTimeSecFields =
        new NumberField[] {team2Penalty1TimeSecNF, team2Penalty2TimeSecNF};
    setPenalties(true);
  }

  /**
   * Redraws each team's penalties on that team's side with the players set and the times they
   * have now; only Set and Clear read the fields.
   */
  private void displayPenalties() {
    for (int i = 0; i < penaltyCount; i++) {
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

  private void setPenalties(boolean clear) {
    for (int i = 0; i < penaltyCount; i++) {
      setTeam1Penalty(i, clear);
      setTeam2Penalty(i, clear);
    }
  }

  public void setTeam1Penalty(int order) {
    setTeam1Penalty(order, false);
  }

  public void setTeam1Penalty(int order, boolean clear) {
    setPenalty(order, clear,
        isBoardMirrored() ? rightPenaltyDisplays : leftPenaltyDisplays,
        team1PenaltyPlayerFields,
        team1PenaltyTimeMinFields, team1PenaltyTimeSecFields,
        team1PenaltyTimes, team1PenaltyBaseTimes, team1PenaltyPlayers);
  }

  public void setTeam2Penalty(int order) {
    setTeam2Penalty(order, false);
  }

  public void setTeam2Penalty(int order, boolean clear) {
    setPenalty(order, clear,
        isBoardMirrored() ? leftPenaltyDisplays : rightPenaltyDisplays,
        team2PenaltyPlayerFields,
        team2PenaltyTimeMinFields, team2PenaltyTimeSecFields,
        team2PenaltyTimes, team2PenaltyBaseTimes, team2PenaltyPlayers);
  }

  public void setPenalty(int order, boolean clear, PenaltyDisplay[] penaltyDisplays,
      NumberField[] playerFields, NumberField[] timeMinFields, NumberField[] timeSecFields,
      int[] penaltyTimes, int[] penaltyBaseTimes, int[] penaltyPlayers) {
    // Clear skips the fields and uses 0 for player and time; otherwise the player number is read,
    // limited with 2 as the digit count, stored, drawn and written back to its field.
    int player = clear ? 0 : playerFields[order].getNumber().intValue();
    player = MathUtil.limit(player, 2);
    penaltyPlayers[order] = player;
    penaltyDisplays[order].setPlayer(player);
    playerFields[order].setNumber(player);
    int time = clear ? 0 : MathUtil.numbersToTime(
          timeMinFields[order].getNumber(), timeSecFields[order].getNumber());
    // The time is stored and clamped first, and the fields are then refilled from that stored
    // value.
    updatePenaltyTimeAndLabels(order, penaltyDisplays, penaltyTimes, penaltyBaseTimes, time);
    updatePenaltyTimeFields(order, timeMinFields, timeSecFields, penaltyTimes);
  }

  private void updatePenaltyTimeAndLabels(int order, PenaltyDisplay[] penaltyDisplays,
      int[] penaltyTimes, int[] penaltyBaseTimes, int time) {
    // Clamped to 0:00 to 9:59, which fits the one-digit minute format used for the fields.
    penaltyTimes[order] = MathUtil.limit(time, 0, Config.PENALTY_TIME_LIMIT);
    // While running, the base is reset so the next tick's base minus elapsed gives the new value:
    // setting 2:00 (120,000) at 40,000 ms elapsed gives base 160,000, so a tick at 41,000 shows
    // 119,000, ignoring adjustTime.
    if (timer.getStatus() == Animation.Status.RUNNING && penaltyBaseTimes != null) {
      int elapsed = adjustTime((int) (System.currentTimeMillis() - timerBase));
      penaltyBaseTimes[order] = penaltyTimes[order] + elapsed;
    }
    penaltyDisplays[order].setTime(penaltyTimes[order]);
  }

  private void updatePenaltyTimeFields(int order, NumberField[] timeMinFields,
      NumberField[] timeSecFields, int[] penaltyTimes) {
    // Both fields are refilled from the clamped value, so an entry above the limit is shown as the
    // limit.
    timeMinFields[order].setText(MathUtil.minString(penaltyTimes[order], FormatterUtil.nfd1p0));
    timeSecFields[order].setText(MathUtil.secString(penaltyTimes[order]));
  }

  @FXML
  private void handleTeam1PenaltySetButtonAction(ActionEvent event) {
    // The button's user data is its 1-based slot number as a string; subtracting 1 gives the array
    // index, so "1" maps to slot 0.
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

  @Override
  protected void refreshDisplays() {
    // The score and period displays' text is emptied before the current values are written again.
    leftScoreDisplay.setText("");
    periodDisplay.setText("");
    rightScoreDisplay.setText("");
    displayTeam1Score();
    displayPeriod();
    displayTeam2Score();
    displayPenalties();
  }

  @Override
  protected void setupSideBasedComponents() {
    // After the base class handles the side change, scores and penalties are redrawn so each
    // team's values land on its current side.
    super.setupSideBasedComponents();
    displayTeam1Score();
    displayTeam2Score();
    displayPenalties();
  }

  private HockeySecBoard getSecBoard() {
    // The secondary board is always created as a HockeySecBoard in openSecBoard, so this cast
    // holds once it is open.
    return (HockeySecBoard) secBoard;
  }

  @FXML
  private void toggleSecBoardBorderVisible(ActionEvent event) {
    getSecBoard().toggleBorderVisible();
  }

  @FXML
  private void showSecBoardPosAndSizeView(ActionEvent event) {
    WindowPosAndSizePanel view =
        new WindowPosAndSizePanel(this, secBoard.getWindow());
    // Opens the position-and-size panel for the secondary board's window in a new decorated stage
    // owned by this panel's window.
    MainApp.getInstance().showNewStage(new Scene(view),
        view.getWindowTitle(), false, true, StageStyle.DECORATED, true,
        getScene().getWindow());
  }

  @FXML
  private void toggleSecBoardTeam1LogoVisible(ActionEvent event) {
    // Each toggle handler only asks the secondary board to update that part; the matching getter
    // below reports whether its button is selected.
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
    // Returns 1000, the same base that sets endTime in milliseconds.
    return TIME_ADJ_BASE;
  }
}
