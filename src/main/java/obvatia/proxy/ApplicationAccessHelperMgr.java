package obvatia.proxy;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.IApplicationAccessMgr;
import obvatia.bl.applicationaccess.IPrintQueue;
import obvatia.bl.applicationaccess.LabelPrintersManagerCommon;
import obvatia.bl.applicationaccess.PrintQueue;
import obvatia.bl.applicationaccess.PrintQueueResidentialItem;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.plant.BusinessUnit;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.ABSFileUtils;
import obvatia.util.ABSFolders;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;
import obvatia.util.MessageQueueThread;
import obvatia.util.SelectionCriteria;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Server-side helper that creates print queue rows through the application access manager and
 * writes the printable ones to label files in each printer's print directory.
 */
public class ApplicationAccessHelperMgr {

	private IApplicationAccessMgr applicationAccessMgr;
	private Charset asciiCharsetForLabels;
	private MessageQueueThread logFile;
	
	public ApplicationAccessHelperMgr(IApplicationAccessMgr applicationAccesMgr) throws ServerArchipelException {
		// The charset is resolved once, here; with no manager the setting value 0 is used. Label
		// files written later always use this charset, whatever the platform default is.
		this.asciiCharsetForLabels = Charset.forName(ABSStringUtils.getCharsetForSystemSetting(applicationAccesMgr!=null? applicationAccesMgr.getChSetForLabels() : 0));
		this.applicationAccessMgr = applicationAccesMgr;
	}

	/**
	 * Lazily opens the error log, at most once until stopRunningThreads clears it. A failure while
	 * starting leaves logFile null, so callers check it again after calling this.
	 */
	private void createLogFile() {
		if(logFile != null) return;
		try {
			logFile = new MessageQueueThread(ABSFolders.getInstance().getUserLogFolder(), "PrintErrorLog", false);
			logFile.add("Printers Manager: STARTED");  
		} catch (Exception e) {
			if(logFile != null) { logFile.add("","","",e); }
		}
	}
	/**
	 * Ends the log thread and clears the field, so a later error opens a fresh log through
	 * createLogFile.
	 */
	public void stopRunningThreads() {
		if(logFile != null) {
			logFile.done();
			logFile = null;
		}
	}
	private void addToLog(String sysUser, String deviceCode, Throwable error) {
		if(logFile == null) { createLogFile(); }
		if(logFile != null) { logFile.add(sysUser,
				"Error printing for label printer with code " + deviceCode,
				"",error);}
	}
	private void addToLog(String deviceCode, Throwable error) {
		if(logFile == null) { createLogFile(); }
		if(logFile != null) { logFile.add(deviceCode,"Error","",error);}
	}
	private void addToLog(String deviceCode, String error) {
		if(logFile == null) { createLogFile(); }
		if(logFile != null) { logFile.add(deviceCode + ": " + error);}
	}
	
	/**
	 * Creates new PrintQueue records and writes the printable ones to their label files
	 * 
	 * @param pos
	 *            List <? extends PersistentObject> (List of PersistentObjects, for example Articles, Agreements, Receptions, etc)
	 * @param labelTypePrintQueue int (Label type, for example Received Items, SOConfirationInBatch, etc)
	 * @param labelPrinterID long (id of printer)
	 * @param labelLayoutID long (id of label)
	 * @param quantity int (quantity to be printed)
	 * @param freeOfCharge boolean True-Priceless, False-Printed Values
	 * @param serverName String (server name used in the label file name)
	 * @param portNumber int (port number used in the label file name)
	 * 
	 * @throws ServerArchipelException 
	 */
	@SuppressWarnings("unused")
	public void createPrinterQueueRecord(List <? extends PersistentObject> pos,  
			int labelTypePrintQueue,
			long labelPrinterID,
			long labelLayoutID,
			int quantity,
			boolean freeOfCharge,
			String serverName,
			int portNumber) throws ServerArchipelException {

		// Only rows whose printer has getGeneratePrintFile() == 1 are written here. Rows with any
		// other value, or with no printer, are left in the queue untouched.
		List<PrintQueue> posToPrint = applicationAccessMgr.createPrinterQueueRecord(pos,labelTypePrintQueue,labelPrinterID,labelLayoutID,quantity,
				freeOfCharge); 

		if(posToPrint != null) {
			for (int i = 0 ; i < posToPrint.size(); i++) {
				PrintQueue pq = posToPrint.get(i);
				if(pq != null && pq.getLabelPrinter() != null && pq.getLabelPrinter().getGeneratePrintFile() == 1){
					printLabelDirectly(pq.getStringBuilderToPrint(),
							   pq,
							   serverName,
							   portNumber);
				}
			}
		}

	}
	
