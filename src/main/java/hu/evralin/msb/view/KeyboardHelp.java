/*
 * Shows a two-column key reference for the current board type, built from one resource string.
 * Once shown, it places itself beside the control panel, and closing its window reports back
 * through keyboardHelpClosed.
 */
package hu.evralin.msb.view;

import hu.evralin.msb.common.component.control.IControlPanel;
import hu.evralin.msb.common.component.control.IWindow;
import hu.evralin.msb.common.model.Config;
import hu.evralin.msb.common.util.FXMLUtil;

import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

public class KeyboardHelp extends VBox implements IWindow {

    private IControlPanel controlPanel;

    @FXML VBox column1;
    @FXML VBox column2;

    public KeyboardHelp(IControlPanel controlPanel) {
        this.controlPanel = controlPanel;

        FXMLUtil.load(String.format("/%s.fxml", this.getClass().getName().replaceAll("\\.", "/")),
                this, this);

        setupText();
    }

    @Override
    public void shown() {
        IWindow.super.shown();

        // Both window steps need the stage, which exists only after the scene has been shown.
        setupWindowPosition();

        setupCloseHandler();
    }

    private void setupCloseHandler() {
        Stage stage = (Stage)getScene().getWindow();
        stage.setOnCloseRequest(event -> controlPanel.keyboardHelpClosed());
    }

    private void setupWindowPosition() {
        Stage stage = (Stage)getScene().getWindow();
        Stage controlPanelStage = (Stage)controlPanel.getScene().getWindow();

        // Placed at the control panel's right edge with bottoms aligned: a panel at x 50, width
        // 600, y 100, height 400 and a help window 150 tall give x 650 and y 350.
        stage.setX(controlPanelStage.getX() + controlPanelStage.getWidth());
        stage.setY(controlPanelStage.getY() + controlPanelStage.getHeight() - stage.getHeight());
    }

    @Override
    public String getWindowTitle() {
        return Config.getResourceString("KeyboardHelp.WindowTitle");
    }

    private void setupText() {
        String text = Config.getBundle().getString("KeyboardHelp.Body." + Config.getBoardType().getResourceId());

        // Rows are split on a double underscore, and each row on a single underscore into key name
        // and description, so "A_Goal__B_Undo" yields the rows A/Goal and B/Undo.
        String[] rows = text.split("__");
        for (int i=0; i<rows.length; i++) {
            String[] items = rows[i].split("_");
            Label label = new Label(items[0]);
            label.getStyleClass().add("keyHelpKeyName");
            column1.getChildren().add(label);
            label = new Label(items[1]);
            column2.getChildren().add(label);
        }
    }

    public void close() {
        ((Stage)getScene().getWindow()).close();
    }
}
