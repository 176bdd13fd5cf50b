package obvatia.bl.applicationaccess;

public interface ISessionlessApplicationAccessMgr {
}
