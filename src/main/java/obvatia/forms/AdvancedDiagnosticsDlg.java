package obvatia.forms;

public class AdvancedDiagnosticsDlg extends JABSDialog {
}
