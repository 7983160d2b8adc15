/*
 * Starts Jetty on a free local port, serving the web application folder together with the compiled
 * classes, and stops it after all tests. The tests fetch the form page and request the servlet's
 * PDF by POST and by GET. pdfText checks that the reply is a one-page A4 PDF with an image
 * resource and returns its text. A last test calls the servlet directly with proxy objects and an
 * output stream that fails.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.text.PDFTextStripper;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PDFDataServletTest {

    static Server server;
    static String base;

    @BeforeAll
    static void start() throws Exception {
        // The web application as it ships: web.xml, the form page and the classes.
        server = new Server(new java.net.InetSocketAddress("localhost", 0));
        // The webapp folder is served at the root context, so the form page is at base and the
        // servlet at base plus its name.
        WebAppContext webapp = new WebAppContext("src/main/webapp", "/");
        // Adds the build's compiled classes, so the servlet named in web.xml can be loaded.
        webapp.setExtraClasspath("target/classes");
        // Classes from the test's own classpath take precedence over any copies in the webapp.
        webapp.setParentLoaderPriority(true);
        server.setHandler(webapp);
        server.start();
        // Port 0 lets the system pick a free port; the real one is read back from the first
        // connector.
        base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/";
    }

    @AfterAll
    static void stop() throws Exception {
        server.stop();
    }

    static byte[] read(HttpURLConnection c) throws Exception {
        // The status is checked first, because HttpURLConnection's getInputStream throws on an
        // error status.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    static String pdfText(HttpURLConnection c) throws Exception {
        assertEquals("application/pdf", c.getContentType());
        try (PDDocument doc = Loader.loadPDF(read(c))) {
            assertEquals(1, doc.getNumberOfPages());
            // The width must be within 1 point of A4's width, about 595.3 points.
            assertEquals(PDRectangle.A4.getWidth(), doc.getPage(0).getMediaBox().getWidth(), 1);
            // At least one XObject resource must exist, which is taken as the logo image.
            assertTrue(doc.getPage(0).getResources().getXObjectNames().iterator().hasNext(), "logo image");
            return new PDFTextStripper().getText(doc);
        }
    }

    @Test
    void formPostAnswersWithThePDFOfItsValues() throws Exception {
        String form = new String(read((HttpURLConnection) new URL(base).openConnection()), StandardCharsets.UTF_8);
        assertTrue(form.contains("action=\"PDFDataServlet\"") && form.contains("name=\"t_customer_phone_r\""));

        HttpURLConnection c = (HttpURLConnection) new URL(base + "PDFDataServlet").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // A form-encoded body; the plus sign decodes to a space, so the company reads "Engines
            // Ltd".
            out.write(("t_customer_fname=Ada&t_customer_lname=Lovelace&t_customer_designation=Analyst"
                    + "&t_company_name=Engines+Ltd&t_customer_phone_r=555-0100").getBytes(StandardCharsets.UTF_8));
        }
        String text = pdfText(c);
        for (String s : new String[] { "dynamically generated", "Info Key", "Info Value", "First Name Ada",
                "Last Name Lovelace", "Designation Analyst", "Company Name Engines Ltd", "Phone No 555-0100",
                "CydeVia PDF EVALUATION" })
            assertTrue(text.contains(s), s + " in " + text);
        // All five fields were given, so no placeholder may appear.
        assertFalse(text.contains("Undefined"), text);
    }

    @Test
    void blankAndMissingFieldsShowUndefined() throws Exception {
        // A GET with a query string: %20%20 is two spaces, which must count as blank, and the
        // designation and phone fields are absent.
        String text = pdfText((HttpURLConnection) new URL(base
                + "PDFDataServlet?t_customer_fname=Ada&t_customer_lname=%20%20&t_company_name=Engines").openConnection());
        assertTrue(text.contains("First Name Ada"), text);
        assertTrue(text.contains("Last Name Undefined"), text);
        assertTrue(text.contains("Designation Undefined"), text);
        assertTrue(text.contains("Phone No Undefined"), text);
    }

    @Test
    void aPDFThatCannotBeWrittenIsAnErrorNotASuccess() {
        // The client goes away while the PDF is sent.
        ServletOutputStream gone = new ServletOutputStream() {
            // Every byte written fails, as a connection reset would.
            public void write(int b) throws IOException {
                throw new IOException("connection reset");
            }
            public boolean isReady() {
                return true;
            }
            // Only asynchronous writing uses a listener, so it is ignored here.
            public void setWriteListener(WriteListener listener) {
            }
        };
        // Every request method returns null, so every parameter looks missing.
        HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { HttpServletRequest.class }, (proxy, m, args) -> null);
        // Only getOutputStream returns something, the failing stream; calls such as setting the
        // content type return null.
        HttpServletResponse res = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { HttpServletResponse.class },
                (proxy, m, args) -> m.getName().equals("getOutputStream") ? gone : null);
        // The write failure must come out of service as a ServletException.
        assertThrows(ServletException.class, () -> new PDFDataServlet().service(req, res));
    }
}
