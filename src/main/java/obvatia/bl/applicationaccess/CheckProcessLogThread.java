/*
 * Fetches process-job log lines for one system user and process identifier from the application
 * server and shows them on a progress display. Each line is formatted as time, plant code and
 * priority label before its message text. The constructor takes the current database time as the
 * starting point. Each run fetches the lines after the highest line id seen so far, or after that
 * time on the first fetch, and then moves the id marker forward. Once a non-empty result message
 * list has been set, run also shows those messages, ends the progress log, shuts down the executor
 * and deletes the product conversion check run.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSystemUtils;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;

import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Threaded call to check messages for the current User
 */

public class CheckProcessLogThread implements Runnable {

	private ABSResourceBundle res = ABSResourceBundle.getBundle("ProductConversionWizardForm_Res");
	/**
	 * Maps job part id to plant id and is filled on demand by retrievePlantCodeFromCache, so a
	 * part already looked up is not sent to the server again.
	 */
	private Map<Long, Long> plantAbsLogProcess = new HashMap<>();
	private Map<Long, String> plantIDCode = new HashMap<>();
	private long systemUserID;
	private ExecutorService executorService;
	private String processIdentifier;
	private JGenerationProgress progress;
	/**
	 * -1 until a line arrives; after that, the highest line id delivered so far, which is passed
	 * to the next fetch.
	 */
	private long latestAbsLogProcessJobLineID = -1;
	/**
	 * Filters only the first fetch; it is cleared once any line arrives, and it stays null if
	 * reading the database time fails.
	 */
	private Timestamp latestJobRunStartTimestamp = null;
	/**
	 * A non-empty list marks the final round: its messages are shown last, and run then tears down
	 * the progress log and the executor.
	 */
	private List<String> resultMessageList;
	private DTODialogInfo dialogInfo ;
	
	public CheckProcessLogThread(DTODialogInfo dialogInfo, JGenerationProgress progress, Map<Long, String> plantIDCode, long systemUserID, ExecutorService executorService, String processIdentifier) {
		this.dialogInfo = dialogInfo;
		this.progress = progress;
		this.plantIDCode = plantIDCode;
		this.systemUserID = systemUserID;
		this.executorService = executorService;
		this.processIdentifier = processIdentifier;
		
		try {
			// messages are fetched starting from the current database time
			latestJobRunStartTimestamp = ProxyAppServer.getInstance().getApplicationAccessMgr(null).getCurrentDBTimestamp();
		} catch (ServerArchipelException ex) {
			// The failure is only logged, so the object is still built and the first fetch runs
			// with a null start timestamp.
			ExceptionHandler.handleWithLogOnly(ex, "An exception has occurred while retrieving the latest message delivered for system user/process " + systemUserID + "/" + processIdentifier + ": " + ex.getMessage());
		}
	}
	
	private String getPriority(int priority) {
		// Priorities 1 to 5 map to localized labels; any other value gives an empty string, so the
		// message shows no label at that position.
		String string = switch (priority) {
			case 1 -> res.getString("msgPriorityMessage");
			case 2 -> res.getString("msgPriorityWarning"); 
			case 3 -> res.getString("msgPriorityError"); 
			case 4 -> res.getString("msgPriorityStackTrace"); 
			case 5 -> res.getString("msgPriorityDebug"); 
			default -> "";
		};
		return string;
	}

	private String getDateFormatted(Timestamp processJobLineTimestamp) {
		LocalDateTime localDateTime = processJobLineTimestamp.toLocalDateTime();
		DateTimeFormatter dtf = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");
    	return localDateTime.format(dtf);
	}
	
	private String retrievePlantCodeFromCache(long processJobPartID) throws ServerArchipelException {
		// On a hit no server call is made; on a miss the plant id is fetched, cached, and then
		// turned into a code through plantIDCode.
		if (plantAbsLogProcess.containsKey(processJobPartID)) {
			return plantIDCode.get(plantAbsLogProcess.get(processJobPartID));
		} else {
			long plantID = ProxyAppServer.getInstance().getApplicationAccessMgr(null).getPlantIdFromProcessJob(processJobPartID);
			plantAbsLogProcess.put(processJobPartID, plantID);
			return plantIDCode.get(plantID);
		}
	}
	
	public void setResultMessageList(List<String> resultMessageList) {
		this.resultMessageList = resultMessageList;
	}
	
	public void run() {
		// Messages are shown first, so the final round displays its lines before the progress log
		// is ended.
		synchonizeMessages();
			
		// Teardown order: end the log, stop the executor (passing 1000 as the wait value), then
		// delete the check run; an error during the delete goes to ExceptionHandler.
		if (resultMessageList != null && !resultMessageList.isEmpty()) {
			ABSSystemUtils.endProcessLog(dialogInfo, progress);
			ABSSystemUtils.shutdownAndAwaitTerminationExecutorService(executorService, 1000);
			try {
				ProxyAppServer.getInstance().getProductMgr(dialogInfo).deleteCheckProductConversionRun();
			} catch (ServerArchipelException e) {
				ExceptionHandler.handle(e);
			}
		}
	}

	private void synchonizeMessages() {
		try {
			List<AbsLogProcessJobLine> sortedMessages = ProxyAppServer.getInstance().getApplicationAccessMgr(null).getLatestProcessJobMessagesForSystemUser(systemUserID, latestAbsLogProcessJobLineID, latestJobRunStartTimestamp, processIdentifier);				

			if (!sortedMessages.isEmpty()) {
				// The next fetch starts after the largest id, e.g. ids 7, 9 and 8 move the marker
				// to 9; getAsLong cannot fail here because the list is non-empty.
				latestAbsLogProcessJobLineID = sortedMessages.stream().mapToLong(PersistentObject::getID).max().getAsLong();
				latestJobRunStartTimestamp = null;
			}
			List<String> messageList = new ArrayList<>();
	
			for (int i=0; i<sortedMessages.size(); i++) {
				AbsLogProcessJobLine jobLine = sortedMessages.get(i);
	
				// With an empty plant map, the plant part reads the "all" label; otherwise the
				// code is resolved from the line's job part id.
				String message = getDateFormatted(jobLine.getTimestamp()) + " " + res.getString("msgPlant") + " " + (plantIDCode.isEmpty()? res.getString("msgAll") : retrievePlantCodeFromCache(jobLine.getAbsLogProcessJobPart().getID())) 
								 	+ " " + getPriority(jobLine.getPriority()) + " " + jobLine.getMessage();
	
				messageList.add(message);
			}
			
			// Result messages go after the fetched lines, so they appear last on the display.
			if (resultMessageList != null && !resultMessageList.isEmpty()) {
				messageList.addAll(resultMessageList);
			}
			
			messageList.stream().forEach(progress::setMessage);
		} catch (Exception ex) {
			// Any exception from fetching, formatting or plant lookup goes to ExceptionHandler;
			// the lines are shown only at the end, so a failure before that point shows none of
			// this round's lines.
			ExceptionHandler.handle(ex);
		}
	}
}
