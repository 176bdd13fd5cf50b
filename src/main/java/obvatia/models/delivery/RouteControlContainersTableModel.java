/*
 * Supplies a nine-column table of RouteControlContainerInfoDTO rows held by the base model.
 * getValueAt fetches the row object and sends each column either straight to a DTO getter or to a
 * helper that turns numeric codes into text from the RouteControlContainers_Res bundle. Column
 * names, classes and values share one index order, so changing a column means changing all three
 * switches together.
 */
package obvatia.models.delivery;

import obvatia.bl.delivery.RouteControlContainerInfoDTO;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class RouteControlContainersTableModel extends ABSPOTableModel {
	/**
	 * Transient, so the bundle is skipped when the model is serialized and is null in a
	 * default-deserialized copy; every header and label lookup depends on it.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("RouteControlContainers_Res");

	/**
	 * Returns the Total Columns Count of <code>ABSPOTableModel</code>.
	 */
	@Override
	public int getColumnCount() {
		// Must equal the column indexes 0 to 8 handled by getColumnName, getColumnClass and
		// getValueAt.
		return 9;
	}

	/**
	 *  Returns the ABSResourceBundle value at the specified column index.
	 */
	@Override
	public String getColumnName(int col) {
		String name;
		switch (col) {
			case 0:
				name = res.getString("colIDCode");
				break;
			case 1:
				name = res.getString("colType");
				break;
			case 2:
				name = res.getString("colUsage");
				break;
			case 3:
				name = res.getString("colNoOfItems");
				break;
			case 4:
				name = res.getString("colWeight");
				break; 
			case 5:
				name = res.getString("colStatus");
				break;
			case 6:
				name = res.getString("colReasonNotConfirmed");
				break;
			case 7:
				name = res.getString("colSystemUser");
				break;
			case 8:
				name = res.getString("colTimestamp");
				break;
			default:
				// An out-of-range index gives an empty header instead of throwing.
				name = "";
				break;
		}
		return name;
	}

	/**
	 * Returns the class for the specified column.
	 * @param col	int	the column being queried
	 */
	@Override
	public Class<?> getColumnClass(int col) {
		// Only columns 3, 4 and 8 are non-text; status and usage are shown as already-translated
		// strings.
		Class columnClass;
		switch (col) {
			// Integer.class
			case 3:
					columnClass = Integer.class;
					break;
			// Double.class
			case 4:
					columnClass = Double.class;
					break;
			// Timestamp.class
			case 8:
				columnClass = Timestamp.class;
				break;
			// String.class
			default:
				columnClass = String.class;
				break;
		}
		return columnClass;
	}
	
	public String getUsageDescription(RouteControlContainerInfoDTO routeControlContainerInfoDTO) {
		// Statuses 2 and 3 are the returned and not-confirmed cases of getStatusDescription; for
		// them the usage cell is blank. For example, status 2 with usage 1 gives "" rather than
		// the clean label.
		if (routeControlContainerInfoDTO.getStatus() == 2 || routeControlContainerInfoDTO.getStatus() == 3) {
			return "";
		} else if (routeControlContainerInfoDTO.getUsage() == 0) {
			return res.getString("lblNotDefined");
		} else if (routeControlContainerInfoDTO.getUsage() == 1) {
			return res.getString("lblClean");
		} else {
			// Any usage other than 0 or 1, for example 2 or -1, gets the soil label.
			return res.getString("lblSoil");
		}
	}

	public Integer getNoOfItemsForContainer(RouteControlContainerInfoDTO routeControlContainerInfoDTO) {
		if (routeControlContainerInfoDTO.getStatus() == 2 || routeControlContainerInfoDTO.getStatus() == 3) {
			// Returning null leaves the Integer cell empty for returned or not-confirmed
			// containers; the weight helper below follows the same rule.
			return null;
		} else {
			return routeControlContainerInfoDTO.getNoOfItems();
		}
	}
	
	public Double getWeightForContainer(RouteControlContainerInfoDTO routeControlContainerInfoDTO) {
		if (routeControlContainerInfoDTO.getStatus() == 2 || routeControlContainerInfoDTO.getStatus() == 3) {
			return null;
		} else {
			return routeControlContainerInfoDTO.getWeight();
		}
	}	
	
	public String getStatusDescription(int status) {
		if (status == 0) {
			return res.getString("lblPacked");
		} else if (status == 1) {
			return res.getString("lblInTransport");
		} else if (status == 2) {
			return res.getString("lblReturned");
		} else {
			// Status 3 and every other unmatched value, negatives included, get the not-confirmed
			// label.
			return res.getString("lblNotConfirmed");
		}
	}
	
	/**
	 * Returns the <code>Object</code> value for the cell at <code>rowIndex</code>
	 * and <code>columnIndex</code>.
	 * @param rowIndex	int the row whose value is to be queried
	 * @param columnIndex	int the column whose value is to be queried
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// The cast requires the base model to hold only RouteControlContainerInfoDTO objects.
		RouteControlContainerInfoDTO routeControlContainerInfoDTO = (RouteControlContainerInfoDTO) getObjectAt(rowIndex);
		Object value;
		switch (columnIndex) {
			case 0:
				value = routeControlContainerInfoDTO.getIdCode();
				break;
			case 1:
				value = routeControlContainerInfoDTO.getType();
				break;	
			case 2:
				value = getUsageDescription(routeControlContainerInfoDTO);
				break;
			case 3:
				value = getNoOfItemsForContainer(routeControlContainerInfoDTO);
				break;
			case 4:
				value = getWeightForContainer(routeControlContainerInfoDTO);
				break;
			case 5:
				value = getStatusDescription(routeControlContainerInfoDTO.getStatus());
				break;
			case 6:
				value = routeControlContainerInfoDTO.getReasonCode();
				break;
			case 7:
				// The user ID is resolved to a name through the application server each time this
				// cell is read.
				value = ProxyAppServer.getInstance().getSysUserName(routeControlContainerInfoDTO.getSystemUserID());
				break;
			case 8:
				value = routeControlContainerInfoDTO.getTimestamp();
				break;
			default:
				value = null;
				break;
		}
		return value;
	}
}
