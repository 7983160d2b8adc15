/*
 * Reads a TrueType font's table directory and its head, maxp, loca and glyf tables, then builds a
 * new font file in memory. parse keeps glyph 0 and the requested ids, and uses a queue to add
 * every component that a kept composite glyph names. It then rebuilds glyf so that each glyph id
 * keeps its slot but only kept glyphs carry outline bytes, and writes a matching long-format loca.
 * The other tables are copied as read. writeFont lays out the offset table, the sorted table
 * records and the padded tables, then patches head's checksum adjustment.
 */
package com.cydevia.pdf;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds a TrueType font that holds only some glyphs: glyph 0, the glyphs given and the parts of
 * their composite glyphs. Glyph ids stay as they are; the other glyphs are left empty.
 */
class TrueTypeSubset
{
    /** The tables copied into the subset; glyf and loca are rebuilt. */
    private static final String[] KEPT_TABLES = { "OS/2", "cvt ", "fpgm", "head", "hhea", "hmtx", "maxp",
        "name", "post", "prep", "vhea", "vmtx" };

    private String filePath;

    private RandomAccessFile file;

    /**
     * Only the keys are read, as the glyph ids to keep.
     */
    private HashMap glyphs;

    private int directoryOffset;

    private boolean includeCmap;

    /**
     * Filled by parse from the table directory, so it must be set before readTable runs. readTable
     * uses each entry's first element as the file offset and its second as the byte length.
     */
    private HashMap tables;

    /**
     * @param glyphs
     *            keyed by glyph id (Integer)
     * @param includeCmap
     *            whether the cmap table is kept, for a font that is read through it
     */
    TrueTypeSubset(String filePath, String fileName, RandomAccessFile file, HashMap glyphs, int directoryOffset,
            boolean includeCmap)
    {
        this.filePath = filePath;
        this.file = file;
        this.glyphs = glyphs;
        this.directoryOffset = directoryOffset;
        this.includeCmap = includeCmap;
    }

    /**
     * Returns null when the font has no such table; parse turns that into an IOException for head,
     * loca and glyf.
     */
    private byte[] readTable(String tag) throws IOException
    {
        int[] entry = (int[]) tables.get(tag);
        if (entry == null)
            return null;
        byte[] b = new byte[entry[1]];
        file.seek(entry[0]);
        file.readFully(b);
        return b;
    }

    /**
     * Big-endian unsigned 16-bit read, 0..65535; callers cast to short where the field is signed.
     */
    private static int getUShort(byte[] b, int i)
    {
        return ((b[i] & 0xff) << 8) | (b[i + 1] & 0xff);
    }

    private static int getInt(byte[] b, int i)
    {
        return (getUShort(b, i) << 16) | getUShort(b, i + 2);
    }

    /**
     * The subset font file.
     */
    byte[] parse() throws IOException
    {
        tables = TrueTypeFont.readTableDirectory(file, directoryOffset);
        byte[] head = readTable("head");
        byte[] loca = readTable("loca");
        byte[] glyf = readTable("glyf");
        if (head == null || loca == null || glyf == null)
            throw new IOException(getClass().getName() + " : " + filePath + " has no TrueType glyph outlines.");
        // head byte 50 holds the loca format: 0 means short entries that store half the offset,
        // anything else means 32-bit entries. A short entry of 0x0120 gives offset 576.
        boolean longLoca = getUShort(head, 50) != 0;
        int numGlyphs = getUShort(readTable("maxp"), 4);
        // There are numGlyphs + 1 entries, so the length of glyph g is offsets[g + 1] -
        // offsets[g].
        int[] offsets = new int[numGlyphs + 1];
        for (int i = 0; i <= numGlyphs; i++)
            offsets[i] = longLoca ? getInt(loca, 4 * i) : 2 * getUShort(loca, 2 * i);

        // The glyphs to keep, with the components of composite glyphs.
        HashSet kept = new HashSet();
        kept.add(new Integer(0));
        kept.addAll(glyphs.keySet());
        java.util.LinkedList queue = new java.util.LinkedList(kept);
        while (!queue.isEmpty())
        {
            int g = ((Integer) queue.removeFirst()).intValue();
            // Skips ids past the font, glyphs shorter than the 10-byte header (which covers empty
            // ones) and simple glyphs, whose signed contour count is not negative. Only composites
            // name components.
            if (g >= numGlyphs || offsets[g + 1] - offsets[g] < 10 || (short) getUShort(glyf, offsets[g]) >= 0)
                continue;
            // Component records start right after the 10-byte glyph header.
            int p = offsets[g] + 10;
            int flags;
            do
            {
                flags = getUShort(glyf, p);
                Integer component = new Integer(getUShort(glyf, p + 2));
                // add returns false for an id already kept, so each component is queued once and
                // shared parts or cycles cannot loop.
                if (kept.add(component))
                    queue.add(component);
                // Each record is flags plus glyph id (4 bytes), then two args as words (4) or
                // bytes (2), then 0, 2, 4 or 8 bytes of scale. Flags 0x0009 give 4 + 4 + 2 = 10
                // bytes.
                p += 4 + ((flags & 0x0001) != 0 ? 4 : 2);
                if ((flags & 0x0008) != 0)
                    p += 2;
                else if ((flags & 0x0040) != 0)
                    p += 4;
                else if ((flags & 0x0080) != 0)
                    p += 8;
            }
            while ((flags & 0x0020) != 0);
        }

        // The new glyf keeps every glyph id; the glyphs not kept are empty. loca is written long.
        ByteArrayOutputStream newGlyf = new ByteArrayOutputStream();
        ByteArrayOutputStream newLoca = new ByteArrayOutputStream();
        DataOutputStream locaOut = new DataOutputStream(newLoca);
        for (int g = 0; g < numGlyphs; g++)
        {
            // The loca entry is written before the glyph bytes, so a glyph that is not kept gets
            // the same offset as the next one and therefore zero length.
            locaOut.writeInt(newGlyf.size());
            if (kept.contains(new Integer(g)))
            {
                newGlyf.write(glyf, offsets[g], offsets[g + 1] - offsets[g]);
                // Pads each kept glyph to a multiple of 4 bytes, so every loca offset written is
                // 4-aligned.
                while (newGlyf.size() % 4 != 0)
                    newGlyf.write(0);
            }
        }
        // The closing entry ends the last glyph, giving numGlyphs + 1 entries.
        locaOut.writeInt(newGlyf.size());
        // Sets head's loca format to 1, matching the 32-bit entries just written.
        head[50] = 0;
        head[51] = 1;
        // checkSumAdjustment is set once the whole font is known.
        head[8] = head[9] = head[10] = head[11] = 0;

        TreeMap out = new TreeMap();
        for (int i = 0; i < KEPT_TABLES.length; i++)
        {
            // head is the copy edited above; the other tables are read again, and any the font
            // lacks are left out.
            byte[] b = KEPT_TABLES[i].equals("head") ? head : readTable(KEPT_TABLES[i]);
            if (b != null)
                out.put(KEPT_TABLES[i], b);
        }
        // cmap is added only on request, and only if the source font has one.
        if (includeCmap && tables.containsKey("cmap"))
            out.put("cmap", readTable("cmap"));
        out.put("glyf", newGlyf.toByteArray());
        out.put("loca", newLoca.toByteArray());
        return writeFont(out);
    }

