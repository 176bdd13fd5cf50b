package obvatia.bl.billing.bm6;

import obvatia.bl.IGenericManager;
import obvatia.bl.billing.BM6WeeklyUsageManagement;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.exceptions.ServerArchipelException;

import java.util.List;
import java.util.Map;

/**
 * Billing method 6 manager; every method takes plain ids or counts and may throw
 * ServerArchipelException.
 */
public interface IBillingMethod6Mgr extends IGenericManager {

	/** Recalculates the customer's BM6 figures for the product list line with the new weekly usage. */
	BM6WeeklyUsageManagement callRecalculationAndGetPlpcBM6Info(long customerId, long plpcId, int weeklyUsage) throws ServerArchipelException;

	/**
	 * Keyed by a contract id, unlike the other methods, which take customer or product group ids.
	 */
	List<DTOCustomerContractCompliancy> getCustomerContractProductBillingMethod6Compliancy(long contractId) throws ServerArchipelException;

	/** The customer's BM6 data by name, for example "lstWeeklyUsage", "distribPointPerCust" and "stdDelvPerCust". */
	Map<String, Object> getBM6ProductdsForCustomer(long customerId) throws ServerArchipelException;

	boolean isProductGroupSetForBM6(long productGroupId) throws ServerArchipelException;

	/** One of the BM6WeeklyUsageManagement.MsgValidationCustomerForBM6Grid message types. */
	int validateCustomerForBM6Grid(long customerId) throws ServerArchipelException;
}
