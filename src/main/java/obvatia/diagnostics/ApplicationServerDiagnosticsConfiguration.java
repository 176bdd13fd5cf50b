/*
 * Immutable, serializable set of switches that tells the application server what to record in a
 * diagnostics session: thread and heap dumps, transaction and scan logs, a settings export, method
 * timing and database debugging, plus transaction debug parameters. All values are fixed at
 * construction and only read through getters.
 * ApplicationServerDiagnosticsDispatcher.startDiagnostics passes an instance on through
 * IDiagnosticsManager.startDiagnostics.
 */
package obvatia.diagnostics;

import obvatia.bl.applicationaccess.TransactionDebugParameters;

import java.io.Serializable;

/** What the application server records during a diagnostics session. */
public class ApplicationServerDiagnosticsConfiguration implements Serializable {

	/**
	 * Both sides of serialization must agree on this value; raise it when the fields change
	 * incompatibly.
	 */
	private static final long serialVersionUID = 1L;

	private final boolean threadDump;
	private final boolean heapDump;
	private final boolean transactionLog;
	private final boolean scansLog;
	private final boolean exportSystemSettings;
	private final boolean logMethodExecutionTime;
	private final boolean logDatabaseDebugging;
	private final TransactionDebugParameters transactionDebugParameters;

	/**
	 * Seven booleans are positional, so swapping two arguments still compiles; the order matches
	 * the field order above.
	 */
	public ApplicationServerDiagnosticsConfiguration(boolean threadDump, boolean heapDump, boolean transactionLog, boolean scansLog,
			boolean exportSystemSettings, boolean logMethodExecutionTime, boolean logDatabaseDebugging,
			TransactionDebugParameters transactionDebugParameters) {
		this.threadDump = threadDump;
		this.heapDump = heapDump;
		this.transactionLog = transactionLog;
		this.scansLog = scansLog;
		this.exportSystemSettings = exportSystemSettings;
		this.logMethodExecutionTime = logMethodExecutionTime;
		this.logDatabaseDebugging = logDatabaseDebugging;
		this.transactionDebugParameters = transactionDebugParameters;
	}

	public boolean isThreadDump() {
		return threadDump;
	}

	public boolean isHeapDump() {
		return heapDump;
	}

	public boolean isTransactionLog() {
		return transactionLog;
	}

	public boolean isScansLog() {
		return scansLog;
	}

	public boolean isExportSystemSettings() {
		return exportSystemSettings;
	}

	public boolean isLogMethodExecutionTime() {
		return logMethodExecutionTime;
	}

	public boolean isLogDatabaseDebugging() {
		return logDatabaseDebugging;
	}

	public TransactionDebugParameters getTransactionDebugParameters() {
		return transactionDebugParameters;
	}
}
