package obvatia.proxy;

public interface IAppServerStoppedListener {
}