	/**
	 * Creates new PrintQueue records for the web client and writes the printable ones to their label files
	 * 
	 * @param pos
	 *            List <? extends PersistentObject> (List of PersistentObjects, for example Articles, Agreements, Receptions, etc)
	 * @param labelTypePrintQueue int (Label type, for example Received Items, SOConfirationInBatch, etc)
	 * @param labelPrinterID long (id of printer)
	 * @param labelLayoutID long (id of label)
	 * @param quantity int (quantity to be printed)
	 * @param freeOfCharge boolean True-Priceless, False-Printed Values
	 * @param serverName String (server name used in the label file name)
	 * @param portNumber int (port number used in the label file name)
	 * @param isSeparateFileCreationPerUIEnabled boolean (one label file per unique item)
	 * 
	 * @throws ServerArchipelException 
	 */
	@SuppressWarnings("unused")
	public void createPrinterQueueRecordFromWebClientReplaceSmartBarcodes(List <? extends PersistentObject> pos,  
			int labelTypePrintQueue,
			long labelPrinterID,
			long labelLayoutID,
			int quantity,
			boolean freeOfCharge,
			String serverName,
			int portNumber,
			boolean isSeparateFileCreationPerUIEnabled) throws ServerArchipelException {

		List<PrintQueue> posToPrint = applicationAccessMgr.createPrinterQueueRecord(pos,labelTypePrintQueue,labelPrinterID,labelLayoutID,quantity,
				freeOfCharge); 

		if(posToPrint != null) {
			// Unlike the list version above, a failure on one row is handled inside the loop, so
			// the remaining rows are still written.
			posToPrint.stream().filter((pq) ->  pq != null && pq.getLabelPrinter() != null
					&& pq.getLabelPrinter().getGeneratePrintFile() == 1).collect(Collectors.toList()).forEach((pq) -> {
						try {
							printLabelDirectlyFromWebClientReplaceSmartBarcodes(pq.getStringBuilderToPrint(),
									pq,
									serverName,
									portNumber,
									isSeparateFileCreationPerUIEnabled);
						} catch (ServerArchipelException e) {
							ExceptionHandler.handle(e);
						}
					});
		}

	}
	
	/**
	 * Creates a new PrintQueue record
	 * 
	 * @param po
	 *            Persistentable
	 * @param labelTypePrintQueue int (Label type, for example Received Items, SOConfirationInBatch, etc)
	 * @param labelPrinterID long (id of printer)
	 * @param labelLayoutID long (id of label)
	 * @param quantity int (quantity to be printed)
	 * @param freeOfCharge boolean True-Priceless, False-Printed Values
	 * 
	 * @throws ServerArchipelException 
	 */
	public void createPrinterQueueRecord(PersistentObject po,  
			int labelTypePrintQueue,
			long labelPrinterID,
			long labelLayoutID,
			int quantity,
			boolean freeOfCharge) throws ServerArchipelException {

		// This overload and the next pass -999L and 0 unchanged to the manager. The label file
		// name uses this proxy server's own name and port.
		PrintQueue pq = applicationAccessMgr.createPrinterQueueRecord(po, labelTypePrintQueue, labelPrinterID, labelLayoutID, 
				quantity, -999L, 0, null, freeOfCharge);

		if(pq != null && pq.getLabelPrinter() != null && pq.getLabelPrinter().getGeneratePrintFile() == 1){
			printLabelDirectly(pq.getStringBuilderToPrint(),
						   pq,
						   ProxyAppServer.getInstance().getServerName(),
						   ProxyAppServer.getInstance().getPortNumber());

		}
	}

	/**
	 * Creates a new PrintQueue record
	 * 
	 * @param po
	 *            Persistentable
	 * @param labelTypePrintQueue int (Label type, for example Received Items, SOConfirationInBatch, etc)
	 * @param labelPrinterID long (id of printer)
	 * @param labelLayoutID long (id of label)
	 * @param quantity int (quantity to be printed)
	 * @param invoiceBU BusinessUnit (bu to be used for price calculations)
	 * @param freeOfCharge boolean True-Priceless, False-Printed Values
	 * 
	 * @throws ServerArchipelException 
	 */
	public void createPrinterQueueRecord(PersistentObject po,  
			int labelTypePrintQueue,
			long labelPrinterID,
			long labelLayoutID,
			int quantity,
			BusinessUnit invoiceBU,
			boolean freeOfCharge) throws ServerArchipelException {

		PrintQueue pq = applicationAccessMgr.createPrinterQueueRecord(po, labelTypePrintQueue, labelPrinterID, labelLayoutID, 
				quantity, -999L, 0, invoiceBU, freeOfCharge);

		if(pq != null && pq.getLabelPrinter() != null && pq.getLabelPrinter().getGeneratePrintFile() == 1){
			printLabelDirectly(pq.getStringBuilderToPrint(),
						   pq,
						   ProxyAppServer.getInstance().getServerName(),
						   ProxyAppServer.getInstance().getPortNumber());

		}
	}

