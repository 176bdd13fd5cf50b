package obvatia.reportserver;

public class ReportServerNotFoundException extends Exception {
}
