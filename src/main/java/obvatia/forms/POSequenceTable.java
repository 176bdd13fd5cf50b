package obvatia.forms;

public class POSequenceTable extends obvatia.swing.JABSTablePanel {
}
