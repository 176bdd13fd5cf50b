package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.LabelLayout;

/** The residential laundry settings of a customer. */
public class CustomerResidentialSettings extends PersistentObject {

	private int linenPerClientRoom;
	private boolean presortCustomer;
	private int allowPoolClients;
	private int customerClients;
	private int allowRepair;
	private int allowUnknownClients;
	private int rentForClients;
	private int cappedClientInvoice;
	private int clientFilterAssignProduct;
	private double oneTimeCharge;
	private int firstTimeFreeOfChargeLabels;
	private int inactiveClientsServiceDays;
	private LabelLayout labelLayout;
	private boolean allowClientInvoiceEmailing;
	private boolean outscanBulk;
	private int acceptOtherClients;
	private int allowInactiveClients;
	private int inscanBulkAllowed;
	private int outRegistration;
	private boolean acceptAllProducts;
	private int sortOrder;
	private int printClientDeliveryNote;
	private String sortGroup;
	private LTXSortingMethod ltxSortingMethod;

	public int getLinenPerClientRoom() {
		return linenPerClientRoom;
	}

	public void setLinenPerClientRoom(int linenPerClientRoom) {
		this.linenPerClientRoom = linenPerClientRoom;
	}

	public boolean isPresortCustomer() {
		return presortCustomer;
	}

	public void setPresortCustomer(boolean presortCustomer) {
		this.presortCustomer = presortCustomer;
	}

	public int getAllowPoolClients() {
		return allowPoolClients;
	}

	public void setAllowPoolClients(int allowPoolClients) {
		this.allowPoolClients = allowPoolClients;
	}

	public int getCustomerClients() {
		return customerClients;
	}

	public void setCustomerClients(int customerClients) {
		this.customerClients = customerClients;
	}

	public int getAllowRepair() {
		return allowRepair;
	}

	public void setAllowRepair(int allowRepair) {
		this.allowRepair = allowRepair;
	}

	public int getAllowUnknownClients() {
		return allowUnknownClients;
	}

	public void setAllowUnknownClients(int allowUnknownClients) {
		this.allowUnknownClients = allowUnknownClients;
	}

	public int getRentForClients() {
		return rentForClients;
	}

	public void setRentForClients(int rentForClients) {
		this.rentForClients = rentForClients;
	}

	public int getCappedClientInvoice() {
		return cappedClientInvoice;
	}

	public void setCappedClientInvoice(int cappedClientInvoice) {
		this.cappedClientInvoice = cappedClientInvoice;
	}

	public int getClientFilterAssignProduct() {
		return clientFilterAssignProduct;
	}

	public void setClientFilterAssignProduct(int clientFilterAssignProduct) {
		this.clientFilterAssignProduct = clientFilterAssignProduct;
	}

	public double getOneTimeCharge() {
		return oneTimeCharge;
	}

	public void setOneTimeCharge(double oneTimeCharge) {
		this.oneTimeCharge = oneTimeCharge;
	}

	public int getFirstTimeFreeOfChargeLabels() {
		return firstTimeFreeOfChargeLabels;
	}

	public void setFirstTimeFreeOfChargeLabels(int firstTimeFreeOfChargeLabels) {
		this.firstTimeFreeOfChargeLabels = firstTimeFreeOfChargeLabels;
	}

	public int getInactiveClientsServiceDays() {
		return inactiveClientsServiceDays;
	}

	public void setInactiveClientsServiceDays(int inactiveClientsServiceDays) {
		this.inactiveClientsServiceDays = inactiveClientsServiceDays;
	}

	public LabelLayout getLabelLayout() {
		return labelLayout;
	}

	public void setLabelLayout(LabelLayout labelLayout) {
		this.labelLayout = labelLayout;
	}

	public boolean isAllowClientInvoiceEmailing() {
		return allowClientInvoiceEmailing;
	}

	public void setAllowClientInvoiceEmailing(boolean allowClientInvoiceEmailing) {
		this.allowClientInvoiceEmailing = allowClientInvoiceEmailing;
	}

	public boolean isOutscanBulk() {
		return outscanBulk;
	}

	public void setOutscanBulk(boolean outscanBulk) {
		this.outscanBulk = outscanBulk;
	}

	public int getAcceptOtherClients() {
		return acceptOtherClients;
	}

	public void setAcceptOtherClients(int acceptOtherClients) {
		this.acceptOtherClients = acceptOtherClients;
	}

	public int getAllowInactiveClients() {
		return allowInactiveClients;
	}

	public void setAllowInactiveClients(int allowInactiveClients) {
		this.allowInactiveClients = allowInactiveClients;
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

	public void setOutRegistration(int outRegistration) {
		this.outRegistration = outRegistration;
	}

	public boolean isAcceptAllProducts() {
		return acceptAllProducts;
	}

	public void setAcceptAllProducts(boolean acceptAllProducts) {
		this.acceptAllProducts = acceptAllProducts;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public int getPrintClientDeliveryNote() {
		return printClientDeliveryNote;
	}

	public void setPrintClientDeliveryNote(int printClientDeliveryNote) {
		this.printClientDeliveryNote = printClientDeliveryNote;
	}

	public String getSortGroup() {
		return sortGroup;
	}

	public void setSortGroup(String sortGroup) {
		this.sortGroup = sortGroup;
	}

	public LTXSortingMethod getLtxSortingMethod() {
		return ltxSortingMethod;
	}

	public void setLtxSortingMethod(LTXSortingMethod ltxSortingMethod) {
		this.ltxSortingMethod = ltxSortingMethod;
	}
}
