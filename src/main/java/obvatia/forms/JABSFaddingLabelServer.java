package obvatia.forms;

public class JABSFaddingLabelServer extends obvatia.swing.JABSFaddingLabel {
}
