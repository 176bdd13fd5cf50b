package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DialogFlexFields;
import obvatia.bl.applicationaccess.IFlexFieldsAwarePO;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.billing.SafetyCheckPerTruck;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.garment.StockRoomLocation;
import obvatia.bl.plant.Employee;
import obvatia.bl.plant.Plant;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Represents a truck.
 * 
 */
public class Truck extends PersistentObject implements IFlexFieldsAwarePO
{
	public static final String CODE = "code";
	public static final String DESCRIPTION = "description";
	public static final String MAXWEIGHT = "maxWeight";
	public static final String MAXCONTAINERS = "maxContainers";
	public static final String DEFAULTDRIVER = "defaultDriver";
	public static final String PLANT = "plant";
	public static final String MILEAGE = "mileage";
	public static final String STOCKROOM = "stockRoom";
	public static final String STOCKROOMLOCATION = "stockRoomLocation";
	public static final String LASTCHECKDATE = "lastCheckDate";
	
	/**
	 * @uml.property name="code"
	 */
	private java.lang.String code;
	/**
	 * @uml.property name="description"
	 */
	private java.lang.String description;
	/**
	 * @uml.property name="maxWeight"
	 */
	private int maxWeight;
	/**
	 * @uml.property name="maxContainers"
	 */
	private int maxContainers;
	/**
	 * @uml.property name="defaultDriver"
	 */
	private Employee defaultDriver;
	/**
	 * @uml.property name="plant"
	 */
	private Plant plant;
	/**
	 * Collection of obvatia.bl.billing.SafetyCheckPerTruck
	 * @uml.property name="safetyChecks"
	 */
	private java.util.List safetyChecks;
	/**
	 * @uml.property name="mileage"
	 */
	private double mileage;
	/**
	 * @uml.property name="stockRoom"
	 * @uml.associationEnd multiplicity="(0 1)"
	 */
	private StockRoom stockRoom;
	/**
	 * @uml.property name="stockRoomLocation"
	 * @uml.associationEnd multiplicity="(0 1)"
	 */
	private StockRoomLocation stockRoomLocation;
	/**
	 * Kept transient so default serialization skips it. writeObject and readObject carry it
	 * instead as a long, through ABSDateUtils.
	 */
	private transient java.sql.Date lastCheckDate;

	/** Date, when this truck should be serviced
	 * @uml.property name="nextServiceDueDate"
	 */
	private transient Date nextServiceDueDate;
	
	/**
	 *  Mileage, when this truck should be serviced
	 * @uml.property name="nextServiceDueMilage"
	 */
	private double nextServiceDueMilage;
	
	/**
	 * Remark, why service is needed (wheels, cleaning)
	 * @uml.property name="serviceRemark"
	 */
	private String serviceRemark;

	/**
	 * A barcode of the truck
	 * @uml.property name="truckBarCode"
	 */
	private String truckBarCode;

	/**
	 * User, who registered the last service
	 * @uml.property name="lastServiceUser"
	 */
	private SysUserProfile lastServiceUser;
	
	/**
	 * Date, when the last service was registered
	 * @uml.property name="lastServiceTimestamp"
	 */
	private Timestamp lastServiceTimestamp;
	
	/**
	 * @uml.property name="internalCustomer"
	 */
	private Customer internalCustomer;
	
	/**
	 * fillDefaultValues sets this to true, so a newly built truck counts as active until
	 * setActive(false) is called.
	 */
	private boolean active;
	
	/**
	 * @uml.property  name="allDialogFlexFields"
	 * @uml.associationEnd  multiplicity="(0 -1)" ordering="true"
	 * elementType="obvatia.bl.applicationaccess.DialogFlexFields"
	 * qualifier="name:java.lang.String value:java.lang.String"
	 */
	private List<DialogFlexFields> allDialogFlexFields;

