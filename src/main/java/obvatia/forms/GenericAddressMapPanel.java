package obvatia.forms;

public class GenericAddressMapPanel extends GenericAddressPanel {
}
