/*
 * Backs a read-only Swing table of containers with 37 columns. Each cell lookup goes to a
 * ContainerRowHelper, while this model supplies the headers, column classes, property names and
 * visibility itself. The helper and the switches here share the column index, so reordering
 * columns means changing both. Two module flags, read from the application server when the model
 * is created, decide whether the exchange-cart columns 33 and 34 and the columns 35 and 36 are
 * shown.
 */
package obvatia.models.delivery;

import obvatia.bl.ABSModules;
import obvatia.bl.delivery.Container;
import obvatia.bl.delivery.ContainerRowHelper;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.AllowUseAsByRBBtnGroup;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class ContainerTableModel extends ABSPOTableModel
{

	private static final long serialVersionUID = 1L;

	// Resource bundles
	private transient ABSResourceBundle res = ABSResourceBundle
			.getBundle("Container_Res");

	// Table row helper
	private transient ContainerRowHelper tableRowHelper = new ContainerRowHelper(
			ABSSettings.getCurrentLanguage());

	// exchangeCarts module activation
	private boolean hasExchangeCartsModule = ProxyAppServer.getInstance()
			.hasModule(ABSModules.EXCHANGECARTS);

	/**
	 * Like the exchange-carts flag above, this flag is evaluated once per instance at field
	 * initialisation; it controls columns 35 and 36.
	 */
	private boolean hasMatTransportModule = ProxyAppServer.getInstance()
			.hasModule(ABSModules.MATTRANSPORT);

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	@Override
	public Object getValueAt(final int rowIndex, final int columnIndex)
	{
		// Rows are assumed to be Container objects. The helper, built with the language that was
		// current when the model was created, maps the column index to a value.
		Container container = (Container) this.getObjectAt(rowIndex);
		return tableRowHelper.getValueAtColumn(container, columnIndex);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int,
	 * int)
	 */
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableModel#isCellEditable(int, int)
	 */
	@Override
	public boolean isCellEditable(int row, int column)
	{
		return false;
	}

	// returns the number of columns
	public int getColumnCount()
	{
		// This covers columns 0 to 36, matching the cases in getColumnName.
		return 37;
	}

	// sets table column names
	public String getColumnName(final int column)
	{
		switch (column)
		{
			case 0:
				return res.getString("lblIDCode");

			case 1:
				return res.getString("lblTareW");

			case 2:
				return res.getString("lblUsedByAnotherBU");
			case 3:
				return res.getString("lblStayChangeDate");
			case 4:
				return (res.getString("lblLastInScanDate"));
			case 5:
				return res.getString("lblOutScanDate");
			case 6:
				return res.getString("lblDesinfectionDate");

			case 7:
				return res.getString("lblLastNoteNumber");

			case 8:
				return res.getString("lblNumberOfDesinfections");

			case 9:
				return res.getString("lblNumberOfShipments");

			case 10:
				return res.getString("lblNumberOfDaysAtCustPrev");

			case 11:
				return res.getString("lblDateActive");

			case 12:
				return res.getString("lblDateInactive");

			case 13:
				return res.getString("lblSecondaryID");

			case 14:
				return res.getString("lblSystemUserID");

			case 15:
				return res.getString("lblTimestamp");

			case 16:
				return res.getString("lblType");

			case 17:
				return res.getString("lblOwnedBY");

			case 18:
				return res.getString("lblPrevCustomer");

			case 19:
				return res.getString("lblPrevCustomerNo");

			case 20:
				return res.getString("lblPrevBUCode");

			case 21:
				return res.getString("lblPrevBUDesc");

			case 22:
				return res.getString("lblCustomer");

			case 23:
				return res.getString("lblCustomerNo");

			case 24:
				return res.getString("lblBUCode");

			case 25:
				return res.getString("lblBUDesc");

			case 26:
				return res.getString("lblPrevStay");

			case 27:
				return res.getString("lblStay_Text");

			case 28:
				return res.getString("lblPrevDeptNo");

			case 29:
				return res.getString("lblPrevDept");

			case 30:
				return res.getString("lblDeptNo");

			case 31:
				return res.getString("lblDept");

			case 32:
				return res.getString("lblStayNr");

			case 33:
				return res.getString("lblExchangeCart");

			case 34:
				return res.getString("lblExchangeCartReplacement");

			case 35:
				return res.getString("lblContainerCategory");

			case 36:
				return res.getString("lblLoadingCompleted");

			default:
				return "";
		}

	}

	/**
	 * Returns the class for row at column
	 */
	public Class getColumnClass(int column)
	{
		// Each class must match what the row helper returns for that index. Case 7 has no return
		// of its own, so it falls through, together with 8 to 10, 19, 23, 28, 30 and 32, to Long.
		switch (column)
		{
			case 1:
				return Double.class;

			case 3:
			case 4:
			case 5:
			case 6:
				return Timestamp.class;

			case 11:
			case 12:
				return java.sql.Date.class;
			case 15:
				return Timestamp.class;
			case 7:

			case 8:
			case 9:
			case 10:

			case 19:
			case 23:

			case 28:
			case 30:
			case 32:
				return Long.class;

			case 2:
			case 33:
			case 34:
			case 36:
				return Boolean.class;

			case 35:
				// Column 35, headed as the container category, uses AllowUseAsByRBBtnGroup as its
				// class.
				return AllowUseAsByRBBtnGroup.class;

			default:
				return String.class;
		}
	}

	/**
	 * Return the property at the column
	 */
	public String getColumnProperty(int column)
	{
		// Only columns 0 to 12 map to a container property name; every later column returns null.
		switch (column)
		{
			case 0:
				return "primaryID";
			case 1:
				return "tareWeight";
			case 2:
				return "usedByOtherBU";
			case 3:
				return "stayChangeDate";
			case 4:
				return "lastInScanDate";
			case 5:
				return "lastOutScanDate";
			case 6:
				return "lastDisinfectionDate";
			case 7:
				return "lastNoteNumber";
			case 8:
				return "numberOfDesinfections";
			case 9:
				return "numberOfShipments";

			case 10:
				return "numberOfDaysAtCustPrev";

			case 11:
				return "dateActive";

			case 12:
				return "dateInactive";

			default:
				return null;
		}
	}

	/**
	 * It Returns whether the column should always be shown or should it
	 * depends on something.
	 */
	@Override
	public boolean isColumnSuposeToShow(int columnIndex)
	{

		// Columns other than 33 to 36 are always reported as shown.
		switch (columnIndex)
		{
			case 33:
			case 34:
				return hasExchangeCartsModule;

			case 35:
			case 36:
				return hasMatTransportModule;

			default:
				return true;
		}
	}
}
