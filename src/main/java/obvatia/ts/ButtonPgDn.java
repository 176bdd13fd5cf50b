package obvatia.ts;

public class ButtonPgDn extends ButtonTS {
}
