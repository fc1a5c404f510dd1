/*
 * Holds one titled section of a detail view: an int id, a title, and an ordered Vector of title
 * and text attribute pairs appended through addSectionAttribute. The id and title start as 0 and
 * the empty string.
 */
package com.melvitra.shared.detailitems;

import java.util.Vector;

/**
 * A section with an id, a title and a list of {@link SectionAttribute}s.
 */
public class Section 
{
	private int  						m_id  			= 0;      							// Section id
	private String 						m_title			= ""; 
	/**
	 * Replaced in the constructor, so it is never null for a Section built with new Section().
	 */
	private Vector<SectionAttribute> 	m_attributes 	= null; 
	   
    public Section()
    {
    	m_attributes = new Vector<SectionAttribute>();
    }

    public void setId(int _id)
    {
    	m_id = _id;
    }
      
    public int getId()
    {
    	return m_id;
    }

    public void setTitle (String _title)
    {
      m_title = _title;
    }

    public String getTitle()
    {
      return m_title;
    }
    
    public void addSectionAttribute( String _attributeTitle, String _attributeText )
    {
    	SectionAttribute temp = new SectionAttribute(_attributeTitle, _attributeText);
		m_attributes.add(temp);
    }
    
    /**
     * Returns the section's own Vector rather than a copy, so changes made by the caller alter
     * this section.
     */
    public Vector<SectionAttribute> getSectionAttributes()
    {
    	return m_attributes;
    }
    
    /**
     * Inner class that represents a section attribute in a section.
     */
    public class SectionAttribute 
	{
		private String 	m_attributeTitle 	= null;
		private String 	m_attributeText 	= null;

		/**
		 * As a non-static inner class, an attribute can only be created with an enclosing Section
		 * instance, which is how addSectionAttribute creates it.
		 */
		public SectionAttribute( String _attributeTitle, String _attributeText )
		{
			m_attributeTitle 	= _attributeTitle;
			m_attributeText 	= _attributeText;		
		}
		
		public String getAttributeTitle()
		{
			return m_attributeTitle;
		}

		public String getAttributeText()
		{
			return m_attributeText;
		}
	}

}
