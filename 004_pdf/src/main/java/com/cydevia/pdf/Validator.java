/*
 * Checks whether a license key string unlocks the component named at construction, and caches a
 * positive result. isValid passes the stored key to validate, which unscrambles it with decrypt
 * and splits it on the delimiter into at least five fields. It then checks each field's length and
 * that the first field is two digits, and runs the date, checksum and bundle-membership checks. A
 * success sets bValid so later calls return at once, and setLicenseKey clears that flag only when
 * a different key is stored.
 */
package com.cydevia.pdf;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

class Validator {

    private int toAscii(char c)
    {
        return (int)c;
    }

    public Validator(String beanName)
    {
        bValid = false;
        licenseKey = null;
        setBeanName(beanName);
    }

    private String getBeanName()
    {
        return "CydeVia " + beanName;
    }

    /**
     * Uses the same decoding and splitting as validate but stricter field rules, and it never sets
     * the cached flag.
     */
    private boolean validEval(String key)
    {
        try
        {
            if(key == null)
                return false;
            String s = decrypt(key);
            if(s == null || s.length() < 25)
                return false;
            StringTokenizer st = new StringTokenizer(s, DELIMITER);
            String tok[] = new String[st.countTokens()];
            if(tok.length < 5)
                return false;
            for(int i = 0; st.hasMoreTokens(); i++)
                tok[i] = st.nextToken();

            // The fourth field must have at least five characters here, where validate accepts
            // three.
            if(tok[0].length() != 2 || tok[1].length() != 8 || tok[2].length() < 5 || tok[3].length() < 5 || tok[4].length() != 1)
                return false;
            char c1 = tok[0].charAt(0);
            char c2 = tok[0].charAt(1);
            String date = tok[1];
            String beanime = tok[2];
            String master = tok[3];
            if(!Character.isDigit(c1) || !Character.isDigit(c2) || !validText(date) || !validCheckSum(s) || !validEvalBean(beanime, master))
                return false;
            if(!beanime.substring(0, 8).equalsIgnoreCase("CydeVia"))
                return false;
            if(validBeanName(beanime))
                return false;
        }
        catch(Exception e)
        {
            return false;
        }
        return true;
    }

    private boolean validDate(String date)
    {
        try
        {
            int d = Integer.parseInt(date.substring(0, 1));
            int m = Integer.parseInt(date.substring(2, 3));
            int y = Integer.parseInt(date.substring(4, 7));
            java.util.GregorianCalendar gml = new java.util.GregorianCalendar(y, m, d);
            Date dl = gml.getTime();
            Date cd = new Date();
            if(cd.before(dl))
                return false;
        }
        catch(Exception e)
        {
            return false;
        }
        return true;
    }

    private boolean validEvalBean(String beanime, String master)
    {
        Vector vList = getBeansFromBundle(master);
        if(vList == null)
            return false;
        return containsBean(vList, beanime.substring(8));
    }

    /**
     * Characters below '0' pass through unchanged; others are shifted down into a smaller range,
     * then reduced by the key and the position modulo 10, e.g. 'a' (97) at index 3 with key 5
     * becomes 91, then 91-5-3 = 83, 'S'.
     */
    private char decrypt(char c, int i, int key)
    {
        if(toAscii(c) < 48)
            return c;
        if(toAscii(c) > 117 && toAscii(c) < 123)
            c = (char)(toAscii(c) - 59);
        if(toAscii(c) > 90)
            c = (char)(toAscii(c) - 6);
        return (char)(toAscii(c) - key - i % 10);
    }

    /**
     * Throws if the text is shorter than two characters; callers catch that and treat the key as
     * invalid.
     */
    private String decrypt(String scrambled)
    {
        String decrypted;
        int key;
        char data[];
        int i;
        // the second character of the scrambled text carries the key
        key = (scrambled.charAt(1) - 1) / 2 - 48;
        decrypted = "";
        data = scrambled.toCharArray();
        for(i = 0; i < data.length; i++)
        {
            char c = data[i];
            if(i == 1)
                c = (char)(key + 48);
            else
                c = decrypt(c, i, key);
            decrypted = decrypted + c;
        }

        return decrypted;
    }

