package obvatia.ts;

public interface KeypadListener {
}
