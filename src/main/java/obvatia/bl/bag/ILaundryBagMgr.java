/*
 * Declares the manager contract for laundry bags: finding a bag or its DTO by code, finding,
 * listing and updating bag deliveries by code, department, user or date, reading delivery contents
 * with their reject and confirm counts, looking up related ids, and listing bag types and
 * reject-bag statuses. It extends IGenericManager. Every method except the two
 * getNextDeliveryDateForLaundryBag overloads declares ServerArchipelException, so only those two
 * give callers no checked failure to handle.
 */
package obvatia.bl.bag;

import obvatia.bl.IGenericManager;
import obvatia.bl.delivery.Status;
import obvatia.dto.applicationaccess.abswebportal.WebLanguagesDTO;
import obvatia.dto.laundrybag.LaundryBagDTO;
import obvatia.exceptions.ServerArchipelException;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

public interface ILaundryBagMgr extends IGenericManager {

	/**
	 * The only method here that takes a WebLanguagesDTO, next to the bag code, customer id and
	 * date.
	 */
	List<LaundryBagDeliveryContents> getLaundryBagProducts(String laundryBagCode, long customerID, LocalDate date,
			WebLanguagesDTO webLanguage) throws ServerArchipelException;
	
	LaundryBag getLaundryBagByCode(String code) throws ServerArchipelException;
	
	/**
	 * Overloaded below with a variant that also takes a LocalDate; neither overload declares a
	 * checked exception.
	 */
	LocalDate getNextDeliveryDateForLaundryBag(long laundryBagID);

	/**
	 * One of three getLaundryBagDelivery overloads: this one narrows by code, department and date,
	 * the others by code and date or by code alone.
	 */
	LaundryBagDelivery getLaundryBagDelivery(String laundryBagCode, long departmentID, LocalDate date) throws ServerArchipelException;

	LaundryBagDelivery updateLaundryBagDelivery(LaundryBagDelivery delivery2Update) throws ServerArchipelException;

	LocalDate getNextDeliveryDateForLaundryBag(LocalDate date, long laundryBagID);

	boolean isStatusOpen(long laundryBagDeliveryID, long lbdcID) throws ServerArchipelException;

	/**
	 * Reject counts and getConfirmCounts take the same lbdcID argument and both return a Map from
	 * long to Integer.
	 */
	Map<Long, Integer> getRejectCounts(long lbdcID) throws ServerArchipelException;

	long getLaundryBagDeliveryContentID(long customerID, long laundryBagID, long plPcID, long level)
			throws ServerArchipelException;

	List<LaundryBagDelivery> getLaundryBagDeliveries(LocalDate date, long userID, long departmentID)
			throws ServerArchipelException;

	List<Status> getRejectBagStatuses() throws ServerArchipelException;

	long getLaundryBagDelContWebCountID(long lbdcID, long rejectReasonID) throws ServerArchipelException;

	boolean existsPLPCWithNoSoilCount(long lbdcID, long plPcID, long rejectReasonID, long personalizedProductApparatusID) throws ServerArchipelException;

	long getProductListPerDistributionPointID(long customerID, long laundryBagID, long distributionPointID, long status)
			throws ServerArchipelException;

	long getOnSiteInventoryAdjustmentID(long customerID, String code) throws ServerArchipelException;

	boolean existRejectCountsForDeliveryContent(long deliveryContentID) throws ServerArchipelException;

	LaundryBagDelivery getLaundryBagDelivery(String laundryBagCode, LocalDate date) throws ServerArchipelException;

	boolean isRejectReasonLinkedToAnUnprocessedLaundryBagDelivery(long rejectReasonID) throws ServerArchipelException;

	Map<Long, Integer> getConfirmCounts(long lbdcID) throws ServerArchipelException;

	/**
	 * Returns a single int for the customer, not a list of deliveries.
	 */
	int getAllLaundryBagDeliveries(long customerID) throws ServerArchipelException;

	LaundryBagDelivery getLaundryBagDelivery(String laundryBagCode) throws ServerArchipelException;

	boolean wasLastLaundryBagDeliveryProcessed(long laundryBagID) throws ServerArchipelException;

	LaundryBagDTO getLaundryBagDTO(String code, LocalDate date) throws ServerArchipelException;

	List<LaundryBagType> getLaundryBagTypes() throws ServerArchipelException;

}