	/**
	 * Creates a test row in the printer queue.
	 * 
	 * @param labelPrinterID
	 *            id of the printer
	 * @param labelLayoutID
	 *            id of the layout
	 * @throws ServerArchipelException 
	 */
	public void createPrinterQueueTestRecord(long labelPrinterID, long labelLayoutID) throws ServerArchipelException {

		IPrintQueue pq = applicationAccessMgr.createPrinterQueueTestRecord(labelPrinterID, labelLayoutID);

		if(pq != null && pq.getLabelPrinter() != null && pq.getLabelPrinter().getGeneratePrintFile() == 1){
			printLabelDirectly(pq.getStringBuilderToPrint(),
						   pq,
						   ProxyAppServer.getInstance().getServerName(),
						   ProxyAppServer.getInstance().getPortNumber());

		}
	}

	public void createResidentialPrinterQueueRecord(PersistentObject po, long labelPrinterID, long labelLayoutID, long clientDeliveryNoteID, int quantity, boolean isReprint, boolean userSaysToInvoice) throws ServerArchipelException {

		PrintQueueResidentialItem pq = applicationAccessMgr.createResidentialPrinterQueueRecord(po,labelPrinterID,labelLayoutID,clientDeliveryNoteID,quantity, isReprint, userSaysToInvoice);

		if(pq != null && pq.getLabelPrinter() != null && pq.getLabelPrinter().getGeneratePrintFile() == 1){
			printLabelDirectly(pq.getStringBuilderToPrint(),
						   pq,
						   ProxyAppServer.getInstance().getServerName(),
						   ProxyAppServer.getInstance().getPortNumber());
		
		}
	}

	/**
	 * Writes the content of the StringBuilder to a file in Server Distribution Label and updates the PrintQueue row!
	 * 
	 * @param stringBuilder StringBuilder (String buffer that will be saved as a file in the server distribution)
	 * @param printQueue PrintQueue (Row from the print queue table)
	 * @throws ServerArchipelException 
	 */
	public void printLabelDirectly(StringBuilder stringBuilder, IPrintQueue printQueue, String serverName, int portNumber) throws ServerArchipelException{
		boolean printedOK = false;
		FileOutputStream fos = null;
		OutputStreamWriter osw = null;
		String stationNr = "";
		// A setting value of 1 switches on one label file per unique item. Any other value, or a
		// missing setting, means off.
		boolean isSeparateFileCreationPerUIEnabled = ProxyAppServer.getInstance().getIntegerSettingValue("ONELABELFILEPERUNIQUEITEM") == SystemSettingValues.SS_ONELABELFILEPERUNIQUEITEM_NEW_LABEL_FILE;
		try{
			String fileName = null;
			stationNr = printQueue.getStationNumber();
			fileName = LabelPrintersManagerCommon.getLabelsFileName(isSeparateFileCreationPerUIEnabled, serverName, portNumber, 1, printQueue.getPrintQueueType(), stationNr);
			String directory = printQueue.getLabelPrinter().getPrintDirectory() + File.separator; 
			ABSFileUtils.checkFolderExists(directory);

			File f = new File(directory,fileName);

			boolean retry = false;

			int noOfRetries = 0;
			final int MAX_NO_OF_RETRIES = 10;

			// Opening the file is tried up to 10 times with 200 ms between tries, about 1.8 s at
			// most. The last IOException is rethrown.
			do{
				retry = false;

				try{
					// Appends when the file already exists, so several queue rows can add to the
					// same label file.
					fos = new FileOutputStream(f.getAbsolutePath(),f.exists()); 
					osw = new OutputStreamWriter(fos, this.asciiCharsetForLabels); 
				}catch(IOException fnfe){
					if(++noOfRetries < MAX_NO_OF_RETRIES) {
						retry = true;
						pauseBetweenRetries();
					} else {
						throw fnfe;
					}
				}

			}while(retry);

			osw.write(stringBuilder.toString()); 
			osw.flush();
			printedOK = true;
			
		}catch(FileNotFoundException fnfe) {
			addToLog(stationNr, printQueue.getLabelPrinter().getCode(), fnfe);
		}catch(Exception ex){
			if(printQueue != null) { addToLog(printQueue.getLabelPrinter().getCode(), "Wrong Label: " + printQueue); }
		}finally{
			try{
				if(osw != null) { osw.close(); }
				if(fos != null) { fos.close(); }
			} catch(Exception ex1){
				addToLog(stationNr, printQueue.getLabelPrinter().getCode(), ex1);
			}
			applicationAccessMgr.actionsAfterPrintLabelDirectly(printQueue, printedOK);
		}
	}
	
