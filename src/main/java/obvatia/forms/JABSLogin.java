package obvatia.forms;

public class JABSLogin extends javax.swing.JDialog {
}
