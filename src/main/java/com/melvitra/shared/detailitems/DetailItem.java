package com.melvitra.shared.detailitems;

import com.melvitra.shared.Item;

import java.io.DataInput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Basic class for items that can be displayed on a Detail Screen. Note that
 * this class already includes the write and read Protocols, so the overrided
 * objects should only need to modify what is necessary, not the protocol itself
 * (unless you really need to)
 */

public abstract class DetailItem extends Item implements IDetailItem {

	/** title of the lead. */
	private String m_title = "";
	/** text of the lead. */
	private String m_text = "";
	/** url to an image assigned to the lead. */
	private String m_imageURL = "";
	/** key for the specialized attributes. */
	private int[] m_identifierKeys = null;
	/** value for the specialized attributes. */
	private String[] m_identifierValues = null;
	/** unique sectionIDs of the detailitem. */
	private int[] m_sectionID = null;
	/** Section titles of the detailitem. */
	private String[] m_sectionTitle = null;
	/** section ids of the String attributes. */
	private int[] m_attributeStringSectionID = null;
	/** titles of the String attributes. */
	private String[] m_attributeStringTitles = null;
	/** texts of the String attributes. */
	protected String[] m_attributeStringTexts = null;
	/** specific functionality of the detailitem. */
	private int[] m_functionality = null;
	
	/**
	 * The item and provider IDs only travel with protocol 11. After a read with any other protocol
	 * they stay "" and 0.
	 */
	private String m_itemID = "";
	private int m_providerID = 0;
	
	/**
	 * writeInstance and read never touch this value, so it exists only in memory and is lost on a
	 * round trip.
	 */
	private Object jsonData = new Object();

	/**
	 * Constructor used by Protocols to create normal instances.
	 * 
	 * @param _type
	 *            type (always set)
	 */
	public DetailItem(int _type) {
		// m_type is never set by read(). The reader decides the type by which subclass it
		// constructs after taking the leading int from the stream.
		m_type = _type;
	}
	
	public String getID() {
		return m_itemID;
	}
	
	public int getPID() {
		return m_providerID;
	}
	
	/**
	 * Allows to get the title of the Item.
	 * 
	 * @return the title of the Item
	 */
	public final String getTitle() {
		return m_title;
	}

	/**
	 * Allows to get the text of the Item.
	 * 
	 * @return the text of the Item
	 */
	public final String getText() {
		return m_text;
	}

	/**
	 * Allows to get the image URL of the Item.
	 * 
	 * @return the image URL of the Item
	 */
	public final String getImageURL() {
		return m_imageURL;
	}

	/**
	 * Allows to set basic information to the DetailItem.
	 * 
	 * @param _title
	 *            the title of the Item
	 * @param _subtitle
	 *            the subtitle of the Item
	 * @param _imgurl
	 *            the image url of the Item
	 */
	public final void setBasicInfo(String _title, String _subtitle, String _imgurl, String _itemID, int _providerID) {
		// Nothing is checked here. A null string is stored as given and only fails later, when
		// writeUTF is called in writeInstance.
		m_title = _title;
		m_text = _subtitle;
		m_imageURL = _imgurl;
		m_itemID = _itemID;
		m_providerID = _providerID;
	}

	/**
	 * Allows to set the specific identifiers to the DetailItem.
	 * 
	 * @param _key
	 *            an array with the keys of the attributes
	 * @param _value
	 *            an array with the values of the attributes in the same order
	 *            as the keys
	 */
	public final void setIdentifiers(int[] _key, String[] _value) {
		// The arrays are kept by reference, not copied. The values array needs at least as many
		// entries as the keys array, or writing goes out of bounds.
		m_identifierKeys = _key;
		m_identifierValues = _value;
	}

	/**
	 * Allows to obtain the Keys of the DetailItem's attributes.
	 * 
	 * @return
	 */
	public final int[] getAttributeKeys() {
		return m_identifierKeys;
	}

	/**
	 * Allows to obtain the values of the Attributes of the DetailItem.
	 * 
	 * @return
	 */
	public final String[] getAttributeValues() {
		return m_identifierValues;
	}

