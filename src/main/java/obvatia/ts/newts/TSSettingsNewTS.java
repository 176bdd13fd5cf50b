package obvatia.ts.newts;

public class TSSettingsNewTS {
}