	/**
	 * Constructor for Truck.
	 */
	public Truck()
	{
		// Delegates to the id constructor, so the no-argument path runs the same default filling.
		this(-1);
	}

	/**
	 * Constructor for Truck.
	 * @param id
	 */
	public Truck(long id)
	{
		super(id);
		// Should be last (fill default values).
		fillDefaultValues();
	}

	/**
	 * Returns the code.
	 * @return java.lang.String
	 */
	public java.lang.String getCode()
	{
		return code;
	}

	/**
	 * Returns the description.
	 * @return java.lang.String
	 */
	public java.lang.String getDescription()
	{
		return description;
	}

	/**
	 * Returns the maxWeight.
	 * @return int
	 */
	public int getMaxWeight()
	{
		return maxWeight;
	}

	/**
	 * Set the code.
	 * @param code The code to set
	 */
	public void setCode(java.lang.String code)
	{
		this.code = code;
	}

	/**
	 * Set the description.
	 * @param description The description to set
	 */
	public void setDescription(java.lang.String description)
	{
		this.description = description;
	}

	/**
	 * Set the maxWeight.
	 * @param maxWeight The maxWeight to set
	 */
	public void setMaxWeight(int maxWeight)
	{
		this.maxWeight = maxWeight;
	}

	/**
	 * Returns the maxContainers.
	 * @return int
	 */
	public int getMaxContainers()
	{
		return maxContainers;
	}

	/**
	 * Set the maxContainers.
	 * @param maxContainers The maxContainers to set
	 */
	public void setMaxContainers(int maxContainers)
	{
		this.maxContainers = maxContainers;
	}

	/**
	 * Returns the defaultDriver.
	 * @return Employee
	 */
	public Employee getDefaultDriver()
	{
		return defaultDriver;
	}

	/**
	 * Set the defaultDriver.
	 * @param defaultDriver The defaultDriver to set
	 */
	public void setDefaultDriver(Employee defaultDriver)
	{
		this.defaultDriver = defaultDriver;
	}

	/**
	 * Returns the plant, to which truck is allocated
	 * @return Plant
	 */
	public Plant getPlant()
	{
		return plant;
	}

	/**
	 * Set the plant, to which truck is allocated
	 * @param plant The plant to set
	 */
	public void setPlant(Plant plant)
	{
		this.plant = plant;
	}

	/**
	 * Returns the mileage.
	 * @return double
	 */
	public double getMileage()
	{
		return mileage;
	}

	/**
	 * Set the mileage.
	 * @param mileage The mileage to set
	 */
	public void setMileage(double mileage)
	{
		this.mileage = mileage;
	}

	/**
	 * Set the safetyChecks.
	 * @param safetyChecks The safetyChecks to set
	 */
	public void setAllSafetyChecks(java.util.List safetyChecks)
	{
		this.safetyChecks = safetyChecks;
	}

	/**
	 * Returns the safetyChecks.
	 * @return list of SafetyCheckPerTruck
	 */
	public java.util.List getAllSafetyChecks()
	{
		return safetyChecks;
	}

	/**
	 * Fill the fields with default values.
	 */
	@Override
	public void fillDefaultValues()
	{
		// Reset here: code, description, limits, driver, plant, mileage, safety checks, barcode,
		// internal customer and active. Stock room, location, service data and flex fields keep
		// whatever value they already had.
		code = "";
		description = "";
		maxWeight = 0;
		maxContainers = 0;
		defaultDriver = null;
		plant = null;
		mileage = 0;
		// A fresh non-null list, so toString can call size() on a new truck. If
		// setAllSafetyChecks(null) is called later, toString throws.
		safetyChecks = new ArrayList();
		truckBarCode = "";
		internalCustomer = null;
		this.active = true;
	}

