package obvatia.swing.menuapp;

public class MenuABSSettings {
}
