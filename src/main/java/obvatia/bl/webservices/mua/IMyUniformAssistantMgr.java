package obvatia.bl.webservices.mua;

/** Server side of the uniform assistant web application's calls. */
public interface IMyUniformAssistantMgr {
}
