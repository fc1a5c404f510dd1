package com.melvitra.shared.interactionitem;

import com.melvitra.shared.Item;

import java.io.DataInput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Simple item for data related to interaction. User interaction could be: Login, Register, Registration of Unique Application ID, Notification, Alert, 
 * Donation, etc. We use this InteractionItem to have a container for possibly different type of data, where one single express instance of this Item
 * does only travel one way: Client <--> Server.
 */
public abstract class InteractionItem extends Item
{
	/** Represents a status code. */
	private int		m_statusCode 		= 200;

	/** Represents a detail code as used in statusCode. */
	private int		m_detailCode 		= 0;

	/** Represents a short info. */
	private String	m_shortInfo			= "";
	
	/** Represents an extended info. */
	private String	m_extendedInfo		= "";

	/** Representing specific value keys. */
	private int[] 	m_identifierKeys	= null;

	/** Representing specific values. */
	private String[]	m_identifierValues	= null;
	
	/**
	 * Defaults to a plain Object, so getJsonData is non-null until null is set. It is not part of
	 * what writeInstance writes.
	 */
	private Object jsonData= new Object();
	/**
	 * Constructor - need the item type as a parameter.
	 * 
	 * @param _type The item type
	 */
	public InteractionItem(int _type)
	{
		m_type = _type;
	}

	/**
	 * @return The status code of the operation in the server.
	 */
	public int getStatusCode()
	{
		return(m_statusCode);
	}

	/**
	 * @return The detail code as used in statuscode of the operation in the server. To get more description
	 * about the facts of a failed operation. (0 if not used)
	 */
	public int getDetailCode()
	{
		return(m_detailCode);
	}

	/**
	 * @return The short description related to statuscodes stored in the server(from DB or Language Bundle).
	 */
	public String getShortInfo()
	{
		return(m_shortInfo);
	}

	/**
	 * @return The extended description related to statuscodes stored in the server(from DB or Language Bundle).
	 */
	public String getExtendedInfo()
	{
		return(m_extendedInfo);
	}

	/**
	 * Sets the basic information about this item.
	 * 
	 * @param _title The status code of this InteractionItem
	 * @param _detailCode The detail code as used in statuscode. (0 if not used)
	 * @param _shortInfo The short info related to statuscodes stored on the server.
	 * @param _extendedInfo The extended info related to statuscodes stored on the server.
	 */
	public final void setBasicInfo(int _title, int _detailCode, String _shortInfo, String _extendedInfo)
	{
		m_statusCode = _title;
		m_detailCode = _detailCode;
		m_shortInfo = _shortInfo;
		m_extendedInfo = _extendedInfo;
	}

	/**
	 * Sets the identifiers and values for this item as pairs. identifier[4] <--> value[4].
	 * 
	 * @param _key Array of identifiers.
	 * @param _value Array of values.
	 */
	public final void setIdentifiers(int[] _key, String[] _value)
	{
		// Both arrays are kept as passed, not copied. Keys and values pair up by index, so values
		// must be at least as long as keys for writeIdentifiers and the getters.
		m_identifierKeys = _key;
		m_identifierValues = _value;
	}

	/**
	 * The specific keys/identifier.
	 * 
	 * @return The specific keys.
	 */
	public final int[] getAttributeKeys()
	{
		return(m_identifierKeys);
	}

	/**
	 * The specific values.
	 * 
	 * @return The specific values.
	 */
	public final String[] getAttributeValues()
	{
		return(m_identifierValues);
	}

	/**
	 * Writes this instance to a server for example.
	 * 
	 * @param _dos The output stream to write to.
	 * @param _protocol The protocol rule to use when writing.
	 */
	public void writeInstance(DataOutputStream _dos, int _protocol) throws IOException
	{
		// Layout: type, status code, detail code, short info, extended info, then the identifier
		// count and its pairs. read() expects the same order without the leading type.
		writeBasicInfo(_dos, _protocol);
		writeIdentifiers(_dos);
	}

	/**
	 * Writes the basic information to the given output stream.
	 * 
	 * @param _dos The output stream to write to.
	 * @param _protocol The protocol rule to use when writing.
	 */
	private final void writeBasicInfo(DataOutputStream _dos, int _protocol) throws IOException
	{
		_dos.writeInt(m_type);
		_dos.writeInt(m_statusCode);
		_dos.writeInt(m_detailCode);
		// writeUTF throws on null and on strings over 65535 encoded bytes, so both infos must be
		// non-null and within that size.
		_dos.writeUTF(m_shortInfo);
		_dos.writeUTF(m_extendedInfo);
	}

	/**
	 * Writes the identifier information to the given output stream.
	 * 
	 * @param _dos The output stream to write to.
	 */
	private final void writeIdentifiers(DataOutputStream _dos) throws IOException
	{
		// Null keys go out as a count of 0, the same as an empty array.
		if(m_identifierKeys != null)
		{
			_dos.writeInt(m_identifierKeys.length);

			for(int i = 0; i < m_identifierKeys.length; i++)
			{
				_dos.writeInt(m_identifierKeys[i]);
				_dos.writeUTF(m_identifierValues[i]);
			}
		}
		else _dos.writeInt(0);
	}

	/**
	 * Reads this instance from a server for example.
	 * 
	 * @param _dis The InputStream to read from.
	 * @param _protocol The protocol version to use when reading.
	 * @return This item.
	 */
	public final InteractionItem read(DataInput _dis, int _protocol) throws IOException
	{
		readBasicInfo(_dis, _protocol);
		readIdentifiers(_dis);
		return(this);
	}

