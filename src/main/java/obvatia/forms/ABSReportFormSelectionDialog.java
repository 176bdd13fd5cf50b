package obvatia.forms;

public class ABSReportFormSelectionDialog extends ABSSelectionDialog {
}
