package obvatia.bl.applicationaccess;

import java.io.Serializable;

public class CountInfo implements Serializable {
}
