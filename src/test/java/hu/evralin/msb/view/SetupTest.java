/*
 * Drives the setup window from start to finish through FxTest's helpers. One test fills the names
 * and logos, picks the light scheme and hockey, and follows these values onto the board, the
 * mirrored board, the second board and back to setup. Another switches to Hungarian and back,
 * checking titles on the setup window, control panel and keyboard help. The third opens About and
 * its version history, refuses a file that is not a licence, and starts volleyball. All share the
 * one program started for the class, and each finds the setup window anew.
 */
package hu.evralin.msb.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hu.evralin.msb.board.BoardFactory;
import hu.evralin.msb.common.component.control.ControlPanel;
import hu.evralin.msb.common.component.control.FxTest;
import hu.evralin.msb.common.model.BoardType;
import hu.evralin.msb.common.model.ColorScheme;
import hu.evralin.msb.common.model.Config;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.image.ImageView;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

class SetupTest extends FxTest {

	@Test
	void startsTheChosenBoardWithSchemeNamesAndLogos() throws Exception {
		takeAlerts();
		SetupPanel setup = root(SetupPanel.class);
		assertTrue(setup.blackSchemeRb.isVisible(), "evaluation counts as pro mode");
		assertTrue(setup.blackSchemeRb.getStyleClass().contains("proFeature"));
		// Dark is the scheme selected when the program starts.
		assertEquals(ColorScheme.DARK, setup.colorSchemeToggleGroup.getSelectedToggle().getUserData());

		assertTrue(setup.team1NameLabel.getText().contains("16"));
		fx(() -> {
			setup.team1NameTF.clear();
			// Letters are inserted one at a time, as typing does, so the limit acts on each
			// keystroke: of 22 letters only the first 16, A to P, stay.
			for (char c : "ABCDEFGHIJKLMNOPQRSTUV".toCharArray())
				setup.team1NameTF.insertText(setup.team1NameTF.getLength(), String.valueOf(c));
			setup.team2NameTF.setText("Visitors");
		});
		assertEquals("ABCDEFGHIJKLMNOP", setup.team1NameTF.getText());

		// Both logos are copies of the program's own about image, but under different names, so a
		// view's image URL tells which team's logo it shows.
		File logo1 = new File("target/team1/first.png");
		File logo2 = new File("target/team2/second.png");
		logo1.getParentFile().mkdirs();
		logo2.getParentFile().mkdirs();
		Files.copy(Path.of("src/main/resources/images/logo_about.png"), logo1.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		Files.copy(logo1.toPath(), logo2.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		// chooseFile needs an X display with xdotool and xclip.
		chooseFile(setup::handleLoadTeam1LogoButtonAction, logo1);
		chooseFile(setup::handleLoadTeam2LogoButtonAction, logo2);
		assertTrue(setup.team1LogoIV.getImage().getUrl().endsWith("first.png"));
		assertTrue(setup.team2LogoIV.getImage().getUrl().endsWith("second.png"));

		// Light is chosen before the start so that the board's stylesheet can be checked.
		fx(() -> labeled(setup, RadioButton.class, "Setup.Light").fire());
		ControlPanel panel = startBoard("Setup.Hockey");
		assertEquals(BoardType.HOCKEY, Config.getBoardType());
		assertTrue(panel instanceof hu.evralin.msb.board.hockey.HockeyController);
		Stage board = panel.getBoardWindow();
		// The scheme's sheet is the second stylesheet of the board's scene.
		assertTrue(board.getScene().getStylesheets().get(1).endsWith("styles/Light.css"));
		assertEquals(Config.getResourceString("MainBoard.WindowTitle"), board.getTitle());
		// Team names are found by the teamName style class in scene order, left name first.
		List<Label> names = nodes(board.getScene().getRoot(), Label.class).stream()
				.filter(label -> label.getStyleClass().contains("teamName")).toList();
		assertEquals(List.of("ABCDEFGHIJKLMNOP", "Visitors"), names.stream().map(Label::getText).toList());
		List<ImageView> logos = nodes(board.getScene().getRoot(), ImageView.class);
		assertTrue(logos.get(0).getImage().getUrl().endsWith("first.png"));

		// Mirroring swaps the sides: the same label nodes now show Visitors on the left, and the
		// first logo view shows team 2's file.
		baseControl(panel, "BaseControls.Mirrored");
		assertEquals(List.of("Visitors", "ABCDEFGHIJKLMNOP"), names.stream().map(Label::getText).toList());
		assertTrue(logos.get(0).getImage().getUrl().endsWith("second.png"));
		baseControl(panel, "BaseControls.SecBoard");
		// The second board, opened after mirroring, still shows team 1's logo first.
		assertTrue(nodes(secBoard(panel).getWindow().getScene().getRoot(), ImageView.class).get(0).getImage().getUrl().endsWith("first.png"));

		baseControl(panel, "BaseControls.BackToSetup");
		SetupPanel again = root(SetupPanel.class);
		// Returning to setup keeps the names, team 1's logo and the light scheme from the board
		// session.
		assertEquals("Visitors", again.team2NameTF.getText(), "the setup window keeps the names");
		assertTrue(again.team1LogoIV.getImage().getUrl().endsWith("first.png"));
		assertEquals(ColorScheme.LIGHT, again.colorSchemeToggleGroup.getSelectedToggle().getUserData());
	}

	@Test
	void magyarReopensTheSetupWindowAndAllAfterInHungarian() throws Exception {
		takeAlerts();
		fx(() -> labeled(root(SetupPanel.class), RadioButton.class, "Setup.Soccer").fire());
		// Language radios are matched by their caption, not through labeled, which looks up a
		// bundle key.
		fx(() -> nodes(root(SetupPanel.class), RadioButton.class).stream().filter(rb -> "Magyar".equals(rb.getText()))
				.findFirst().get().fire());
		// The setup window is looked up anew instead of reusing an earlier reference.
		SetupPanel setup = root(SetupPanel.class);
		assertEquals("hu", setup.languageToggleGroup.getSelectedToggle().getUserData());
		assertEquals("MultiScoreBoard - Beállítások", stageOf(SetupPanel.class).getTitle());
		assertNotNull(labeled(setup, Button.class, "Setup.Start"));
		// labeled now reads the Hungarian bundle, so the same key finds the button by its
		// Hungarian text.
		assertEquals("Indítás", labeled(setup, Button.class, "Setup.Start").getText());
		fx(() -> labeled(setup, Button.class, "Setup.Start").fire());
		// Soccer was chosen before the switch, and the choice carries into the Hungarian control
		// panel.
		assertEquals("MultiScoreBoard - Vezérlőpult", stageOf(ControlPanel.class).getTitle());
		ControlPanel panel = root(ControlPanel.class);
		assertEquals("Teljes képernyő (F8)", labeled(panel, javafx.scene.control.ToggleButton.class, "BaseControls.FullScreen").getText());
		baseControl(panel, "BaseControls.KeyboardHelp");
		assertEquals("Billentyűk", stageOf(KeyboardHelp.class).getTitle());
		baseControl(panel, "BaseControls.BackToSetup");

		fx(() -> nodes(root(SetupPanel.class), RadioButton.class).stream().filter(rb -> "English".equals(rb.getText()))
				.findFirst().get().fire());
		// Choosing English again brings the English window title back.
		assertEquals("MultiScoreBoard - Setup", stageOf(SetupPanel.class).getTitle());
	}

	@Test
	void aboutShowsVersionAndLicenceStateAndItsHistoryAndRefusesAKey() throws Exception {
		takeAlerts();
		SetupPanel setup = root(SetupPanel.class);
		fx(() -> labeled(setup, Button.class, "Setup.About").fire());
		AboutPanel about = root(AboutPanel.class);
		assertEquals("MultiScoreBoard", about.appTitleLbl.getText());
		assertEquals("2.0 (build 1)", about.versionLbl.getText());
		assertEquals(Config.getBundle().getString("About.RegistrationWarning"), about.licenseInfoLbl.getText());
		// Without a licence, the warning shows in red and both licence buttons are offered.
		assertTrue(about.licenseInfoLbl.getStyle().contains("red"));
		assertTrue(about.loadLicenseKeyBtn.isVisible() && about.removeLicenseBtn.isVisible());
		assertNotNull(about.logoAboutIV.getImage());

		// The link's handler is called directly with a null event, so the handler must not read
		// its event.
		fx(() -> about.lookup(".link").getOnMouseClicked().handle(null));
		VersionHistoryPanel history = root(VersionHistoryPanel.class);
		// There is one row for each history entry; the first row's first label holds the newest
		// version, 2.0.
		assertEquals(Config.getVersionHistory().size(), history.listBox.getChildren().size());
		assertEquals("2.0", ((Label) ((javafx.scene.layout.HBox) history.listBox.getChildren().get(0)).getChildren().get(0)).getText());
		// Opened from About, the history offers no download.
		assertFalse(history.downloadBtn.isVisible());
		fx(() -> labeled(history, Button.class, "Generic.OK").fire());

		File key = new File("target/licence/some.lic");
		key.getParentFile().mkdirs();
		Files.writeString(key.toPath(), "not a licence");
		// A plain-text file is refused with exactly one alert carrying the licence warning's title
		// and text, and evaluation mode stays.
		chooseFile(() -> about.loadLicenseKeyBtn.fire(), key);
		assertEquals(List.of(Config.getBundle().getString("License.Warning.Title") + "|"
				+ Config.getBundle().getString("License.Warning")), takeAlerts());
		assertTrue(Config.isEvalMode());
		// Removing a licence when none is loaded keeps evaluation mode and the warning.
		fx(() -> about.removeLicenseBtn.fire());
		assertTrue(Config.isEvalMode());
		assertEquals(Config.getBundle().getString("About.RegistrationWarning"), about.licenseInfoLbl.getText());
		// In evaluation mode, five board types stay enabled.
		assertEquals(5, setup.boardTypeToggleGroup.getToggles().stream().filter(t -> !((RadioButton) t).isDisable()).count());
		fx(() -> labeled(about, Button.class, "Generic.OK").fire());
		assertNull(stageOf(AboutPanel.class));

		fx(() -> labeled(setup, RadioButton.class, "Setup.Volleyball").fire());
		ControlPanel panel = startBoard("Setup.Volleyball");
		fx(() -> labeled(panel, Button.class, "ControlPanel.About").fire());
		AboutPanel fromPanel = root(AboutPanel.class);
		// Opened from the control panel, About hides both licence buttons.
		assertFalse(fromPanel.loadLicenseKeyBtn.isVisible() || fromPanel.removeLicenseBtn.isVisible());
		assertEquals(BoardType.VOLLEYBALL, Config.getBoardType());
		// BoardFactory builds the controller for the board type held in Config.
		assertTrue(BoardFactory.create() instanceof hu.evralin.msb.board.volleyball.VolleyballController);
	}
}
