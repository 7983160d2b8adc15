/*
 * Holds the procedure-set names for a PDF file and writes them as one indirect object: the header
 * writes the object number followed by " 0 obj", the body writes every name inside square
 * brackets, and the footer writes endobj. The constructor starts the list with three names.
 */
package com.cydevia.pdf;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * 
 * This class is used to set the procset of the pdf file
 * 
 *  
 */
class Procset extends PDFObject {
	private Vector set; // Vector<String>

	void writePDFObjectHeader(OutputStream out) throws IOException {
		out.write(String.valueOf(getPDFObjectID()).getBytes());
		out.write(" 0 obj\n".getBytes());
	}

	void writePDFObject(OutputStream out) throws IOException {
		out.write("[".getBytes());
		Enumeration en = set.elements();
		while (en.hasMoreElements()) {
			out.write(" ".getBytes());
			out.write(en.nextElement().toString().getBytes());
		}
		out.write(" ]\n".getBytes());
	}

	void writePDFObjectFooter(OutputStream out) throws IOException {
		out.write("endobj\n".getBytes());
	}

	Procset() {
		super(null);
		set = new Vector();
		set.addElement("/PDF");
		set.addElement("/Text");
		set.addElement("/ImageC");

	}

	/**
	 * The word is stored with a leading space, and writePDFObject writes one more space before
	 * every entry.
	 */
	void add(String word) {
		set.addElement(new StringBuffer().append(" ").append(word).toString());
	}

}
