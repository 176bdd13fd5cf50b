package obvatia.callback;

public class CallbackManagerLocal {
}
