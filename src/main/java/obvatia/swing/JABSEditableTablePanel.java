package obvatia.swing;

public class JABSEditableTablePanel extends JABSTablePanel {
}
