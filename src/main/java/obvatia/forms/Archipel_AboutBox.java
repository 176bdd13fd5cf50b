package obvatia.forms;

public class Archipel_AboutBox extends javax.swing.JDialog {
}
