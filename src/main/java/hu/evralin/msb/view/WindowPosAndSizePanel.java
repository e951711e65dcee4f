/*
 * Lets the user type an exact position and size for a stage passed in, and applies them on OK. The
 * fields are filled from that stage when the FXML loader initializes the panel. Once shown, the
 * dialog centers itself over the control panel.
 */
package hu.evralin.msb.view;

import hu.evralin.msb.common.component.control.IControlPanel;
import hu.evralin.msb.common.component.control.IWindow;
import hu.evralin.msb.common.component.control.NumberField;
import hu.evralin.msb.common.model.Config;
import hu.evralin.msb.common.util.FXMLUtil;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

public class WindowPosAndSizePanel extends VBox implements Initializable, IWindow {

    @FXML NumberField xNF;
    @FXML NumberField yNF;
    @FXML NumberField widthNF;
    @FXML NumberField heightNF;

    /**
     * The window being edited, not the dialog's own stage.
     */
    private Stage stage;
    private IControlPanel controlPanel;

    public WindowPosAndSizePanel(IControlPanel controlPanel, Stage stage) {
        this.controlPanel = controlPanel;
        this.stage = stage;

        // Fields are assigned first because the loader calls initialize, which reads stage.
        FXMLUtil.load(String.format("/%s.fxml", this.getClass().getName().replaceAll("\\.", "/")),
                this, this);
    }

    @Override
    public String getWindowTitle() {
        return Config.getBundle().getString("BoardPos.Title");
    }

    @FXML
    private void handleOkButtonAction(ActionEvent event) {
        // Values are applied only on OK; cancel closes the dialog and leaves the stage as it was.
        stage.setX((Double)xNF.getNumber());
        stage.setY((Double)yNF.getNumber());
        stage.setWidth((Double)widthNF.getNumber());
        stage.setHeight((Double)heightNF.getNumber());

        ((Stage)getScene().getWindow()).close();
    }

    @FXML
    private void handleCancelButtonAction(ActionEvent event) {
        ((Stage)getScene().getWindow()).close();
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Coordinates are truncated to whole numbers for display, so 120.7 shows as 120.
        xNF.setNumber((int)stage.getX());
        yNF.setNumber((int)stage.getY());
        widthNF.setNumber((int)stage.getWidth());
        heightNF.setNumber((int)stage.getHeight());
    }

    @Override
    public void shown() {
        IWindow.super.shown();

        setupWindowPosition();
    }

    private void setupWindowPosition() {
        Stage stage = (Stage)getScene().getWindow();
        Stage controlPanelStage = (Stage)controlPanel.getScene().getWindow();

        // Centers the dialog over the control panel: a panel at x 100 and width 800 with a
        // 200-wide dialog gives x 100 + 300 = 400.
        stage.setX(controlPanelStage.getX() + (controlPanelStage.getWidth() - stage.getWidth()) / 2);
        stage.setY(controlPanelStage.getY() + (controlPanelStage.getHeight() - stage.getHeight()) / 2);
    }
}
