/*
 * Orders PDF objects by ascending object ID, the number each PDFObject takes at construction or
 * gets from setPDFObjectID.
 */
package com.cydevia.pdf;

import java.util.Comparator;

class PDFObjectsComparator implements Comparator 
{
    public int compare(Object o1, Object o2) 
    {
        // Both arguments must be PDFObject instances, or the cast throws; two objects with the
        // same ID compare as equal.
        if (((PDFObject)o1).getPDFObjectID() == ((PDFObject)o2).getPDFObjectID())
            return 0;
        else if (((PDFObject)o1).getPDFObjectID() < ((PDFObject)o2).getPDFObjectID())
            return -1;
        else            
            return 1;
    }

    public boolean equals(Object o) 
    {        
        return false;
    }    
}
