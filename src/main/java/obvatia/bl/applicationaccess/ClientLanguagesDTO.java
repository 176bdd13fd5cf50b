package obvatia.bl.applicationaccess;

import java.io.Serializable;

public class ClientLanguagesDTO implements Serializable {
}
