/*
 * Builds a fixed, multi-page PDF with the com.cydevia.pdf library and writes it to EJPDFDemo.pdf
 * in the working directory. The pages demonstrate text attributes, fonts, shapes, fill patterns,
 * annotations, an image and tables. The constructor loads the shared fonts and image into fields,
 * calls one builder method per page and keeps each returned Page in a field. Only after all page
 * fields are set does it add the index-page links and the outline tree, because both refer to
 * those Page objects. It then adds the pages to the PDF in the index's order and writes the
 * document in one call. All layout shares one MediaBox and one heading colour, and most shapes
 * take colours from createRandomColor, so colours vary from run to run.
 */
import com.cydevia.pdf.Catalog;
import com.cydevia.pdf.MediaBox;
import com.cydevia.pdf.Outlines;
import com.cydevia.pdf.PDF;
import com.cydevia.pdf.PDFArc;
import com.cydevia.pdf.PDFCircle;
import com.cydevia.pdf.PDFGraphicsObject;
import com.cydevia.pdf.PDFImage;
import com.cydevia.pdf.PDFLine;
import com.cydevia.pdf.PDFLinkAnnotation;
import com.cydevia.pdf.PDFOval;
import com.cydevia.pdf.PDFPattern;
import com.cydevia.pdf.PDFPolygon;
import com.cydevia.pdf.PDFRectangle;
import com.cydevia.pdf.PDFRubberStampAnnotation;
import com.cydevia.pdf.PDFTable;
import com.cydevia.pdf.PDFText;
import com.cydevia.pdf.PDFTextAnnotation;
import com.cydevia.pdf.Page;
import com.cydevia.pdf.TrueTypeCJKFont;
import com.cydevia.pdf.TrueTypeFont;
import com.cydevia.pdf.Type1Font;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Vector;

/**
 * Demo of the CydeVia PDF API; writes the generated document to EJPDFDemo.pdf.
 */
public class EJPDFDemo
{

  /**
   * Fill colour of each page title and section heading, RGB (0, 0, 200). The outline-text sample
   * also uses it as its outline colour. The field is public, static and not final, so assigning it
   * before a builder runs changes the headings that builder draws.
   */
  public static Color HEADER_TEXT_FILL_COLOR  = new Color(0, 0, 200);

  /**
   * The document being assembled. Each Page is constructed with pdf.getPages(), but pages are only
   * added to the document near the end of the constructor, after all of them exist.
   */
  private PDF pdf ;
  /**
   * Geometry shared by every page. Many positions are written as offsets from mediaBox.x and
   * mediaBox.y, and many widths as mediaBox.width minus a margin, so a different box moves most
   * content with it. Other values, such as the rectangle, line and polygon coordinates, are
   * absolute and do not follow it.
   */
  private MediaBox mediaBox = MediaBox.MEDIA_a4;

  /**
   * Font loaded from arial.ttf with the Cp1252 charset. It sets the justified sample on the font
   * page, the 100-point pattern-filled words, the rubber stamps, and it measures the link text on
   * the second annotation page.
   */
  private TrueTypeFont trueTypeFont;
  /**
   * labelFont is the Helvetica Type1 font, named rather than loaded, and used for titles,
   * headings, index entries and the text-attribute samples. type1Font is read from an AFM/PFB file
   * pair and only sets the second sample block on the font page.
   */
  private Type1Font labelFont, type1Font;
  /**
   * CJK TrueType font with Identity-H encoding. It is used only for the escaped Unicode sample at
   * the bottom of the font page.
   */
  private TrueTypeCJKFont trueTypeCJKFont;

  /**
   * Image loaded once in the constructor and reused as a pattern fill in four places: the last
   * rectangle on the rectangle page, the last word on pattern page 1, the second circle on pattern
   * page 2 and the default background of the third table.
   */
  private PDFImage pdfImage;

  //Pages of the PDF file.
  private Page pdfIndexPage;
  /**
   * Each of these fields holds the Page returned by the matching create method.
   * assignValuesToPDFIndexPage and createOutlinesTree read these fields, so both must run after
   * all of them are assigned, or they would pass null where a Page is expected.
   */
  private Page pdfTextAttributesPage1;
  private Page pdfTextAttributesPage2;
  private Page pdfFontPage;
  private Page pdfLinePage;
  private Page pdfRectanglePage;
  private Page pdfCirclePage;
  private Page pdfOvalPage;
  private Page pdfArcPage;
  private Page pdfPolygonPage;
  private Page pdfPatternPage1;
  private Page pdfPatternPage2;
  private Page pdfAnnotationPage1;
  private Page pdfAnnotationPage2;
  private Page pdfImagePage;
  private Page pdfTablePage1;
  private Page pdfTablePage2;
  private Page pdfTablePage3;

  /**
   * Builds the demo PDF and writes it to EJPDFDemo.pdf.
   */
  public EJPDFDemo()
  {
    // Any exception from loading fonts, building pages or writing is caught at the end of this
    // block and only printed, so the constructor still returns normally. If the failure happens
    // before the FileOutputStream is opened, no output file is created at all.
    try
    {
      // The document is created first because each page builder below calls pdf.getPages() when it
      // constructs its Page.
      pdf = new PDF(Catalog.USEOUTLINES);
      // Helvetica is named here rather than read from a file. The fonts below are read from
      // ./resources paths, which resolve against the process working directory, so the demo must
      // start in the directory that holds resources.
      labelFont = new Type1Font("Helvetica", "Cp1252");

      //Create PDFFonts.
      type1Font = new Type1Font("./resources/Cartwrig.afm", "./resources/Cartwrig.pfb", "Cp1252");
      // The arguments are the font file, the Type1Font.REGULAR style constant, the Cp1252 charset
      // and two boolean options whose meaning this class does not use anywhere else.
      trueTypeFont = new TrueTypeFont("./resources/arial.ttf", Type1Font.REGULAR, "Cp1252", true, true);
      // Identity-H is the standard PDF identity CMap, which uses two-byte codes. The other fonts
      // use the single-byte Cp1252 encoding.
      trueTypeCJKFont = new TrueTypeCJKFont("./resources/hgrgep.ttf", TrueTypeCJKFont.REGULAR, "Identity-H");

      // Unlike the fonts, the image is found with getResource, so the path is resolved by the
      // class loader relative to this class on the class path, not relative to the working
      // directory.
      pdfImage = new PDFImage(getClass().getResource("./resources/image2.jpg"));

      //Create PDF pages, in the order the index page lists them.
      pdfIndexPage = createPDFIndexPage();
      // The builders run in the same order as the index numbering. Each one only builds and
      // returns its Page, and nothing is added to the document until the add calls further down.
      pdfTextAttributesPage1 = createPDFTextAttributesPage1();
      pdfTextAttributesPage2 = createPDFTextAttributesPage2();
      pdfFontPage = createPDFFontPage();
      pdfLinePage = createPDFLinePage();
      pdfRectanglePage = createPDFRectanglePage();
      pdfCirclePage = createPDFCirclePage();
      pdfOvalPage = createPDFOvalPage();
      pdfArcPage = createPDFArcPage();
      pdfPolygonPage = createPDFPolygonPage();
      pdfPatternPage1 = createPDFPatternPage1();
      pdfPatternPage2 = createPDFPatternPage2();
      pdfAnnotationPage1 = createPDFAnnotationPage1();
      pdfAnnotationPage2 = createPDFAnnotationPage2();
      pdfImagePage = createPDFImagePage();
      pdfTablePage1 = createPDFTablePage1();
      pdfTablePage2 = createPDFTablePage2();
      pdfTablePage3 = createPDFTablePage3();

      //Index links and outline tree, now that every page field is assigned.
      assignValuesToPDFIndexPage(pdfIndexPage);
      // Attaches the bookmark nodes to the document's root outline, not to any Page. It does not
      // depend on the index links, so these two calls could swap places. Both still need every
      // page field assigned first.
      createOutlinesTree();

      //Add pages to the pdf
      pdf.add(pdfIndexPage);
      // Pages are added index first, then in the same order as the index entries and the outline
      // nodes. Reordering these calls without renumbering the index text would make the numbers
      // and the page sequence disagree.
      pdf.add(pdfTextAttributesPage1);
      pdf.add(pdfTextAttributesPage2);
      pdf.add(pdfFontPage);
      pdf.add(pdfLinePage);
      pdf.add(pdfRectanglePage);
      pdf.add(pdfCirclePage);
      pdf.add(pdfOvalPage);
      pdf.add(pdfArcPage);
      pdf.add(pdfPolygonPage);
      pdf.add(pdfPatternPage1);
      pdf.add(pdfPatternPage2);
      pdf.add(pdfAnnotationPage1);
      pdf.add(pdfAnnotationPage2);
      pdf.add(pdfImagePage);
      pdf.add(pdfTablePage1);
      pdf.add(pdfTablePage2);
      pdf.add(pdfTablePage3);

      //Generate PDF file.
      FileOutputStream fileOutputStream = new FileOutputStream("EJPDFDemo.pdf");
      // The whole document goes to the stream in one call. FileOutputStream(String) truncates an
      // existing EJPDFDemo.pdf in the working directory before this write.
      pdf.write(fileOutputStream);
    }catch(Exception ee){
      // Only the stack trace is reported. A caller such as main gets a constructed object either
      // way and cannot tell whether the file was produced.
      ee.printStackTrace();
    }
  }


  /**
   * Create EJPDFDemo Index Page
   * @return Page
   */
  private Page createPDFIndexPage() throws IOException
  {
    // Only the title is placed here. The seventeen numbered link entries need the other page
    // fields, so assignValuesToPDFIndexPage adds them to this same Page later.
    Page page = new Page(pdf.getPages(), mediaBox);

    //Title
    PDFText title  = new PDFText("CydeVia PDF Demo Index",
                                mediaBox.x+50,
                                mediaBox.y+50,
                                mediaBox.width-50,
                                mediaBox.y+50+40);
    // Unlike the other page titles, this one sets no alignment and uses size 25 instead of 18. It
    // shares their box, from mediaBox.y+50 to mediaBox.y+90.
    title.setPDFFont(labelFont);
    title.setFontSize(25);
    title.setFillColor(HEADER_TEXT_FILL_COLOR);
    title.setUnderLine(true);

    page.addText(title);

    return page;
  }

