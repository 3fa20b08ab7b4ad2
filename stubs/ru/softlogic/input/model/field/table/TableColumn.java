/* Stand-in for the outside input model library (ru.softlogic.input.model), which no registry serves. */
package ru.softlogic.input.model.field.table;

public class TableColumn {
    private final String key;
    private final String title;
    private String titleid;
    private final double width;

    /**
     * @param key key of the item element shown in this column
     * @param width share of the table width, in percent
     */
    public TableColumn(String key, String title, double width) {
        this.key = key;
        this.title = title;
        this.width = width;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    /** Bundle key of the title, or null to show getTitle(). */
    public String getTitleid() {
        return titleid;
    }

    public void setTitleid(String titleid) {
        this.titleid = titleid;
    }

    public double getWidth() {
        return width;
    }
}
