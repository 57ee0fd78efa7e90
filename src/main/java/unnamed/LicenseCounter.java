/*
 * Tracks how many checkouts are live in a properties file in the directory that
 * ZGUtil.getHiddenIADirectory returns. getInstance creates one shared object, and its constructor
 * runs init. init either creates the file holding a zero count, or resets a positive count to zero
 * once twelve hours have passed since the last write. checkOut and checkIn each reload the file,
 * decode the count with the stored nonce, move it by one, and store it back under a fresh random
 * nonce and the current time. The checkedOut flag links the two calls, so checkIn does nothing
 * unless this object's last checkOut succeeded.
 */
package unnamed;

import com.zerog.util.ZGUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.Random;
import java.util.StringTokenizer;

/**
 * Keeps an encoded count of the licenses currently checked out,
 * stored in a key file in the hidden IA directory.
 */
public class LicenseCounter {

    /**
     * Set lazily by getInstance with no locking, and public, so callers can read or replace the
     * shared object directly.
     */
    public static LicenseCounter instance = null;

    private String keyFileName = "sclbs.keys";
    /**
     * Set to 0 only when init creates the file; the live count is always read back from the file
     * rather than from this field.
     */
    private int usageCount = -1;
    /**
     * Property holding the encoded count; the two keys below hold the nonce it was encoded with
     * and the time of the last write in milliseconds.
     */
    private String valueKey = "sclbs.key1";
    private String nonceKey = "sclbs.key2";
    private String timeKey = "sclbs.key3";
    private File keyFile = null;
    /**
     * Makes init run its body once per object, so a second call cannot rewrite the file.
     */
    private boolean initialized = false;
    /**
     * Upper bound compared in checkOut; a count equal to it already refuses another checkout.
     */
    public int maxInstances = 4;
    /**
     * True only between a checkOut that stored the file and the next checkIn that stores it, so
     * checkIn never decrements a count this object did not raise.
     */
    private boolean checkedOut = false;
    /**
     * 12*60*60*1000 = 43,200,000, computed in int well below Integer.MAX_VALUE before it widens to
     * long.
     */
    private long recheckIntervalMillis = 12*60*60*1000; // 12 hours

    private LicenseCounter() {
        init();
    }

    public static LicenseCounter getInstance() {
        if(instance == null) {
            instance = new LicenseCounter();
        }
        return instance;
    }

    private void init() {
        if(initialized)
            return;
        initialized = true;
        File userDir = ZGUtil.getHiddenIADirectory();
        keyFile = new File(userDir, keyFileName);
        if(!keyFile.exists()) {
            try {
                keyFile.createNewFile();
                usageCount = 0;
                Properties props = new Properties();
                // Nonce in [0, 9999]; mixing it in makes the same count produce a different stored
                // string on each write.
                int nonceValue = new Random().nextInt(10000);
                props.setProperty(valueKey, encodeCount(usageCount, nonceValue));
                props.setProperty(nonceKey, "" + nonceValue);
                props.setProperty(timeKey, ""+System.currentTimeMillis());
                props.store(new FileOutputStream(keyFile), "");
            }
            catch(IOException e) {
                // If creation succeeds but storing fails, the file can be left empty; a later load
                // then finds no nonce, Integer.parseInt(null) throws, and checkOut reports false.
                e.printStackTrace();
            }
        }
        else {
            // reset the stored count to 0 once the recheck interval has passed
            Properties props = new Properties();
            try {
                props.load(new FileInputStream(keyFile));
                String timeStr = props.getProperty(timeKey);
                // Missing or malformed properties throw here and fall to the empty catch, leaving
                // the file as it is.
                int localInstances = decodeCount(props.getProperty(valueKey), Integer.parseInt(props.getProperty(nonceKey)));
                long currentTime = System.currentTimeMillis();
                // The reset needs both a positive count and elapsed time not less than the
                // interval; e.g. stored time 1,000 and now 43,201,000 give a difference of exactly
                // 43,200,000, so the count goes to 0.
                if(localInstances > 0 && (!(currentTime - Long.parseLong(timeStr) < recheckIntervalMillis))) {
                    int nonceValue = new Random().nextInt(10000);
                    props.setProperty(nonceKey, ""+nonceValue);
                    props.setProperty(valueKey, ""+encodeCount(0,nonceValue));
                    props.setProperty(timeKey, ""+System.currentTimeMillis());
                    props.store(new FileOutputStream(keyFile), "");
                }
                else {
                    // that means not enough time has passed since the last update
                    // so ignore setting the localInstances to 0
                }
            }
            catch(Exception e){}
        }
    }

    /**
     * Deletes the key file and swallows any error; when the cached File is null or already gone it
     * rebuilds the path and tries again. init does not run again on this object, so the file is
     * not recreated here.
     */
    public void deleteKeyFile() {
        try {
            if ( (keyFile != null) && (keyFile.exists()) ) {
                keyFile.delete();
            }
            else {
                File userDir = ZGUtil.getHiddenIADirectory();
                keyFile = new File(userDir, keyFileName);
                if ( (keyFile != null) && (keyFile.exists()) ) {
                    keyFile.delete();
                }
            }
        }
        catch(Exception ex) {}
    }

