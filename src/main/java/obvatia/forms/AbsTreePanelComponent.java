package obvatia.forms;

public class AbsTreePanelComponent extends javax.swing.JPanel {
}
