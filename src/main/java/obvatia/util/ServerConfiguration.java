package obvatia.util;

import java.io.Serializable;

/** Host and port of one application server that the client may use. */
public class ServerConfiguration implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String nsServer;
    private final int nsPort;

    /**
     * Without equals and hashCode, two instances with the same host and port are still different
     * objects for collections.
     */
    public ServerConfiguration(String nsServer, int nsPort) {
        this.nsServer = nsServer;
        this.nsPort = nsPort;
    }

    public String getNSServer() {
        return nsServer;
    }

    public int getNSPort() {
        return nsPort;
    }

    @Override
    public String toString() {
        // For example, host srv and port 1099 give "srv:1099".
        return nsServer + ":" + nsPort;
    }
}
