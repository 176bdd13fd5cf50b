package obvatia.bl.cleanroom;

import obvatia.bl.IGenericManager;

public interface ICleanroomMgr extends IGenericManager {
}
