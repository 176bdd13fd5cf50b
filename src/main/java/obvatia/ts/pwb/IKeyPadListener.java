package obvatia.ts.pwb;

public interface IKeyPadListener {
}
