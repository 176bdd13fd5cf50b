package obvatia.bl.mobile;

public interface IMobileApplicationAccessMgr {
}
