package obvatia;

import java.io.File;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LoggerContext;

/** Sets up log4j from a configuration file of the user's folders. */
public final class LoggerConfiguration {

	private LoggerConfiguration() {
	}

	/** Reconfigures logging from the file; null when the file does not exist. */
	public static LoggerContext initLogger(String configFile) {
		// Anything but a regular file, such as a folder or a missing path, leaves logging
		// unchanged and yields null.
		File file = new File(configFile);
		if (!file.isFile()) {
			return null;
		}
		LoggerContext context = (LoggerContext) LogManager.getContext(false);
		// Setting the location makes log4j reload its configuration from that file at once.
		context.setConfigLocation(file.toURI());
		return context;
	}
}
