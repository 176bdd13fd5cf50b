package obvatia.ts;

public abstract class ScreenEntityFieldsTS extends ScreenTS implements IScreenEntityFieldsTS {
}
