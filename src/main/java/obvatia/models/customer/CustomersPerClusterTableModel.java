/*
 * Read-only table model that lists the clusters a customer belongs to. Each row shows the
 * cluster's code, description and invoice frequency ID, plus the name of the system user and the
 * timestamp of the link. The header bundle is loaded in the constructor, and getColumnName relies
 * on that. Code and description map to the cluster.code and cluster.description properties; the
 * other columns have no property.
 */
package obvatia.models.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.customer.CustomersPerCluster;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class CustomersPerClusterTableModel extends ABSPOChildTableModel {

	ABSResourceBundle res;

	public CustomersPerClusterTableModel() {

		res = ABSResourceBundle.getBundle("Customer_Res");
	}

	public void setValueAt(Object value, int row, int col) {
		CustomersPerCluster customersPerCluster = (CustomersPerCluster) this.getObjectAt(row);

	}

	public boolean isCellEditable(int row, int col) {
		// Every cell is read-only, so the table never calls setValueAt for an edit.
		return false;

	}

	@Override
	public int getColumnCount() {

		return 5;
	}

	@Override
	public String getColumnName(int col) {

		switch (col) {
		case 0:
			return res.getString("Code");
		case 1:
			return res.getString("Description");
		case 2:
			return res.getString("lblFrequency");
		case 3:
			return res.getString("lblSystem_user");
		case 4:
			return res.getString("lblTimestamp");
		default:
			// Unknown columns get an empty header here rather than null.
			return "";
		}
	}

	@Override
	public Class getColumnClass(int col) {

		switch (col) {
		case 0:
			return String.class;
		case 1:
			return String.class;
		case 2:
			// The frequency column holds the ID of the cluster's invoice frequency, not its
			// description.
			return Integer.class;
		case 3:
			return String.class;
		case 4:
			return java.sql.Timestamp.class;
		default:
			return String.class;
		}
	}

	@Override
	public String getColumnProperty(int col) {

		switch (col) {
		case 0:
			return "cluster.code";
		case 1:
			return "cluster.description";
		case 2:

			return null;

		case 3:

			return null;
		case 4:
			return null;
		}
		return null;
	}

	@Override
	protected Object getValueAtColumn(IPOChild poChild, int col) {
		CustomersPerCluster customerspercluster = (CustomersPerCluster) poChild;
		switch (col) {
		case 0:
			// A row with no cluster shows null in the first three columns. The user and timestamp
			// columns come from the link row itself.
			return customerspercluster.getCluster() == null ? null : customerspercluster.getCluster().getCode();
		case 1:
			return customerspercluster.getCluster() == null ? null : customerspercluster.getCluster().getDescription();
		case 2:
			return customerspercluster.getCluster() == null ? null : customerspercluster.getCluster().getInvoiceFrequency().getID();
		case 3:
			return ProxyAppServer.getInstance().getSysUserName(customerspercluster.getSystemUserID());
		case 4:
			return customerspercluster.getTimestamp();

		default:
			return null;
		}
	}
}
