package hu.evralin.msb.board.volleyball;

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

public class VolleyballController extends ControlPanel {

  private static final String FXML_NAME = "VolleyballControlPanel.fxml";

  private static final String BOARD_FXML_NAME = "VolleyballBoard.fxml";
  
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
  ToggleButton secBoardServingDisplayVisibleBtn;

  @FXML
  ToggleButton secBoardTeam2ScoreDisplayVisibleBtn;

  @FXML
  ToggleButton secBoardTeam1WonDisplayVisibleBtn;

  @FXML
  ToggleButton secBoardGameDisplayVisibleBtn;

  @FXML
  ToggleButton secBoardTeam2WonDisplayVisibleBtn;

  @FXML
  TimeDisplay timeDisplay;

  @FXML
  DigitDisplay leftScoreDisplay;

  @FXML
  SideIndicatorDisplay servingDisplay;

  @FXML
  DigitDisplay rightScoreDisplay;
  
  @FXML
  DigitDisplay leftWonDisplay;
  
  @FXML
  DigitDisplay gameDisplay;
  
  @FXML
  DigitDisplay rightWonDisplay;
  
  private long timerBase;
  private int playTime;
  private int evalBaseTime;
  private int boardBaseTime;
  private int boardTime;
  
  private int team1Score;
  private Side serving;
  private int team2Score;
  private int team1Won;
  private int game;
  private int team2Won;
  
  private String timerLabelTextBase;

  
  /**
   * Constructor
   */
  public VolleyballController() {
    // The default play time is 1800000 ms, which is 30 minutes.
    playTime = 1800000;
    evalBaseTime = 0;
  }

  @Override
  public void shown() {
    super.shown();

    // Runs after the parent's shown() so the FXML displays exist. The timer is created before
    // anything can start it.
    setupScores();
    setupServing();
    setupGames();
    setupTimer();
    setupTimeDisplay();
    setupTimerLabel();
    setupSideBasedComponents();
  }
    
  /**
   * Registers keyboard shortcuts to control functions
   */
  @Override
  protected void setupKeyboard() {
    keyHandler = new VolleyballKeyHandler(this);
    getScene().setOnKeyPressed(keyHandler);
  }
  
  @Override
  protected void openMonitor() {
    monitor = new VolleyballMonitor(this);
    monitor.show();
  }

  @Override
  protected void openSecBoard(PositionAndSize positionAndSize) {
    secBoard = new VolleyballSecBoard(this);
    getSecBoard().show(secBoardBorderlessBtn.isSelected(), positionAndSize);
    
    // The sec board is new, so the saved button choices are pushed to it. Only switched-off
    // options are applied, and each update method reads its button's state, so the event argument
    // may be null.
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
    if (!secBoardServingDisplayVisibleBtn.isSelected()) {
      toggleSecBoardServingDisplayVisible(null);
    }
    if (!secBoardTeam2ScoreDisplayVisibleBtn.isSelected()) {
      toggleSecBoardTeam2ScoreDisplayVisible(null);
    }
    if (!secBoardTeam1WonDisplayVisibleBtn.isSelected()) {
      toggleSecBoardTeam1WonDisplayVisible(null);
    }
    if (!secBoardGameDisplayVisibleBtn.isSelected()) {
      toggleSecBoardGameDisplayVisible(null);
    }
    if (!secBoardTeam2WonDisplayVisibleBtn.isSelected()) {
      toggleSecBoardTeam2WonDisplayVisible(null);
    }
  }
  
  /**
   * Sets initial values for the scores
   */
  private void setupScores() {
    setTeam1Score(0);
    setTeam2Score(0);
  }
  
  /**
   * Sets initial value for serving
   */
  private void setupServing() {
    setServing(Side.RIGHT);
  }

  /**
   * Sets initial values for the games
   */
  private void setupGames() {
    setTeam1Won(0);
    setGame(0);
    setTeam2Won(0);
  }
  
  /**
   * Configures the application's internal timer
   */
  private void setupTimer() {
    // Ticks every 200 ms until stopped.
    timer = new Timeline(new KeyFrame(Duration.millis(Config.TIMER_INTERVAL_MS), event -> { handleTimerEvent(); }));
    timer.setCycleCount(Animation.INDEFINITE);
  }

  private void setupTimeDisplay() {
    displayBoardTime();
  }
  
  private void setupTimerLabel() {
    // The label's text from FXML is kept as a base, so each update replaces the suffix instead of
    // appending another one.
    timerLabelTextBase = timerLabel.getText();
    updateTimerLabel();
  }
  
