package unnamed;

/**
 * Licence wizard page with the purchase links.
 */
public class BuyPanel extends BuyLicensePanel {
}