  /**
   * Assign values to PDFIndex page.
  */
  private void assignValuesToPDFIndexPage(Page page) throws IOException
  {
    //01.Go to PDFText Attributes Demo
    PDFText goTo1  = new PDFText("01.   Go to PDFText Attributes Demo 1",
                                mediaBox.x+50,
                                100,
                                mediaBox.width-100,
                                125);
    // All seventeen entries follow one pattern: a 15-point labelFont line and a link rectangle at
    // the same x and y, 16 high, pointing at one page field. Entry n has its top y at 100 + 25 ×
    // (n − 1): 100 for entry 1 and 500 for entry 17. Each text box is 25 high and ends where the
    // next begins.
    goTo1.setPDFFont(labelFont);
    goTo1.setFontSize(15);

    // The width is measured after setPDFFont and setFontSize, so it reflects the 15-point
    // labelFont. The clickable area therefore covers only the printed characters, not the whole
    // text box out to mediaBox.width-100. The two trailing 0 arguments are the same for every
    // entry.
    PDFLinkAnnotation goToLinkAnnotation1 = new PDFLinkAnnotation(pdfTextAttributesPage1,
                                                                  mediaBox.x+50,
                                                                  100,
                                                                  goTo1.getStringWidth(goTo1.getText()),
                                                                  16,
                                                                  0,
                                                                  0);

    // The text and its annotation are added separately. Dropping either call leaves the other in
    // place, for example a numbered line with no link.
    page.addText(goTo1);
    page.addAnnotation(goToLinkAnnotation1);

    //02.Go to PDFText Attributes Demo
    PDFText goTo2  = new PDFText("02.   Go to PDFText Attributes Demo 2",
                                mediaBox.x+50,
                                125,
                                mediaBox.width-100,
                                150);
    goTo2.setPDFFont(labelFont);
    goTo2.setFontSize(15);

    // Entry 2 targets the second text-attributes page. Its y of 125 appears in both the text box
    // and the link, so moving an entry means changing both numbers together.
    PDFLinkAnnotation goToLinkAnnotation2 = new PDFLinkAnnotation(pdfTextAttributesPage2,
                                                                  mediaBox.x+50,
                                                                  125,
                                                                  goTo2.getStringWidth(goTo2.getText()),
                                                                  16,
                                                                  0,
                                                                  0);
    page.addText(goTo2);
    page.addAnnotation(goToLinkAnnotation2);

    //03.Go to PDFFont Demo
    PDFText goTo3  = new PDFText("03.   Go to PDFFont Demo",
                                mediaBox.x+50,
                                150,
                                mediaBox.width-100,
                                175);
    goTo3.setPDFFont(labelFont);
    goTo3.setFontSize(15);

    // Entry 3 targets the font page, with y 150 = 100 + 25 × 2.
    PDFLinkAnnotation goToLinkAnnotation3 = new PDFLinkAnnotation(pdfFontPage,
                                                                  mediaBox.x+50,
                                                                  150,
                                                                  goTo3.getStringWidth(goTo3.getText()),
                                                                  16,
                                                                  0,
                                                                  0);
    page.addText(goTo3);
    page.addAnnotation(goToLinkAnnotation3);

    //04.Go to PDFLine Demo
    PDFText goTo4  = new PDFText("04.   Go to PDFLine Demo",
                                mediaBox.x+50,
                                175,
                                mediaBox.width-100,
                                200);
    goTo4.setPDFFont(labelFont);
    goTo4.setFontSize(15);

    // Entry 4 targets the line page. The link width is taken from this entry's own string, so a
    // longer label gets a wider link without other changes.
    PDFLinkAnnotation goToLinkAnnotation4 = new PDFLinkAnnotation(pdfLinePage,
                                                                  mediaBox.x+50,
                                                                  175,
                                                                  goTo4.getStringWidth(goTo4.getText()),
                                                                  16,
                                                                  0,
                                                                  0);
    page.addText(goTo4);
    page.addAnnotation(goToLinkAnnotation4);

    //05.Go to PDFRectangle Demo
    PDFText goTo5  = new PDFText("05.   Go to PDFRectangle Demo",
                                mediaBox.x+50,
                                200,
                                mediaBox.width-100,
                                225);
    goTo5.setPDFFont(labelFont);
    goTo5.setFontSize(15);

    // Entry 5 targets the rectangle page at y 200.
    PDFLinkAnnotation goToLinkAnnotation5 = new PDFLinkAnnotation(pdfRectanglePage,
                                                                  mediaBox.x+50,
                                                                  200,
                                                                  goTo5.getStringWidth(goTo5.getText()),
                                                                  16,
                                                                  0,
                                                                  0);
    page.addText(goTo5);
    page.addAnnotation(goToLinkAnnotation5);

    //06.Go to PDFCircle Demo
    PDFText goTo6  = new PDFText("06.   Go to PDFCircle Demo",
                                mediaBox.x+50,
                                225,
                                mediaBox.width-100,
                                250);
    goTo6.setPDFFont(labelFont);
    goTo6.setFontSize(15);

    // Entry 6 targets the circle page at y 225.
    PDFLinkAnnotation goToLinkAnnotation6 = new PDFLinkAnnotation(pdfCirclePage,
                                                                  mediaBox.x+50,
                                                                  225,
                                                                  goTo6.getStringWidth(goTo6.getText()),
                                                                  16,
                                                                  0,
                                                                  0);
    page.addText(goTo6);
    page.addAnnotation(goToLinkAnnotation6);

    //07.Go to PDFOval Demo
    PDFText goTo7  = new PDFText("07.   Go to PDFOval Demo",
                                mediaBox.x+50,
                                250,
                                mediaBox.width-100,
                                275);
    goTo7.setPDFFont(labelFont);
    goTo7.setFontSize(15);

    // Entry 7 targets the oval page at y 250.
    PDFLinkAnnotation goToLinkAnnotation7 = new PDFLinkAnnotation(pdfOvalPage,
                                                                  mediaBox.x+50,
                                                                  250,
                                                                  goTo7.getStringWidth(goTo7.getText()),
                                                                  16,
                                                                  0,
                                                                  0);
    page.addText(goTo7);
    page.addAnnotation(goToLinkAnnotation7);

    //08.Go to PDFArc Demo
    PDFText goTo8  = new PDFText("08.   Go to PDFArc Demo",
                                mediaBox.x+50,
                                275,
                                mediaBox.width-100,
                                300);
    goTo8.setPDFFont(labelFont);
    goTo8.setFontSize(15);

    // Entry 8 targets the arc page at y 275.
    PDFLinkAnnotation goToLinkAnnotation8 = new PDFLinkAnnotation(pdfArcPage,
                                                                  mediaBox.x+50,
                                                                  275,
                                                                  goTo8.getStringWidth(goTo8.getText()),
                                                                  16,
                                                                  0,
                                                                  0);
    page.addText(goTo8);
    page.addAnnotation(goToLinkAnnotation8);

    //09.Go to PDFPolygon Demo
    PDFText goTo9  = new PDFText("09.   Go to PDFPolygon Demo",
                                mediaBox.x+50,
                                300,
                                mediaBox.width-100,
                                325);
    // For entry 9 the formula gives 100 + 25 × 8 = 300, matching the literal y of both the text
    // box and the link below.
    goTo9.setPDFFont(labelFont);
    goTo9.setFontSize(15);

    PDFLinkAnnotation goToLinkAnnotation9 = new PDFLinkAnnotation(pdfPolygonPage,
                                                                  mediaBox.x+50,
                                                                  300,
                                                                  goTo9.getStringWidth(goTo9.getText()),
                                                                  16,
                                                                  0,
                                                                  0);
    page.addText(goTo9);
    page.addAnnotation(goToLinkAnnotation9);

    //10.Go to PDFPattern Demo 1
    PDFText goTo10  = new PDFText("10.   Go to PDFPattern Demo 1",
                                mediaBox.x+50,
                                325,
                                mediaBox.width-100,
                                350);
    goTo10.setPDFFont(labelFont);
    goTo10.setFontSize(15);

    // Entries 10 and 11 point at the two separate pattern pages, which the outline groups under
    // one node.
    PDFLinkAnnotation goToLinkAnnotation10 = new PDFLinkAnnotation(pdfPatternPage1,
                                                                  mediaBox.x+50,
                                                                  325,
                                                                  goTo10.getStringWidth(goTo10.getText()),
                                                                  16,
                                                                  0,
                                                                  0);
    page.addText(goTo10);
    page.addAnnotation(goToLinkAnnotation10);

    //11.Go to PDFPattern Demo 2
    PDFText goTo11  = new PDFText("11.   Go to PDFPattern Demo 2",
                                mediaBox.x+50,
                                350,
                                mediaBox.width-100,
                                375);
    goTo11.setPDFFont(labelFont);
    goTo11.setFontSize(15);

    // Entry 11 targets pattern page 2 at y 350.
    PDFLinkAnnotation goToLinkAnnotation11 = new PDFLinkAnnotation(pdfPatternPage2,
                                                                  mediaBox.x+50,
                                                                  350,
                                                                  goTo11.getStringWidth(goTo11.getText()),
                                                                  16,
                                                                  0,
                                                                  0);
    page.addText(goTo11);
    page.addAnnotation(goToLinkAnnotation11);

    //12.Go to PDFRubberStamp Annotation Demo
    PDFText goTo12  = new PDFText("12.   Go to PDFRubberStamp Annotation Demo",
                                mediaBox.x+50,
                                375,
                                mediaBox.width-100,
                                400);
    goTo12.setPDFFont(labelFont);
    goTo12.setFontSize(15);

    // Entry 12 targets the first annotation page, which holds the rubber stamps.
    PDFLinkAnnotation goToLinkAnnotation12 = new PDFLinkAnnotation(pdfAnnotationPage1,
                                                                  mediaBox.x+50,
                                                                  375,
                                                                  goTo12.getStringWidth(goTo12.getText()),
                                                                  16,
                                                                  0,
                                                                  0);
    page.addText(goTo12);
    page.addAnnotation(goToLinkAnnotation12);

    //13.Go to PDFText and Link Annotation Demo
    PDFText goTo13  = new PDFText("13.   Go to PDFText and Link Annotation Demo",
                                mediaBox.x+50,
                                400,
                                mediaBox.width-100,
                                425);
    goTo13.setPDFFont(labelFont);
    goTo13.setFontSize(15);

    // Entry 13 targets the second annotation page, which holds the text annotation and the URL
    // link.
    PDFLinkAnnotation goToLinkAnnotation13 = new PDFLinkAnnotation(pdfAnnotationPage2,
                                                                  mediaBox.x+50,
                                                                  400,
                                                                  goTo13.getStringWidth(goTo13.getText()),
                                                                  16,
                                                                  0,
                                                                  0);
    page.addText(goTo13);
    page.addAnnotation(goToLinkAnnotation13);

    //14.Go to PDFImage Demo
    PDFText goTo14  = new PDFText("14.   Go to PDFImage Demo",
                                mediaBox.x+50,
                                425,
                                mediaBox.width-100,
                                450);
    goTo14.setPDFFont(labelFont);
    goTo14.setFontSize(15);

    // Entry 14 targets the image page at y 425.
    PDFLinkAnnotation goToLinkAnnotation14 = new PDFLinkAnnotation(pdfImagePage,
                                                                  mediaBox.x+50,
                                                                  425,
                                                                  goTo14.getStringWidth(goTo14.getText()),
                                                                  16,
                                                                  0,
                                                                  0);
    page.addText(goTo14);
    page.addAnnotation(goToLinkAnnotation14);

    //15.Go to PDFTable Demo 1
    PDFText goTo15  = new PDFText("15.   Go to PDFTable Demo 1",
                                mediaBox.x+50,
                                450,
                                mediaBox.width-100,
                                475);
    goTo15.setPDFFont(labelFont);
    goTo15.setFontSize(15);

    // Entries 15 to 17 each point at one of the three table pages, which share the same data and
    // differ in styling.
    PDFLinkAnnotation goToLinkAnnotation15 = new PDFLinkAnnotation(pdfTablePage1,
                                                                  mediaBox.x+50,
                                                                  450,
                                                                  goTo15.getStringWidth(goTo15.getText()),
                                                                  16,
                                                                  0,
                                                                  0);
    page.addText(goTo15);
    page.addAnnotation(goToLinkAnnotation15);

    //16.Go to PDFTable Demo 2
    PDFText goTo16  = new PDFText("16.   Go to PDFTable Demo 2",
                                mediaBox.x+50,
                                475,
                                mediaBox.width-100,
                                500);
    goTo16.setPDFFont(labelFont);
    goTo16.setFontSize(15);

    // Entry 16 targets table page 2 at y 475.
    PDFLinkAnnotation goToLinkAnnotation16 = new PDFLinkAnnotation(pdfTablePage2,
                                                                  mediaBox.x+50,
                                                                  475,
                                                                  goTo16.getStringWidth(goTo16.getText()),
                                                                  16,
                                                                  0,
                                                                  0);
    page.addText(goTo16);
    page.addAnnotation(goToLinkAnnotation16);

    //17.Go to PDFTable Demo 3
    PDFText goTo17  = new PDFText("17.   Go to PDFTable Demo 3",
                                mediaBox.x+50,
                                500,
                                mediaBox.width-100,
                                525);
    goTo17.setPDFFont(labelFont);
    goTo17.setFontSize(15);

    // Entry 17 is the last. Its text box ends at y 525, and its link starts at 500.
    PDFLinkAnnotation goToLinkAnnotation17 = new PDFLinkAnnotation(pdfTablePage3,
                                                                  mediaBox.x+50,
                                                                  500,
                                                                  goTo17.getStringWidth(goTo17.getText()),
                                                                  16,
                                                                  0,
                                                                  0);
    page.addText(goTo17);
    page.addAnnotation(goToLinkAnnotation17);
  }

