package obvatia.forms;

public class JABSPanel extends javax.swing.JPanel {
}