  /**
   * Sets the specified score to team 1
   * @param score the new score of team 1
   */
  private void setTeam1Score(int score) {
    // Which display holds team 1 depends on mirroring. MathUtil.limit gets that display's digit
    // count, so the stored score is bounded by the display that shows it.
    DigitDisplay digitDisplay = isBoardMirrored() ? rightScoreDisplay : leftScoreDisplay;
    team1Score = MathUtil.limit(score, digitDisplay.getDigits());
    displayTeam1Score();
  }
  
  /**
   * Displays the score of team 1
   */
  private void displayTeam1Score() {
    DigitDisplay digitDisplay = isBoardMirrored() ? rightScoreDisplay : leftScoreDisplay;
    digitDisplay.setValue(team1Score);
    team1ScoreNF.setNumber(team1Score);
  }
  
  /**
   * Sets the score of team 1 to the value specified in the appropriate text field
   */
  @FXML
  private void updateTeam1Score() {
    setTeam1Score(team1ScoreNF.getNumber().intValue());
  }
  
  /**
   * Increments the score of team 1
   */
  @FXML
  public void incrTeam1Score() {
    setTeam1Score(team1Score + 1);
  }
  
  /**
   * Decrements the score of team 1
   */
  @FXML
  public void decrTeam1Score() {
    setTeam1Score(team1Score - 1);
  }

  /**
   * Passes the serving to the other team
   */
  @FXML
  public void changeServing() {
    // Any value other than LEFT, including null, switches to LEFT.
    setServing(serving == Side.LEFT ? Side.RIGHT : Side.LEFT);
  }
  
  /**
   * Registers the specified serving
   * @param serving the new serving
   */
  public void setServing(Side serving) {
    this.serving = serving;
    displayServing();
  }

  /**
   * Displays the actual serving
   */
  private void displayServing() {
    // Serving is stored per team side. It is inverted for display when the board is mirrored.
    servingDisplay.setSide(isBoardMirrored() ? serving.inverse() : serving);
  }
  
  /**
   * Sets the number of games won by team 1
   * @param team1Won the new number of games won by team 1
   */
  private void setTeam1Won(int team1Won) {
    DigitDisplay digitDisplay = isBoardMirrored() ? rightWonDisplay : leftWonDisplay;
    this.team1Won = MathUtil.limit(team1Won, digitDisplay.getDigits());
    displayTeam1Won();
  }
  
  /**
   * Displays the number of games won by team 1
   */
  private void displayTeam1Won() {
    DigitDisplay digitDisplay = isBoardMirrored() ? rightWonDisplay : leftWonDisplay;
    digitDisplay.setValue(team1Won);
  }
  
  /**
   * Increments the number of games of team 1
   */
  @FXML
  public void incrTeam1Won() {
    setTeam1Won(team1Won + 1);
  }
  
  /**
   * Decrements the number of games of team 1
   */
  @FXML
  public void decrTeam1Won() {
    setTeam1Won(team1Won - 1);
  }
  
  /**
   * Sets the number of the actual game
   * @param game the new number of the actual game
   */
  private void setGame(int game) {
    this.game = MathUtil.limit(game, gameDisplay.getDigits());
    displayGame();
  }
  
  /**
   * Displays the number of the actual game
   */
  private void displayGame() {
    gameDisplay.setValue(game);
  }
  
  /**
   * Increments the number of the actual game
   */
  @FXML
  public void incrGame() {
    setGame(game + 1);
  }
  
  /**
   * Decrements the number of the actual game
   */
  @FXML
  public void decrGame() {
    setGame(game - 1);
  }

  /**
   * Sets the number of games won by team 2
   * @param team2Won the new number of games won by team 2
   */
  private void setTeam2Won(int team2Won) {
    DigitDisplay digitDisplay = isBoardMirrored() ? leftWonDisplay : rightWonDisplay;
    this.team2Won = MathUtil.limit(team2Won, digitDisplay.getDigits());
    displayTeam2Won();
  }
  
  /**
   * Displays the number of games won by team 2
   */
  private void displayTeam2Won() {
    DigitDisplay digitDisplay = isBoardMirrored() ? leftWonDisplay : rightWonDisplay;
    digitDisplay.setValue(team2Won);
  }
  
  /**
   * Increments the number of games of team 2
   */
  @FXML
  public void incrTeam2Won() {
    setTeam2Won(team2Won + 1);
  }
  
  /**
   * Decrements the number of games of team 2
   */
  @FXML
  public void decrTeam2Won() {
    setTeam2Won(team2Won - 1);
  }
  
