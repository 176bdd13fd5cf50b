/*
 * Gathers a customer's residential settings in one persistent object: switches for clients,
 * repair, invoicing, scanning and sorting, a one-time charge, label counts and layout, a sort
 * group and a sorting method. Nearly every value is read-only here; inscanBulkAllowed is the only
 * one with a setter. Several switches are held as ints rather than booleans, so any int value can
 * be stored, not only two states.
 */
package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.LabelLayout;

/** The residential laundry settings of a customer. */
public class CustomerResidentialSettings extends PersistentObject {

	private int linenPerClientRoom;
	/**
	 * A boolean of the same type as the presortCustomer parameter of IPWBMgr.sortBatch.
	 */
	private boolean presortCustomer;
	private int allowPoolClients;
	private int customerClients;
	private int allowRepair;
	private int allowUnknownClients;
	private int rentForClients;
	private int cappedClientInvoice;
	private int clientFilterAssignProduct;
	/**
	 * A double amount that Java starts at 0.0.
	 */
	private double oneTimeCharge;
	private int firstTimeFreeOfChargeLabels;
	private int inactiveClientsServiceDays;
	/**
	 * Of the same LabelLayout type that IPWBMgr.getCodeLabelLayoutForResidentialItem returns.
	 */
	private LabelLayout labelLayout;
	private boolean allowClientInvoiceEmailing;
	private boolean outscanBulk;
	private int acceptOtherClients;
	private int allowInactiveClients;
	private int inscanBulkAllowed;
	private int outRegistration;
	private boolean acceptAllProducts;
	/**
	 * An int here, whereas DepartmentRoom keeps its sortOrder as a String; it matches the int
	 * sortOrder parameter of IPWBMgr.sortBatch in type.
	 */
	private int sortOrder;
	private int printClientDeliveryNote;
	private String sortGroup;
	private LTXSortingMethod ltxSortingMethod;

	public int getLinenPerClientRoom() {
		return linenPerClientRoom;
	}

	public boolean isPresortCustomer() {
		return presortCustomer;
	}

	public int getAllowPoolClients() {
		return allowPoolClients;
	}

	public int getCustomerClients() {
		return customerClients;
	}

	public int getAllowRepair() {
		return allowRepair;
	}

	public int getAllowUnknownClients() {
		return allowUnknownClients;
	}

	public int getRentForClients() {
		return rentForClients;
	}

	public int getCappedClientInvoice() {
		return cappedClientInvoice;
	}

	public int getClientFilterAssignProduct() {
		return clientFilterAssignProduct;
	}

	public double getOneTimeCharge() {
		return oneTimeCharge;
	}

	public int getFirstTimeFreeOfChargeLabels() {
		return firstTimeFreeOfChargeLabels;
	}

	public int getInactiveClientsServiceDays() {
		return inactiveClientsServiceDays;
	}

	public LabelLayout getLabelLayout() {
		return labelLayout;
	}

	public boolean isAllowClientInvoiceEmailing() {
		return allowClientInvoiceEmailing;
	}

	public boolean isOutscanBulk() {
		return outscanBulk;
	}

	public int getAcceptOtherClients() {
		return acceptOtherClients;
	}

	public int getAllowInactiveClients() {
		return allowInactiveClients;
	}

	public int getInscanBulkAllowed() {
		return inscanBulkAllowed;
	}

	public void setInscanBulkAllowed(int inscanBulkAllowed) {
		this.inscanBulkAllowed = inscanBulkAllowed;
	}

	public int getOutRegistration() {
		return outRegistration;
	}

	public boolean isAcceptAllProducts() {
		return acceptAllProducts;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public int getPrintClientDeliveryNote() {
		return printClientDeliveryNote;
	}

	public String getSortGroup() {
		return sortGroup;
	}

	public LTXSortingMethod getLtxSortingMethod() {
		return ltxSortingMethod;
	}
}
