package obvatia.bl.billing;

import java.io.Serializable;

public class StopVO implements Serializable {
}
