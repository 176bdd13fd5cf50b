package obvatia.swing;

public class JABSExclusiveSearchDialog extends JABSSearchDialog {
}
