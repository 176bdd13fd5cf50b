package obvatia.bl.applicationaccess;

import java.io.Serializable;

public class DummyAppServerCluster implements Serializable {
}
