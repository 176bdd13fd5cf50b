/*
 * Backs a read-only Swing table of container scans with 34 fixed columns, one row per
 * ContainerScan returned by the inherited getObjectAt. getValueAt, getColumnName, getColumnClass
 * and isColumnSuposeToShow all switch on the same column index, so a column's value, header, type
 * and visibility must be changed together. Cell values come either straight from the scan's
 * getters or from private helpers that walk the scan's related objects, and those helpers give
 * null or an empty string when an optional link is absent. Two module flags, read once in the
 * constructor, decide whether the truck-load columns 22 to 24 and the shipment columns 25 to 33
 * are reported as shown.
 */
package obvatia.models.delivery;

import obvatia.bl.ABSModules;
import obvatia.bl.delivery.ContainerScan;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.TimestampWrapper;

import java.sql.Date;
import java.sql.Timestamp;

public class ContainerScanTableModel extends ABSPOTableModel
{

	/**
	 * Column headers are looked up in the Container_Res bundle; the field is transient, so it is
	 * not written when the model is serialized.
	 */
	transient ABSResourceBundle res = ABSResourceBundle
			.getBundle("Container_Res");

	/**
	 * Holds whether the application server reports the truck load assistant module; only
	 * isColumnSuposeToShow reads it, for columns 22 to 24.
	 */
	private boolean hasTruckLoadAssistant = false;
	/**
	 * Holds whether the application server reports the mattransport module; only
	 * isColumnSuposeToShow reads it, for columns 25 to 33.
	 */
	private boolean hasMattransport = false;

