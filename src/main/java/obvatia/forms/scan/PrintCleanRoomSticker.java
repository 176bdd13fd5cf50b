/*
 * Builds a batch of clean-room stickers as printer command text and sends them to the local
 * printing engine. printOneSticker turns each UniqueItemScanInfo into a block of ESC-prefixed
 * commands. printStickersWithinThread writes all blocks to a temporary ".~~~" file in the user's
 * print-jobs folder, using the charset chosen by the EXPORTCHARSET setting, then renames it to
 * ".TXT" and prints it, waiting for the job to finish. printStickers runs that same work on a
 * daemon thread so the caller is not blocked. The constructor sets the file name, charset and date
 * format that the writing methods then share through fields.
 */
package obvatia.forms.scan;

import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSFolders;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSimpleDateFormat;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

public class PrintCleanRoomSticker {

	private static final char NULL_CHAR = (char) 0;
	private static final char LINE_FEED_CHAR = (char) 10;
	private static final char ESC_CHAR = (char) 27;

	private String printFileName;
	private Charset asciiCharset;
	protected String charsetName = "";
	private FileOutputStream fos;
	private OutputStreamWriter osw;
	private SimpleDateFormat df;
	ABSResourceBundle res;

	private String binPath = null;
	/**
	 * Read once when the object is built, so every sticker printed by this instance shows the same
	 * user name.
	 */
	private String userName = ProxyAppServer.getInstance().getSysUserProfile().getName();

	public PrintCleanRoomSticker() {
		res = ABSResourceBundle.getBundle("PrintCleanRoomSticker_Res");
		printFileName = "CRSTICKER";
		// For workstation code " WS01 " the name becomes "WS01_CRSTICKER.~~~", which is renamed to
		// "WS01_CRSTICKER.TXT" after writing.
		printFileName = getLocalAsciiTempFileName(printFileName,ABSSettings.getWorkstationSettings().getCode());
		binPath = ABSFolders.getInstance().getBinFolder();
		df = new ABSSimpleDateFormat("dd-MM-yyyy");
		int chset=ProxyAppServer.getInstance().getIntegerSettingValue("EXPORTCHARSET");
		charsetName = ABSStringUtils.getCharsetForSystemSetting(chset);
		// Charset.forName throws if the setting maps to an unknown charset name, so construction
		// fails rather than writing with a wrong encoding.
		asciiCharset = Charset.forName(charsetName);
	}

	/**
	 * Returns at once; the catch only sees failures in creating or starting the thread, while
	 * errors during writing and printing are logged inside the thread.
	 */
	public void printStickers(ArrayList manyUniqueItemScanInfo, String cleanRoomBatchNumber) {
		// A null or empty list returns before any thread or file is created.
		if (manyUniqueItemScanInfo == null || manyUniqueItemScanInfo.isEmpty())
			return;
		try {
			new MyThread(manyUniqueItemScanInfo, cleanRoomBatchNumber).start();			
		} catch (Exception e) {
			ExceptionHandler.handleWithLogOnly(e,res.getString("msgErrPrintingStickers"));
		}
	}
	
	public void printStickersWithinThread(ArrayList manyUniqueItemScanInfo, String cleanRoomBatchNumber) {
		if (manyUniqueItemScanInfo == null || manyUniqueItemScanInfo.isEmpty())
			return;
		Date currentDate = new java.sql.Date(System.currentTimeMillis());
		try {
			int couRc;
			String strPrintJobsFolder = ABSFolders.getInstance().getUserPrintJobsFolder();
			File printJobsFolder = new File(strPrintJobsFolder);
			// The print-jobs folder is created on demand, and a failure to create it aborts the
			// whole batch through the catch below.
			if (!printJobsFolder.isDirectory()) {
				boolean flag = printJobsFolder.mkdirs();
				if (!flag)
					throw new Exception("Error creating file!");
			}
			File file = new File(printJobsFolder, printFileName);
			// createNewFile fails when a file of that name already exists, so a leftover ".~~~"
			// file from an earlier failed run is removed first.
			if (file.exists())
				file.delete();
			boolean flag = file.createNewFile();
			if (!flag)
				throw new Exception("Error creating file!");
			// The file was just created and is empty, so the append flag makes no difference to
			// the output.
			fos = new FileOutputStream(file.getAbsolutePath(), file.exists());
			osw = new OutputStreamWriter(fos, asciiCharset);
			String sbuff = "";
			couRc = 0;
			Iterator it = manyUniqueItemScanInfo.iterator();
			UniqueItemScanInfo uisi = null;

			// Each sticker is written and flushed separately, so a failure part-way leaves the
			// earlier stickers in the temporary file, but it is never renamed or printed.
			while (it.hasNext()) {
				uisi = (UniqueItemScanInfo) it.next();
				sbuff = printOneSticker(uisi, cleanRoomBatchNumber, currentDate);
				osw.write(sbuff);
				osw.flush();
				couRc++;
			}
			if (osw != null)
				osw.close();
			if (fos != null)
				fos.close();
			// The ".TXT" name is what the printing engine receives below, so the rename must
			// succeed before printing starts.
			printFileName = printFileName.replace(".~~~", ".TXT");
			File fdest = new File(printJobsFolder, printFileName);
			flag = file.renameTo(fdest);
			if (!flag)
				throw new Exception("Error renaming the file!");
			// The file is printed only after it has been closed and renamed, so the engine never
			// reads a partly written file.
			if (couRc > 0)
				PrintingEngineManager.printLocalAsciiFileAndWaitToFinish(ExceptionHandler.getErrorLog(), binPath, strPrintJobsFolder, ABSSettings.getWorkstationSettings().getCode(), "CRSTICKER", printFileName);
		} catch (Exception ex) {
			ExceptionHandler.handleWithLogOnly(ex,res.getString("msgErrPrintingStickers"));
		} finally
		{
			// Closes the streams again if an exception skipped the close above; errors during this
			// close are ignored.
			try {
				if (osw != null)
					osw.close();
				if (fos != null)
					fos.close();
			}
			catch(Exception ex){}
		}
	}

