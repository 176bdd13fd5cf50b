package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.customer.Customer;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Employee;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * weighing ticket
 */
public class WeighingTicket extends PersistentObject
{
  public static final String TICKETNUMBER = "ticketNumber";
  public static final String WEIGHINGDATE = "weighingDate";
  public static final String SOILTICKET = "soilTicket";
  public static final String CUSTOMER = "customer";
  public static final String STATUS = "status";
  public static final String EMPLOYEE = "employee";
  public static final String PROCESSBU = "processBU";
  public static final String INVOICEBU = "invoiceBU";
  public static final String CONSIGNMENTNOTE = "consignmentNote";
  public static final String WEIGHINGTICKETLINE = "weighingTicketLine";
  public static final String ORIGIN = "origin";
  /**
   * The key text differs from the field name internalProcessingBu. Use the constant rather than
   * retyping the string.
   */
  public static final String INTERNALPROCESSINGBU = "intenalProcessingBU";
  
  /**
   * Key for filtering by any of the process, invoice or internal processing business units. The
   * next constant covers only process or invoice.
   */
  public static final String BUSSINESSUNIT_ID_PorIorI = "BUSSINESSUNIT_ID_Proc_or_Inv_or_Intern";
  public static final String BUSSINESSUNIT_ID_PorI = "BUSSINESSUNIT_ID_Proc_or_Inv";
  
  /**
   * Unlike the property-name keys above, these values are uppercase names.
   */
  public static final String CREATIONDATE       = "CREATIONTIMESTAMP";
  public static final String DELIVERYDATE       = "DELIVERYDATE";
  public static final String PROCESSINGDATE       = "PROCESSEDTIMESTAMP";
  public static final String ROUTENUMBER       = "ROUTENUMBER";
  public static final String CREATIONUSER       = "CREATIONUSER";
  public static final String CUSTOMERNAME       = "CUSTOMERNAME";
  public static final String TRANSFERTICKET       = "TRANSFERTICKET";
  public static final String DELIVERYNOTE       = "DELIVERYNOTE";
  public static final String CORRECTEDNOTE       = "CORRECTEDNOTE";
  public static final String CREATIONWORKSTATION = "CREATIONWORKSTATION";
  
  
  /**
   * Allowed values for origin. fillDefaultValues starts a ticket at ORIGIN_STANDARD.
   */
  public static final int ORIGIN_STANDARD = 1;
  public static final int ORIGIN_WEIGHT_CORRECTION = 2;
  public static final int ORIGIN_CLEAN_RETURN = 3;
  
  /**
   * Ticket type codes. Nothing in this class reads them; the ticket itself stores soil or clean in
   * the soilTicket flag.
   */
  public static final int TYPE_SOIL = 1;
  public static final int TYPE_CLEAN = 2;
  public static final int TYPE_SOIL_AND_CLEAN = 3;

  public static final String POSSIBLE_STATUSES = "possibleStatuses";
  public static final String POSSIBLE_ORIGINS = "possibleOrigins";
  /**
   * @uml.property name="ticketNumber"
   */
  private long ticketNumber;
  /**
   * @uml.property name="weighingDate"
   */
  private transient java.sql.Date weighingDate;
  /**
   * @uml.property name="soilTicket"
   */
  private boolean soilTicket;
  /**
   * @uml.property name="customer"
   * @uml.associationEnd
   */
  private Customer customer;
  /**
   * @uml.property name="status"
   */
  private Status status;
  /**
   * @uml.property name="employee"
   */
  private Employee employee;
  /**
   * @uml.property name="processBU"
   * @uml.associationEnd multiplicity="(1 1)"
   */
  private BusinessUnit processBU;

  /**
   * @uml.property name="invoiceBU"
   * @uml.associationEnd multiplicity="(1 1)"
   */
  private BusinessUnit invoiceBU;
  