	public void printLabelDirectlyFromWebClientReplaceSmartBarcodes(StringBuilder stringBuilder, IPrintQueue printQueue, String serverName, int portNumber, boolean isSeparateFileCreationPerUIEnabled) throws ServerArchipelException{
		boolean printedOK = false;
		String fileName = null;
		// Here the file name and directory are resolved outside any try block. A failure at this
		// point propagates, and actionsAfterPrintLabelDirectly is not called.
		String stationNr = printQueue.getStationNumber();
		fileName = LabelPrintersManagerCommon.getLabelsFileName(isSeparateFileCreationPerUIEnabled, serverName, portNumber, 1, printQueue.getPrintQueueType(), stationNr);
		String directory = printQueue.getLabelPrinter().getPrintDirectory() + File.separator;
		try{
			printedOK = tryPrintingLabels(stringBuilder, printQueue, printedOK, stationNr, fileName, directory);
		} catch(FileNotFoundException fnfe) {
			addToLog(stationNr, printQueue.getLabelPrinter().getCode(), fnfe);
		}
		applicationAccessMgr.actionsAfterPrintLabelDirectly(printQueue, printedOK);
	}
	
	/**
	 * Opening the file and writing it are retried together, up to 10 attempts. A
	 * FileNotFoundException is logged once and not retried. Returns true only after a write
	 * completed inside try-with-resources, which also closed the writer.
	 */
	private boolean tryPrintingLabels(StringBuilder stringBuilder, IPrintQueue printQueue, boolean printedOK, String stationNr, String fileName,
			String directory) throws FileNotFoundException {
		ABSFileUtils.checkFolderExists(directory);

		File f = new File(directory,fileName);

		boolean retry = false;

		int noOfRetries = 0;
		final int MAX_NO_OF_RETRIES = 10;

		do{
			retry = false;
			try(FileOutputStream fos = new FileOutputStream(f.getAbsolutePath(),f.exists());
					OutputStreamWriter osw = new OutputStreamWriter(fos, this.asciiCharsetForLabels);) 
			{
				osw.write(stringBuilder.toString()); 
				printedOK = true;
			}catch(FileNotFoundException fnfe) {
				if(printQueue != null) { addToLog(stationNr, printQueue.getLabelPrinter().getCode(), fnfe); }
			}catch(Exception ex){
				boolean written = printedOK;
				printedOK = false;
				if(printQueue != null) { addToLog(printQueue.getLabelPrinter().getCode(), "Wrong Label: " + printQueue); }
				if(!written && ++noOfRetries < MAX_NO_OF_RETRIES) {
					retry = true;
				} else if(printQueue != null) {
					addToLog(stationNr, printQueue.getLabelPrinter().getCode(), ex);
				}
				// This runs after every failed attempt, including the last one, so a final failure
				// still waits 200 ms before returning.
				pauseBetweenRetries();
			}
		}while(retry);
		return printedOK;
	}
	
	/**
	 * Keeps the thread's interrupt flag set, so callers further up can still see that the thread
	 * was interrupted.
	 */
	private void pauseBetweenRetries() {
		try {
			Thread.sleep(200);
		} catch (InterruptedException ie) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Searches through label printers table to see if any is defined with the work station passed
	 * as argument, field 'WORKSTATION' in the label printers table
	 * 
	 * @param workStationID long
	 * @return boolean
	 */
	public boolean isAnyPrinterDefinedPerWorkStation(long workStationID) {
		try {
			SelectionCriteria sc = new SelectionCriteria();
			// On any failure the exception is handled and the method answers false, the same as
			// when no printer is found.
			sc.addCondition("workstation", SelectionCriteria.EQUAL, Long.valueOf(workStationID), SelectionCriteria.AND);
			return applicationAccessMgr.isAnyLabelPrinterDefined(sc);
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}

		return false;
	}
	
	/**
	 * Writes the content of the StringBuilder to a file in Server Distribution Label and updates the PrintQueue row!
	 * 
	 * @param printQueues List IPrintQueue (printQueues)
	 * @throws ServerArchipelException 
	 */
	public void printLabelDirectly(List <? extends IPrintQueue> printQueues) throws ServerArchipelException{
		if(printQueues != null) {
			for(IPrintQueue pq : printQueues) {
				if(pq != null && pq.getLabelPrinter() != null && pq.getLabelPrinter().getGeneratePrintFile() == 1){
					printLabelDirectly(pq.getStringBuilderToPrint(),
							   pq,
							   ProxyAppServer.getInstance().getServerName(),
							   ProxyAppServer.getInstance().getPortNumber());
				}
			}
		}
	}

}
