package obvatia.swing;

public interface ICompliancyField {
}
