/*
 * Declares the help-closed callback and scene access of a control panel.
 */
package hu.evralin.msb.common.component.control;

import javafx.scene.Scene;

public interface IControlPanel {
	
	void keyboardHelpClosed();
	
	Scene getScene();
	
}