	/**
	 * Sets basic information of this item.
	 * 
	 * @param _dis The input stream to read from.
	 * @param _protocol The protocol version to use when reading.
	 */
	private final void readBasicInfo(DataInput _dis, int _protocol) throws IOException
	{
		// No type int is read here, so the stream must already be past the type that
		// writeBasicInfo writes first.
		m_statusCode = _dis.readInt();
		m_detailCode = _dis.readInt();
		m_shortInfo = _dis.readUTF();
		m_extendedInfo = _dis.readUTF();
	}

	/**
	 * Sets identifier information of this item.
	 * 
	 * @param _dis The input stream to read from.
	 */
	private final void readIdentifiers(DataInput _dis) throws IOException
	{
		// A count of zero or less leaves any keys and values set before untouched.
		int propertyLength = _dis.readInt();

		if(propertyLength > 0)
		{
			List<Integer> keys = new ArrayList<Integer>();
			List<String> values = new ArrayList<String>();

			for(int i = 0; i < propertyLength; i++)
			{
				int type = _dis.readInt();
				String value = _dis.readUTF();

				keys.add(type);
				values.add(value);
			}

			m_identifierKeys = new int[keys.size()];
			m_identifierValues = new String[values.size()];

			for(int i = 0; i < m_identifierKeys.length; i++)
			{
				m_identifierKeys[i] = keys.get(i);
				m_identifierValues[i] = values.get(i);
			}
		}
	}

	/**
	 * Gets a String value stored in this item as a string identifier.
	 * 
	 * @param _key The key for this value.
	 * @return The String or an empty String if not found.
	 */
	protected final String getStringProperty(int _key)
	{
		String back = null;

		try
		{
			back = "";

			// Null keys throw inside the try, so the empty string is returned; the first matching
			// key wins.
			for(int i = 0; i < m_identifierKeys.length; i++)
			{
				if(m_identifierKeys[i] == _key)
				{
					back = m_identifierValues[i];
					break;
				}
			}
		}
		catch(Exception ex)
		{
		}

		return back;
	}

	/**
	 * Gets an int stored in this item as a string identifer.
	 * 
	 * @param _key The key to the int value.
	 * @return The related int or -1 if not set.
	 */
	protected final int getIntProperty(int _key)
	{
		int back = 0;

		try
		{
			// -1 comes back both for a missing key and for a value that fails to parse, and
			// matches a stored "-1".
			back = -1;

			for(int i = 0; i < m_identifierKeys.length; i++)
			{
				if(m_identifierKeys[i] == _key)
				{
					back = Integer.parseInt(m_identifierValues[i]);
					break;
				}
			}
		}
		catch(Exception ex)
		{
		}

		return back;
	}

	/**
	 * Gets a long stored in this item as a string identifer.
	 * 
	 * @param _key The key to the long value.
	 * @return The related long or -1 if not set.
	 */
	protected final long getLongProperty(int _key)
	{
		long back = 0;

		try
		{
			// Same fallback as getIntProperty: a missing or unparsable value gives -1.
			back = -1;

			for(int i = 0; i < m_identifierKeys.length; i++)
			{
				if(m_identifierKeys[i] == _key)
				{
					back = Long.parseLong(m_identifierValues[i]);
					break;
				}
			}
		}
		catch(Exception ex)
		{
		}

		return back;
	}

	/**
	 * Gets a double stored in this item as a string identifer.
	 * 
	 * @param _key The key to the double value.
	 * @return The related double or -1 if not set.
	 */
	protected final double getDoubleProperty(int _key)
	{
		double back = 0;

		try
		{
			// Same fallback as getIntProperty: a missing or unparsable value gives -1.
			back = -1;

			for(int i = 0; i < m_identifierKeys.length; i++)
			{
				if(m_identifierKeys[i] == _key)
				{
					back = Double.parseDouble(m_identifierValues[i]);
					break;
				}
			}
		}
		catch(Exception ex)
		{
		}

		return back;
	}

	/**
	 * Gets a boolean stored in this item as a string identifer.
	 * 
	 * @param _key The key to the boolean value.
	 * @return The related boolean or false if not set.
	 */
	protected final boolean getBooleanProperty(int _key)
	{
		boolean back = false;

		try
		{
			back = false;

			for(int i = 0; i < m_identifierKeys.length; i++)
			{
				if(m_identifierKeys[i] == _key)
				{
					// parseBoolean never throws; anything but "true" in any letter case, null
					// included, yields false.
					back = Boolean.parseBoolean(m_identifierValues[i]);
					break;
				}
			}
		}
		catch(Exception ex)
		{
		}

		return back;
	}

	/**
	 * To debug output.
	 */
	public String toString()
	{
		String str = "InteractionServlet " + getType() + " ";

		try
		{
			// With null keys only the prefix is returned; output stops at the first index without
			// a value.
			for(int i = 0; i < m_identifierKeys.length; i++)
			{
				str += "[" + m_identifierKeys[i]; 
				str += "|" + m_identifierValues[i] + "]";
			}
		}
		catch(Exception ex)
		{
		}

		return str;
	}

	public Object getJsonData() {
		return jsonData;
	}

	public void setJsonData(Object jsonData) {
		this.jsonData = jsonData;
	}
}
