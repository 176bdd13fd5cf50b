package obvatia.ts.containerscan;

public abstract class AbstractNotePrinterForContainerShip {
}
