/* Stand-in for the outside input model library (ru.softlogic.input.model), which no registry serves. */
package ru.softlogic.input.model.field;

public abstract class Field {
    private final FieldType type;
    private final String id;
    private final String title;
    private String titleId;
    private int flags;
    private boolean exist;
    private int groupId;

    protected Field(FieldType type, String id, String title) {
        this.type = type;
        this.id = id;
        this.title = title;
    }

    public FieldType getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    /** True when the field is shown only if the data already holds a value under its id. */
    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public boolean isNumeric() {
        return type == FieldType.Numeric;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{id=" + id + ", title=" + title + "}";
    }
}
