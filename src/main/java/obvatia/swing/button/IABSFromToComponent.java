package obvatia.swing.button;

public interface IABSFromToComponent {
}
