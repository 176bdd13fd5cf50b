package obvatia.bl.billing;

import java.io.Serializable;

/** Stop as the removal of not visited stops handles it. */
public class StopVO implements Serializable {
}
