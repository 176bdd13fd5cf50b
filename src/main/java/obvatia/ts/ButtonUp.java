package obvatia.ts;

public class ButtonUp extends ButtonTS {
}
