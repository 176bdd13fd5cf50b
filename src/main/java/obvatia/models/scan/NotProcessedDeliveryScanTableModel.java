/*
 * Presents delivery scan records as a 25-column table that never allows editing. Each row object
 * from getObjectAt is cast to DTODeliveryScan, and getValueAt maps a column index to one of its
 * fields. getColumnName maps the same index to a label from the GarmentDeliveryNote_Res bundle,
 * and getColumnClass gives that column's value type. All three switches and getColumnCount share
 * one numbering, so adding or moving a column means changing every one of them.
 */
package obvatia.models.scan;

import obvatia.dto.delivery.DTODeliveryScan;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

public class NotProcessedDeliveryScanTableModel extends ABSPOTableModel {

	/**
	 * Label bundle loaded once in the constructor; transient, so Java serialization skips it.
	 */
	private transient ABSResourceBundle res;

	/**
	 * Only the label bundle is set up here; the column layout does not depend on the argument.
	 */
	public NotProcessedDeliveryScanTableModel(int tableType) {
		res = ABSResourceBundle.getBundle("GarmentDeliveryNote_Res");

	}

	/**
	 * A null row object gives null for every column, and an index outside 0–24 gives null through
	 * the default case.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		DTODeliveryScan deliveryScan = (DTODeliveryScan) getObjectAt(rowIndex);
		if (deliveryScan == null) {
			return null;
		}
		Object value;
		switch (columnIndex) {
		// Columns 0–6 check the route, stop, department and distribution point for null, so a scan
		// lacking one of them shows an empty cell. Columns 7 onward call the nested getters
		// directly.
		case 0:
			value = deliveryScan.getRoute() != null ? deliveryScan.getRoute().getRouteNumber() : null;
			break;
		case 1:
			value = deliveryScan.getRoute() != null ? deliveryScan.getRoute().getDescription() : null;
			break;
		case 2:
			value = deliveryScan.getStop() != null ? deliveryScan.getStop().getStopNumber() : null;
			break;
		case 3:
			value = deliveryScan.getDepartment() != null ? deliveryScan.getDepartment().getDepartmentNumber() : null;
			break;
		case 4:
			value = deliveryScan.getDepartment() != null ? deliveryScan.getDepartment().getDescription() : null;
			break;
		// Columns 5 and 6 both read the distribution point: 5 its number, 6 its description.
		case 5:
			value = deliveryScan.getDistributionPoint() != null ? deliveryScan
					.getDistributionPoint().getDistributionPointNumber() : null;
			break;
		case 6:
			value = deliveryScan.getDistributionPoint() != null ? deliveryScan
					.getDistributionPoint().getDescription() : null;
			break;
		case 7:
			value = deliveryScan.getDeliveryPoint().getCode();
			break;
		case 8:
			value = deliveryScan.getDeliveryPoint().getDescription();
			break;
		case 9:
			value = deliveryScan.getNextDelDate();
			break;
		// Columns 10–14 are the scan quantities; for example, index 12 returns getQtyFuture(),
		// which getColumnClass declares as Integer.
		case 10:
			value = deliveryScan.getQtyLate();
			break;
		case 11:
			value = deliveryScan.getQtyDelDate();
			break;
		case 12:
			value = deliveryScan.getQtyFuture();
			break;
		case 13:
			value = deliveryScan.getQtyNoDate();
			break;
		case 14:
			value = deliveryScan.getQtyToDeliver();
			break;
		case 15:
			value = deliveryScan.getDeliveryAddress().getCity();
			break;
		case 16:
			value = deliveryScan.getDeliveryAddress().getStreet();
			break;
		case 17:
			value = deliveryScan.getDeliveryAddress().getZipCode();
			break;
		case 18:
			value = deliveryScan.getTransportArticle().getCode();
			break;
		case 19:
			value = deliveryScan.getTransportArticle().getDescription();
			break;
		// Columns 20 and 21 are the not-delivered quantities, both typed Integer in
		// getColumnClass.
		case 20:
			value = deliveryScan.getQtyNotDelivered();
			break;
		case 21:
			value = deliveryScan.getQtyNotDeliveredCOG();
			break;
		case 22:
			value = deliveryScan.getCustomer().getCustomerNumber();
			break;
		case 23:
			value = deliveryScan.getCustomer().getName();
			break;
		case 24:
			value = deliveryScan.getNumberDispatchCards();
			break;
		default:
			value = null;
			break;
		}
		return value;
	}

	public void setValueAt(Object value, int rowIndex, int columnIndex) {

	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	public int getColumnCount() {
		// Equals the highest case index plus one (24 + 1), so getValueAt, getColumnName and
		// getColumnClass cover every column.
		return 25;
	}

	/**
	 * Resolves each header through the bundle on every call; any index without a case gets an
	 * empty header.
	 */
	public String getColumnName(int index) {
		String columnName;
		switch (index) {
		case 0:
			columnName = res.getString("lblRoute_Number");
			break;
		case 1:
			columnName = res.getString("lblRoute_Description");
			break;
		case 2:
			columnName = res.getString("lblStop_Number");
			break;
		case 3:
			columnName = res.getString("lblDepartment_Number");
			break;
		case 4:
			columnName = res.getString("lblDepartment_Name");
			break;
		case 5:
			columnName = res.getString("lblCons_Point_Number");
			break;
		case 6:
			columnName = res.getString("lblCons_Point_Name");
			break;
		case 7:
			columnName = res.getString("lblDeliveryPointCode");
			break;
		case 8:
			columnName = res.getString("lblDeliveryPointDescr");
			break;
		case 9:
			columnName = res.getString("lblNextDelDate");
			break;
		case 10:
			columnName = res.getString("lblQtyLate");
			break;
		case 11:
			columnName = res.getString("lblQtyDelDate");
			break;
		case 12:
			columnName = res.getString("lblQtyFuture");
			break;
		case 13:
			columnName = res.getString("lblQtyNoDate");
			break;
		case 14:
			columnName = res.getString("lblQtyToDeliver");
			break;
		case 15:
			columnName = res.getString("lblCity");
			break;
		case 16:
			columnName = res.getString("lblStreet");
			break;
		case 17:
			columnName = res.getString("lblZipcode");
			break;
		case 18:
			columnName = res.getString("lblTransportArticleCode");
			break;
		case 19:
			columnName = res.getString("lblTransportArticleDesc");
			break;
		case 20:
			columnName = res.getString("lblNotDelivered");
			break;
		case 21:
			columnName = res.getString("lblNotDeliveredCOG");
			break;
		case 22:
			columnName = res.getString("lblCustomer_Number");
			break;
		case 23:
			columnName = res.getString("lblCustomer_Name");
			break;
		case 24:
			columnName = res.getString("nrDispatchCards");
			break;
		default:
			columnName = "";
		}
		return columnName;
	}

