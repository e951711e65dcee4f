/*
 * Shows JavaFX alerts whose header and body are looked up by key in Config's current bundle. Text
 * therefore follows whatever bundle is set at call time. The public methods differ only in alert
 * type and in whether they block. The one-key warning variants use the Generic.Warning header, and
 * every path ends in the five-argument showMessage with a fixed window title.
 */
package hu.evralin.msb.common.util;

import hu.evralin.msb.common.model.Config;

import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;

public class AlertUtil {
	/**
	 * A key missing from the bundle makes getString throw MissingResourceException before any
	 * alert is built.
	 */
	public static void showInformation(String headerBundleKey, String messageBundleKey) {
		showMessage(AlertType.INFORMATION,
			Config.getBundle().getString(headerBundleKey),
			Config.getBundle().getString(messageBundleKey));
	}
	
	public static void showInformationAndWait(String headerBundleKey, String messageBundleKey) {
		showMessageAndWait(AlertType.INFORMATION,
			Config.getBundle().getString(headerBundleKey),
			Config.getBundle().getString(messageBundleKey));
	}

	public static void showWarning(String messageBundleKey) {
		showWarning("Generic.Warning", messageBundleKey);
	}
	
	public static void showWarningAndWait(String messageBundleKey) {
		showWarningAndWait("Generic.Warning", messageBundleKey);
	}
	
	public static void showWarning(String headerBundleKey, String messageBundleKey) {
		showMessage(AlertType.WARNING,
			Config.getBundle().getString(headerBundleKey),
			Config.getBundle().getString(messageBundleKey));
	}
	
	public static void showWarningAndWait(String headerBundleKey, String messageBundleKey) {
		showMessageAndWait(AlertType.WARNING,
			Config.getBundle().getString(headerBundleKey),
			Config.getBundle().getString(messageBundleKey));
	}
	
	private static void showMessage(AlertType type, String header, String message) {
		showMessage(type, "MultiScoreBoard", header, message, false);
	}

	private static void showMessageAndWait(AlertType type, String header, String message) {
		showMessage(type, "MultiScoreBoard", header, message, true);
	}
	
	private static void showMessage(AlertType type, String title, String header, String message, boolean wait) {
		Alert alert = new Alert(type, message);
		alert.setTitle(title);
		alert.setHeaderText(header);
		// showAndWait holds the caller until the user closes the dialog, while show returns at
		// once and leaves it open.
		if (wait) {
			alert.showAndWait();
		} else {
			alert.show();
		}
	}
}