	public ContainerScanTableModel()
	{
		super();
		// Both module checks run once per model, so a module that is switched on or off later does
		// not change column visibility for an existing model.
		this.hasTruckLoadAssistant = ProxyAppServer.getInstance()
				.hasModule(ABSModules.TRUCKLOADASSISTANT);
		this.hasMattransport = ProxyAppServer.getInstance()
				.hasModule(ABSModules.MATTRANSPORT);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	@Override
	public Object getValueAt(final int rowIndex, final int columnIndex)
	{
		Object value = null;
		// The row index goes straight to the inherited getObjectAt, and each row is assumed to
		// hold a ContainerScan; any other object fails this cast.
		ContainerScan containerScan = (ContainerScan) this
				.getObjectAt(rowIndex);

		// Each case must return an object of the class that getColumnClass gives for the same
		// index, since a JTable picks renderers by that class. For example, column 8 returns the
		// tare weight as a Double and column 3 returns a Boolean.
		switch (columnIndex)

		{
			case 0:
				value = containerScan.getPrimaryID();
				break;

			case 1:

				value = containerScan.getSecondaryID();
				break;

			case 2:

				value = containerScan.getScanStation();
				break;

			case 3:

				value = containerScan.isCustomerOwned();

				break;

			case 4:

				value = containerScan.getYear();
				break;

			case 5:

				value = containerScan.getWeek();
				break;

			case 6:

				value = containerScan.getDayNo();
				break;

			case 7:
				value = getContainerScanContainerTypeDescription(
						containerScan);
				break;

			case 8:
				value = containerScan.getTareWeight();
				break;

			case 9:

				// Column 9 asks the application server to turn the system user id into a user name
				// on every call, so the raw id is never shown.
				value = ProxyAppServer.getInstance()
						.getSysUserName(containerScan.getSystemUserID());

				break;

			case 10:

				value = containerScan.getTimestamp();
				break;

			case 11:

				value = containerScan.getBusinessUnit().getCode();
				break;

			case 12:

				value = getContainerScanCustomerNumber(containerScan);
				break;

			case 13:

				value = containerScan.getContainerType().getCode();
				break;

			case 14:

				value = getContainerTypeStayDescription(
						containerScan);
				break;
			case 15:

				value = getContainerScanDepartmentNumber(
						containerScan);
				break;
			case 16:

				value = getContainerScanCustomerName(containerScan);
				break;

			case 17:

				value = getContainerScanDistributionPointDescription(
						containerScan);
				break;

			case 18:

				value = getContainerScanPrevStay(containerScan);
				break;

			case 19:

				value = containerScan.getBusinessUnit()
						.getDescription();
				break;

			case 20:

				// Column 20 pairs the scan id with its scan timestamp, which matches
				// TimestampWrapper as the class of that column.
				value = new TimestampWrapper(containerScan.getID(),
						containerScan.getScanTimestamp());
				break;

			case 21:

				value = getContainerScanTransactionTypeDescription(
						containerScan);
				break;

			case 22:

				value = getContainerScanTruckCode(containerScan);
				break;

			case 23:

				value = getContainerScanRouteNumber(containerScan);
				break;

			case 24:

				value = getContainerScanDrivingDate(containerScan);
				break;

			case 25:

				value = getContainerScanShipNumber(containerScan);
				break;

			case 26:

				value = getContainerScanShipFromBusinessUnitCode(
						containerScan);
				break;

			case 27:

				value = getContainerScanShipFromBusinessUnitDescription(
						containerScan);
				break;

			case 28:

				value = getContainerScanShipFromStockroomCode(
						containerScan);
				break;

			case 29:

				value = getContainerScanShipFromStockroomDescription(
						containerScan);
				break;

			case 30:

				value = getContainerScanShipToBusinessUnitCode(
						containerScan);
				break;

			case 31:

				value = getContainerScanShipToBusinessUnitDescription(
						containerScan);
				break;

			case 32:

				value = getContainerScanShipToStockroomCode(
						containerScan);
				break;

			case 33:

				value = getContainerScanShipToStockroomDescription(
						containerScan);
				break;

			// Indexes outside 0 to 33 yield null.
			default:
				break;
		}
		return value;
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
		// Every cell is read-only, which is why setValueAt ignores its arguments.
		return false;
	}

	// returns the number of columns
	public int getColumnCount()
	{
		// This must be one more than the highest case in getValueAt and getColumnName: cases 0 to
		// 33 give 34.
		return 34;
	}

	// sets table column names
	public String getColumnName(final int column)
	{
		switch (column)
		{
			case 0:
				return res.getString("lblPrimaryID");

			case 1:
				return res.getString("lblSecondaryID");

			case 2:
				return res.getString("lblScanStation");

			case 3:
				return (res.getString("lblCustomerOwned"));

			case 4:
				return res.getString("lblYear");

			case 5:
				return res.getString("lblWeek");

			case 6:
				return res.getString("lblDayNo");

			case 7:
				return res.getString("lblContainerTypeDesc");

			case 8:
				return res.getString("lblTareWeight");

			case 9:
				return res.getString("lblSystemUserID");

			case 10:
				return res.getString("lblTimestamp");

			case 11:
				return res.getString("lblBusinessUnit");

			case 12:
				return res.getString("lblCustomer");

			case 13:
				return res.getString("lblContainerType");

			case 14:
				return res.getString("lblStay");

			case 15:
				return res.getString("lblDepartment_Text");

			case 16:
				return res.getString("lblCustomerName");

			case 17:
				return res.getString("lblDepartmentDesc");

			case 18:
				return res.getString("lblPrevStay");

			case 19:
				return res.getString("lblBusinessUnitDesc");

			case 20:
				return res.getString("lblScanTimeStamp");

			case 21:
				return res.getString("lblTransactionType");

			case 22:
				return res.getString("lblTruckCode");

			case 23:
				return res.getString("lblRouteNumber");

			case 24:
				return res.getString("lblDrivingDate");

			case 25:
				return res.getString("lblShipNumber");

			case 26:
				return res
						.getString("lblShipFromBusinessUnitCode");

			case 27:
				return res.getString(
						"lblShipFromBusinessUnitDescription");

			case 28:
				return res
						.getString("lblShipFromStockroomCode");

			case 29:
				return res.getString(
						"lblShipFromStockroomDescription");

			case 30:
				return res.getString(
						"lblShipToBusinessUnitCode");

			case 31:
				return res.getString(
						"lblShipToBusinessUnitDescription");

			case 32:
				return res.getString(
						"lblShipToStockroomCode");

			case 33:
				return res.getString(
						"lblShipToStockroomDescription");

			default:
				// An unknown column gets an empty header rather than null.
				return "";
		}

	}

	/**
	 * Returns the class for row at column
	 */
	public Class<?> getColumnClass(int column)
	{
		// Columns not listed here, such as the codes and descriptions, are treated as String.
		// Columns 12, 15 and 25 are Long because the customer, department and shipment-number
		// helpers return Long. Columns 23 and 24 match the Integer route number and the Date
		// driving date.
		switch (column)
		{
			case 4:
			case 5:
			case 6:
			case 23:
				return Integer.class;

			case 8:
				return Double.class;

			case 3:
				return Boolean.class;

			case 24:
				return java.sql.Date.class;

			case 10:
				return Timestamp.class;

			case 20:
				return TimestampWrapper.class;

			case 12:
			case 15:
			case 25:
				return Long.class;

			default:
				return String.class;
		}
	}

	/**
	 * Return the property at the column
	 */
	public String getColumnProperty(int column)
	{
		// Only columns 0 to 6 and 8 map to a scan property name; every other column, including
		// derived ones such as the customer number, returns null.
		switch (column)
		{
			case 0:

				return "primaryID";

			case 1:

				return "secondaryID";

			case 2:

				return "scanStation";

			case 3:

				return "customerOwned";

			case 4:

				return "year";

			case 5:

				return "week";

			case 6:

				return "dayNo";

			case 8:

				return "tareWeight";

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
		// Any column not named in the switch below is reported as shown.
		boolean isItSuposeToShow = true;

		switch (columnIndex)
		{
			case 22:
			case 23:
			case 24:
				// Columns 22 to 24 all read the scan's truck load details, so they follow the
				// truck load assistant flag.
				return hasTruckLoadAssistant;

			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
				// Columns 25 to 33 all read the scan's material shipment list, so they follow the
				// mattransport flag.
				return hasMattransport;

			default:
				break;
		}
		return isItSuposeToShow;
	}

	// Get Container Scan Container type description
	private String getContainerScanContainerTypeDescription(
			ContainerScan containerScan)
	{
		// When there is no description for the current language, an empty string is shown; the
		// language lookup runs twice, once to test and once to read.
		if (containerScan.getContainerType()
				.getDescription(ABSSettings.getCurrentLanguage()) != null)
			return containerScan.getContainerType()
					.getDescription(ABSSettings.getCurrentLanguage())
					.getDescription();

		return "";
	}

	// Get Container Scan Customer Number
	private Long getContainerScanCustomerNumber(ContainerScan containerScan)
	{
		// Without a distribution point there is no customer to read, so the Long column gets null.
		if (containerScan.getDistributionPoint() != null)
			return containerScan.getDistributionPoint().getDepartment()
					.getCustomer().getNumber();

		return null;
	}

	// Get Container type Stay description
	private String getContainerTypeStayDescription(ContainerScan containerScan)
	{
		// The stay's factory description is used when the current-language description is missing,
		// holds no text, or is blank after trimming. For example, a localised text of three spaces
		// trims to "", so the factory description is shown.
		if (containerScan.getStay()
				.getDescription(ABSSettings.getCurrentLanguage()) == null
				|| containerScan.getStay()
						.getDescription(ABSSettings.getCurrentLanguage())
						.getDescription() == null
				|| "".equals(containerScan.getStay()
						.getDescription(ABSSettings.getCurrentLanguage())
						.getDescription().trim()))
			return containerScan.getStay().getFactoryDescription();
		else
			return containerScan.getStay()
					.getDescription(ABSSettings.getCurrentLanguage())
					.getDescription();
	}

	// Get Container Scan Department Number
	private Long getContainerScanDepartmentNumber(ContainerScan containerScan)
	{
		// The department number follows the same rule as the customer number: it is null when the
		// scan has no distribution point.
		if (containerScan.getDistributionPoint() != null)
			return containerScan.getDistributionPoint().getDepartment()
					.getNumber();

		return null;

	}

	// Get Container Scan Customer Name
	private String getContainerScanCustomerName(ContainerScan containerScan)
	{
		// The customer name and the department description both use an empty string, not null,
		// when there is no distribution point.
		if (containerScan.getDistributionPoint() != null)
			return containerScan.getDistributionPoint().getDepartment()
					.getCustomer().getName();

		return "";
	}

	// Get Container Scan Distribution Point Description
	private String getContainerScanDistributionPointDescription(
			ContainerScan containerScan)
	{
		// The value is the description of the distribution point's department, which matches the
		// lblDepartmentDesc header of column 17.
		if (containerScan.getDistributionPoint() != null)
			return containerScan.getDistributionPoint().getDepartment()
					.getDescription();
		return "";
	}

	// Get Container Scan Previous Stay
	private String getContainerScanPrevStay(ContainerScan containerScan)
	{
		// Unlike the current stay, the previous stay may be absent, and only its factory
		// description is used, never a localised one.
		if (containerScan.getPrevStay() != null)
			return containerScan.getPrevStay().getFactoryDescription();

		return "";
	}

	// Get Container Scan Transaction type description
	private String getContainerScanTransactionTypeDescription(
			ContainerScan containerScan)
	{

		// The fallback works as it does for the stay: the localised text is used if present and
		// non-blank, otherwise the transaction type's factory description.
		if (containerScan.getTransactionType()
				.getDescription(ABSSettings.getCurrentLanguage()) == null
				|| containerScan.getTransactionType()
						.getDescription(ABSSettings.getCurrentLanguage())
						.getDescription() == null
				|| "".equals(containerScan.getTransactionType()
						.getDescription(ABSSettings.getCurrentLanguage())
						.getDescription().trim()))
			return containerScan.getTransactionType()
					.getFactoryDescription();
		else
			return containerScan.getTransactionType()
					.getDescription(ABSSettings.getCurrentLanguage())
					.getDescription();

	}

	/**
	 * Truck load details are optional; when they are absent, the driving date, route number and
	 * truck code helpers all return null.
	 */
	private Date getContainerScanDrivingDate(ContainerScan containerScan)
	{
		if (containerScan.getContainerTruckLoadDetailsDTO() != null)
			return containerScan.getContainerTruckLoadDetailsDTO()
					.getRouteDrivingDate();

		return null;
	}

	private Integer getContainerScanRouteNumber(ContainerScan containerScan)
	{
		if (containerScan.getContainerTruckLoadDetailsDTO() != null)
			return containerScan.getContainerTruckLoadDetailsDTO()
					.getRouteNumber();

		return null;
	}

	// Get Container Scan Truck Code
	private String getContainerScanTruckCode(ContainerScan containerScan)
	{
		if (containerScan.getContainerTruckLoadDetailsDTO() != null)
			return containerScan.getContainerTruckLoadDetailsDTO()
					.getTruckCode();

		return null;
	}

	// Get Container Scan Shipment List Number
	private Long getContainerScanShipNumber(ContainerScan containerScan)
	{
		// The shipment list number is null when the scan has no material shipment list.
		if (containerScan.getShipmentListMat() != null)
			return containerScan.getShipmentListMat()
					.getShipmentListNumber();

		return null;
	}

	// Get Container Scan Ship To Stockroom Description
	private String getContainerScanShipToStockroomDescription(
			ContainerScan containerScan)
	{
		// Each ship-to and ship-from helper checks both the shipment list and the specific
		// stockroom or business unit, and returns null if either is missing. Stockrooms supply a
		// name and a code, and business units supply a description and a code.
		if (containerScan.getShipmentListMat() != null
				&& containerScan.getShipmentListMat()
						.getShipToStockroom() != null)
			return containerScan.getShipmentListMat().getShipToStockroom()
					.getName();

		return null;
	}

	// Get Container Scan Ship To Stockroom Code
	private String getContainerScanShipToStockroomCode(
			ContainerScan containerScan)
	{
		if (containerScan.getShipmentListMat() != null
				&& containerScan.getShipmentListMat()
						.getShipToStockroom() != null)
			return containerScan.getShipmentListMat().getShipToStockroom()
					.getCode();

		return null;
	}

	// Get Container Scan Ship To Business Unit Description
	private String getContainerScanShipToBusinessUnitDescription(
			ContainerScan containerScan)
	{
		if (containerScan.getShipmentListMat() != null
				&& containerScan.getShipmentListMat()
						.getShipToBusinessUnit() != null)
			return containerScan.getShipmentListMat().getShipToBusinessUnit()
					.getDescription();

		return null;
	}

	// Get Container Scan Ship To Business Unit Code
	private String getContainerScanShipToBusinessUnitCode(
			ContainerScan containerScan)
	{
		if (containerScan.getShipmentListMat() != null
				&& containerScan.getShipmentListMat()
						.getShipToBusinessUnit() != null)
			return containerScan.getShipmentListMat().getShipToBusinessUnit()
					.getCode();

		return null;
	}

	// Get Container Scan Ship From Stockroom Description
	private String getContainerScanShipFromStockroomDescription(
			ContainerScan containerScan)
	{
		if (containerScan.getShipmentListMat() != null
				&& containerScan.getShipmentListMat()
						.getShipFromStockroom() != null)
			return containerScan.getShipmentListMat().getShipFromStockroom()
					.getName();

		return null;
	}

	// Get Container Scan Ship From Stockroom Code
	private String getContainerScanShipFromStockroomCode(
			ContainerScan containerScan)
	{
		if (containerScan.getShipmentListMat() != null
				&& containerScan.getShipmentListMat()
						.getShipFromStockroom() != null)
			return containerScan.getShipmentListMat().getShipFromStockroom()
					.getCode();

		return null;
	}

	// Get Container Scan Ship From Business Unit Description
	private String getContainerScanShipFromBusinessUnitDescription(
			ContainerScan containerScan)
	{
		if (containerScan.getShipmentListMat() != null
				&& containerScan.getShipmentListMat()
						.getShipFromBusinessUnit() != null)
			return containerScan.getShipmentListMat().getShipFromBusinessUnit()
					.getDescription();

		return null;
	}

	// Get Container Scan Ship From Business Unit Code
	private String getContainerScanShipFromBusinessUnitCode(
			ContainerScan containerScan)
	{
		// Column 26 shows this code, and the matching description helper above feeds column 27.
		if (containerScan.getShipmentListMat() != null
				&& containerScan.getShipmentListMat()
						.getShipFromBusinessUnit() != null)
			return containerScan.getShipmentListMat().getShipFromBusinessUnit()
					.getCode();

		return null;
	}
}
