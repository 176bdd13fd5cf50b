package obvatia.forms;

public class ABSSelectionDialog extends JABSDialog {
}
