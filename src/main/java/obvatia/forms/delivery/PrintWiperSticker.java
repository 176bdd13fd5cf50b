/*
 * Writes wiper sticker output for packing notes to text files, one file per route. In the non-BDE
 * layout, each sticker is a block of command lines built with ESC_CHAR, and every finished file is
 * sent to the local printer. In the BDE layout, the output is semicolon-separated records left in
 * a configured export folder. BDE mode is chosen by comparing the company short name, fetched in
 * the constructor, with CustomerCode.BDE. printStickers starts a daemon MyThread that calls
 * printStickersWithinThread, which loads the notes from the server and opens a new file whenever
 * the route number changes. That method then appends the text built by printOneWiperSticker_BNL or
 * printOneWiperSticker_BDE. The formatting helpers trim and pad values to fixed widths.
 */
package obvatia.forms.delivery;

import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.PackingNoteLine;
import obvatia.bl.product.PackContents;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSFolders;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSimpleDateFormat;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;
import obvatia.util.HelperTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/*
 * Prints wiper stickers from selected PackingNote
 */
public class PrintWiperSticker
{
	/**
	 * Every sticker line and every BDE record ends with this, whatever the platform.
	 */
	private static final String CRLF = "\r\n";
	private static final String BDE_SEPARATOR = ";";
	private static final char ESC_CHAR = '^';
	private static final Logger logger = LogManager.getLogger();
	/**
	 * Encoding for every sticker file writer, taken from the EXPORTCHARSET system setting in the
	 * constructor.
	 */
	private Charset asciiCharset;
	protected String charsetName = "";
	
	/**
	 * Used only in BDE file names, giving names such as 12_<ddMMyyyy>.TXT.
	 */
	private SimpleDateFormat df;
	/**
	 * Integer format with no grouping, so 12345 prints as "12345" and 2.0 prints as "2".
	 */
	private NumberFormat nf0;
	ABSResourceBundle res;

	/**
	 * Passed to printLocalAsciiFile when a finished non-BDE file is printed.
	 */
	private String binPath = null;
	private String companyShortName = "";
	private DTODialogInfo dialogInfo;

	public PrintWiperSticker(DTODialogInfo dialogInfo)
	{
		this.dialogInfo = dialogInfo;
		res = ABSResourceBundle.getBundle("PrintWiperSticker_Res");
		try
		{
			// On failure the name becomes empty, which selects the non-BDE layout.
			companyShortName = ProxyAppServer.getInstance().getCompanyShortName();
		}
		catch (Exception ex)
		{
			ExceptionHandler.handleWithLogOnly(ex, "");
			companyShortName = "";
		}

		// fixing null pointer exceptions when nobody knows the short name
		if (companyShortName == null)
		{
			companyShortName = " ";
		}

		// Fetch binary path folder
		this.binPath = ABSFolders.getInstance().getBinFolder();

		df = new ABSSimpleDateFormat("ddMMyyyy");
		nf0 = NumberFormat.getInstance();
		nf0.setMinimumFractionDigits(0);
		nf0.setMaximumFractionDigits(0);
		nf0.setParseIntegerOnly(true);
		nf0.setGroupingUsed(false);
		
		// fill in the charset to use for the PrintWiperSticker
		int chset = ProxyAppServer.getInstance().getIntegerSettingValue("EXPORTCHARSET");
		charsetName = ABSStringUtils.getCharsetForSystemSetting(chset);
		asciiCharset = Charset.forName(charsetName);
	}

	/**
	 * Returns at once after starting a daemon thread; errors from the export are only logged, and
	 * the caller gets no completion signal.
	 */
	public void printStickers(List<Long> packingNoteIDs, boolean overwriteIfExists)
	{
		if (packingNoteIDs == null || packingNoteIDs.isEmpty())
		{
			return;
		}
		
		try
		{
			MyThread mt = new MyThread(packingNoteIDs, overwriteIfExists);
			mt.start();
		}
		catch (Exception e)
		{
			ExceptionHandler.handleWithLogOnly(e, res.getString("msgErrPrintingStickers"));
		}
	}

