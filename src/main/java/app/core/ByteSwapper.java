package app.core;

public class ByteSwapper {

    // Swaps the two bytes of each pair, advancing one pair at a time
    public static void swapPairs(final byte[] data) {
        // {1,2,3,4,5} becomes {2,1,4,3,5}; an odd last byte stays in place.
        int i = 0;
        byte temp;
        while (i < data.length - 1) {
            temp = data[i];
            data[i] = data[i + 1];
            data[i + 1] = temp;
            i += 2;
        }
    }
}
