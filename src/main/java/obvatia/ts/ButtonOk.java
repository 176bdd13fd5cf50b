package obvatia.ts;

public class ButtonOk extends ButtonTS {
}
