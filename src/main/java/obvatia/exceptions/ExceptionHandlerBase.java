package obvatia.exceptions;

import obvatia.util.MessageQueueThread;

import java.security.CodeSource;

/** Shared part of the programs' exception handlers: the error log that they write to. */
public class ExceptionHandlerBase {

	/**
	 * Shared by every subclass; null until a subclass calls setErrorLog.
	 */
	private static MessageQueueThread errorLog;

	protected ExceptionHandlerBase() {
	}

	public static MessageQueueThread getErrorLog() {
		return errorLog;
	}

	protected static void setErrorLog(MessageQueueThread errorLog) {
		ExceptionHandlerBase.errorLog = errorLog;
	}

	/** True when the program runs from class folders, as in development, rather than from its jars. */
	public static boolean isDebugWorkingMode() {
		CodeSource codeSource = ExceptionHandlerBase.class.getProtectionDomain().getCodeSource();
		// A missing code source or location also counts as debug mode, as does any path that does
		// not end in ".jar".
		return codeSource == null || codeSource.getLocation() == null || !codeSource.getLocation().getPath().endsWith(".jar");
	}
}
