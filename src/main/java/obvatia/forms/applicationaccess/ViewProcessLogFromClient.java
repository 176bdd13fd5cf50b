/*
 * Exports one process-log job part to a text file in the temp folder, and shows each line in a
 * progress dialog while writing it to the file. The constructor loads resources and picks the
 * export charset from the EXPORTCHARSET server setting, so every file written by viewProcessLog
 * uses that encoding. viewProcessLog writes a header about the owning job, then the part's lines
 * in priority, time and message columns. It calls flush for each line and getPriority to turn
 * priority codes into text. createLogFile, showMessage and addToLog are separate helpers: one
 * builds a timestamped .log file path under the log folder, the other two write CR LF-terminated
 * lines to a FileWriter.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.AbsLogProcessJob;
import obvatia.bl.applicationaccess.AbsLogProcessJobLine;
import obvatia.bl.applicationaccess.AbsLogProcessJobPart;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSFolders;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSimpleDateFormat;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;
import obvatia.util.HelperTools;
import obvatia.util.JGenerationProgress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * View the process log from client
 *
 */
public class ViewProcessLogFromClient
{

	/**
	 * Every line written to the file ends with CR LF, whatever the platform.
	 */
	private static final String CRLF = "\r\n";
	/**
	 * Separator placed between a label and its value, as in label + ": " + value.
	 */
	private static final String SPACE = ": ";
	private static final String DASH = "-";
	private static final char DASH_CH = '-';
	/**
	 * These formats are static but assigned in the constructor, so each new instance replaces the
	 * formats shared by all instances.
	 */
	private static NumberFormat nf0;
	private static NumberFormat nf1;
	private ABSResourceBundle res;
	private Charset asciiCharset;
	private String charsetName = "";



	public ViewProcessLogFromClient() throws ServerArchipelException
	{
		res = ABSResourceBundle.getBundle("ProcessLogForm_Res");
		// The numeric setting is turned into a charset name. Charset.forName throws if that name
		// is not supported, so construction fails instead of falling back to another charset.
		int chset = ProxyAppServer.getInstance().getIntegerSettingValue("EXPORTCHARSET");
		charsetName = ABSStringUtils.getCharsetForSystemSetting(chset);
		asciiCharset = Charset.forName(charsetName);

		// nf0 formats whole numbers with no grouping, so 1234.6 becomes "1235". nf1 always shows
		// two decimals, so 1234.5 becomes "1234.50" with the locale's decimal separator.
		nf0 = NumberFormat.getInstance();
		nf0.setMinimumFractionDigits(0);
		nf0.setMaximumFractionDigits(0);
		nf0.setParseIntegerOnly(true);
		nf0.setGroupingUsed(false);

		nf1 = NumberFormat.getInstance();
		nf1.setMinimumFractionDigits(2);
		nf1.setMaximumFractionDigits(2);
		nf1.setParseIntegerOnly(true);
		nf1.setGroupingUsed(false);
	}



