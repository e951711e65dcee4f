/*
 * A bar of display-control buttons, loaded from an FXML file named after the runtime class, that
 * forwards each button action to the ControlPanel given through setControlPanel. The handlers do
 * no work of their own, so setControlPanel must run before any button is pressed, or the handler
 * throws a NullPointerException. The set…Selected methods work the other way, letting the panel
 * push its current state onto the toggles. setupProFeatures only adds a style class and a tooltip
 * to a fixed set of buttons; it neither disables nor hides them.
 */
package hu.evralin.msb.common.component.control.display;

import hu.evralin.msb.common.component.control.ControlPanel;
import hu.evralin.msb.common.model.Config;
import hu.evralin.msb.common.util.DisplayUtil;
import hu.evralin.msb.common.util.FXMLUtil;

import javafx.beans.property.BooleanProperty;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;

public class BaseControlsDisplay extends HBox {

    @FXML
    private ToggleButton fullScreenBtn;
    @FXML
    private ToggleButton borderBtn;
    @FXML
    protected Button boardPosAndSizeBtn;
    @FXML
    protected ToggleButton boardMirroredBtn;
    @FXML
    private ToggleButton monitorBtn;
    @FXML
    protected ToggleButton monitorMirroredBtn;
    @FXML
    private ToggleButton secBoardBtn;
    @FXML
    protected ToggleButton secBoardMirroredBtn;

    @FXML
    private ToggleButton keyboardHelpBtn;

    private ControlPanel controlPanel;

    public BaseControlsDisplay() {
        // The path comes from getClass(), so a subclass loads the FXML named after itself; a class
        // a.b.C loads /a/b/C.fxml. This instance is passed as both arguments, and the @FXML fields
        // can only be used after this load has run.
        FXMLUtil.load(String.format("/%s.fxml", this.getClass().getName().replaceAll("\\.", "/")), this, this);
    }

    public boolean isProMode() {
        return Config.isProMode();
    }

    /**
     * Each call appends the proFeature style class again, because style class lists keep
     * duplicates, so this should run once per instance; every tooltip uses the Eval.ProFeature
     * bundle key.
     */
    public void setupProFeatures() {
        // Border visibility
        borderBtn.getStyleClass().add("proFeature");
        DisplayUtil.addTooltipRes(borderBtn, "Eval.ProFeature");
        // Board position and Size
        boardPosAndSizeBtn.getStyleClass().add("proFeature");
        // This Button gets its Tooltip built directly from the Config bundle instead of through
        // DisplayUtil, with the same key.
        boardPosAndSizeBtn.setTooltip(new Tooltip(Config.getBundle().getString("Eval.ProFeature")));
        // Board mirrored
        boardMirroredBtn.getStyleClass().add("proFeature");
        DisplayUtil.addTooltipRes(boardMirroredBtn, "Eval.ProFeature");
        // Monitor mirrored
        monitorMirroredBtn.getStyleClass().add("proFeature");
        DisplayUtil.addTooltipRes(monitorMirroredBtn, "Eval.ProFeature");
        // Secondary board visibility
        secBoardBtn.getStyleClass().add("proFeature");
        DisplayUtil.addTooltipRes(secBoardBtn, "Eval.ProFeature");
        // Secondary board mirrored
        secBoardMirroredBtn.getStyleClass().add("proFeature");
        DisplayUtil.addTooltipRes(secBoardMirroredBtn, "Eval.ProFeature");
    }

    @FXML
    public void toggleFullScreen() {
        controlPanel.toggleFullScreen();
    }

    @FXML
    public void toggleBorderVisible() {
        controlPanel.toggleBorderVisible();
    }

    @FXML
    public void showBoardPosAndSizeView() {
        controlPanel.showBoardPosAndSizeView();
    }

    @FXML
    public void toggleBoardMirrored() {
        controlPanel.toggleBoardMirrored();
    }

    @FXML
    private void toggleMonitor() {
        controlPanel.toggleMonitor();
    }

    @FXML
    public void toggleMonitorMirrored() {
        controlPanel.toggleMonitorMirrored();
    }

    @FXML
    private void toggleSecBoard() {
        controlPanel.toggleSecBoard();
    }

    @FXML
    public void toggleSecBoardMirrored() {
        controlPanel.toggleSecBoardMirrored();
    }

    @FXML
    private void toggleKeyboardHelp() {
        controlPanel.toggleKeyboardHelp();
    }

    @FXML
    protected void goBackToSetup() {
        controlPanel.goBackToSetup();
    }

    public ControlPanel getControlPanel() {
        return controlPanel;
    }

    public void setControlPanel(ControlPanel controlPanel) {
        this.controlPanel = controlPanel;
    }

    /**
     * setSelected changes the toggle without firing its action handler, so syncing the button from
     * the panel does not call toggleFullScreen back.
     */
    public void setFullScreenSelected(boolean selected) {
        fullScreenBtn.setSelected(selected);
    }

    public final void setSecBoardSelected(boolean value) {
        secBoardBtn.selectedProperty().set(value);
    }

    public final boolean isSecBoardSelected() {
        return ((secBoardBtn.selectedProperty() == null) ? false
                : secBoardBtn.selectedProperty().get());
    }

    /**
     * Returns the button's own property, so bindings and listeners on it see both user clicks and
     * calls to setSecBoardSelected.
     */
    public final BooleanProperty secBoardSelectedProperty() {
        return secBoardBtn.selectedProperty();
    }

    public void setMonitorSelected(boolean selected) {
        monitorBtn.setSelected(selected);
    }

    public void setKeyboardHelpSelected(boolean selected) {
        keyboardHelpBtn.setSelected(selected);
    }

}
