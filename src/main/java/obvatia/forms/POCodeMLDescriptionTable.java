package obvatia.forms;

public class POCodeMLDescriptionTable extends obvatia.swing.JABSTablePanel {
}
