package obvatia.ts.containerscan;

public class DeliveryNotePrinterForContainerShip extends AbstractNotePrinterForContainerShip {
}
