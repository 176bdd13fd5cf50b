package obvatia.util;

import obvatia.bl.ResumableProcessingMethod;
import obvatia.bl.applicationaccess.CheckProcessLogThread;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.session.UserSession;
import obvatia.callback.CallbackObject;
import obvatia.exceptions.JarNotFoundException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.DialogsAccessRightsDetails;
import obvatia.proxy.IRemoteBridgeClientInvoker;
import obvatia.proxy.ProxyAppServer;
import obvatia.proxy.RemoteBridgeProxy;
import obvatia.proxy.RemoteInvocation;
import obvatia.proxy.log.IRemoteBridgeProxyLogger;

import java.awt.Desktop;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.LongSummaryStatistics;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ABSSystemUtils {

	private static boolean checkForAvailableMemoryDuringDeserialization = false;
	private static final long MAX_MEMORY = Runtime.getRuntime().maxMemory();
	/**
	 * One twentieth of the maximum heap, rounded up; with a 2048 MB max heap this is about 103 MB
	 * (102.4 rounded up).
	 */
	public static final long MEMORY_THRESHOLD = (long) Math.ceil(MAX_MEMORY / 20.0d);
	private static String defaultDumpFileDirectory;

	public static final int SELF_TEST_STATUS_NOT_AVAILABLE = -1;
	public static final int SELF_TEST_STATUS_OK = 1;
	public static final int SELF_TEST_STATUS_ERROR = 2;

	public static final long TABLE_COUNT_RECORDS = 0L;
	public static final long TABLE_ALL_RECORDS = -1L;
	public static final int INTERVAL_SECONDS = 30;

	/**
	 * Per manager class, every proxy creation duration in milliseconds; lists only grow, since
	 * nothing here removes entries.
	 */
	private static final Map<Class<?>, List<Long>> PROXY_CREATION_TIME = new ConcurrentHashMap<>();

	public static final String SRC = "src";
	public static final String META_INF = "META-INF";
	public static final String MANIFEST_MF = "MANIFEST.MF";
	public static final String SLASH = "/";
	public static final String WEB_INF = "WEB-INF";
	public static final String BOOT_INF = "BOOT-INF";
	public static final String CLASSES = "classes";
	public static final String LIB = "lib";
	public static final String APPLICATION_SERVER_CODEBASE_PATH = SLASH + BOOT_INF + SLASH + CLASSES;
	public static final String APPLICATION_SERVER_LIB_PATH = BOOT_INF + SLASH + LIB + SLASH;
	public static final String MANIFEST_PATH = SLASH + META_INF + SLASH + MANIFEST_MF;

	private static final Logger logger = LogManager.getLogger();

	private static ScheduledExecutorService proxyCreationTimeLogger;

	private ABSSystemUtils()
	{
	}

	@Override
	public String toString() {
		return super.toString();
	}

	/**
	 * Metoda care verifica daca este sistem de operare Linux.
	 * 
	 * @return true daca sistemul de operare este Linux.
	 *         false in caz contrar.
	 */
	public static boolean isLinuxOS()
	{
		return "linux".equalsIgnoreCase(System.getProperty("os.name"));
	}

	public static long usedMemory()
	{
		return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
	}

	public static long getAvailableFreeMemoryInMegaBytes()
	{
		// Despite the name, the result is in bytes: free space in the current heap plus the room
		// the heap can still grow by before reaching the maximum.
		return Runtime.getRuntime().freeMemory() + MAX_MEMORY - Runtime.getRuntime().totalMemory();
	}

	public static void tryToRunGc()
	{
		System.gc();
	}

	public static void runGC()
	{
		// Four rounds of the converging collection loop below.
		for (int r = 0; r < 4; ++r)
		{
			runGarbageCollector();
		}
	} // runGC

	public static void runGarbageCollector()
	{
		// It helps to call Runtime.gc()
		// using several method calls:
		long usedMem1 = usedMemory(), usedMem2 = Long.MAX_VALUE;
		int i = 0;
		// Repeats while each pass still lowers used memory, capped at 500 passes so a fluctuating
		// heap cannot keep it looping.
		while (usedMem1 < usedMem2 && i < 500)
		{
			Runtime.getRuntime().runFinalization();
			tryToRunGc();
			Thread.currentThread();
			Thread.yield();
			// Shift the readings so the next comparison is between the latest two passes.
			usedMem2 = usedMem1;
			usedMem1 = usedMemory();
			i++;
		}
	} // runGarbageCollector

	/**
	 * Deschide in Desktop o aplicatie atasata fisierului dat in parametru.
	 * 
	 * @param fileName
	 *        numele fisierului care se doreste a fi deschis intr-o aplicatie (Word, Excel, etc.)
	 * @throws Exception
	 *         in cazul in care fisierul nu a fost gasit, nu ruleaza un Desktop sau nu exista o
	 *         aplicatie atasata fisierului
	 */
	public static void launchAssociatedApp(String fileName) throws Exception {
		Desktop desktop = null;

		if (Desktop.isDesktopSupported())
		{
			desktop = Desktop.getDesktop();
			File file = new File(fileName);
			desktop.open(file);
		}
		else if (!ABSSystemUtils.isLinuxOS())
		{
			// ATENTIE: Daca nu exista aceasta variabila de mediu, atunci nu cunosc
			// echivalentul in Linux
			String systemRoot = System.getenv("SystemRoot");
			if (systemRoot == null)
				throw new Exception("SystemRoot environment variable is missing!");

			// The Command Prompt (cmd.exe)
			// start <program> [<parameters>]
			String cmdPath = systemRoot + "\\System32\\cmd.exe";

			// this command (in JAVA form) will look like: cmd /c start "file:c:\to do.doc"
			String[] str = {cmdPath, "/c", "start", "file:\"c:\\to do.doc\""};

			// The placeholder last element is always overwritten, so the command run is cmd /c
			// start followed by fileName.
			str[str.length - 1] = fileName;
			Runtime.getRuntime().exec(str);
		}
	}

	/**
	 * Creeaza un arhiv zip continand fisierele mentionate in files.
	 * Fiecare element din files trebuie sa reprezinte path-ul complet al unui fisier local.
	 * Arhiva zip va fi salvata in destFileName.
	 * 
	 * @param files
	 * @param destFileName
	 * @param deleteFilesAfterCompress
	 *        - sterge fisierele ce au fost arhivate, dupa terminarea procesului de arhivare
	 * @throws Exception
	 *         - daca un fisier din lista nu exista
	 */
	public static void packToZip(List files, String destFileName, boolean deleteFilesAfterCompress) throws Exception
	{
		File zipFile = new File(destFileName);
		BufferedInputStream bis = null;

		try (FileOutputStream fos = new FileOutputStream(zipFile);
			ZipOutputStream zos = new ZipOutputStream(fos);)
		{
			File file;
			ZipEntry entry;
			int bytesRead;
			byte[] buffer = new byte[2048];
			// Elements are cast to String, so any other element type fails with
			// ClassCastException.
			for (Iterator it = files.iterator(); it.hasNext();)
			{
				String name = (String)it.next();
				file = new File(name);
				bis = new BufferedInputStream(new FileInputStream(file));
				// Entries use only the file name, so two files with the same name in different
				// folders produce a duplicate entry error.
				entry = new ZipEntry(file.getName());
				entry.setMethod(ZipEntry.DEFLATED);
				entry.setSize(file.length());
				zos.putNextEntry(entry);
				while ((bytesRead = bis.read(buffer)) != -1)
				{
					zos.write(buffer, 0, bytesRead);
				}
				// Closed per file so the finally block only closes the stream of a file that
				// failed mid-copy.
				bis.close();
				// sterge fisierul arhivat
				if (deleteFilesAfterCompress)
				{
					// Deletion happens right after each file is copied, so a later failure leaves
					// earlier files already deleted.
					Files.delete(Paths.get(file.getPath()));
				}// if
			}// for
		}
		finally
		{
			if (bis != null)
			{
				bis.close();
			}
		}

	}// packToZip

	/**
	 * Obtine proprietatea de tip long specificata prin propertyName.
	 * 
	 * @param props
	 *        lista de proprietati.
	 * @param propertyName
	 *        numele cheii proprietatii de tip long.
	 * @param defaultValue
	 *        valoarea default a proprietatii
	 * @return valoarea proprietatii propertyName.
	 *         Daca aceasta proprietate nu exista, se va returna in locul ei defaultValue.
	 */
	public static long readLongProperty(Properties props, String propertyName, long defaultValue)
	{
		String val = props.getProperty(propertyName);
		// Blank or whitespace-only values fall back to the default just like a missing key.
		if (val == null || "".equalsIgnoreCase(val.trim()))
		{
			return defaultValue;
		}
		return ABSNumberUtils.toLong(val, defaultValue);
	}

	/**
	 * Obtine proprietatea de tip int specificata prin propertyName.
	 * 
	 * @param props
	 *        lista de proprietati.
	 * @param propertyName
	 *        numele cheii proprietatii de tip int.
	 * @param defaultValue
	 *        valoarea default a proprietatii
	 * @return valoarea proprietatii propertyName.
	 *         Daca aceasta proprietate nu exista, se va returna in locul ei defaultValue.
	 */
	public static int readIntProperty(Properties props, String propertyName, int defaultValue)
	{
		String val = props.getProperty(propertyName);
		if (val == null || "".equalsIgnoreCase(val.trim()))
		{
			return defaultValue;
		}
		return ABSNumberUtils.toInt(val, defaultValue);
	}

	/**
	 * Invoca metoda shutdown() a threadPool-ului si asteapta un anumit timp specificat prin
	 * timeout pana cand threadPool s-a terminat efectiv.<br>
	 * Daca dupa primul timout threadPool nu s-a inchis, se va invoca metoda shutdownNow() a
	 * threadPool-ului dupa care se mai asteapta acelasi interval de timp.
	 * Daca si acum threadPool nu s-a inchis o eroare va fi raportata.
	 * 
	 * @param pool
	 *        ExecutorService-ul care trebuie sa fie inchis
	 * @param timeout
	 *        timeout-ul folosit inainte sa se avorteze fortat threadPool.
	 */
	public static void shutdownAndAwaitTerminationExecutorService(ExecutorService pool, long timeout)
	{
		if (pool == null)
		{
			return;
		}

		// Rejects new tasks first; awaitTermination then waits up to timeout milliseconds, and
		// after shutdownNow the same timeout again, so the worst case is about twice timeout.
		pool.shutdown(); // Disable new tasks from being submitted
		try
		{
			// Wait a while for existing tasks to terminate
			if (!pool.awaitTermination(timeout, TimeUnit.MILLISECONDS))
			{
				pool.shutdownNow(); // Cancel currently executing tasks
			}
			// Wait a while for tasks to respond to being cancelled
			if (!pool.awaitTermination(timeout, TimeUnit.MILLISECONDS))
			{
				Exception ex = new Exception("Executor Service failed to shut down!");
				ExceptionHandler.handle(ex);
			}
		}
		catch (InterruptedException ie)
		{
			// (Re-)Cancel if current thread also interrupted
			pool.shutdownNow();
			// Preserve interrupt status
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Executes the runnable on the event dispatch thread.
	 * Exists InvocationTargetException and InterruptedException from SwingUtilities are not handled
	 * (TODO Use invokeLater and define a global exception handler for the thread)
	 * 
	 * @throws InterruptedException,
	 *         InvocationTargetException
	 */
	public static void executeOnEventDispatchThread(Runnable runnable) throws InterruptedException, InvocationTargetException
	{
		// Runs inline on the dispatch thread, since invokeAndWait from that thread would throw an
		// Error.
		if (SwingUtilities.isEventDispatchThread())
		{
			runnable.run();
		}
		else
		{
			SwingUtilities.invokeAndWait(runnable);
		}
	}

	/**
	 * Executes the runnable on the event dispatch thread.
	 * An InterruptedException restores the interrupt status; an InvocationTargetException is passed
	 * to the ExceptionHandler.
	 */
	public static void executeOnEventDispatchThreadSilently(Runnable runnable)
	{
		try
		{
			executeOnEventDispatchThread(runnable);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
		catch (InvocationTargetException e)
		{
			ExceptionHandler.handle(e);
		}
	}

	public static ArrayList<ServerConfiguration> parseAvailableServers(String nsServer, String nsPort)
	{
		ArrayList<ServerConfiguration> servers = new ArrayList<>();
		if (nsServer != null)
		{
			nsServer = nsServer.trim();
		}

		if (nsPort != null)
		{
			nsPort = nsPort.trim();
		}
		// IV. Daca portul este specificat
		if (nsPort != null && !"".equals(nsPort.trim()))
		{
			// A non-numeric port throws NumberFormatException.
			ServerConfiguration serverConfiguration = new ServerConfiguration(nsServer, Integer.parseInt(nsPort));
			servers.add(serverConfiguration);
		}
		else
		{
			// I. Daca NEXT_KEY_NSERVER este null ==> return lista goala
			if (nsServer == null || "".equals(nsServer.trim()))
			{
				return servers;
			}
			// II. Daca NEXT_KEY_NSERVER nu este null ==> trebuie sa ii calculez numarul de elemente
			// si sa le salvez intr-o lista
			StringTokenizer st = new StringTokenizer(nsServer, ",");
			String crtHostAndPort;
			String crtHost;
			String crtPort;
			StringTokenizer st2;
			ServerConfiguration serverConfiguration = null;
			while (st.hasMoreTokens())
			{
				crtHostAndPort = st.nextToken().trim();
				st2 = new StringTokenizer(crtHostAndPort, ":");
				if (st2.hasMoreTokens())
				{
					crtHost = st2.nextToken().trim();
					if (crtHost != null && !"".equals(crtHost.trim()))
					{
						crtPort = "";
						if (st2.hasMoreTokens())
						{
							crtPort = st2.nextToken().trim();
						}
						if (crtPort != null && !"".equals(crtPort.trim()))
						{
							serverConfiguration = new ServerConfiguration(crtHost, Integer.parseInt(crtPort));
							servers.add(serverConfiguration);
						}
					} // if crtHost not null
				}// if st2.hasMoreTokens()
			} // while(st.hasMoreTokens())
		} // else
		return servers;
	}

	public static boolean isBUCodeFromLST(String buCode)
	{
		// Fixed list of business unit codes; comparison is exact, so surrounding spaces or null
		// give false.
		return "2430".equals(buCode) || "2440".equals(buCode) || "3210".equals(buCode) || "3610".equals(buCode) || "3910".equals(buCode)
				|| "8600".equals(buCode) || "8700".equals(buCode) || "8900".equals(buCode) || "8400".equals(buCode) || "8300".equals(buCode)
				|| "7410".equals(buCode) || "2630".equals(buCode) || "3440".equals(buCode) || "7440".equals(buCode) || "7450".equals(buCode)
				|| "3730".equals(buCode);
	}

	/**
	 * Metoda converteste lista de prametrii ce vor fi utilizati la invocarea unei metode intr-un string
	 * in vederea afisarii sale in mesajul de CAL.
	 * 
	 * @param args
	 *        lista de argumente
	 * @return string reprezentand argumentele metodei in formatul: [arg1, arg2, ..., argn]
	 */
	public static String getArgumentsAsString(List<Object> args)
	{
		if (args == null)
		{
			return "!NULL!";
		}
		if (args.isEmpty())
		{
			return "!EMPTY LIST!";
		}

		StringBuilder sb = new StringBuilder();
		// Uses the list's own toString, which yields the form [arg1, arg2].
		sb.append(args);
		return sb.toString();
	}

	public final static void setDefaultDumpFileDirectory(String defaultDumpFileDirectory)
	{
		ABSSystemUtils.defaultDumpFileDirectory = defaultDumpFileDirectory;
	}

	public final static String getDefaultDumpFileDirectory()
	{
		return defaultDumpFileDirectory;
	}

	public static boolean isCheckForAvailableMemoryDuringDeserialization()
	{
		return checkForAvailableMemoryDuringDeserialization;
	}

	public static void setCheckForAvailableMemoryDuringDeserialization(boolean checkForAvailableMemoryDuringDeserialization)
	{
		ABSSystemUtils.checkForAvailableMemoryDuringDeserialization = checkForAvailableMemoryDuringDeserialization;
	}

	public static long getMaxMemory()
	{
		return MAX_MEMORY;
	}

	/**
	 * @return TRUE daca serverul de aplicatie este pornit dintr-o structura de fisiere si directoare FALSE daca serverul de aplicatie este
	 *         pornit dintr-un fisier de arhiva (.jar)
	 */
	public static boolean isApplicationServerStartedFromStructure()
	{
		// The codebase folder is present only as a classpath resource when the server runs
		// unpacked.
		return ABSSystemUtils.class.getResourceAsStream(APPLICATION_SERVER_CODEBASE_PATH) != null;
	}

	/**
	 * @param jarName
	 *        numele archivei ce se cauta in application.jar
	 * @return input stream-ul archivei jarName daca aceasta exista in application.jar
	 * @throws IOException
	 *         in cazul unei erori la citirea archivei
	 * @throws JarNotFoundException
	 *         in cazul in care archiva nu a fost gasita
	 */
	public static JarInputStream getJarFromInsideApplicationServerJar(String jarName) throws IOException, JarNotFoundException
	{
		InputStream is = ABSSystemUtils.class.getResourceAsStream(SLASH + APPLICATION_SERVER_LIB_PATH + jarName);
		if (is == null)
		{
			throw new JarNotFoundException(jarName);
		}
		return new JarInputStream(is);
	}

	public static boolean isResumableProcessingMethod(RemoteInvocation invocation)
	{
		return invocation != null && invocation.getLocalMethod() != null && invocation.getLocalMethod()
				.isAnnotationPresent(ResumableProcessingMethod.class);
	}

	/**
	 * @param remoteInvocation
	 * @return obiectul callback asociat cererii, sau null daca nu se specifica un callback
	 */
	public static CallbackObject retrieveCallbackObjectFromRemoteInvocation(RemoteInvocation remoteInvocation)
	{
		List<Object> args = remoteInvocation.getArguments();
		// Only the first CallbackObject argument counts; the arguments list must not be null.
		Optional<Object> callbackObjectArgument = args.stream().filter(clazz -> clazz instanceof CallbackObject).findFirst();
		if (callbackObjectArgument.isPresent())
		{
			return (CallbackObject)callbackObjectArgument.get();
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public static final <T> T createProxy(Class<T> mgrClass, IRemoteBridgeClientInvoker invoker, String sessionUUID,
			IRemoteBridgeProxyLogger remoteBridgeProxyLogger, DialogsAccessRightsDetails dialogsAccessRightsDetails)
	{
		LocalDateTime start = LocalDateTime.now();
		try
		{
			// The proxy is defined in the context class loader of the calling thread.
			return (T)Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(), new Class[]{mgrClass},
					new RemoteBridgeProxy(mgrClass, invoker, sessionUUID, remoteBridgeProxyLogger, dialogsAccessRightsDetails));
		}
		finally
		{
			LocalDateTime end = LocalDateTime.now();

			// compute runs atomically per key in the ConcurrentHashMap, so concurrent creations
			// for one class do not lose timings; the finally records time even when creation
			// fails.
			PROXY_CREATION_TIME.compute(mgrClass, (key, value) -> updateDurationForProxy(start, end, value));
		}
	}

	private static List<Long> updateDurationForProxy(LocalDateTime start, LocalDateTime end, List<Long> value)
	{
		long duration = start.until(end, ChronoUnit.MILLIS);
		if (value == null)
		{
			return new ArrayList<>(List.of(duration));
		}
		value.add(duration);
		return value;
	}

	public static <T> T getProxy(Class<T> mgrClass, IRemoteBridgeClientInvoker invoker, UserSession session,
			DialogsAccessRightsDetails dialogsAccessRightsDetails)
	{
		return createProxy(mgrClass, invoker, (session == null) ? null : session.getSessionUUID(), null, dialogsAccessRightsDetails);
	}

	public static <T> T getProxy(Class<T> mgrClass, IRemoteBridgeClientInvoker invoker, String sessionUUID,
			IRemoteBridgeProxyLogger remoteBridgeProxyLogger, DialogsAccessRightsDetails dialogsAccessRightsDetails)
	{
		return createProxy(mgrClass, invoker, sessionUUID, remoteBridgeProxyLogger, dialogsAccessRightsDetails);
	}

	private static void logProxyCreationTimes()
	{
		LongSummaryStatistics statistics = PROXY_CREATION_TIME.entrySet().stream().flatMap(entry -> entry.getValue().stream())
				.mapToLong(Long::longValue).summaryStatistics();

		logger.debug("Proxy creation was invoked for " + statistics.getCount() + " times and took " + statistics.getSum()
				+ " milliseconds (for an average of " + statistics.getAverage() + " milliseconds per call).");
		// Logs a summary across all classes, then one line per class.
		PROXY_CREATION_TIME.entrySet().forEach((entry -> logProxyCreationTimeForEntry(entry)));
	}

	private static void logProxyCreationTimeForEntry(Map.Entry<Class<?>, List<Long>> entry)
	{
		LongSummaryStatistics statistics = entry.getValue().stream().mapToLong(Long::longValue).summaryStatistics();
		logger.debug("  Proxy for class " + entry.getKey() + " was invoked " + statistics.getCount() + " times and took " + statistics.getSum()
				+ " milliseconds (for an average of " + statistics.getAverage() + " milliseconds per call).");
	}

	public static void startScheduledExecutorServiceIfNeeded()
	{
		// The check and set are not synchronized, so only a single-threaded caller is sure to get
		// one scheduler.
		if (proxyCreationTimeLogger != null)
		{
			return;
		}
		proxyCreationTimeLogger = Executors.newSingleThreadScheduledExecutor();
		// Logs every minute, first after one minute; timings accumulate since start rather than
		// per interval.
		proxyCreationTimeLogger.scheduleWithFixedDelay(ABSSystemUtils::logProxyCreationTimes, 1, 1, TimeUnit.MINUTES);
	}

	public static CheckProcessLogThread startProcessLog(DTODialogInfo dialogInfo, JGenerationProgress progress, Map<Long, String> plantIdCode,
			String processIdentifier) throws ServerArchipelException
	{
		// Monitoring is registered before the process starts so early progress is not missed.
		ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).startProgressListenerMonitoring(progress.getCallbackObject());
		progress.getCallbackObject().startProcess();
		ScheduledExecutorService checkLogService = Executors.newSingleThreadScheduledExecutor();
		CheckProcessLogThread checkProcessLogThread = new CheckProcessLogThread(dialogInfo, progress, plantIdCode,
				ProxyAppServer.getInstance().getSysUserProfile().getID(), checkLogService, processIdentifier);
		// Polls the log immediately and then every 30 seconds; the service is handed to the
		// thread, which owns its shutdown.
		checkLogService.scheduleAtFixedRate(checkProcessLogThread, 0, 30, TimeUnit.SECONDS);
		return checkProcessLogThread;
	}

	public static void endProcessLog(DTODialogInfo dialogInfo, JGenerationProgress progress)
	{
		progress.endProcess();
		progress.getCallbackObject().endProcess();

		try
		{
			ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).stopProgressListenerMonitoring(progress.getCallbackObject());
		}
		catch (ServerArchipelException ex)
		{
			ExceptionHandler.handleWithLogOnly(ex, "An exception has occurred while trying to stop the monitoring thread: " + ex.getMessage());
		}
	}

	public static void markProcessLogAsCompleted(CheckProcessLogThread checkProcessLogThread, List<String> messageList)
	{
		checkProcessLogThread.setResultMessageList(messageList);
	}

	public static String getClassNameNoPackage(Class<?> type)
	{
		// Strips the package prefix plus its dot, e.g. "a.b.Outer$Inner" gives "Outer$Inner";
		// classes with no package make getPackage unusable here.
		return type.getName().substring(type.getPackage().getName().length() + 1, type.getName().length());
	}

	public static void sleep(long miliseconds)
	{
		try
		{
			Thread.sleep(miliseconds);
		}
		catch (InterruptedException ie)
		{
			// Restores the interrupt flag so callers can still see the interruption after an early
			// wake-up.
			Thread.currentThread().interrupt();
		}
	}

}
