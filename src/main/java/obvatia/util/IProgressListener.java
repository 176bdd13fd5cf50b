/*
 * Declares the callbacks a long-running process uses to report its start and end, two-level
 * progress (units and subunits), messages, processed objects and cancellation, and to carry a
 * CallbackObject. Two char constants named for error and warning are shared with implementers.
 */
package obvatia.util;

import obvatia.callback.CallbackObject;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;

public interface IProgressListener extends EventListener
{
    public static final char CH_ERROR='~';
    public static final char CH_WARNING='^';
    
    public abstract void startProcess();
    
    public abstract void endProcess();
    
    public abstract void setNoOfUnitsBar(int units);
    
    public abstract void setNoOfSubunitsBar(int subunits);
    
    public abstract boolean isProcessCancelled();
    
    public abstract boolean isProcessStarted();
    
    public abstract boolean isProcessEnded();
    
    public abstract void setCurrentNoOfUnitsBar(int units);
    
    public abstract void setCurrentNoOfSubunitsBar(int subunits);
    
    public abstract void appendMessagesToWindow(ArrayList<String> messages);
    
    public abstract void setProcessedObjects(List<Object> plist);
    
    public abstract void setCallbackObject(CallbackObject callbackObj);
    
    public abstract CallbackObject getCallbackObject();
}
