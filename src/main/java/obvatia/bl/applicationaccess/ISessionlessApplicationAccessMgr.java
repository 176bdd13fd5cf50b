package obvatia.bl.applicationaccess;

/**
 * Application access calls that the server answers without a user session.
 */
public interface ISessionlessApplicationAccessMgr {

}
