package obvatia.newprintingengine;

public class PrintBatch extends AbstractPrintBatch {
}
