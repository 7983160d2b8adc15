package com.cydevia.pdf;

import java.beans.BeanDescriptor;

/**********************************************************************************************************************************************
 * BeanInfo class for PDF in java Bean
 * 
 * This is an implementation of BeanInfo to provide customized introspection on PDF in java Beans.
 */
public class PDFBeanInfo extends com.cydevia.beaninfo.awt.SimpleBeanInfo {

    /* (non-Javadoc)
     * @see com.cydevia.beaninfo.awt.SimpleBeanInfo#getPropertyDescriptors()
     */
    public java.beans.PropertyDescriptor[] getPropertyDescriptors() {
        try {
	   // Only the LicenseKey property is exposed to builder tools.
	   java.beans.PropertyDescriptor propertyDescriptor1= getPropertyDescriptor("LicenseKey");
	    java.beans.PropertyDescriptor result[]={ propertyDescriptor1};
            return result;
        } catch (Exception e) {}
        return null;
    }
    
	static Class pdfClass;
	  
	static Class loadClass(String name) {
	    try { return Class.forName(name); }
	    catch (ClassNotFoundException e) {
		// Turns the checked exception into an Error, since the getter cannot throw it.
		throw new NoClassDefFoundError(e.getMessage());
	    }
	}
    /* (non-Javadoc)
     * @see com.cydevia.beaninfo.awt.SimpleBeanInfo#getBeanDescriptor()
     */
    public BeanDescriptor getBeanDescriptor() {
	// Class looked up once and cached; concurrent first calls may each load it and get the same
	// Class.
	BeanDescriptor bd = new BeanDescriptor((pdfClass != null) ? pdfClass : (pdfClass = loadClass ("com.cydevia.pdf.PDF")));
	bd.setDisplayName("PDF");
	return bd;
    }
}
