/*
 * A heading row with no behaviour of its own, built entirely from the FXML file named after its
 * class.
 */
package hu.evralin.msb.common.component.control.display;

import hu.evralin.msb.common.util.FXMLUtil;

import javafx.scene.layout.HBox;

public class PenaltyHeading extends HBox {

    public PenaltyHeading() {
        FXMLUtil.load(String.format("/%s.fxml", this.getClass().getName().replaceAll("\\.", "/")), this, this);
    }

}
