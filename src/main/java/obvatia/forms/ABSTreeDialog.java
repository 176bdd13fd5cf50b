package obvatia.forms;

public class ABSTreeDialog extends JABSDialog implements IABSTreeDialog {
}
