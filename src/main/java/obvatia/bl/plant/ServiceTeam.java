package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class ServiceTeam extends PersistentObject {
}
