/*
 * Pairs each effect name with its colour matrix and builds a parallel names array in a static
 * initializer, so names and items always share length and order. Each matrix holds 20 floats, four
 * rows of five, with one row per output channel.
 */
package catalog;

/**
 * The photo effects offered by PhotoEffectActivity: plain colour effects, each a 4x5 colour
 * matrix that processing.EffectProcessor applies to the photo. names[i] is items[i].name.
 */
public final class EffectCatalog {

    public static final class EffectItem {
        public final String name;
        public final float[] colorMatrix;

        public EffectItem(String name, float[] colorMatrix) {
            this.name = name;
            this.colorMatrix = colorMatrix;
        }
    }

    /**
     * Original is the identity matrix. In Invert, each colour row multiplies its own channel by -1
     * and adds the fifth entry, 255, so a channel value of 200 becomes 55 while alpha is kept.
     */
    public static final EffectItem[] items = {
            new EffectItem("Original", new float[]{
                    1, 0, 0, 0, 0,
                    0, 1, 0, 0, 0,
                    0, 0, 1, 0, 0,
                    0, 0, 0, 1, 0}),
            // Luminance weights, the same in each row, so red, green and blue come out equal.
            new EffectItem("Grey", new float[]{
                    0.299f, 0.587f, 0.114f, 0, 0,
                    0.299f, 0.587f, 0.114f, 0, 0,
                    0.299f, 0.587f, 0.114f, 0, 0,
                    0, 0, 0, 1, 0}),
            new EffectItem("Sepia", new float[]{
                    0.393f, 0.769f, 0.189f, 0, 0,
                    0.349f, 0.686f, 0.168f, 0, 0,
                    0.272f, 0.534f, 0.131f, 0, 0,
                    0, 0, 0, 1, 0}),
            new EffectItem("Invert", new float[]{
                    -1, 0, 0, 0, 255,
                    0, -1, 0, 0, 255,
                    0, 0, -1, 0, 255,
                    0, 0, 0, 1, 0}),
    };

    /**
     * Sized from items and filled by the static block below; that block sees a complete items
     * array because static initialisers run in textual order.
     */
    public static final String[] names = new String[items.length];

    static {
        for (int i = 0; i < items.length; i++) {
            names[i] = items[i].name;
        }
    }
}