	/**
	 * View log
	 * @param progressDlg
	 * @param absLogProcessJobPart
	 * @return file
	 */
	public File viewProcessLog(JGenerationProgress progressDlg, AbsLogProcessJobPart absLogProcessJobPart)
	{
		// The list holds only the given part; the loop further down processes it.
		ArrayList absLogParts = null;
		AbsLogProcessJob absLogProcessJob = null;

		// For a null part nothing is written and null is returned.
		if (absLogProcessJobPart != null)
		{
			absLogProcessJob = absLogProcessJobPart.getAbsLogProcessJob();
			absLogParts = new ArrayList();
			absLogParts.add(absLogProcessJobPart);

			//Check OS temporary folder
			String tempFolder = System.getProperty("java.io.tmpdir");
			// If java.io.tmpdir is absent or blank, the user's print-jobs folder is used instead.
			if (tempFolder == null || "".equals(tempFolder.trim()))
			{
				tempFolder = ABSFolders.getInstance().getUserPrintJobsFolder();
			}


			FileOutputStream fos = null;
			OutputStreamWriter osw = null;
			File exportFile = null;

			try
			{
				HelperTools.makeFolder(tempFolder);

				// The name is the dialog code or, failing that, the process description, followed
				// by "_", the current milliseconds and ".txt". If neither exists, the fixed name
				// "ProcessLog_" is used.
				String exportFileName = "ProcessLog_";
				if (absLogProcessJob.getDialog() != null)
				{
					exportFileName = absLogProcessJob.getDialog().getCode() + "_" +
							System.currentTimeMillis() + ".txt";
				}
				else if (absLogProcessJob.getPlantProcess() != null && absLogProcessJob.getPlantProcess().getProcess() != null)
				{
					exportFileName = absLogProcessJob.getPlantProcess().getProcess().getDescription() + "_" +
							System.currentTimeMillis() + ".txt";
				}

				exportFile = new File(new File(tempFolder), exportFileName);
				// Truncates the file when it already exists.
				fos = new FileOutputStream(exportFile.getAbsolutePath(), false);
				// The writer encodes with the configured charset; characters that charset cannot
				// represent are written as its replacement bytes.
				osw = new OutputStreamWriter(fos, asciiCharset);

				if (absLogParts != null)
				{
					SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
					SimpleDateFormat sdf = new ABSSimpleDateFormat("dd-MM-yyyy HH:mm:ss");
					String hlp = "";
					String lineTime = "";
					// Header order: job ID, export time, plant, optional dialog and process,
					// system user, optional workstation and mobile device, log source, start time
					// and optional end time.
					String line = res.getString("logProcessJob_ID") + SPACE + absLogProcessJob.getID();
					flush(progressDlg, osw, line);

					// This is the time of the export, not of the job.
					hlp = sdf.format(ABSCalendar.getInstance().getTime());
					line = res.getString("logDateTime") + SPACE + hlp;
					flush(progressDlg, osw, line);

					line = res.getString("logPlant") + SPACE + absLogProcessJob.getPlant().getCode() + SPACE + absLogProcessJob.getPlant().getName();
					flush(progressDlg, osw, line);

					if (absLogProcessJob.getDialog() != null)
					{
						line = res.getString("logDialog") + SPACE + absLogProcessJob.getDialog().getCode();
						flush(progressDlg, osw, line);
					}

					if (absLogProcessJob.getPlantProcess() != null && absLogProcessJob.getPlantProcess().getProcess() != null)
					{
						line = res.getString("logPlantProcess") + SPACE + absLogProcessJob.getPlantProcess().getProcess().getDescription();
						flush(progressDlg, osw, line);
					}
					// An ID above -1 means a user was recorded, and the name is looked up on the
					// server (empty if none is found). Otherwise only the label is written.
					if (absLogProcessJob.getSystemUserID() > -1)
					{
						String systemUserName = ProxyAppServer.getInstance().getSysUserName(absLogProcessJob.getSystemUserID());
						line = res.getString("logSystemUser") + SPACE + (systemUserName != null ? systemUserName : "");
						flush(progressDlg, osw, line);

					}
					else
					{
						line = res.getString("logSystemUser");
						flush(progressDlg, osw, line);
					}
					if (absLogProcessJob.getWorkstation() != null)
					{
						line = res.getString("logWorkstation") + SPACE + absLogProcessJob.getWorkstation().getCode() + SPACE + absLogProcessJob.getWorkstation().getDescription();
						flush(progressDlg, osw, line);
					}
					if (absLogProcessJob.getMobileDevice() != null)
					{
						line = res.getString("lblMobileDevice") + SPACE + absLogProcessJob.getMobileDevice().getCode() + SPACE + absLogProcessJob.getMobileDevice().getDescription();
						flush(progressDlg, osw, line);
					}
					String logSource = absLogProcessJob.getLogSource();
					line = res.getString("colLogSource") + SPACE + (logSource != null ? logSource : "");
					flush(progressDlg, osw, line);

					hlp = sdf.format(absLogProcessJob.getStartTimestamp());
					line = res.getString("logStartTime") + SPACE + hlp;
					flush(progressDlg, osw, line);

					if (absLogProcessJob.getEndTimestamp() != null)
					{
						hlp = sdf.format(absLogProcessJob.getEndTimestamp());
						line = res.getString("logEndTime") + SPACE + hlp;
						flush(progressDlg, osw, line);

					}
					AbsLogProcessJobPart abslogPart = null;
					List absLoglines = null;

					for (Iterator it = absLogParts.iterator(); it.hasNext();)
					{
						abslogPart = (AbsLogProcessJobPart) it.next();

						absLoglines = abslogPart.getAllAbsLogProcessJobLines();
						// The sub-process line is written directly rather than through flush, with
						// the same result. The 100-character dash rule goes only to the progress
						// dialog, not to the file.
						line = res.getString("logSubProcessName") + SPACE + abslogPart.getProcessName();
						progressDlg.setMessage(line);
						progressDlg.setMessage(formatString(DASH, 100, false, DASH_CH));
						osw.write(line + CRLF);
						osw.flush();
						if (absLoglines != null && !absLoglines.isEmpty())
						{
							// Column headings are padded or trimmed to 10, 10 and 100 characters,
							// matching the 10-character priority and time fields of each row
							// below.
							line = ABSStringUtils.rightPadAndTrim(res.getString("logPriority"), 10, ' ') +
									ABSStringUtils.rightPadAndTrim(res.getString("logTimestamp"), 10, ' ') +
									ABSStringUtils.rightPadAndTrim(res.getString("logMessage"), 100, ' ');
							flush(progressDlg, osw, line);
							progressDlg.setMessage(formatString(DASH, 100, false, DASH_CH));

							AbsLogProcessJobLine absLogLine = null;
							// The progress bar is sized to the number of log lines in this part.
							progressDlg.setNoOfUnitsBar(absLoglines.size());
							for (Iterator iterator = absLoglines.iterator(); iterator.hasNext();)
							{
								absLogLine = (AbsLogProcessJobLine) iterator.next();
								lineTime = timeFormat.format(absLogLine.getTimestamp());
								// Row layout: priority text in 10 characters, the HH:mm:ss time in
								// 10 characters, then the untrimmed message. For example, priority
								// 2 gives the warning label padded to 10, then "14:03:07" padded
								// to 10, then the text.
								line = ABSStringUtils.rightPadAndTrim(String.valueOf(getPriority(absLogLine.getPriority())), 10, ' ') +
										ABSStringUtils.rightPadAndTrim(lineTime, 10, ' ') + absLogLine.getMessage();
								flush(progressDlg, osw, line);
							}
							progressDlg.incrementBar();
						}
						else
						{
							line = res.getString("msgNoLogLines");
							flush(progressDlg, osw, line);
						}
						// Writing CRLF through flush adds a second CR LF, leaving two blank lines
						// after each part.
						line = CRLF;
						flush(progressDlg, osw, line);
					}

				}

			}
			catch (IOException ex)
			{
				// An IOException is reported through ExceptionHandler and exportFile is still
				// returned. Other exceptions propagate once the finally block has run.
				ExceptionHandler.handle(ex);
			}
			finally
			{
				try
				{
					// The progress dialog is ended here so it finishes on failure too. The writer
					// is closed before its underlying stream.
					progressDlg.endProcess();
					if (osw != null)
					{
						osw.close();
					}
					if (fos != null)
					{
						fos.close();
					}
				}
				catch (Exception ex)
				{
					ExceptionHandler.handleWithLogOnly(ex, "");
				}
			}
			// After an IOException this can point to a partly written file.
			return exportFile;
		}
		return null;
	}

