package obvatia.swing;

public @interface ChangeAwareComponent {
}
