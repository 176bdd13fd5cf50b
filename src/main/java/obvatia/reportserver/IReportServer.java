package obvatia.reportserver;

public interface IReportServer extends IReportServerDiagnostics {
}