  /**
   * Create TextAttributesPage 1
   */
  private Page createPDFTextAttributesPage1() throws IOException
  {
    // One long paragraph shared by the four alignment samples on this page. Font, size and text
    // are the same in all four, so only the alignment constant differs between them.
    String text = "PDF is a file format used to represent a document in a manner independent of "+
                  "the application software, hardware, and operating system used to create it. A PDF "+
                  "file contains a PDF document and other supporting data."+
                  "A PDF document contains one or more pages. Each page in the document may contain "+
                  "any combination of text, graphics, and images in a device- and resolution-independent "+
                  "format. This is the page description. A PDF document may also"+
                  "contain information possible only in an electronic representation, such as hypertext "+
                  "links, sound, and movies."+
                  "In addition to a document, a PDF file contains the version of the PDF specification used "+
                  "in the file and information about the location of important structures in the file."+
                  "To understand PDF, it is important to understand how PDF documents will be produced "+
                  "and used. As PDF documents and applications that read PDF files become more prevalent, "+
                  "new ways of creating and using PDF files will be invented. This is one of the goals of "+
                  "this book to make the file format accessible so that application developers can expand on "+
                  "the ideas behind PDF and the applications that initially support it.";

    // Each demo page builder after the index starts this way: a Page built on pdf.getPages() with
    // the shared mediaBox, then a centred, underlined 18-point title in HEADER_TEXT_FILL_COLOR in
    // the band mediaBox.y+50 to mediaBox.y+90.
    Page page = new Page(pdf.getPages(), mediaBox);
    //Title
    PDFText title  = new PDFText("CydeVia PDF Text Demo with Text Attributes-1",
                                mediaBox.x+50,
                                mediaBox.y+50,
                                mediaBox.width-50,
                                mediaBox.y+50+40);
    title.setPDFFont(labelFont);
    title.setFontSize(18);
    title.setFillColor(HEADER_TEXT_FILL_COLOR);
    title.setAlignment(PDFText.CENTER);
    title.setUnderLine(true);

    page.addText(title);

    PDFText leftAligned  = new PDFText("Left Aligned Text",
                                mediaBox.x+50,
                                mediaBox.y+90,
                                mediaBox.width-50,
                                mediaBox.y+90+25);
    // Each alignment sample is a centred, underlined 14-point heading followed by the paragraph at
    // 10 points. This heading is centred even though it names left alignment; only the body below
    // uses LEFT.
    leftAligned.setAlignment(PDFText.CENTER);
    leftAligned.setPDFFont(labelFont);
    leftAligned.setFontSize(14);
    leftAligned.setFillColor(HEADER_TEXT_FILL_COLOR);
    leftAligned.setUnderLine(true);

    page.addText(leftAligned);

    // The body box runs from mediaBox.y+115 to mediaBox.y+285, 170 high, starting where the
    // heading box ends.
    PDFText leftAlignedText  = new PDFText(text,
                                mediaBox.x+50,
                                mediaBox.y+115,
                                mediaBox.width-50,
                                mediaBox.y+115+170);
    leftAlignedText.setAlignment(PDFText.LEFT);
    leftAlignedText.setPDFFont(labelFont);
    leftAlignedText.setFontSize(10);

    page.addText(leftAlignedText);

    // The offsets here do not follow one step. This heading's box spans y+260 to y+310, while the
    // next body box starts at y+285, so moving one box means rechecking its neighbours by hand.
    PDFText centerAligned  = new PDFText("Center Aligned Text",
                                mediaBox.x+50,
                                mediaBox.y+260,
                                mediaBox.width-50,
                                mediaBox.y+285+25);
    centerAligned.setAlignment(PDFText.CENTER);
    centerAligned.setPDFFont(labelFont);
    centerAligned.setFontSize(14);
    centerAligned.setFillColor(HEADER_TEXT_FILL_COLOR);
    centerAligned.setUnderLine(true);

    page.addText(centerAligned);

    // The centred body box runs from y+285 to y+480, 195 high, not the 170 of the left-aligned
    // sample.
    PDFText centerAlignedText  = new PDFText(text,
                                mediaBox.x+50,
                                mediaBox.y+285,
                                mediaBox.width-50,
                                mediaBox.y+310+170);
    centerAlignedText.setAlignment(PDFText.CENTER);
    centerAlignedText.setPDFFont(labelFont);
    centerAlignedText.setFontSize(10);

    page.addText(centerAlignedText);

    // The heading box spans y+430 to y+505, and the right-aligned body starts at y+455.
    PDFText rightAligned  = new PDFText("Right Aligned Text",
                                mediaBox.x+50,
                                mediaBox.y+430,
                                mediaBox.width-50,
                                mediaBox.y+480+25);
    rightAligned.setAlignment(PDFText.CENTER);
    rightAligned.setPDFFont(labelFont);
    rightAligned.setFontSize(14);
    rightAligned.setFillColor(HEADER_TEXT_FILL_COLOR);
    rightAligned.setUnderLine(true);

    page.addText(rightAligned);

    PDFText rightAlignedText  = new PDFText(text,
                                mediaBox.x+50,
                                mediaBox.y+455,
                                mediaBox.width-50,
                                mediaBox.y+505+170);
    // The right-aligned body box runs from y+455 to y+675, 220 high.
    rightAlignedText.setAlignment(PDFText.RIGHT);
    rightAlignedText.setPDFFont(labelFont);
    rightAlignedText.setFontSize(10);

    page.addText(rightAlignedText);

    // The justify heading box spans y+600 to y+700, and its body starts at y+625.
    PDFText justifyAligned  = new PDFText("Justify Aligned Text",
                                mediaBox.x+50,
                                mediaBox.y+600,
                                mediaBox.width-50,
                                mediaBox.y+675+25);
    justifyAligned.setAlignment(PDFText.CENTER);
    justifyAligned.setPDFFont(labelFont);
    justifyAligned.setFontSize(14);
    justifyAligned.setFillColor(HEADER_TEXT_FILL_COLOR);
    justifyAligned.setUnderLine(true);

    page.addText(justifyAligned);

    PDFText justifyAlignedText  = new PDFText(text,
                                mediaBox.x+50,
                                mediaBox.y+625,
                                mediaBox.width-50,
                                mediaBox.y+700+170);
    // The justified body box runs from y+625 to y+870, 245 high, the tallest of the four.
    justifyAlignedText.setAlignment(PDFText.JUSTIFY);
    justifyAlignedText.setPDFFont(labelFont);
    justifyAlignedText.setFontSize(10);

    page.addText(justifyAlignedText);

    return page;
  }

  /**
   * Create TextAttributesPage 2
   */
  private Page createPDFTextAttributesPage2() throws IOException
  {
    // text is three sentences and is used for the underline and strike-out samples. text1, next,
    // is only the first sentence and is used under the spacing and scaling headings.
    String text = "PDF is a file format used to represent a document in a manner independent of "+
                  "the application software, hardware, and operating system used to create it. A PDF "+
                  "file contains a PDF document and other supporting data. "+
                  "A PDF document contains one or more pages.";
    String text1 = "PDF is a file format used to represent a document in a manner independent of "+
                  "the application software, hardware, and operating system used to create it.";

    Page page = new Page(pdf.getPages(), mediaBox);
    //Title
    PDFText title  = new PDFText("CydeVia PDF Text Demo with Text Attributes-2",
                                mediaBox.x+50,
                                mediaBox.y+50,
                                mediaBox.width-50,
                                mediaBox.y+50+40);
    title.setPDFFont(labelFont);
    title.setFontSize(18);
    title.setFillColor(HEADER_TEXT_FILL_COLOR);
    title.setAlignment(PDFText.CENTER);
    title.setUnderLine(true);

    page.addText(title);

    PDFText textWithUnderline  = new PDFText("Text with Underline",
                                mediaBox.x+50,
                                mediaBox.y+90,
                                mediaBox.width-50,
                                mediaBox.y+90+25);
    textWithUnderline.setAlignment(PDFText.CENTER);
    textWithUnderline.setPDFFont(labelFont);
    textWithUnderline.setFontSize(14);
    textWithUnderline.setFillColor(HEADER_TEXT_FILL_COLOR);
    textWithUnderline.setUnderLine(true);

    page.addText(textWithUnderline);

    // The 10-point, left-aligned body with underline on sits in a 50-high box from y+115 to y+165,
    // which is where the next heading begins.
    PDFText textWithUnderline1  = new PDFText(text,
                                mediaBox.x+50,
                                mediaBox.y+115,
                                mediaBox.width-50,
                                mediaBox.y+115+50);
    textWithUnderline1.setAlignment(PDFText.LEFT);
    textWithUnderline1.setPDFFont(labelFont);
    textWithUnderline1.setFontSize(10);
    textWithUnderline1.setUnderLine(true);

    page.addText(textWithUnderline1);

    PDFText textWithStrikeout  = new PDFText("Text with Strikeout",
                                mediaBox.x+50,
                                mediaBox.y+165,
                                mediaBox.width-50,
                                mediaBox.y+165+25);
    textWithStrikeout.setAlignment(PDFText.CENTER);
    textWithStrikeout.setPDFFont(labelFont);
    textWithStrikeout.setFontSize(14);
    textWithStrikeout.setFillColor(HEADER_TEXT_FILL_COLOR);
    // The strike-out heading is underlined like the other headings. Only the body below turns on
    // strike-out.
    textWithStrikeout.setUnderLine(true);

    page.addText(textWithStrikeout);

    // The strike-out body box runs from y+190 to y+240, again 50 high.
    PDFText textWithStrikeout1  = new PDFText(text,
                                mediaBox.x+50,
                                mediaBox.y+190,
                                mediaBox.width-50,
                                mediaBox.y+190+50);
    textWithStrikeout1.setAlignment(PDFText.LEFT);
    textWithStrikeout1.setPDFFont(labelFont);
    textWithStrikeout1.setFontSize(10);
    textWithStrikeout1.setStrikeOut(true);

    page.addText(textWithStrikeout1);

    PDFText textwithSpacing  = new PDFText("Text with char spacing 5",
                                mediaBox.x+50,
                                mediaBox.y+240,
                                mediaBox.width-50,
                                mediaBox.y+240+25);
    textwithSpacing.setAlignment(PDFText.CENTER);
    textwithSpacing.setPDFFont(labelFont);
    textwithSpacing.setFontSize(14);
    textwithSpacing.setFillColor(HEADER_TEXT_FILL_COLOR);
    textwithSpacing.setUnderLine(true);

    page.addText(textwithSpacing);

    // Character spacing 5 is applied to text1 in a 70-high box, from y+265 to y+335. The next
    // heading begins at y+325, inside that range.
    PDFText textwithSpacing1  = new PDFText(text1,
                                mediaBox.x+50,
                                mediaBox.y+265,
                                mediaBox.width-50,
                                mediaBox.y+265+70);
    textwithSpacing1.setAlignment(PDFText.LEFT);
    textwithSpacing1.setPDFFont(labelFont);
    textwithSpacing1.setFontSize(10);
    textwithSpacing1.setCharSpacing(5);

    page.addText(textwithSpacing1);

    PDFText textwithWordSpacing  = new PDFText("Text with word spacing 10",
                                mediaBox.x+50,
                                mediaBox.y+325,
                                mediaBox.width-50,
                                mediaBox.y+325+25);
    textwithWordSpacing.setAlignment(PDFText.CENTER);
    textwithWordSpacing.setPDFFont(labelFont);
    textwithWordSpacing.setFontSize(14);
    textwithWordSpacing.setFillColor(HEADER_TEXT_FILL_COLOR);
    textwithWordSpacing.setUnderLine(true);

    page.addText(textwithWordSpacing);

    // Word spacing 10 on text1. The box runs from y+350 to y+410, which is where the
    // horizontal-scaling heading begins.
    PDFText textwithWordSpacing1  = new PDFText(text1,
                                mediaBox.x+50,
                                mediaBox.y+350,
                                mediaBox.width-50,
                                mediaBox.y+350+60);
    textwithWordSpacing1.setAlignment(PDFText.LEFT);
    textwithWordSpacing1.setPDFFont(labelFont);
    textwithWordSpacing1.setFontSize(10);
    textwithWordSpacing1.setWordSpacing(10);

    page.addText(textwithWordSpacing1);

    PDFText textwithHScaling  = new PDFText("Text with horizontal scaling 200",
                                mediaBox.x+50,
                                mediaBox.y+410,
                                mediaBox.width-50,
                                mediaBox.y+410+25);
    textwithHScaling.setAlignment(PDFText.CENTER);
    textwithHScaling.setPDFFont(labelFont);
    textwithHScaling.setFontSize(14);
    textwithHScaling.setFillColor(HEADER_TEXT_FILL_COLOR);
    textwithHScaling.setUnderLine(true);

    page.addText(textwithHScaling);

    // Horizontal scaling is set to 200, the value the heading names. The box runs from y+435 to
    // y+495, ending where the rise heading starts.
    PDFText textwithHScaling1  = new PDFText(text1,
                                mediaBox.x+50,
                                mediaBox.y+435,
                                mediaBox.width-50,
                                mediaBox.y+435+60);
    textwithHScaling1.setAlignment(PDFText.LEFT);
    textwithHScaling1.setPDFFont(labelFont);
    textwithHScaling1.setFontSize(10);
    textwithHScaling1.setHorizontalScaling(200);

    page.addText(textwithHScaling1);

    PDFText textwithRise  = new PDFText("Text with superscript and subscript",
                                mediaBox.x+50,
                                mediaBox.y+495,
                                mediaBox.width-50,
                                mediaBox.y+495+25);
    textwithRise.setAlignment(PDFText.CENTER);
    textwithRise.setPDFFont(labelFont);
    textwithRise.setFontSize(14);
    textwithRise.setFillColor(HEADER_TEXT_FILL_COLOR);
    textwithRise.setUnderLine(true);

    page.addText(textwithRise);

    // The two-argument constructor gives only a start position and no bounding box. The three
    // pieces of this line are therefore placed by hand, end to end, on the same y of
    // mediaBox.y+520.
    PDFText subscript  = new PDFText("Subscript  ",
                                mediaBox.x+50,
                                mediaBox.y+520);
    subscript.setAlignment(PDFText.LEFT);
    subscript.setPDFFont(labelFont);
    subscript.setFontSize(14);
    // A rise of -7 moves this piece the opposite way from the superscript's +7. Both are relative
    // to the shared y+520 of the three pieces.
    subscript.setRise(-7);

    page.addText(subscript);

    // The x is subscript's start plus its measured width, and that width is read after subscript's
    // font and size were set. The two trailing spaces in "Subscript  " are part of the width and
    // leave the gap between the pieces.
    PDFText normal  = new PDFText("Normal Text  ",
                                mediaBox.x+50+subscript.getStringWidth(subscript.getText()),
                                mediaBox.y+520);
    normal.setAlignment(PDFText.LEFT);
    normal.setPDFFont(labelFont);
    normal.setFontSize(14);

    page.addText(normal);

    // The x adds both earlier widths: mediaBox.x + 50 + width("Subscript  ") + width("Normal Text
    // "). normal's width is read after its own font and size were set, so changing either piece's
    // size shifts every piece after it.
    PDFText superscript  = new PDFText("Superscript",
                                mediaBox.x+50+subscript.getStringWidth(subscript.getText())+normal.getStringWidth(normal.getText()),
                                mediaBox.y+520);
    superscript.setAlignment(PDFText.LEFT);
    superscript.setPDFFont(labelFont);
    superscript.setFontSize(14);
    superscript.setRise(7);

    page.addText(superscript);

    PDFText textwithFontSize  = new PDFText("Text with Font Size 20",
                                mediaBox.x+50,
                                mediaBox.y+560,
                                mediaBox.width-50,
                                mediaBox.y+560+25);
    textwithFontSize.setAlignment(PDFText.CENTER);
    textwithFontSize.setPDFFont(labelFont);
    // The heading stays at 14 points. Only the sample below uses size 20, in a box from y+595 to
    // y+635.
    textwithFontSize.setFontSize(14);
    textwithFontSize.setFillColor(HEADER_TEXT_FILL_COLOR);
    textwithFontSize.setUnderLine(true);

    page.addText(textwithFontSize);

    PDFText textwithFontSize1  = new PDFText("PDF is a file format used to represent a document.",
                                mediaBox.x+50,
                                mediaBox.y+585+10,
                                mediaBox.width-50,
                                mediaBox.y+585+10+40);
    textwithFontSize1.setAlignment(PDFText.LEFT);
    textwithFontSize1.setPDFFont(labelFont);
    textwithFontSize1.setFontSize(20);

    page.addText(textwithFontSize1);

    PDFText textwithOutlineColor  = new PDFText("Text with Outline color red and Fill color green",
                                mediaBox.x+50,
                                mediaBox.y+635,
                                mediaBox.width-50,
                                mediaBox.y+635+25);
    textwithOutlineColor.setAlignment(PDFText.CENTER);
    textwithOutlineColor.setPDFFont(labelFont);
    textwithOutlineColor.setFontSize(14);
    textwithOutlineColor.setFillColor(HEADER_TEXT_FILL_COLOR);
    textwithOutlineColor.setUnderLine(true);

    page.addText(textwithOutlineColor);

    PDFText textwithOutlineColor1  = new PDFText("PDF is a file format used to represent a document.",
                                mediaBox.x+50,
                                mediaBox.y+660+10,
                                mediaBox.width-50,
                                mediaBox.y+660+10+40);
    textwithOutlineColor1.setAlignment(PDFText.LEFT);
    textwithOutlineColor1.setPDFFont(labelFont);
    // Size 30 with outline mode on. setFillColor gives green, and setOutlineColor reuses
    // HEADER_TEXT_FILL_COLOR, so this outline follows any change to that shared field.
    textwithOutlineColor1.setFontSize(30);
    textwithOutlineColor1.setOutlineMode(true);
    textwithOutlineColor1.setFillColor(Color.green);
    textwithOutlineColor1.setOutlineColor(HEADER_TEXT_FILL_COLOR);

    page.addText(textwithOutlineColor1);

    return page;
  }

