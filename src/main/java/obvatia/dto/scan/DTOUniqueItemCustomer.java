/*
 * Holds one unique item joined to its customer, filled either through setters or straight from the
 * current row of a JDBC result set.
 */
package obvatia.dto.scan;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DTOUniqueItemCustomer implements Serializable {

	private long uniqueItemID;
	private String primaryID;
	private long customerID;
	private long customerNumber;
	private String customerName;
	
	public DTOUniqueItemCustomer() {
		super();
	}
	
	/**
	 * Reads columns by position from 1 to 5 in the order unique item ID, primary ID, customer
	 * number, customer name, customer ID, so the query must select them in exactly that order.
	 */
	public DTOUniqueItemCustomer(ResultSet rs) throws SQLException {
		int idx=1;
		uniqueItemID=rs.getLong(idx++);
		primaryID=rs.getString(idx++);
		customerNumber=rs.getLong(idx++);
		customerName=rs.getString(idx++);
		// idx is 5 here and is not incremented, because the customer ID is the last column read.
		customerID=rs.getLong(idx);
		
	}
	
	public long getUniqueItemID() {
		return uniqueItemID;
	}
	public void setUniqueItemID(long uniqueItemID) {
		this.uniqueItemID = uniqueItemID;
	}
	public String getPrimaryID() {
		return primaryID;
	}
	public void setPrimaryID(String primaryID) {
		this.primaryID = primaryID;
	}
	public long getCustomerID() {
		return customerID;
	}
	public void setCustomerID(long customerID) {
		this.customerID = customerID;
	}
	public long getCustomerNumber() {
		return customerNumber;
	}
	public void setCustomerNumber(long customerNumber) {
		this.customerNumber = customerNumber;
	}
	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

}
