/*
 * Builds the About window: title, logo, version with build revision, and a license summary read
 * from License. When it is opened from the setup panel, it also shows buttons that install or
 * remove a license key. Each such change updates the Config eval and pro flags, refreshes the
 * title and license text, and then calls licenseUpdated on the owning SetupPanel so its choices
 * follow the new license. The plain constructor hides those buttons and leaves setupPanel null.
 */
package hu.evralin.msb.view;

import de.schlichtherle.license.LicenseContent;

import hu.evralin.msb.MainApp;
import hu.evralin.msb.common.license.License;
import hu.evralin.msb.common.model.BoardType;
import hu.evralin.msb.common.model.Config;
import hu.evralin.msb.common.util.AlertUtil;
import hu.evralin.msb.common.util.FXMLUtil;

import java.io.File;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;
import javafx.stage.FileChooser;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class AboutPanel extends VBox {

    @FXML Label appTitleLbl;
    @FXML ImageView logoAboutIV;
    @FXML Label versionLbl;
    @FXML Label licenseInfoLbl;
    @FXML Button loadLicenseKeyBtn;
    @FXML Button removeLicenseBtn;

    /**
     * Null when the panel is built with the no-argument constructor; the license handlers call it,
     * which is why that variant keeps their buttons hidden.
     */
    private SetupPanel setupPanel;

    private License license = new License();

    public AboutPanel() {
        // The FXML path comes from the class name, so hu.evralin.msb.view.AboutPanel loads
        // /hu/evralin/msb/view/AboutPanel.fxml. This instance is both root and controller, so the
        // @FXML fields are filled before the setup calls below.
        FXMLUtil.load(String.format("/%s.fxml", this.getClass().getName().replaceAll("\\.", "/")),
                this, this);
        setupTitle();
        setupLogoAbout();
        setupVersion();
        updateLicenseInfo();
        showLicenseButtons(false);
    }

    /**
     * Runs the full plain setup first, then stores the owner and reveals the license buttons,
     * whose handlers report back to it.
     */
    public AboutPanel(SetupPanel setupPanel) {
        this();

        this.setupPanel = setupPanel;

        showLicenseButtons(true);
    }

    /**
     * Managed is switched along with visible so that hidden buttons take no layout space.
     */
    private void showLicenseButtons(boolean show) {
        loadLicenseKeyBtn.setVisible(show);
        loadLicenseKeyBtn.setManaged(show);

        removeLicenseBtn.setVisible(show);
        removeLicenseBtn.setManaged(show);
    }

    public String getWindowTitle() {
        return Config.getBundle().getString("About.WindowTitle");
    }

    private void setupTitle() {
        appTitleLbl.setText(Config.getResourceString("MainBoard.Title"));
    }

    private void setupLogoAbout() {
        logoAboutIV.setImage(new Image("/images/" + Config.getBundle().getString("Image.Logo.About")));
    }

    private void setupVersion() {
        versionLbl.setText(String.format("%s (build %s)",
                Config.getAppVersion(), Config.getScmRevision()));
    }

    private void updateLicenseInfo() {
        licenseInfoLbl.setText(getLicenseInfo());
        // A null verification result turns the summary red, to go with the registration warning
        // text shown in that case.
        licenseInfoLbl.setStyle(license.verifyLicense() == null ? "-fx-text-fill: red" : "");

        // The panel has no scene yet during construction; later calls can change the text's
        // length, so the window is resized to fit it.
        if (getScene() != null) {
            getScene().getWindow().sizeToScene();
        }
    }

    /**
     * With a valid license, the text is the user name, then on a new line the licensed-types label
     * followed by the localized names of each licensed board type in enum order, joined by commas;
     * two licensed types give something like "Label A, B". Without a valid license, only the
     * registration warning is returned.
     */
    private String getLicenseInfo() {

        String result;

        LicenseContent lc = license.verifyLicense();
        if (lc != null) {
            result = "";

            result += license.getUserName() + "\n";

            result += Config.getBundle().getString("About.LicensedTypes") + " ";

            StringBuilder sb = new StringBuilder();
            for (BoardType boardType : BoardType.values()) {
                if (license.isBoardTypeLicensed(boardType)) {
                    // The separator goes only between names, so a single licensed type gets no
                    // trailing comma.
                    if (sb.length() > 0) {
                        sb.append(", ");
                    }
                    sb.append(Config.getBundle().getString("Setup." + boardType.getResourceId()));
                }
            }

            result += sb.toString();
        }
        else {
            result = Config.getBundle().getString("About.RegistrationWarning");
        }

        return result;
    }

    @FXML
    private void handleVersionHistoryAction(MouseEvent event) {
        VersionHistoryPanel view = new VersionHistoryPanel(false);

        MainApp.getInstance().showNewStage(new Scene(view), view.getWindowTitle(),
                false, true, StageStyle.DECORATED, true, getScene().getWindow());
    }

    @FXML
    private void handleLoadLicenseKeyButtonAction(ActionEvent event) {
        FileChooser fileChooser = new FileChooser();
        File file = fileChooser.showOpenDialog(null);

        // A cancelled dialog returns null, and then nothing changes.
        if (file != null) {
            if (new License().installLicense(file)) {
                AlertUtil.showInformation("About.LoadLicenseKey", "License.KeyLoaded");

                Config.setEvalMode(false);
                Config.setProLicensed(license.isProLicense());

                setupTitle();
                updateLicenseInfo();
            }
            else {
                AlertUtil.showWarning("License.Warning.Title", "License.Warning");
            }
            // This also runs after a failed install, so the setup panel re-reads whatever license
            // state is now installed.
            setupPanel.licenseUpdated();
        }
    }

    @FXML
    private void handleRemoveLicenseButtonAction(ActionEvent event) {
        new License().uninstallLicense();

        Config.setEvalMode(true);
        Config.setProLicensed(false);

        setupTitle();
        updateLicenseInfo();

        setupPanel.licenseUpdated();
    }

    @FXML
    private void handleOkButtonAction(ActionEvent event) {
        ((Stage)getScene().getWindow()).close();
    }
}
