/*
 * Table model for contract customer links, whose row type U is both a ContractCustomer and an
 * IPOChild so the child base class can pass it to getValueAtColumn. Six columns show the
 * customer's number and name, the contract start and end dates held on the link, the system user
 * name and the timestamp.
 */
package obvatia.models.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.contract.ContractCustomer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class ContractCustomerGenericTableModel<U extends ContractCustomer & IPOChild> extends ABSPOChildTableModel {

	private transient ABSResourceBundle res = ABSResourceBundle
			.getBundle("ContractBrand_Res");

	public int getColumnCount() {
		return 6;
	}

	public String getColumnName(int columnIndex) {

		switch (columnIndex) {
		case 0:
			return res.getString("colNumber");
		case 1:
			return res.getString("colName");
		case 2:
			return res.getString("colStartDate");
		case 3:
			return res.getString("colEndDate");
		case 4:
			return res.getString("colSystemUser");
		case 5:
			return res.getString("colTimestamp");
		}
		// Out-of-range indexes get an empty header.
		return "";
	}

	public Class<?> getColumnClass(int columnIndex) {
		switch (columnIndex) {
		case 0:
			return Long.class;
		case 2:
		case 3:
			return Date.class;
		case 5:
			return Timestamp.class;
		}
		// The name and user name columns, and any unknown index, fall through to String.
		return String.class;
	}

	@Override
	protected Object getValueAtColumn(IPOChild poChild, int columnIndex) {
		// Unchecked cast that erasure reduces to ContractCustomer, so the IPOChild bound is not
		// checked here.
		final U contractCustomerBrand = (U) poChild;

		switch (columnIndex) {
		case 0:
			return contractCustomerBrand.getCustomer().getNumber();
		case 1:
			return contractCustomerBrand.getCustomer().getName();
		case 2:
			// The dates come from the contract link, not from the customer record read in columns
			// 0 and 1.
			return contractCustomerBrand.getStartDateCustomerContract();
		case 3:
			return contractCustomerBrand.getEndDateCustomerContract();
		case 4:
			return ProxyAppServer.getInstance().getSysUserName(
					contractCustomerBrand.getSystemUserID());
		case 5:
			return contractCustomerBrand.getTimestamp();

		}
		return null;
	}

}
