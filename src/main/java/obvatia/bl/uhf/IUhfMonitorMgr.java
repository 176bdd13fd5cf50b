package obvatia.bl.uhf;

import obvatia.bl.IGenericManager;

/** Status of the UHF readers. */
public interface IUhfMonitorMgr extends IGenericManager {
}
