package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

/**
 * The highest number of concurrent users of a licence profile.
 */
public class PeakUsers extends PersistentObject {

}
