package obvatia.comm;

import java.net.InetSocketAddress;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeoutException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.mina.core.future.CloseFuture;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.net.LLRPConnection;
import org.llrp.ltk.net.LLRPConnectionAttemptFailedException;
import org.llrp.ltk.net.LLRPEndpoint;
import org.llrp.ltk.net.LLRPIoHandlerAdapter;
import org.llrp.ltk.net.LLRPProtocolCodecFactory;
import org.llrp.ltk.types.LLRPMessage;

/**
 * Extend {@link LLRPConnection} in order to provide consistency on locking mechanism (we lock each message sent to the Reader)
 * 
 */
public class ABSLLRPConnector  extends LLRPConnection
{
	/** logger */
	private Logger logger = LogManager.getLogger();

	private String host;
	/** LLRP's own port 5084 unless a constructor or setPort names another */
	private int port = 5084;
	private int timeoutMilliSeconds = 1000;
	private NioSocketConnector connector;
	private InetSocketAddress remoteAddress;
	private Semaphore sem = new Semaphore(1);


	/**
	 * Default constructor
	 */
	public ABSLLRPConnector()
	{
		super();
	}

	
	/**
	 * Constructor
	 * 
	 * @param endpoint
	 * @param host
	 * @param port
	 * @param timeoutMilliSeconds
	 */
	public ABSLLRPConnector(LLRPEndpoint endpoint, String host, int port, int timeoutMilliSeconds) 
	{
		super.endpoint = endpoint;
		this.host = host;
		this.port = port;
		this.timeoutMilliSeconds = timeoutMilliSeconds;
	}


	/**
	 * Constructor
	 * 
	 * @param endpoint
	 * @param host
	 */
	public ABSLLRPConnector(LLRPEndpoint endpoint, String host) 
	{
		super.endpoint = endpoint;
		this.host = host;
	}


	/**
	 * Constructor
	 * 
	 * @param endpoint
	 * @param host
	 * @param handler
	 */
	public ABSLLRPConnector(LLRPEndpoint endpoint, String host,  LLRPIoHandlerAdapter handler) 
	{
		super.endpoint = endpoint;
		super.handler = handler;
		this.host = host;
	}
	

	/**
	 * Constructor
	 * 
	 * @param endpoint
	 * @param host
	 * @param port
	 * @param handler
	 */
	public ABSLLRPConnector(LLRPEndpoint endpoint, String host, int port, LLRPIoHandlerAdapter handler) 
	{
		super.endpoint = endpoint;
		super.handler = handler;
		this.host = host;
		this.port = port;
	}

	
	/**
	 * Connects to the Reader using the configured timeout
	 */
	public void connect() throws LLRPConnectionAttemptFailedException
	{
		connect(timeoutMilliSeconds);
	}