  /**
   * @uml.property name="consignmentNote"
   */
  private ConsignmentNote consignmentNote;
  /**
   * Collection of obvatia.bl.delivery.WeighingTicketLine
   * @uml.property name="weighingTicketLines"
   */
  private java.util.List weighingTicketLines;
  /**
   * @uml.property name="noOfContainers"
   * @supplierCardinality (1 )
   */
  private int noOfContainers;
  /**
   * @uml.property name="totalWeight"
   * @supplierCardinality (1 )
   */
  private double totalWeight;

  /**
   * @uml.property name="origin"
   */  
  private int origin;
  
  /**
   * @uml.property name="correctedNoteNumber"
   */
  private long correctedNoteNumber;
  /**
   * local value of the day in the weighing date
   * @see ABSDateUtils#getABSDayOfWeek(Date)
   * @uml.property name="dayNumber"
   */
  private int dayNumber;
  /**
   * @uml.property name="remark"
   */
  private String remark;

  /**
   * @uml.property name="transfer"
   */
  private boolean transfer;

  /**
   * @uml.property name="internalProcessingBu"
   * @uml.associationEnd
   */
  private BusinessUnit internalProcessingBu;
  
  /**
   * date when the ticket was delivered
   * @uml.property name="deliveryDate"
   */
  private transient java.sql.Date deliveryDate;
  /**
   * date when this ticket was last taken in
   * @uml.property name="lastInDate"
   */
  private transient java.sql.Date lastInDate;
  /**
   * route when this ticket was last taken in
   * @uml.property name="lastInRoute"
   * @uml.associationEnd
   */
  private Route lastInRoute;

  // data about ticket creating/canceling/processing
  /**
   * @uml.property name="creationSystemUserID"
   */
  private long creationSystemUserID;
  
  /**
   * @uml.property name="creationTimestamp"
   */
  private Timestamp creationTimestamp;
  
  /**
   * @uml.property name="cancelSystemUserID"
   */
  private long cancelSystemUserID;
  
  /**
   * @uml.property name="cancelTimestamp"
   */
  private Timestamp cancelTimestamp;
  
  /**
   * @uml.property name="processedSystemUserID"
   */
  private long processedSystemUserID;
  
  /**
   * @uml.property name="processedTimestamp"
   */
  private Timestamp processedTimestamp;

  /**
   * Contains information about workstation used to create this weighingTicket
   * @uml.property name="creationWorkstation"
   * @uml.associationEnd
   */
  private Workstation creationWorkstation;
  
  /**
   * Kept separately from weighingTicketLines. Nothing in this class keeps the ID list and the line
   * list in step.
   */
  private ArrayList weighingTicketLinesIds;
  
  private String deliveryNoteNumber; 

  /**
   * Constructor for WeighingTicket.
   */
  public WeighingTicket()
  {
    // Delegates to the id constructor, so defaults are filled on both paths.
    this(-1);
  }
  
  /**
   * Constructor for WeighingTicket.
   * @param id
   */
  public WeighingTicket(long id)
  {
    super(id);
    // Should be last (fill default values).
    fillDefaultValues();
  }
  /**
   * Returns the ticketNumber.
   * @return long
   * @uml.property  name="ticketNumber"
   */
  public long getTicketNumber()
  {
    return ticketNumber;
  }

  /**
   * Sets the ticketNumber.
   * @param ticketNumber The ticketNumber to set
   * @uml.property  name="ticketNumber"
   */
  public void setTicketNumber(long ticketNumber)
  {
    this.ticketNumber = ticketNumber;
  }

  /**
   * Returns the weighingDate.
   * @return java.sql.Date
   * @uml.property  name="weighingDate"
   */
  public java.sql.Date getWeighingDate()
  {
    return weighingDate;
  }

  /**
   * Sets the weighingDate.
   * @param weighingDate The weighingDate to set
   * @uml.property  name="weighingDate"
   */
  public void setWeighingDate(java.sql.Date weighingDate)
  {
    this.weighingDate = weighingDate;
  }
  
