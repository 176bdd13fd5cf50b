package obvatia.bl.enhancedcleanroom;

import obvatia.bl.IGenericManager;

public interface IEnhancedCleanroomMgr extends IGenericManager {
}
