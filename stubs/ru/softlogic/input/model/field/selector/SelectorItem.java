/* Stand-in for the outside input model library (ru.softlogic.input.model), which no registry serves. */
package ru.softlogic.input.model.field.selector;

import java.util.Map;

import ru.softlogic.input.model.Data;

public class SelectorItem {
    private final String value;
    private final String title;
    private String titleId;
    private Data data;
    private Map<String, Object> customData;
    private boolean enable = true;
    private String image;
    private String help;

    public SelectorItem(String value, String title) {
        this.value = value;
        this.title = title;
    }

    public String getValue() {
        return value;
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

    /** Extra elements, nested data and sum sent along when the item is chosen, or null. */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** Extra entries put into the action data when the item is chosen, or null. */
    public Map<String, Object> getCustomData() {
        return customData;
    }

    public void setCustomData(Map<String, Object> customData) {
        this.customData = customData;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /** Image file name, or null. */
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /** Help text (HTML), or null. */
    public String getHelp() {
        return help;
    }

    public void setHelp(String help) {
        this.help = help;
    }
}
