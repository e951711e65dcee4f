/*
 * Secondary board window that loads the control panel's board FXML into its own stage and shows
 * team names and logos left and right. show runs a fixed sequence: open the stage, set the title,
 * fill the side-based views, wire the close and key handlers, bind to the controller, then place
 * the window. Subclasses can override each step. The mirror flag belongs to this window alone, and
 * close requests are reported through monitorClosed.
 */
package hu.evralin.msb.common.component.control;

import hu.evralin.msb.MainApp;
import hu.evralin.msb.common.model.Config;

import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public abstract class Monitor extends VBox {
	
	/**
	 * Default window size in pixels, used by setupWindowPosition.
	 */
	private static final int DEFAULT_HEIGHT = 320;
	private static final int DEFAULT_WIDTH = 400;
	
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
	
	protected ControlPanel controlPanel;
	
	private boolean boardMirrored;
	private Stage stage;
	
	public Monitor(ControlPanel controlPanel) {
		this.controlPanel = controlPanel;
	}
	
	public void show() {
		show(false);
	}
	
	public void show(boolean borderless) {
		// The FXML path comes from this subclass's package plus the control panel's board FXML
		// name, and the stage is undecorated when borderless is true.
		stage = MainApp.getInstance().openWindow(String.format("/%s/%s", this.getClass().getPackage().getName().replaceAll("\\.", "/"), controlPanel.getBoardFxmlName()), Config.getResourceString("Monitor.WindowTitle"), this, true,
				borderless ? StageStyle.UNDECORATED : StageStyle.DECORATED);
		setupTitle();
		setupSideBasedComponents();
		setupEventHandlers();
		bindToController();
		// Placement comes last, so overrides can read state stored before show was called.
		setupWindowPosition();
	}
	
	protected void setupTitle() {
		titleLbl.setText(Config.getResourceString("Monitor.Title").toUpperCase());
	}
	
	public void setupSideBasedComponents() {
		setupNames();
		setupImages();
	}
	
	private void setupNames() {
		leftNameLabel.setText(boardMirrored ? Config.getTeam2Name() : Config.getTeam1Name());
		rightNameLabel.setText(boardMirrored ? Config.getTeam1Name() : Config.getTeam2Name());
	}
	
	private void setupImages() {
		leftLogoIV.setImage(boardMirrored ? Config.getTeam2LogoImage() : Config.getTeam1LogoImage());
		rightLogoIV.setImage(boardMirrored ? Config.getTeam1LogoImage() : Config.getTeam2LogoImage());
	}
	
	protected void setupWindowPosition() {
		final Stage controlPanelStage = (Stage) controlPanel.getScene().getWindow();
		// Centers this window above the control window. With integer division, 400/2 is 200, so a
		// control window at x=100 and 800 wide gives x=300, and y is 320 above the control
		// window's top.
		stage.setX(controlPanelStage.getX() + controlPanelStage.getWidth() / 2 - DEFAULT_WIDTH / 2);
		stage.setY(controlPanelStage.getY() - DEFAULT_HEIGHT);
		stage.setWidth(DEFAULT_WIDTH);
		stage.setHeight(DEFAULT_HEIGHT);
	}
	
	protected void setupEventHandlers() {
		stage.setOnCloseRequest(event -> controlPanel.monitorClosed());
		// Reuses the control panel's key handler so shortcuts work while this window has focus.
		stage.getScene().setOnKeyPressed(controlPanel.getKeyHandler());
	}
	
	protected abstract void bindToController();
	
	public void toggleBorderVisible() {
		// The stage that changeStageStyle returns replaces the field, so getWindow and close act
		// on the returned stage.
		stage = MainApp.getInstance().changeStageStyle(stage, stage.getStyle() == StageStyle.DECORATED ? StageStyle.UNDECORATED : StageStyle.DECORATED);
	}
	
	public void toggleBoardMirrored() {
		// Only this window's labels and logos are swapped; the main board's flag is unchanged.
		boardMirrored = !boardMirrored;
		setupSideBasedComponents();
	}
	
	public Stage getWindow() {
		return stage;
	}
	
	public void close() {
		stage.close();
	}
	
	public boolean isBoardMirrored() {
		return boardMirrored;
	}
	
}
