package com.cydevia.beaninfo.awt;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * A java.beans.SimpleBeanInfo that builds property descriptors for the class named by
 * getBeanDescriptor.
 */
public class SimpleBeanInfo extends java.beans.SimpleBeanInfo {

    /**
     * The descriptor of the named property of the bean class, found through its get and set
     * methods.
     */
    public PropertyDescriptor getPropertyDescriptor(String name) throws IntrospectionException {
	return new PropertyDescriptor(name, getBeanDescriptor().getBeanClass());
    }
}
