/*
 * Immutable value: both fields are final and set only by the constructor, null included.
 */
package model;

/**
 * One saved collage in the gallery: its date label and the absolute path of its PNG.
 */
public final class SavedCollage {
    public final String dateLabel;
    public final String path;

    public SavedCollage(String dateLabel, String path) {
        this.dateLabel = dateLabel;
        this.path = path;
    }
}
