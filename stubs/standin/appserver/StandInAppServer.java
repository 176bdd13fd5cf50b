// Stand-in for the product's application server, which is not part of this code: an RMI registry on this
// machine with the server's IRemoteBridge bound in it, answering from an in-memory store seeded from seed.txt.
// Start: java standin.appserver.StandInAppServer [port [seed file]] (port 1099, seed DEFAULT_SEED by default;
// also -Dstandin.port and -Dstandin.seed). Tests: start(0, DEFAULT_SEED) on a free port, then stop().
package standin.appserver;

import obvatia.proxy.ProxyAppServerCommon;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.rmi.NoSuchObjectException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class StandInAppServer {

	private static final Logger LOGGER = LogManager.getLogger();

	public static final int DEFAULT_PORT = 1099;

	/** The seed file, relative to the project's root folder. */
	public static final Path DEFAULT_SEED = Path.of("stubs", "standin", "appserver", "seed.txt");

	/** The server that main started: held, as its registry ends with it. */
	private static StandInAppServer running;

	private final int port;
	private final Registry registry;
	private final StandInBridge bridge;

	private StandInAppServer(int port, Registry registry, StandInBridge bridge) {
		this.port = port;
		this.registry = registry;
		this.bridge = bridge;
	}

	/** Loads the seed and binds the bridge in a new registry on the port; port 0 takes a free one. */
	public static StandInAppServer start(int port, Path seed) throws IOException {
		StandInBridge bridge = new StandInBridge(new SeedStore(seed));
		if (port == 0) {
			try (ServerSocket socket = new ServerSocket(0)) {
				port = socket.getLocalPort();
			}
		}
		// the stubs handed to clients name this machine as clients reach it
		if (System.getProperty("java.rmi.server.hostname") == null) {
			System.setProperty("java.rmi.server.hostname", "localhost");
		}
		Registry registry = LocateRegistry.createRegistry(port);
		registry.rebind(ProxyAppServerCommon.REMOTE_BRIDGE_NAME, UnicastRemoteObject.exportObject(bridge, 0));
		LOGGER.info("Stand-in application server bound as {} on port {}, seed {}", ProxyAppServerCommon.REMOTE_BRIDGE_NAME, port, seed);
		return new StandInAppServer(port, registry, bridge);
	}

	public int getPort() {
		return port;
	}

	public void stop() throws NoSuchObjectException {
		UnicastRemoteObject.unexportObject(bridge, true);
		UnicastRemoteObject.unexportObject(registry, true);
		LOGGER.info("Stand-in application server on port {} stopped", port);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", DEFAULT_PORT);
		Path seed = Path.of(args.length > 1 ? args[1] : System.getProperty("standin.seed", DEFAULT_SEED.toString()));
		// the exported bridge keeps the process running until it is ended
		running = start(port, seed);
	}
}
