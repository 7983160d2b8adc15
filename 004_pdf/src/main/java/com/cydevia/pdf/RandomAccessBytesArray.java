/*
 * Reads from an in-memory byte array through one position pointer, with the same method names as
 * java.io.RandomAccessFile. Every read goes through read() or read(byte[], int, int), which move
 * the pointer forward and return -1 once it reaches the array length. The typed readers put bytes
 * together high byte first and throw EOFException when any byte is missing. seek, reset and close
 * only set the pointer. seek does no range check, so a position at or past the length makes later
 * reads return -1.
 */
package com.cydevia.pdf;

import java.io.EOFException;
import java.io.IOException;

public class RandomAccessBytesArray {	
	// The Array which this class wraps...
	protected byte []randomAccessBytesArray;
	
	// The Array pointer...
    protected int randomAccessBytesArrayPointer;
    
    /**
     * The caller's array is kept as given, not copied, so later changes to it show up in reads.
     * The pointer starts at 0.
     */
    public RandomAccessBytesArray( byte []theArray ) {
    	randomAccessBytesArray = theArray;
    }

    // Moves the pointer back to the start
    void close() {
    	randomAccessBytesArrayPointer = 0;
    }

    public int getPointer() throws IOException {
        return this.randomAccessBytesArrayPointer;
    }

    public int length() throws IOException {
        return randomAccessBytesArray.length;
    }

    public int read() throws IOException {
        // Find position to be read. Update pointer...
        if ( randomAccessBytesArrayPointer >= randomAccessBytesArray.length ) {
	        return -1;
        }
        
        // The mask turns the signed byte into 0..255, which keeps -1 free to mean end of data;
        // byte 0xFE comes back as 254.
        return randomAccessBytesArray[randomAccessBytesArrayPointer++]&0xFF;
    }

    public int read( byte []b ) throws IOException {
        return read( b, 0, b.length );
    }

    public boolean readBoolean() throws IOException {
        int ch = this.read();
        if (ch < 0) {
	        throw new EOFException();
        }
        return (ch != 0);
    }

    public byte readByte() throws IOException {
        int ch = this.read();
        if (ch < 0) {
	        throw new EOFException();
        }
        return (byte)(ch);
    }

    public char readChar() throws IOException {
        int ch1 = this.read();
        int ch2 = this.read();
        // Valid values are 0..255, so the OR is negative only when one of the reads returned -1.
        if ((ch1 | ch2) < 0) {
	        throw new EOFException();
        }
        return (char)((ch1 << 8) + ch2);
    }

    public double readDouble() throws IOException {
        return Double.longBitsToDouble(readLong());
    }

    public float readFloat() throws IOException {
        return Float.intBitsToFloat(readInt());
    }

    public void readFully( byte []b ) throws IOException {
        readFully(b, 0, b.length);
    }

    /**
     * If fewer than len bytes remain, the first call copies what is left and the next call returns
     * -1, which throws EOFException with the pointer at the end. A len of 0 returns at once.
     */
    public void readFully(byte []b, int off, int len) throws IOException {
        int n = 0;
        do {
            int count = this.read( b, off + n, len - n );
            if (count < 0) {
	            throw new EOFException();
            }
            n += count;
        } while (n < len);
    }

    public void reset() throws IOException {
    	randomAccessBytesArrayPointer = 0;
    }

    public int readInt() throws IOException {
        int ch1 = this.read();
        int ch2 = this.read();
        int ch3 = this.read();
        int ch4 = this.read();
        if ((ch1 | ch2 | ch3 | ch4) < 0) {
	        throw new EOFException();
        }
        // Bytes 00 00 01 02 give 258.
        return ((ch1 << 24) + (ch2 << 16) + (ch3 << 8) + (ch4 << 0));
    }

    public short readShort() throws IOException {
        int ch1 = this.read();
        int ch2 = this.read();
        if ((ch1 | ch2) < 0) {
	        throw new EOFException();
        }
        // The cast keeps the sign: bytes FF FE give -2 here but 65534 from readUnsignedShort.
        return (short)((ch1 << 8) + ch2);
    }

    public String readLine() throws IOException {
        StringBuffer input = new StringBuffer();
        int c = -1;
        boolean eol = false;

        while (!eol) {
            switch (c = read()) {
            case -1:
            case '\n':
                eol = true;
                break;
            // If the byte after '\r' is not '\n', the pointer goes back so that byte starts the
            // next line. This way "\r\n" counts as a single line end.
            case '\r':
                eol = true;
                int cur = getPointer();
                if ((this.read()) != '\n') {
                	seek(cur);
                }
                break;
            default:
                input.append((char) c);
                break;
            }
        }

        // Returns null only at end of data with nothing read; an empty line returns "". Each byte
        // becomes one char without any charset decoding.
        if ((c == -1) && (input.length() == 0)) {
            return null;
        }
        return input.toString();
    }

    public long readLong() throws IOException {
        // The high int is read first. The low int is masked to its unsigned value so a set top bit
        // does not subtract from the result.
        return ((long)(readInt()) << 32) + (readInt() & 0xFFFFFFFFL);
    }

    public int readUnsignedShort() throws IOException {
        int ch1 = this.read();
        int ch2 = this.read();
        if ((ch1 | ch2) < 0) {
	        throw new EOFException();
        }
        return (ch1 << 8) + (ch2 << 0);
    }

    public int readUnsignedByte() throws IOException {
        int ch = this.read();
        if (ch < 0) {
	        throw new EOFException();
        }
        return ch;
    }

    public void seek(int pos) throws IOException {
    	randomAccessBytesArrayPointer = pos;
    }

    public int read(byte []b, int off, int len) throws IOException {
    	// Length==0, then return 0...
    	if ( len==0 ) {
    		return 0;
    	}
    	
        // Find position to be read. Update pointer...
        if ( randomAccessBytesArrayPointer >= randomAccessBytesArray.length ) {
	        return -1;
        }

        // For length 10, pointer 8 and len 5, only 2 bytes are copied and 2 is returned.
        if ( randomAccessBytesArrayPointer + len > randomAccessBytesArray.length ) {
	        len = randomAccessBytesArray.length - randomAccessBytesArrayPointer;
        }
        
        System.arraycopy( randomAccessBytesArray, randomAccessBytesArrayPointer, b, off, len);
        randomAccessBytesArrayPointer += len;
        return len;
    }

    public int skipBytes(int n) throws IOException {
        if (n <= 0) {
            return 0;
        }
        int pos = getPointer();
        int len = (int)length();
        int newpos = pos + n;
        // For length 10, pointer 8 and n 5, the pointer moves to 10 and the method returns 2.
        if (newpos > len) {
            newpos = len;
        }
        seek(newpos);

        /* return the actual number of bytes skipped */
        return (int) (newpos - pos);
    }
}
