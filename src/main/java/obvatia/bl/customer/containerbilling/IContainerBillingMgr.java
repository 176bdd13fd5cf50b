package obvatia.bl.customer.containerbilling;

import obvatia.bl.IGenericManager;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.util.List;

/**
 * Server manager for the container billing settings per customer.
 */
public interface IContainerBillingMgr extends IGenericManager {

    /** Whether billing lines refer to the container billing setting, which then cannot be deleted. */
    boolean existBillingLinesForContainerBillPerCustomer(long containerBillPerCustomerId) throws ServerArchipelException;

    /**
     * Returns the container billing settings matching the criteria; server failures arrive as
     * ServerArchipelException.
     */
    List<ContainerBillPerCustomer> getAllContainerBillsPerCustomer(SelectionCriteria criteria) throws ServerArchipelException;
}
