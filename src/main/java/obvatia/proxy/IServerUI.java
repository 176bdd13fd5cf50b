package obvatia.proxy;

/** The window of an application server, which the server's manager updates. */
public interface IServerUI {
}