	/**
	 * Does the whole export on the calling thread; an empty or null ID list writes nothing.
	 */
	public void printStickersWithinThread(List<Long> packingNoteIDs, boolean overwriteIfExists)
	{
		if (packingNoteIDs == null || packingNoteIDs.isEmpty())
		{
			return;
		}
		
		String printFileName = "";
		boolean isBDE = String.valueOf(CustomerCode.BDE).equals(companyShortName);
		File file = null;
		File fdest = null;
		FileOutputStream fos = null;
		OutputStreamWriter osw = null;
		String sbuff = "";
		try
		{
			String strPrintJobsFolder = null;
			if (isBDE)
			{
				// BDE uses the configured export folder to store stickers
				strPrintJobsFolder = ProxyAppServer.getInstance().getStringSettingValue("EXPDIRWIPERSTICKER");
				// A missing export folder setting ends the BDE export before any file is created.
				if (strPrintJobsFolder == null)
				{
					strPrintJobsFolder = "";
					return;
				}
			}
			else
			{
				// Others use the user print jobs folder
				strPrintJobsFolder = ABSFolders.getInstance().getUserPrintJobsFolder();
			}
			
			// make Print_Jobs output folder to collect all exports in a single location
			HelperTools.makeFolder(strPrintJobsFolder);
			File printJobsFolder = new File(strPrintJobsFolder);
			// If the folder still is not a directory after makeFolder, a plain file is tried, and
			// failing that the export aborts through the catch below.
			if (!printJobsFolder.isDirectory())
			{
				boolean isCreated = printJobsFolder.createNewFile();
				if (!isCreated)
				{
					throw new Exception("File " + printJobsFolder.getName() + " cannot be created!");
				}
			}

			// get from server: PackingNote data from list of PackingNote IDs
			List<PackingNote> packingNotes = ProxyAppServer.getInstance().getDeliveryMgr(dialogInfo).getPackingNotesForWiperSticker(packingNoteIDs);
			if (packingNotes != null && !packingNotes.isEmpty())
			{
				Iterator<PackingNote> it = packingNotes.iterator();
				// Starting at -1 makes the first note that has a route open a file.
				long prevRouteNr = -1;
				PackingNote pn = null;
				int countPerRoute = 0;
				while (it.hasNext())
				{
					// for each packing note printWiperSticker
					pn = it.next();
					// Notes without route data never open a file; they are written into whichever
					// file is currently open, in the order the server returned them.
					if (pn.getRouteControl() != null && pn.getRouteControl().getRoute() != null
					        && pn.getRouteControl().getRoute().getRouteNumber() != prevRouteNr)
					{
						// first route
						// or new route (and file should be closed after previous route)
						// so open a new file
						if (file != null)
						{
							// new file coming (so current file should be closed first after prev. route)
							if (osw != null) osw.close();
							if (fos != null) fos.close();
							
							if (!isBDE)
							{
								// now send created file to the printer
								PrintingEngineManager.printLocalAsciiFile(ExceptionHandler.getErrorLog(), binPath, strPrintJobsFolder,
								        ABSSettings.getWorkstationSettings().getCode(), "WIPERSTICKER", printFileName);
							}
						}
						// Route 7 gives "7.TXT", or "7_" plus the driving date as ddMMyyyy plus
						// ".TXT" in BDE mode.
						printFileName = nf0.format(pn.getRouteControl().getRoute().getRouteNumber())
						        + (isBDE ? ("_" + df.format(pn.getRouteControl().getDrivingDate())) : "") + ".TXT";
						file = null;
						file = new File(printJobsFolder, printFileName);
						// An existing file is only logged here; whether it is kept depends on the
						// append flag below.
						boolean success = file.createNewFile();
						if (!success)
						{
							logger.warn("Failed to create a new file {} because it already exists!", file.getAbsolutePath());
						}
						// With overwriteIfExists false an existing file is appended to; with true
						// it is truncated.
						fos = new FileOutputStream(file.getAbsolutePath(), !overwriteIfExists && file.exists());
						osw = new OutputStreamWriter(fos, asciiCharset);
						sbuff = "";
						prevRouteNr = pn.getRouteControl().getRoute().getRouteNumber();
						countPerRoute = 0;
					}
					// print one wiperSticker from this PackingNote
					if (!isBDE)
					{
						sbuff = printOneWiperSticker_BNL(pn);
					}
					else
					{
						sbuff = printOneWiperSticker_BDE(pn);
					}
					// Each note's text is flushed at once, so a later failure still leaves earlier
					// notes in the file.
					osw.write(sbuff);
					osw.flush();
					countPerRoute ++;
				}
				
				// The loop only closes a file when the next route starts, so the last route's file
				// is closed and printed here.
				if (file != null)
				{
					if (osw != null) osw.close();
					if (fos != null) fos.close();
					// now send created file to the printer (not for BDE)
					if (!isBDE)
					{
						PrintingEngineManager.printLocalAsciiFile(ExceptionHandler.getErrorLog(), binPath, strPrintJobsFolder,
								ABSSettings.getWorkstationSettings().getCode(), "WIPERSTICKER", printFileName);
					}
				}
			}
		}
		catch (Exception ex)
		{
			ExceptionHandler.handleWithLogOnly(ex, res.getString("msgErrPrintingStickers"));
		}
		finally
		{
			// Close errors from the second close are ignored, because the streams may already be
			// closed above.
			try
			{
				if (osw != null) osw.close();
				if (fos != null) fos.close();
			}
			catch (Exception e)
			{
				
			}
		}	
	}
	
	
	/**
	 * Returns the description in the user's current language, or "" when the object or its
	 * description is missing.
	 */
	private String getDesc(PersistentObjectDesc obj)
	{
		if (obj == null)
			return "";

		if (obj != null && obj.getDescription(ABSSettings.getCurrentLanguage()) != null
		        && obj.getDescription(ABSSettings.getCurrentLanguage()).getDescription() != null)
		{
			return obj.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
		}
		return "";
	}

