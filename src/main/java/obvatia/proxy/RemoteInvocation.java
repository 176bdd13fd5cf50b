/*
 * RemoteInvocation records one call made through a proxy interface as serializable data: the
 * target and declaring interfaces, the method name and parameter types, the arguments, a session
 * UUID and access-rights details. The constructor takes the method details from a reflective
 * Method, and getLocalMethod resolves that method again later on the declaring interface by name
 * and parameter types. equals and hashCode skip CallbackObject arguments and ignore the parameter
 * types and access-rights details, so two invocations that differ only in their callbacks compare
 * equal. The session UUID and access-rights details can be replaced after construction through
 * their setters.
 */
package obvatia.proxy;

import obvatia.callback.CallbackObject;
import obvatia.util.ABSSystemUtils;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RemoteInvocation implements Serializable {
	private static final long serialVersionUID = -8485351269694014162L;

	private static final Logger logger = LogManager.getLogger();

	private Class<?> targetInterface;
	private Class<?> declaringInterface;
	private String methodName;
	private Class<?>[] parameterTypes;

	private List<Object> arguments;

	private String sessionUUID;

	private DialogsAccessRightsDetails dialogsAccessRightsDetails;

	public RemoteInvocation() {
	}

	public RemoteInvocation(Class<?> targetInterface, Method method, Object[] arguments, String sessionUUID, DialogsAccessRightsDetails dialogsAccessRightsDetails) {
		this.targetInterface = targetInterface;
		// The declaring class is stored apart from targetInterface because a method can be
		// declared on a superinterface, and getLocalMethod must look it up where it is declared.
		this.declaringInterface = method.getDeclaringClass();
		this.methodName = method.getName();
		this.parameterTypes = method.getParameterTypes();
		// A null array, which a proxy handler receives for a no-argument method, becomes an empty
		// list; a non-null array is wrapped by Arrays.asList as a fixed-size view of the same
		// array, not a copy.
		this.arguments = asList(arguments);
		this.sessionUUID = sessionUUID;
		this.dialogsAccessRightsDetails = dialogsAccessRightsDetails;
	}

	private List<Object> asList(Object[] arguments) {
		List<Object> parameters;
		if (arguments != null) {
			parameters = Arrays.asList(arguments);
		} else {
			parameters = Collections.emptyList();
		}
		return parameters;
	}

	public Method getLocalMethod() {
		try {
			// getMethod finds public methods only, inherited ones included; a missing method or a
			// security failure is rethrown as an unchecked RuntimeException.
			return this.declaringInterface.getMethod(this.methodName, this.parameterTypes);
		} catch (SecurityException | NoSuchMethodException e) {
			throw new RuntimeException(e);
		}
	}

	public Class<?> getTargetInterface() {
		return targetInterface;
	}

	public Class<?> getDeclaringInterface() {
		return declaringInterface;
	}

	public List<Object> getArguments() {
		return arguments;
	}

	public String getSessionUUID() {
		return sessionUUID;
	}

	public void setSessionUUID(String sessionUUID) {
		this.sessionUUID = sessionUUID;
	}

	public List<Object> getArgumentsWithoutCallbackObject(){
		// Builds a new list on each call that drops callback arguments and keeps nulls, because
		// null is never an instance of CallbackObject. For example, [42, callback, "x"] gives [42,
		// "x"].
		return this.arguments.stream().filter(clazz -> !(clazz instanceof CallbackObject)).collect(Collectors.toList());
	}

	public void setDialogsAccessRightsDetails(DialogsAccessRightsDetails dialogsAccessRightsDetails) {
		this.dialogsAccessRightsDetails = dialogsAccessRightsDetails;
	}

	public DialogsAccessRightsDetails getDialogsAccessRightsDetails() {
		return dialogsAccessRightsDetails;
	}

	@Override
	public int hashCode() {
		final int PRIME = 31;
		int result = 1;
		// Fields are combined with multiplier 31 in a fixed order. The argument hash uses the
		// callback-free list, as equals does, and interfaces are hashed by class name.
		result = PRIME * result + ((arguments == null) ? 0 : getArgumentsWithoutCallbackObject().hashCode());
		result = PRIME * result + ((declaringInterface == null) ? 0 : declaringInterface.getName().hashCode());
		result = PRIME * result + ((methodName == null) ? 0 : methodName.hashCode());
		result = PRIME * result + ((sessionUUID == null) ? 0 : sessionUUID.hashCode());
		result = PRIME * result + ((targetInterface == null) ? 0 : targetInterface.getName().hashCode());

		// The debug line is written only when ABSSystemUtils reports this invocation as a
		// resumable processing method.
		if (ABSSystemUtils.isResumableProcessingMethod(this)) {
			logger.debug("hashcode: " + result + " arguments: " + arguments + " declaring interface: " + declaringInterface + " methodName: " + methodName + " parameterTypes: " + parameterTypes + " sessionUUID: " + sessionUUID + " targetInterface: " + targetInterface);
		}
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		RemoteInvocation other = (RemoteInvocation) obj;
		// When both argument lists are present they are compared without their callback objects,
		// so the position of a callback has no effect.
		if (arguments == null) {
			if (other.arguments != null)
				return false;
		} else if (!getArgumentsWithoutCallbackObject().equals(other.getArgumentsWithoutCallbackObject()))
			return false;
		// Interfaces match by assignability, not identity: this check passes when the other
		// invocation's interface is the same type or a subtype of this one's.
		if (declaringInterface == null) {
			if (other.declaringInterface != null)
				return false;
		} else if (!declaringInterface.isAssignableFrom(other.declaringInterface))
			return false;
		if (methodName == null) {
			if (other.methodName != null)
				return false;
		} else if (!methodName.equals(other.methodName))
			return false;
		if (sessionUUID == null) {
			if (other.sessionUUID != null)
				return false;
		} else if (!sessionUUID.equals(other.sessionUUID))
			return false;
		if (targetInterface == null) {
			if (other.targetInterface != null)
				return false;
		} else if (!targetInterface.isAssignableFrom(other.targetInterface))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// The text starts with the name of the calling thread, and only the simple name of the
		// target interface is shown.
		return Thread.currentThread().getName() + " - remote invocation of " + this.targetInterface.getSimpleName() + "." + this.methodName + "(" + this.arguments + ") - UUID: " + this.sessionUUID + " dialogsAccessRightsDetails: " + this.dialogsAccessRightsDetails;
	}
}
