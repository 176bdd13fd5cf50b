package obvatia.reportserver.callback;

/** What a report running on the report server keeps for its requests to the client. */
public interface ICallbackObjectReportServerElements {
}