	/**
	 * Allows to set the different Section of the detailitem.
	 * 
	 * @param _ids
	 *            unique ids of the sections
	 * @param _titles
	 *            titles of the sections
	 */
	public final void setSections(int[] _ids, String[] _titles) {
		m_sectionID = _ids;
		m_sectionTitle = _titles;
	}

	/**
	 * Allows to set the specific attributes to the DetailItem.
	 * 
	 * @param _key
	 *            an array with the keys of the attributes
	 * @param _value
	 *            an array with the values of the attributes in the same order
	 *            as the keys
	 */
	public final void setStringAttributes(int[] _sections, String[] _key, String[] _value) {
		// The written count comes from _key. _sections and _value need at least that many entries,
		// in the same order.
		m_attributeStringSectionID = _sections;
		m_attributeStringTitles = _key;
		m_attributeStringTexts = _value;
	}

	/**
	 * Allows to set the specific attributes for the detail item
	 * 
	 * @param _config
	 */
	public final void setFunctionality(int[] _config) {
		m_functionality = _config;
	}

	/**
	 * Implements the write protocol.
	 * 
	 * @param _dos
	 *            the DataOutputStream used to write
	 * @param _protocol
	 *            The type of protocol the stream will use
	 */
	public void writeInstance(DataOutputStream _dos, int _protocol) throws IOException {

		// The order is basic info, identifiers, sections, string attributes, functionality. Both
		// read methods consume the same order, so reordering any step breaks every reader.
		writeBasicInfo(_dos, _protocol);
		writeIdentifiers(_dos);
		writeSections(_dos);
		writeStringAttributes(_dos);
		writeFunctionality(_dos);
	}

	/**
	 * @param _dos
	 *            the DataOutputStream used to write
	 * @param _protocol
	 *            The type of protocol the stream will use
	 * @throws IOException
	 */
	private final void writeBasicInfo(DataOutputStream _dos, int _protocol) throws IOException {

		// Protocol 11 adds the item ID (UTF) and the provider ID (int) after the image URL. Any
		// other value writes the short form, so writer and reader must use the same protocol.
		switch (_protocol) {
		// protocol 11 also carries the item and provider ids
		case 11:
			// The type goes first so DetailItemFactory can read it and choose a class.
			// readBasicInfo does not read it.
			_dos.writeInt(this.m_type);
			_dos.writeUTF(this.m_title);
			_dos.writeUTF(this.m_text);
			_dos.writeUTF(this.m_imageURL);

			_dos.writeUTF(this.m_itemID); 
			_dos.writeInt(this.m_providerID); 	

			break;

		default:
			_dos.writeInt(this.m_type);
			_dos.writeUTF(this.m_title);
			_dos.writeUTF(this.m_text);
			_dos.writeUTF(this.m_imageURL);

			break;
		}
	}

	/**
	 * @param _dos
	 *            the DataOutputStream used to write
	 */
	private final void writeIdentifiers(DataOutputStream _dos) throws IOException {

		// Each list starts with an int count, and a null array is written as 0. An empty array is
		// also written as 0 and read back as null, because the readers skip counts of 0.
		if (m_identifierKeys != null) {
			_dos.writeInt(m_identifierKeys.length);

			for (int i = 0; i < m_identifierKeys.length; i++) {
				_dos.writeInt(m_identifierKeys[i]);
				_dos.writeUTF(m_identifierValues[i]);
			}
		} else {
			_dos.writeInt(0);
		}
	}

	/**
	 * @param _dos
	 *            the DataOutputStream used to write
	 */
	private void writeSections(DataOutputStream _dos) throws IOException {

		if (m_sectionID != null) {
			_dos.writeInt(m_sectionID.length);

			for (int i = 0; i < m_sectionID.length; i++) {
				_dos.writeInt(m_sectionID[i]);
				_dos.writeUTF(m_sectionTitle[i]);
			}
		} else {
			_dos.writeInt(0);
		}
	}

