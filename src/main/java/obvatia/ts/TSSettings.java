package obvatia.ts;

public class TSSettings {
}
