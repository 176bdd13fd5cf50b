package obvatia.forms;

public class GenericAddressPanel extends JABSPanel {
}
