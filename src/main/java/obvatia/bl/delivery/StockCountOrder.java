/*
 * Holds one order that follows from a stock count: the linked InternetOrder and mobile device, the
 * customer, department and distribution point with their numbers and descriptions, the business
 * unit, the contact person, the delivery date and day, ordering deadlines, route and schedule
 * data, and a set of flags. Only the status, the delivery date and the type can be changed through
 * this class. Every other field is exposed read-only.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.DeliveryDay;
import obvatia.bl.garment.MobileDevice;

import java.sql.Date;
import java.sql.Time;

/** An order that follows from a stock count at a consumption point. */
public class StockCountOrder extends PersistentObject {

	/**
	 * This is an int code, separate from the Status-typed PDA export status below. Setting one
	 * leaves the other unchanged.
	 */
	private int status;
	private InternetOrder internetOrder;
	private MobileDevice mobileDeviceInfo;
	private String customerName;
	private long customerNumber;
	private String departmentDescription;
	private long departmentNumber;
	private String dpointDescription;
	private long dpointNumber;
	private String businessUnitCode;
	private String businessUnitDescription;
	private String contactPersonMobile;
	private String contactPersonName;
	private String contactPersonPhone;
	/**
	 * setDeliveryDate changes only this date. The deliveryDay field is kept on its own and has no
	 * setter here.
	 */
	private Date deliveryDate;
	private DeliveryDay deliveryDay;
	/**
	 * These are time-of-day values (java.sql.Time) with no date part. The day they apply to is not
	 * stored with them.
	 */
	private Time extendedOrderDeadline;
	private Time orderingDeadline;
	private Status pdaExportStatus;
	private String routeDescription;
	private int routeNumber;
	private String scheduleCode;
	private String scheduleDescription;
	private int skippedOrder;
	private long time;
	/**
	 * The type has a setter like the status, and is likewise a bare int with no range check.
	 */
	private int type;
	/**
	 * The boolean flags below have getters only, and as Java fields they read false until
	 * assigned.
	 */
	private boolean abused;
	private boolean compulsoryOrderDate;
	private boolean packOnCountDay;
	private boolean packingNoteGenerated;
	private boolean reject;
	private boolean shortage;
	private boolean soiled;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public InternetOrder getInternetOrder() {
		return internetOrder;
	}

	public MobileDevice getMobileDeviceInfo() {
		return mobileDeviceInfo;
	}

	public String getCustomerName() {
		return customerName;
	}

	public long getCustomerNumber() {
		return customerNumber;
	}

	public String getDepartmentDescription() {
		return departmentDescription;
	}

	public long getDepartmentNumber() {
		return departmentNumber;
	}

	public String getDpointDescription() {
		return dpointDescription;
	}

	public long getDpointNumber() {
		return dpointNumber;
	}

	public String getBusinessUnitCode() {
		return businessUnitCode;
	}

	public String getBusinessUnitDescription() {
		return businessUnitDescription;
	}

	public String getContactPersonMobile() {
		return contactPersonMobile;
	}

	public String getContactPersonName() {
		return contactPersonName;
	}

	public String getContactPersonPhone() {
		return contactPersonPhone;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public DeliveryDay getDeliveryDay() {
		return deliveryDay;
	}

	public Time getExtendedOrderDeadline() {
		return extendedOrderDeadline;
	}

	public Time getOrderingDeadline() {
		return orderingDeadline;
	}

	/**
	 * The getter spells PDA in capitals, so JavaBeans introspection names the property
	 * PDAExportStatus rather than pdaExportStatus like the field.
	 */
	public Status getPDAExportStatus() {
		return pdaExportStatus;
	}

	public String getRouteDescription() {
		return routeDescription;
	}

	public int getRouteNumber() {
		return routeNumber;
	}

	public String getScheduleCode() {
		return scheduleCode;
	}

	public String getScheduleDescription() {
		return scheduleDescription;
	}

	public int getSkippedOrder() {
		return skippedOrder;
	}

	public long getTime() {
		return time;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isAbused() {
		return abused;
	}

	public boolean isCompulsoryOrderDate() {
		return compulsoryOrderDate;
	}

	public boolean isPackOnCountDay() {
		return packOnCountDay;
	}

	public boolean isPackingNoteGenerated() {
		return packingNoteGenerated;
	}

	public boolean isReject() {
		return reject;
	}

	public boolean isShortage() {
		return shortage;
	}

	public boolean isSoiled() {
		return soiled;
	}
}
