package obvatia.bl.applicationaccess;

import java.io.Serializable;

public class UniqueBundlesRowHelper implements Serializable {
}