    /**
     * Sums the bytes as big-endian 32-bit words, zero-padding a short last word; the int sum
     * wraps, giving the sum modulo 2^32. The bytes 01 02 03 count as 0x01020300.
     */
    private static int checksum(byte[] b)
    {
        int sum = 0;
        for (int i = 0; i < b.length; i += 4)
        {
            int v = 0;
            for (int j = 0; j < 4; j++)
                v = (v << 8) | (i + j < b.length ? b[i + j] & 0xff : 0);
            sum += v;
        }
        return sum;
    }

    /** Writes the offset table, the table records in tag order and the tables, each 4-aligned. */
    private static byte[] writeFont(TreeMap out) throws IOException
    {
        int numTables = out.size();
        int entrySelector = 0;
        // entrySelector ends as floor(log2(numTables)). For 14 tables it is 3, the search range is
        // 16 << 3 = 128 and the range shift is 14 * 16 - 128 = 96.
        while ((1 << (entrySelector + 1)) <= numTables)
            entrySelector++;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(bytes);
        d.writeInt(0x00010000);
        d.writeShort(numTables);
        d.writeShort(16 << entrySelector);
        d.writeShort(entrySelector);
        d.writeShort(numTables * 16 - (16 << entrySelector));
        // The first table follows the 12-byte header and one 16-byte record per table.
        int offset = 12 + 16 * numTables;
        // TreeMap iterates tags in String order, so records come sorted by tag, with uppercase
        // OS/2 before the lowercase tags. The second loop writes the bodies in the same order, so
        // the offsets match.
        for (Iterator it = out.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry e = (Map.Entry) it.next();
            byte[] b = (byte[]) e.getValue();
            d.write(((String) e.getKey()).getBytes("ISO-8859-1"));
            d.writeInt(checksum(b));
            d.writeInt(offset);
            d.writeInt(b.length);
            // The record keeps the true length, while the next offset also skips the padding: a
            // 57-byte table advances the offset by 60.
            offset += (b.length + 3) & ~3;
        }
        for (Iterator it = out.values().iterator(); it.hasNext();)
        {
            byte[] b = (byte[]) it.next();
            d.write(b);
            for (int i = b.length; i % 4 != 0; i++)
                d.write(0);
        }
        byte[] font = bytes.toByteArray();
        // The whole-font checksum is taken while head's adjustment is still zero, and its
        // difference from the fixed constant is stored back into head.
        int adjustment = 0xB1B0AFBA - checksum(font);
        // Finds head's record by its position among the sorted tags and reads the offset field 8
        // bytes into that record. head is always present, since parse always adds it.
        int headOffset = getInt(font, 12 + 16 * new java.util.ArrayList(out.keySet()).indexOf("head") + 8);
        font[headOffset + 8] = (byte) (adjustment >>> 24);
        font[headOffset + 9] = (byte) (adjustment >>> 16);
        font[headOffset + 10] = (byte) (adjustment >>> 8);
        font[headOffset + 11] = (byte) adjustment;
        return font;
    }
}
