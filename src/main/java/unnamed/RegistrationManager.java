/*
 * Clears the stored registration and drives a new one in the chosen mode. unregister removes four
 * license preferences and writes them out, then deletes the counter key file, edition information,
 * cache and codes. activate first calls unregister, then wraps the mode-specific registration in
 * the listener's registrationStarted and registrationFinished calls. Both return early unless
 * BuildInfo.getBuildType() returns '0'.
 */
package unnamed;

import com.zerog.ia.installer.util.Preferences;
import com.zerog.ia.licensing.EditionHelper;
import com.zerog.util.BuildInfo;

import java.lang.reflect.Method;

public class RegistrationManager extends LicenseManager {
    private String homepageUrl = "http://www.vendor.example/";
    /**
     * Created lazily by getInstance with no locking.
     */
    private static  RegistrationManager instance = null;

    private RegistrationManager() {
    }

    public static RegistrationManager getInstance() {
        if (instance == null) {
            instance = new RegistrationManager();
        }
        return instance;
    }

    public void unregister() {
        if(BuildInfo.getBuildType() != '0') {
            System.out.println("Cannot unregister Beta build");
            return;
        }
        Preferences prefs = Preferences.getPreferences();
    //remove the server/license info from the preferences
        prefs.removeProperties("designer.license.file.path");
        prefs.removeProperties("designer.license.server.host");
        prefs.removeProperties("designer.license.server.port");
        prefs.removeProperties("designer.license.serial");
        // Persists the preference removals before the other license stores are cleared.
        prefs.writeProperties();
    //destroy the stored license data
        LicenseCounter.getInstance().deleteKeyFile();
        EditionHelper.destroyEditionInformation();
        LicenseCache.clear();
        LicenseManager.removeAllCodes();
        }

    public void activate(RegistrationSettings settings) {
        if(BuildInfo.getBuildType() != '0')
        return;
        //first try to unregister
        unregister();
        DesignerApp.getInstance().getRegistrationListener().registrationStarted();
        //now call the method which supports the right registration mode
        if (settings.getMode() == 2) {
            new ServerRegistration(settings).checkRegistration();
        } else if (settings.getMode() == 3) {
            new LicenseFileRegistration(settings).register();
        } else {
            SerialRegistration serialRegistration = new SerialRegistration(settings);
            serialRegistration.activate();
        }
        DesignerApp.getInstance().getRegistrationListener().registrationFinished();
    }

    public String getHostId() {
        try {
            // The generator class is loaded by name at run time, so it needs no compile-time
            // reference. Any failure, including a missing class, prints the trace and yields an
            // empty string; a found ID is lowercased.
            Class flexClass = Class.forName("com.mirebex.ia.licensing.FlexHostIDGenerator");
            Object flexObj = flexClass.newInstance();
            Method flexMethod = flexClass.getMethod("getHostID",null);
            String hostID = (String)flexMethod.invoke(flexObj, null);
            return hostID.toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
