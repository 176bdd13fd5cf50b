/*
 * Declares the manager contract for revenue price bands on general price lists: listing bands and
 * their prices, a narrowing lookup of products, sizes, finishing methods and price types, and
 * reading or changing a customer's active band and revenue details. Every method here declares
 * ServerArchipelException.
 */
package obvatia.bl.price.band;

import obvatia.bl.IGenericManager;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.dto.price.band.DTOCustomerChangeRPBand;
import obvatia.dto.price.band.DTOCustomerRevenuePricingInfo;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.util.List;

public interface IRevenuePriceBandMgr extends IGenericManager {
	public List<GeneralPriceListRPBand> getBandsPerGeneralPriceList(long priceListID, boolean activeOnly)
			throws ServerArchipelException;

	/**
	 * The next three lookups form a chain, each taking the ids chosen at the levels before it:
	 * product, then size, then finishing method.
	 */
	List<Product> getProductsForGeneralPriceList(long pricelistID) throws ServerArchipelException;
	
	List<SizeDefinition> getSizesForGeneralPriceList(long pricelistID, long productID) throws ServerArchipelException;
	
	List<FinishingMethod> getFinishingMethodsForGeneralPriceList(long pricelistID, long productID, long sizeID) throws ServerArchipelException;
	
	List<Integer> getPriceTypesForGeneralPriceList(long pricelistID, long productID, long sizeID, long finishingMethodID) throws ServerArchipelException;

	public boolean priceAlreadyExists(RPBandPrice newPrice) throws ServerArchipelException;

	/**
	 * The key is a band id; activeOnly and the selection criteria narrow the returned prices.
	 */
	public List<RPBandPrice> getBandPricesPerGeneralPriceList(long bandID, boolean activeOnly
			, SelectionCriteria selectionCriteria) throws ServerArchipelException;

	boolean isActiveBandPrice(GeneralPriceListRPBand band) throws ServerArchipelException;
	
	public boolean existActiveBandsForCustomer(long customerLinkId) throws ServerArchipelException;
	
	public List<DTOCustomerChangeRPBand> getActiveRPBandsForCustomer(long customerLinkId) throws ServerArchipelException;

	/**
	 * Moves a customer down from the active band described by the DTO, using the revenue info and
	 * the next band code passed in.
	 */
	public void changeActiveRPBandDown(DTOCustomerRevenuePricingInfo customerBandRevenueInfo, DTOCustomerChangeRPBand dtoCustomerChangeRPBand, String nextRPActiveCode2Char) throws ServerArchipelException;

	public DTOCustomerChangeRPBand getActiveRPBand(long customerId) throws ServerArchipelException;

	/**
	 * Returns the customer's revenue calculation info, creating it first when none exists.
	 */
	public DTOCustomerRevenuePricingInfo getOrCreateRevenueBandCalculationInfo(long customerId) throws ServerArchipelException;

	public void updateRevenueDetails(DTOCustomerRevenuePricingInfo customerBandRevenueInfo) throws ServerArchipelException;

	public boolean isPriceBelongingToActiveBand(long priceID) throws ServerArchipelException;

	public GeneralPriceListRPBand loadDetails(GeneralPriceListRPBand band) throws ServerArchipelException;

	public void removeBand(GeneralPriceListRPBand band) throws ServerArchipelException;

}
