package obvatia.swing;

public class ABSSettings {
}
