/*
 * Stores a multi-read scan result together with the kind of exception that occurred and its
 * message. The exception constructor maps the exception class to one of the EXCEPTIONTYPE
 * constants. readExternal and writeExternal extend the parent's serialized form with the type and
 * message.
 */
package obvatia.bl.scan;

import obvatia.exceptions.NoDataFoundException;

/**
 * Multi-read scan info with an exception type, like NoDataFoundException, and its message.
 */
public class UniqueItemScanInfoMultiReadWithException 
extends UniqueItemScanInfoMultiRead
{
	public static final int EXCEPTIONTYPE_OTHER							= 0;
	public static final int EXCEPTIONTYPE_MULTIREADEXCEPTION			= 1;
	public static final int EXCEPTIONTYPE_NO_DATA_FOUND					= 2;
	
	private int exceptionType;
	private String message;
	
	public UniqueItemScanInfoMultiReadWithException( )
	{		
	}
	
	public UniqueItemScanInfoMultiReadWithException( Exception e )
	{
		this( );
		// ScanException maps to MULTIREADEXCEPTION; a null exception fails both instanceof tests,
		// so it becomes OTHER.
		if ( e instanceof ScanException )
		{
			exceptionType =  EXCEPTIONTYPE_MULTIREADEXCEPTION;
		}
		else if ( e instanceof NoDataFoundException )
		{
			exceptionType = EXCEPTIONTYPE_NO_DATA_FOUND;
		}
		else
		{
			exceptionType = EXCEPTIONTYPE_OTHER;
		}
		// On a null exception the message stays null.
		if ( e != null )
		{
			message = e.getMessage();
		}
	}
	
	public void readExternal( java.io.ObjectInput in)
	throws java.io.IOException, java.lang.ClassNotFoundException
	{
		// Reads must mirror writeExternal exactly: parent fields first, then the int type, then
		// the message.
		super.readExternal( in );
		exceptionType = in.readInt();
		message = readString( in );
	}

	public void writeExternal( java.io.ObjectOutput out )
	throws java.io.IOException
	{
		super.writeExternal( out );
		out.writeInt( exceptionType );
		writeString( out, message );
	}
	
	public void setExceptionType( int exceptionType )
	{
		this.exceptionType = exceptionType;
	}
	
	public int getExceptionType()
	{
		return exceptionType;
	}
	
	public void setMessage( String message )
	{
		this.message = message;
	}
	
	public String getMessage( )
	{
		return message;
	}
}
