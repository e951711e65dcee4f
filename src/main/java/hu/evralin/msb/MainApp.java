/*
 * Starts the JavaFX application and manages its windows. start keeps the running instance in a
 * static field and registers the bundled fonts. It then runs startup checks that fill Config with
 * the evaluation and pro license flags, the version history, any update list from the version
 * check service and the source revision. After that it shows the setup panel and, in evaluation
 * mode, a notice. Every window method funnels into showStage, which adds the shared and colour
 * scheme stylesheets, applies an IWindow root's preferred geometry and notifies that root once the
 * window is shown.
 */
package hu.evralin.msb;

import hu.evralin.msb.common.component.control.IWindow;
import hu.evralin.msb.common.license.License;
import hu.evralin.msb.common.model.Config;
import hu.evralin.msb.common.model.VersionHistoryItem;
import hu.evralin.msb.common.util.AlertUtil;
import hu.evralin.msb.common.util.DisplayUtil;
import hu.evralin.msb.common.util.FXMLUtil;
import hu.evralin.msb.common.util.JSONUtil;
import hu.evralin.msb.common.util.StringUtil;
import hu.evralin.msb.common.util.WebUtil;
import hu.evralin.msb.view.SetupPanel;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.text.Font;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.Window;
import javafx.stage.WindowEvent;

import org.json.JSONArray;

/**
 * The starting point of the program. The running instance is kept as a
 * singleton.
 * 
 * On startup it checks the license, version history, app updates and scm
 * revision. Then displays the setup window and eventually checks whether it is
 * evaluation mode.
 */
public class MainApp extends Application {

    /**
     * Set in start and null until the JavaFX runtime calls it; getInstance lets other classes
     * reach the window methods through it.
     */
    private static MainApp instance;

    /**
     * The primary stage handed to start, reused by showOnMainStage.
     */
    private Stage stage;
    private License license;

    public static MainApp getInstance() {
        return instance;
    }

    /**
     * Entry point of the application for JavaFX. Loads the fonts, then calls
     * these methods in order:
     * <ul>
     * <li>checkLicense()</li>
     * <li>checkAppVersion()</li>
     * <li>checkAppUpdates()</li>
     * <li>checkScmRevision()</li>
     * <li>SetupPanel.show()</li>
     * <li>handleEvalMode()</li>
     * </ul>
     *
     * @param stage
     *            the primary stage
     */
    @Override
    public void start(Stage stage) throws Exception {
        instance = this;
        this.stage = stage;
        // Each resource stream is closed after loading; loadFont registers the font by family name
        // so stylesheets can use it, and 14 only sets the size of the Font object it returns.
        try (InputStream tahoma = getClass().getResourceAsStream("/font/tahoma.ttf");
                InputStream tahomaBold = getClass().getResourceAsStream("/font/tahomabd.ttf");
                InputStream fontAwesome = getClass().getResourceAsStream("/font/fa-solid-900.ttf")) {
            Font.loadFont(tahoma, 14);
            Font.loadFont(tahomaBold, 14);
            Font.loadFont(fontAwesome, 14);
        }

        // checkLicense must come first because checkAppUpdates reads the license field it sets.
        checkLicense();
        checkAppVersion();
        checkAppUpdates();
        checkScmRevision();
        SetupPanel.show();
        handleEvalMode();
    }

    private void checkAppVersion() throws Exception {
        var str = StringUtil.inputStreamToString(getClass().getResourceAsStream("/history/History.json"));
        var entries = JSONUtil.jsonArrayToList(new JSONArray(str), VersionHistoryItem.class);
        // Versions are compared as strings, so for example an entry of 1.9 is dropped while 2.0
        // and 2.3 are kept.
        entries.removeIf(item -> item.getVersion().compareTo("2.0") < 0);
        Config.setVersionHistory(entries);
    }

    private void checkAppUpdates() {
        Map<String, String> params = new HashMap<>();
        // The registered user name and current version are sent as request parameters.
        params.put("regName", license.getUserName());
        params.put("version", Config.getAppVersion());
        // Any failure, from the network call or from parsing the reply, is ignored and leaves
        // Config's update history untouched, so startup carries on without it.
        try {
            var str = WebUtil.callUrl(Config.MSB_VERSION_CHECK_URL, params);
            Config.setUpdateHistory(JSONUtil.jsonArrayToList(new JSONArray(str), VersionHistoryItem.class));
        } catch (Exception ex) {
        }
    }

    private void checkScmRevision() throws IOException {
        Properties version = new Properties();
        try (InputStream versionStream = getClass().getResourceAsStream("/version.properties")) {
            version.load(versionStream);
        }
        // getProperty returns null when the key is absent, and that null is stored as is.
        Config.setScmRevision(version.getProperty("SCM-Revision"));
    }

    private void checkLicense() {
        license = new License();
        // A null result from verifyLicense means no valid license, which switches on evaluation
        // mode.
        Config.setEvalMode(license.verifyLicense() == null);
        Config.setProLicensed(license.isProLicense());
    }

    private void handleEvalMode() {
        if (Config.isEvalMode())
            AlertUtil.showInformation("Eval.Title", "Eval.Notification");
    }

