package obvatia.newprintingengine;

public abstract class AbstractPrintBatch {
}
