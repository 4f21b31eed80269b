package app.core;

public class ByteSwapper {

    // Swaps each byte with its successor, advancing one position at a time
    public static void swapPairs(final byte[] data) {
        // The net effect rotates left by one: {1,2,3} becomes {2,3,1}.
        int i = 0;
        byte temp;
        while (i < data.length - 1) {
            temp = data[i];
            data[i] = data[i + 1];
            data[i + 1] = temp;
            i++;
        }
    }
}
