package obvatia.server;

public interface IServerVersionCheckMgr {
}
