package obvatia.newprintingengine;

public class OnePrintJobBatch extends AbstractPrintBatch {
}
