package obvatia.util;

public class JGenerationProgress extends javax.swing.JDialog {
}