	/**
	 * @param _dos
	 *            the DataOutputStream used to write
	 */
	private final void writeStringAttributes(DataOutputStream _dos) throws IOException {

		// The count is taken from the titles, not from the section IDs.
		if (m_attributeStringTitles != null) {
			_dos.writeInt(m_attributeStringTitles.length);

			for (int i = 0; i < m_attributeStringTitles.length; i++) {
				_dos.writeInt(m_attributeStringSectionID[i]);
				_dos.writeUTF(m_attributeStringTitles[i]);
				_dos.writeUTF(m_attributeStringTexts[i]);
			}
		} else {
			_dos.writeInt(0);
		}
	}

	/**
	 * @param _dos
	 *            the DataOutputStream used to write
	 */
	private void writeFunctionality(DataOutputStream _dos) throws IOException {

		if (m_functionality != null) {
			_dos.writeInt(m_functionality.length);

			for (int i = 0; i < m_functionality.length; i++) {
				_dos.writeInt(m_functionality[i]);
			}
		} else {
			_dos.writeInt(0);
		}
	}

	/**
	 * Implements the read protocol. It becomes FINAL because all classes (and
	 * we never know) will follow the same protocol
	 * 
	 * @param _dis
	 *            the DataInputStream used to read
	 */
	public final DetailItem read(DataInput _dis) throws IOException {
		// protocol 10 reads the basic info without item and provider ids
		readBasicInfo(_dis, 10);
		readIdentifiers(_dis);
		readSections(_dis);
		readStringAttributes(_dis);
		readFunctionality(_dis);

		return this;
	}

	/**
	 * Implements the read protocol. It becomes FINAL because all classes (and
	 * we never know) will follow the same protocol
	 * 
	 * @param _dis
	 *            the DataInputStream used to read
	 */
	public final DetailItem read(DataInput _dis, int _protocol) throws IOException {
		// If the protocol differs from the writer's, the stream slips. Reading a protocol 11
		// stream as 10 takes the item ID's bytes as the identifier count.
		readBasicInfo(_dis, _protocol);
		readIdentifiers(_dis);
		readSections(_dis);
		readStringAttributes(_dis);
		readFunctionality(_dis);

		return this;
	}

	/**
	 * @param _dis
	 *            the DataInputStream used to read
	 * @throws IOException
	 */
	private final void readBasicInfo(DataInput _dis, int _protocol) throws IOException {

		// The caller must already have consumed the type int.
		switch (_protocol) {
		// protocol 11 also carries the item and provider ids
		case 11:
			
			m_title = _dis.readUTF();
			m_text = _dis.readUTF();
			m_imageURL = _dis.readUTF();
			m_itemID = _dis.readUTF();
			m_providerID = _dis.readInt();
			

			break;
		default:
			m_title = _dis.readUTF();
			m_text = _dis.readUTF();
			m_imageURL = _dis.readUTF();
			break;
		}
	}

	/**
	 * @param _dis
	 *            the DataInputStream used to read
	 */
	private final void readIdentifiers(DataInput _dis) throws IOException {

		int propertyLength = _dis.readInt();

		// A count of 0 or below reads no entries and leaves the current arrays unchanged.
		if (propertyLength > 0) {
			Vector<Integer> keys = new Vector<Integer>();
			Vector<String> values = new Vector<String>();

			for (int i = 0; i < propertyLength; i++) {
				int type = _dis.readInt();
				String value = _dis.readUTF();
				keys.addElement(Integer.valueOf(type));
				values.addElement(value);
			}
			m_identifierKeys = toIntArray(keys);
			m_identifierValues = values.toArray(new String[values.size()]);
		}
	}

	/**
	 * @param _values
	 *            the values to copy
	 * @return an int array holding the given values in the same order
	 */
	private static int[] toIntArray(Vector<Integer> _values) {
		int[] result = new int[_values.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = _values.elementAt(i).intValue();
		}
		return result;
	}

	/**
	 * @param _dis
	 *            the DataInputStream used to read (and define the attributeStrings in the DetailItem)
	 */
	private void readSections(DataInput _dis) throws IOException {

		int propertyLength = _dis.readInt();

		if (propertyLength > 0) {
			Vector<Integer> ids = new Vector<Integer>();
			Vector<String> titles = new Vector<String>();

			for (int i = 0; i < propertyLength; i++) {
				int type = _dis.readInt();
				String value = _dis.readUTF();
				ids.addElement(Integer.valueOf(type));
				titles.addElement(value);
			}
			m_sectionID = toIntArray(ids);
			m_sectionTitle = titles.toArray(new String[titles.size()]);
		}
	}

