package com.cydevia.pdf;

import java.awt.Rectangle;
import java.awt.Shape;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * 
 * This class is used to represent a page of pdf document.
 * 
 * 
 */
public class Page extends PDFObject implements Cloneable {

	private Pages pages;

	private MediaBox mediabox;

	private int rotate;

	private Vector annotations;

	private Vector fonts;

	private Procset procset;

	private Vector images;

	private Vector patterns;

	private PDFStream stream;

	private Vector objects;

	private PDFFont lastFont;

	private ClipObject clipObject;

	PDF pdf;

	/**
	 * True while a "q" written by setClip is still open in the content stream. The next setClip or
	 * writePDFObject must close it with "Q" so saves and restores stay balanced.
	 */
	private boolean clipAppliedOnPage = false;

	/**
	 * The page rotative angle method expects angle. Generally PDF expects +ve
	 * rotation. This is in accorance. The rotation angle can only be multiple
	 * of 90 degrees. Values other than the multiple of 90 will be truncated to
	 * fit the multiple of 90 degrees.
	 * 
	 */
	public static final int ROTATE_0 = 0;

	public static final int ROTATE_90 = 90;

	public static final int ROTATE_180 = 180;

	public static final int ROTATE_270 = 270;

	private Vector contents;

	/**
	 * this(pages) runs first, so the page is already registered with its parent before the media
	 * and rotation are set.
	 */
	public Page(Pages pages, MediaBox mediabox, int rotation) {
		this(pages);
		setMedia(mediabox);
		setRotation(rotation);
	}

	public Page(Pages pages) {
		super("/Page");
		this.pages = pages;
		// The page adds itself to the parent during construction, so every constructor places the
		// page in its Pages.
		this.pages.add(this);
		// The default media is A4. Constructors taking a MediaBox replace it afterwards.
		mediabox = MediaBox.MEDIA_a4;
		contents = new Vector();
		rotate = Page.ROTATE_0;
		annotations = new Vector();
		patterns = new Vector();
		procset = new Procset();
		pdf.add(procset);
		images = new Vector();
		fonts = new Vector();
		lastFont = PDF.generalFont;
		// There is a single content stream, always the only entry of contents. All drawing methods
		// write into it at the moment they are called.
		stream = new PDFStream();
		pdf.add(stream);
		contents.addElement(stream);
	}
	

