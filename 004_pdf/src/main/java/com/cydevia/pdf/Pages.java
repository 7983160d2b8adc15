package com.cydevia.pdf;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/**
 * The page tree root of a document. A page joins it, and the document, when it is constructed,
 * so pages appear in the order they were created.
 */
public class Pages extends PDFObject
{
    private PDF pdf;

    private Vector kids;

    public Pages(PDF pdf)
    {
        super("/Pages");
        this.pdf = pdf;
        kids = new Vector();
    }

    /**
     * Adds the page to the tree and to the document. Called from Page's constructor.
     */
    void add(Page page)
    {
        page.pdf = pdf;
        kids.addElement(page);
        pdf.add(page);
    }

    /**
     * The page at the given index, counted from 0.
     */
    public Page getPage(int index)
    {
        return (Page) kids.elementAt(index);
    }

    /**
     * The index of the page, counted from 0, or -1 when it is not in this tree.
     */
    public int getPageIndex(Page page)
    {
        return kids.indexOf(page);
    }

    void writePDFObject(OutputStream out) throws IOException
    {
        out.write("/Kids ".getBytes());
        out.write(Utils.toArray(kids).getBytes());
        out.write(("\n/Count " + kids.size() + "\n").getBytes());
    }
}