	/**
	 * @param _dis
	 *            the DataInputStream used to read (and define the attributeStrings in the DetailItem)
	 */
	private final void readStringAttributes(DataInput _dis) throws IOException {

		int propertyLength = _dis.readInt();

		if (propertyLength > 0) {
			Vector<Integer> sections = new Vector<Integer>();
			Vector<String> titles = new Vector<String>();
			Vector<String> texts = new Vector<String>();

			// Each entry is an int section followed by two UTF strings, matching
			// writeStringAttributes.
			for (int i = 0; i < propertyLength; i++) {
				int section = _dis.readInt();
				String type = _dis.readUTF();
				String value = _dis.readUTF();
				sections.addElement(Integer.valueOf(section));
				titles.addElement(type);
				texts.addElement(value);
			}
			m_attributeStringSectionID = toIntArray(sections);
			m_attributeStringTitles = titles.toArray(new String[titles.size()]);
			m_attributeStringTexts = texts.toArray(new String[texts.size()]);
		}
	}

	/**
	 * @param _dis
	 *            the DataInputStream used to read
	 */
	private void readFunctionality(DataInput _dis) throws IOException {

		int propertyLength = _dis.readInt();

		if (propertyLength > 0) {
			Vector<Integer> functionality = new Vector<Integer>();

			for (int i = 0; i < propertyLength; i++) {
				functionality.addElement(Integer.valueOf(_dis.readInt()));
			}
			m_functionality = toIntArray(functionality);
		}
	}

