package app.identity;

/**
 * Advertising ids read from a vendor id service.
 */
public class ConnectionResult {
    /**
     * Every field stays null or false until a connector fills it in.
     */
    public String oaid;
    public String vaid;
    public String aaid;
    public boolean limitTracking;
}