  /**
   * @return  Returns the deliveryDate.
   * @uml.property  name="deliveryDate"
   */
  public Date getDeliveryDate()
  {
    return deliveryDate;
  }
  
  /**
   * @param deliveryDate The deliveryDate to set.
   * @uml.property  name="deliveryDate"
   */
  public void setDeliveryDate(java.sql.Date deliveryDate)
  {
    this.deliveryDate = deliveryDate;
  }

  /**
   * Returns the soilTicket.
   * @return boolean
   * @uml.property  name="soilTicket"
   */
  public boolean isSoilTicket()
  {
    return soilTicket;
  }

  /**
   * Sets the soilTicket.
   * @param soilTicket The soilTicket to set
   * @uml.property  name="soilTicket"
   */
  public void setSoilTicket(boolean soilTicket)
  {
    this.soilTicket = soilTicket;
  }

  /**
   * Returns the customer.
   * @return Customer
   * @uml.property  name="customer"
   */
  public Customer getCustomer()
  {
    return customer;
  }

  /**
   * Sets the customer.
   * @param customer The customer to set
   * @uml.property  name="customer"
   */
  public void setCustomer(Customer customer)
  {
    this.customer = customer;
  }

  /**
   * Returns the status.
   * @return Status
   * @uml.property  name="status"
   */
  public Status getStatus()
  {
    return status;
  }

  /**
   * Sets the status.
   * @param status The status to set
   * @uml.property  name="status"
   */
  public void setStatus(Status status)
  {
    this.status = status;
  }

  /**
   * Returns the employee.
   * @return Employee
   * @uml.property  name="employee"
   */
  public Employee getEmployee()
  {
    return employee;
  }

  /**
   * Sets the employee.
   * @param employee The employee to set
   * @uml.property  name="employee"
   */
  public void setEmployee(Employee employee)
  {
    this.employee = employee;
  }

  /**
   * Returns the processBU.
   * @return BusinessUnit
   * @uml.property  name="processBU"
   */
  public BusinessUnit getProcessBU()
  {
    return processBU;
  }

  /**
   * Sets the processBU.
   * @param processBU The processBU to set
   * @uml.property  name="processBU"
   */
  public void setProcessBU(BusinessUnit processBU)
  {
    this.processBU = processBU;
  }

  /**
   * Returns the invoiceBU.
   * @return BusinessUnit
   * @uml.property  name="invoiceBU"
   */
  public BusinessUnit getInvoiceBU()
  {
    return invoiceBU;
  }
  /**
   * Sets the invoiceBU.
   * @param invoiceBU The invoiceBU to set
   * @uml.property  name="invoiceBU"
   */
  public void setInvoiceBU(BusinessUnit invoiceBU)
  {
    this.invoiceBU = invoiceBU;
  }
  /**
   * Returns the consignmentNote.
   * @return ConsignmentNote
   * @uml.property  name="consignmentNote"
   */
  public ConsignmentNote getConsignmentNote()
  {
    return consignmentNote;
  }

  /**
   * Sets the consignmentNote.
   * @param consignmentNote The consignmentNote to set
   * @uml.property  name="consignmentNote"
   */
  public void setConsignmentNote(ConsignmentNote consignmentNote)
  {
    this.consignmentNote = consignmentNote;
  }

  /**
   * Returns the weighingTicketLines.
   * @return list of WeighingTicketLine
   * @uml.property  name="weighingTicketLines"
   */
  public java.util.List getWeighingTicketLines()
  {
    return weighingTicketLines;
  }

  /**
   * Sets the weighingTicketLines.
   * @param weighingTicketLines The weighingTicketLines to set
   * @uml.property  name="weighingTicketLines"
   */
  public void setWeighingTicketLines(java.util.List weighingTicketLines)
  {
    this.weighingTicketLines = weighingTicketLines;
  }