	/**
	 * Flush the log message
	 * @param progressDlg
	 * @param osw
	 * @param line
	 * @throws IOException
	 */
	private void flush(JGenerationProgress progressDlg, OutputStreamWriter osw, String line) throws IOException
	{
		// Shows the line in the progress dialog, writes it with CR LF, and flushes so the file is
		// current after each line.
		progressDlg.setMessage(line);
		osw.write(line + CRLF);
		osw.flush();
	}

	/**
	 * Get priority text
	 * @param priority
	 * @return text
	 */
	private String getPriority(int priority)
	{
		String text;
		// Codes 1 to 5 map to resource labels. Any other code gives an empty string, which leaves
		// the 10-character priority column blank.
		switch (priority)
		{
		case 1:
		{
			text = res.getString("cbPriorityMessage");
			break;
		}
		case 2:
		{
			text = res.getString("cbPriorityWarning");
			break;
		}
		case 3:
		{
			text = res.getString("cbPriorityError");
			break;
		}
		case 4:
		{
			text = res.getString("cbPriorityStackTrace");
			break;
		}
		case 5:
		{
			text = res.getString("cbPriorityDebug");
			break;
		}
		default:
		{
			text = "";
		}
		}
		return text;
	}



	/**
	 * Create a log file name for process names
	 * @param fileName
	 * @return
	 */
	protected File createLogFile(String fileName)
	{
		// Builds fileName + "_" + a 14-digit yyyyMMddHHmmss stamp + ".log" in the "processes"
		// subfolder of the log folder. For example, "Import" becomes "Import_", then those 14
		// digits, then ".log". The folder is made first; only the File object is returned.
		Calendar cal = ABSCalendar.getInstance();
		SimpleDateFormat sdf = new ABSSimpleDateFormat("yyyyMMddHHmmss");
		String logMask = sdf.format(cal.getTime());
		fileName = fileName + "_" + logMask + ".log";
		String folder = ABSFolders.getInstance().getLogFolder() + File.separatorChar + "processes";
		HelperTools.makeFolder(folder);
		return new File(folder, fileName);
	}

