package com.cydevia.pdf;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Vector;

/**
 * Helpers shared by the PDF objects: number and string formatting, glyph names and the
 * WinAnsi code table.
 */
class Utils
{
    /**
     * The Adobe glyph names of the printable ASCII characters, from space (32) to asciitilde
     * (126), in code order.
     */
    private static final String ASCII_NAMES = "space exclam quotedbl numbersign dollar percent ampersand"
        + " quotesingle parenleft parenright asterisk plus comma hyphen period slash zero one two three"
        + " four five six seven eight nine colon semicolon less equal greater question at A B C D E F G"
        + " H I J K L M N O P Q R S T U V W X Y Z bracketleft backslash bracketright asciicircum"
        + " underscore grave a b c d e f g h i j k l m n o p q r s t u v w x y z braceleft bar"
        + " braceright asciitilde";

    /**
     * The glyph names of the Latin-1 characters from U+00A0 to U+00FF, in code order.
     */
    private static final String LATIN1_NAMES = "space exclamdown cent sterling currency yen brokenbar"
        + " section dieresis copyright ordfeminine guillemotleft logicalnot hyphen registered macron"
        + " degree plusminus twosuperior threesuperior acute mu paragraph periodcentered cedilla"
        + " onesuperior ordmasculine guillemotright onequarter onehalf threequarters questiondown Agrave"
        + " Aacute Acircumflex Atilde Adieresis Aring AE Ccedilla Egrave Eacute Ecircumflex Edieresis"
        + " Igrave Iacute Icircumflex Idieresis Eth Ntilde Ograve Oacute Ocircumflex Otilde Odieresis"
        + " multiply Oslash Ugrave Uacute Ucircumflex Udieresis Yacute Thorn germandbls agrave aacute"
        + " acircumflex atilde adieresis aring ae ccedilla egrave eacute ecircumflex edieresis igrave"
        + " iacute icircumflex idieresis eth ntilde ograve oacute ocircumflex otilde odieresis divide"
        + " oslash ugrave uacute ucircumflex udieresis yacute thorn ydieresis";

    /**
     * Code and glyph name of the other characters that Cp1252 and MacRoman decode to.
     */
    private static final String OTHER_NAMES = "0131 dotlessi 0152 OE 0153 oe 0160 Scaron 0161 scaron"
        + " 0178 Ydieresis 017D Zcaron 017E zcaron 0192 florin 02C6 circumflex 02C7 caron 02D8 breve"
        + " 02D9 dotaccent 02DA ring 02DB ogonek 02DC tilde 02DD hungarumlaut 03A9 Omega 03C0 pi"
        + " 2013 endash 2014 emdash 2018 quoteleft 2019 quoteright 201A quotesinglbase 201C quotedblleft"
        + " 201D quotedblright 201E quotedblbase 2020 dagger 2021 daggerdbl 2022 bullet 2026 ellipsis"
        + " 2030 perthousand 2039 guilsinglleft 203A guilsinglright 2044 fraction 20AC Euro"
        + " 2122 trademark 2202 partialdiff 2206 Delta 220F product 2211 summation 221A radical"
        + " 221E infinity 222B integral 2248 approxequal 2260 notequal 2264 lessequal 2265 greaterequal"
        + " 25CA lozenge F8FF apple FB01 fi FB02 fl";

    private static final HashMap glyphNames = new HashMap();

    /**
     * Maps each character that Cp1252 places at 0x80-0x9F to its byte.
     */
    static final IntegerDataStructure winAnsiEncodingIntegerDataStructure = new IntegerDataStructure();

    static
    {
        String[] names = ASCII_NAMES.split(" ");
        for (int i = 0; i < names.length; i++)
            glyphNames.put(new Character((char) (32 + i)), names[i]);
        names = LATIN1_NAMES.split(" ");
        for (int i = 0; i < names.length; i++)
            glyphNames.put(new Character((char) (0xA0 + i)), names[i]);
        names = OTHER_NAMES.split(" ");
        for (int i = 0; i < names.length; i += 2)
            glyphNames.put(new Character((char) Integer.parseInt(names[i], 16)), names[i + 1]);

        try
        {
            for (int b = 0x80; b <= 0x9F; b++)
            {
                char c = new String(new byte[] { (byte) b }, "Cp1252").charAt(0);
                if (c != '\uFFFD')
                    winAnsiEncodingIntegerDataStructure.put(c, b);
            }
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
    }

    private Utils()
    {
    }

    /**
     * Formats a number as PDF expects it: a plain decimal with a point, whatever the locale, no
     * exponent, at most three decimals. 128/255 gives 0.502.
     */
    static String reformNumerals(double d)
    {
        BigDecimal b = new BigDecimal(d).setScale(3, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        if (b.signum() == 0)
            return "0";
        return b.toPlainString();
    }

    /**
     * The inside of a PDF literal string: backslash and parentheses escaped, other bytes outside
     * printable ASCII written as \ddd octal.
     */
    static String toString(String s)
    {
        byte[] bytes;
        try
        {
            bytes = s.getBytes("Cp1252");
        }
        catch (UnsupportedEncodingException e)
        {
            bytes = s.getBytes();
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < bytes.length; i++)
        {
            int b = bytes[i] & 0xff;
            if (b == '\\' || b == '(' || b == ')')
                buf.append('\\').append((char) b);
            else if (b < 32 || b > 126)
                buf.append('\\').append(Integer.toOctalString(0x200 | b).substring(1));
            else
                buf.append((char) b);
        }
        return buf.toString();
    }

    /**
     * A PDF array of references to the elements, e.g. "[3 0 R 4 0 R]". It is built when called,
     * so it carries the ids the objects have at that time.
     */
    static String toArray(Vector v)
    {
        StringBuffer buf = new StringBuffer("[");
        for (int i = 0; i < v.size(); i++)
        {
            if (i > 0)
                buf.append(' ');
            buf.append(((PDFObject) v.elementAt(i)).getPDFObjectRefStr());
        }
        return buf.append(']').toString();
    }

    /**
     * Writes bytes inside a PDF literal string, escaping parentheses, backslash, CR and LF.
     */
    static void write(byte[] bytes, OutputStream out) throws IOException
    {
        if (bytes == null)
            return;
        for (int i = 0; i < bytes.length; i++)
        {
            byte b = bytes[i];
            if (b == '(' || b == ')' || b == '\\')
            {
                out.write('\\');
                out.write(b);
            }
            else if (b == '\r')
                out.write("\\r".getBytes());
            else if (b == '\n')
                out.write("\\n".getBytes());
            else
                out.write(b);
        }
    }

    static byte[] convertToBytes(String s, String encoding) throws UnsupportedEncodingException
    {
        return s.getBytes(encoding);
    }

    /**
     * The Adobe glyph name of the character, or null when it has none (control characters and
     * characters outside Cp1252 and MacRoman).
     */
    static String convertUnicodeToName(char c)
    {
        return (String) glyphNames.get(new Character(c));
    }

    /**
     * Marks the codes that the text uses in the font's encoding, so that the subset written for
     * the font holds their glyphs.
     */
    static void addTrueTypeFontSubsetChar(String text, byte[] shortTag, TrueTypeFont font)
    {
        byte[] bytes = font.convertToBytes(text);
        if (bytes == null)
            return;
        for (int i = 0; i < bytes.length; i++)
            shortTag[bytes[i] & 0xff] = 1;
    }
}
