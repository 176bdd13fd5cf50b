package obvatia.forms;

public class JABSDialog extends javax.swing.JDialog {
}
