/*
 * Loads an FXML view found relative to MainApp's instance class, using Config's bundle for
 * localized text. A root and a controller can optionally be injected before loading.
 */
package hu.evralin.msb.common.util;

import hu.evralin.msb.MainApp;
import hu.evralin.msb.common.model.Config;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;

public class FXMLUtil {
	public static Parent load(String fxmlName) {
		return load(fxmlName, null, null);
	}
	
	public static Parent load(String fxmlName, Object controller) {
		return load(fxmlName, null, controller);
	}
	
	public static Parent load(String fxmlName, Object root, Object controller) {
		FXMLLoader loader = new FXMLLoader(MainApp.getInstance().getClass().getResource(fxmlName), Config.getBundle());
		
		// Root and controller must be set before load() for the loader to use them. A null
		// argument leaves that setting untouched.
		if (root != null) {
			loader.setRoot(root);
		}

		if (controller != null) {
			loader.setController(controller);
		}

		// An IOException is logged at SEVERE and null is returned, so callers must check for null
		// rather than catch.
		try {
			return loader.load();
		} catch (IOException ex) {
			Logger.getLogger(FXMLUtil.class.getName()).log(Level.SEVERE, "Unable to load " + fxmlName, ex);
		}
		
		return null;
	}
}
