package obvatia.proxy;

import obvatia.util.ServerConfiguration;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the proxies for choosing an application server. */
public final class ProxyAppServerUtils {

	private ProxyAppServerUtils() {
	}

	/**
	 * The order in which to try the servers: the one at currentServer:currentPort first, then the
	 * others as configured.
	 */
	public static List<ServerConfiguration> getSortedAvailableServers(List<ServerConfiguration> availableServers, String currentServer, int currentPort) {
		List<ServerConfiguration> sorted = new ArrayList<>();
		// Null gives an empty list, never null.
		if (availableServers == null) {
			return sorted;
		}
		for (ServerConfiguration server : availableServers) {
			// The host is compared ignoring case; the port must match exactly.
			if (server.getNSPort() == currentPort && server.getNSServer() != null && server.getNSServer().equalsIgnoreCase(currentServer)) {
				// If several servers match, the last one listed ends up first.
				sorted.add(0, server);
			} else {
				sorted.add(server);
			}
		}
		return sorted;
	}
}