	/**
	 * Prefers the first pack content with amount 1, otherwise the last one: amounts [10, 1, 5]
	 * give the 1, and [10, 5] give the 5.
	 */
	private static PackContents getWiperProduct(PackingNoteLine pnl)
	{
		if (pnl == null || pnl.getProduct() == null 
				|| pnl.getProduct().getAllPackContents() == null || pnl.getProduct().getAllPackContents().isEmpty())
		{
			return null;			
		}
		else
		{
			PackContents off = pnl.getProduct().getAllPackContents().stream().filter(pc -> pc.getAmount() == 1).findFirst()
					.orElse(pnl.getProduct().getAllPackContents().get(pnl.getProduct().getAllPackContents().size() - 1));
			return off;
		}
	}
	
	/**
	 * Prefers the first pack content with amount above 1, otherwise the last one: amounts [1, 10,
	 * 5] give the 10, and [1] gives that single entry.
	 */
	private static PackContents getWiperContent(PackingNoteLine pnl)
	{
		if (pnl == null || pnl.getProduct() == null 
				|| pnl.getProduct().getAllPackContents() == null || pnl.getProduct().getAllPackContents().isEmpty())
		{
			return null;			
		}
		else
		{
			PackContents off = pnl.getProduct().getAllPackContents().stream().filter(pc -> pc.getAmount() > 1).findFirst()
					.orElse(pnl.getProduct().getAllPackContents().get(pnl.getProduct().getAllPackContents().size() - 1));
			return off;
		}
	}
	
