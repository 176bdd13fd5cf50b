package obvatia.ts;

public class ButtonCancel extends ButtonTS {
}
