/*
 * Declares the contract for returning a unique item to stock, centred on working out its age,
 * default reason code and residual value from a customer product list and a reason code; every
 * method may throw ServerArchipelException.
 */
package obvatia.bl.scan;

import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.customer.ResidualValueScheme;
import obvatia.bl.garment.ReasonCode;
import obvatia.dto.scan.DTOUniqueItemReturnToStock;
import obvatia.exceptions.ServerArchipelException;

/** Declares the return-to-stock operations.
 */
public interface IReturnToStockMgr {
	
	public DTOUniqueItemReturnToStock fillDeterminedValues(DTOUniqueItemReturnToStock dto) throws ServerArchipelException;
	
	public ReasonCode getDefaultReasonCodeFromFlags(UniqueItem ui) throws ServerArchipelException;
	
	public int determineAgeInWeeks(UniqueItem ui,boolean bHighLastScannedOut) throws ServerArchipelException;
	
	public double getResidualValueForMissingUICust(UniqueItem ui) throws ServerArchipelException;
	
	public double determineResidualValuePercentage(DTOUniqueItemReturnToStock dto) throws ServerArchipelException;
	
	/**
	 * Receives an already calculated residual value percentage as its last argument instead of
	 * working it out itself.
	 */
	public double determineResidualValue(UniqueItem ui,ProductListPerCustomer plpc,ReasonCode rc, double dCalculatedResidualValuePercentage) throws ServerArchipelException;
	
	public ResidualValueScheme determineResidualValueScheme(ReasonCode rc, ProductListPerCustomer plpc) throws ServerArchipelException;
		
	public ProductListPerCustomer determinePLPCForResidual(UniqueItem ui,ProductListPerCustomer mainPLPC) throws ServerArchipelException;
	
	/**
	 * Looks the item up by its unique item link id rather than by a UniqueItem instance.
	 */
	public boolean existsUniqueItemHasStatusAssignedAndWONotComplete( long nUniqueItemLinkId) throws ServerArchipelException;
}
