package unnamed;

/** The provider's settings of this build. */
public class BoxBRSettings {
    /**
     * The panel address, Aes256-encrypted with the app's hidden passphrase. That passphrase is one
     * of the hidden strings, so no value can be made for it here: it is empty.
     */
    public static String PanelKey = "";

    /**
     * The address whose body is the panel address (read by ApiFetcher.getUrl). It is the
     * provider's own address, not known here: it is empty until a build sets it.
     */
    public static String PanelAddressUrl = "";
}
