/*
 * Wraps a TrueLicense LicenseManager to install, remove and check a license file for the
 * MultiScoreBoard subject. Three anonymous parameter objects are chained: licenceParam hands the
 * manager the public key store, the cipher settings and a user preferences node. Each public
 * method builds a new LicenseManager from licenceParam and turns failures into false, null or an
 * empty result instead of throwing. The query methods read the license's info field as
 * space-separated ids, and getUserName and isBoardTypeLicensed return early in eval mode.
 */
package hu.evralin.msb.common.license;

import de.schlichtherle.license.CipherParam;
import de.schlichtherle.license.KeyStoreParam;
import de.schlichtherle.license.LicenseContent;
import de.schlichtherle.license.LicenseManager;
import de.schlichtherle.license.LicenseParam;

import hu.evralin.msb.common.model.BoardType;
import hu.evralin.msb.common.model.Config;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.prefs.Preferences;

public class License {

    private static final String PRO_MARKER = "pro";

    KeyStoreParam publicKeyStoreParam = new KeyStoreParam() {

        @Override
        public InputStream getStream() throws IOException {
            String resourceName = "/license/publicCerts.store";
            InputStream in = getClass().getResourceAsStream(resourceName);
            // A missing resource is reported as FileNotFoundException, which is caught by the
            // methods below, so install returns false and verify returns null.
            if (in == null) {
                throw new FileNotFoundException(resourceName);
            } else {
                return in;
            }
        }

        @Override
        public String getAlias() {
            return "publiccert";
        }

        @Override
        public String getStorePwd() {
            return "STORE_PASSWORD_PLACEHOLDER";
        }

        @Override
        public String getKeyPwd() {
            return null;
        }
    };

    CipherParam cipherParam = new CipherParam() {

        @Override
        public String getKeyPwd() {
            return "CIPHER_KEY_PASSWORD_PLACEHOLDER";
        }
    };

    LicenseParam licenceParam = new LicenseParam() {

        @Override
        public String getSubject() {
            return "MultiScoreBoard";
        }

        @Override
        public Preferences getPreferences() {
            // The node is the per-user node for Config's package, not for this class's package.
            return Preferences.userNodeForPackage(Config.class);
        }

        @Override
        public KeyStoreParam getKeyStoreParam() {
            return publicKeyStoreParam;
        }

        @Override
        public CipherParam getCipherParam() {
            return cipherParam;
        }
    };

    /**
     * Any exception, whatever its cause, becomes false, and no detail about the failure is kept.
     */
    public boolean installLicense(File licenseFile) {
        boolean valid;
        try {
            LicenseManager lm = new LicenseManager(licenceParam);
            lm.install(licenseFile);
            valid = true;
        } catch (Exception ex) {
            valid = false;
        }
        return valid;
    }

    public void uninstallLicense() {
        try {
            LicenseManager lm = new LicenseManager(licenceParam);
            lm.uninstall();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Nothing is cached: every caller below runs a full verification, and any exception yields
     * null.
     */
    public LicenseContent verifyLicense() {
        try {
            LicenseManager lm = new LicenseManager(licenceParam);
            return lm.verify();
        } catch (Exception ex) {
            return null;
        }
    }

    public String getUserName() {
        if (Config.isEvalMode()) {
            return "Eval User";
        }

        // Outside eval mode the name comes only from a license that verifies and has non-null
        // info; otherwise the result is an empty string.
        LicenseContent lc = verifyLicense();
        if (lc != null && lc.getInfo() != null) {
            // drop the leading "CN=" of the holder's distinguished name
            return lc.getHolder().getName().substring(3);
        } else {
            return "";
        }
    }

    public boolean isBoardTypeLicensed(BoardType boardType) {
        if (Config.isEvalMode()) {
            return true;
        }

        LicenseContent lc = verifyLicense();
        if (lc != null && lc.getInfo() != null) {
            // Ids are matched without regard to case by lowercasing both sides; for example, info
            // "abc PRO" splits to [abc, pro], so a board type whose license id is "ABC" matches.
            final List<String> boardTypeIds = Arrays.asList(lc.getInfo().toLowerCase().split(" "));
            return boardTypeIds.contains(boardType.getLicenseId().toLowerCase());
        } else {
            return false;
        }
    }

    /**
     * Unlike the two methods above, this has no eval-mode shortcut: it returns true only for a
     * verified license whose info contains the pro token.
     */
    public boolean isProLicense() {
        LicenseContent lc = verifyLicense();
        if (lc != null && lc.getInfo() != null) {
            final List<String> boardTypeIds = Arrays.asList(lc.getInfo().toLowerCase().split(" "));
            return boardTypeIds.contains(PRO_MARKER);
        } else {
            return false;
        }
    }
}
