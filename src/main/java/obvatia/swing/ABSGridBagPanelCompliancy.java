package obvatia.swing;

public class ABSGridBagPanelCompliancy extends ABSGridBagPanel {
}
