package obvatia.forms.garment;

public class JPurchaseOrderLineForAdvancedPurchasing extends JPurchaseOrderLine {
}
