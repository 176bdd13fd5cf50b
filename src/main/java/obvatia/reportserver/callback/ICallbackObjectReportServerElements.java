package obvatia.reportserver.callback;

public interface ICallbackObjectReportServerElements {
}
