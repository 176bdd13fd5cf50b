/*
 * Lists log entries as an eight-column table of plant, log type, timestamp, priority, source,
 * message, system user and ID. The nested LogTypeRBBtnGroup and PriorityRBBtnGroup are reported as
 * the column classes of log type and priority. This ties those two columns to option groups whose
 * labels come from the same AbsLogForm_Res bundle. getColumnProperty names only the first six
 * columns.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.AbsLog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * <p>
 * Title: ViewAbsLogTableModel
 * </p>
 */
public class ViewAbsLogTableModel extends ABSPOTableModel
{
	private ABSResourceBundle res = ABSResourceBundle.getBundle("AbsLogForm_Res");

	@Override
	public int getColumnCount()
	{
		return 8;
	}

	@Override
	public String getColumnName(int col)
	{
		// The bundle is reloaded when the field is null, so header lookups never go through a null
		// bundle.
		if (res == null)
		{
			res = ABSResourceBundle.getBundle("AbsLogForm_Res");
		}
		switch (col)
		{
			case 0:
			{
				return res.getString("colPlant");
			}
			case 1:
			{
				return res.getString("colLogType");
			}
			case 2:
			{
				return res.getString("colTimestamp");
			}
			case 3:
			{
				return res.getString("colPriority");
			}
			case 4:
			{
				return res.getString("colLogSource");
			}
			case 5:
			{
				return res.getString("colMessage");
			}
			case 6:
			{
				return res.getString("colSysUser");
			}
			case 7:
			{
				return res.getString("colID");
			}
		}

		return null;

	}

	@Override
	public Object getValueAt(int row, int col)
	{
		AbsLog absLog = (AbsLog) getObjectAt(row);

		switch (col)
		{
			case 0:
			{
				// An entry without a plant gives an empty cell instead of throwing.
				return absLog.getPlant() != null ? absLog.getPlant().getCode() : null;
			}
			case 1:
			{
				return absLog.getLogType();
			}
			case 2:
			{
				return absLog.getTimestamp();
			}
			case 3:
			{
				return absLog.getPriority();
			}
			case 4:
			{
				return absLog.getLogSource();
			}
			case 5:
			{
				return absLog.getMessage();
			}
			case 6:
			{
				return ProxyAppServer.getInstance().getSysUserName(absLog.getSystemUserID());
			}
			case 7:
			{
				return absLog.getID();
			}
		}

		return null;
	}

	/**
	 * The system user and ID columns (6 and 7) have no property and return null, as any unknown
	 * column does.
	 */
	@Override
	public String getColumnProperty(int col)
	{
		switch (col)
		{
			case 0:
			{
				return "PLANT_CODE";
			}
			case 1:
			{
				return "LOG_TYPE";
			}
			case 2:
			{
				return "TIMESTAMP";
			}
			case 3:
			{
				return "PRIORITY";
			}
			case 4:
			{
				return "LOG_SOURCE";
			}
			case 5:
			{
				return "MESSAGE";
			}
		}
		return null;
	}

	@Override
	public Class getColumnClass(int col)
	{
		switch (col)
		{
			case 1:
			{
				return LogTypeRBBtnGroup.class;
			}
			case 2:
			{
				return Timestamp.class;
			}
			case 3:
			{
				return PriorityRBBtnGroup.class;
			}
			case 7:
			{
				// Column 7 carries the entry ID returned by getID, declared here as Long.
				return Long.class;
			}
			default:
				return String.class;
		}

	}

	/**
	 *
	 * <p>
	 * Title: LogType combobox model
	 * </p>
	 */
	public static class LogTypeRBBtnGroup extends ABSRBBtnGroupModel
	{

		public LogTypeRBBtnGroup()
		{
			ABSResourceBundle res = ABSResourceBundle.getBundle("AbsLogForm_Res");
			// The two arrays are filled in step, with optionValues[i] holding the code and
			// optionText[i] its label. This gives nine pairs: codes 1 to 8, then 99 paired with
			// the logTypeAll text.
			optionValues = new int[9];
			optionText = new String[9];
			optionValues[0] = 1;
			optionText[0] = res.getString("logTypeServer");
			optionValues[1] = 2;
			optionText[1] = res.getString("logTypeClient");
			optionValues[2] = 3;
			optionText[2] = res.getString("logTypeReportServer");
			optionValues[3] = 4;
			optionText[3] = res.getString("logTypeTools");
			optionValues[4] = 5;
			optionText[4] = res.getString("logTypePackages");
			optionValues[5] = 6;
			optionText[5] = res.getString("logTypeConversion");
			optionValues[6] = 7;
			optionText[6] = res.getString("logTypeScripts");
			optionValues[7] = 8;
			optionText[7] = res.getString("logTypeMiscellaneous");
			optionValues[8] = 99;
			optionText[8] = res.getString("logTypeAll");

		}

	}

	/**
	 *
	 * <p>
	 * Priority comboBox model
	 * </p>
	 */
	public static class PriorityRBBtnGroup extends ABSRBBtnGroupModel
	{

		public PriorityRBBtnGroup()
		{
			ABSResourceBundle res = ABSResourceBundle.getBundle("AbsLogForm_Res");
			// The priority labels are listed in the order message, warning, error, stack trace,
			// debug and passed to configureABSRBBtnGroup, rather than written into the arrays by
			// hand as LogTypeRBBtnGroup does.
			String[] options = {res.getString("cbPriorityMessage"), res.getString("cbPriorityWarning"),
					res.getString("cbPriorityError"), res.getString("cbPriorityStackTrace"), res.getString("cbPriorityDebug")};
			configureABSRBBtnGroup(options);
		}
	}

}
