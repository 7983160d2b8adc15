/*
 * Holds one cross-reference entry and formats it as the fixed-width line of a PDF xref table.
 */
package com.cydevia.pdf;

class
  CrossReferenceTable
{
  int id;
  int offset;
  int generation;




public String toString()
    {
    String r = "";
    String offset = Integer.toString(this.offset);
    String gen = Integer.toString(this.generation);

    // Left-pads with zeros: offset 1234 and generation 0 give "0000001234 00000 n ", and
    // generation 65535 marks the entry free with "f".
    r = "0000000000".substring(0, 10 - offset.length()) + offset;
    r += " ";
    r += "00000".substring(0, 5 - gen.length()) + gen;

    if(this.generation == 65535)
      {
      r = r + " f ";
      }
    else
      {
      r = r + " n ";
      }

    return r;
    }


  CrossReferenceTable(int id, int offset)
    {
    this(id, offset, 0);
    }


  CrossReferenceTable(int id, int offset, int gen)
    {
    this.id          = id;
    this.offset      = offset;
    this.generation  = gen;
    }
}
