/*
 * Carries the pool-side data of a scanned unique item on top of UniqueItem: its current
 * distribution point, the link to its last distribution point, a related customer,
 * code/description DTOs for product, size and FM, a residual value scheme and an active stock
 * delivery ID. Department and customer are not stored but derived on each call by walking the
 * distribution point, or the last link chain, with a null check at every step, so a missing step
 * yields null instead of an exception. The related customer is kept as an object, an ID and a
 * number that are set independently.
 */
package obvatia.bl.scan;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.DistributionPointLink;
import obvatia.bl.customer.ResidualValueScheme;
import obvatia.dto.DTOCodeDesc;

public class UniqueItemPool 
extends UniqueItem 
{
	private DistributionPoint				distributionPoint;
	private DistributionPointLink			lastDistributionPointLink;
	private Customer						debtOrMasterAccntRelatedCust;
	/**
	 * -1 means no ID has been set; this value is not synced with debtOrMasterAccntRelatedCust, so
	 * callers must set both when both are needed.
	 */
	private long                            debtOrMasterAccntRelatedCustID	= -1;
	private DTOCodeDesc						prodDTO;
	private DTOCodeDesc						sizeDTO;
	private DTOCodeDesc						fmDTO;
	private long							activeStockDeliveryID;
	/**
	 * Same -1 "not set" default as the ID field, and equally independent of the Customer object.
	 */
	private long                            debtOrMasterAccntRelatedCustNumber = -1;
	
	private ResidualValueScheme				residualValueScheme;
	
	/**
	 * Held apart from lastDistributionPointLink; getLastDistributionPoint reads the link, not this
	 * field.
	 */
	private DistributionPoint				lastDistributionPointInfo;
	
	public UniqueItemPool()
	{
		// Delegates with id -1, the same value the no-distribution-point getters use for "none".
		this(-1);
	}
	
	public UniqueItemPool(long id)
	{
		super(id);
	}
	
	public UniqueItemPool(UniqueItem ui)
	{
		super(ui);
	}
	
	public void setDebtOrMasterAccntRelatedCustNumber( long debtOrMasterAccntRelatedCustNumber )
	{
		this.debtOrMasterAccntRelatedCustNumber = debtOrMasterAccntRelatedCustNumber;
	}
		
	public long getDebtOrMasterAccntRelatedCustNumber( )
	{
		return debtOrMasterAccntRelatedCustNumber;
	}
	
	public void setResidualValueScheme( ResidualValueScheme residualValueScheme )
	{
		this.residualValueScheme = residualValueScheme;
	}
	
	public ResidualValueScheme getResidualValueScheme( )
	{
		return this.residualValueScheme;
	}

	/**
	 * Get the distributionpointID, or -1 if there is no distributionpoint.
	 */
	public long getDistributionPointID()
	{
		return distributionPoint != null ? distributionPoint.getID() : -1;
	}
	
	public DistributionPoint getDistributionPoint() 
	{
		return distributionPoint;
	}	
	
	public void setDistributionPoint(DistributionPoint distribPnt) 
	{
		this.distributionPoint = distribPnt;
	}
	
	public DistributionPointLink getLastDistributionPointLink() 
	{
		return lastDistributionPointLink;
	}
	
	public void setLastDistributionPointLink(DistributionPointLink value) 
	{
		this.lastDistributionPointLink = value;
	}
	
	public Department getDepartment()
	{
		// No distribution point means no department; callers get null rather than an exception.
		if ( this.distributionPoint == null )
		{
			return null;
		}
		return this.distributionPoint.getDepartment();
	}
	
	
	public Customer getCustomer()
	{
		// The department is checked as well, so a distribution point without a department takes
		// the fallback branch just like a missing distribution point.
		if ( distributionPoint != null 
				&& distributionPoint.getDepartment() != null )
		{
			return getDepartment().getCustomer();
		}
		// Items without a distributionpoint fall back to the related customer
		else
		{
			return getRelatedCustomer(); 
		}
	}
	
	public Customer getLastCustomer( )
	{
		// Walks link, department link and customer link; if any of the three is null the result is
		// null, e.g. a link whose department link is null yields null.
		if ( lastDistributionPointLink != null
				&& lastDistributionPointLink.getDepartmentLink() != null
				&&	lastDistributionPointLink.getDepartmentLink().getCustomerLink() != null )
		{
			return lastDistributionPointLink.getDepartmentLink().getCustomerLink().getCustomer();
		}
		return null;
	}
	
	/**
	 * Get the last customer from the wearer employment link.
	 * @return Customer object if available, null otherwise.
	*/
	public Customer getLastCustomerFromWearerEmployment( )
	{
		// Uses the inherited lastWearerEmpLink and walks its distribution point, department link
		// and customer link, returning null as soon as any step is missing.
		if ( lastWearerEmpLink != null
				&&  lastWearerEmpLink.getDistributionPoint() != null
				&& lastWearerEmpLink.getDistributionPoint().getDepartmentLink() != null
				&& lastWearerEmpLink.getDistributionPoint().getDepartmentLink().getCustomerLink() != null )
		{
			return 
				lastWearerEmpLink.getDistributionPoint().getDepartmentLink().getCustomerLink().getCustomer();
		}
		return null;
	}

	public Department getLastDepartment( )
	{
		// Returns null when either the link or its department link is absent.
		if ( lastDistributionPointLink != null
				&& lastDistributionPointLink.getDepartmentLink() != null )
		{
			return lastDistributionPointLink.getDepartmentLink().getDepartment();
		}
		return null;
	}
	
	public DistributionPoint getLastDistributionPoint( )
	{
		if ( lastDistributionPointLink != null )
		{
			return lastDistributionPointLink.getDistributionPoint( );
		}
		return null;
	}
	
	
	public void setDebtOrMasterAccntRelatedCust( Customer cust )
	{
		debtOrMasterAccntRelatedCust = cust;
	}
	
	public Customer getDebtOrMasterAccntRelatedCust( )
	{
		return debtOrMasterAccntRelatedCust;
	}

	public void setDebtOrMasterAccntRelatedCustID( long custID )
	{
		debtOrMasterAccntRelatedCustID	= custID;
	}
	
	public long getDebtOrMasterAccntRelatedCustID( )
	{
		return debtOrMasterAccntRelatedCustID;
	}
	
	public void setDTOProd( DTOCodeDesc codeDTO )
	{
		prodDTO = codeDTO;
	}
	
	public DTOCodeDesc getDTOProd( )
	{
		return prodDTO;
	}
	
	public void setDTOSize( DTOCodeDesc codeDTO )
	{
		sizeDTO = codeDTO;
	}
	
	public DTOCodeDesc getDTOSize( )
	{
		return sizeDTO;
	}
	
	public void setDTOFM( DTOCodeDesc codeDTO )
	{
		fmDTO = codeDTO;
	}
	
	public DTOCodeDesc getDTOFM( )
	{
		return fmDTO;
	}
	
	/**
	 * @param activeStockDeliveryID the activeStockDeliveryID to set
	 */
	public void setActiveStockDeliveryID( long activeStockDeliveryID )
	{
		this.activeStockDeliveryID = activeStockDeliveryID;
	}
	/**
	 * @return the activeStockDeliveryID
	 */
	public long getActiveStockDeliveryID( )
	{
		return activeStockDeliveryID;
	}
	
	public DistributionPoint getLastDistributionPointInfo() {
		return lastDistributionPointInfo;
	}

	public void setLastDistributionPointInfo(
			DistributionPoint lastDistributionPointInfo) {
		this.lastDistributionPointInfo = 
			lastDistributionPointInfo;
	}
	
}