  /**
   * Sets the noOfContainers.
   * @param newNoOfContainers The noOfContainers to set
   * @uml.property  name="noOfContainers"
   */
  public void setNoOfContainers(int newNoOfContainers)
  {
    noOfContainers = newNoOfContainers;
  }

  /**
   * Returns the noOfContainers.
   * @return int
   * @uml.property  name="noOfContainers"
   */
  public int getNoOfContainers()
  {
    return noOfContainers;
  }

  /**
   * Sets the totalWeight.
   * @param newTotalWeight The totalWeight to set
   * @uml.property  name="totalWeight"
   */
  public void setTotalWeight(double newTotalWeight)
  {
    totalWeight = newTotalWeight;
  }

  /**
   * Returns the totalWeight.
   * @return double
   * @uml.property  name="totalWeight"
   */
  public double getTotalWeight()
  {
    return totalWeight;
  }

  /**
   * Sets the origin.
   * @param origin The origin to set
   * @uml.property  name="origin"
   */
  public void setOrigin(int origin)
  {
    this.origin = origin;
  }

  /**
   * Returns the origin.
   * @return int
   * @uml.property  name="origin"
   */
  public int getOrigin()
  {
    return origin;
  }
  
  /**
   * @param correctedNoteNumber  The correctedNoteNumber to set.
   * @uml.property  name="correctedNoteNumber"
   */
  public void setCorrectedNoteNumber(long correctedNoteNumber)
  {
    this.correctedNoteNumber = correctedNoteNumber;
  }
  
  /**
   * @return  Returns the correctedNoteNumber.
   * @uml.property  name="correctedNoteNumber"
   */
  public long getCorrectedNoteNumber()
  {
    return correctedNoteNumber;
  }
  
  /**
   * @param dayNumber The dayNumber to set.
   * @uml.property  name="dayNumber"
   */
  public void setDayNumber(int dayNumber)
  {
    this.dayNumber = dayNumber;
  }
    
  /**
   * @return  Returns the dayNumber.
   * @uml.property  name="dayNumber"
   */
  public int getDayNumber()
  {
    // A stored 0 means unset. The day is then computed from weighingDate on each call and is not
    // written back. If weighingDate is also null, 0 is returned.
    if (dayNumber == 0 && weighingDate != null)
      return ABSDateUtils.getABSDayOfWeek(weighingDate);
    else
      return dayNumber;
  }
    
  /**
   * @param remark The remark to set.
   * @uml.property  name="remark"
   */
  public void setRemark(String remark)
  {
    this.remark = remark;
  }

  /**
   * @return  Returns the Remark.
   * @uml.property  name="remark"
   */
  public String getRemark()
  {
    return remark;
  }
  
  /**
   * @return  Returns the lastInDate.
   * @uml.property  name="lastInDate"
   */
  public java.sql.Date getLastInDate()
  {
    return lastInDate;
  }
  
  /**
   * @param lastInDate The lastInDate to set.
   * @uml.property  name="lastInDate"
   */
  public void setLastInDate(java.sql.Date lastInDate)
  {
    this.lastInDate = lastInDate;
  }
  
  /**
   * @return  Returns the lastInRoute.
   * @uml.property  name="lastInRoute"
   */
  public Route getLastInRoute()
  {
    return lastInRoute;
  }
  
  /**
   * @param lastInRoute The lastInRoute to set.
   * @uml.property  name="lastInRoute"
   */
  public void setLastInRoute(Route lastInRoute)
  {
    this.lastInRoute = lastInRoute;
  }

  /**
   * @return
   * @uml.property  name="transfer"
   */
  public boolean isTransfer()
  {
    return transfer;
  }

  /**
   * Sets the transfer.
   * @param transfer The transfer to set
   * @uml.property  name="transfer"
   */
  public void setTransfer(boolean transfer)
  {
    this.transfer = transfer;
  }

