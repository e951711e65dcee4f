/*
 * Runs the start screen, where the user picks a board type, color scheme, language, team names and
 * logos before a board is opened. Choices are read from Config on construction and limited by the
 * installed license; the About window calls licenseUpdated after a license change to re-apply
 * those limits. Start writes the choices back to Config, creates the board through BoardFactory
 * and puts it on the main stage in place of this panel. Logos are stored in Config as soon as a
 * file is picked, not at start.
 */
package hu.evralin.msb.view;

import hu.evralin.msb.MainApp;
import hu.evralin.msb.board.BoardFactory;
import hu.evralin.msb.common.component.control.IWindow;
import hu.evralin.msb.common.component.control.TextField;
import hu.evralin.msb.common.license.License;
import hu.evralin.msb.common.model.BoardType;
import hu.evralin.msb.common.model.ColorScheme;
import hu.evralin.msb.common.model.Config;
import hu.evralin.msb.common.util.AlertUtil;
import hu.evralin.msb.common.util.DisplayUtil;
import hu.evralin.msb.common.util.FXMLUtil;

import java.io.File;
import java.util.Locale;

import javafx.animation.FadeTransition;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleGroup;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;
import javafx.stage.FileChooser;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.util.Duration;

public class SetupPanel extends VBox implements IWindow {

    private static final String WINDOW_TITLE = "Setup.WindowTitle";

    @FXML Label versionUpdateIcon;

    @FXML ToggleGroup boardTypeToggleGroup;

    @FXML ToggleGroup colorSchemeToggleGroup;
    @FXML RadioButton blackSchemeRb;

    @FXML ToggleGroup languageToggleGroup;

    @FXML Label team1NameLabel;
    @FXML TextField team1NameTF;
    @FXML Label team2NameLabel;
    @FXML TextField team2NameTF;

    @FXML ImageView team1LogoIV;
    @FXML ImageView team2LogoIV;

    /**
     * Static entry point that replaces the main stage's scene with a fresh setup panel.
     */
    public static void show() {
        MainApp.getInstance().showOnMainStage(new Scene(new SetupPanel()), Config.getResourceString(WINDOW_TITLE), false);
    }

    public SetupPanel() {
        FXMLUtil.load(String.format("/%s.fxml", this.getClass().getName().replaceAll("\\.", "/")),
                this, this);

        setupVersionUpdateIcon();
        setupBoardTypes();
        setupColorScheme();
        setupLanguage();
        setupTeamNames();
        setupImages();
    }

    /**
     * Only the license-dependent parts are refreshed; team names, logos and the language choice
     * keep what the user entered.
     */
    public void licenseUpdated() {
        ((Stage)getScene().getWindow()).setTitle(Config.getResourceString(WINDOW_TITLE));

        setupBoardTypes();
        setupColorScheme();
    }

    private void setupVersionUpdateIcon() {
        // The blinking icon appears only when there is update history to show, and clicking it
        // opens that history.
        if (Config.getUpdateHistory() != null && !Config.getUpdateHistory().isEmpty()) {
            versionUpdateIcon.setVisible(true);

            FadeTransition fadeTransition = new FadeTransition(Duration.seconds(.6), versionUpdateIcon);
            fadeTransition.setFromValue(.2);
            fadeTransition.setToValue(1);
            fadeTransition.setAutoReverse(true);
            fadeTransition.setCycleCount(FadeTransition.INDEFINITE);
            fadeTransition.play();
            // Stopped when another scene takes this one's window, so no replaced setup panel keeps
            // animating.
            sceneProperty().flatMap(Scene::windowProperty).addListener((observable, oldWindow, newWindow) -> {
                if (newWindow == null)
                    fadeTransition.stop();
            });
        }
    }

    private void setupBoardTypes() {
        License license = new License();

        boolean selected = false;
        // Disables each unlicensed type and selects the first enabled one in toggle order; types
        // before it are deselected and briefly focused. With A unlicensed and B and C licensed, A
        // is disabled, B ends up selected and focused, and C is left alone. If no type is
        // licensed, nothing is selected, and start then shows a warning.
        for (Toggle toggle : boardTypeToggleGroup.getToggles()) {
            ((RadioButton)toggle).setDisable(!license.isBoardTypeLicensed((BoardType) toggle.getUserData()));

            if (!selected) {
                selected = !((RadioButton)toggle).isDisable();
                toggle.setSelected(selected);
                ((RadioButton)toggle).requestFocus();
            }
        }
    }

