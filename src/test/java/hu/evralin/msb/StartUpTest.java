/*
 * Checks the first start of the application. In evaluation mode it shows a single notice and opens
 * the setup window with all five board types enabled and basketball preselected, and the Exit
 * button ends the JavaFX platform.
 */
package hu.evralin.msb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hu.evralin.msb.common.component.control.FxTest;
import hu.evralin.msb.common.model.Config;
import hu.evralin.msb.view.SetupPanel;

import java.util.List;

import javafx.scene.control.Button;
import javafx.scene.control.RadioButton;

import org.junit.jupiter.api.Test;

class StartUpTest extends FxTest {

	@Test
	void startsInEvaluationModeAtTheSetupWindowAndExits() throws Exception {
		assertTrue(Config.isEvalMode());
		// Alerts are compared as title and text joined by a bar, and exactly one is expected.
		assertEquals(List.of(Config.getBundle().getString("Eval.Title") + "|"
				+ Config.getBundle().getString("Eval.Notification")), takeAlerts());

		SetupPanel setup = root(SetupPanel.class);
		assertEquals(Config.getResourceString("Setup.WindowTitle"), stageOf(SetupPanel.class).getTitle());
		List<RadioButton> boardTypes = fx(() -> List.of("Basketball", "Volleyball", "Soccer", "Hockey", "Handball").stream()
				.map(name -> labeled(setup, RadioButton.class, "Setup." + name)).toList());
		for (RadioButton boardType : boardTypes)
			assertFalse(boardType.isDisable());
		assertTrue(boardTypes.get(0).isSelected());
		assertFalse(setup.lookup(".versionUpdateIcon").isVisible(), "no version-check service, no update notice");

		fx(() -> labeled(setup, Button.class, "Setup.Exit").fire());
		// After Exit the FX application thread needs a moment to end, so one second is allowed
		// before checking that no thread of that name remains.
		Thread.sleep(1000);
		assertFalse(Thread.getAllStackTraces().keySet().stream()
				.anyMatch(thread -> thread.getName().equals("JavaFX Application Thread")));
	}
}