    /**
     * Any exception, including a too-short key or a malformed date, ends in false rather than
     * reaching the caller.
     */
    private boolean validate(String key)
    {
        try
        {
            // Once a key has passed, it is not decoded again until setLicenseKey stores a
            // different key.
            if(bValid)
                return true;
            if(key == null)
                return false;
            String s = decrypt(key);
            if(s == null || s.length() < 25)
                return false;
            StringTokenizer st = new StringTokenizer(s, DELIMITER);
            // The array is sized from the token count, so keys with more than five fields are
            // accepted, and only the first five are read.
            String tok[] = new String[st.countTokens()];
            if(tok.length >= 5)
            {
                for(int i = 0; st.hasMoreTokens(); i++)
                    tok[i] = st.nextToken();

                if(tok[0].length() != 2 || tok[1].length() != 8 || tok[2].length() < 5 || tok[3].length() < 3 || tok[4].length() != 1)
                    return false;
                char c1 = tok[0].charAt(0);
                char c2 = tok[0].charAt(1);
                String date = tok[1];
                String beanime = tok[2];
                String master = tok[3];
                if(Character.isDigit(c1) && Character.isDigit(c2))
                {
                    if(validDate(date) && validCheckSum(s) && validBean(beanime, master))
                    {
                        bValid = true;
                        return true;
                    }
                } else
                {
                    return false;
                }
            } else
            {
                return false;
            }
        }
        catch(Exception e)
        {
            return false;
        }
        return false;
    }

    private boolean validText(String txt)
    {
        return txt.equalsIgnoreCase("CydeVia");
    }

    private boolean validBeanName(String beanName)
    {
        return beanName.equalsIgnoreCase("CydeVia" + this.beanName);
    }

    public void setBeanName(String beanName)
    {
        this.beanName = beanName;
    }

    /**
     * Sums every character except the last and maps the sum into '0' through 'Z'. For example, a
     * sum of 1000 gives 1000 % 43 = 11, and 11 + 48 = 59, so ';' must be the final character.
     */
    private boolean validCheckSum(String licstring)
    {
        int sum = 0;
        for(int i = 0; i < licstring.length() - 1; i++)
            sum += toAscii(licstring.charAt(i));

        char check = (char)(sum % 43 + 48);
        if(licstring.charAt(licstring.length() - 1) != check)
            return false;
        return true;
    }

    /**
     * The master name "CydeViaBeanary" merges every bundle into one list. Any other name is looked
     * up in lower case, and an unknown name yields null.
     */
    private Vector getBeansFromBundle(String master)
    {
        if(master.equalsIgnoreCase("CydeViaBeanary"))
        {
            Vector list = new Vector();
            Enumeration bun = BUNDLES.elements();
            Vector bundle = null;
            while(bun.hasMoreElements())
            {
                bundle = (Vector)bun.nextElement();
                for(int i = 0; i < bundle.size(); i++)
                    list.addElement(bundle.elementAt(i));
            }

            return list;
        } else
        {
            return (Vector)BUNDLES.get(master.toLowerCase());
        }
    }

    private boolean containsBean(Vector vList, String beanime)
    {
        for(int i = 0; i < vList.size(); i++)
            if(((String)vList.elementAt(i)).toLowerCase().equalsIgnoreCase(beanime.toLowerCase()))
                return true;

        return false;
    }

    private static Vector asList(Object elm[])
    {
        Vector v = new Vector();
        for(int i = 0; i < elm.length; i++)
            v.addElement(elm[i]);

        return v;
    }

    /**
     * Storing the same key again, including null when none is set, keeps any cached success. Only
     * a different key resets it.
     */
    public void setLicenseKey(String lic)
    {
        if(lic == null ? licenseKey == null : lic.equals(licenseKey))
        {
            return;
        } else
        {
            bValid = false;
            licenseKey = lic;
            return;
        }
    }

    /**
     * If the bean field equals the master name, this component's own name is looked up in the
     * bundle. Otherwise the field must match the product prefix plus the component name, and its
     * text from index 8 on is looked up.
     */
    private boolean validBean(String beanime, String master)
    {
        Vector vList = getBeansFromBundle(master);
        if(vList == null)
            return false;
        if(beanime.equalsIgnoreCase(master))
            return containsBean(vList, beanName);
        if(validBeanName(beanime))
            return containsBean(vList, beanime.substring(8));
        else
            return false;
    }

    public boolean isValid()
    {
        return validate(licenseKey);
    }

    private String beanName;
    private String licenseKey;
    /**
     * StringTokenizer treats each character of this string as a separator and skips empty fields
     * between adjacent separators.
     */
    private static String DELIMITER;
    private boolean bValid;
    private static final Hashtable BUNDLES;

    static 
    {
        BUNDLES = new Hashtable();
        // Keys are stored in lower case to match the lowercased master lookup in
        // getBeansFromBundle.
        BUNDLES.put("PDF".toLowerCase(), asList(new String[] {
            "PDF"
        }));
        DELIMITER = "?";
    }
}
