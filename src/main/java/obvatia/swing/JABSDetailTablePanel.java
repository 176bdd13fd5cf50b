package obvatia.swing;

public class JABSDetailTablePanel extends JABSTablePanel {
}
