/*
 * Gives read access to server-wide cached data: every system user profile keyed by ID, a user's
 * name looked up by ID, and two nested concurrent tables of long values, one keyed by integers and
 * one by strings.
 */
package obvatia.bl.session;

import obvatia.bl.applicationaccess.SysUserProfile;

import java.util.Map;
import java.util.concurrent.ConcurrentMap;

public interface IAppServerCache {
	public Map<Long, SysUserProfile> getAllSysUsersInfo();
	public String getSysUserName(long id);
	public ConcurrentMap<Integer, ConcurrentMap<Integer, Long>> getStaysHT();
	public  ConcurrentMap<String, ConcurrentMap<String, Long>> getStatusesHT();
}
