package app.core;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/** The RGB 565 words go to the projector with their two bytes swapped, pixel by pixel. */
public class ByteSwapperRuleTest {

    @Test
    public void swapsTheBytesOfEachPair() {
        byte[] data = {1, 2, 3, 4, 5};
        ByteSwapper.swapPairs(data);
        assertArrayEquals(new byte[]{2, 1, 4, 3, 5}, data);
    }
}