  /**
   * Create FontPage
   */
  private Page createPDFFontPage() throws IOException
  {
    // The same paragraph as text-attributes page 1. Here it is laid out twice, justified at 12
    // points in 200-high boxes, once per loaded Latin font, so the only difference between the
    // blocks is the font object.
    String text = "PDF is a file format used to represent a document in a manner independent of "+
                  "the application software, hardware, and operating system used to create it. A PDF "+
                  "file contains a PDF document and other supporting data."+
                  "A PDF document contains one or more pages. Each page in the document may contain "+
                  "any combination of text, graphics, and images in a device- and resolution-independent "+
                  "format. This is the page description. A PDF document may also"+
                  "contain information possible only in an electronic representation, such as hypertext "+
                  "links, sound, and movies."+
                  "In addition to a document, a PDF file contains the version of the PDF specification used "+
                  "in the file and information about the location of important structures in the file."+
                  "To understand PDF, it is important to understand how PDF documents will be produced "+
                  "and used. As PDF documents and applications that read PDF files become more prevalent, "+
                  "new ways of creating and using PDF files will be invented. This is one of the goals of "+
                  "this book to make the file format accessible so that application developers can expand on "+
                  "the ideas behind PDF and the applications that initially support it.";

    Page page = new Page(pdf.getPages(), mediaBox);
    //Title
    PDFText title  = new PDFText("CydeVia PDF Font Demo",
                                mediaBox.x+50,
                                mediaBox.y+50,
                                mediaBox.width-50,
                                mediaBox.y+50+40);
    title.setPDFFont(labelFont);
    title.setFontSize(18);
    title.setFillColor(HEADER_TEXT_FILL_COLOR);
    title.setAlignment(PDFText.CENTER);
    title.setUnderLine(true);

    page.addText(title);

    PDFText trueType  = new PDFText("Text with True Type arial.ttf PDFFont with embedded and subset",
                                mediaBox.x+50,
                                mediaBox.y+90,
                                mediaBox.width-50,
                                mediaBox.y+90+25);
    trueType.setAlignment(PDFText.CENTER);
    trueType.setPDFFont(labelFont);
    trueType.setFontSize(14);
    trueType.setFillColor(HEADER_TEXT_FILL_COLOR);
    trueType.setUnderLine(true);

    page.addText(trueType);

    // The first sample uses trueTypeFont in a box from y+115 to y+315. Its heading above is set in
    // labelFont, not in the font being shown.
    PDFText trueText  = new PDFText(text,
                                mediaBox.x+50,
                                mediaBox.y+115,
                                mediaBox.width-50,
                                mediaBox.y+115+200);
    trueText.setAlignment(PDFText.JUSTIFY);
    trueText.setPDFFont(trueTypeFont);
    trueText.setFontSize(12);

    page.addText(trueText);

    PDFText type1  = new PDFText("Text with Type1 PDFFont with embedded",
                                mediaBox.x+50,
                                mediaBox.y+330,
                                mediaBox.width-50,
                                mediaBox.y+330+25);
    type1.setAlignment(PDFText.CENTER);
    type1.setPDFFont(labelFont);
    type1.setFontSize(14);
    type1.setFillColor(HEADER_TEXT_FILL_COLOR);
    type1.setUnderLine(true);

    page.addText(type1);

    // The second sample uses type1Font, from the AFM/PFB pair, in a box from y+355 to y+555.
    PDFText type1Text  = new PDFText(text,
                                mediaBox.x+50,
                                mediaBox.y+355,
                                mediaBox.width-50,
                                mediaBox.y+355+200);
    type1Text.setAlignment(PDFText.JUSTIFY);
    type1Text.setPDFFont(type1Font);
    type1Text.setFontSize(12);

    page.addText(type1Text);

    String cjkText = "\u65E5\u4E2D\u97D3\u30D5\u30A9\u30F3\u30C8\u30D1\u30C3\u30AF\u306FAcrobat Reader 4.0 "+
                     "\u3067\u4F7F\u7528\u3057\u307E\u3059\u3002\u3069\u306E\u8A00\u8A9E\u306EAcrobat Reader "+
                     "4.0 \u3067\u3082\u3001\u4E2D\u56FD\u8A9E\uFF08\u7C21\u4F53\uFF09\u3001"+
                     "\u4E2D\u56FD\u8A9E\uFF08\u7E41\u4F53\uFF09\u3001\u65E5\u672C\u8A9E\u3001\u304A\u3088\u3073\u97D3\u56FD"+
                     "\u8A9E\uFF08CJK \uFF09\u306E\u30C6\u30AD\u30B9\u30C8\u306E\u5165\u3063\u305F"+
                     "Adobe Portable Document Format \uFF08PDF \uFF09\u30D5\u30A1\u30A4\u30EB\u3092\u8868\u793A"+
                     "\u3059\u308B\u3053\u3068\u304C\u3067\u304D\u307E\u3059\u3002PDF "+
                     "\u30D5\u30A1\u30A4\u30EB\u306E\u4F5C\u6210\u8005\u304CCJK "+
                     "\u30D5\u30A9\u30F3\u30C8\u3092\u6587\u66F8\u306B\u57CB\u3081\u8FBC\u3093\u3067\u3044\u308B"+
                     "\u3068\u3001\u7279\u5225\u306A\u30BD\u30D5\u30C8\u30A6\u30A7\u30A2\u3092\u8FFD\u52A0\u3057"+
                     "\u306A\u304F\u3066\u3082\u3001\u3069\u306E\u30B7\u30B9\u30C6\u30E0\u4E0A\u306E\u3069\u306E"+
                     "\u8A00\u8A9E\u306E Reader 4.0 \u3092\u4F7F\u3063\u3066\u3082\u3001CJK "+
                     "\u30C6\u30AD\u30B9\u30C8\u3092\u8868\u793A\u3059\u308B\u3053\u3068\u304C\u3067\u304D"+
                     "\u307E\u3059\u3002PDF \u30D5\u30A1\u30A4\u30EB\u306E\u4F5C\u6210\u8005\u304CCJK "+
                     "\u30D5\u30A9\u30F3\u30C8\u3092\u4F7F\u3063\u3066\u3044\u308B\u3051\u308C\u3069\u3082\u3001"+
                     "CJK \u30D5\u30A9\u30F3\u30C8\u3092\u6587\u66F8\u306B\u57CB\u3081\u8FBC\u3093\u3067\u3044"+
                     "\u306A\u3044\u5834\u5408\u306F\u3001"+
                     "\u30CD\u30A4\u30C6\u30A3\u30D6\u30B7\u30B9\u30C6\u30E0\u4EE5\u5916\u3067 PDF "+
                     "\u30D5\u30A1\u30A4\u30EB\u3092\u8868\u793A\u3059\u308B\u305F\u3081\u306B\u306F\u3001\u9069"+
                     "\u5207\u306A\u65E5\u4E2D\u97D3\u30D5\u30A9\u30F3\u30C8\u306B\u30A2\u30AF\u30BB\u30B9\u3059\u308B"+
                     "\u5FC5\u8981\u304C\u3042\u308A\u307E\u3059\u3002\u3053\u306E\u305F\u3081\u306B\u306F\u3001 "+
                     "Acrobat Reader "+
                     "\u3067\u4F7F\u7528\u3059\u308B\u65E5\u4E2D\u97D3\u30D5\u30A9\u30F3\u30C8\u30D1\u30C3\u30AF\u3092"+
                     "\u30A4\u30F3\u30B9\u30C8\u30FC\u30EB\u3059\u308B\u5FC5\u8981\u304C\u3042\u308A\u307E\u3059\u3002.";

    PDFText cjk  = new PDFText("Text with True Type Japanese Font(hgrgep.ttf) with IDENTITY_H encoding",
                                mediaBox.x+50,
                                mediaBox.y+570,
                                mediaBox.width-50,
                                mediaBox.y+570+25);
    cjk.setAlignment(PDFText.CENTER);
    cjk.setPDFFont(labelFont);
    cjk.setFontSize(14);
    cjk.setFillColor(HEADER_TEXT_FILL_COLOR);
    cjk.setUnderLine(true);

    page.addText(cjk);

    // The CJK sample box runs from y+595 to y+795. It is the only text in this class set on
    // trueTypeCJKFont.
    PDFText cjkText1  = new PDFText(cjkText,
                                mediaBox.x+50,
                                mediaBox.y+595,
                                mediaBox.width-50,
                                mediaBox.y+595+200);
    cjkText1.setAlignment(PDFText.JUSTIFY);
    cjkText1.setPDFFont(trueTypeCJKFont);
    cjkText1.setFontSize(12);

    page.addText(cjkText1);

    return page;
  }

  /**
   * Create PDFLinePage
   */
  private Page createPDFLinePage() throws IOException
  {
    Page page = new Page(pdf.getPages(), mediaBox);
    //Title
    PDFText title  = new PDFText("CydeVia PDF Line Demo",
                                mediaBox.x+50,
                                mediaBox.y+50,
                                mediaBox.width-50,
                                mediaBox.y+50+40);
    title.setPDFFont(labelFont);
    title.setFontSize(18);
    title.setFillColor(HEADER_TEXT_FILL_COLOR);
    title.setAlignment(PDFText.CENTER);
    title.setUnderLine(true);

    page.addText(title);

    PDFText fontWidth  = new PDFText("PDFLine with round caps & joins, dash and line width is 20",
                                mediaBox.x+50,
                                mediaBox.y+90,
                                mediaBox.width-50,
                                mediaBox.y+90+25);
    fontWidth.setAlignment(PDFText.CENTER);
    fontWidth.setPDFFont(labelFont);
    fontWidth.setFontSize(14);
    fontWidth.setFillColor(HEADER_TEXT_FILL_COLOR);
    fontWidth.setUnderLine(true);

    page.addText(fontWidth);

    // Four absolute coordinates, not offsets from mediaBox, so this line does not move if the page
    // box changes.
    PDFLine line = new PDFLine(150,150,500,500);
    line.setCapStyle(PDFGraphicsObject.ROUND_CAPS);
    // The dash pattern gets two numbers, 20 and 40. Round caps, round joins and width 20 complete
    // the style named in the heading, and the colour comes from createRandomColor.
    line.setDashPattern(20,40);
    line.setJoinStyle(PDFGraphicsObject.ROUND_JOINS);
    line.setLineColor(createRandomColor());
    line.setLineWidth(20);

    page.addGraphics(line);

    return page;
  }

