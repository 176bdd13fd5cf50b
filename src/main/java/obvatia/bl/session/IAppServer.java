package obvatia.bl.session;

public interface IAppServer {
}
