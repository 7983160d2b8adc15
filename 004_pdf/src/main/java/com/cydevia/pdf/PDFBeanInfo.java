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
	   return new java.beans.PropertyDescriptor[] { getPropertyDescriptor("LicenseKey") };
        } catch (Exception e) {}
        return null;
    }
    
    /* (non-Javadoc)
     * @see com.cydevia.beaninfo.awt.SimpleBeanInfo#getBeanDescriptor()
     */
    public BeanDescriptor getBeanDescriptor() {
	BeanDescriptor bd = new BeanDescriptor(PDF.class);
	bd.setDisplayName("PDF");
	return bd;
    }
}
