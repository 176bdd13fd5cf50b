package obvatia.ts;

public class ButtonDown extends ButtonTS {
}