    // //////////////////////////////////////
    // Handling windows

    public void showOnMainStage(Scene scene, String title, boolean isResizable) {
        // Closing the main window ends the whole application through Platform.exit rather than
        // only hiding the stage.
        stage.setOnCloseRequest(event -> exit());
        showStage(stage, scene, title, isResizable);
    }

    public Stage openWindow(String fxmlName, String windowTitle, Object controller) {
        return openWindow(fxmlName, windowTitle, controller, false, StageStyle.DECORATED);
    }

    public Stage openWindow(String fxmlName, String windowTitle, Object controller, boolean isClosable,
            StageStyle stageStyle) {
        Parent root = FXMLUtil.load(fxmlName, controller);
        // A null result from FXMLUtil.load makes this return null, so callers must check before
        // using the stage; windows opened here are always resizable.
        if (root != null)
            return showNewStage(new Scene(root), windowTitle, true, isClosable, stageStyle);
        else
            return null;
    }

    public Stage showNewStage(Scene scene, String title, boolean isResizable, boolean isClosable,
            StageStyle stageStyle) {
        return showNewStage(scene, title, isResizable, isClosable, stageStyle, false, null);
    }

    public Stage showNewStage(Scene scene, String title, boolean isResizable, boolean isClosable,
            StageStyle stageStyle, boolean modal, Window owner) {

        Stage newStage = new Stage();

        // Modality needs an owner: when a modal window is requested with a null owner, a message
        // is printed and the stage opens with neither owner nor modality.
        if (modal) {
            if (owner != null) {
                newStage.initOwner(owner);
                newStage.initModality(Modality.APPLICATION_MODAL);
            } else {
                System.out.println("New stage owner must not be null.");
            }
        }

        if (!isClosable) {
            // Consuming the close request keeps the window open when the user tries to close it,
            // so it can only be closed from code.
            newStage.setOnCloseRequest(WindowEvent::consume);
        }

        showStage(newStage, scene, title, isResizable, stageStyle);
        return newStage;
    }

    private void showStage(Stage stage, Scene scene, String title, boolean isResizable) {
        showStage(stage, scene, title, isResizable, StageStyle.DECORATED);
    }

    private void showStage(Stage stage, Scene scene, String title, boolean isResizable, StageStyle stageStyle) {
        // The base stylesheet is added first and the colour scheme sheet second, so scheme rules
        // override base rules of equal specificity.
        scene.getStylesheets().add(getClass().getResource("/styles/Main.css").toExternalForm());
        scene.getStylesheets().add(
                getClass().getResource("/" + Config.getColorScheme().toStyleSheetName()).toExternalForm());
        stage.setTitle(title);
        stage.setScene(scene);
        // Position and size are applied before show so the window first appears in its preferred
        // place.
        if (scene.getRoot() instanceof IWindow)
            DisplayUtil.setStagePositionAndSize(stage, ((IWindow) scene.getRoot()).getPreferredPositionAndSize());
        stage.setResizable(isResizable);
        // A fixed-size window is sized to its scene's preferred size.
        if (!isResizable)
            stage.sizeToScene();
        // initStyle may only be called before a stage is first shown, so it is skipped when the
        // style already matches.
        if (stageStyle != stage.getStyle())
            stage.initStyle(stageStyle);
        stage.show();
        // shown is called only after show, once the window is on screen.
        if (scene.getRoot() instanceof IWindow)
            ((IWindow) scene.getRoot()).shown();
    }

    /**
     * A stage's style cannot be changed once it has been shown, so this builds a new stage copying
     * owner, modality, close handler, title, scene, resizability and geometry, closes the old one
     * and returns the replacement, which callers must use from then on.
     */
    public Stage changeStageStyle(Stage stage, StageStyle stageStyle) {

        Stage newStage = new Stage();

        newStage.initOwner(stage.getOwner());
        newStage.initModality(stage.getModality());
        newStage.setOnCloseRequest(stage.getOnCloseRequest());
        newStage.setTitle(stage.getTitle());
        newStage.setScene(stage.getScene());
        newStage.setResizable(stage.isResizable());
        newStage.initStyle(stageStyle);
        newStage.setX(stage.getX());
        newStage.setY(stage.getY());
        newStage.setWidth(stage.getWidth());
        newStage.setHeight(stage.getHeight());

        // The old stage closes before the new one appears, so both are never on screen together.
        stage.close();
        newStage.show();
        return newStage;
    }

    // //////////////////////////////////////
    // Others

    public void handleLanguageChange(String localeStr) {
        // The language code fills both parts of the locale, so hu gives hu_HU; the bundle is then
        // reloaded and the setup panel shown again so its text follows the new locale.
        Locale.setDefault(Locale.of(localeStr, localeStr.toUpperCase()));
        Config.reloadBundle();
        SetupPanel.show();
    }

    public void exit() {
        Platform.exit();
    }

    /**
     * Launches the JavaFX application.
     *
     * @param args
     *            the command line arguments
     */
    public static void main(String[] args) {
        launch(args);
    }
}
