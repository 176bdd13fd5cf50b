package obvatia.swing.menuapp.tree;

public class MenuFilter {
}
