package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.billing.Stop;
import obvatia.bl.garment.WorkOrder;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;

/**
 * 
 * Work order data used for delivery note generation.
 *
 */
public class  WorkOrderForDeliveryNoteGeneration extends PersistentObject
{
  /**
   * Driver
   * @uml.property name="employeeID"
   */
  private long employeeID;

  /**
   * Delivery Date
   * @uml.property name="deliveryDate"
   */
  private transient java.sql.Date deliveryDate;

  /**
   * Plant Department
   * @uml.property name="plantDepartmentID"
   */
  private long plantDepartmentID;

  /**
   * Work Order
   * @uml.property name="workOrder"
   * @uml.associationEnd
   */
  private WorkOrder workOrder;

  /**
   * Parcel Tracking
   * @uml.property name="parcelTracking"
   */
  private String parcelTracking;
  
  /**
   * @uml.property name="shouldCreatePNWithNewStatus"
   */
  private boolean shouldCreatePNWithNewStatus;

/**
 * the default value is false
 * if the workorder was scanned as shipping the value should be set to true
 */
private boolean forTSShippimgScan;

  /**
   * Constructor for WorkOrderForDeliveryNoteGeneration.
   */
  public WorkOrderForDeliveryNoteGeneration()
  {
    // Unlike the other classes here, this one has no id constructor. The id is whatever the
    // superclass no-argument constructor sets.
    super();
    fillDefaultValues();
  }

  /** 
   * Fill the fields with default values
   */
  @Override
  public void fillDefaultValues()
  {
    // -1 marks an unset ID. The route control, stop and both boolean flags are not reset here, so
    // they keep Java defaults (null and false).
    employeeID = -1;
    deliveryDate = null;
    plantDepartmentID = -1;
    workOrder = null;
    parcelTracking = null;
  }

  /**
   * @return  Returns the employeeID.
   * @uml.property  name="employeeID"
   */
  public long getEmployeeID()
  {
    return employeeID;
  }

  /**
   * @param employeeID The employeeID to set.
   * @uml.property  name="employeeID"
   */
  public WorkOrderForDeliveryNoteGeneration setEmployeeID(long employeeID)
  {
    // Returns this so several setters can be chained in one expression. All the reference setters
    // in this class do the same, except setForTSShippimgScan.
    this.employeeID = employeeID;
    return this;
  }

  /**
   * @return  Returns the deliveryDate.
   * @uml.property  name="deliveryDate"
   */
  public java.sql.Date getDeliveryDate()
  {
    return deliveryDate;
  }

  /**
   * @param deliveryDate The deliveryDate to set.
   * @uml.property  name="deliveryDate"
   */
  public WorkOrderForDeliveryNoteGeneration setDeliveryDate(java.sql.Date deliveryDate)
  {
    this.deliveryDate = deliveryDate;
    return this;
  }

  /**
   * @return  Returns the plantDepartmentID.
   * @uml.property  name="plantDepartmentID"
   */
  public long getPlantDepartmentID()
  {
    return plantDepartmentID;
  }

  /**
   * @param plantDepartmentID The plantDepartmentID to set.
   * @uml.property  name="plantDepartmentID"
   */
  public WorkOrderForDeliveryNoteGeneration setPlantDepartmentID(long plantDepartmentID)
  {
    this.plantDepartmentID = plantDepartmentID;
    return this;
  }

  /**
   * @return  Returns the workOrder.
   * @uml.property  name="workOrder"
   */
  public WorkOrder getWorkOrder()
  {
    return workOrder;
  }

  /**
   * @param workOrder The workOrder to set.
   * @uml.property  name="workOrder"
   */
  public WorkOrderForDeliveryNoteGeneration setWorkOrder(WorkOrder workOrder)
  {
    this.workOrder = workOrder;
    return this;
  }

  /**
   * @return  Returns the parcelTracking.
   * @uml.property  name="parcelTracking"
   */
  public String getParcelTracking()
  {
    return parcelTracking;
  }

  /**
   * @param parcelTracking The parcelTracking to set.
   * @uml.property  name="parcelTracking"
   */
  public WorkOrderForDeliveryNoteGeneration setParcelTracking(String parcelTracking)
  {
    this.parcelTracking = parcelTracking;
    return this;
  }

  /*
   * Custom deserialization of the transient delivery date.
   */
  private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException
  {
    // The long is read after the default fields because writeObject writes it there. Both methods
    // must change together.
    s.defaultReadObject();

    deliveryDate = ABSDateUtils.fromLongToDate(s.readLong());
  }

  /*
   * Custom serialization of the transient delivery date.
   */
  private void writeObject(ObjectOutputStream s) throws IOException
  {
    s.defaultWriteObject();

    // deliveryDate is transient, so without this line a serialized copy would arrive with no
    // delivery date.
    s.writeLong(ABSDateUtils.fromDateToLong(deliveryDate));
  }
/**
 * routeControl
 */
  private RouteControl routeControl;
  
  /**
   * set the routeControl
   * @param routeControl the routeControl to set
   */
  public WorkOrderForDeliveryNoteGeneration setRouteControl(RouteControl routeControl)
  {
    this.routeControl = routeControl;
    return this;
  }
  
  /**
   * get the routeControl
   * @return Returns the routeControl.
   */
  public RouteControl getRouteControl()
  {
    return routeControl;
  }

  /**
   * Declared after the serialization methods, but as a non-transient field it is still written by
   * defaultWriteObject. The same holds for routeControl.
   */
  private Stop stop;
  
  /**
   * set the stop
   * @param stop the stop to set
   */
  public WorkOrderForDeliveryNoteGeneration setStop(Stop stop)
  {
    this.stop = stop;
    return this;
  }

  /**
   * get the stop
   * @return Returns the stop.
   */
  public Stop getStop()
  {
    return stop;
  }
  
  /**
   * @return Returns the shouldCreatePNWithNewStatus.
   * @uml.property  name="shouldCreatePNWithNewStatus"
   */
  public boolean isShouldCreatePNWithNewStatus()
  {
    return shouldCreatePNWithNewStatus;
  }
  /**
   * @param shouldCreatePNWithNewStatus The shouldCreatePNWithNewStatus to set.
   * @uml.property  name="shouldCreatePNWithNewStatus"
   */
  public WorkOrderForDeliveryNoteGeneration setShouldCreatePNWithNewStatus(boolean shouldCreatePNWithNewStatus)
  {
    this.shouldCreatePNWithNewStatus = shouldCreatePNWithNewStatus;
    return this;
  }
public boolean isForTSShippimgScan()
{
	return forTSShippimgScan;
}
/**
 * A plain void setter, so unlike the others it cannot be chained.
 */
public void setForTSShippimgScan(boolean forTSShippimgScan)
{
	this.forTSShippimgScan = forTSShippimgScan;
}
} // End of class
