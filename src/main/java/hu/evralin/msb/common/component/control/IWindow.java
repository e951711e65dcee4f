/*
 * Defaults: a fixed title, no preferred placement (null), and an empty shown hook.
 */
package hu.evralin.msb.common.component.control;

import hu.evralin.msb.common.model.PositionAndSize;

public interface IWindow {
	
	default String getWindowTitle() {
		return "MultiScoreBoard";
	}
	
	default PositionAndSize getPreferredPositionAndSize() {
		return null;
	}
	
	default void shown() {
	
	}
	
}