	/**
	 * Only numeric, date and count columns are listed. Indexes 1, 4, 6–8, 15–19 and 23 fall to the
	 * default and are typed as String. Date here is java.sql.Date, matching the import.
	 */
	public Class getColumnClass(int column) {
		Class columnClass;
		switch (column) {
		case 0:
			columnClass = Integer.class;
			break;
		case 2:
			columnClass = Integer.class;
			break;
		case 3:
			columnClass = Long.class;
			break;
		case 5:
			columnClass = Long.class;
			break;
		case 9:
			columnClass = Date.class;
			break;
		case 10:
			columnClass = Integer.class;
			break;
		case 11:
			columnClass = Integer.class;
			break;
		case 12:
			columnClass = Integer.class;
			break;
		case 13:
			columnClass = Integer.class;
			break;
		case 14:
			columnClass = Integer.class;
			break;
		case 20:
			columnClass = Integer.class;
			break;
		case 21:
			columnClass = Integer.class;
			break;
		case 22:
			columnClass = Long.class;
			break;
		case 24:
			columnClass = Integer.class;
			break;
		default:
			columnClass = String.class;
			break;
		}
		return columnClass;
	}

	public String getColumnProperty(int columnIndex) {
		// No column is mapped to a property name, unlike PlantOperatingHoursTableModel, which
		// names its first three.
		return null;
	}
}
