package obvatia.bl.webservices.mua;

public interface IMyUniformAssistantMgr {
}