  /**
   * Starts or stops the application's internal timer
   */
  @FXML
  public void startStopTimer() {
    // The status is read before it changes: the set button is disabled when the timer starts and
    // enabled again when it stops.
    timerSetButton.setDisable(timer.getStatus() != Animation.Status.RUNNING);
    if (timer.getStatus() == Animation.Status.RUNNING) {
      timer.stop();
      // Adds up running time across every start and stop, so the evaluation limit counts total
      // play, not one run.
      evalBaseTime += System.currentTimeMillis() - timerBase;
    } else {
      // Each run keeps its own wall-clock start and starting board time. Ticks recompute the time
      // from these, so a late tick does not drift the clock.
      timerBase = System.currentTimeMillis();
      boardBaseTime = boardTime;
      timer.play();
    }
  }
  
  /**
   * Sets the specified time in the application's internal timer
   * @param timeMillis the new value in milliseconds
   */
  private void updateBoardTime(int timeMillis) {
    // Negative times are stored as zero.
    if (timeMillis < 0) {
      timeMillis = 0;
    }
    boardTime = timeMillis;
    displayBoardTime();
  }

  private void displayBoardTime() {
    timeDisplay.setTime(boardTime);
  }

  /**
   * Sets the specified time in the application's internal timer to the value specified in the appropriate text fields
   */
  @FXML
  public void setTimer() {
    try {
      updateBoardTime(MathUtil.numbersToTime(timerMinNF.getNumber(), timerSecNF.getNumber()));
    } catch (Exception e) {
    }
  }
  
  /**
   * Increments the time kept by the application's internal timer
   */
  private void handleTimerEvent() {
    int timerKnownTime = (int) (System.currentTimeMillis() - timerBase);
    // In evaluation mode, play stops after 180000 ms (three minutes) of total running time, and
    // the app returns to setup.
    if (Config.isEvalMode() && evalBaseTime + timerKnownTime > 180000) {
      startStopTimer();
      AlertUtil.showInformation("Eval.Title", "Eval.Timeout");
      goBackToSetup();
    } else {
      // The time is derived from the run's start, not by adding 200 ms per tick. With base 60000
      // and 2500 ms elapsed, adjustTime gets 62500.
      updateBoardTime(adjustTime(boardBaseTime + timerKnownTime));
      // When playTime is reached, the timer stops and the horn sounds. The clip is rewound first
      // so it plays from the start every time.
      if (boardTime >= playTime) {
        startStopTimer();
        hornClip.setFramePosition(0);
        hornClip.start();
      }
    }
  }

  @FXML
  private void setPlayTime() {
    // The play time is not limited here, unlike the board time.
    playTime = MathUtil.numbersToTime(timerMinNF.getNumber(), timerSecNF.getNumber());
    updateTimerLabel();
  }
  
  private void updateTimerLabel() {
    // Shows the configured play time after the base text, for example 1800000 ms as 30 minutes and
    // 0 seconds.
    timerLabel.setText(timerLabelTextBase + " (" + Config.getBundle().getString("ControlPanel.Time") + "=" + MathUtil.minString(playTime) + ":" + MathUtil.secString(playTime) + ")");
  }
  
  /**
   * Sets the specified score to team 2
   * @param score the new score of team 2
   */
  private void setTeam2Score(int score) {
    DigitDisplay digitDisplay = isBoardMirrored() ? leftScoreDisplay : rightScoreDisplay;
    team2Score = MathUtil.limit(score, digitDisplay.getDigits());
    displayTeam2Score();
  }
  
  /**
   * Displays the score of team 2
   */
  private void displayTeam2Score() {
    DigitDisplay digitDisplay = isBoardMirrored() ? leftScoreDisplay : rightScoreDisplay;
    digitDisplay.setValue(team2Score);
    team2ScoreNF.setNumber(team2Score);
  }
  
  /**
   * Sets the score of team 2 to the value specified in the appropriate text field
   */
  @FXML
  private void updateTeam2Score() {
    setTeam2Score(team2ScoreNF.getNumber().intValue());
  }
  
  /**
   * Increments the score of team 2
   */
  @FXML
  public void incrTeam2Score() {
    setTeam2Score(team2Score + 1);
  }
  
  /**
   * Decrements the score of team 2
   */
  @FXML
  public void decrTeam2Score() {
    setTeam2Score(team2Score - 1);
  }

  @Override
  protected void refreshDisplays() {
    // Every display is blanked and then written again, so the text is set even when the value has
    // not changed.
    leftScoreDisplay.setText("");
    rightScoreDisplay.setText("");

    leftWonDisplay.setText("");
    gameDisplay.setText("");
    rightWonDisplay.setText("");
    
    displayTeam1Score();
    displayTeam2Score();
    displayTeam1Won();
    displayGame();
    displayTeam2Won();
  }
  
