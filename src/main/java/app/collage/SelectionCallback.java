/*
 * Callback contract for reporting item changes, picks, selections, value changes and results.
 */
package app.collage;

public interface SelectionCallback {
    void onItemChanged(int id);
    void onItemPicked(int id);
    void onItemSelected(int id);
    void onResult(Object target);
    void onValueChanged(int id);
}
