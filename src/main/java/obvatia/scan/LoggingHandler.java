package obvatia.scan;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Appender;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.FileAppender;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.apache.logging.log4j.core.layout.PatternLayout;

/**
 * Logging of the UHF (Impinj/LLRP) reader communication: when enabled, its loggers write at debug level
 * to a file of their own in the log folder (log4j2.LogDir); when disabled, they only pass on errors.
 */
public final class LoggingHandler {

	private static final String APPENDER_NAME = "OctaneSDK";
	private static final String[] OCTANE_LOGGERS = { "org.llrp", "obvatia.llrp", "obvatia.comm.NewRFIDReader",
			"obvatia.comm.ABSLLRPConnector", "obvatia.scan.multiread.devices.impinj" };

	private LoggingHandler() {
	}

	/** Adds the reader loggers and their file (OctaneSDK.log, OctaneSDK_TS.log for touch-screen apps) once, then sets their level. */
	public static synchronized void initOctaneLogger(boolean enabled, boolean touchScreen) {
		LoggerContext context = (LoggerContext) LogManager.getContext(false);
		Configuration config = context.getConfiguration();
		// The appender is looked up by name, so repeated calls add no second file or loggers;
		// touchScreen only counts on the first call.
		if (config.getAppender(APPENDER_NAME) == null) {
			Appender appender = FileAppender.newBuilder().setName(APPENDER_NAME)
					.withFileName(System.getProperty("log4j2.LogDir", "") + (touchScreen ? "OctaneSDK_TS.log" : "OctaneSDK.log"))
					.setLayout(PatternLayout.newBuilder().withConfiguration(config)
							.withPattern("%d{yyyy-MM-dd HH:mm:ss.SSS} [%t] %-5level %c{1} - %msg%n").build())
					.setConfiguration(config).build();
			// Started before it is added, so it writes from the first event on.
			appender.start();
			config.addAppender(appender);
			for (String name : OCTANE_LOGGERS) {
				// Additive, so events also reach the parents' appenders; errors only until the
				// level is set below.
				LoggerConfig loggerConfig = new LoggerConfig(name, Level.ERROR, true);
				loggerConfig.addAppender(appender, null, null);
				config.addLogger(name, loggerConfig);
			}
		}
		configureOctaneSDKLoggerLevel(enabled);
	}

	/** Debug level for the reader loggers when enabled, errors only otherwise. */
	public static synchronized void configureOctaneSDKLoggerLevel(boolean enabled) {
		LoggerContext context = (LoggerContext) LogManager.getContext(false);
		Configuration config = context.getConfiguration();
		for (String name : OCTANE_LOGGERS) {
			LoggerConfig loggerConfig = config.getLoggerConfig(name);
			// getLoggerConfig falls back to the nearest parent config; the name check keeps this
			// from changing the parent or root level before initOctaneLogger ran.
			if (name.equals(loggerConfig.getName())) {
				loggerConfig.setLevel(enabled ? Level.DEBUG : Level.ERROR);
			}
		}
		// Pushes the changed levels to the running loggers; without it, they keep the old levels.
		context.updateLoggers();
	}
}
