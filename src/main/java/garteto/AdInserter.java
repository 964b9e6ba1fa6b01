package garteto;

import java.util.List;

/**
 * Puts one loaded ad into a list of rows; the screens call it under several names.
 */
public final class AdInserter {
    /**
     * Inserts ads[adIndex] at position of items and returns the next ad index (current + step).
     */
    public static int insertAds(final List<?> ads, final int adIndex, final List items, final int position, final int current, final int step) {
        items.add(position, ads.get(adIndex));
        return current + step;
    }

    public static int insert(final List<?> ads, final int adIndex, final List items, final int position, final int current, final int step) {
        return insertAds(ads, adIndex, items, position, current, step);
    }

    public static int insertAd(final List<?> ads, final int adIndex, final List items, final int position, final int current, final int step) {
        return insertAds(ads, adIndex, items, position, current, step);
    }

    public static int insertNext(final List<?> ads, final int adIndex, final List items, final int position, final int current, final int step) {
        return insertAds(ads, adIndex, items, position, current, step);
    }
}
