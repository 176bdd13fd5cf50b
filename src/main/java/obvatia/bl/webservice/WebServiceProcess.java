/*
 * Persistent record of a web service process that holds a description and an active flag, together
 * with five fixed process ids. The nested enum pairs each of those ids with a relative URL path.
 * Both constructors pass through the id constructor, which resets the fields to their defaults.
 */
package obvatia.bl.webservice;

import obvatia.bl.PersistentObject;

public class WebServiceProcess extends PersistentObject {
    

    /**
     * String keys for the record's attributes; ACTIVE_YES is the textual yes value, while the
     * object itself stores active as a boolean.
     */
    public static final String WEBSERVICEPROCESS_ID = "webserviceprocess_id";
    public static final String DESCRIPTION = "description";
    public static final String ACTIVE = "active";
    public static final String ACTIVE_YES = "Y";

    /**
     * Fixed process ids 1 to 5; the enum reuses these same constants, so each id and its path stay
     * paired.
     */
    public static final long GENERATE_PUTUP_DOCS_WS = 1;
    public static final long GENERATE_DIRECT_INVOICES_WS = 2;
    public static final long CHECKOUT_ROUTE_CONTROL_STATUS_WS = 3;
    public static final long SIZE_STYLE_EXCHANGE_WS = 4;
    public static final long ROUTE_FINALIZATION_WS = 5;

    /**
     * Each constant links a relative path to its process id, for example SIZE_STYLE_EXCHANGE_WS
     * gives "wearers/sizeStyleExchange" and id 4; the long constants are boxed into a Long.
     */
    public static enum WebServiceProcessEnum {
        GENERATE_PUTUP_DOCS_WS("automatedRouteDocuments/putupdocs",WebServiceProcess.GENERATE_PUTUP_DOCS_WS),
        GENERATE_DIRECT_INVOICES_WS("automatedRouteDocuments/invoices",WebServiceProcess.GENERATE_DIRECT_INVOICES_WS),
        CHECKOUT_ROUTE_CONTROL_STATUS_WS("automatedRouteDocuments/status",WebServiceProcess.CHECKOUT_ROUTE_CONTROL_STATUS_WS),
        SIZE_STYLE_EXCHANGE_WS("wearers/sizeStyleExchange",WebServiceProcess.SIZE_STYLE_EXCHANGE_WS),
        ROUTE_FINALIZATION_WS("automatedRouteDocuments/finalization",WebServiceProcess.ROUTE_FINALIZATION_WS);

        private String url;
        private Long webServiceProcessId;

        WebServiceProcessEnum(String url, Long webServiceProcessId) {
            this.url = url;
            this.webServiceProcessId = webServiceProcessId;
        }

        public String getUrl() {
            return this.url;
        }

        public Long getWebServiceProcessId() {
            return this.webServiceProcessId;
        }
    }

    private String description;
    private boolean active;

    /**
     * A new unsaved process gets id -1 and then the same defaults as the id constructor.
     */
    public WebServiceProcess() {
        this(-1);
    }

    /**
     * After the id is set, fillDefaultValues leaves description as an empty string and active as
     * false.
     */
    public WebServiceProcess(long id) {
        super(id);
        this.fillDefaultValues();
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public void fillDefaultValues() {
        this.description = "";
        this.active = false;
    }

    /**
     * Built from getID plus the two fields.
     */
    @Override
    public String toString() {
        return "WebServiceProcess [" +
               "id=" + this.getID() +
               ", description=" + this.description +
               ", active=" + this.active +
               ']';
    }

}
