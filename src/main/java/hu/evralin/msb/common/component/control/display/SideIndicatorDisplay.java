package hu.evralin.msb.common.component.control.display;

import hu.evralin.msb.common.model.Side;
import hu.evralin.msb.common.util.FXMLUtil;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.shape.Circle;

/**
 * Two circles mark the active side, and a label shows labelTextProperty.
 */
public class SideIndicatorDisplay extends HBox implements Initializable {

    public static final String SIDE_ON_STYLE = "sideOn";
    public static final String SIDE_OFF_STYLE = "sideOff";

    @FXML
    public Circle leftSideDisplay;
    @FXML
    public Circle rightSideDisplay;
    @FXML
    public Label labelDisplay;
    /**
     * The field initializer runs before the constructor loads the FXML, so initialize can bind to
     * this property.
     */
    private StringProperty labelTextProperty = new SimpleStringProperty();
    /**
     * A null side matches neither LEFT nor RIGHT, so both circles are turned off.
     */
    private Side side;

    public SideIndicatorDisplay() {
        FXMLUtil.load(String.format("/%s.fxml", this.getClass().getName().replaceAll("\\.", "/")), this, this);
    }

    /**
     * Display the given side: the left indicator is on for LEFT, the right
     * indicator is on for RIGHT, both are off otherwise.
     *
     * @param side The side to display
     */
    public void setSide(Side side) {
        this.side = side;
        displaySide();
    }

    private void displaySide() {
        setLeftSide(side == Side.LEFT);
        setRightSide(side == Side.RIGHT);
    }

    /**
     * Turn on or off the left side
     *
     * @param isOn Parameter that determines whether to turn on or off the side
     */
    public void setLeftSide(boolean isOn) {
        // remove previous style class
        leftSideDisplay.getStyleClass().remove(isOn ? SIDE_OFF_STYLE : SIDE_ON_STYLE);
        // add new style class
        final String newStyle = isOn ? SIDE_ON_STYLE : SIDE_OFF_STYLE;
        // The opposite class is removed first and the new one is added only if absent, so repeated
        // calls never pile up duplicate classes.
        if (!leftSideDisplay.getStyleClass().contains(newStyle)) {
            leftSideDisplay.getStyleClass().add(newStyle);
        }
    }

    /**
     * Turn on or off the right side
     *
     * @param isOn Parameter that determines whether to turn on or off the side
     */
    public void setRightSide(boolean isOn) {
        // remove previous style class
        rightSideDisplay.getStyleClass().remove(isOn ? SIDE_OFF_STYLE : SIDE_ON_STYLE);
        // add new style class
        final String newStyle = isOn ? SIDE_ON_STYLE : SIDE_OFF_STYLE;
        // Same rule as the left circle: the opposite class is removed and the new one is added at
        // most once.
        if (!rightSideDisplay.getStyleClass().contains(newStyle)) {
            rightSideDisplay.getStyleClass().add(newStyle);
        }
    }

    public final void setLabelText(String labelText) {
        labelTextProperty.setValue(labelText);
    }

    public final String getLabelText() {
        return labelTextProperty == null ? "" : labelTextProperty.getValue();
    }

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // This runs during FXML loading after the fields are injected, so the label follows every
        // later setLabelText.
        labelDisplay.textProperty().bind(labelTextProperty);
    }

}
