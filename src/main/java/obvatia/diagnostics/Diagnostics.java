package obvatia.diagnostics;

import obvatia.bl.applicationaccess.ReportServer;

import com.sun.management.HotSpotDiagnosticMXBean;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.nio.charset.StandardCharsets;

/** Thread and heap dumps of this program, and the names of the diagnostics files of the servers. */
public final class Diagnostics {

	private Diagnostics() {
	}

	/** Writes the stack of every thread, with the locks it holds and waits for, to the file. */
	public static void createThreadDump(String fileName) throws IOException {
		try (PrintWriter out = new PrintWriter(fileName, StandardCharsets.UTF_8)) {
			// Both flags also ask for locked monitors and synchronizers; a virtual machine that
			// cannot report them makes this call throw.
			for (ThreadInfo info : ManagementFactory.getThreadMXBean().dumpAllThreads(true, true)) {
				// Example line: "main" id=1 BLOCKED on java.lang.Object@1b6d3586 owned by
				// "worker".
				out.println("\"" + info.getThreadName() + "\" id=" + info.getThreadId() + " " + info.getThreadState()
						+ (info.getLockName() == null ? "" : " on " + info.getLockName())
						+ (info.getLockOwnerName() == null ? "" : " owned by \"" + info.getLockOwnerName() + "\""));
				for (StackTraceElement element : info.getStackTrace()) {
					out.println("\tat " + element);
				}
				out.println();
			}
		}
	}

	/** Writes a heap dump (hprof) to the file, replacing it; with live only the reachable objects. */
	public static void createHeapDump(String fileName, boolean live) throws IOException {
		File file = new File(fileName);
		// dumpHeap fails when the file already exists, hence the delete first.
		if (file.exists() && !file.delete()) {
			throw new IOException("Cannot replace " + fileName);
		}
		ManagementFactory.getPlatformMXBean(HotSpotDiagnosticMXBean.class).dumpHeap(fileName, live);
	}

	/** The name of the zip that a report server makes for the diagnostics session with the given id. */
	public static String getReportServerDiagnosticsFileZipName(String id, ReportServer reportServer) {
		// Host name and RMI port keep the names of several report servers apart within one
		// session.
		return "diagnostics-reportserver-" + reportServer.getHostName() + "-" + reportServer.getRMIPortNumber() + "-" + id + ".zip";
	}
}