	@Override
  public PersistentObject makeCopy()
	{
		// Works on the copy returned by the superclass, not on this truck.
		Truck result = (Truck) super.makeCopy();
		// A null list is skipped, so copying a truck without safety checks does not fail.
		if (result.getAllSafetyChecks() != null)
		{
			for (Iterator it = result.getAllSafetyChecks().iterator(); it.hasNext();)
			{
				SafetyCheckPerTruck sc = (SafetyCheckPerTruck) it.next();
				// Every safety check reachable from the copy is flagged 'I'. An empty list leaves
				// nothing to flag.
				sc.setDbFlag('I');
			}
		}
		return result;
	}
	@Override
  public String toString()
	{
		// Driver and plant are printed by ID only, with "null" when unset. Dates, stock room and
		// service fields are left out.
		return "Truck: " + "ID=" + getID() + ",code=" + code + ",description=" + description + ",maxWeight=" + maxWeight + ",maxContainers=" + maxContainers + ",defaultDriver=" + (defaultDriver == null ? "null" : String.valueOf(defaultDriver.getID())) + ",plant=" + (plant == null ? "null" : String.valueOf(plant.getID())) + ",safetyChecks.size=" + getAllSafetyChecks().size() + ",truckBarCode=" + truckBarCode;
	}

	/**
	 * Sets the stock room.
	 * This may be null however, because it is optional
	 */
	public void setStockRoom(StockRoom stockRoom)
	{
		this.stockRoom = stockRoom;
	}
	/**
	 * Returns the designated stock room.
	 * This may be null however, because it is optional
	 */
	public StockRoom getStockRoom()
	{
		return stockRoom;
	}
	/**
	 * Sets the stockRoomLocation.
	 * @param stockRoomLocation The stockRoomLocation to set
	 */
	public void setStockRoomLocation(StockRoomLocation stockRoomLocation)
	{
		this.stockRoomLocation = stockRoomLocation;
	}

	/**
	 * Returns the stockRoomLocation.
	 * @return StockRoomLocation
	 */
	public StockRoomLocation getStockRoomLocation()
	{
		return stockRoomLocation;
	}
	/**
	 * @return
	 * @uml.property  name="lastCheckDate"
	 */
	public java.sql.Date getLastCheckDate()
	{
		return lastCheckDate;
	}

	/**
	 * Sets the lastCheckDate.
	 * @param lastCheckDate The lastCheckDate to set
	 * @uml.property  name="lastCheckDate"
	 */
	public void setLastCheckDate(java.sql.Date lastCheckDate)
	{
		this.lastCheckDate = lastCheckDate;
	}
	/**
	 * Custom serialization, in order to correct the persistence 
	 * handling of Date.
	 */
	private void writeObject(ObjectOutputStream s) throws IOException
	{
		// The order here must match readObject: default fields first, then lastCheckDate, then
		// nextServiceDueDate. Adding another transient date means adding it in the same position
		// in both methods.
		s.defaultWriteObject();

		// The date is written as a long through ABSDateUtils because the field is transient.
		// Without this line the date would be lost in serialization.
		s.writeLong(ABSDateUtils.fromDateToLong(lastCheckDate));

		s.writeLong(ABSDateUtils.fromDateToLong(nextServiceDueDate));
	}
	
	/**
	 * Custom deserialization, in order to correct the persistence 
	 * handling of Date.
	 */
	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException
	{
		s.defaultReadObject();

		//-----------------------java.sql.Date--------------------------------------
		lastCheckDate = ABSDateUtils.fromLongToDate(s.readLong());
		// Must be read second, because writeObject writes nextServiceDueDate after lastCheckDate.
		nextServiceDueDate= ABSDateUtils.fromLongToDate(s.readLong());
}
	/**
	 * @return
	 * @uml.property  name="nextServiceDueDate"
	 */
	public Date getNextServiceDueDate()
	{
		return nextServiceDueDate;
	}

	/**
	 * Sets the nextServiceDueDate.
	 * @param nextServiceDueDate The nextServiceDueDate to set
	 * @uml.property  name="nextServiceDueDate"
	 */
	public void setNextServiceDueDate(java.sql.Date nextServiceDueDate)
	{
		this.nextServiceDueDate = nextServiceDueDate;
	}