	private String printOneWiperSticker_BNL(PackingNote pn)
	{
		StringBuffer sbuf = new StringBuffer("");
		if (pn.getAllPackingNoteLines() == null || pn.getAllPackingNoteLines().isEmpty())
		{
			return "";
		}
		// Eleven slots so that indices 1 to 10 match the loop in getWiperStickerFromlines; index 0
		// stays unused.
		String[] lines = new String[11];
		String line = "";
		// fill in objects data
		lines[1] = ESC_CHAR + "XA" + ESC_CHAR + "LH0" + ESC_CHAR + "LT0" + "0" + ESC_CHAR
		            + "CI13,142,196,143,197,153,214,132,228,157,216,146,198";
		line = formatString(nf0.format(pn.getDeliveryPoint().getCustomer().getNumber()), 8);
		lines[2] = ESC_CHAR + "FO30,50" + ESC_CHAR + "ASN,30,15" + ESC_CHAR + "FDKlant: " + line + ESC_CHAR + "FS";
		lines[4] = ESC_CHAR + "FO30,90" + ESC_CHAR + "ASN,30,10" + ESC_CHAR + "FD" + formatString(pn.getDeliveryPoint().getCustomer().getName(), 47)
		        + ESC_CHAR + "FS";
		lines[5] = ESC_CHAR + "FO30,130" + ESC_CHAR + "ASN,30,10" + ESC_CHAR + "FD"
		        + formatString(pn.getDeliveryPoint().getDeliveryAddress().getStreet(), 47) + ESC_CHAR + "FS";
		lines[6] = ESC_CHAR + "FO30,170" + ESC_CHAR + "ASN,30,10" + ESC_CHAR + "FD"
		        + formatString(pn.getDeliveryPoint().getDeliveryAddress().getZipCode(), 7) + "   "
		        + formatString(pn.getDeliveryPoint().getDeliveryAddress().getCity(), 37) + ESC_CHAR + "FS";
		lines[10] = ESC_CHAR + "PQ1,,1,N" + ESC_CHAR + "XZ";
		
		// now for each packingNoteLine, print one sticker per amount to be delivered
		Iterator it = pn.getAllPackingNoteLines().iterator();
		PackingNoteLine pnl = null;
		PackContents wiperProduct = null; 
		PackContents wiperContent = null;
		while (it.hasNext())
		{
			pnl = (PackingNoteLine) it.next();
			wiperContent = getWiperContent(pnl);
			// An empty PackContents stands in when the product has no pack contents, and getDesc
			// turns its missing product into "".
			wiperContent = (wiperContent != null ? wiperContent : new PackContents());
			wiperProduct = getWiperProduct(pnl);
			wiperProduct = (wiperProduct != null ? wiperProduct : new PackContents());
			lines[7] = ESC_CHAR + "FO30,210" + ESC_CHAR + "ASN,30,10" + ESC_CHAR + "FD" + 
					formatString(nf0.format(ABSNumberUtils.round(wiperContent.getAmount(),0)), 5) + 
					"     " + formatString(getDesc(wiperContent.getProduct()),37) + ESC_CHAR + "FS";
			// The route number is padded to 3 characters and the product description is cut to 10.
			lines[8] = ESC_CHAR + "FO30,255" + ESC_CHAR + "ASN,30,15" + ESC_CHAR + "FD" + "Route "
					+ formatString(nf0.format(pn.getRouteControl().getRoute().getRouteNumber()), 3) + "  "
					+ formatString(getDesc(wiperProduct.getProduct()),10) + ESC_CHAR + "FS";
			lines[9] = ESC_CHAR + "FO550,235" + ESC_CHAR + "AUN,30,25" + ESC_CHAR + "FD"
					+ formatString(getDesc(wiperContent.getFinishingMethod()),15) + ESC_CHAR + "FS";
			
			// print a number of wiperStickers = amount to be delivered of this line
			for (int cnt = 1; cnt <= pnl.getToBeDeliveredAmount(); cnt++)
			{
				// For an amount of 3, the stickers read "Label: 1  -3  ", "Label: 2  -3  " and
				// "Label: 3  -3  "; an amount of 0 produces no sticker for that line.
				lines[3] = ESC_CHAR + "FO550,50" + ESC_CHAR + "ASN,30,15" + ESC_CHAR + "FDLabel: "
				        + formatString(nf0.format(cnt),3) + "-" + formatString(nf0.format(pnl.getToBeDeliveredAmount()),3) 
				        + ESC_CHAR + "FS";
				sbuf.append(getWiperStickerFromlines(lines));
			}
		} // end for each packingNoteLine

		return sbuf.toString();
	}
	
