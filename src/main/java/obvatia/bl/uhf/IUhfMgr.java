package obvatia.bl.uhf;

import obvatia.bl.IGenericManager;

/** UHF reader configurations; reached without a session. */
public interface IUhfMgr extends IGenericManager {
}
