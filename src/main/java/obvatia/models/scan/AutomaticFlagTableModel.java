/*
 * Shows automatic flags in an eight-column read-only table and sends changed flags to the server.
 * Values, headers and classes are mapped by column index. Flag code and description are null when
 * a row has no flag, and the user name in column 3 is looked up on the server each time the cell
 * is read. The DTODialogInfo passed to the constructor is used only to reach the scan manager when
 * updateObject saves a flag.
 */
package obvatia.models.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.AutomaticFlag;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class AutomaticFlagTableModel extends ABSPOTableModel
{
	ABSResourceBundle res = ABSResourceBundle.getBundle("AutomaticFlags_Res");
	private DTODialogInfo dialogInfo;

  public AutomaticFlagTableModel(DTODialogInfo di)
	{
		super();
		this.dialogInfo = di;
	}

  @Override
	public Object getValueAt(int row, int col)
	{
		AutomaticFlag automaticFlag = (AutomaticFlag) getObjectAt(row);
		Object value;
		switch (col)
		{
			case 0:
				value = automaticFlag.getEvent();
				break;
			case 1:
				// A row without a flag gives null for code and description instead of throwing.
				value = automaticFlag.getFlag() == null ? null : automaticFlag.getFlag().getCode();
				break;
			case 2:
				// The description follows the language current at the time of the read, so a
				// language change shows on the next read.
				value = automaticFlag.getFlag() == null ? null : automaticFlag.getFlag().getDescription(ABSSettings.getCurrentLanguage());
				break;
			case 3:
				value = ProxyAppServer.getInstance().getSysUserName(automaticFlag.getSystemUserID());
				break;
			case 4:
				value = automaticFlag.getTimestamp();
				break;
			case 5:
				value = automaticFlag.isSelectable();
				break;
			case 6:
				value = automaticFlag.isDeletable();
				break;
			case 7:
				value = automaticFlag.isTransferable();
				break;
			default:
				value = null;
		}
		return value;
	}

  @Override
	public void setValueAt(Object value, int row, int col)
	{
	}

  @Override
	public boolean isCellEditable(int row, int col)
	{
		return false;
	}

  @Override
	public int getColumnCount()
	{
		return 8;
	}

	@Override
	public String getColumnName(int col)
	{
		String columnName;
		switch (col)
		{
			case 0:
				columnName = res.getString("colEvent");
				break;
			case 1:
				columnName = res.getString("colFlag_Code");
				break;
			case 2:
				columnName = res.getString("colFlag_Description");
				break;
			case 3:
				columnName = res.getString("colSystemUser");
				break;
			case 4:
				columnName = res.getString("colTimestamp");
				break;
			case 5:
				columnName = res.getString("colSelectable");
				break;
			case 6:
				columnName = res.getString("colDeletable");
				break;
			case 7:
				columnName = res.getString("colTransferable");
				break;
			default:
				columnName = "";
				break;
		}
		return columnName;
	}

	@Override
	public Class getColumnClass(int col)
	{
		Class columnClass;
		switch (col)
		{
			case 0:
				columnClass = String.class;
				break;
			case 1:
				columnClass = String.class;
				break;
			case 2:
				columnClass = String.class;
				break;
			case 3:
				columnClass = String.class;
				break;
			case 4:
				columnClass = Timestamp.class;
				break;
			case 5:
				columnClass = Boolean.class;
				break;
			case 6:
				columnClass = Boolean.class;
				break;
			case 7:
				columnClass = Boolean.class;
				break;
			default:
				columnClass = String.class;
				break;
		}
		return columnClass;
	}

  @Override
	public String getColumnProperty(int col)
	{
		// Only columns 0 and 1 have a property; "flag.code" names the code reached through the
		// row's flag.
		String property;
		switch (col)
		{
			case 0:
				property = "event";
				break;
			case 1:
				property = "flag.code";
				break;
			case 2:
				property = null;
				break;
			case 3:
				property = null;
				break; // system user id
			case 4:
				property = null;
				break; // timestamp
			default:
				property = null;
				break;
		}
		return property;
	}


	/**
	 * Saves the flag on the server, then updates the local row; a failed save is thrown on to the
	 * caller and the row is not replaced.
	 */
	@Override
	public void updateObject(int row, Object object)
	{
		AutomaticFlag af = (AutomaticFlag) object;
		try
		{
			// Any exception from the server call, checked or not, is rethrown wrapped in a
			// RuntimeException, with the original available through getCause.
			ProxyAppServer.getInstance().getScanMgr(dialogInfo).updateAutomaticFlag(af);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
		super.updateObject(row, object);
	}

}