	/**
	 * Joins slots 1 to 10, each followed by CRLF; the caller must have filled all of them.
	 */
	private String getWiperStickerFromlines(String[] lines)
	{
		if (lines == null) return "";

		StringBuffer sbuf = new StringBuffer("");
		for (int i = 1; i <= 10; i++) { sbuf.append(lines[i] + CRLF); }
		
		return sbuf.toString();
	}
	
	/**
	 * Returns the first line whose product has put-up type 3 when getBox is true, or type 0
	 * otherwise, and null if there is none.
	 */
	private PackingNoteLine getBDELine(PackingNote pn, boolean getBox)
	{
		if (pn.getAllPackingNoteLines() == null)
			return null;
		
		Iterator it = pn.getAllPackingNoteLines().iterator();
		PackingNoteLine pnl = null;
		while (it.hasNext())
		{
			pnl = (PackingNoteLine) it.next();
			if (getBox)
			{
				if (pnl.getProduct().getPutUpType() == 3)
				{
					return pnl;
				}
			}
			else
			{
				if (pnl.getProduct().getPutUpType() == 0)
				{
					return pnl;
				}
			}			
		}
		return null;
	}
	
	/*
	 * Builds the wiper sticker records for BDE:
	 * two semicolon separated lines per packing note (address/route data and wiper/box amounts),
	 * written to one text file per route
	 */
	private String printOneWiperSticker_BDE(PackingNote pn)
	{
		// Both a box line and a wiper line must exist; otherwise the note contributes nothing to
		// the file.
		String sbuf = "";
		PackingNoteLine boxLine = null;
		PackingNoteLine wiperLine = null;
		boxLine = getBDELine(pn, true);
		wiperLine = getBDELine(pn, false);
		if (boxLine != null && wiperLine != null)
		{
			// Route 5 on driving day 3 gives "053"; route 123 is cut on the right to "12", giving
			// "123".
			String routeDayStr = formatNumber(pn.getRouteControl().getRoute().getRouteNumber(), 2, true, false)
			        + formatNumber(pn.getRouteControl().getRoute().getDrivingDay().getID(), 1, true, false);
			// Week 7, day 2 gives "072".
			String delWeekDay = formatNumber(pn.getWeek(), 2, true, false) + formatNumber(pn.getDayNumber(), 1, true, false);
			// The record starts with type "1"; the doubled separator after the street leaves one
			// empty field, and the record ends with a trailing separator.
			sbuf = "1" + BDE_SEPARATOR + formatString(nf0.format(pn.getDeliveryPoint().getCustomer().getNumber())) + BDE_SEPARATOR + formatString(pn.getDeliveryPoint().getCustomer().getName())
			        + BDE_SEPARATOR + formatString(pn.getDeliveryPoint().getDeliveryAddress().getStreet()) + BDE_SEPARATOR
			        + BDE_SEPARATOR + formatString(pn.getDeliveryPoint().getDeliveryAddress().getZipCode() + " "
			                + pn.getDeliveryPoint().getDeliveryAddress().getCity()) +  BDE_SEPARATOR + formatString(routeDayStr)
			        + BDE_SEPARATOR + formatString(boxLine.getProduct().getStrDescription()) + BDE_SEPARATOR
			        + formatString(delWeekDay) + BDE_SEPARATOR + CRLF;
			String wiperAmtStr = "";
			wiperAmtStr = nf0.format(wiperLine.getToBeDeliveredAmount());
			String boxAmtStr = "";
			boxAmtStr = nf0.format(boxLine.getToBeDeliveredAmount());
			String finMethDesc = "";
			// A non-blank finishing method is appended to the wiper description after ", ".
			if (wiperLine.getFinishingMethod().getStrDescription() != null)
				finMethDesc = wiperLine.getFinishingMethod().getStrDescription().trim();
			if (finMethDesc != null && !"".equals(finMethDesc))
				finMethDesc = ", " + finMethDesc; // add comma if finishmentmethod exists
			
			// Record type "2" carries the wiper product code, its description, and the wiper and
			// box amounts.
			sbuf += "2" + BDE_SEPARATOR + formatString(nf0.format(pn.getDeliveryPoint().getCustomer().getNumber())) + BDE_SEPARATOR + formatString(wiperLine.getProduct().getCode())
			        + BDE_SEPARATOR + formatString(wiperLine.getProduct().getStrDescription() + finMethDesc) + BDE_SEPARATOR
			        + formatString(wiperAmtStr) + BDE_SEPARATOR + formatString(boxAmtStr) + BDE_SEPARATOR + CRLF;
			return sbuf;
		}
		else
		{
			return "";
		}
		
	}
	
