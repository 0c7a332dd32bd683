/*
 * Static int tables that the editors hand to their adapters: eleven sticker categories, each
 * passed to stickerAdapter.updateItems by its own click listener, and the colour list used by the
 * colour grid adapter. stickerIds is the EMOJI array object itself, not a copy, so both names
 * refer to the same table.
 */
package app.collage;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

/**
 * Sticker categories for the sticker dialog's eleven buttons, and the swatches of the text
 * colour grids. colors[0] (#123123) and colors[1] (#f2f1f0) are the grids' icon cells.
 */
public final class ToolIds {
    /**
     * Each category holds exactly four drawable ids, so updateItems always receives four entries.
     */
    public static final int[] EMOJI = {R.drawable.sticker_emoji_1, R.drawable.sticker_emoji_2, R.drawable.sticker_emoji_3, R.drawable.sticker_emoji_4};
    public static final int[] SNAP = {R.drawable.sticker_snap_1, R.drawable.sticker_snap_2, R.drawable.sticker_snap_3, R.drawable.sticker_snap_4};
    public static final int[] LOVE = {R.drawable.sticker_love_1, R.drawable.sticker_love_2, R.drawable.sticker_love_3, R.drawable.sticker_love_4};
    public static final int[] EMOTICON = {R.drawable.sticker_emoticon_1, R.drawable.sticker_emoticon_2, R.drawable.sticker_emoticon_3, R.drawable.sticker_emoticon_4};
    public static final int[] FOOD = {R.drawable.sticker_food_1, R.drawable.sticker_food_2, R.drawable.sticker_food_3, R.drawable.sticker_food_4};
    public static final int[] FLOWER = {R.drawable.sticker_flower_1, R.drawable.sticker_flower_2, R.drawable.sticker_flower_3, R.drawable.sticker_flower_4};
    public static final int[] HAND = {R.drawable.sticker_hand_1, R.drawable.sticker_hand_2, R.drawable.sticker_hand_3, R.drawable.sticker_hand_4};
    public static final int[] COMIC = {R.drawable.sticker_comic_1, R.drawable.sticker_comic_2, R.drawable.sticker_comic_3, R.drawable.sticker_comic_4};
    public static final int[] VECTOR = {R.drawable.sticker_vector_1, R.drawable.sticker_vector_2, R.drawable.sticker_vector_3, R.drawable.sticker_vector_4};
    public static final int[] FLAG = {R.drawable.sticker_flag_1, R.drawable.sticker_flag_2, R.drawable.sticker_flag_3, R.drawable.sticker_flag_4};
    public static final int[] FESTIVAL = {R.drawable.sticker_festival_1, R.drawable.sticker_festival_2, R.drawable.sticker_festival_3, R.drawable.sticker_festival_4};
    /** The grid the sticker dialog opens with: the first category. */
    public static final int[] stickerIds = EMOJI;
    /**
     * Sixteen packed ARGB ints, all with 0xff alpha, so every swatch is opaque; for example,
     * 0xffe53935 has red e5, green 39 and blue 35.
     */
    public static final int[] colors = {0xff123123, 0xfff2f1f0, 0xff000000, 0xffffffff, 0xffe53935, 0xfffb8c00, 0xfffdd835, 0xff43a047, 0xff00897b, 0xff1e88e5, 0xff3949ab, 0xff8e24aa, 0xffd81b60, 0xff6d4c41, 0xff757575, 0xff90caf9};
}