	/**
	 * Format the string
	 * @param str
	 * @param strLen
	 * @param rightAlign
	 * @param filler
	 * @return formated string
	 */
	private String formatString(String str, int strLen, boolean rightAlign, char filler)
	{
		// Null is treated as empty. Text longer than strLen is cut, then trimmed and padded to
		// strLen, on the left when rightAlign is true. The dash rule above passes "-" with length
		// 100 and '-' as filler to rightPad.
		String hlp = str;
		if (hlp == null)
		{
			hlp = "";
		}
		//Trim string to the max string length
		if (hlp.length() > strLen)
		{
			hlp = hlp.substring(0, strLen);
		}
		if (rightAlign)
		{
			hlp = ABSStringUtils.LeftPad(hlp.trim(), strLen, filler);
		}
		else
		{
			hlp = ABSStringUtils.rightPad(hlp.trim(), strLen, filler);
		}
		return hlp;
	}

	/**
	 * Show message
	 * @param fw
	 * @param message
	 */
	protected void showMessage(FileWriter fw, String message)
	{
		// A null writer is ignored. A write failure is only logged, with the "Cannot_write_to"
		// text.
		if (fw != null)
		{
			try
			{
				addToLog(fw, message);

			} catch (IOException ex)
			{
				ExceptionHandler.handleWithLogOnly(ex, res.getString("Cannot_write_to"));
			}

		}
	}

	/**
	 * Add message to log
	 * @param fw
	 * @param message
	 * @throws java.io.IOException
	 */
	protected void addToLog(FileWriter fw, String message) throws IOException
	{
		// There is no flush here; the text stays buffered until the FileWriter is flushed or
		// closed.
		fw.write(message + CRLF);
	}
}