	/**
	 * Trims the value; null becomes "", so the BDE fields never contain "null".
	 */
	private String formatString(String hlp)
	{
		if (hlp == null) {
			return "";
		}
		return hlp.trim();
	}
	
	/**
	 * Cuts to strLen first, then trims, then right-pads, so "  Amsterdam" with width 7 becomes
	 * "Amste" plus two spaces.
	 */
	private String formatString(String str, int strLen)
	{
		if (strLen == 0) {
			return "";
		}
		String hlp = str;
		if (hlp == null) {
			hlp = "";
		}
		
		if (hlp.length() > strLen) {
			hlp = hlp.substring(0, strLen);
		}
		
		hlp = ABSStringUtils.rightPad(hlp.trim(), strLen, ' ');
		return hlp;
	}

	private String formatNumber(long nr, int strLen, boolean leadZero, boolean truncLeft)
	{
		return formatNumber(nr, strLen, leadZero, truncLeft, false);
	}
		
	/**
	 * Pads on the left to strLen: 7 with width 2 and leadZero gives "07", while negatives always
	 * pad with spaces, so -3 with width 3 gives " -3". truncLeft keeps the rightmost digits (1234
	 * at width 2 gives "34"), and a zero with ifZeroReturnSpace gives strLen spaces.
	 */
	private String formatNumber(long nr, int strLen, boolean leadZero, boolean truncLeft, boolean ifZeroReturnSpace)
	{
		String hlp = String.valueOf(nr);
		if (nr == 0 && ifZeroReturnSpace)
		{
			return ABSStringUtils.LeftPad("", strLen, ' ');
		}
		hlp = hlp.trim();
		if (hlp.length() > strLen) {
			if (truncLeft)
				hlp = hlp.substring(hlp.length() - strLen, hlp.length()); // truncate on left
			else
				hlp = hlp.substring(0, strLen);
		}
		if (leadZero && nr >= 0) {
			hlp = ABSStringUtils.LeftPad(hlp, strLen, '0');
		} 
		else {
			hlp = ABSStringUtils.LeftPad(hlp, strLen, ' ');
		}
		return hlp;
	}
	
	/**
	 * Runs printStickersWithinThread off the caller's thread and logs anything it throws.
	 */
	private class MyThread extends Thread
	{
		List<Long> packingNoteIDs;
		boolean overwriteIfExists;
		
		MyThread(List<Long> packingNoteIDs, boolean overwriteIfExists)
		{
			// As a daemon thread it does not keep the JVM alive, so an export still running when
			// the application exits is stopped.
			this.setDaemon(true);
			this.packingNoteIDs = packingNoteIDs;
			this.overwriteIfExists = overwriteIfExists;
		}
		
		@Override
		public void run()
		{
			try
			{
				printStickersWithinThread(packingNoteIDs, overwriteIfExists);
			}
			catch (Exception e)
			{
				ExceptionHandler.handleWithLogOnly(e, res.getString("msgErrPrintingStickers"));
			}
		}
	}
	
}
