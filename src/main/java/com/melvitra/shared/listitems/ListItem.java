/*
 * Base for all list items. It holds a type code, basic text fields and two parallel key/value
 * tables, one for attributes and one for filters, and moves them over DataOutputStream and
 * DataInput. writeInstance writes the type first, then the basic info, attributes and filters.
 * ListItemFactory reads that type int itself to choose a subclass, and that subclass's read
 * consumes the rest in the same order. Protocol 11 adds the item id, provider id and subtype to
 * the basic block. Subclasses fill the item through setBasicInfo and setAttributes and look values
 * up with the typed property getters.
 */
package com.melvitra.shared.listitems;

import com.melvitra.shared.Item;

import java.io.DataInput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public abstract class ListItem extends Item implements IListItem {
	
	public static final int RATE_TYPE_GENERAL = 1;
	public static final String COUNTRY_CODE_AT = "at";
	
	
	/**
	 * These default to "" and 0 so that writeBasicInfo can call writeUTF even on an item that was
	 * never filled.
	 */
	private String	m_basicInfo	= "";
	private String m_extendedInfo = "";
	private String 	m_iconURL	= "";
	private String 	m_itemID	= "";
	private int 	m_providerID	= 0;
	private int 	m_subType	= 0;
	
	/**
	 * Parallel arrays: the key at index i belongs to the value at index i. null means no
	 * attributes and is written as count 0.
	 */
	private int[] 	m_attributeTypes 	= null;
	private String[] m_attributeValues	= null;

	/**
	 * Within this class, the filters are assigned only by readFilters, so a locally built item
	 * writes a filter count of 0.
	 */
	private int[] 	m_filterTypes 		= null;
	private String[] m_filterValues		= null;
	
	/**
	 * Not serialized by writeInstance. It starts as a plain Object, not null.
	 */
	private Object jsonData = new Object();

	/**
	 * Stores the type code that writeBasicInfo writes first and ListItemFactory switches on.
	 */
	protected ListItem( int _type ) {
		m_type = _type;
	}
	
	public String getID() {
		return m_itemID;
	}
	public int getPID() {
		return m_providerID;
	}
	public int getSubtype() {
		return m_subType;
	}

	public final String getBasicInfo() {
		return m_basicInfo;
	}
	
	public final String getExtendedInfo() {
		return m_extendedInfo;
	}

	public final String getBasicIconURL() {
		return m_iconURL;
	}

	/**
	 * A null icon URL is replaced by "" so that writeUTF later receives a string. The other
	 * strings are stored as given.
	 */
	public final void setBasicInfo(String _basic, String _extended, String _iconurl, String _itemID, int _providerID, int _subType) {
		String iconURL = "";
		if ( _iconurl != null ){
			iconURL = _iconurl;
		}
	
		m_basicInfo = _basic;
		m_extendedInfo = _extended;
		m_iconURL = iconURL;
		m_itemID = _itemID;
		m_providerID = _providerID;
		m_subType = _subType;
	}
	
	
	// SET JSON OBJECT
	
	public Object getJsonData() {
		return jsonData;
	}

	public void setJsonData(Object jsonData) {
		this.jsonData = jsonData;
	}


	/**
	 * Stores the array references as given. Both arrays must have the same length, because
	 * writeAttributes indexes the values by the number of keys.
	 */
	public final void setAttributes(int[] _key, String[] _value) {
		m_attributeTypes = _key;
		m_attributeValues = _value;
	}
	
	public final int[] getAttributeKeys() {
		return m_attributeTypes;
	}
	
	public final String[] getAttributeValues() {
		return m_attributeValues;
	}
	
	
	@Override
	public void writeInstance( DataOutputStream _dos, int _protocol ) throws IOException {
		// The order must mirror read: basic info, attributes, filters. Changing it misaligns every
		// reader.
		this.writeBasicInfo(_dos, _protocol);
		this.writeAttributes(_dos);
		this.writeFilters(_dos);
	}
	
	/**
	 * Both branches write the type int followed by three UTF strings. Protocol 11 then adds the
	 * item id (UTF), provider id (int) and subtype (int). Any other number writes only the short
	 * form, so the reader must use the same protocol number.
	 */
	private final void writeBasicInfo(DataOutputStream _dos, int _protocol) throws IOException {
		
		// protocol 11 additionally carries item id, provider id and subtype
		switch (_protocol) {
			case 11:
				_dos.writeInt(m_type);
				_dos.writeUTF(m_basicInfo);
				_dos.writeUTF(m_extendedInfo);
				_dos.writeUTF(m_iconURL);
				_dos.writeUTF(m_itemID);
				_dos.writeInt(m_providerID);
				_dos.writeInt(m_subType);
				break;
			default:
				_dos.writeInt(m_type);
				_dos.writeUTF(m_basicInfo);
				_dos.writeUTF(m_extendedInfo);
				_dos.writeUTF(m_iconURL);
		}
		
	}
	
	/**
	 * Format: an int count, then one int key and one UTF value per pair. A null key array becomes
	 * the count 0.
	 */
	private final void writeAttributes(DataOutputStream _dos) throws IOException {
		if ( m_attributeTypes != null ) {
			_dos.writeInt(m_attributeTypes.length);
			for (int i = 0; i < m_attributeTypes.length; i++) {
				_dos.writeInt(m_attributeTypes[i]);
				_dos.writeUTF(m_attributeValues[i]);
			}
		}
		else {
			_dos.writeInt(0);
		}
	}
	
	private final void writeFilters(DataOutputStream _dos) throws IOException {
		if ( m_filterTypes != null ) {
			_dos.writeInt(m_filterTypes.length);
			for (int i = 0; i < m_filterTypes.length; i++) {
				_dos.writeInt(m_filterTypes[i]);
				_dos.writeUTF(m_filterValues[i]);
			}
		}
		else {
			_dos.writeInt(0);
		}
	}
	
	
	/**
	 * Uses protocol 10, meaning the short basic block. The type int must already have been
	 * consumed from the stream.
	 */
	public final ListItem read( DataInput _dis ) throws IOException {
		this.readBasicInfo(_dis, 10);
		this.readAttributes(_dis);
		this.readFilters(_dis);
		return this;
	}
	
	
	public final ListItem read( DataInput _dis, int _protocol ) throws IOException {
		this.readBasicInfo(_dis, _protocol);
		this.readAttributes(_dis);
		this.readFilters(_dis);
		return this;
	}
	
	
	/**
	 * Reads no type int, unlike writeBasicInfo, because ListItemFactory reads it first to pick the
	 * class.
	 */
	private final void readBasicInfo(DataInput _dis, int _protocol) throws IOException {
		
		switch ( _protocol ) {
			case 11:
				m_basicInfo = _dis.readUTF();
				m_extendedInfo = _dis.readUTF();
				m_iconURL = _dis.readUTF();
				m_itemID = _dis.readUTF();
				m_providerID = _dis.readInt();
				m_subType = _dis.readInt();
				break;
			default:
				m_basicInfo = _dis.readUTF();
				m_extendedInfo = _dis.readUTF();
				m_iconURL = _dis.readUTF();
				break;
		}
		
	}
	
	private final void readAttributes(DataInput _dis) throws IOException {
		// A count of 0 or below reads nothing and leaves any existing attribute arrays unchanged.
		final int propertyLength = _dis.readInt();
		if ( propertyLength > 0 ) {
			final Vector<Integer> types = new Vector<Integer>();
			final Vector<String> values = new Vector<String>();
			for (int i = 0; i < propertyLength; i++) {
				final int type = _dis.readInt();
				final String value = _dis.readUTF();

				types.add(type);
				values.add(value);
			}
			m_attributeTypes = toIntArray(types);
			m_attributeValues = values.toArray(new String[values.size()]);
		}
	}
	
	private final void readFilters(DataInput _dis) throws IOException {
		final int propertyLength = _dis.readInt();
		if ( propertyLength > 0 ) {
			final Vector<Integer> types = new Vector<Integer>();
			final Vector<String> values = new Vector<String>();
			for (int i = 0; i < propertyLength; i++) {
				final int type = _dis.readInt();
				final String value = _dis.readUTF();
	
				types.add(type);
				values.add(value);
			}
			m_filterTypes = toIntArray(types);
			m_filterValues = values.toArray(new String[values.size()]);
		}	
	}
	
	private static int[] toIntArray(Vector<Integer> _values) {
		final int[] result = new int[_values.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = _values.get(i);
		}
		return result;
	}

	
	/**
	 * Returns the value of the first entry with a matching key, or "" when no key matches. If the
	 * arrays are null, the caught exception also leaves "". For example, keys {0,1} with values
	 * {"a","b"} and _key 1 give "b".
	 */
	protected final String getStringProperty( int _key ) {
		String value = null;
		try {
			value = "";
			for (int i = 0; i < m_attributeTypes.length; i++) {
				if ( m_attributeTypes[i] == _key ) {
					value = m_attributeValues[i];
					break;
				}
			}
		} catch ( Exception _ex ) {}
		return value;
	}

	
	/**
	 * Collects every value whose key matches, so duplicate keys are kept in stored order. It
	 * returns an empty array when nothing matches or the arrays are null.
	 */
	protected final String[] getStringArrayProperty( int _key ) {
		final Vector<String> tmp = new Vector<String>();
		String[] value = null;
		try {
			for (int i = 0; i < m_attributeTypes.length; i++) {
				if ( m_attributeTypes[i] == _key ) {
					tmp.add(m_attributeValues[i]);
				}
			}
		} catch ( Exception _ex ) {}
		value = tmp.toArray(new String[tmp.size()]);
	
		return value;
	}

	
	/**
	 * Gives -1 when the key is missing, the arrays are null or the text does not parse. "12" gives
	 * 12, while "16.37" throws inside parseInt, is caught and leaves -1. A stored "-1" cannot be
	 * told apart from these cases.
	 */
	protected final int getIntProperty( int _key ) {
		int value = 0;
		try {
			value = -1;
			for (int i = 0; i < m_attributeTypes.length; i++) {
				if ( m_attributeTypes[i] == _key ) {
					value = Integer.parseInt(m_attributeValues[i]);
					break;
				}
			}
		} catch ( Exception _ex ) {}
		return value;
	}

	
	/**
	 * Same rules as getIntProperty, using Long.parseLong. For example, a publication date stored
	 * by String.valueOf(long) parses back exactly.
	 */
	protected final long getLongProperty( int _key ) {
		long value = 0;
		try {
			value = -1;
			for (int i = 0; i < m_attributeTypes.length; i++) {
				if ( m_attributeTypes[i] == _key ) {
					value = Long.parseLong(m_attributeValues[i]);
					break;
				}
			}
		} catch ( Exception _ex ) {}
		return value;
	}

	
	/**
	 * Same rules as getIntProperty. "48.2" gives 48.2, and a missing key gives -1.0, which is also
	 * a valid coordinate value.
	 */
	protected final double getDoubleProperty( int _key ) {
		double value = 0;
		try {
			value = -1;
			for (int i = 0; i < m_attributeTypes.length; i++) {
				if ( m_attributeTypes[i] == _key ) {
					value = Double.parseDouble(m_attributeValues[i]);
					break;
				}
			}
		} catch ( Exception _ex ) {}
		return value;
	}
	
	
	/**
	 * Boolean.parseBoolean gives true only for "true", ignoring case. "1", a missing key or null
	 * arrays give false.
	 */
	protected final boolean getBooleanProperty( int _key ) {
		boolean value = false;
		try {
			value = false;
			for (int i = 0; i < m_attributeTypes.length; i++) {
				if ( m_attributeTypes[i] == _key ) {
					value = Boolean.parseBoolean(m_attributeValues[i]);
					break;
				}
			}
		} catch ( Exception _ex ) {}
		return value;
	}


	@Override
	public String toString() {
		// Shows only the type code. The subclasses shown here override it to show their basic
		// info.
		return "ListItem " + this.m_type;
	}
	
}
