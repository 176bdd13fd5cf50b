package obvatia.dto.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.DeliveryPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DTOGenerateDeliveryNote droptype to be used as an argument for the generate delivery note method.
 *
 */
public class DTOGenerateDeliveryNote extends PersistentObject
{
	/**
	 * A collection of the checked customers.
	 */
	ArrayList customers;

	/**
	 * A collection of the checked departments.
	 */
	ArrayList departments;

	/**
	 * A collection of the checked distribution points.
	 */
	ArrayList distributionPoints;
	/**
	 * Map of customer IDs to the delivery points that are to be processed
	 */
	HashMap<Long,List<DeliveryPoint>> customerDeliverypointsToBeProcessed;

	/**
	 * Constructor
	 */
	public DTOGenerateDeliveryNote()
	{
		// Passes -1 as the persistent id, then fills defaults so no collection is null after
		// construction.
		super(-1L);
		fillDefaultValues();

	}

	/**
	 * Defaults values fillers.
	 */
	@Override
	public void fillDefaultValues()
	{
		// Instantiate the object variables to prevent null pointer exceptions.
		customers = new ArrayList();
		departments = new ArrayList();
		distributionPoints = new ArrayList();
		// Keys are customer IDs; a customer with no entry has no delivery points listed for
		// processing.
		customerDeliverypointsToBeProcessed = new HashMap<>();

	}

	/**
	 * Setter for the customers.
	 *
	 * @param customers A set of checked customers.
	 */
	public void setCustomers(ArrayList customers)
	{
		// Replaces the list held here rather than copying it; a null argument undoes the non-null
		// default.
		this.customers = customers;
	}

	/**
	 * Getter for the customers.
	 * @return A set of Checked customers
	 */
	public ArrayList getCustomers()
	{
		return customers;
	}

	/**
	 * Setter for the departments.
	 *
	 * @param departments A set of checked departments.
	 */
	public void setDepartments(ArrayList departments)
	{
		this.departments = departments;
	}

	/**
	 *Getter for the departments.
	 * @return A set of Checked departments
	 */
	public ArrayList getDepartments()
	{
		return departments;
	}

	/**
	 * Setter for the distribution points.
	 *
	 * @param distributionPoints A set of distribution point IDs
	 */
	public void setDistributionPoints(ArrayList distributionPoints)
	{
		// Holds distribution point IDs, not objects, per the getter's contract.
		this.distributionPoints = distributionPoints;
	}

	/**
	 * Getter for the IDs of checked distribution points.
	 * @return A set of checked distribution point IDs
	 */
	public ArrayList getDistributionPoints()
	{
		return distributionPoints;
	}

	public void setCustomerDeliverypointsToBeProcessed(HashMap<Long,List<DeliveryPoint>> customerDeliverypointsToBeProcessed)
	{
		this.customerDeliverypointsToBeProcessed = customerDeliverypointsToBeProcessed;
	}

	/**
	 * Returns the held map itself, so callers can change its contents in place.
	 */
	public HashMap<Long,List<DeliveryPoint>> getCustomerDeliverypointsToBeProcessed()
	{
		return customerDeliverypointsToBeProcessed;
	}
}