  @Override
  public void fillDefaultValues()
  {
    // The creation, cancel and processed audit fields, workstation, container count, total weight,
    // the line ID list and the delivery note number are not reset here.
    ticketNumber = 0;
    weighingDate = null;
    deliveryDate = null;
    soilTicket = false;
    customer = null;
    status = null;
    employee = null;
    processBU = null;
    invoiceBU = null;
    consignmentNote = null;
    // Starts as null, not as an empty list, so callers must check for null before iterating.
    weighingTicketLines = null;
    // A new ticket is standard unless origin is set otherwise.
    origin = ORIGIN_STANDARD;
    internalProcessingBu = null;
    correctedNoteNumber = 0;
    dayNumber = 0;
    remark = null;
    lastInDate = null;
    lastInRoute = null;
    transfer = false;
  }

  /**
   * @param internalProcessingBu The internalProcessingBu to set.
   * @uml.property  name="internalProcessingBu"
   */
  public void setInternalProcessingBu(BusinessUnit internalProcessingBu)
  {
    this.internalProcessingBu = internalProcessingBu;
  }

  /**
   * @return Returns the internalProcessingBu.
   * @uml.property  name="internalProcessingBu"
   */
  public BusinessUnit getInternalProcessingBu()
  {
    return internalProcessingBu;
  }

  @Override
  public PersistentObject makeCopy()
  {
    // Adds nothing beyond the superclass copy. Lines and referenced objects are handled only as
    // far as super.makeCopy does.
    return (WeighingTicket)super.makeCopy();
  }

  @Override
  public String toString()
  {
    // The lines list is printed through its own toString, so a null list appears as "null".
    return "WeighingTicket: "
      + "ID=" + getID()
      + ",ticketNumber=" + ticketNumber
      + ",soilTicket=" + soilTicket
      + ",customer=" + (customer==null?"null":String.valueOf(customer.getID()))
      + ",status=" + (status==null?"null":String.valueOf(status.getID()))
      + ",employee=" + (employee==null?"null":String.valueOf(employee.getID()))
      + ",processBU=" + (processBU==null?"null":String.valueOf(processBU.getID()))
      + ",invoiceBU=" + (invoiceBU==null?"null":String.valueOf(invoiceBU.getID()))
      + ",consignmentNote=" + (consignmentNote==null?"null":String.valueOf(consignmentNote.getID()))
      + ",weighingTicketLine=" + weighingTicketLines;
  }

  /** Custom serialization of the transient dates */
  private synchronized void writeObject(ObjectOutputStream s)
    throws IOException
  {
    // Order must match readObject: default fields, then weighingDate, deliveryDate and lastInDate.
    // Changing it shifts every date read back.
    s.defaultWriteObject();

    // The three dates are transient, so each one is written as a long through ABSDateUtils.
    s.writeLong(ABSDateUtils.fromDateToLong(weighingDate));

    s.writeLong(ABSDateUtils.fromDateToLong(deliveryDate));

    s.writeLong(ABSDateUtils.fromDateToLong(lastInDate));
  }

  /** Custom deserialization of the transient dates */
  private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException
  {
    // Reads the three longs in the exact order writeObject wrote them.
    s.defaultReadObject();

    //-----------------------java.sql.Date--------------------------------------
    weighingDate= ABSDateUtils.fromLongToDate(s.readLong());

    deliveryDate= ABSDateUtils.fromLongToDate(s.readLong());

    lastInDate= ABSDateUtils.fromLongToDate(s.readLong());
  }

  /**
   * IDs of the WeighingTicketLines attached to this WeighingTicket
   * @param weighingTicketLinesIds
   * @uml.property  name="weighingTicketLinesIds"
   */
  public void setWeighingTicketLinesIds(ArrayList weighingTicketLinesIds)
  {
    this.weighingTicketLinesIds = weighingTicketLinesIds;
  }

  /**
   * IDs of the WeighingTicketLines attached to this WeighingTicket
   * @return  Returns the weighingTicketLinesIds.
   * @uml.property  name="weighingTicketLinesIds"
   */
  public ArrayList getWeighingTicketLinesIds()
  {
    return this.weighingTicketLinesIds;
  }

