package com.cydevia.pdf;

import java.awt.Color;
import java.awt.IllegalComponentStateException;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A PDF document made of pages, outlines, document information and fonts.
 * Only the license key is persisted when externalized.
 */

public class PDF implements Externalizable {

    private Info info;

    private Vector fonts;

    private Catalog catalog;

    public static PDFFont generalFont = null;

    protected Vector objects;

    private Validator validator;

    private String licenseKey = "";

    private Outlines outlines;

    private Pages pages;

    PropertyChangeSupport propertyChangeSupport;
    
    /**
     * Get the DocumentCatalog of this PDF document.
     */
    public Catalog getCatalog() {
	return catalog;
    }

    private boolean isValidLicenseKey = false;

    /**
     * Write the content of this PDF document to an output stream. When the
     * license key is not set or is invalid, an evaluation message will be
     * printed on each page.
     * 
     * @param out
     *                stream to write contents to
     */

    private void pdfWrite(java.io.OutputStream out) throws IOException {

	// Only reached when the license key is unset or did not pass validation; the message is then
	// stamped onto every page before numbering, so it is written with each page.
	final int EVALUATION_MESSAGE_FONT_SIZE = 30;

	if (!isValidLicenseKey) {

	    // add an evaluation message to each page
	    final String EVALUATION_MESSAGE = "CydeVia PDF EVALUATION";

	    PDFText t = new PDFText(EVALUATION_MESSAGE);

	    t.setCharSpacing(2);
	    t.setFillColor(Color.red);
	    t.setOutlineMode(true);

	    t.setPDFFont(generalFont);
	    t.setFontSize(EVALUATION_MESSAGE_FONT_SIZE);

	    // center the text
	    int evalMessageWidth = t.getStringWidth(EVALUATION_MESSAGE);

	    // Height is ascender plus descender, each truncated to int on its own, so it can be up to
	    // 2 below the exact sum.
	    int evalMessageHeight = (int) generalFont
		    .getAscender(EVALUATION_MESSAGE_FONT_SIZE)
		    + (int) generalFont
			    .getDescender(EVALUATION_MESSAGE_FONT_SIZE);

	    for (int i = 0; i < objects.size(); i++) {

		Object p = objects.elementAt(i);

		if (p instanceof Page) {
		    Page currentPage = (Page) p;
		    // reset the clip to the whole page so the message is
		    // not cut off

		    Rectangle d = currentPage.getMedia();
		    // Opening the clip to the full media box keeps an earlier clip on the page from hiding
		    // the message.
		    currentPage.setClip(0, 0, d.width, d.height);

		    // Centers on the media box, e.g. width 612 and message width 400 give x = 106.
		    t.setUpperLeftX((d.width - evalMessageWidth) / 2);
		    t.setUpperLeftY((d.height - evalMessageHeight) / 2);

		    currentPage.addText(t);
		}
	    }

	}

	/*
	 * Reset the indirect object numbers so that they are consecutive.
	 * Objects are numbered first, the fonts and their subsidiary objects
	 * follow.
	 */

	Arrays.sort(objects.toArray(), new PDFObjectsComparator());

	// IDs run 1..n in the order the objects Vector holds them; fonts continue from n + 1.
	for (int i = 0; i < objects.size(); i++)
	    ((PDFObject) objects.elementAt(i)).setPDFObjectID(i + 1);

	Arrays.sort(fonts.toArray(), new PDFObjectsComparator());

	int initialPosition = objects.size();
	if (initialPosition < 0)
	    initialPosition = 0;

	// With 5 objects, the first font entry gets ID 6, its next subsidiary 7, and so on.
	for (int i = 0; i < fonts.size(); i++)
	    ((PDFObject) fonts.elementAt(i))
		    .setPDFObjectID(initialPosition + i + 1);

	// Write order matches ID order: all objects first, then fonts and their subsidiary objects.
	PDFWriter w = new PDFWriter(out);
	Enumeration e = objects.elements();
	while (e.hasMoreElements()) {
	    w.write((PDFObject) e.nextElement());
	}

	e = fonts.elements();
	while (e.hasMoreElements()) {
	    w.write((PDFObject) e.nextElement());
	}
	w.close();

	out.flush();

    }

    /**
     * Save the license key so that it is restored when this object is read
     * back.
     */

    public void writeExternal(ObjectOutput out) throws IOException,
	    java.awt.IllegalComponentStateException {

	out.writeObject(getLicenseKey());
    }

    /**
     * Externalizable reading first calls the public no-arg constructor, so the validator and
     * listener support exist before setLicenseKey runs.
     */
    public void readExternal(ObjectInput in) throws IOException,
	    ClassNotFoundException {
	String key = in.readObject().toString();
	setLicenseKey(key);
    }

    /**
     * Get the page at the given index.
     */
    public Page getPage(int index) {
	return pages.getPage(index);
    }

    /**
     * Get the information of this PDF document.
     */
    public Info getInfo() {
	return info;
    }

    /**
     * Add any PDFObject to this PDF document. If it is already added, ignore
     * it.
     * 
     * If the object is a font object, its subsidiary objects also are added.
     */