	// Wraps a printer command: ESC prefix, line feed and NUL terminator
	private String formatLine(String initLine) {
		return ESC_CHAR + initLine + LINE_FEED_CHAR + NULL_CHAR;
	}

	/**
	 * Returns the command block for one sticker, with each command wrapped by formatLine, so the
	 * caller can write the blocks one after another.
	 */
	private String printOneSticker(UniqueItemScanInfo uisi,String cleanRoomBatchNumber, Date currentDate) {
		String line = "";
		String sbuf = "";

		line = "C";
		sbuf = sbuf + formatLine(line);

		line = "D0530,0750,0500";
		sbuf = sbuf + formatLine(line);

		// The customer name is printed only when the customer ID is positive; otherwise the
		// command is sent with an empty value.
		line = "PC000;0040,0125,1,1,Q,00,B=" + (uisi.getCustomerID() > 0 ? uisi.getCustomerName() : "");
		sbuf = sbuf + formatLine(line);

		if (uisi.getDepartmentID() > 0) {
			// A description of up to 25 characters uses the R variant; a 30-character one uses the
			// Q variant.
			if (uisi.getDepartmentDescription().length() <= 25)
				line = "PC000;0040,0180,1,1,R,00,B=" + uisi.getDepartmentDescription();
			else
				line = "PC000;0040,0180,1,1,Q,00,B=" + uisi.getDepartmentDescription();

		} else
			line = "PC000;0040,0180,1,1,R,00,B=";
		sbuf = sbuf + formatLine(line);

		// Pool items get an empty wearer field.
		line = "PC000;0040,0235,1,1,Q,00,B=" + (uisi.isPoolItem() ? "" : uisi.getWearerConsDescription());
		sbuf = sbuf + formatLine(line);

		// When both bank and locker are empty the line is empty, but it is still wrapped by
		// formatLine, so an ESC, line feed and NUL are emitted with no command text.
		if ("".equals(uisi.getBankCrSticker()) && "".equals(uisi.getLockerCrSticker()))
			line = "";
		else
			line = "PC000;0365,0060,1,1,R,00,B=" + uisi.getBankCrSticker() + "/" + uisi.getLockerCrSticker();

		sbuf = sbuf + formatLine(line);
		line = "PC000;0040,0290,1,1,Q,00,B=" + uisi.getProductDescription();
		sbuf = sbuf + formatLine(line);

		line = "PC000;0615,0060,1,1,R,00,B=" + uisi.getSizeCodeCrSticker();
		sbuf = sbuf + formatLine(line);
		line = "PC000;0010,0420,1,1,A,00,B=" + cleanRoomBatchNumber;
		sbuf = sbuf + formatLine(line);
		line = "PC000;0175,0420,1,1,A,00,B=" + df.format(currentDate);
		sbuf = sbuf + formatLine(line);
		// Expiry is today plus the item's expiration days, so with 7 days a sticker printed on
		// 01-03-2024 shows 08-03-2024.
		Date expDate = ABSDateUtils.getDatePlusDays(currentDate, uisi.getExpirationDays());
		line = "PC000;0365,0420,1,1,A,00,B=" + df.format(expDate);
		sbuf = sbuf + formatLine(line);
		line = "PC000;0585,0420,1,1,A,00,B=" + userName;
		sbuf = sbuf + formatLine(line);
		line = "XS;I,0001,0002D5201";
		sbuf = sbuf + formatLine(line);
		line = "IB";
		sbuf = sbuf + formatLine(line);

		return sbuf;

	}

	private static String getLocalAsciiTempFileName(String printFileName,String workstationCode) {
		String hlpStr = workstationCode;
		printFileName=hlpStr.trim()+"_"+printFileName+".~~~";
		return (printFileName);
	}
	
	/**
	 * Daemon thread, so a print still running does not keep the JVM alive on exit.
	 */
	private class MyThread extends Thread {

		ArrayList manyUniqueItemScanInfo;
		String cleanRoomBatchNumber;

		MyThread(ArrayList manyUniqueItemScanInfo, String cleanRoomBatchNumber) {
			setDaemon(true);
			this.manyUniqueItemScanInfo = manyUniqueItemScanInfo;
			this.cleanRoomBatchNumber = cleanRoomBatchNumber;
		}

		public void run() {
			try {
				printStickersWithinThread(manyUniqueItemScanInfo,cleanRoomBatchNumber);
			} catch (Exception ex) {
				ExceptionHandler.handleWithLogOnly(ex,res.getString("msgErrPrintingStickers"));
			}
		}

	}

}
