package obvatia.bl.webservices.rere;

public interface IRepairRegistrationMgr {
}
