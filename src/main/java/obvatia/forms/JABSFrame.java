package obvatia.forms;

public class JABSFrame extends javax.swing.JFrame {
}
