package obvatia.reportserver;

import java.rmi.Remote;

/** The user interface through which a report server sends its messages to the administrator application. */
public interface IReportServerUI extends Remote {
}