	/**
	 * Clipping will be applied to all drawing objects
	 * 
	 * @param Shape
	 *            -Clip rectangle,use null to reset the clip to page
	 */
	public void setClip(Shape shape) {
		// Passing null resets the clip to the whole media box.
		if (shape == null) {
			shape = new Rectangle(mediabox.x, mediabox.y, mediabox.width,
					mediabox.height);
		}
		clipObject = new ClipObject(shape);
		// Coordinates are flipped against the current media box. A later setMedia does not move an
		// already written clip.
		clipObject.clipPDFGraphicsObject.convertXY(mediabox);
		try {
			// A PDF clip can only be narrowed. Restoring the previous graphics state is the only
			// way to replace it, so the last "q" is closed first.
			if (clipAppliedOnPage) {
				stream.getOutputStream().write("Q\n".getBytes());
			}
			stream.getOutputStream().write("q\n".getBytes());
			clipObject.writePDFObject(stream.getOutputStream());
			clipAppliedOnPage = true;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Any change to the PDFTable after its addition to the page will not have
	 * any effect on the pdf page. This is similar to taking a snap shot of the
	 * PDFTable and drawing that snap shot. Any further update to PDFTable has
	 * no effect on the this page. You have to generate a new PDFTable to
	 * reflect your changes on the pdf page.
	 * 
	 * @param PDFTable
	 */
	public void addTable(PDFTable pdfTable) throws IOException {
		// A null result draws nothing. Each element goes through addGraphics so that fonts,
		// patterns and images get listed in the page resources.
		Vector v = pdfTable.makeTable();
		if (v != null) {
			for (int i = 0; i < v.size(); i++) {
				addGraphics((PDFGraphicsObject) v.elementAt(i));
			}
		} else {
			return;
		}
	}

	/**
	 * Converts cartesian coordinate into graphics coordinate
	 * 
	 * @param int -Cartesian X-coordinate
	 * @param int -Cartesian Y-coordinate
	 * @return int[] -Graphics coordinate i. e. translated cartesian coordinate
	 *         equivalent
	 */
	int[] convertXY(int cx, int cy) {
		// Only y changes, measured from the top instead of the bottom. Example: with height 842,
		// cy=100 gives y=742.
		int[] loc = { cx, mediabox.height - cy };
		return loc;
	}

	/**
	 * Page annotations are objects. They exist independent of the page i.e.
	 * they can be added to the page and can be removed at any time. These
	 * objects are used to put comments, note, stamps on the page. Do not add
	 * the annotation more than once as this can make document look unstable
	 * with other document viewers.
	 * 
	 * @param PDFAnnotation
	 */
	public void addAnnotation(PDFAnnotation annotation) {
		annotations.addElement(annotation);
		pdf.add(annotation);
		/* Handling RubberStamp annotation specifically */
		if(annotation instanceof PDFRubberStampAnnotation) {
			pdf.add(((PDFRubberStampAnnotation)annotation).getXObjectFormStream());
			PDFFont font = ((PDFRubberStampAnnotation)annotation).getPDFFont();
			if(!fonts.contains(font)) {
				fonts.addElement(font);
				pdf.add(font);
			}
		}
	}

	/**
	 * This method is used to set the rotation angle of the page. Depending upon
	 * the value of the argument the document will be displayed by viewer in
	 * that angle. The rotation angle can only be multiple of 90 degrees. Values
	 * other than the multiple of 90 will be truncated to fit the multiple of 90
	 * degrees.
	 * 
	 * @param int -Rotation angle in degrees
	 */
	public void setRotation(int rotation) {
		// Truncates toward zero and does not normalise. Example: 100 gives 90, -100 gives -90, and
		// 450 stays 450.
		this.rotate = rotation - (rotation % 90);
	}

	void writePDFObject(OutputStream out) throws IOException {
		// Closes the last clip's "q" before the stream is written. The "Q" goes into the content
		// stream, not into out.
		if (clipAppliedOnPage)
			stream.getOutputStream().write("Q\n".getBytes());
		out.write("/Parent ".getBytes());
		out.write(pages.getPDFObjectRefStr().getBytes());
		out.write("\n".getBytes());
		// Written as lower-left and upper-right corners. Example: x=0, y=0, w=595, h=842 gives [0
		// 0 595 842].
		out.write("/MediaBox [".getBytes());
		out.write(Integer.toString(mediabox.x).getBytes());
		out.write(" ".getBytes());
		out.write(Integer.toString(mediabox.y).getBytes());
		out.write(" ".getBytes());
		out.write(Integer.toString((mediabox.x + mediabox.width)).getBytes());
		out.write(" ".getBytes());
		out.write(Integer.toString((mediabox.y + mediabox.height)).getBytes());
		out.write("]\n".getBytes());
		// /Rotate is left out when the rotation is 0.
		if (rotate != Page.ROTATE_0) {
			out.write("/Rotate ".getBytes());
			out.write(Integer.toString(rotate).getBytes());
			out.write("\n".getBytes());
		}
		out.write("/Resources <<\n".getBytes());
		if (fonts.size() > 0) {
			out.write("/Font <<\n".getBytes());
			Enumeration en = fonts.elements();
			while (en.hasMoreElements()) {
				PDFFont font = (PDFFont) en.nextElement();
				out.write(font.getName().getBytes());
				out.write(" ".getBytes());
				out.write(font.getPDFObjectRefStr().getBytes());
				out.write(" \n".getBytes());
			}
			out.write(">> ".getBytes());
		}
		if (patterns.size() > 0) {
			out.write(("/Pattern <<\n".getBytes()));
			PDFPattern p;
			Enumeration en = patterns.elements();
			while (en.hasMoreElements()) {
				p = (PDFPattern) en.nextElement();
				out.write((p.getName() + " "
						+ p.getPDFObjectRefStr() + "\n").getBytes());
			}
			out.write(">>\n".getBytes());
		}
		if (procset != null) {
			out.write(("/ProcSet "
					+ procset.getPDFObjectRefStr() + "\n").getBytes());
		}
		if (images.size() > 0) {
			out.write("/XObject << ".getBytes());
			for (int i = 0; i < images.size(); i++) {
				PDFImage object = (PDFImage) images.elementAt(i);
				// A pattern's image is listed each time the pattern is drawn; its name is written once.
				if (images.indexOf(object) < i)
					continue;
				out.write(object.getName().getBytes());
				out.write(" ".getBytes());
				out.write(object.getPDFObjectRefStr().getBytes());
				out.write(" ".getBytes());
			}
			out.write(">>\n".getBytes());
		}

		// Closes the /Resources dictionary opened above.
		out.write(">>\n".getBytes());

		// contents always holds the page stream, so /Contents is always written.
		if (contents.size() > 0) {
			out.write("/Contents ".getBytes());
			out.write(Utils.toArray(contents).getBytes());
			out.write("\n".getBytes());
		}

		// Annotations are converted at write time with the current media box, unlike drawings,
		// which were converted when added.
		for (int i = 0; i < annotations.size(); i++) {
			((PDFAnnotation) annotations.elementAt(i)).convertXY(mediabox);
		}

		if (annotations.size() > 0) {
			out.write("/Annots ".getBytes());
			out.write(Utils.toArray(annotations).getBytes());
			out.write("\n".getBytes());
		}
	}

	public Page(Pages pages, int rotation) {
		this(pages);
		setRotation(rotation);
	}

	/**
	 * Clipping will be applied to all drawing objects
	 * 
	 * @param int -Clip X coordinate
	 * @param int -Clip Y coordinate
	 * @param int -Clip width
	 * @param int -Clip height
	 */
	public void setClip(int x, int y, int w, int h) {
		setClip(new Rectangle(x, y, w, h));
	}

	/**
	 * This method is used to add different type of vector graphics objects to
	 * the page. This object contains vector graphics. Any change in the object
	 * after its addition has no effect on the page. Before adding this object
	 * to the page you must convert the coordinate if you want the objects to be
	 * drawn exectly as it appears in the java document.
	 * 
	 * @param PDFGraphicsObject
	 *            -There are lot of pdf graphics object which you can play
	 */
	public void addGraphics(PDFGraphicsObject g) throws IOException {
		// Images and text have their own paths that also register resources. Returning avoids
		// writing them a second time.
		if (g instanceof PDFImage) {
			addImage((PDFImage) g);
			return;
		}
		if (g instanceof PDFText) {
			addText((PDFText) g);
			return;
		}
		if (g instanceof PDFRectangle) {
			PDFPattern gradient = ((PDFRectangle) g).getPattern();
			if (gradient != null) {
				PDFImage img = gradient.getPDFImage();
				// A pattern is listed once per page under /Pattern. Its image is added to /XObject
				// so the pattern can refer to it.
				if (!patterns.contains(gradient))
					patterns.add(gradient);
				pdf.add(gradient);
				if (img != null) {
					pdf.add(img);
					images.addElement(img);
				}
			}
		} else if (g instanceof PDFPolygon) {
			PDFPattern gradient = ((PDFPolygon) g).getPattern();
			if (gradient != null) {
				PDFImage img = gradient.getPDFImage();
				if (!patterns.contains(gradient))
					patterns.add(gradient);
				pdf.add(gradient);
				if (img != null) {
					pdf.add(img);
					images.addElement(img);
				}
			}
		} else if (g instanceof PDFCircle) {
			PDFPattern gradient = ((PDFCircle) g).getPattern();
			if (gradient != null) {
				PDFImage img = gradient.getPDFImage();
				if (!patterns.contains(gradient))
					patterns.add(gradient);
				pdf.add(gradient);
				if (img != null) {
					pdf.add(img);
					images.addElement(img);
				}
			}
		} else if (g instanceof PDFOval) {
			PDFPattern gradient = ((PDFOval) g).getPattern();
			if (gradient != null) {
				PDFImage img = gradient.getPDFImage();
				if (!patterns.contains(gradient))
					patterns.add(gradient);
				pdf.add(gradient);
				if (img != null) {
					pdf.add(img);
					images.addElement(img);
				}
			}
		} else if (g instanceof PDFArc) {
			PDFPattern gradient = ((PDFArc) g).getPattern();
			if (gradient != null) {
				PDFImage img = gradient.getPDFImage();
				if (!patterns.contains(gradient))
					patterns.add(gradient);
				pdf.add(gradient);
				if (img != null) {
					pdf.add(img);
					images.addElement(img);
				}
			}
		}
		// Conversion happens before writing and uses the media box in effect now.
		g.convertXY(mediabox);
		g.writePDFObject(stream.getOutputStream());
	}

	/**
	 * Any change to the PDFText after its addition to the page will not have
	 * any effect on the pdf page. This is similar to taking a snap shot of the
	 * PDFText and drawing that snap shot. Any further update to PDFText has no
	 * effect on the this page. You have to generate a new PDFText to reflect
	 * your changes on the pdf page.
	 * 
	 * @param PDFText
	 * @return String -A snap shot of text
	 */
	public String addText(PDFText pdfText) throws IOException {
		// A null text draws nothing and returns an empty string.
		if (pdfText == null)
			return "";
		PDFFont font = pdfText.getPDFFont();
		// Text without a font takes the last font used on this page, starting from
		// PDF.generalFont. A text with its own font makes that font the new default.
		if (font == null) {
			pdfText.setPDFFont(lastFont);
			font = lastFont;
		} else
			lastFont = font;
		// The font must be in the page resources, because the text operators refer to it by name.
		if (!fonts.contains(font)) {
			fonts.addElement(font);
			pdf.add(font);
		}
		PDFPattern pattern = pdfText.getPattern();
		if (pattern != null) {
			PDFImage img = pattern.getPDFImage();
			if (!patterns.contains(pattern))
				patterns.add(pattern);
			pdf.add(pattern);
			if (img != null) {
				pdf.add(img);
				images.addElement(img);
			}
		}
		String str = pdfText.makeTextVector(mediabox);
		pdfText.convertXY(mediabox);
		pdfText.writePDFObject(stream.getOutputStream());
		return str;
	}

	void addPattern(PDFPattern pattern) {
		// Unlike addGraphics, this does not check whether the pattern is already listed.
		patterns.addElement(pattern);
		pdf.add(pattern);
	}

	public Pages getParent() {
		return pages;
	}

	public MediaBox getMedia() {
		return mediabox;
	}

	public int getRotation() {
		return rotate;
	}

	public Shape getClip() {
		if (clipObject == null)
			return null;
		// Returns the shape as given, or the page rectangle after setClip(null). Returns null if
		// setClip was never called.
		return clipObject.originalShape;
	}

	public Page(Pages pages, MediaBox mediabox) {
		this(pages);
		setMedia(mediabox);
	}

	/**
	 * Adds image to the page
	 * 
	 * @param PDFImage
	 */
	public void addImage(PDFImage pdfImage) {
		try {
			// The image's draw operators are written right away, and the image is listed under
			// /XObject by its name. Failures are printed, not rethrown.
			pdfImage.getDrawImage().convertXY(mediabox);
			pdf.add(pdfImage);
			images.addElement(pdfImage);
			pdfImage.getDrawImage().writePDFObject(stream.getOutputStream());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public int getPageIndex() {
		return pages.getPageIndex(this);
	}

	/**
	 * This method is used to set the media of the page. It specifies paper size
	 * of the page. Any change in the MediaBox object after its addition to the
	 * page has no effect on the page so changing the media size after its
	 * addition to the page.
	 * 
	 * @param MediaBox
	 */
	public void setMedia(MediaBox mediabox) {
		// Affects only graphics added later, the /MediaBox entry and the annotations. Content
		// already written keeps the old coordinates.
		this.mediabox = mediabox;
	}
}
