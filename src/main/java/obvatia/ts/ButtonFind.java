package obvatia.ts;

public class ButtonFind extends ButtonTS {
}
