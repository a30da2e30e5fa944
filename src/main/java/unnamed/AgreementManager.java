package unnamed;

import android.widget.CheckBox;

import com.mm.michat.app.MiChatApplication;

/**
 * The "I have read and agree to the agreements" box the sign-in buttons check before they go on;
 * it is ticked when the user accepted the privacy terms at the start.
 */
public class AgreementManager {

    private static final AgreementManager instance = new AgreementManager();

    private CheckBox agreementCheckBox;

    public static AgreementManager getInstance() {
        return instance;
    }

    public CheckBox getAgreementCheckBox() {
        if (agreementCheckBox == null) {
            agreementCheckBox = new CheckBox(MiChatApplication.getInstance());
            agreementCheckBox.setChecked(MiChatApplication.privacyAccepted);
        }
        return agreementCheckBox;
    }
}
