/*
 * Runs the operator's control window and the windows it drives: the main board, an optional
 * monitor, an optional second board, and the keyboard help. When shown, it installs the keyboard
 * handler, loads sounds, opens the board, sets titles and names, and enables pro features in eval
 * mode. The side-based state (names and logos swapped by the mirror flag) is pushed to every open
 * board, while the monitor and second board each keep their own mirror flag. Each open or close is
 * tracked through a nullable field plus a close callback that resets the matching toggle.
 * Subclasses supply the FXML names, the time base and the keyboard setup.
 */
package hu.evralin.msb.common.component.control;

import hu.evralin.msb.MainApp;
import hu.evralin.msb.common.component.control.display.BaseControlsDisplay;
import hu.evralin.msb.common.model.Config;
import hu.evralin.msb.common.model.PositionAndSize;
import hu.evralin.msb.common.util.AudioUtil;
import hu.evralin.msb.common.util.DisplayUtil;
import hu.evralin.msb.common.util.FXMLUtil;
import hu.evralin.msb.common.util.MathUtil;
import hu.evralin.msb.view.AboutPanel;
import hu.evralin.msb.view.KeyboardHelp;
import hu.evralin.msb.view.SetupPanel;
import hu.evralin.msb.view.WindowPosAndSizePanel;

import javafx.animation.Animation;
import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.geometry.Rectangle2D;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.VBox;
import javafx.stage.Screen;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.Clip;

public abstract class ControlPanel extends VBox implements IWindow, IControlPanel {

	@FXML
	Label team1NameLabel;

	@FXML
	protected BaseControlsDisplay baseControls;

	@FXML
	Label team2NameLabel;

	@FXML
	protected Label titleLbl;
	@FXML
	protected ImageView leftLogoIV;
	@FXML
	protected ImageView rightLogoIV;
	@FXML
	protected Label leftNameLabel;
	@FXML
	protected Label rightNameLabel;

	protected KeyboardHelp keyboardHelp;
	protected AudioInputStream hornStream;
	protected AudioInputStream buzzerStream;
	protected Clip hornClip;
	protected Clip buzzerClip;

	protected EventHandler<KeyEvent> keyHandler;
	protected Stage boardWindow;
	/**
	 * Mirror flag for the main board only; the monitor and the second board each have their own.
	 */
	private boolean boardMirrored;

	protected Monitor monitor;
	protected Monitor secBoard;
	protected Timeline timer;
	/**
	 * Last known placement of the second board. It is saved when the board closes and reused when
	 * it reopens.
	 */
	private PositionAndSize secBoardPositionAndSize;

	public ControlPanel() {
		buildView();
	}

	private void buildView() {
		// The FXML path comes from the runtime class's package. For example, package a.b with
		// "X.fxml" gives "/a/b/X.fxml". Because this runs inside the constructor, a subclass's
		// getFxmlName runs before that subclass's field initializers.
		FXMLUtil.load(String.format("/%s/%s", this.getClass().getPackage().getName().replaceAll("\\.", "/"), getFxmlName()), this, this);
	}

	@Override
	public String getWindowTitle() {
		return Config.getResourceString("ControlPanel.WindowTitle");
	}

	public boolean isProMode() {
		return Config.isProMode();
	}

	@Override
	public void shown() {
		IWindow.super.shown();

		// setupKeyboard comes first because openBoard attaches keyHandler to the board scene, and
		// a handler assigned later would not reach it.
		setupKeyboard();
		setupSounds();
		openBoard();
		setupTitle();
		setupControlPanelNames();
		if (Config.isEvalMode()) {
			setupProFeatures();
		}
	}

	@Override
	public PositionAndSize getPreferredPositionAndSize() {
		final Rectangle2D screenBounds = Screen.getPrimary().getVisualBounds();
		final Stage stage = (Stage) getScene().getWindow();

		// Centers the window horizontally and puts it at the bottom of the visible area. For
		// example, a 1920x1040 area and an 800x300 stage give x=560 and y=740.
		return new PositionAndSize((screenBounds.getWidth() - stage.getWidth()) / 2, screenBounds.getHeight() - stage.getHeight(), 0, 0);
	}