  /**
   * Create PDFRectanglePage
   */
  private Page createPDFRectanglePage() throws IOException
  {
    Page page = new Page(pdf.getPages(), mediaBox);
    //Title
    PDFText title  = new PDFText("CydeVia PDF Rectangle Demo",
                                mediaBox.x+50,
                                mediaBox.y+50,
                                mediaBox.width-50,
                                mediaBox.y+50+40);
    title.setPDFFont(labelFont);
    title.setFontSize(18);
    title.setFillColor(HEADER_TEXT_FILL_COLOR);
    title.setAlignment(PDFText.CENTER);
    title.setUnderLine(true);

    page.addText(title);

    PDFText fillColor  = new PDFText("PDFRectangle with fill color, outline color, outline width and join style",
                                mediaBox.x+50,
                                mediaBox.y+90,
                                mediaBox.width-50,
                                mediaBox.y+90+25);
    fillColor.setAlignment(PDFText.CENTER);
    fillColor.setPDFFont(labelFont);
    fillColor.setFontSize(14);
    fillColor.setFillColor(HEADER_TEXT_FILL_COLOR);
    fillColor.setUnderLine(true);

    page.addText(fillColor);

    // The arguments are x, y, width and height, matching the setX, setY, setWidth and setHeight
    // calls on the clones below. The width is mediaBox.width-200, so the right edge at 100 + width
    // falls 100 short of mediaBox.width.
    PDFRectangle rc = new PDFRectangle(100,
                                       115,
                                       mediaBox.width-100*2,
                                       100);
    // Two independent random colours for fill and outline. Fill mode is switched on explicitly for
    // this solid rectangle.
    rc.setFillColor(createRandomColor());
    rc.setFillMode(true);
    rc.setOutlineColor(createRandomColor());
    rc.setOutlineWidth(5);
    rc.setJoinStyle(PDFGraphicsObject.ROUND_JOINS);

    page.addGraphics(rc);

    PDFText pattern  = new PDFText("PDFRectangle with CHECK, CIRCLE, HORIZONTAL LINE Patterns",
                                mediaBox.x+50,
                                mediaBox.y+235,
                                mediaBox.width-50,
                                mediaBox.y+235+25);
    pattern.setAlignment(PDFText.CENTER);
    pattern.setPDFFont(labelFont);
    pattern.setFontSize(14);
    pattern.setFillColor(HEADER_TEXT_FILL_COLOR);
    pattern.setUnderLine(true);

    page.addText(pattern);

    // One PDFPattern object is built here and given to rc1. rc2 to rc8 are cloned from rc1 or rc4,
    // then reach their pattern through getPattern() to set a style and colours, or an image,
    // before they are added.
    PDFPattern backGroundPattern = new PDFPattern();
    backGroundPattern.setPatternStyle(PDFPattern.CHECK_PATTERN);
    backGroundPattern.setBackground(createRandomColor());
    backGroundPattern.setForeground(createRandomColor());

    //CHECK_FILLED
    PDFRectangle rc1 = (PDFRectangle)rc.clone();
    rc1.setOutlineWidth(1);
    rc1.setPattern(backGroundPattern);
    rc1.setX(50);
    rc1.setY(260);
    rc1.setWidth(155);
    rc1.setHeight(150);

    page.addGraphics(rc1);

    //CIRCLE_FILLED
    PDFRectangle rc2 = (PDFRectangle)rc1.clone();
    rc2.setX(215);
    // Style, background and foreground are all set on the pattern returned by getPattern(), after
    // cloning and before addGraphics.
    rc2.getPattern().setPatternStyle(PDFPattern.CIRCLE_PATTERN);
    rc2.getPattern().setBackground(createRandomColor());
    rc2.getPattern().setForeground(createRandomColor());

    page.addGraphics(rc2);

    //HORIZONTAL_LINE
    PDFRectangle rc3 = (PDFRectangle)rc1.clone();
    rc3.setX(380);
    rc3.getPattern().setPatternStyle(PDFPattern.HORIZONTAL_LINE_PATTERN);
    rc3.getPattern().setBackground(createRandomColor());
    rc3.getPattern().setForeground(createRandomColor());

    page.addGraphics(rc3);

    PDFText pattern1  = new PDFText("PDFRectangle with INCLINED LINE, OVAL, and STAR Patterns",
                                mediaBox.x+50,
                                mediaBox.y+440,
                                mediaBox.width-50,
                                mediaBox.y+440+25);
    pattern1.setAlignment(PDFText.CENTER);
    pattern1.setPDFFont(labelFont);
    pattern1.setFontSize(14);
    pattern1.setFillColor(HEADER_TEXT_FILL_COLOR);
    pattern1.setUnderLine(true);

    page.addText(pattern1);

    //INCLINED LINE_FILLED
    PDFRectangle rc4 = (PDFRectangle)rc1.clone();
    rc4.setX(50);
    rc4.setY(465);
    rc4.getPattern().setPatternStyle(PDFPattern.INCLINED_LINE_PATTERN);
    rc4.getPattern().setBackground(createRandomColor());
    rc4.getPattern().setForeground(createRandomColor());

    page.addGraphics(rc4);

    //OVAL
    PDFRectangle rc5 = (PDFRectangle)rc4.clone();
    rc5.setX(215);
    rc5.getPattern().setPatternStyle(PDFPattern.OVAL_PATTERN);
    rc5.getPattern().setBackground(createRandomColor());
    rc5.getPattern().setForeground(createRandomColor());

    page.addGraphics(rc5);

    //STAR
    PDFRectangle rc6 = (PDFRectangle)rc4.clone();
    rc6.setX(380);
    rc6.getPattern().setPatternStyle(PDFPattern.STAR_PATTERN);
    rc6.getPattern().setBackground(createRandomColor());
    rc6.getPattern().setForeground(createRandomColor());

    page.addGraphics(rc6);

    PDFText pattern2  = new PDFText("PDFRectangle with VERTICAL LINE and Image as a Patterns",
                                mediaBox.x+50,
                                mediaBox.y+650,
                                mediaBox.width-50,
                                mediaBox.y+650+25);
    pattern2.setAlignment(PDFText.CENTER);
    pattern2.setPDFFont(labelFont);
    pattern2.setFontSize(14);
    pattern2.setFillColor(HEADER_TEXT_FILL_COLOR);
    pattern2.setUnderLine(true);

    page.addText(pattern2);

    //VERTICAL LINE_FILLED
    PDFRectangle rc7 = (PDFRectangle)rc1.clone();
    rc7.setX(50);
    rc7.setY(675);
    rc7.setHeight(100);
    rc7.setWidth(250);
    rc7.getPattern().setPatternStyle(PDFPattern.VERTICAL_LINE_PATTERN);
    rc7.getPattern().setBackground(createRandomColor());
    rc7.getPattern().setForeground(createRandomColor());

    page.addGraphics(rc7);

    //Image
    PDFRectangle rc8 = (PDFRectangle)rc1.clone();
    rc8.setX(260);
    rc8.setY(675);
    rc8.setHeight(100);
    rc8.setWidth(285);
    // rc8 puts pdfImage on its pattern and does not set a style or colours.
    rc8.getPattern().setImage(pdfImage);

    page.addGraphics(rc8);

    return page;
  }

  /**
   * Create PDFCirclePage
   */
  private Page createPDFCirclePage() throws IOException
  {
    Page page = new Page(pdf.getPages(), mediaBox);
    //Title
    PDFText title  = new PDFText("CydeVia PDF Circle Demo",
                                mediaBox.x+50,
                                mediaBox.y+50,
                                mediaBox.width-50,
                                mediaBox.y+50+40);
    title.setPDFFont(labelFont);
    title.setFontSize(18);
    title.setFillColor(HEADER_TEXT_FILL_COLOR);
    title.setAlignment(PDFText.CENTER);
    title.setUnderLine(true);

    page.addText(title);

    PDFText fillColor  = new PDFText("PDFCircle with fill color, outline color and outline width",
                                mediaBox.x+50,
                                mediaBox.y+90,
                                mediaBox.width-50,
                                mediaBox.y+90+25);
    fillColor.setAlignment(PDFText.CENTER);
    fillColor.setPDFFont(labelFont);
    fillColor.setFontSize(14);
    fillColor.setFillColor(HEADER_TEXT_FILL_COLOR);
    fillColor.setUnderLine(true);

    page.addText(fillColor);

    // The arguments are an x of mediaBox.width/2, a y of mediaBox.y+165 and a radius of 50.
    PDFCircle circle = new PDFCircle(mediaBox.width/2,
                                     mediaBox.y+115+50,
                                     50);
    circle.setFillColor(createRandomColor());
    circle.setFillMode(true);
    circle.setOutlineColor(createRandomColor());
    circle.setOutlineWidth(5);

    page.addGraphics(circle);

    PDFText pattern  = new PDFText("PDFCircle with some patterns",
                                mediaBox.x+50,
                                mediaBox.y+235,
                                mediaBox.width-50,
                                mediaBox.y+235+25);
    pattern.setAlignment(PDFText.CENTER);
    pattern.setPDFFont(labelFont);
    pattern.setFontSize(14);
    pattern.setFillColor(HEADER_TEXT_FILL_COLOR);
    pattern.setUnderLine(true);

    page.addText(pattern);

    // A single pattern object goes to circle1. The later circles are clones that change that
    // pattern through getPattern().
    PDFPattern backGroundPattern = new PDFPattern();
    backGroundPattern.setPatternStyle(PDFPattern.CHECK_PATTERN);
    backGroundPattern.setBackground(createRandomColor());
    backGroundPattern.setForeground(createRandomColor());

    //CHECK_FILLED
    PDFCircle circle1 = (PDFCircle)circle.clone();
    // Patterned circles use radius 75 at x 125, 295 and 470, in two rows at y mediaBox.y+340 and
    // mediaBox.y+510.
    circle1.setOutlineWidth(1);
    circle1.setPattern(backGroundPattern);
    circle1.setX(125);
    circle1.setY(mediaBox.y+50+290);
    circle1.setRadius(75);

    page.addGraphics(circle1);

    //CIRCLE_FILLED
    PDFCircle circle2 = (PDFCircle)circle1.clone();
    circle2.setX(295);
    circle2.getPattern().setPatternStyle(PDFPattern.CIRCLE_PATTERN);
    circle2.getPattern().setBackground(createRandomColor());
    circle2.getPattern().setForeground(createRandomColor());

    page.addGraphics(circle2);

    //HORIZONTAL_LINE
    PDFCircle circle3 = (PDFCircle)circle1.clone();
    circle3.setX(470);
    circle3.getPattern().setPatternStyle(PDFPattern.HORIZONTAL_LINE_PATTERN);
    circle3.getPattern().setBackground(createRandomColor());
    circle3.getPattern().setForeground(createRandomColor());

    page.addGraphics(circle3);

    //VERTICAL LINE_FILLED
    PDFCircle circle4 = (PDFCircle)circle1.clone();
    // circle4 changes only the pattern style and its position. It sets no colours on its pattern,
    // unlike circles 2, 3, 5 and 6.
    circle4.getPattern().setPatternStyle(PDFPattern.VERTICAL_LINE_PATTERN);
    circle4.setX(125);
    circle4.setY(mediaBox.y+50+460);
    circle4.setRadius(75);

    page.addGraphics(circle4);

    //OVAL
    PDFCircle circle5 = (PDFCircle)circle4.clone();
    circle5.setX(295);
    circle5.getPattern().setPatternStyle(PDFPattern.OVAL_PATTERN);
    circle5.getPattern().setBackground(createRandomColor());
    circle5.getPattern().setForeground(createRandomColor());

    page.addGraphics(circle5);

    //STAR
    PDFCircle circle6 = (PDFCircle)circle4.clone();
    circle6.setX(470);
    circle6.getPattern().setPatternStyle(PDFPattern.STAR_PATTERN);
    circle6.getPattern().setBackground(createRandomColor());
    circle6.getPattern().setForeground(createRandomColor());

    page.addGraphics(circle6);

    return page;
  }

