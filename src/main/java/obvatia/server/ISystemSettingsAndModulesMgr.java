package obvatia.server;

public interface ISystemSettingsAndModulesMgr {
}
