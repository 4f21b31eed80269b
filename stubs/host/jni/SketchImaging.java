/*
 * STAND-IN for the app's native image library (libImageProcessing on OpenCV, loaded by
 * com.obvira.smartsketcher.util.JniBridge), for tests and host runs only; not part of the app.
 * Plain Java, so it runs the same on Arm and x86 with no native file. ShadowJniBridge joins it to
 * JniBridge's native methods. Images come in as NV21 (only the Y plane is read) or ARGB ints and
 * go out as ARGB ints; sketches are black lines on white. A strength is 0..1 (clamped); more
 * strength gives more or darker lines.
 */
package jni;

import java.util.ArrayList;
import java.util.List;

public final class SketchImaging {

    /** The projector's frame (SketchBridge.smallSize()): diff rectangles are given in it. */
    public static final int FRAME_WIDTH = 320;
    public static final int FRAME_HEIGHT = 256;
    /** Most drawing steps a breakdown makes; smaller edges beyond it join the last step. */
    public static final int MAX_STEPS = 100;

    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;

    private SketchImaging() {
    }

    // ---- colour ----

    /** ARGB to NV21 (BT.601 video range): Y plane, then one V,U pair per 2x2 block (odd sides rounded up). */
    public static void argbToNv21(int[] argb, int w, int h, byte[] nv21) {
        int cw = (w + 1) / 2;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = argb[y * w + x];
                int r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
                nv21[y * w + x] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if ((y & 1) == 0 && (x & 1) == 0) {
                    int i = w * h + (y / 2) * cw * 2 + (x / 2) * 2;
                    nv21[i] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    nv21[i + 1] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                }
            }
        }
    }

    /** The Y plane of an NV21 (or luma-only) buffer as 0..255 grey values. */
    public static int[] luma(byte[] nv21, int w, int h) {
        int[] grey = new int[w * h];
        for (int i = 0; i < grey.length; i++) {
            grey[i] = nv21[i] & 0xFF;
        }
        return grey;
    }

    public static int[] greyOf(int[] argb) {
        int[] grey = new int[argb.length];
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            grey[i] = (299 * ((c >> 16) & 0xFF) + 587 * ((c >> 8) & 0xFF) + 114 * (c & 0xFF)) / 1000;
        }
        return grey;
    }

    /** Grey values (0..255) to opaque ARGB. */
    public static void toArgb(int[] grey, int[] out) {
        for (int i = 0; i < grey.length && i < out.length; i++) {
            int v = Math.max(0, Math.min(255, grey[i]));
            out[i] = 0xFF000000 | v << 16 | v << 8 | v;
        }
    }

    static double clamp01(double s) {
        return Double.isNaN(s) ? 0.5 : Math.max(0, Math.min(1, s));
    }

    // ---- filters ----

    /** Pencil sketch: colour dodge of the grey image with its blurred negative; more strength, a wider blur. */
    public static int[] pencil(int[] grey, int w, int h, double strength) {
        double sigma = 0.8 + 5 * clamp01(strength);
        int[] inverted = new int[grey.length];
        for (int i = 0; i < grey.length; i++) {
            inverted[i] = 255 - grey[i];
        }
        int[] blurred = gaussian(inverted, w, h, sigma);
        int[] out = new int[grey.length];
        for (int i = 0; i < grey.length; i++) {
            int d = 255 - blurred[i];
            out[i] = d <= 0 ? 255 : Math.min(255, grey[i] * 255 / d);
        }
        return out;
    }

    /** Adaptive threshold: black where a pixel is darker than its neighbourhood mean by more than C. */
    public static int[] adaptive(int[] grey, int w, int h, double strength) {
        double s = clamp01(strength);
        int radius = 2 + (int) Math.round(6 * s);
        int c = (int) Math.round(3 + 17 * (1 - s));
        int[] smooth = gaussian(grey, w, h, 0.8);
        long[] sum = new long[(w + 1) * (h + 1)];
        for (int y = 0; y < h; y++) {
            long row = 0;
            for (int x = 0; x < w; x++) {
                row += smooth[y * w + x];
                sum[(y + 1) * (w + 1) + x + 1] = sum[y * (w + 1) + x + 1] + row;
            }
        }
        int[] out = new int[grey.length];
        for (int y = 0; y < h; y++) {
            int y0 = Math.max(0, y - radius), y1 = Math.min(h, y + radius + 1);
            for (int x = 0; x < w; x++) {
                int x0 = Math.max(0, x - radius), x1 = Math.min(w, x + radius + 1);
                long total = sum[y1 * (w + 1) + x1] - sum[y0 * (w + 1) + x1] - sum[y1 * (w + 1) + x0] + sum[y0 * (w + 1) + x0];
                long mean = total / ((long) (x1 - x0) * (y1 - y0));
                out[y * w + x] = smooth[y * w + x] < mean - c ? 0 : 255;
            }
        }
        return out;
    }

    /** Canny edges (Gaussian blur, Sobel, thin, hysteresis) as a mask; more strength, lower thresholds. */
    public static boolean[] cannyMask(int[] grey, int w, int h, double strength) {
        double s = clamp01(strength);
        double high = 20 + 180 * (1 - s);
        double low = high * 0.4;
        double[] g = blur(grey, w, h, 1.4);
        double[] mag = new double[w * h];
        int[] dir = new int[w * h];
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int i = y * w + x;
                double gx = -g[i - w - 1] - 2 * g[i - 1] - g[i + w - 1] + g[i - w + 1] + 2 * g[i + 1] + g[i + w + 1];
                double gy = -g[i - w - 1] - 2 * g[i - w] - g[i - w + 1] + g[i + w - 1] + 2 * g[i + w] + g[i + w + 1];
                mag[i] = Math.hypot(gx, gy);
                double a = Math.toDegrees(Math.atan2(gy, gx));
                if (a < 0) a += 180;
                dir[i] = a < 22.5 || a >= 157.5 ? 0 : a < 67.5 ? 1 : a < 112.5 ? 2 : 3;
            }
        }
        // 0: neighbours left/right; 1: along 45 degrees; 2: up/down; 3: along 135 degrees.
        int[][] step = {{1, 0}, {1, 1}, {0, 1}, {-1, 1}};
        byte[] state = new byte[w * h]; // 0 none, 1 weak, 2 strong
        List<Integer> stack = new ArrayList<>();
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int i = y * w + x;
                double m = mag[i];
                if (m < low) continue;
                int dx = step[dir[i]][0], dy = step[dir[i]][1];
                double m1 = mag[i + dy * w + dx], m2 = mag[i - dy * w - dx];
                // Ties break one way only, so a plateau across a step edge keeps one line.
                if (m > m1 && m >= m2) {
                    state[i] = (byte) (m >= high ? 2 : 1);
                    if (m >= high) stack.add(i);
                }
            }
        }
        boolean[] edge = new boolean[w * h];
        while (!stack.isEmpty()) {
            int i = stack.remove(stack.size() - 1);
            if (edge[i]) continue;
            edge[i] = true;
            int x = i % w, y = i / w;
            for (int ny = y - 1; ny <= y + 1; ny++) {
                for (int nx = x - 1; nx <= x + 1; nx++) {
                    if (nx < 0 || ny < 0 || nx >= w || ny >= h) continue;
                    int j = ny * w + nx;
                    if (state[j] != 0 && !edge[j]) stack.add(j);
                }
            }
        }
        return edge;
    }

    public static void renderMask(boolean[] mask, int[] out) {
        for (int i = 0; i < mask.length && i < out.length; i++) {
            out[i] = mask[i] ? BLACK : WHITE;
        }
    }

    static int[] gaussian(int[] src, int w, int h, double sigma) {
        double[] blurred = blur(src, w, h, sigma);
        int[] out = new int[w * h];
        for (int i = 0; i < out.length; i++) {
            out[i] = (int) Math.round(blurred[i]);
        }
        return out;
    }

    static double[] blur(int[] src, int w, int h, double sigma) {
        int r = Math.max(1, (int) Math.ceil(3 * sigma));
        double[] k = new double[2 * r + 1];
        double total = 0;
        for (int i = -r; i <= r; i++) {
            k[i + r] = Math.exp(-(i * i) / (2 * sigma * sigma));
            total += k[i + r];
        }
        double[] tmp = new double[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                double v = 0;
                for (int i = -r; i <= r; i++) {
                    v += k[i + r] * src[y * w + Math.max(0, Math.min(w - 1, x + i))];
                }
                tmp[y * w + x] = v / total;
            }
        }
        double[] out = new double[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                double v = 0;
                for (int i = -r; i <= r; i++) {
                    v += k[i + r] * tmp[Math.max(0, Math.min(h - 1, y + i)) * w + x];
                }
                out[y * w + x] = v / total;
            }
        }
        return out;
    }

    // ---- drawing steps ----

    /**
     * Splits an edge mask into drawing steps: one step per connected edge (8-neighbours), longest
     * first, ties in reading order; past MAX_STEPS the rest join the last step. Each entry is the
     * pixel indexes of one step; together they are the whole mask.
     */
    public static List<int[]> splitSteps(boolean[] mask, int w, int h) {
        List<int[]> parts = new ArrayList<>();
        boolean[] seen = new boolean[mask.length];
        int[] stack = new int[mask.length];
        for (int start = 0; start < mask.length; start++) {
            if (!mask[start] || seen[start]) continue;
            List<Integer> part = new ArrayList<>();
            int top = 0;
            stack[top++] = start;
            seen[start] = true;
            while (top > 0) {
                int i = stack[--top];
                part.add(i);
                int x = i % w, y = i / w;
                for (int ny = y - 1; ny <= y + 1; ny++) {
                    for (int nx = x - 1; nx <= x + 1; nx++) {
                        if (nx < 0 || ny < 0 || nx >= w || ny >= h) continue;
                        int j = ny * w + nx;
                        if (mask[j] && !seen[j]) {
                            seen[j] = true;
                            stack[top++] = j;
                        }
                    }
                }
            }
            parts.add(part.stream().mapToInt(Integer::intValue).sorted().toArray());
        }
        // Stable sort: equal sizes keep reading order of their first pixel.
        parts.sort((a, b) -> Integer.compare(b.length, a.length));
        if (parts.size() > MAX_STEPS) {
            List<int[]> capped = new ArrayList<>(parts.subList(0, MAX_STEPS - 1));
            int n = 0;
            for (int[] p : parts.subList(MAX_STEPS - 1, parts.size())) n += p.length;
            int[] rest = new int[n];
            n = 0;
            for (int[] p : parts.subList(MAX_STEPS - 1, parts.size())) {
                System.arraycopy(p, 0, rest, n, p.length);
                n += p.length;
            }
            capped.add(rest);
            parts = capped;
        }
        return parts;
    }

    /** Draws steps 1..step (clamped to 0..size) black on white, w x h. */
    public static int[] renderSteps(List<int[]> steps, int w, int h, int step) {
        int[] out = new int[w * h];
        java.util.Arrays.fill(out, WHITE);
        for (int s = 0; s < Math.min(step, steps.size()); s++) {
            for (int i : steps.get(s)) out[i] = BLACK;
        }
        return out;
    }

    // ---- geometry ----

    /**
     * Scales ARGB pixels (area average when shrinking, bilinear when growing, per channel), then
     * flips: 1 left-right, 2 upside down, 3 both; any other value keeps the orientation.
     */
    public static void resize(int[] src, int fw, int fh, int tw, int th, int flip, int[] out) {
        int[][] xi = new int[tw][];
        double[][] xw = new double[tw][];
        weights(fw, tw, xi, xw);
        int[][] yi = new int[th][];
        double[][] yw = new double[th][];
        weights(fh, th, yi, yw);
        double[] rows = new double[4 * tw * fh];
        for (int y = 0; y < fh; y++) {
            for (int x = 0; x < tw; x++) {
                for (int k = 0; k < xi[x].length; k++) {
                    int c = src[y * fw + xi[x][k]];
                    double wgt = xw[x][k];
                    int o = 4 * (y * tw + x);
                    rows[o] += wgt * ((c >>> 24) & 0xFF);
                    rows[o + 1] += wgt * ((c >> 16) & 0xFF);
                    rows[o + 2] += wgt * ((c >> 8) & 0xFF);
                    rows[o + 3] += wgt * (c & 0xFF);
                }
            }
        }
        boolean mirror = flip == 1 || flip == 3, upsideDown = flip == 2 || flip == 3;
        for (int y = 0; y < th; y++) {
            for (int x = 0; x < tw; x++) {
                double[] ch = new double[4];
                for (int k = 0; k < yi[y].length; k++) {
                    int o = 4 * (yi[y][k] * tw + x);
                    for (int c = 0; c < 4; c++) ch[c] += yw[y][k] * rows[o + c];
                }
                int v = 0;
                for (int c = 0; c < 4; c++) {
                    v = v << 8 | Math.max(0, Math.min(255, (int) Math.round(ch[c])));
                }
                int ox = mirror ? tw - 1 - x : x, oy = upsideDown ? th - 1 - y : y;
                out[oy * tw + ox] = v;
            }
        }
    }

    private static void weights(int from, int to, int[][] idx, double[][] wgt) {
        double scale = (double) from / to;
        for (int d = 0; d < to; d++) {
            if (scale > 1) {
                double a = d * scale, b = (d + 1) * scale;
                int first = (int) Math.floor(a), last = Math.min(from - 1, (int) Math.ceil(b) - 1);
                idx[d] = new int[last - first + 1];
                wgt[d] = new double[last - first + 1];
                for (int s = first; s <= last; s++) {
                    idx[d][s - first] = s;
                    wgt[d][s - first] = (Math.min(b, s + 1) - Math.max(a, s)) / scale;
                }
            } else {
                double p = Math.max(0, Math.min(from - 1, (d + 0.5) * scale - 0.5));
                int s0 = (int) Math.floor(p), s1 = Math.min(from - 1, s0 + 1);
                idx[d] = new int[]{s0, s1};
                wgt[d] = new double[]{1 - (p - s0), p - s0};
            }
        }
    }

    /**
     * Bounding box of the pixels whose grey differs by more than 48 between a and b (both w x h),
     * as x, y, width, height scaled into the projector frame; all 0 when nothing differs.
     */
    public static void diffRect(int[] greyA, int[] greyB, int w, int h, int[] rect) {
        int minX = w, minY = h, maxX = -1, maxY = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (Math.abs(greyA[y * w + x] - greyB[y * w + x]) > 48) {
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        if (maxX < 0) {
            rect[0] = rect[1] = rect[2] = rect[3] = 0;
            return;
        }
        int x0 = minX * FRAME_WIDTH / w, y0 = minY * FRAME_HEIGHT / h;
        int x1 = -Math.floorDiv(-(maxX + 1) * FRAME_WIDTH, w), y1 = -Math.floorDiv(-(maxY + 1) * FRAME_HEIGHT, h);
        rect[0] = x0;
        rect[1] = y0;
        rect[2] = x1 - x0;
        rect[3] = y1 - y0;
    }
}
