package obvatia.newprintingengine;

public interface IAppServerInfoProvider {
}