    public synchronized void add(PDFObject p) {

	if (p == null)
	    return;

	// Fonts go in a separate list so they are numbered and written after every other object.
	if (p instanceof TrueTypeFont || p instanceof Type1Font
		|| p instanceof CJKFont || p instanceof TrueTypeCJKFont) {
	    // Duplicate check covers only the font itself; returning here also keeps its subsidiaries
	    // from being listed twice.
	    if (fonts.contains(p))
		return;
	    fonts.addElement(p);

	    // add subsidiary font files to the list

	    if (p instanceof TrueTypeFont && !(p instanceof TrueTypeCJKFont)) {

		// Subsidiaries are appended right after their font, so they get the IDs that follow it.
		if (((TrueTypeFont) p).getFontDescriptor() != null)
		    fonts.addElement(((TrueTypeFont) p).getFontDescriptor());

		if (((TrueTypeFont) p).getFontFileStream() != null)
		    fonts.addElement(((TrueTypeFont) p).getFontFileStream());

	    } else if (p instanceof Type1Font) {

		if (((Type1Font) p).getFontDescriptor() != null)
		    fonts.addElement(((Type1Font) p).getFontDescriptor());

		if (((Type1Font) p).getFontFileStream() != null)
		    fonts.addElement(((Type1Font) p).getFontFileStream());

	    } else if (p instanceof CJKFont) {

		if (((CJKFont) p).getCIDFont() != null)
		    fonts.addElement(((CJKFont) p).getCIDFont());

		if (((CJKFont) p).getFontDescriptor() != null)
		    fonts.addElement(((CJKFont) p).getFontDescriptor());

	    } else if (p instanceof TrueTypeCJKFont) {

		if (((TrueTypeCJKFont) p).getToUnicodeStream() != null)
		    fonts.addElement(((TrueTypeCJKFont) p).getToUnicodeStream());

		if (((TrueTypeCJKFont) p).getCIDFont() != null)
		    fonts.addElement(((TrueTypeCJKFont) p).getCIDFont());

		if (((TrueTypeCJKFont) p).getFontDescriptor() != null)
		    fonts.addElement(((TrueTypeCJKFont) p).getFontDescriptor());

		if (((TrueTypeCJKFont) p).getFontFileStream() != null)
		    fonts.addElement(((TrueTypeCJKFont) p).getFontFileStream());

	    }

	} else if (!objects.contains(p))
	    objects.addElement(p);
    }

    /**
     * Creates a PDF document with the given page layout.
     * 
     * @param layout
     *                the page layout passed to the catalog
     */

    public PDF(int layout) {

	objects = new Vector();
	fonts = new Vector();

	// Pages must exist before the catalog, which takes it as a constructor argument.
	pages = new Pages(this);
	catalog = new Catalog(pages, layout);
	info = new Info();

	add(pages);
	add(catalog);
	add(info);

	outlines = new Outlines(this);

	catalog.setOutlines(outlines);
	add(outlines);

	validator = new Validator("PDF");

	propertyChangeSupport = new PropertyChangeSupport(this);

	// generalFont is static: each new PDF replaces it, so every instance uses the font from the
	// most recent constructor.
	generalFont = new Type1Font("Helvetica", "Cp1252");
	add(generalFont);
    }

    /**
     * @param listener
     * @see java.beans.PropertyChangeSupport#removePropertyChangeListener(java.beans.PropertyChangeListener)
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
	if (listener == null)
	    return;

	// Recreated on demand so listener calls do not fail when the support object is null.
	if (propertyChangeSupport == null)
	    propertyChangeSupport = new PropertyChangeSupport(this);
	
	propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Set the license key for this PDF package.
     * 
     */
    public void setLicenseKey(String key) {
	String oldKey = getLicenseKey();

	// Null keys are ignored, and re-setting the same key neither revalidates nor fires an event.
	if (key != null && !key.equals(oldKey)) {
	    this.licenseKey = key;

	    validator.setLicenseKey(key);
	    // Validity is cached here and read by pdfWrite to decide on the evaluation message.
	    isValidLicenseKey = validator.isValid();
	    propertyChangeSupport.firePropertyChange("LicenseKey", oldKey, key);
	}

    }

    /**
     * Creates a PDF document with the default page layout.
     */
    public PDF() {
	this(Catalog.USENONE);
    }

    /**
     * @param listener
     * @see java.beans.PropertyChangeSupport#addPropertyChangeListener(java.beans.PropertyChangeListener)
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
	if (listener == null)
	    return;

	if (propertyChangeSupport == null)
	    propertyChangeSupport = new PropertyChangeSupport(this);
	
	propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Get the license key for this PDF package.
     * 
     */
    public String getLicenseKey() {
	return licenseKey;
    }

    /**
     * Get the outlines object of this PDF document.
     */
    public Outlines getOutlines() {
	return outlines;
    }

    public Pages getPages() {
	return pages;
    }

    /**
     * Write the contents of this PDF document to the given stream.
     * 
     */
    public void write(java.io.OutputStream out) throws IOException {

	pdfWrite(out);

    }
}
