/*
 * Decodes one interaction item from a stream: an int type tag selects the item class, and that
 * object's read consumes the rest of the data. Three tags map to extended subclasses, and any
 * other tag becomes a BasicInteractionItem that keeps the tag. Any exception, including an
 * IOException, is printed and turned into a null result.
 */
package com.zalledor.core.interaction;

import com.melvitra.shared.interactionitem.InteractionItem;

import java.io.DataInput;
import java.io.IOException;

public final class InteractionItemFactoryExtended {

    /**
     * Reads the item type and then the matching item; returns null if reading fails.
     */
    public static final InteractionItem readInstance(final DataInput _dis, final int _protocol) throws IOException {

        InteractionItem iRet=null;

        try {
        	final int type = _dis.readInt();
        	switch (type) {

	            case 1700:
	            	iRet = new LoginInteractionItemExtended().read(_dis, _protocol);
	            	break;
            
	            case 1701:
	            	iRet = new CoordinateEventInteractionItemExtended().read(_dis, _protocol);
	            	break;
	          
	            case 8501:
	            	iRet = new VoteInteractionItemExtended().read(_dis, _protocol);
            		break;

	            default:
	            	iRet = new BasicInteractionItem(type).read(_dis, _protocol);
        	}
        } catch (Exception _ex) {
        	iRet=null;
        	_ex.printStackTrace();

        }

        return iRet;
    }

}
