package obvatia.proxy;

public interface IServerUI {
}
