/*
 * Holds one contact person as an IPOChild record: name, number, address, phone, fax, email, an
 * invoice delivery code and whether this person receives invoices. Only dbFlag, number and name
 * have setters; the other fields are read-only through this class.
 */
package obvatia.bl.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Address;

/** A contact person of a client. */
public class ClientContactPerson extends PersistentObject implements IPOChild {

	private char dbFlag;
	private Address address;
	private long number;
	private int contactType;
	private String email;
	private String fax;
	private String mobilePhone;
	private String name;
	private String phone;
	private int sendInvoiceBy;
	/**
	 * Starts false; as a boolean, unlike the int sendInvoiceBy above, it holds only yes or no.
	 */
	private boolean invoiceContactPerson;

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public Address getAddress() {
		return address;
	}

	public long getNumber() {
		return number;
	}

	public void setNumber(long number) {
		this.number = number;
	}

	public int getContactType() {
		return contactType;
	}

	public String getEmail() {
		return email;
	}

	public String getFax() {
		return fax;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public int getSendInvoiceBy() {
		return sendInvoiceBy;
	}

	public boolean isInvoiceContactPerson() {
		return invoiceContactPerson;
	}
}
