package obvatia.forms;

public class MainFrame extends javax.swing.JFrame implements obvatia.swing.PullDownMenuIC {
}