	/**
	 * Connects to the Reader
	 * 
	 * @param timeout
	 */
	public void connect(long timeout) throws LLRPConnectionAttemptFailedException
	{
		try
		{
			// Make a connection to Reader:
			connector = new NioSocketConnector();
			// The handler set by the superclass or a constructor must be non-null here, or this
			// line throws.
			handler.setKeepAliveForward(true);
			connector.setHandler(handler);

			// Add the LLRP Codec
			connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(new LLRPProtocolCodecFactory(1)));

			// Connect
			remoteAddress = new InetSocketAddress(host,port);
			ConnectFuture future = connector.connect(remoteAddress);
			// Waits for the TCP connect with no time limit; the timeout applies only to the LLRP
			// status check that follows.
			future.awaitUninterruptibly();

			// get the session
			session = future.getSession();

			checkLLRPConnectionAttemptStatus(timeout);
		}
		catch(Exception ex)
		{
			// On any failure the connector is disposed so its threads do not leak, then the
			// original exception is rethrown.
			clearConnection(); //for disposing the socket connector
			throw ex;
		}
	}

	
	/**
	 * Closes the session if connected
	 */
	public void disconnect() 
	{
		if (session != null && session.isConnected()) 
		{
			CloseFuture future = session.close(true);
			future.awaitUninterruptibly();
		}
	}

	
	/**
	 * 
	 * @return whether reconnect was succesful
	 */
	public boolean reconnect()
	{
		try
		{
			// Reuses the connector and address from connect(), so connect() must have succeeded
			// first; otherwise connector is null and this returns false.
			ConnectFuture future = connector.connect(remoteAddress);
			future.awaitUninterruptibly();
			session = future.getSession();
			logger.info("{}New session created:{}", "ABS.LLRP - ", session);
			// A fixed 10 second timeout applies here, whatever was configured.
			checkLLRPConnectionAttemptStatus(10000); //10 seconds
			return true;
		}		
		catch(Exception e)
		{
			disconnect(); //keeps the socket connector for later attempts
			return false;
		}
	}


	private void clearConnection()
	{
		try
		{
			disconnect();
		}
		finally
		{
			// Dispose always runs, even if closing the session throws.
			if(connector!=null)
			{
				// After disposal the connector cannot connect again, so reconnect() needs a new
				// connect() call.
				connector.dispose(true);
			}	
		}
	}
	
	
	/**
	 * 
	 * @return host
	 */
	public String getHost()
	{
		return host;
	}


	/**
	 * Setter for property host.
	 * @param host New value of property host.
	 */
	public void setHost(String host)
	{
		this.host = host;
	}

	
	/**
	 * Returns port.
	 * @return port.
	 */
	public int getPort()
	{
		return port;
	}


	/**
	 * Setter for property port.
	 * @param port New value of property port.
	 */
	public void setPort(int port)
	{
		this.port = port;
	}
	
	
	/**
	 *  
	 * @return whether connected
	 */
	public boolean isConnected()
	{
		return session != null && session.isConnected();
	}


	/**
	 * Transact LLRP messages
	 */
	@Override
	public synchronized LLRPMessage transact(LLRPMessage request, long timeoutMS) throws TimeoutException 
	{ 
		try
		{
			try
			{
				logger.debug("{} SEND:\n {}", "ABS.LLRP - ", request.toXMLString());
			}
			catch (InvalidLLRPMessageException e)
			{
				logger.debug("{} Error converting LLRP request message to XML (type {})", "ABS.LLRP - ", request.getClass());
			}
			logger.info("{}TRANSACT {} - {}", "ABS.LLRP.DEBUG - ", Thread.currentThread().getName(), request.getName());
			
			LLRPMessage response = null;
			int retries = 0;
			boolean connectOk = false;
			
			int MAX_RETRIES = 3;
			while ((!connectOk) && (retries < MAX_RETRIES))
			{
				try
				{
					// The semaphore has one permit, so only one request is in flight on the
					// connection at a time, on top of the method being synchronized.
					sem.acquire();
					// The timeout grows with each attempt: timeoutMS, then 2x, then 3x.
					response = super.transact(request, (retries+1) * timeoutMS);
					connectOk = true;
				}
				catch(TimeoutException e)
				{
					logger.debug("{}TimeoutException - ({}) - LLRP message (type {})", "ABS.LLRP - ", retries, request.getClass());
					
					connectOk = false;
					// After the third timeout the original TimeoutException is rethrown.
					if (++retries == MAX_RETRIES)
					{
						logger.debug("{}TimeoutException - ({}) - LLRP message (type {})", "ABS.LLRP - ", retries, request.getClass(), e);
						throw e;
					}
					
					// retry
					try 
					{
						Thread.sleep(100);
					} 
					catch (InterruptedException f)
					{
						Thread.currentThread().interrupt();
					}	
				}
				catch(InterruptedException e) 
				{
					// An interrupt ends the attempts. The interrupt flag is set again and a
					// TimeoutException is reported.
					logger.debug("{}InterruptedException ({}) - LLRP message (type {})", "ABS.LLRP - ", retries, request.getClass(), e);
					Thread.currentThread().interrupt();
					throw new TimeoutException();
				}
				catch (Exception e)
				{
					logger.debug("{}Exception ({}) - LLRP message (type {})", "ABS.LLRP - ", retries, request.getClass());
					
					connectOk = false;
					// Any other failure also counts as a retry and is finally reported as a
					// TimeoutException, so the caller sees one exception type.
					if (++retries == MAX_RETRIES)
					{
						logger.debug("{}Exception ({}) - LLRP message (type {})", "ABS.LLRP - ", retries, request.getClass(), e);
						throw new TimeoutException();
					}
					
					// retry
					try 
					{
						Thread.sleep(100);
					} 
					catch (InterruptedException f)
					{
						Thread.currentThread().interrupt();
					}
				}
				finally
				{
					// The permit is released in finally on every path. If acquire itself was
					// interrupted, this adds a permit that was never taken.
					sem.release();
				}
			}
			
			try
			{
				logger.debug("{}RECEIVE:\n{}", "ABS.LLRP - ", response != null ? response.toXMLString() : "NULL");
			}
			catch (InvalidLLRPMessageException e)
			{
				logger.debug("ABS.LLRP - {}Error converting LLRP response message to XML (type {})", "ABS.LLRP - ", request.getClass());
			}

			// Can only return null if the superclass transact returns null.
			return response;
		}
		catch (Exception exc)
		{
			logger.info("transact() failed: {} -> {}", exc, exc.getMessage());
			throw exc;
		}
	}

}