	/**
	 * @return
	 * @uml.property  name="nextServiceDueMilage"
	 */
	public double getNextServiceDueMilage()
	{
		return nextServiceDueMilage;
	}

	/**
	 * Sets the nextServiceDueMilage.
	 * @param nextServiceDueMilage The nextServiceDueMilage to set
	 * @uml.property  name="nextServiceDueMilage"
	 */
	public void setNextServiceDueMilage(double nextServiceDueMilage)
	{
		this.nextServiceDueMilage = nextServiceDueMilage;
	}

	/**
	 * @return
	 * @uml.property  name="serviceRemark"
	 */
	public String getServiceRemark()
	{
		return serviceRemark;
	}

	/**
	 * Sets the serviceRemark.
	 * @param serviceRemark The serviceRemark to set
	 * @uml.property  name="serviceRemark"
	 */
	public void setServiceRemark(String serviceRemark)
	{
		this.serviceRemark = serviceRemark;
	}

	/**
	 * @return
	 * @uml.property  name="lastServiceTimestamp"
	 */
	public Timestamp getLastServiceTimestamp()
	{
		return lastServiceTimestamp;
	}

	/**
	 * Sets the lastServiceTimestamp.
	 * @param lastServiceTimestamp The lastServiceTimestamp to set
	 * @uml.property  name="lastServiceTimestamp"
	 */
	public void setLastServiceTimestamp(Timestamp lastServiceTimestamp)
	{
		this.lastServiceTimestamp = lastServiceTimestamp;
	}

	/**
	 * @return
	 * @uml.property  name="lastServiceUser"
	 */
	public SysUserProfile getLastServiceUser()
	{
		return lastServiceUser;
	}

	/**
	 * Sets the lastServiceUser.
	 * @param lastServiceUser The lastServiceUser to set
	 * @uml.property  name="lastServiceUser"
	 */
	public void setLastServiceUser(SysUserProfile lastServiceUser)
	{
		this.lastServiceUser = lastServiceUser;
	}

	/**
	 * @return Returns the truckBarCode.
	 * @uml.property  name="truckBarCode"
	 */
	public String getTruckBarCode()
	{
		return truckBarCode;
	}

	/**
	 * @param truckBarCode The truckBarCode to set.
	 * @uml.property  name="truckBarCode"
	 */
	public void setTruckBarCode(String truckBarCode)
	{
		this.truckBarCode = truckBarCode;
	}

	/**
	 * @return Returns the internalCustomer.
	 * @uml.property  name="internalCustomer"
	 */
	public Customer getInternalCustomer()
	{
		return internalCustomer;
	}

	/**
	 * @param internalCustomer The internalCustomer to set.
	 * @uml.property  name="internalCustomer"
	 */
	public void setInternalCustomer(Customer internalCustomer)
	{
		this.internalCustomer = internalCustomer;
	}
	/**
	 * @return
	 * @uml.property  name="active"
	 */
	public boolean isActive()
	{
		return active;
	}

	/**
	 * Sets the active.
	 * @param active The active to set
	 * @uml.property  name="active"
	 */
	public void setActive(boolean active)
	{
		this.active = active;
	}
	/**
	 * @See
	 *      obvatia.bl.applicationaccess.IFlexFieldsAwarePO#getAllDialogFlexFields()
	 */
	@Override
    public List<DialogFlexFields> getAllDialogFlexFields()
	{
		return allDialogFlexFields;
	}

	/**
	 * @See
	 *      obvatia.bl.applicationaccess.IFlexFieldsAwarePO#setAllDialogFlexFields(List)
	 */
	@Override
    public void setAllDialogFlexFields(List<DialogFlexFields> allDialogFlexFields)
	{
		this.allDialogFlexFields = allDialogFlexFields;
	}
}
