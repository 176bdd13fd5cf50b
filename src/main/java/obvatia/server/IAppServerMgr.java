package obvatia.server;

public interface IAppServerMgr {
}