	/**
	 * Keeps the bottom edge fixed while fitting to the scene. For example, y=700 and height 300
	 * give bottom=1000; if the height shrinks to 250, y becomes 750.
	 */
	private void resizeWindowToBottom() {
		final Stage stage = (Stage) getScene().getWindow();

		double bottom = stage.getY() + stage.getHeight();
		stage.sizeToScene();
		stage.setY(bottom - stage.getHeight());
	}

	protected abstract void setupKeyboard();

	private void setupSounds() {
		// The clip that initSound returns replaces the field, and playHorn and playBuzzer later
		// use it.
		hornClip = AudioUtil.initSound(Config.HORN_FILE, hornStream, hornClip);
		buzzerClip = AudioUtil.initSound(Config.BEEP_FILE, buzzerStream, buzzerClip);
	}

	private void openBoard() {
		boardWindow = MainApp.getInstance().openWindow(String.format("/%s/%s", this.getClass().getPackage().getName().replaceAll("\\.", "/"), getBoardFxmlName()), Config.getResourceString("MainBoard.WindowTitle"), this);
		boardWindow.getScene().setOnKeyPressed(keyHandler);
	}

	private void setupTitle() {
		titleLbl.setText(Config.getResourceString("MainBoard.Title").toUpperCase());
	}

	/**
	 * Swaps names and logos on the main board, then asks each open secondary window to reapply its
	 * own side-based layout.
	 */
	protected void setupSideBasedComponents() {
		setupNames();
		setupImages();

		if (monitor != null) {
			monitor.setupSideBasedComponents();
		}
		if (secBoard != null) {
			secBoard.setupSideBasedComponents();
		}
	}

	private void setupNames() {
		leftNameLabel.setText(boardMirrored ? Config.getTeam2Name() : Config.getTeam1Name());
		rightNameLabel.setText(boardMirrored ? Config.getTeam1Name() : Config.getTeam2Name());
	}

	private void setupControlPanelNames() {
		team1NameLabel.setText(Config.getTeam1Name());
		team2NameLabel.setText(Config.getTeam2Name());
	}

	private void setupImages() {
		leftLogoIV.setImage(boardMirrored ? Config.getTeam2LogoImage() : Config.getTeam1LogoImage());
		rightLogoIV.setImage(boardMirrored ? Config.getTeam1LogoImage() : Config.getTeam2LogoImage());
	}

	protected void setupProFeatures() {
		baseControls.setupProFeatures();
	}

	public void toggleFullScreen() {
		boardWindow.setFullScreen(!boardWindow.isFullScreen());
		// The selection follows the stage's actual full-screen state after the toggle, not the
		// requested one.
		baseControls.setFullScreenSelected(boardWindow.isFullScreen());
		refreshDisplays();
	}

	public void fullScreenExit() {
		baseControls.setFullScreenSelected(false);
	}

	public void toggleBorderVisible() {
		// changeStageStyle returns a stage that replaces boardWindow, so later calls act on the
		// returned stage.
		boardWindow = MainApp.getInstance().changeStageStyle(boardWindow, boardWindow.getStyle() == StageStyle.DECORATED ? StageStyle.UNDECORATED : StageStyle.DECORATED);
		refreshDisplays();
	}

	public void showBoardPosAndSizeView() {
		final WindowPosAndSizePanel view = new WindowPosAndSizePanel(this, boardWindow);
		MainApp.getInstance().showNewStage(new Scene(view), view.getWindowTitle(), false, true, StageStyle.DECORATED, true, getScene().getWindow());
	}

	public void toggleBoardMirrored() {
		boardMirrored = !boardMirrored;
		setupSideBasedComponents();
	}

