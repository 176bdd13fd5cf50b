package obvatia.bl.webservices.rere;

/** Server side of the repair registration web application's calls. */
public interface IRepairRegistrationMgr {
}
