package obvatia.swing;

public class JABSSelectDeliveryDateField extends JABSDateField {
}
