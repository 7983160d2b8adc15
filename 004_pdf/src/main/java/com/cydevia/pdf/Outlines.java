package com.cydevia.pdf;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/**
 * The outline (bookmark) tree of a document. The root, made by PDF, is what the Catalog points
 * at; each entry has a title and goes to a page, and may hold entries of its own.
 */
public class Outlines extends PDFObject
{
    private String title;

    private Page page;

    private Outlines parent;

    private Outlines prev;

    private Outlines next;

    private Vector kids;

    /**
     * The root of the outline tree of the given document.
     */
    public Outlines(PDF pdf)
    {
        super("/Outlines");
        kids = new Vector();
    }

    /**
     * An outline entry with the given title that goes to the given page. The entry adds itself
     * to the document.
     */
    public Outlines(PDF pdf, String title, Page page)
    {
        super("");
        this.title = title;
        this.page = page;
        kids = new Vector();
        pdf.add(this);
    }

    /**
     * Appends the entry as the last child of this one.
     */
    public void add(Outlines child)
    {
        child.parent = this;
        if (kids.size() > 0)
        {
            Outlines last = (Outlines) kids.lastElement();
            last.next = child;
            child.prev = last;
        }
        kids.addElement(child);
    }

    /**
     * Every entry is open, so the count is all the entries below this one.
     */
    private int getCount()
    {
        int count = kids.size();
        for (int i = 0; i < kids.size(); i++)
            count += ((Outlines) kids.elementAt(i)).getCount();
        return count;
    }

    void writePDFObject(OutputStream out) throws IOException
    {
        StringBuffer s = new StringBuffer();
        if (title != null)
        {
            s.append("/Title (" + Utils.toString(title) + ")\n");
            s.append("/Dest [ " + page.getPDFObjectRefStr() + " /Fit ]\n");
        }
        if (parent != null)
            s.append("/Parent " + parent.getPDFObjectRefStr() + "\n");
        if (prev != null)
            s.append("/Prev " + prev.getPDFObjectRefStr() + "\n");
        if (next != null)
            s.append("/Next " + next.getPDFObjectRefStr() + "\n");
        if (kids.size() > 0)
        {
            s.append("/First " + ((Outlines) kids.firstElement()).getPDFObjectRefStr() + "\n");
            s.append("/Last " + ((Outlines) kids.lastElement()).getPDFObjectRefStr() + "\n");
        }
        s.append("/Count " + getCount() + "\n");
        out.write(s.toString().getBytes());
    }
}
