/*
 * Saves and restores a Stage's position and size through PositionAndSize, and attaches tooltips
 * from plain text or bundle keys.
 */
package hu.evralin.msb.common.util;

import hu.evralin.msb.common.model.Config;
import hu.evralin.msb.common.model.PositionAndSize;

import javafx.scene.control.Control;
import javafx.scene.control.Tooltip;
import javafx.stage.Stage;

/**
 * Class for display related utility methods.
 *
 */
public class DisplayUtil {
	public static PositionAndSize getStagePositionAndSize(Stage stage) {
		return new PositionAndSize(stage.getX(), stage.getY(), stage.getWidth(), stage.getHeight());
	}

	/**
	 * A null argument is ignored. Only positive values are applied, so x=0 with y=120 moves the
	 * stage vertically only and keeps its current x.
	 */
	public static void setStagePositionAndSize(Stage stage, PositionAndSize positionAndSize) {
		if (positionAndSize == null) {
			return;
		}
		
		if (positionAndSize.getX() > 0) {
			stage.setX(positionAndSize.getX());
		}

		if (positionAndSize.getY() > 0) {
			stage.setY(positionAndSize.getY());
		}

		if (positionAndSize.getWidth() > 0) {
			stage.setWidth(positionAndSize.getWidth());
		}

		if (positionAndSize.getHeight() > 0) {
			stage.setHeight(positionAndSize.getHeight());
		}
	}

	public static void addTooltipRes(Control control, String key) {
		addTooltip(control, Config.getBundle().getString(key));
	}
	
	/**
	 * A later call appends to the existing tooltip on a new line instead of replacing it, so
	 * adding A and then B shows A above B.
	 */
	public static void addTooltip(Control control, String text) {
		if (control.getTooltip() == null) {
			control.setTooltip(new Tooltip(text));
		} else {
			control.getTooltip().setText(control.getTooltip().getText() + "\n" + text);
		}
	}
}