  /**
   * Create PDFOvalPage
   */
  private Page createPDFOvalPage() throws IOException
  {
    Page page = new Page(pdf.getPages(), mediaBox);
    //Title
    PDFText title  = new PDFText("CydeVia PDF Oval Demo",
                                mediaBox.x+50,
                                mediaBox.y+50,
                                mediaBox.width-50,
                                mediaBox.y+50+40);
    title.setPDFFont(labelFont);
    title.setFontSize(18);
    title.setFillColor(HEADER_TEXT_FILL_COLOR);
    title.setAlignment(PDFText.CENTER);
    title.setUnderLine(true);

    page.addText(title);

    PDFText fillColor  = new PDFText("PDFOval with fill color, outline color and outline width",
                                mediaBox.x+50,
                                mediaBox.y+90,
                                mediaBox.width-50,
                                mediaBox.y+90+25);
    fillColor.setAlignment(PDFText.CENTER);
    fillColor.setPDFFont(labelFont);
    fillColor.setFontSize(14);
    fillColor.setFillColor(HEADER_TEXT_FILL_COLOR);
    fillColor.setUnderLine(true);

    page.addText(fillColor);

    // The arguments are x mediaBox.width/2, y mediaBox.y+165, width 100 and height 50. The
    // patterned clones below switch to 125 by 75 through setWidth and setHeight.
    PDFOval oval = new PDFOval(mediaBox.width/2,
                               mediaBox.y+115+50,
                               100,
                               50);
    oval.setFillColor(createRandomColor());
    oval.setFillMode(true);
    oval.setOutlineColor(createRandomColor());
    oval.setOutlineWidth(5);

    page.addGraphics(oval);

    PDFText pattern  = new PDFText("PDFOval with some patterns",
                                mediaBox.x+50,
                                mediaBox.y+235,
                                mediaBox.width-50,
                                mediaBox.y+235+25);
    pattern.setAlignment(PDFText.CENTER);
    pattern.setPDFFont(labelFont);
    pattern.setFontSize(14);
    pattern.setFillColor(HEADER_TEXT_FILL_COLOR);
    pattern.setUnderLine(true);

    page.addText(pattern);

    PDFPattern backGroundPattern = new PDFPattern();
    backGroundPattern.setPatternStyle(PDFPattern.CHECK_PATTERN);
    backGroundPattern.setBackground(createRandomColor());
    backGroundPattern.setForeground(createRandomColor());

    //CHECK_FILLED
    PDFOval oval1 = (PDFOval)oval.clone();
    // This oval grid uses the same three x values as the circle page, with rows at mediaBox.y+320
    // and mediaBox.y+490.
    oval1.setOutlineWidth(1);
    oval1.setPattern(backGroundPattern);
    oval1.setX(125);
    oval1.setY(mediaBox.y+50+270);
    oval1.setWidth(125);
    oval1.setHeight(75);

    page.addGraphics(oval1);

    //CIRCLE_FILLED
    PDFOval oval2 = (PDFOval)oval1.clone();
    oval2.setX(295);
    oval2.getPattern().setPatternStyle(PDFPattern.CIRCLE_PATTERN);
    oval2.getPattern().setBackground(createRandomColor());
    oval2.getPattern().setForeground(createRandomColor());

    page.addGraphics(oval2);

    //HORIZONTAL_LINE
    PDFOval oval3 = (PDFOval)oval1.clone();
    oval3.setX(470);
    oval3.getPattern().setPatternStyle(PDFPattern.HORIZONTAL_LINE_PATTERN);
    oval3.getPattern().setBackground(createRandomColor());
    oval3.getPattern().setForeground(createRandomColor());

    page.addGraphics(oval3);

    //VERTICAL LINE_FILLED
    PDFOval oval4 = (PDFOval)oval1.clone();
    // oval4 changes its style, position and size but sets no colours on its pattern, the same as
    // circle4 on the circle page.
    oval4.getPattern().setPatternStyle(PDFPattern.VERTICAL_LINE_PATTERN);
    oval4.setX(125);
    oval4.setY(mediaBox.y+50+440);
    oval4.setWidth(125);
    oval4.setHeight(75);

    page.addGraphics(oval4);

    //OVAL
    PDFOval oval5 = (PDFOval)oval4.clone();
    oval5.setX(295);
    oval5.getPattern().setPatternStyle(PDFPattern.OVAL_PATTERN);
    oval5.getPattern().setBackground(createRandomColor());
    oval5.getPattern().setForeground(createRandomColor());

    page.addGraphics(oval5);

    //STAR
    PDFOval oval6 = (PDFOval)oval4.clone();
    oval6.setX(470);
    oval6.getPattern().setPatternStyle(PDFPattern.STAR_PATTERN);
    oval6.getPattern().setBackground(createRandomColor());
    oval6.getPattern().setForeground(createRandomColor());

    page.addGraphics(oval6);

    return page;
  }

  /**
   * Create PDFArcPage
   */
  private Page createPDFArcPage() throws IOException
  {
    Page page = new Page(pdf.getPages(), mediaBox);
    //Title
    PDFText title  = new PDFText("CydeVia PDF Arc Demo",
                                mediaBox.x+50,
                                mediaBox.y+50,
                                mediaBox.width-50,
                                mediaBox.y+50+40);
    title.setPDFFont(labelFont);
    title.setFontSize(18);
    title.setFillColor(HEADER_TEXT_FILL_COLOR);
    title.setAlignment(PDFText.CENTER);
    title.setUnderLine(true);

    page.addText(title);

    PDFText fillColor  = new PDFText("PDFArc with fill color, outline color and outline width",
                                mediaBox.x+50,
                                mediaBox.y+90,
                                mediaBox.width-50,
                                mediaBox.y+90+25);
    fillColor.setAlignment(PDFText.CENTER);
    fillColor.setPDFFont(labelFont);
    fillColor.setFontSize(14);
    fillColor.setFillColor(HEADER_TEXT_FILL_COLOR);
    fillColor.setUnderLine(true);

    page.addText(fillColor);

    // Eight numbers, all absolute except the third, which is mediaBox.width-10. This arc has fill
    // mode on with a random fill colour and an outline 5 wide.
    PDFArc arc = new PDFArc(100,
                            130,
                            mediaBox.width-10,
                            130,
                            200,
                            170,
                            350,
                            170
                            );
    arc.setFillColor(createRandomColor());
    arc.setFillMode(true);
    arc.setOutlineColor(createRandomColor());
    arc.setOutlineWidth(5);

    page.addGraphics(arc);

    PDFText pattern  = new PDFText("PDFArc with star pattern",
                                mediaBox.x+50,
                                mediaBox.y+190,
                                mediaBox.width-50,
                                mediaBox.y+190+25);
    pattern.setAlignment(PDFText.CENTER);
    pattern.setPDFFont(labelFont);
    pattern.setFontSize(14);
    pattern.setFillColor(HEADER_TEXT_FILL_COLOR);
    pattern.setUnderLine(true);

    page.addText(pattern);

    // No pattern style is set on this pattern; only its two colours are chosen before it goes to
    // arc1. arc1 also sets no fill mode.
    PDFPattern backGroundPattern = new PDFPattern();
    backGroundPattern.setBackground(createRandomColor());
    backGroundPattern.setForeground(createRandomColor());

    // Coordinates for this arc mix mediaBox.width/2 and mediaBox.width-50 with absolute y values
    // from 225 to 500.
    PDFArc arc1 = new PDFArc(mediaBox.width/2,
                             225,
                             mediaBox.width/2,
                             500,
                             mediaBox.width-50,
                             300,
                             mediaBox.width-50,
                             400);
    arc1.setPattern(backGroundPattern);
    arc1.setOutlineColor(createRandomColor());
    arc1.setOutlineWidth(5);

    page.addGraphics(arc1);

    return page;
  }

  /**
   * Create PDFPolygonPage
   */
  private Page createPDFPolygonPage() throws IOException
  {
    Page page = new Page(pdf.getPages(), mediaBox);
    //Title
    PDFText title  = new PDFText("CydeVia PDF Polygon Demo",
                                mediaBox.x+50,
                                mediaBox.y+50,
                                mediaBox.width-50,
                                mediaBox.y+50+40);
    title.setPDFFont(labelFont);
    title.setFontSize(18);
    title.setFillColor(HEADER_TEXT_FILL_COLOR);
    title.setAlignment(PDFText.CENTER);
    title.setUnderLine(true);

    page.addText(title);

    PDFText fillColor  = new PDFText("PDFPolygon with fill color, outline color and outline width",
                                mediaBox.x+50,
                                mediaBox.y+90,
                                mediaBox.width-50,
                                mediaBox.y+90+25);
    fillColor.setAlignment(PDFText.CENTER);
    fillColor.setPDFFont(labelFont);
    fillColor.setFontSize(14);
    fillColor.setFillColor(HEADER_TEXT_FILL_COLOR);
    fillColor.setUnderLine(true);

    page.addText(fillColor);

    // xs[i] and ys[i] together give vertex i, so vertex 0 is (150, 180) and vertex 5 is (150,
    // 310). The count 6 passed to PDFPolygon equals both array lengths and must change with them.
    int[] xs = new int[]{150,200,350,400,450,150};
    int[] ys = new int[]{180,130,130,180,310,310};

    PDFPolygon polygon = new PDFPolygon(xs, ys,6);
    polygon.setFillColor(createRandomColor());
    polygon.setFillMode(true);
    polygon.setOutlineColor(createRandomColor());
    polygon.setOutlineWidth(5);

    page.addGraphics(polygon);

    PDFText pattern  = new PDFText("PDFPolygon with check pattern",
                                mediaBox.x+50,
                                mediaBox.y+390,
                                mediaBox.width-50,
                                mediaBox.y+390+25);
    pattern.setAlignment(PDFText.CENTER);
    pattern.setPDFFont(labelFont);
    pattern.setFontSize(14);
    pattern.setFillColor(HEADER_TEXT_FILL_COLOR);
    pattern.setUnderLine(true);

    page.addText(pattern);

    PDFPattern backGroundPattern = new PDFPattern();
    backGroundPattern.setPatternStyle(PDFPattern.CHECK_PATTERN);
    backGroundPattern.setBackground(createRandomColor());
    backGroundPattern.setForeground(createRandomColor());

    // The x values are the same as before, and each y is 300 more than in ys (180→480, 130→430,
    // 310→610). The second polygon is the first shifted by 300 in y.
    int[] xs1 = new int[]{150,200,350,400,450,150};
    int[] ys1 = new int[]{480,430,430,480,610,610};

    // The pattern replaces a fill colour here, and no fill mode is set, unlike the first polygon.
    PDFPolygon polygon1 = new PDFPolygon(xs1, ys1, 6);
    polygon1.setPattern(backGroundPattern);
    polygon1.setOutlineColor(createRandomColor());
    polygon1.setOutlineWidth(5);

    page.addGraphics(polygon1);

    return page;
  }

  /**
   * Create PDFPatternPage 1
   */
  private Page createPDFPatternPage1() throws IOException
  {
    Page page = new Page(pdf.getPages(), mediaBox);
    //Title
    PDFText title  = new PDFText("CydeVia PDF Pattern Demo 1",
                                mediaBox.x+50,
                                mediaBox.y+50,
                                mediaBox.width-50,
                                mediaBox.y+50+40);
    title.setPDFFont(labelFont);
    title.setFontSize(18);
    title.setFillColor(HEADER_TEXT_FILL_COLOR);
    title.setAlignment(PDFText.CENTER);
    title.setUnderLine(true);

    page.addText(title);

    PDFText text  = new PDFText("PDFPattern with Text",
                                mediaBox.x+50,
                                mediaBox.y+90,
                                mediaBox.width-50,
                                mediaBox.y+90+25);
    text.setAlignment(PDFText.CENTER);
    text.setPDFFont(labelFont);
    text.setFontSize(14);
    text.setFillColor(HEADER_TEXT_FILL_COLOR);
    text.setUnderLine(true);

    page.addText(text);

    PDFPattern backGroundPattern = new PDFPattern();
    backGroundPattern.setPatternStyle(PDFPattern.CHECK_PATTERN);
    backGroundPattern.setBackground(createRandomColor());
    backGroundPattern.setForeground(createRandomColor());

    // The box spans the full mediaBox width, from mediaBox.x to mediaBox.width, and y from
    // mediaBox.y+120 to mediaBox.y+350. The 100-point trueTypeFont word is filled with the pattern
    // rather than a colour.
    PDFText patternText = new PDFText("Patterns",
                                      mediaBox.x,
                                      mediaBox.y+120,
                                      mediaBox.width,
                                      mediaBox.y+200+150);
    patternText.setAlignment(PDFText.CENTER);
    patternText.setPDFFont(trueTypeFont);
    patternText.setFontSize(100);
    patternText.setPattern(backGroundPattern);

    page.addText(patternText);

    //Circle Filled Pattern
    PDFText patternText1 = (PDFText)patternText.clone();
    patternText1.setUpperLeftY(220);
    patternText1.setLowerRightY(370);
    patternText1.getPattern().setPatternStyle(PDFPattern.CIRCLE_PATTERN);
    patternText1.getPattern().setBackground(createRandomColor());
    patternText1.getPattern().setForeground(createRandomColor());

    page.addText(patternText1);

    //Horizontal Line Pattern
    PDFText patternText2 = (PDFText)patternText1.clone();
    patternText2.setUpperLeftY(320);
    patternText2.setLowerRightY(470);
    patternText2.getPattern().setPatternStyle(PDFPattern.HORIZONTAL_LINE_PATTERN);
    patternText2.getPattern().setBackground(createRandomColor());
    patternText2.getPattern().setForeground(createRandomColor());

    page.addText(patternText2);

    //Inclined Line Filled Pattern
    PDFText patternText3 = (PDFText)patternText1.clone();
    patternText3.setUpperLeftY(420);
    patternText3.setLowerRightY(570);
    patternText3.getPattern().setPatternStyle(PDFPattern.INCLINED_LINE_PATTERN);
    patternText3.getPattern().setBackground(createRandomColor());
    patternText3.getPattern().setForeground(createRandomColor());

    page.addText(patternText3);

    //Oval Filled Pattern
    PDFText patternText4 = (PDFText)patternText1.clone();
    patternText4.setUpperLeftY(520);
    patternText4.setLowerRightY(670);
    patternText4.getPattern().setPatternStyle(PDFPattern.OVAL_PATTERN);
    patternText4.getPattern().setBackground(createRandomColor());
    patternText4.getPattern().setForeground(createRandomColor());

    page.addText(patternText4);

    //Star Filled Pattern
    PDFText patternText5 = (PDFText)patternText1.clone();
    patternText5.setUpperLeftY(620);
    patternText5.setLowerRightY(770);
    patternText5.getPattern().setPatternStyle(PDFPattern.STAR_PATTERN);
    patternText5.getPattern().setBackground(createRandomColor());
    patternText5.getPattern().setForeground(createRandomColor());

    page.addText(patternText5);

    //Image Filled Pattern
    PDFText patternText6 = (PDFText)patternText1.clone();
    patternText6.setUpperLeftY(720);
    patternText6.setLowerRightY(870);
    // The last clone puts pdfImage on its pattern and sets no style or colours.
    patternText6.getPattern().setImage(pdfImage);

    page.addText(patternText6);

    return page;
  }

