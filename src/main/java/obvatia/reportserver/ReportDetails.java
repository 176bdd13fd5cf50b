package obvatia.reportserver;

public class ReportDetails implements java.io.Serializable {
}
