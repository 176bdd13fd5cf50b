package obvatia.swing;

public class JABSExclusiveSearchField extends JABSSearchField {
}
