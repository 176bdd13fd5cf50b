package obvatia.ts;

public class MainApplicationSimpleHeaderTS extends MainApplicationTS {
}
