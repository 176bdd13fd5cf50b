package obvatia.bl.delivery;

import obvatia.bl.IGenericManager;

public interface IStockCountingMgr extends IGenericManager {
}
