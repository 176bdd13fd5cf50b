package obvatia.bl.cleanroom;

import obvatia.bl.IGenericManager;

/** Cleanroom settings: customer types, pack instructions and external sterilization lots. */
public interface ICleanroomMgr extends IGenericManager {
}
