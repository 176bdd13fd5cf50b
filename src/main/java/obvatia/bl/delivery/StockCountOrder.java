package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.DeliveryDay;
import obvatia.bl.garment.MobileDevice;

import java.sql.Date;
import java.sql.Time;

/** An order that follows from a stock count at a consumption point. */
public class StockCountOrder extends PersistentObject {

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
	private Date deliveryDate;
	private DeliveryDay deliveryDay;
	private Time extendedOrderDeadline;
	private Time orderingDeadline;
	private Status pdaExportStatus;
	private String routeDescription;
	private int routeNumber;
	private String scheduleCode;
	private String scheduleDescription;
	private int skippedOrder;
	private long time;
	private int type;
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

	public void setInternetOrder(InternetOrder internetOrder) {
		this.internetOrder = internetOrder;
	}

	public MobileDevice getMobileDeviceInfo() {
		return mobileDeviceInfo;
	}

	public void setMobileDeviceInfo(MobileDevice mobileDeviceInfo) {
		this.mobileDeviceInfo = mobileDeviceInfo;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public long getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(long customerNumber) {
		this.customerNumber = customerNumber;
	}

	public String getDepartmentDescription() {
		return departmentDescription;
	}

	public void setDepartmentDescription(String departmentDescription) {
		this.departmentDescription = departmentDescription;
	}

	public long getDepartmentNumber() {
		return departmentNumber;
	}

	public void setDepartmentNumber(long departmentNumber) {
		this.departmentNumber = departmentNumber;
	}

	public String getDpointDescription() {
		return dpointDescription;
	}

	public void setDpointDescription(String dpointDescription) {
		this.dpointDescription = dpointDescription;
	}

	public long getDpointNumber() {
		return dpointNumber;
	}

	public void setDpointNumber(long dpointNumber) {
		this.dpointNumber = dpointNumber;
	}

	public String getBusinessUnitCode() {
		return businessUnitCode;
	}

	public void setBusinessUnitCode(String businessUnitCode) {
		this.businessUnitCode = businessUnitCode;
	}

	public String getBusinessUnitDescription() {
		return businessUnitDescription;
	}

	public void setBusinessUnitDescription(String businessUnitDescription) {
		this.businessUnitDescription = businessUnitDescription;
	}

	public String getContactPersonMobile() {
		return contactPersonMobile;
	}

	public void setContactPersonMobile(String contactPersonMobile) {
		this.contactPersonMobile = contactPersonMobile;
	}

	public String getContactPersonName() {
		return contactPersonName;
	}

	public void setContactPersonName(String contactPersonName) {
		this.contactPersonName = contactPersonName;
	}

	public String getContactPersonPhone() {
		return contactPersonPhone;
	}

	public void setContactPersonPhone(String contactPersonPhone) {
		this.contactPersonPhone = contactPersonPhone;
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

	public void setDeliveryDay(DeliveryDay deliveryDay) {
		this.deliveryDay = deliveryDay;
	}

	public Time getExtendedOrderDeadline() {
		return extendedOrderDeadline;
	}

	public void setExtendedOrderDeadline(Time extendedOrderDeadline) {
		this.extendedOrderDeadline = extendedOrderDeadline;
	}

	public Time getOrderingDeadline() {
		return orderingDeadline;
	}

	public void setOrderingDeadline(Time orderingDeadline) {
		this.orderingDeadline = orderingDeadline;
	}

	public Status getPDAExportStatus() {
		return pdaExportStatus;
	}

	public void setPDAExportStatus(Status pdaExportStatus) {
		this.pdaExportStatus = pdaExportStatus;
	}

	public String getRouteDescription() {
		return routeDescription;
	}

	public void setRouteDescription(String routeDescription) {
		this.routeDescription = routeDescription;
	}

	public int getRouteNumber() {
		return routeNumber;
	}

	public void setRouteNumber(int routeNumber) {
		this.routeNumber = routeNumber;
	}

	public String getScheduleCode() {
		return scheduleCode;
	}

	public void setScheduleCode(String scheduleCode) {
		this.scheduleCode = scheduleCode;
	}

	public String getScheduleDescription() {
		return scheduleDescription;
	}

	public void setScheduleDescription(String scheduleDescription) {
		this.scheduleDescription = scheduleDescription;
	}

	public int getSkippedOrder() {
		return skippedOrder;
	}

	public void setSkippedOrder(int skippedOrder) {
		this.skippedOrder = skippedOrder;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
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

	public void setAbused(boolean abused) {
		this.abused = abused;
	}

	public boolean isCompulsoryOrderDate() {
		return compulsoryOrderDate;
	}

	public void setCompulsoryOrderDate(boolean compulsoryOrderDate) {
		this.compulsoryOrderDate = compulsoryOrderDate;
	}

	public boolean isPackOnCountDay() {
		return packOnCountDay;
	}

	public void setPackOnCountDay(boolean packOnCountDay) {
		this.packOnCountDay = packOnCountDay;
	}

	public boolean isPackingNoteGenerated() {
		return packingNoteGenerated;
	}

	public void setPackingNoteGenerated(boolean packingNoteGenerated) {
		this.packingNoteGenerated = packingNoteGenerated;
	}

	public boolean isReject() {
		return reject;
	}

	public void setReject(boolean reject) {
		this.reject = reject;
	}

	public boolean isShortage() {
		return shortage;
	}

	public void setShortage(boolean shortage) {
		this.shortage = shortage;
	}

	public boolean isSoiled() {
		return soiled;
	}

	public void setSoiled(boolean soiled) {
		this.soiled = soiled;
	}
}