	/**
	 * Obtains a specific property (String) of this DetailItem depending on its
	 * key value. If the property is not present in this DetailItem, it returns
	 * and empty String. This should be used instead of interfaces since it is
	 * expected to have a key in the right position. In order to keep the IDs of
	 * all DetailItems up to date, they can be found in interface IDetailItem,
	 * .
	 * 
	 * @param _key
	 *            the key value of the property given by IDetailItem
	 * @return it returns the value of the property in the detailItem if
	 *         existing. If the property is not found, it returns and empty
	 *         String
	 */
	protected final String getStringProperty(int _key) {
		// The catch turns null keys, or values shorter than the keys, into "". With duplicate keys
		// the first match wins.
		try {
			for (int i = 0; i < m_identifierKeys.length; i++) {
				if (m_identifierKeys[i] == _key) {
					return m_identifierValues[i];
				}
			}
			return "";
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Obtains a specific property (int) of this DetailItem depending on its key
	 * value. If the property is not present in this DetailItem, it returns
	 * -1. This should be used instead of interfaces since it is
	 * expected to have a key in the right position. In order to keep the IDs of
	 * all DetailItems up to date, they can be found in interface IDetailItem,
	 * . *
	 * 
	 * @param _key
	 *            the key value of the property given by IDetailItem
	 * @return it returns the value of the property in the detailItem if
	 *         existing. If the property is not found, it returns -1
	 */
	protected final int getIntProperty(int _key) {
		// Unparseable text also yields -1, e.g. "abc", so a stored "-1" cannot be told apart from
		// a missing key.
		try {
			for (int i = 0; i < m_identifierKeys.length; i++) {
				if (m_identifierKeys[i] == _key) {
					return Integer.parseInt(m_identifierValues[i]);
				}
			}
			return -1;
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Obtains a specific property (long) of this DetailItem depending on its key
	 * value. If the property is not present in this DetailItem, it returns
	 * -1. This should be used instead of interfaces since it is
	 * expected to have a key in the right position. In order to keep the IDs of
	 * all DetailItems up to date, they can be found in interface IDetailItem,
	 * . *
	 * 
	 * @param _key
	 *            the key value of the property given by IDetailItem
	 * @return it returns the value of the property in the detailItem if
	 *         existing. If the property is not found, it returns -1
	 */
	protected final long getLongProperty(int _key) {
		// As with ints, -1 is returned both for a missing key and for text that is not a long.
		try {
			for (int i = 0; i < m_identifierKeys.length; i++) {
				if (m_identifierKeys[i] == _key) {
					return Long.parseLong(m_identifierValues[i]);
				}
			}
			return -1L;
		} catch (Exception e) {
			return -1L;
		}
	}

	/**
	 * Obtains a specific property (double) of this DetailItem depending on its
	 * key value. If the property is not present in this DetailItem, it returns
	 * -1. This should be used instead of interfaces since it is
	 * expected to have a key in the right position. In order to keep the IDs of
	 * all DetailItems up to date, they can be found in interface IDetailItem,
	 * .
	 * 
	 * @param _key
	 *            the key value of the property given by IDetailItem
	 * @return it returns the value of the property in the detailItem if
	 *         existing. If the property is not found, it returns -1
	 */
	protected final double getDoubleProperty(int _key) {
		// Missing keys and unparseable text both return -1.0.
		try {
			for (int i = 0; i < m_identifierKeys.length; i++) {
				if (m_identifierKeys[i] == _key) {
					return Double.parseDouble(m_identifierValues[i]);
				}
			}
			return -1;
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Obtains a specific property (boolean) of this DetailItem depending on its
	 * key value. If the property is not present in this DetailItem, it returns
	 * false. This should be used instead of interfaces since it
	 * is expected to have a key in the right position. In order to keep the IDs
	 * of all DetailItems up to date, they can be found in interface
	 * IDetailItem, . *
	 * 
	 * @param _key
	 *            the key value of the property given by IDetailItem
	 * @return it returns the value of the property in the detailItem if
	 *         existing. If the property is not found, it returns false
	 */
	protected final boolean getBooleanProperty(int _key) {
		// parseBoolean never throws and is true only for "true" in any case. "1" or "yes" gives
		// false, the same as a missing key.
		try {
			for (int i = 0; i < m_identifierKeys.length; i++) {
				if (m_identifierKeys[i] == _key) {
					return Boolean.parseBoolean(m_identifierValues[i]);
				}
			}
			return false;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Allows to obtain the String Attributes of the Detail Item orgined into
	 * different sections.
	 * 
	 * @return
	 */
	public final Vector<Section> getSections() {
		// Missing sections give an empty result, and missing string attributes leave the sections
		// empty.
		Section tmpSection;
		Vector<Section> tmpSections = new Vector<Section>();
		int tmpSectionId;

		if (this.m_sectionID == null) {
			return tmpSections;
		}
		// create all sections required by this detailitem
		for (int i = 0; i < this.m_sectionID.length; i++) {
			tmpSection = new Section();
			tmpSection.setId(this.m_sectionID[i]);
			tmpSection.setTitle(this.m_sectionTitle[i]);

			tmpSectionId = tmpSection.getId();

			// populate all sections with matching attributes
			for (int j = 0; m_attributeStringSectionID != null && j < m_attributeStringSectionID.length; j++) {
				// An attribute whose section ID matches no section is left out. If a section ID
				// repeats, the attribute is added to each copy.
				if (m_attributeStringSectionID[j] == tmpSectionId) {
					tmpSection.addSectionAttribute(this.m_attributeStringTitles[j], this.m_attributeStringTexts[j]);
				}
			}

			tmpSections.addElement(tmpSection);
		}

		return tmpSections;
	}

	/**
	 * Generic toString(). The details of the super item is not included.
	 */
	public String toString() {
		String tmpString = "DetailItem " + this.getType() + " ";
		// The catch covers null or short identifier arrays. The output then ends after the pairs
		// written so far.
		try {
			for (int i = 0; i < this.m_identifierKeys.length; i++) {
				tmpString = tmpString.concat("[" + this.m_identifierKeys[i]);
				tmpString = tmpString.concat("|" + this.m_identifierValues[i] + "]");
			}			
		}catch (Exception e) {
			// nothing
		}
		return tmpString;
	}

	public Object getJsonData() {
		return jsonData;
	}

	public void setJsonData(Object jsonData) {
		this.jsonData = jsonData;
	}
	
}
