package obvatia.bl.billing;

import obvatia.bl.IGenericManager;

public interface ISoilCountMgr extends IGenericManager {
}