  /**
   * Create PDFPatternPage 2
   */
  private Page createPDFPatternPage2() throws IOException
  {
    Page page = new Page(pdf.getPages(), mediaBox);
    //Title
    PDFText title  = new PDFText("CydeVia PDF Pattern Demo 2",
                                mediaBox.x+50,
                                mediaBox.y+50,
                                mediaBox.width-50,
                                mediaBox.y+50+40);
    title.setPDFFont(labelFont);
    title.setFontSize(18);
    title.setFillColor(HEADER_TEXT_FILL_COLOR);
    title.setAlignment(PDFText.CENTER);
    title.setUnderLine(true);

    page.addText(title);

    PDFText text  = new PDFText("PDFPattern with Graphics",
                                mediaBox.x+50,
                                mediaBox.y+90,
                                mediaBox.width-50,
                                mediaBox.y+90+25);
    text.setAlignment(PDFText.CENTER);
    text.setPDFFont(labelFont);
    text.setFontSize(14);
    text.setFillColor(HEADER_TEXT_FILL_COLOR);
    text.setUnderLine(true);

    page.addText(text);

    PDFPattern backGroundPattern = new PDFPattern();
    backGroundPattern.setPatternStyle(PDFPattern.STAR_PATTERN);
    backGroundPattern.setBackground(createRandomColor());
    backGroundPattern.setForeground(createRandomColor());

    // The same geometry as the first rectangle on the rectangle page, but without a fill colour or
    // fill mode. The star pattern supplies its fill.
    PDFRectangle rc = new PDFRectangle(100,
                                       115,
                                       mediaBox.width-100*2,
                                       100);
    rc.setOutlineColor(createRandomColor());
    rc.setOutlineWidth(1);
    rc.setJoinStyle(PDFGraphicsObject.ROUND_JOINS);
    rc.setPattern(backGroundPattern);

    page.addGraphics(rc);

    //CHECK_FILLED
    PDFRectangle rc1 = (PDFRectangle)rc.clone();
    // rc1 moves to y 220, 105 below rc's y of 115, and switches its pattern to CHECK with new
    // colours.
    rc1.setY(220);
    rc1.getPattern().setPatternStyle(PDFPattern.CHECK_PATTERN);
    rc1.getPattern().setBackground(createRandomColor());
    rc1.getPattern().setForeground(createRandomColor());

    page.addGraphics(rc1);

    // A second, separate pattern object with OVAL style is used for the circles.
    PDFPattern backGroundPattern1 = new PDFPattern();
    backGroundPattern1.setPatternStyle(PDFPattern.OVAL_PATTERN);
    backGroundPattern1.setBackground(createRandomColor());
    backGroundPattern1.setForeground(createRandomColor());

    // The circle is centred on mediaBox.width/2 in x, at y 500, with radius 75.
    PDFCircle circle = new PDFCircle(mediaBox.width/2,
                                     500,
                                     75);
    circle.setPattern(backGroundPattern1);
    circle.setOutlineWidth(1);

    page.addGraphics(circle);

    //Image
    PDFCircle circle1 = (PDFCircle)circle.clone();
    // circle1 moves to y 670 and adds the shared pdfImage to its pattern.
    circle1.setY(670);
    circle1.getPattern().setImage(pdfImage);

    page.addGraphics(circle1);

    return page;
  }

  /**
   * Create PDFAnnotationPage 1
   */
  private Page createPDFAnnotationPage1() throws IOException
  {
    Page page = new Page(pdf.getPages(), mediaBox);
    //Title
    PDFText title  = new PDFText("CydeVia PDF Rubber Stamp Annotation Demo",
                                mediaBox.x+50,
                                mediaBox.y+50,
                                mediaBox.width-50,
                                mediaBox.y+50+40);
    title.setPDFFont(labelFont);
    title.setFontSize(18);
    title.setFillColor(HEADER_TEXT_FILL_COLOR);
    title.setAlignment(PDFText.CENTER);
    title.setUnderLine(true);

    page.addText(title);

    // Each stamp's x is (mediaBox.width − w) / 2, where w is its own width argument, so equal
    // margins remain on both sides within mediaBox.width. With a width of 600 and w of 150, x is
    // 225.
    PDFRubberStampAnnotation rubberStampAnnotation1 = new PDFRubberStampAnnotation("Confidential",
                                                                                   (mediaBox.width - 150) / 2,
                                                                                   100,
                                                                                   150,
                                                                                   50,
                                                                                   trueTypeFont);
    rubberStampAnnotation1.setBackground(createRandomColor());
    rubberStampAnnotation1.setForeground(createRandomColor());
    rubberStampAnnotation1.setBorderColor(createRandomColor());

    page.addAnnotation(rubberStampAnnotation1);

    // Stamps step by 70 in y (100, 170, 240, 310, 380), and each is 50 high, leaving 20 between
    // them.
    PDFRubberStampAnnotation rubberStampAnnotation2 = new PDFRubberStampAnnotation("Departmental",
                                                                                   (mediaBox.width - 125) / 2,
                                                                                   170,
                                                                                   125,
                                                                                   50,
                                                                                   trueTypeFont);
    rubberStampAnnotation2.setBackground(createRandomColor());
    rubberStampAnnotation2.setForeground(createRandomColor());
    rubberStampAnnotation2.setBorderColor(createRandomColor());

    page.addAnnotation(rubberStampAnnotation2);

    PDFRubberStampAnnotation rubberStampAnnotation3 = new PDFRubberStampAnnotation("Experimental",
                                                                                   (mediaBox.width - 125) / 2,
                                                                                   240,
                                                                                   125,
                                                                                   50,
                                                                                   trueTypeFont);
    rubberStampAnnotation3.setBackground(createRandomColor());
    rubberStampAnnotation3.setForeground(createRandomColor());
    rubberStampAnnotation3.setBorderColor(createRandomColor());

    page.addAnnotation(rubberStampAnnotation3);

    // Widths differ per stamp (150, 125, 125, 170, 170), so each x is recomputed from that stamp's
    // own width. A new width must be changed in both places.
    PDFRubberStampAnnotation rubberStampAnnotation4 = new PDFRubberStampAnnotation("Not For Public Release",
                                                                                   (mediaBox.width - 170) / 2,
                                                                                   310,
                                                                                   170,
                                                                                   50,
                                                                                   trueTypeFont);
    rubberStampAnnotation4.setBackground(createRandomColor());
    rubberStampAnnotation4.setForeground(createRandomColor());
    rubberStampAnnotation4.setBorderColor(createRandomColor());

    page.addAnnotation(rubberStampAnnotation4);

    PDFRubberStampAnnotation rubberStampAnnotation5 = new PDFRubberStampAnnotation("ForPublicRelease",
                                                                                   (mediaBox.width - 170) / 2,
                                                                                   380,
                                                                                   170,
                                                                                   50,
                                                                                   trueTypeFont);
    rubberStampAnnotation5.setBackground(createRandomColor());
    rubberStampAnnotation5.setForeground(createRandomColor());
    rubberStampAnnotation5.setBorderColor(createRandomColor());

    page.addAnnotation(rubberStampAnnotation5);

    return page;
  }

  /**
   * Create PDFAnnotationPage 2
   */
  private Page createPDFAnnotationPage2() throws IOException
  {
    Page page = new Page(pdf.getPages(), mediaBox);
    //Title
    PDFText title  = new PDFText("CydeVia PDF Text and Link Annotation Demo",
                                mediaBox.x+50,
                                mediaBox.y+50,
                                mediaBox.width-50,
                                mediaBox.y+50+40);
    title.setPDFFont(labelFont);
    title.setFontSize(18);
    title.setFillColor(HEADER_TEXT_FILL_COLOR);
    title.setAlignment(PDFText.CENTER);
    title.setUnderLine(true);

    page.addText(title);

    // The arguments are the contents, then 50, 70, 200 and 100 for position and size.
    // setOpen(false) is passed so the note starts closed, and its colour is random.
    PDFTextAnnotation textAnnotation = new PDFTextAnnotation("This is a PDFText Annotation Demo",
                                                             50,
                                                             70,
                                                             200,
                                                             100);
    textAnnotation.setTitle("This is a PDFText Annotation's Title");
    textAnnotation.setOpen(false);
    textAnnotation.setColor(createRandomColor());

    page.addAnnotation(textAnnotation);

    String linkText = "www.pdf-demo.example";
    // The width is measured once, in points at the 20-point size, and used for both the text box
    // (x 50 to 50 + width) and the link rectangle, so the clickable area covers the printed
    // address. Both start at (50, 300) and are 23 high, since the text box runs from 300 to 323.
    int linkWidth = (int) trueTypeFont.getStringWidth(linkText, 20);
    PDFText textLink = new PDFText(linkText,
                                   50,
                                   300,
                                   50 + linkWidth,
                                   323);
    // Size 20 matches the size used when measuring linkWidth above. The fill colour is random.
    textLink.setFontSize(20);
    textLink.setFillColor(createRandomColor());
    page.addText(textLink);

    // This constructor takes a URL instead of a Page, unlike the index links. new URL can throw
    // MalformedURLException, a subclass of IOException, which the method's throws clause covers.
    PDFLinkAnnotation linkAnnotation = new PDFLinkAnnotation(50,
                                                300,
                                                linkWidth,
                                                23,
                                                new URL("http://www.pdf-demo.example"));

    page.addAnnotation(linkAnnotation);

    return page;
  }

  /**
   * Create PDFImagePage
   */
  private Page createPDFImagePage() throws IOException
  {
    Page page = new Page(pdf.getPages(), mediaBox);
    //Title
    PDFText title  = new PDFText("CydeVia PDF Image Demo",
                                mediaBox.x+50,
                                mediaBox.y+50,
                                mediaBox.width-50,
                                mediaBox.y+50+40);
    title.setPDFFont(labelFont);
    title.setFontSize(18);
    title.setFillColor(HEADER_TEXT_FILL_COLOR);
    title.setAlignment(PDFText.CENTER);
    title.setUnderLine(true);

    page.addText(title);

    // Unlike pdfImage, this image is loaded through the AWT Toolkit from a class-relative
    // resource, and PDFImage is built from the resulting java.awt.Image. Toolkit.getImage may
    // return before the pixels are loaded.
    Image image1 = Toolkit.getDefaultToolkit().getImage(getClass().getResource("./resources/image3.jpg"));

    PDFImage pdfImage1 = new PDFImage(image1);

    // The image is drawn 300 wide and 200 high, at x = (mediaBox.width − 300) / 2 and y = 350.
    pdfImage1.setImageX((mediaBox.width - 300) / 2);
    pdfImage1.setImageY(350);
    pdfImage1.setImageWidth(300);
    pdfImage1.setImageHeight(200);

    page.addImage(pdfImage1);

    return page;
  }

  /**
   * Create PDFTablePage 1
   */
  private Page createPDFTablePage1() throws IOException
  {
    Page page = new Page(pdf.getPages(), mediaBox);
    //Title
    PDFText title  = new PDFText("CydeVia PDF Table Demo",
                                mediaBox.x+50,
                                mediaBox.y+50,
                                mediaBox.width-50,
                                mediaBox.y+50+40);
    title.setPDFFont(labelFont);
    title.setFontSize(18);
    title.setFillColor(HEADER_TEXT_FILL_COLOR);
    title.setAlignment(PDFText.CENTER);
    title.setUnderLine(true);

    page.addText(title);

    // The table box starts at x 50 and y mediaBox.y+90, just under the title band. It is
    // mediaBox.width-100 wide and mediaBox.height-150 high.
    PDFTable pdfTable = new PDFTable(50,
                                     mediaBox.y+50+40,
                                     mediaBox.width - 100,
                                     mediaBox.height - 150);

    // createData returns 14 rows of 5 strings: the header plus 13 records. Row and column counts
    // are read from the data so they match setData, and row 0 supplies the column count.
    Vector data = createData();
    pdfTable.setRowCount(data.size());
    pdfTable.setColumnCount(((Vector)data.elementAt(0)).size());
    pdfTable.setData(data);
    // Row 0 is the header row from createData and gets height 20 and a light grey background.
    // Columns 1, 2 and 4, the second, third and fifth header columns, get alignment codes 2, 2 and
    // 1.
    pdfTable.setRowHeightAt(0,20);
    pdfTable.setRowBackgroundAt(0, Color.lightGray);
    pdfTable.setColumnAlignmentAt(1, 2);
    pdfTable.setColumnAlignmentAt(2, 2);
    pdfTable.setColumnAlignmentAt(4, 1);

    page.addTable(pdfTable);

    return page;
  }

