/*
 * Maps int keys to int values with two parallel vectors, where the value for keys[i] is values[i]
 * and entries stay in insertion order. Both vectors are created on the first put, and clear
 * empties them without dropping them.
 */
package com.cydevia.pdf;

import java.util.Arrays;
import java.util.Vector;

class IntegerDataStructure
{
/**
 * Copies the keys into an int array sorted ascending; for example, keys 3 and 1 give [1, 3].
 */
int [] sortKeys()
    {
    if (keys == null)
       return new int [0];

    int [] sortedK = new int[keys.size()];
    for (int i = 0; i < keys.size(); i++)
        sortedK[i] = ((Integer) keys.elementAt(i)).intValue();
    Arrays.sort(sortedK);
    return sortedK;
    }
   
/**
 * True before the first put and after clear.
 */
boolean isEmpty()
    {
    return keys == null || keys.isEmpty();
    }

boolean contains (int value)
    {
    if (values != null)
       return values.contains(new Integer(value));
    return false;
    }

boolean containsKey (int key)
    {
    if (keys != null)
       return keys.contains(new Integer(key));
    return false;
    }

/**
 * Returns 0 for an absent key, which looks the same as a stored 0. It also needs an earlier put,
 * because keys stays null until then.
 */
int get (int key)
    {
    int index = keys.indexOf(new Integer(key));
    if (index >= 0)
       return ((Integer) values.elementAt(index)).intValue();
    return 0;
    }

int size()
    {
    return ((keys == null) ? 0 : keys.size());
    }

 /*----------      fields      ----------*/
Vector keys = null;
Vector values;
/*----------- end of fields ----------*/

/*----------    constructors    ----------*/
IntegerDataStructure()
{
this.values  = null;
}
/*----------- end of constructors ----------*/

/*----------    methods     ----------*/
public String toString()
    {
    // Gives "" before any put and "{}" after clear; puts of (3,7) then (1,2) give "{3=7, 1=2}".
    String str = "";
    if (keys != null)
        {
	str = str + "{";
        for (int i = 0; i < keys.size(); i++)
            {
	    if (i == 0)
    	        str = str + keys.elementAt(i) + "=" + values.elementAt(i);
            else
	        str = str  + ", " + keys.elementAt(i) + "=" + values.elementAt(i);
            }
	str = str + "}";
        }
    return str;
    }
void put(int key, int value)
    {
    if (keys == null || values == null)
      {
      keys   = new Vector();
      values = new Vector();
      }
    // A repeated key is ignored, so the first value put for a key stays.
    if (keys.indexOf(new Integer(key)) >= 0)
       return;
    keys.addElement(new Integer(key));
    values.addElement(new Integer(value));
    }
void clear()
    {
    // Nothing to clear before the first put, while keys is still null.
    if (keys == null)
       return;
    keys.removeAllElements();
    values.removeAllElements();
    }
}
