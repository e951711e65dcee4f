/*
 * Checks the update notice against a local HTTP version service on port 18091. The service runs as
 * a separate java process started in the static initialiser, which FxTest's startProgram forces
 * before the program starts, and it is destroyed after all tests. The test samples the icon's
 * opacity to see it blink and opens the list of newer versions. It then calls the service directly
 * to see that parameters are appended to a URL that already has a query.
 */
package hu.evralin.msb.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hu.evralin.msb.common.component.control.FxTest;
import hu.evralin.msb.common.model.Config;
import hu.evralin.msb.common.util.WebUtil;

import java.net.Socket;
import java.util.List;
import java.util.Map;

import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

import org.json.JSONArray;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

class UpdateNoticeTest extends FxTest {

	static Process service;

	// the stand-in must answer before the program starts and asks it
	static {
		try {
			service = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/VersionCheckServer.java", "18091")
					.inheritIO().start();
			// Tries up to 100 times, 200 ms apart (about 20 s), until the port accepts a
			// connection. If it never does, the loop simply ends and the tests fail later.
			for (int i = 0; i < 100; i++) {
				try (Socket socket = new Socket("127.0.0.1", 18091)) {
					break;
				} catch (java.io.IOException notYet) {
					Thread.sleep(200);
				}
			}
		} catch (Exception ex) {
			throw new IllegalStateException(ex);
		}
	}

	@AfterAll
	static void stopService() {
		service.destroy();
	}

	@Test
	void newerVersionsMakeABlinkingIconThatListsThemWithDownload() throws Exception {
		takeAlerts();
		SetupPanel setup = root(SetupPanel.class);
		assertTrue(setup.versionUpdateIcon.isVisible());
		java.util.Set<Double> opacities = new java.util.HashSet<>();
		// Five reads 70 ms apart must see at least three different opacities.
		for (int i = 0; i < 5; i++) {
			opacities.add(fx(() -> setup.versionUpdateIcon.getOpacity()));
			sleep(70);
		}
		assertTrue(opacities.size() > 2, "it blinks");

		fx(() -> setup.versionUpdateIcon.getOnMouseClicked().handle(null));
		VersionHistoryPanel panel = root(VersionHistoryPanel.class);
		assertEquals(Config.getBundle().getString("VersionHistory.NewDevelopments"), stageOf(VersionHistoryPanel.class).getTitle());
		// Each row's first label holds a version; the service lists only those newer than the
		// program's.
		List<String> versions = panel.listBox.getChildren().stream()
				.map(row -> ((Label) ((HBox) row).getChildren().get(0)).getText()).toList();
		assertEquals(List.of("2.1", "2.0.1"), versions, "only those newer than the program's " + Config.getAppVersion());
		assertTrue(panel.downloadBtn.isVisible());
		fx(() -> panel.downloadBtn.fire());

		// parameters join a query the URL already has
		String newer = WebUtil.callUrl(Config.MSB_VERSION_CHECK_URL + "?regName=", Map.of("version", "2.0.1"));
		assertEquals(1, new JSONArray(newer).length(), "only 2.1 is newer than 2.0.1: " + newer);
	}
}
