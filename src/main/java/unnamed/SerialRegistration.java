/*
 * Validates and registers a serial number, and reads fields out of license files. parseLicense
 * checks the serial's layout and picks a key value and modulus from a three-letter prefix. It then
 * rebuilds a decimal number from two hex fields and accepts the serial when that number minus the
 * key value is an exact multiple of the modulus. activate runs this check, passes the serial and
 * customer name to LicenseManager.registerSerial, and shows a dialog for each outcome; on success
 * it repeats the restart notice until DesignerUtil.shutdownIA returns true. readVendorString and
 * readSerialNumber scan a license file for a marker and join that line with the next before
 * cutting out the value.
 */
package unnamed;

import com.zerog.ia.designer.update.UpdateFacade;
import com.zerog.ia.designer.util.DesignerUtil;
import com.zerog.util.IAResourceBundle;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class SerialRegistration {

    /**
     * Its product name carries the serial being checked; getLicensePrefix passes null here because
     * parseLicense only reads its argument.
     */
    private RegistrationSettings license;

    public static boolean enabled = true;

    public SerialRegistration(RegistrationSettings license) {
        this.license = license;
    }

    public void activate() {
        // Called before the static remove methods; its return value is discarded.
        LicenseManager.getInstance();
        LicenseManager.removeAlertCodes();
        LicenseManager.removeServerCodes();
        LicenseManager.removeTriadCodes();
        LicenseInfo li = parseLicense(license.getProductName());
        if (li == null || li.isValid() == false) {
            showAlert(IAResourceBundle.getValue("Designer.Customizer.RegistrationResponse.invalidSerialNumber"),
                    IAResourceBundle.getValue("Designer.Customizer.RegistrationResponse.iaDoesNotRecognizeSerialNumber"), 1);
        } else {
            //now try to actually register with the serial number.
            if (LicenseManager.registerSerial(license.getProductName(), license.getCustomerName()) == 2) {
                showRegistrationError();
            } else {
                //it worked.
                RegistrationStatus.setRegistered(true);
                try {
                    UpdateFacade.getInstance().registerUSAgent();
                } catch(Exception ex) {
                    ex.printStackTrace();
                }

                // Show confirmation msg so that when he clicks, we exit
                String headline = IAResourceBundle.getValue("Designer.Customizer.NodeLockedRegistrationResponse.success");
                String message = IAResourceBundle.getValue("Designer.Customizer.NodeLockedRegistrationResponse.successMustRestart");

                // The level-2 notice reappears each time shutdownIA returns false, so this method
                // only returns once shutdown goes ahead.
                do {
                    showAlert(headline,message,2);
                } while (!DesignerUtil.shutdownIA());
            }
        }
    }

    /**
     * Uses fixed localized text at alert level 1 and, unlike showAlert, does not center the
     * dialog.
     */
    public void showRegistrationError(){
        AlertDialog dialog = new AlertDialog(WindowUtil.getFrame(
                DesignerApp.getInstance()),
                IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.iaRegistrationManager"),
                IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.registrationError"),
                IAResourceBundle.getValue("Designer.Preferences"+ ".RegistrationPanel.iaUnableToCompleteProcessError2"));
        dialog.setAlertLevel(1);
        dialog.setVisible(true);
    }

    public void showAlert(String headline, String message, int level) {
        AlertDialog dialog = new AlertDialog(WindowUtil.getFrame(
                DesignerApp.getInstance()),
                IAResourceBundle.getValue
                        ("Designer.Preferences.RegistrationPanel.iaRegistrationManager"),
                headline, message);
        dialog.setAlertLevel(level);
        WindowUtil.centerWindow(dialog);
        dialog.setVisible(true);
    }

    /**
     * This method will return original product prefix (HPD, HKD, HED, etc.) given valid license string.
     * This method will return empty string for invalid license
     */
    public static String getLicensePrefix(String s) {
        // Returns the uppercased prefix for a valid serial and "" otherwise; a non-hex number
        // field throws out of parseLicense instead.
        LicenseInfo li = new SerialRegistration(null).parseLicense(s);
        if (li != null && li.isValid() == true) {
            return li.getPrefix();
        }
        return "";
    }

    /**
     * Accepts only two layouts: 22 characters with exactly two dashes, at indexes 7 and 11, or 20
     * characters with no dash; any other layout returns null. pid must not be null.
     */
    private LicenseInfo parseLicense(String pid) {
        int count = countDashes(pid);
        if(count == 2) {
            if(pid.indexOf("-") != 7)
                return null;
            if(pid.lastIndexOf("-") != 11)
                return null;
            if(pid.length() != 22)
                return null;
        }
        else if(count == 0) {
            if(pid.length() != 20)
                return null;
        }
        else {
            return null;
        }
        // Both layouts shrink to 20 characters, and characters 5 to 14 are kept as the ten that
        // carry the prefix and number.
        pid = pid.replaceAll("-", "");
        pid = pid.substring(5, 15);
        String prefix = pid.substring(0,3);
        String sprefix;
        long keyValue = 0;
        long modulus = 0;
        // Each recognized prefix, compared case-insensitively, selects its own key value and
        // modulus; an unrecognized prefix returns null.
        if(prefix.equalsIgnoreCase("HPD")) {
            keyValue = 1660945;
            modulus = 59;
        } else if(prefix.equalsIgnoreCase("HED")) {
            keyValue = 1096366;
            modulus = 43;
        } else if(prefix.equalsIgnoreCase("HEJ")) {
            keyValue = 1703198;
            modulus = 3;
        } else if(prefix.equalsIgnoreCase("HVD")) {
            keyValue = 1550948;
            modulus = 7;
        } else if(prefix.equalsIgnoreCase("HSD")) {
            keyValue = 1400784;
            modulus = 13;
        } else if(prefix.equalsIgnoreCase("HQD")) {
            keyValue = 1922856;
            modulus = 97;
        } else if(prefix.equalsIgnoreCase("HCD")) {
            keyValue = 1338567;
            modulus = 67;
        } else if(prefix.equalsIgnoreCase("HCJ")) {
            keyValue = 1904337;
            modulus = 47;
        } else if(prefix.equalsIgnoreCase("HKD")) {
            keyValue = 1998924;
            modulus = 83;
        } else if(prefix.equalsIgnoreCase("HAD")) {
            keyValue = 1044787;
            modulus = 31;
        } else if(prefix.equalsIgnoreCase("HFD")) {
            keyValue = 1663785;
            modulus = 79;
        } else if(prefix.equalsIgnoreCase("HID")) {
            keyValue = 1077483;
            modulus = 37;
        } else if(prefix.equalsIgnoreCase("HAJ")) {
            keyValue = 1784596;
            modulus = 19;
        } else if(prefix.equalsIgnoreCase("HIJ")) {
            keyValue = 1679045;
            modulus = 23;
        } else if(prefix.equalsIgnoreCase("HFJ")) {
            keyValue = 1700635;
            modulus = 11;
        } else if(prefix.equalsIgnoreCase("HJD")) {
            keyValue = 1007410;
            modulus = 61;
        } else if(prefix.equalsIgnoreCase("HND")) {
            keyValue = 1667498;
            modulus = 71;
        } else if(prefix.equalsIgnoreCase("HLD")) {
            keyValue = 1373337;
            modulus = 41;
        } else if(prefix.equalsIgnoreCase("HJJ")) {
            keyValue = 1207439;
            modulus = 29;
        } else if(prefix.equalsIgnoreCase("HNJ")) {
            keyValue = 1006784;
            modulus = 17;
        }
        else {
            return null;
        }

        // The seven characters after the prefix split into three hex digits for a and four for b;
        // a non-hex digit throws NumberFormatException, which this method does not catch.
        String sub = pid.substring(3,pid.length());
        String suba = sub.substring(0,3);
        String subb = sub.substring(3,sub.length());

        long a = Long.parseLong(suba, 16);
        long b = Long.parseLong(subb, 16);

        long total = 0;
        sprefix = "";
        // Pads b to four decimal digits before joining, while a is written unpadded; e.g. a=0x1A
        // (26) and b=0xFF (255) join as "26"+"0"+"255" = "260255". A b of 1000 or more, up to
        // 0xFFFF = 65535, gets no padding.
        if(b < 10) {
            sprefix = sprefix + "000";
        }
        else if(b < 100) {
            sprefix = sprefix + "00";
        }
        else if(b < 1000) {
            sprefix = sprefix + "0";
        }

        String sNumber="";
        sNumber = sNumber + a + sprefix + b;
        total = Long.parseLong(sNumber);

        // Java's % keeps the sign of the dividend, so a total below keyValue still gives 0 when
        // the difference is an exact multiple of the modulus.
        long number = ((total) - keyValue) % modulus;

        boolean valid = false;
        Long l = new Long(number);
        // number lies strictly between -modulus and modulus, so intValue loses nothing and this
        // equals testing number == 0.
        if(l.intValue() == 0) {
            valid = true;
            // Only accepted serials produce an object, so every LicenseInfo returned from here has
            // valid set to true; rejection is signalled by null.
            return  new LicenseInfo(prefix.toUpperCase(), keyValue, modulus, valid);
        }
        return null;
    }

    /**
     * Inner class that records the accepted prefix with its key value and modulus; the initializer
     * sets valid to false and the constructor then overwrites it.
     */
    class LicenseInfo {
        private String prefix;
        private long keyValue;
        private long modulus;
        private boolean valid;
        {
            valid = false;
        }

        public String getPrefix() {
            return prefix;
        }

        public LicenseInfo(String prefix, long keyValue, long modulus, boolean valid) {
            this.prefix = prefix;
            this.keyValue = keyValue;
            this.modulus = modulus;
            this.valid = valid;
        }

        public boolean isValid() {
            return this.valid;
        }

        public String toString() {
            if(valid == true) {
                return "Valid License --" + getEditionName(prefix);
            }
            else {
                return "Invalid License";
            }
        }

        /**
         * Maps a prefix to an edition label, ignoring case; any prefix not listed gives "Invalid
         * Prefix".
         */
        public String getEditionName(String prefix) {
            if(prefix.equalsIgnoreCase("HPD") || prefix.equalsIgnoreCase("HKD"))
                return "Standalone Build Premier";
            else if(prefix.equalsIgnoreCase("HED")
                    || prefix.equalsIgnoreCase("HID")
                    || prefix.equalsIgnoreCase("HFD")
                    || prefix.equalsIgnoreCase("HAD") ) {
                return "Premier";
            }
            else if(prefix.equalsIgnoreCase("HEJ")
                    || prefix.equalsIgnoreCase("HAJ")
                    || prefix.equalsIgnoreCase("HIJ")
                    || prefix.equalsIgnoreCase("HFJ") )
                return "Premier Japanese";
            else if(prefix.equalsIgnoreCase("HVD"))
                return "Collaboration";
            else if(prefix.equalsIgnoreCase("HSD"))
                return "Professional";
            else if(prefix.equalsIgnoreCase("HQD")
                    || prefix.equalsIgnoreCase("HQD") ) {
                return "Standalone Build Premier with Cloud Pack";
            }
            else if(prefix.equalsIgnoreCase("HCD")
                    || prefix.equalsIgnoreCase("HJD")
                    || prefix.equalsIgnoreCase("HND")
                    || prefix.equalsIgnoreCase("HLD") ) {
                return "Premier with Cloud Pack";
            }
            else if(prefix.equalsIgnoreCase("HCJ")
                    || prefix.equalsIgnoreCase("HJJ")
                    || prefix.equalsIgnoreCase("HNJ")
                    || prefix.equalsIgnoreCase("HLJ") ) {
                return "Premier with Cloud Pack Japanese";
            }
            else {
                return "Invalid Prefix";
            }
        }
    }

    /**
     * Counts '-' characters so parseLicense can tell the two accepted layouts apart.
     */
    private int countDashes(String pid) {
        int count = 0;
        char[] charArray = pid.toCharArray();
        for(int i=0; i<charArray.length; i++) {
            if(charArray[i] == '-')
                count++;
        }

        return count;
    }

    /**
     * This method returns the vendor string from the given license file.
     * This method returns empty string if the vendor string does not exist
     */
    public static String readVendorString(String productName) {
        // Returns on the first line containing the marker and ignores later ones; if that line is
        // the last one, copying the null next line throws and "" is returned.
        File file  = new File(productName);
        BufferedReader br = null;
        try {
            FileInputStream fis = new FileInputStream(file);
            DataInputStream dis = new DataInputStream(fis);
            br = new BufferedReader(new InputStreamReader(dis));
            String line;
            String veldorString = "";
            while((line = br.readLine()) != null) {
                if(line.indexOf("VENDOR_STRING=") >= 0) {
                    String firstLine = new String(line);
                    String secondLine = br.readLine();
                    secondLine = new String (secondLine);
                    String value = firstLine+secondLine;
                    // readLine has already removed line breaks, so only tabs are left to strip
                    // from the joined text.
                    value = value.replaceAll("\n","");
                    value = value.replaceAll("\t","");
                    // 14 is the length of "VENDOR_STRING=", so the cut starts right after the
                    // marker.
                    value = value.substring(value.indexOf("VENDOR_STRING=")+14);
                    value = value.trim();
                    // Keeps text up to the first space; e.g. "VENDOR_STRING=Instance=5 ISSUER=x"
                    // yields "Instance=5". With no space left, substring(0,-1) throws and the
                    // method returns "".
                    value = value.substring(0,value.indexOf(" "));
                    veldorString = value.trim();
                    return veldorString;
                }
            }
        }
        catch(Exception e) {
            System.err.println("Error: " + e.getMessage());
            return "";
        }
        finally {
            // Runs on every path, including the early return, so the reader is closed whenever it
            // was opened.
            try {
                if(br != null)
                    br.close();
            }
            catch(IOException e) {
                System.err.println("Error: " + e.getMessage());
            }
        }
        return "";
    }

    /**
     * This method returns serial number from the license file.
     */
    public static String readSerialNumber(String productName) {
        // Unlike readVendorString it keeps scanning, so each line with the marker overwrites the
        // result and the last one wins. Any exception returns whatever was found before it, or "".
        File file = new File(productName);
        String serialNumber= "";
        try {
            FileInputStream fis = new FileInputStream(file);
            DataInputStream dis = new DataInputStream(fis);
            BufferedReader br = new BufferedReader(new InputStreamReader(dis));
            String line;
            while((line = br.readLine()) != null) {
                if(line.indexOf("SN=") >= 0) {
                    String firstLine = new String(line);
                    String secondLine = br.readLine();
                    secondLine = new String (secondLine);
                    String value = firstLine+secondLine;
                    value = value.replaceAll("\n","");
                    // Removes spaces and backslashes as well as tabs, so a serial split across two
                    // lines with a trailing backslash is joined into one.
                    value = value.replaceAll(" ","");
                    value = value.replaceAll("\t","");
                    value = value.replaceAll("\\\\","");
                    // Takes exactly 22 characters after "SN=", the length of a serial in the
                    // dashed layout; a shorter remainder throws.
                    value = value.substring(value.indexOf("SN=")+3, value.indexOf("SN=")+25);
                    value = value.trim();
                    serialNumber = value.trim();
                }
            }
            dis.close();
            return serialNumber;
        }
        catch(Exception e) {
            System.err.println("Error: " + e.getMessage());
        }
        return serialNumber;
    }

}
