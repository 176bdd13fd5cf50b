package obvatia.bl.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.plant.BusinessUnit;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.List;

/**
 * Represents an order of a customer entered through the web
 *
 */
public class WebOrder extends PersistentObject
{
	/**
	 * Values stored in status. fillDefaultValues starts an order at STATUS_ENTRY_IN_PROGRESS.
	 */
	public final static int STATUS_ENTRY_IN_PROGRESS  = 0;
	public final static int STATUS_CONFIRMED          = 1;
	public final static int STATUS_PACKING_STARTED    = 2;
	public final static int STATUS_PACKING_COMPLETED  = 3;
	public final static int STATUS_PACKING_CANCELLED  = 4;
	public final static int STATUS_DEADLINE_PASSED    = 5;
	
	/**
	 * Values stored in origin. An unset origin field is 0, which equals ORIGIN_WEB_APPLICATION.
	 */
	public final static int ORIGIN_WEB_APPLICATION            = 0;
	public final static int ORIGIN_LAUNDRY_ORDER_APP          = 1;
	public final static int ORIGIN_WEB_OR_ORDER               = 2;
	public final static int ORIGIN_EDI_INTERTRADE_850_ORDER   = 3;
	
	/**
	 * Column-name constants for WEBORDER_ID, ORIGIN, STATUS, CUSTOMER_LINK_ID and WEBUSER_ID.
	 */
	public final static String WEBORDER_ID           = "WEBORDER_ID";
	public final static String ORIGIN                = "ORIGIN";
	public final static String STATUS                = "STATUS";
	public final static String CUSTOMER_LINK_ID      = "CUSTOMER_LINK_ID";
	public final static String WEBUSER_ID            = "WEBUSER_ID";


	
    private long webOrderNumber;
    private BusinessUnit processingBusinessUnit;
    private Customer customer;
    /**
     * Transient because it is serialized by hand in writeObject and readObject as a long.
     */
    private transient java.sql.Date orderEntryDate;
    private transient java.sql.Date deliveryDate;
    private String customerReference;
    private String overruleDelStd;
    private int status;
    private WEBUser creationWebUser;
    private WEBUser webUser;

    // peripheral fields
    private boolean selected;
    private String statusText;
    private List<WebOrderLine> webOrderLines;
    private String dayDescription;
    private int origin;
    
    /**
     * Web Order entry Deadline
     */
    private transient Timestamp deadline;
    
    /**
     * Time that web order was created
     */
    private long time;
    
    /**
     * Constructor with all attributes.
     * @param webOrderID    Web Order ID
     * @param modificationUserID    User that created or changed the WebOrder
     * @param modificationDate        Date and time of creation or last change
     */
	public WebOrder(long webOrderID, long modificationUserID,
			Timestamp modificationDate) 
	{
		super(webOrderID, modificationUserID, modificationDate);
	}
	
    /**
     * Constructor with web order ID.
     * @param webOrderID        Web Order ID
     */
	public WebOrder(long webOrderID) 
	{
		super(webOrderID);
	}
	
	/**
	 * The ID -1 is passed to the superclass for an order that has no persisted ID yet.
	 */
	public WebOrder()
	{
		this(-1L);
	}

	/**
	 * Initializes the attributes with initial values.
	 */
	public void fillDefaultValues() {
		webOrderNumber		= 0L;
		processingBusinessUnit = null;
		customer			= null;
		orderEntryDate		= null;
		deliveryDate		= null;
		customerReference	= "";
		// Delivery standard overrule starts as the flag string "N".
		overruleDelStd		= "N";
		status				= STATUS_ENTRY_IN_PROGRESS;
		creationWebUser		= null;
		webUser				= null;
		selected			= false;
		statusText			= "";
		dayDescription		= null;
	}
	
