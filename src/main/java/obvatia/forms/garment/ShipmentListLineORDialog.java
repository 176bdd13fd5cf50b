package obvatia.forms.garment;

public class ShipmentListLineORDialog extends ShipmentListLineDialog {
}
