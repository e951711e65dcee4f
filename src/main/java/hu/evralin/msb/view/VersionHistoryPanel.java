/*
 * Lists version history entries as rows of version, short localized date and wrapped description.
 * The updateMode flag chooses between the update history with its download button and the full
 * history, and it also picks the title label and the window title.
 */
package hu.evralin.msb.view;

import hu.evralin.msb.MainApp;
import hu.evralin.msb.common.model.Config;
import hu.evralin.msb.common.model.VersionHistoryItem;
import hu.evralin.msb.common.util.FXMLUtil;

import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.List;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

public class VersionHistoryPanel extends VBox {

    @FXML Label titleLbl;
    @FXML VBox listBox;
    @FXML Button downloadBtn;

    /**
     * Set once in the constructor, before any setup step reads it.
     */
    private boolean updateMode;

    public VersionHistoryPanel(boolean updateMode) {
        this.updateMode = updateMode;
        FXMLUtil.load(String.format("/%s.fxml", this.getClass().getName().replaceAll("\\.", "/")),
                this, this);

        setupTitleLabel();
        setupList();
        setupDownloadButton();
    }

    private void setupTitleLabel() {
        this.titleLbl.setText(Config.getResourceString(updateMode ? "VersionHistory.NewDevelopments" : "VersionHistory.Title"));
    }

    private void setupList() {
        List<VersionHistoryItem> history = updateMode ? Config.getUpdateHistory() : Config.getVersionHistory();

        for (VersionHistoryItem item : history) {
            HBox row = new HBox();
            row.setSpacing(15);

            Label label = new Label(item.getVersion());
            label.getStyleClass().add("versionLabel");
            // Fixed widths of 40, 74 and 340 keep the three columns lined up across rows, and long
            // descriptions wrap instead of widening the window.
            label.setPrefWidth(40);
            row.getChildren().add(label);

            // The short style follows the default locale, so the same date prints differently for
            // each language.
            label = new Label(item.getDate().format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)));
            label.setPrefWidth(74);
            row.getChildren().add(label);

            label = new Label(item.getDesc());
            label.setMaxWidth(340);
            label.setWrapText(true);
            row.getChildren().add(label);

            listBox.getChildren().add(row);
        }
    }

    private void setupDownloadButton() {
        // Only visibility changes here, so the hidden button still takes up its layout space.
        this.downloadBtn.setVisible(updateMode);
    }

    public String getWindowTitle() {
        return Config.getBundle().getString(updateMode ? "VersionHistory.NewDevelopments" :"VersionHistory.Title");
    }

    @FXML
    private void handleDownloadButtonAction(ActionEvent event) {
        // Opens the base URL in the user's default browser through the application's host
        // services.
        MainApp.getInstance().getHostServices().showDocument(Config.MSB_BASE_URL);
    }

    @FXML
    private void handleOkButtonAction(ActionEvent event) {
        ((Stage)getScene().getWindow()).close();
    }
}
