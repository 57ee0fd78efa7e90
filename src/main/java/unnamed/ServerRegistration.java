/*
 * Registers the designer against a license server named in the settings' customer name field.
 * checkRegistration clears alert, server and triad codes, checks out a server license, then
 * registers the server with LicenseManager. A checkout result of -1 or a registration result of 2
 * ends with an error dialog; any other outcome marks the designer registered, registers the update
 * agent and repeats a restart notice until shutdown goes ahead. getRegistrationMessage builds the
 * localized text for these dialogs.
 */
package unnamed;

import com.zerog.ia.designer.update.UpdateFacade;
import com.zerog.ia.designer.util.DesignerUtil;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.util.IAResourceBundle;

public class ServerRegistration {

    private RegistrationSettings settings;

    public ServerRegistration(RegistrationSettings settings){
        this.settings = settings;
    }

    public void showRegistrationError(){
        AlertDialog dialog = new AlertDialog(WindowUtil.getFrame(
                DesignerApp.getInstance()),
                IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.iaRegistrationManager"),
                IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.registrationError"),
                IAResourceBundle.getValue("Designer.Preferences"+ ".RegistrationPanel.iaUnableToCompleteProcessError2"));
        dialog.setAlertLevel(1);
        dialog.setVisible(true);
    }

    /**
     * Looks up the localized text for type and replaces its placeholder with the name in
     * parentheses; a null, blank or placeholder-free message is returned unchanged.
     */
    public String getRegistrationMessage(String type, String customername) {
        String message = IAResourceBundle.getValue("Designer.Customizer.NodeLockedRegistrationResponse." + type);
        if (message != null && !"".equals(message.trim()) && message.indexOf("#LICENSE_FILE_PATH#") > -1) {
            // e.g. a name of abc is inserted as "(abc)".
            customername = "(" + customername + ")";
            IAStatement registrationStatement = new IAStatement(message);
            registrationStatement.setVariable("#LICENSE_FILE_PATH#", customername);
            message = registrationStatement.toString();
        }
        return message;
    }

    public void showAlert(String headline, String message, int level) {
        AlertDialog dialog = new AlertDialog(WindowUtil.getFrame(
                DesignerApp.getInstance()),
                IAResourceBundle.getValue
                        ("Designer.Preferences.RegistrationPanel.iaRegistrationManager"), headline, message);
        dialog.setAlertLevel(level);
        WindowUtil.centerWindow(dialog);
        dialog.setVisible(true);
    }

    public void checkRegistration() {
        LicenseManager.getInstance();
        LicenseManager.removeAlertCodes();
        LicenseManager.removeServerCodes();
        LicenseManager.removeTriadCodes();
        // The customer name field is what gets passed as the server argument here and to
        // registerServer below.
        int returnCode = LicenseManager.checkOutServerLicense(settings.getCustomerName());
        if (returnCode == -1) {
            String headline = getRegistrationMessage("licenseServer", settings.getCustomerName());
            String text = getRegistrationMessage("errorWhileCheckingOutLicense2", settings.getCustomerName());
            showAlert(headline,text,1);
        } else if (LicenseManager.registerServer(settings.getCustomerName()) == 2) {
            showRegistrationError();
        } else {
            //it worked.
            RegistrationStatus.setRegistered(true);
            try {
                UpdateFacade.getInstance().registerUSAgent();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String header = getRegistrationMessage("licenseServer", settings.getCustomerName());
            String text = getRegistrationMessage("successMustRestart", settings.getCustomerName());
            // keep showing the restart notice until the designer shuts down
            do {
                showAlert(header,text,2);
            } while (!DesignerUtil.shutdownIA());
        }
    }
}
