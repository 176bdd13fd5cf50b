package obvatia.forms.garment;

public class JSalesOrder extends JWorkOrder {
}
