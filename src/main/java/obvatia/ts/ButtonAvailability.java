package obvatia.ts;

public class ButtonAvailability extends ButtonTS {
}
