package obvatia.ts;

public class TSPrintConsignmentNote {
}
