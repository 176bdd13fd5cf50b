package obvatia.bl.delivery;

import obvatia.bl.IGenericManager;
import obvatia.exceptions.ServerArchipelException;

/** Server calls of stock counting and the orders that follow from the counts. */
public interface IStockCountingMgr extends IGenericManager {

	/** The stock count order with the given ID, its internet order and lines. */
	public StockCountOrder getCustomerOrdersPerCountDateDetails(long stockCountOrderId) throws ServerArchipelException;
}
