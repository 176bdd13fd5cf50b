package obvatia.forms;

public class LicenseChangeDialog extends JABSDialog {
}
