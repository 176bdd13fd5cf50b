package obvatia.reportserver;

public interface IReportServerUI extends java.rmi.Remote {
}
