package obvatia.swing;

public interface PullDownMenuIC {
}
