package obvatia.forms.garment;

public class WorkOrderIssuer {
}