  /**
   * Create PDFTablePage 2
   */
  private Page createPDFTablePage2() throws IOException
  {
    Page page = new Page(pdf.getPages(), mediaBox);
    //Title
    PDFText title  = new PDFText("CydeVia PDF Table Demo using Background and Foreground",
                                mediaBox.x+50,
                                mediaBox.y+50,
                                mediaBox.width-50,
                                mediaBox.y+50+40);
    title.setPDFFont(labelFont);
    title.setFontSize(18);
    title.setFillColor(HEADER_TEXT_FILL_COLOR);
    title.setAlignment(PDFText.CENTER);
    title.setUnderLine(true);

    page.addText(title);

    PDFTable pdfTable = new PDFTable(50,
                                     mediaBox.y+50+40,
                                     mediaBox.width - 100,
                                     mediaBox.height - 150);

    // The data is built afresh by createData for each table page, so the three tables do not share
    // one Vector.
    Vector data = createData();
    pdfTable.setRowCount(data.size());
    pdfTable.setColumnCount(((Vector)data.elementAt(0)).size());
    pdfTable.setData(data);
    pdfTable.setRowHeightAt(0,20);
    pdfTable.setRowBackgroundAt(0, Color.lightGray);
    pdfTable.setColumnAlignmentAt(4, 1);

    // The loop starts at row 1 so the header keeps its light grey background. With 14 rows and 5
    // columns it styles 13 × 5 = 65 cells and draws 130 random colours.
    for(int i = 1; i < pdfTable.getRowCount(); i++){
      for(int j = 0; j < pdfTable.getColumnCount(); j++){
        pdfTable.setCellBackgroundAt(i, j, createRandomColor());
        pdfTable.setCellForegroundAt(i, j, createRandomColor());
      }
    }

    // The column alignments are set after the cell loop, with the same codes as table page 1.
    pdfTable.setColumnAlignmentAt(1, 2);
    pdfTable.setColumnAlignmentAt(2, 2);
    pdfTable.setColumnAlignmentAt(4, 1);

    page.addTable(pdfTable);

    return page;
  }

  /**
   * Create PDFTablePage 3
   */
  private Page createPDFTablePage3() throws IOException
  {
    Page page = new Page(pdf.getPages(), mediaBox);
    //Title
    PDFText title  = new PDFText("CydeVia PDF Table Demo using Pattern",
                                mediaBox.x+50,
                                mediaBox.y+50,
                                mediaBox.width-50,
                                mediaBox.y+50+40);
    title.setPDFFont(labelFont);
    title.setFontSize(18);
    title.setFillColor(HEADER_TEXT_FILL_COLOR);
    title.setAlignment(PDFText.CENTER);
    title.setUnderLine(true);

    page.addText(title);

    PDFTable pdfTable = new PDFTable(50,
                                     mediaBox.y+50+40,
                                     mediaBox.width - 100,
                                     mediaBox.height - 150);

    Vector data = createData();
    pdfTable.setRowCount(data.size());
    pdfTable.setColumnCount(((Vector)data.elementAt(0)).size());
    pdfTable.setData(data);

    // This pattern holds only pdfImage and becomes the table's default background. Row 0 still
    // gets its explicit light grey background.
    PDFPattern pdfPattern = new PDFPattern();
    pdfPattern.setImage(pdfImage);

    pdfTable.setRowHeightAt(0,20);
    pdfTable.setRowBackgroundAt(0, Color.lightGray);
    pdfTable.setColumnAlignmentAt(1, 2);
    pdfTable.setColumnAlignmentAt(2, 2);
    pdfTable.setColumnAlignmentAt(4, 1);
    pdfTable.setDefaultBackgroundPattern(pdfPattern);

    page.addTable(pdfTable);

    return page;
  }

  /**
   * Create and add Outlines Tree to PDF
   */
  private void createOutlinesTree()
  {
      // root is the document's own outline, taken from pdf. Each node below is built with pdf, a
      // title and the page it opens.
      Outlines root = pdf.getOutlines();

      // A group node opens the first page of its group and then holds one child per page, so
      // textDemo and its first child both open pdfTextAttributesPage1.
      Outlines textDemo = new Outlines(pdf, "PDF Text Demo", pdfTextAttributesPage1);
      Outlines textAttributes1 = new Outlines(pdf, "Text Attributes 1", pdfTextAttributesPage1);
      Outlines textAttributes2 = new Outlines(pdf, "Text Attributes 2", pdfTextAttributesPage2);
      textDemo.add(textAttributes1);
      textDemo.add(textAttributes2);
      
      Outlines fontDemo = new Outlines(pdf, "PDF Font Demo", pdfFontPage);

      Outlines lineDemo = new Outlines(pdf, "PDF Line Demo", pdfLinePage);

      Outlines rectangleDemo = new Outlines(pdf, "PDF Rectangle Demo", pdfRectanglePage);

      Outlines circleDemo = new Outlines(pdf, "PDF Circle Demo", pdfCirclePage);

      Outlines ovalDemo = new Outlines(pdf, "PDF Oval Demo", pdfOvalPage);

      Outlines arcDemo = new Outlines(pdf, "PDF Arc Demo", pdfArcPage);

      Outlines polygonDemo = new Outlines(pdf, "PDFPolygonDemo", pdfPolygonPage);

      // The two pattern pages get one group node, as the annotation and table pages do further
      // down.
      Outlines patternDemo = new Outlines(pdf, "PDF Pattern Demo", pdfPatternPage1);
      Outlines text = new Outlines(pdf, "Pattern with Text", pdfPatternPage1);
      Outlines graphics = new Outlines(pdf, "Pattern with Graphics", pdfPatternPage2);
      patternDemo.add(text);
      patternDemo.add(graphics);

      Outlines annotationDemo = new Outlines(pdf, "PDF Annotations Demo", pdfAnnotationPage1);
      Outlines rubberAnnotation = new Outlines(pdf, "Rubber Stamp Annotation", pdfAnnotationPage1);
      Outlines linkAnnotation = new Outlines(pdf, "Other Annotation", pdfAnnotationPage2);
      annotationDemo.add(rubberAnnotation);
      annotationDemo.add(linkAnnotation);

      Outlines imageDemo = new Outlines(pdf, "PDF Image Demo", pdfImagePage);

      // The table group has three children, one per table page. The other groups have two.
      Outlines tableDemo = new Outlines(pdf, "PDF Table Demo", pdfTablePage1);
      Outlines pdfTable1 = new Outlines(pdf, "PDF Table 1", pdfTablePage1);
      Outlines pdfTable2 = new Outlines(pdf, "PDF Table 2", pdfTablePage2);
      Outlines pdfTable3 = new Outlines(pdf, "PDF Table 3", pdfTablePage3);
      tableDemo.add(pdfTable1);
      tableDemo.add(pdfTable2);
      tableDemo.add(pdfTable3);

      // The order of these add calls sets the order of the twelve top-level entries. Four of them
      // (text, pattern, annotations, tables) carry children added above.
      root.add(textDemo);
      root.add(fontDemo);
      root.add(lineDemo);
      root.add(rectangleDemo);
      root.add(circleDemo);
      root.add(ovalDemo);
      root.add(arcDemo);
      root.add(polygonDemo);
      root.add(patternDemo);
      root.add(annotationDemo);
      root.add(imageDemo);
      root.add(tableDemo);
  }

  /**
   * Create Random Color
   * @return Color
   */
  private Color createRandomColor()
  {
    // Each channel is (int)(r × 300 % 255) for r in [0, 1). r × 300 lies in [0, 300), the modulo
    // maps 255–300 back to 0–45, and the cast truncates, so each channel is 0 to 254. For r = 0.9,
    // 270 % 255 gives 15.
    return new Color((int)(Math.random()*300%255), (int)(Math.random()*300%255), (int)(Math.random()*300%255));
  }
  
  /**
   * Create sample employee data for the tables.
   * @return Vector of rows; the first row holds the column names
   */
  private Vector createData()
  {
    // Returns a Vector of Vectors. Element 0 is the header, and each later element is one record
    // with the same five fields. The table builders rely on this when they take the column count
    // from element 0.
    Vector allData = new Vector();

    Vector columnName = new Vector();
    columnName.addElement("Employee ID");
    columnName.addElement("First Name");
    columnName.addElement("Last Name");
    columnName.addElement("Address");
    columnName.addElement("Salary");

    allData.addElement(columnName);

    Vector row = new Vector();
    // The ID suffix is allData.size()+1 when the row is built, and the header already counts. This
    // first record therefore gets emp-000002, and the thirteenth gets emp-0000014, since
    // concatenation just appends the number.
    row.addElement("emp-00000"+(allData.size()+1));
    row.addElement("Fran");
    row.addElement("Whitney");
    // Address cells use \n between four lines, so one cell carries several text lines. Only row 0
    // gets an explicit height.
    row.addElement("49 East Washington Street\nNeedham\nMA\nZip 02192");
    // Salaries are stored as preformatted strings, not numbers, so the table only lays them out as
    // text.
    row.addElement("$45700.000");

    allData.addElement(row);

    row = new Vector();
    // Here allData holds the header and one record, so the suffix is 3.
    row.addElement("emp-00000"+(allData.size()+1));
    row.addElement("Matthew");
    row.addElement("Cobb");
    row.addElement("77 Pleasant Street\nWaltham\nMA\nZip 02154");
    row.addElement("$62000.000");

    allData.addElement(row);

    row = new Vector();
    row.addElement("emp-00000"+(allData.size()+1));
    row.addElement("Philip");
    row.addElement("Chin");
    row.addElement("59 Pond Street\nAtlanta\nGA\nZip 30339");
    row.addElement("$38500.000");

    allData.addElement(row);

    row = new Vector();
    row.addElement("emp-00000"+(allData.size()+1));
    row.addElement("Julie");
    row.addElement("Jordan");
    row.addElement("144 Great Plain Avenue\nWinchester\nMA\nZip 01890");
    row.addElement("$51432.000");

    allData.addElement(row);

    row = new Vector();
    row.addElement("emp-00000"+(allData.size()+1));
    row.addElement("Robert");
    row.addElement("Breault");
    row.addElement("58 Cherry Street\nMilton\nMA\nZip 02186");
    row.addElement("$57490.000");

    allData.addElement(row);

    row = new Vector();
    row.addElement("emp-00000"+(allData.size()+1));
    row.addElement("Melissa");
    row.addElement("Espinoza");
    row.addElement("112 Apple Tree Way\nStow\nMA\nZip 01775");
    row.addElement("$36490.000");

    allData.addElement(row);

    row = new Vector();
    row.addElement("emp-00000"+(allData.size()+1));
    row.addElement("Jeannett");
    row.addElement("Bertrand");
    row.addElement("209 Concord Street\nActon\nMA\nZip 01720");
    row.addElement("$32780.000");

    allData.addElement(row);

    row = new Vector();
    row.addElement("emp-00000"+(allData.size()+1));
    row.addElement("Marc");
    row.addElement("Dill");
    row.addElement("89 Hancock Street\nMilton\nMA\nZip 02186");
    row.addElement("$54800.000");

    allData.addElement(row);

    row = new Vector();
    row.addElement("emp-00000"+(allData.size()+1));
    row.addElement("Jane");
    row.addElement("Francis");
    row.addElement("12 Hawthorne Drive\nConcord\nMA\nZip 01742");
    row.addElement("$53870.000");

    allData.addElement(row);

    row = new Vector();
    row.addElement("emp-00000"+(allData.size()+1));
    row.addElement("Natasha");
    row.addElement("Shishov");
    row.addElement("15 Milk Street\nWaltham\nMA\nZip 02154");
    row.addElement("$72995.000");

    allData.addElement(row);

    row = new Vector();
    row.addElement("emp-00000"+(allData.size()+1));
    row.addElement("Kurt");
    row.addElement("Driscoll");
    row.addElement("154 School Street\nWaltham\nMA\nZip 02154");
    row.addElement("$48023.690");

    allData.addElement(row);

    row = new Vector();
    row.addElement("emp-00000"+(allData.size()+1));
    row.addElement("Rodrigo");
    row.addElement("Guevara");
    row.addElement("East Main Street\nFramingham\nMA\nZip 01701");
    row.addElement("$42998.000");

    allData.addElement(row);

    row = new Vector();
    row.addElement("emp-00000"+(allData.size()+1));
    row.addElement("Ram");
    row.addElement("Gowda");
    row.addElement("79 Page Street\nNatick\nMA\nZip 01760");
    row.addElement("$59840.000");

    allData.addElement(row);

    // The Vector is raw, with no type parameters, so callers cast its elements, as the table
    // builders do with (Vector)data.elementAt(0).
    return allData;
  }

  /**
   * Entry point. Command-line arguments are not read.
   */
  public static void main(String[] args)
  {
    try{
      // The constructor does all the work and catches its own exceptions, so System.exit(0) runs
      // whether or not the file was written.
      new EJPDFDemo();
      System.exit(0);
    }catch(Exception ee){
      ee.printStackTrace();
    }
  }

}