    /**
     * Zero is accepted and blocks every checkout; negative values fall back to the default of 4.
     */
    public void setMaxInstances(int maxInstance) {
        if(maxInstance >= 0) {
            this.maxInstances = maxInstance;
        }
        else {
            this.maxInstances = 4;
        }
    }


    /**
     * Reads, decrements and rewrites inside one lock on this object, so two threads of one process
     * cannot interleave the read and the write.
     */
    public void checkIn() {
        synchronized(this) {
            if(checkedOut == false) {
                return;
            }
            Properties props = new Properties();
            try {
                props.load(new FileInputStream(keyFile));
                int localInstances = decodeCount(props.getProperty(valueKey), Integer.parseInt(props.getProperty(nonceKey)));
                int nonceValue = new Random().nextInt(10000);
                // Clamped so a count that the twelve-hour reset in init already zeroed cannot go
                // negative.
                localInstances -= 1;
                if(localInstances < 0) {
                    localInstances = 0;
                }
                props.setProperty(nonceKey, ""+nonceValue);
                props.setProperty(valueKey, ""+encodeCount(localInstances, nonceValue));
                props.setProperty(timeKey, ""+System.currentTimeMillis());
                props.store(new FileOutputStream(keyFile), "");
                // Cleared only after the store succeeds; if an exception is thrown the flag stays
                // true, so a later checkIn tries again.
                checkedOut = false;
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true only when the stored count was below maxInstances and the incremented count was
     * written; e.g. with maxInstances 4, a stored 3 becomes 4 and returns true, a stored 4 returns
     * false.
     */
    public boolean checkOut() {
        synchronized(this) {
            Properties props = new Properties();
            try {
                props.load(new FileInputStream(keyFile));
                int localInstances = decodeCount(props.getProperty(valueKey), Integer.parseInt(props.getProperty(nonceKey)));
                if(localInstances >= maxInstances) {
                    // do not exceed the check-out limit
                    checkedOut = false;
                    return false;
                }
                int nonceValue = new Random().nextInt(10000);
                props.setProperty(nonceKey, ""+nonceValue);
                props.setProperty(valueKey, ""+encodeCount(localInstances+1, nonceValue));
                props.setProperty(timeKey, ""+System.currentTimeMillis());
                props.store(new FileOutputStream(keyFile), "");
                checkedOut = true;
                return true;
            }
            catch(Exception e) {
                e.printStackTrace();
            }
            // Any failure to read, decode or write counts as a refused checkout.
            return false;
        }
    }

    /**
     * Computes ((count+nonce)*5432) XOR a fixed mask in int arithmetic; with count small and nonce
     * below 10000 the product stays far below int overflow.
     */
    private String encodeCount(int count, int nonce) {
        return "" + (((count+nonce) * 5432) ^ 0x34feabc);
    }

    /**
     * Reverses encodeCount: XOR with the same mask restores the product, dividing by 5432 restores
     * count+nonce, and subtracting the nonce leaves count; e.g. count 1, nonce 2 gives product
     * 16296, and 16296/5432 - 2 = 1.
     */
    private int decodeCount(String s, int nonce) {
        return (Integer.parseInt(s) ^ 0x34feabc)/5432 - nonce;
    }

    /**
     * Splits the license file's vendor string on ';' and returns the first positive value, taken
     * either from an "Instance=n" token (key case-insensitive) or from a bare integer token; e.g.
     * "A=1;Instance=5" gives 5 and "0;3" gives 3. It returns -1 for a blank string, when no token
     * matches, or on any error.
     */
    public int readInstanceCount(String serverInfo) {
        try {
            String vendorString = SerialRegistration.readVendorString(serverInfo);
            if ( (vendorString == null) || (vendorString.trim().equals(""))) {
                return -1;
            }

            for (StringTokenizer tokens = new StringTokenizer(vendorString,";"); tokens.hasMoreTokens();) {
                String previous = null;
                int intKeyValue = -1;
                String token = tokens.nextToken().trim();

                if(token.indexOf("=") > -1) {
                    // Only the whole token is trimmed, so "Instance =5" yields the key "Instance "
                    // and is skipped, and "Instance= 5" fails to parse.
                    String key = token.substring(0,token.indexOf('='));
                    String value = token.substring(token.indexOf('=')+1);

                    if(key.equalsIgnoreCase("Instance")) {
                        try {
                            intKeyValue = Integer.parseInt(value);
                            if(intKeyValue > 0) {
                                return intKeyValue;
                            }
                        }
                        catch(Exception ex) {}
                    }
                }
                else {
                    try{
                        if(Integer.parseInt(token) > 0)
                            return Integer.parseInt(token);
                    }
                    catch(Exception e) {}
                }
            }
        }
        catch(Exception e){}

        return -1;
    }
}