    private void setupColorScheme() {
        // Managed follows visible, so the black scheme leaves no gap when it is hidden outside pro
        // mode.
        blackSchemeRb.setVisible(Config.isProMode());
        blackSchemeRb.setManaged(Config.isProMode());

        // The contains checks keep the style class and tooltip from being added twice when
        // licenseUpdated runs this again.
        if (Config.isEvalMode()) {
            if (!blackSchemeRb.getStyleClass().contains("proFeature")) {
                blackSchemeRb.getStyleClass().add("proFeature");
                DisplayUtil.addTooltipRes(blackSchemeRb, "Eval.ProFeature");
            }
        }
        else {
            if (blackSchemeRb.getStyleClass().contains("proFeature")) {
                blackSchemeRb.getStyleClass().remove("proFeature");
                blackSchemeRb.setTooltip(null);
            }
        }

        for (Toggle toggle : colorSchemeToggleGroup.getToggles()) {
            // Matched by identity against the scheme stored in Config.
            if (toggle.getUserData() == Config.getColorScheme()) {
                colorSchemeToggleGroup.selectToggle(toggle);
            }
        }

        // If nothing is selected, fall back to the first scheme
        if (colorSchemeToggleGroup.getSelectedToggle() == null) {
            // This guarantees a selected scheme, which the start handler reads without a null
            // check.
            colorSchemeToggleGroup.selectToggle(colorSchemeToggleGroup.getToggles().get(0));
        }
    }

    private void setupLanguage() {
        String language = Locale.getDefault().getLanguage();
        for (Toggle toggle : languageToggleGroup.getToggles()) {
            // Compares the default locale's language code with each toggle's user data; if none
            // matches, no language is selected.
            if (language.equals(toggle.getUserData())) {
                languageToggleGroup.selectToggle(toggle);
            }
        }
    }

    private void setupTeamNames() {
        // Each label's '#' placeholder becomes the field's maximum length, so "Name (max #)" with
        // a limit of 20 gives "Name (max 20)"; this runs only once because the placeholder is gone
        // afterwards.
        team1NameLabel.setText(team1NameLabel.getText().replace("#", String.valueOf(team1NameTF.getMaxLength())));
        team2NameLabel.setText(team2NameLabel.getText().replace("#", String.valueOf(team2NameTF.getMaxLength())));

        // Null names in Config leave the fields as the FXML loaded them.
        if (Config.getTeam1Name() != null) {
            team1NameTF.setText(Config.getTeam1Name());
        }
        if (Config.getTeam2Name() != null) {
            team2NameTF.setText(Config.getTeam2Name());
        }
    }

    private void setupImages() {
        team1LogoIV.setImage(Config.getTeam1LogoImage());
        team2LogoIV.setImage(Config.getTeam2LogoImage());
    }

    @Override
    public void shown() {
        IWindow.super.shown();

        setupWindowPosition();
    }

    private void setupWindowPosition() {
        Stage stage = (Stage)getScene().getWindow();

        stage.centerOnScreen();
    }

    private String getSelectedLanguage() {
        return "English".equals(((RadioButton)languageToggleGroup.getSelectedToggle()).getText()) ? "en" : "hu";
    }

    @FXML
    private void handleVersionUpdateIconAction(MouseEvent event) {
        VersionHistoryPanel view = new VersionHistoryPanel(true);

        MainApp.getInstance().showNewStage(new Scene(view), view.getWindowTitle(),
                false, true, StageStyle.DECORATED, true, getScene().getWindow());
    }

    @FXML
    private void handleAboutButtonAction(ActionEvent event) {
        AboutPanel view = new AboutPanel(this);

        MainApp.getInstance().showNewStage(new Scene(view), view.getWindowTitle(),
                false, true, StageStyle.DECORATED, true, getScene().getWindow());
    }

    @FXML
    private void handleLanguageChange(ActionEvent event) {
        // The toggle's user data is the language code passed to MainApp.
        String language = (String) languageToggleGroup.getSelectedToggle().getUserData();
        MainApp.getInstance().handleLanguageChange(language);
    }

    @FXML
    public void handleLoadTeam1LogoButtonAction() {
        FileChooser fileChooser = new FileChooser();
        File file = fileChooser.showOpenDialog(null);
        if (file != null) {
            // The file is stored at once, so the image shown is the one Config loads from the new
            // file.
            Config.setTeam1LogoFile(file);
            team1LogoIV.setImage(Config.getTeam1LogoImage());
        }
    }

    @FXML
    public void handleLoadTeam2LogoButtonAction() {
        FileChooser fileChooser = new FileChooser();
        File file = fileChooser.showOpenDialog(null);
        if (file != null) {
            Config.setTeam2LogoFile(file);
            team2LogoIV.setImage(Config.getTeam2LogoImage());
        }
    }


    @FXML
    private void handleStartButtonAction(ActionEvent event) {
        // A board type can be unselected when no type is licensed.
        if (boardTypeToggleGroup.getSelectedToggle() != null) {
            Config.setBoardType((BoardType)boardTypeToggleGroup.getSelectedToggle().getUserData());

            Config.setColorScheme((ColorScheme)colorSchemeToggleGroup.getSelectedToggle().getUserData());

            Config.setTeam1Name(team1NameTF.getText());
            Config.setTeam2Name(team2NameTF.getText());

            // The board is cast to Parent to become the scene root, so the factory's result must
            // be a node.
            IWindow board = BoardFactory.create();

            MainApp.getInstance().showOnMainStage(new Scene((Parent)board), board.getWindowTitle(), false);
        }
        else {
            AlertUtil.showWarning("Setup.NoBoardSelectedWarning");
        }
    }

    @FXML
    private void handleExitButtonAction(ActionEvent event) {
        MainApp.getInstance().exit();
    }
}
