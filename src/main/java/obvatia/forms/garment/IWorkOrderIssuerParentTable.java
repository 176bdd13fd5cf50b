package obvatia.forms.garment;

public interface IWorkOrderIssuerParentTable {
}
