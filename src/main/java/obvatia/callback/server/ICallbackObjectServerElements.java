package obvatia.callback.server;

/** The server's store of the callback objects of running processes, to which its code reports progress. */
public interface ICallbackObjectServerElements {
}
