package obvatia.util;

public class DlgError extends javax.swing.JDialog implements IABSDialogError {
}
