package obvatia.bl.message;

public class DTOCommisionReportInfo {
}
