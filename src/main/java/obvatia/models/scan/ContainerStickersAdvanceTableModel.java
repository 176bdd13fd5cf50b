/*
 * Backs an editable table for printing container stickers, with one ContainersPerStop per row
 * whose distribution point supplies most cells. The constructor asks the application server for
 * the company short name and compares it with three customer codes. Those flags alone decide
 * whether columns 7 to 9 are shown. Edits write into the row object, pass it to updateObject and
 * mark the model as edited.
 */
package obvatia.models.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.TransportArticle;
import obvatia.bl.delivery.ContainersPerStop;
import obvatia.forms.customer.TransportArticleComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

public class ContainerStickersAdvanceTableModel extends ABSPOTableModel
{
	private boolean	isBDE;
	private boolean	isBNL;
	private boolean	isECL;
	/**
	 * Static, so every instance shares one combo box and each new model replaces it.
	 */
	private static TransportArticleComboBox transportArticleCombo;
	ABSResourceBundle res = ABSResourceBundle.getBundle("PrintContainerStickersDialog_Res");
	private DTODialogInfo dialogInfo;

	/**
	 * If the name lookup fails, the exception is handled and the name stays null, so all three
	 * flags are false and columns 7 to 9 stay hidden.
	 */
	public ContainerStickersAdvanceTableModel(DTODialogInfo dialogInfo)
	{
		this.dialogInfo = dialogInfo;
		String compName = null;
		try
		{
			compName = ProxyAppServer.getInstance().getCompanyShortName();
		}
		catch (Exception e)
		{
			ExceptionHandler.handle(e);
		}
		transportArticleCombo = TransportArticleComboBox.createComboBox(dialogInfo);
		// The code is turned into text and matched against the company name ignoring case.
		isBDE = compName != null && String.valueOf(CustomerCode.BDE.getCode()).equalsIgnoreCase(compName);
		isBNL = compName != null && String.valueOf(CustomerCode.BNL.getCode()).equalsIgnoreCase(compName);
		isECL = compName != null && String.valueOf(CustomerCode.ECL.getCode()).equalsIgnoreCase(compName);
	}

	public int getColumnCount()
	{
		return 10;
	}

	public boolean isColumnSuposeToShow(int col)
	{
		if (col > 6)
			return isBDE || isBNL || isECL;
		return true;
	}

	public String getColumnName(int column)
	{
		switch (column)
		{
			case 0:
				return res.getString("coldDepartmentNr");
			case 1:
				return res.getString("coldDepartmentDesc");
			case 2:
				return res.getString("colDistribPointNr");
			case 3:
				return res.getString("colDelivPointNr");
			case 4:
				return res.getString("colDelivPointDesc");
			case 5:
				return res.getString("colColli");
			case 6:
				return res.getString("colDistribPointDesc");
			case 7:
				return res.getString("colNumberStickers");
			case 8:
				return res.getString("colRemark");
			case 9:
				return res.getString("colTransportArticle");
			default:
				return null;
		}
	}

	public boolean isCellEditable(int row, int col)
	{
		// Only columns 5, 8 and 9 accept edits.
		return col == 5 || col == 8 || col == 9;
	}

	public Class getColumnClass(int column)
	{
		switch (column)
		{
			case 0:
				return Long.class;
			case 1:
				return String.class;
			case 2:
				return Long.class;
			case 3:
				return String.class;
			case 4:
				return String.class;
			case 5:
				return Long.class;
			case 6:
				return String.class;
			case 7:
				return Long.class;
			case 8:
				return String.class;
			case 9:
				return TransportArticle.class;
			default:
				return String.class;
		}
	}

	public Object getValueAt(int row, int col)
	{
		ContainersPerStop cps = (ContainersPerStop) getObjectAt(row);
		DistributionPoint dip = cps.getDistributionPoint();
		switch (col)
		{
			case 0:
				return dip.getDepartment().getNumber();
			case 1:
				return dip.getDepartment().getDescription();
			case 2:
				return dip.getDistributionPointNumber();
			case 3:
				return dip.getDeliveryPoint().getCode();
			case 4:
				return dip.getDeliveryPoint().getDescription();
			case 5:
				// Column 5 reads the distribution point's system user id, and setValueAt writes it
				// back to the same place.
				return dip.getSystemUserID();
			case 6:
				return dip.getDescription();
			case 7:
				return cps.getNumberStickers();
			case 8:
				return cps.getRemark();
			case 9:
				return cps.getTransportArticle();
		}
		return null;
	}

	/**
	 * A null value becomes 0 for columns 5 and 7 and an empty remark for column 8; for column 9 a
	 * null keeps the current transport article, though the row is still updated and marked edited.
	 * Integer values are widened to long before storing. Any other column returns before anything
	 * is written.
	 */
	public void setValueAt(Object value, int row, int col)
	{
		ContainersPerStop cps = (ContainersPerStop) getObjectAt(row);
		if (col == 5)
			if (value == null)
				cps.getDistributionPoint().setSystemUserID(0L);
			else
				cps.getDistributionPoint().setSystemUserID(((Integer) value).longValue());
		else
			if (col == 7)
				if (value == null)
					cps.setNumberStickers(0L);
				else
					cps.setNumberStickers(((Integer) value).longValue());
			else
				if (col == 8)
				{
					if (value == null)
						cps.setRemark("");
					else
						cps.setRemark((String) value);
				}
				else
					if (col == 9)
					{
						if (value != null)
							cps.setTransportArticle((TransportArticle) value);
					}
					else
						return;
		updateObject(row, cps);
		// Reached only for a handled column; the early return for other columns leaves it
		// untouched.
		isAnythingEdited = true;
	}

	public DTODialogInfo getDialogInfo()
	{
		return dialogInfo;
	}
}