  @Override
  protected void setupSideBasedComponents() {
    super.setupSideBasedComponents();

    // Game is not side-based, so only team-bound displays and the serving indicator are redrawn
    // after mirroring.
    displayTeam1Score();
    displayServing();
    displayTeam2Score();
    displayTeam1Won();
    displayTeam2Won();
  }
  
  private VolleyballSecBoard getSecBoard() {
    return (VolleyballSecBoard)secBoard;
  }
  
  @FXML
  private void toggleSecBoardBorderVisible(ActionEvent e) {
    getSecBoard().toggleBorderVisible();
  }
  
  @FXML
  private void showSecBoardPosAndSizeView(ActionEvent e) {
    WindowPosAndSizePanel posAndSizePanel = new WindowPosAndSizePanel(this, secBoard.getWindow());
    MainApp.getInstance().showNewStage(new Scene(posAndSizePanel),
        posAndSizePanel.getWindowTitle(), false, true, StageStyle.DECORATED, true,
        getScene().getWindow());
  }
  
  /**
   * Shows/hides the logo of team 1
   * @param e
   */
  @FXML
  private void toggleSecBoardTeam1LogoVisible(ActionEvent e) {
    getSecBoard().updateTeam1LogoVisible();
  }
  
  public boolean isSecBoardTeam1LogoDisplayVisible() {
    return secBoardTeam1LogoVisibleBtn.isSelected();
  }
    
  /**
   * Shows/hides the time display
   * @param e
   */
  @FXML
  private void toggleSecBoardTimeDisplayVisible(ActionEvent e) {
    getSecBoard().updateTimeDisplayVisible();
  }
  
  public boolean isSecBoardTimeDisplayVisible() {
    return secBoardTimeDisplayVisibleBtn.isSelected();
  }

  /**
   * Shows/hides the logo of team 2
   * @param e
   */
  @FXML
  private void toggleSecBoardTeam2LogoVisible(ActionEvent e) {
    getSecBoard().updateTeam2LogoVisible();
  }
  
  public boolean isSecBoardTeam2LogoDisplayVisible() {
    return secBoardTeam2LogoVisibleBtn.isSelected();
  }
    
  /**
   * Shows/hides the score display of team 1
   * @param e
   */
  @FXML
  private void toggleSecBoardTeam1ScoreDisplayVisible(ActionEvent e) {
    getSecBoard().updateTeam1ScoreDisplayVisible();
  }
  
  public boolean isSecBoardTeam1ScoreDisplayVisible() {
    return secBoardTeam1ScoreDisplayVisibleBtn.isSelected();
  }

  @FXML
  private void toggleSecBoardServingDisplayVisible(ActionEvent e) {
    getSecBoard().updateServingDisplayVisible();
  }
  
  public boolean isSecBoardServingDisplayVisible() {
    return secBoardServingDisplayVisibleBtn.isSelected();
  }

  /**
   * Shows/hides the score display of team 2
   * @param e
   */
  @FXML
  private void toggleSecBoardTeam2ScoreDisplayVisible(ActionEvent e) {
    getSecBoard().updateTeam2ScoreDisplayVisible();
  }
  
  public boolean isSecBoardTeam2ScoreDisplayVisible() {
    return secBoardTeam2ScoreDisplayVisibleBtn.isSelected();
  }

  /**
   * Shows/hides the display of games won by team 1
   * @param e
   */
  @FXML
  private void toggleSecBoardTeam1WonDisplayVisible(ActionEvent e) {
    getSecBoard().updateTeam1WonDisplayVisible();
  }
  
  public boolean isSecBoardTeam1WonDisplayVisible() {
    return secBoardTeam1WonDisplayVisibleBtn.isSelected();
  }

  /**
   * Shows/hides the game display
   * @param e
   */
  @FXML
  private void toggleSecBoardGameDisplayVisible(ActionEvent e) {
    getSecBoard().updateGameDisplayVisible();
  }
  
  public boolean isSecBoardGameDisplayVisible() {
    return secBoardGameDisplayVisibleBtn.isSelected();
  }

  /**
   * Shows/hides the display of games won by team 2
   * @param e
   */
  @FXML
  private void toggleSecBoardTeam2WonDisplayVisible(ActionEvent e) {
    getSecBoard().updateTeam2WonDisplayVisible();
  }
  
  public boolean isSecBoardTeam2WonDisplayVisible() {
    return secBoardTeam2WonDisplayVisibleBtn.isSelected();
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