  public String originToString()
  {
    // Stays null for any origin other than the two cases below, ORIGIN_CLEAN_RETURN included.
    String result = null;
    switch(origin)
    {
      case ORIGIN_STANDARD: result="WeighingTicket.ORIGIN_STANDARD";break;
      case ORIGIN_WEIGHT_CORRECTION: result="WeighingTicket.ORIGIN_WEIGHT_CORRECTION";break;
    }
    return result;
  }

  /**
   * @return Returns the creationSystemUserID.
   * @uml.property  name="creationSystemUserID"
   */
  public long getCreationSystemUserID()
  {
    return creationSystemUserID;
  }
  /**
   * @param creationSystemUserID The creationSystemUserID to set.
   * @uml.property  name="creationSystemUserID"
   */
  public void setCreationSystemUserID(long creationSystemUserID)
  {
    this.creationSystemUserID = creationSystemUserID;
  }
  /**
   * @return Returns the creationTimestamp.
   * @uml.property  name="creationTimestamp"
   */
  public Timestamp getCreationTimestamp()
  {
    return creationTimestamp;
  }
  /**
   * @param creationTimestamp The creationTimestamp to set.
   * @uml.property  name="creationTimestamp"
   */
  public void setCreationTimestamp(Timestamp creationTimestamp)
  {
    this.creationTimestamp = creationTimestamp;
  }
/**
 * @return Returns the cancelSystemUserID.
 * @uml.property  name="cancelSystemUserID"
 */
public long getCancelSystemUserID()
{
  return cancelSystemUserID;
}
/**
 * @param cancelSystemUserID The cancelSystemUserID to set.
 * @uml.property  name="cancelSystemUserID"
 */
public void setCancelSystemUserID(long cancelSystemUserID)
{
  this.cancelSystemUserID = cancelSystemUserID;
}
/**
 * @return Returns the cancelTimestamp.
 * @uml.property  name="cancelTimestamp"
 */
public Timestamp getCancelTimestamp()
{
  return cancelTimestamp;
}
/**
 * @param cancelTimestamp The cancelTimestamp to set.
 * @uml.property  name="cancelTimestamp"
 */
public void setCancelTimestamp(Timestamp cancelTimestamp)
{
  this.cancelTimestamp = cancelTimestamp;
}
/**
 * @return Returns the processedSystemUserID.
 * @uml.property  name="processedSystemUserID"
 */
public long getProcessedSystemUserID()
{
  return processedSystemUserID;
}
/**
 * @param processedSystemUserID The processedSystemUserID to set.
 * @uml.property  name="processedSystemUserID"
 */
public void setProcessedSystemUserID(long processedSystemUserID)
{
  this.processedSystemUserID = processedSystemUserID;
}
/**
 * @return Returns the processedTimestamp.
 * @uml.property  name="processedTimestamp"
 */
public Timestamp getProcessedTimestamp()
{
  return processedTimestamp;
}
/**
 * @param processedTimestamp The processedTimestamp to set.
 * @uml.property  name="processedTimestamp"
 */
public void setProcessedTimestamp(Timestamp processedTimestamp)
{
  this.processedTimestamp = processedTimestamp;
}

public String getDeliveryNoteNumber()
{
	return deliveryNoteNumber;
}

public void setDeliveryNoteNumber(String deliveryNoteNumber)
{
	this.deliveryNoteNumber = deliveryNoteNumber;
}

/**
 * @return Returns the creationWorkstation.
 * @uml.property  name="creationWorkstation"
 */
public Workstation getCreationWorkstation()
{
  return creationWorkstation;
}
/**
 * @param creationWorkstation The creationWorkstation to set.
 * @uml.property  name="creationWorkstation"
 */
public void setCreationWorkstation(Workstation creationWorkstation)
{
  this.creationWorkstation = creationWorkstation;
}

} // End of class
