package obvatia.bl.message;

public class DTOReportWebOrderInfo {
}
