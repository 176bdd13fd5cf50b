package obvatia.bl.billing;

import obvatia.bl.IGenericManager;

/** Server manager of soil counts, as the web client reaches it. */
public interface ISoilCountMgr extends IGenericManager {
}
