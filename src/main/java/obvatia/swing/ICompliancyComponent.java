package obvatia.swing;

public interface ICompliancyComponent {
}
