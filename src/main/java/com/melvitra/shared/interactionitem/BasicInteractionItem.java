/*
 * A generic interaction item for any type number that carries an arbitrary payload object
 * alongside the inherited status, info and identifier fields.
 */
package com.melvitra.shared.interactionitem;

public class BasicInteractionItem extends InteractionItem
{

    public BasicInteractionItem(int _type)
    {
        super(_type);
    }

    /**
     * Only the type and payload are set, so the status stays 200, both infos stay empty and there
     * are no identifiers.
     */
    public static final BasicInteractionItem getJsonInstance(Object _object, int _type)
    {
        BasicInteractionItem item = new BasicInteractionItem(_type);
        item.setJsonData(_object);
        return item;
    }

    public String toString()
    {
        return "BasicInteractionItem (unknown item " + getType() + ") " + getShortInfo();
    }
}
