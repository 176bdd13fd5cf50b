package obvatia.forms;

public class GenericEmailAddressPanel extends JABSPanel {
}