	/**
	 * @param webOrderNumber The webOrderNumber to set.
	 */
	public void setWebOrderNumber(long webOrderNumber) {
		this.webOrderNumber = webOrderNumber;
	}
	/**
	 * @return Returns the webOrderNumber.
	 */
	public long getWebOrderNumber() {
		return webOrderNumber;
	}
	/**
	 * @param processingBusinessUnit The processingBusinessUnit to set.
	 */
	public void setProcessingBusinessUnit(BusinessUnit processingBusinessUnit) {
		this.processingBusinessUnit = processingBusinessUnit;
	}
	/**
	 * @return Returns the processingBusinessUnit.
	 */
	public BusinessUnit getProcessingBusinessUnit() {
		return processingBusinessUnit;
	}
	/**
	 * @param customer The customer to set.
	 */
	public void setCustomer(Customer customer) {
		this.customer = customer;
	}
	/**
	 * @return Returns the customer.
	 */
	public Customer getCustomer() {
		return customer;
	}
	/**
	 * @param orderEntryDate The orderEntryDate to set.
	 */
	public void setOrderEntryDate(java.sql.Date orderEntryDate) {
		this.orderEntryDate = orderEntryDate;
	}
	/**
	 * @return Returns the orderEntryDate.
	 */
	public java.sql.Date getOrderEntryDate() {
		return orderEntryDate;
	}
	/**
	 * @param deliveryDate The deliveryDate to set.
	 */
	public void setDeliveryDate(java.sql.Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}
	/**
	 * @return Returns the deliveryDate.
	 */
	public java.sql.Date getDeliveryDate() {
		return deliveryDate;
	}
	/**
	 * @param customerReference The customerReference to set.
	 */
	public void setCustomerReference(String customerReference) {
		this.customerReference = customerReference;
	}
	/**
	 * @return Returns the customerReference.
	 */
	public String getCustomerReference() {
		return customerReference;
	}
	/**
	 * @param overruleDelStd The overruleDelStd to set.
	 */
	public void setOverruleDelStd(String overruleDelStd) {
		this.overruleDelStd = overruleDelStd;
	}
	/**
	 * @return Returns the overruleDelStd.
	 */
	public String getOverruleDelStd() {
		return overruleDelStd;
	}
	/**
	 * @param status The status to set.
	 */
	public void setStatus(int status) {
		this.status = status;
	}
	/**
	 * @return Returns the status.
	 */
	public int getStatus() {
		return status;
	}
	/**
	 * @param creationWebUser The creationWebUser to set.
	 */
	public void setCreationWebUser(WEBUser creationWebUser) {
		this.creationWebUser = creationWebUser;
	}
	/**
	 * @return Returns the creationWebUser.
	 */
	public WEBUser getCreationWebUser() {
		return creationWebUser;
	}
	/**
	 * @param webUser The webUser to set.
	 */
	public void setWebUser(WEBUser webUser) {
		this.webUser = webUser;
	}
	/**
	 * @return Returns the webUser.
	 */
	public WEBUser getWebUser() {
		return webUser;
	}
	/**
	 * @param selected The selected to set.
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	/**
	 * @return Returns the selected.
	 */
	public boolean isSelected() {
		return selected;
	}
	/**
	 * @param statusText The statusText to set.
	 */
	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}
	/**
	 * @return Returns the statusText.
	 */
	public String getStatusText() {
		return statusText;
	}
	
	/**
	 * The three date fields are transient, so they are written here as longs after the default
	 * fields. readObject must read them back in exactly this order: delivery date, entry date,
	 * deadline.
	 */
	private void writeObject(java.io.ObjectOutputStream s)throws IOException
	{
		s.defaultWriteObject();
		s.writeLong(ABSDateUtils.fromDateToLong(deliveryDate));
		s.writeLong(ABSDateUtils.fromDateToLong(orderEntryDate));
		s.writeLong(ABSDateUtils.fromTimestampToLong(deadline));
	}
	/**
	 * Mirrors writeObject. Reordering the reads or writes on only one side swaps the delivery and
	 * entry dates on deserialization, or misreads the deadline.
	 */
	private void readObject(java.io.ObjectInputStream s)throws IOException, ClassNotFoundException
	{
		s.defaultReadObject();
		deliveryDate= ABSDateUtils.fromLongToDate(s.readLong());
		orderEntryDate= ABSDateUtils.fromLongToDate(s.readLong());
		deadline = ABSDateUtils.fromLongToTimestamp(s.readLong());
	}

	/**
	 * @param webOrderLines The webOrderLines to set.
	 */
	public void setWebOrderLines(List<WebOrderLine> webOrderLines) {
		this.webOrderLines = webOrderLines;
	}

	/**
	 * @return Returns the webOrderLines.
	 */
	public List<WebOrderLine> getWebOrderLines() {
		return webOrderLines;
	}

	/**
	 * @param dayDescription The dayDescription to set.
	 */
	public void setDayDescription(String dayDescription) {
		this.dayDescription = dayDescription;
	}

	/**
	 * @return Returns the dayDescription.
	 */
	public String getDayDescription() {
		return dayDescription;
	}

	/**
	 * @param origin the origin to set
	 */
	public void setOrigin(int origin) {
		this.origin = origin;
	}

	/**
	 * @return the origin
	 */
	public int getOrigin() {
		return origin;
	}
	/**
	 * @return the entryDeadline
	 */
	public Timestamp getDeadline() {
		return deadline;
	}
	/**
	 * @param entryDeadline the entryDeadline to set
	 */
	public void setDeadline(Timestamp entryDeadline) {
		this.deadline = entryDeadline;
	}

	/**
	 * @return the time
	 */
	public long getTime() {
		return time;
	}
	/**
	 * @param time the time to set
	 */
	public void setTime(long time) {
		this.time = time;
	}
}