	public void toggleMonitorMirrored() {
		// Requires an open monitor; monitor is null while it is closed.
		monitor.toggleBoardMirrored();
	}

	public void toggleMonitor() {
		if (monitor == null) {
			openMonitor();
			// The refresh is deferred with runLater so it runs after the current event has
			// finished.
			Platform.runLater(() -> refreshDisplays());
		} else {
			monitor.close();
			monitor = null;
		}
	}

	protected abstract void openMonitor();

	public void monitorClosed() {
		monitor = null;
		baseControls.setMonitorSelected(false);
	}

	public void toggleSecBoard() {
		// The control window is refitted with its bottom edge kept in place before the second
		// board opens or closes.
		resizeWindowToBottom();

		if (secBoard == null) {
			openSecBoard(secBoardPositionAndSize);
			Platform.runLater(() -> refreshDisplays());
		} else {
			secBoardPositionAndSize = DisplayUtil.getStagePositionAndSize(secBoard.getWindow());
			secBoard.close();
			secBoard = null;
		}
	}

	/**
	 * Base version opens nothing, so secBoard stays null unless a subclass assigns it.
	 */
	protected void openSecBoard(PositionAndSize positionAndSize) {
		// do nothing
	}

	/**
	 * Called when the second board's window is asked to close. secBoard is still set here, so
	 * toggleSecBoard takes its close branch and saves the position.
	 */
	public void secBoardClosed() {
		baseControls.setSecBoardSelected(false);
		toggleSecBoard();
	}

	public void toggleSecBoardMirrored() {
		// Requires an open second board.
		secBoard.toggleBoardMirrored();
	}

	public void toggleKeyboardHelp() {
		if (keyboardHelp == null) {
			keyboardHelp = new KeyboardHelp(this);
			MainApp.getInstance().showNewStage(new Scene(keyboardHelp), keyboardHelp.getWindowTitle(), false, true, StageStyle.UTILITY);
			// The help window gets the same key handler, so shortcuts keep working while it has
			// focus.
			keyboardHelp.getScene().setOnKeyPressed(keyHandler);
		} else {
			keyboardHelp.close();
			keyboardHelp = null;
		}
	}

	@Override
	public void keyboardHelpClosed() {
		keyboardHelp = null;
		baseControls.setKeyboardHelpSelected(false);
	}

	public void goBackToSetup() {
		// timer must be non-null here; it is stopped only while running.
		if (timer.getStatus() == Animation.Status.RUNNING) {
			timer.stop();
		}
		boardWindow.close();
		if (monitor != null) {
			monitor.close();
		}
		if (secBoard != null) {
			secBoard.close();
		}
		if (keyboardHelp != null) {
			keyboardHelp.close();
		}
		SetupPanel.show();
	}

	@FXML
	private void showAboutView() {
		AboutPanel view = new AboutPanel();
		MainApp.getInstance().showNewStage(new Scene(view), view.getWindowTitle(), false, true, StageStyle.DECORATED, true, getScene().getWindow());
	}

	@FXML
	public void playBuzzer() {
		// Rewinding to frame 0 makes each press play from the start.
		buzzerClip.setFramePosition(0);
		buzzerClip.start();
	}

	@FXML
	public void playHorn() {
		hornClip.setFramePosition(0);
		hornClip.start();
	}

	/**
	 * Empty hook that subclasses override to redraw their displays.
	 */
	protected void refreshDisplays() {
	}

	protected int adjustTime(int time) {
		return MathUtil.adjustTime(time, getTimeAdjBase());
	}

	protected abstract String getFxmlName();

	protected abstract String getBoardFxmlName();

	protected abstract int getTimeAdjBase();

	public EventHandler<KeyEvent> getKeyHandler() {
		return keyHandler;
	}

	public Stage getBoardWindow() {
		return boardWindow;
	}

	public boolean isBoardMirrored() {
		return boardMirrored;
	}

}
