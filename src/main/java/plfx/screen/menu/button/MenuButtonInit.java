/*
 * Describes how one menu button should look and behave: label texts, logo, style class,
 * description, disabled flag, click listener, size-keyed tag images and a comment. Type,
 * description and service type can be changed after construction; the other fields are final.
 */
package plfx.screen.menu.button;

import java.util.Map;

/**
 * Класс сведений об инициализации кнопки в меню
 */
public class MenuButtonInit {
    /**
     * Тип кнопки
     */
    private String type;
    private final String text;
    private final Map<String, String> texts;
    private String serviceType;
    /**
     * Image path relative to the skin image folder; null or empty means no logo.
     */
    private final String logo;
    /**
     * ListButtonArea uses it only if it is among the area's allowed styles. Otherwise the area
     * reports a problem for a non-empty value and uses its default class.
     */
    private final String styleClass;
    private String desc;
    private final boolean disable;
    /**
     * Set as the button's click listener; when it is null, a click only plays the sound.
     */
    private final ActionListener listener;
    /**
     * Maps size keys such as MenuButton.TAG_KEY_S to skin-relative image paths, with the default
     * key as the fallback.
     */
    private final Map<String, String> tag;
    private final String comm;

    public MenuButtonInit(String type, String text, Map<String, String> texts,
                          String logo, String styleClass, String desc, boolean disable, ActionListener listener) {
        // Shorter form with no tag images and no comment.
        this(type, text, texts, logo, styleClass, desc, disable, listener, null, null);
    }

    public MenuButtonInit(String type, String text, Map<String, String> texts,
                          String logo, String styleClass, String desc, boolean disable, ActionListener listener,
                          Map<String, String> tag, String comm) {
        this.type = type;
        this.text = text;
        this.texts = texts;
        this.logo = logo;
        this.styleClass = styleClass;
        this.desc = desc;
        this.disable = disable;
        this.listener = listener;
        this.tag = tag;
        this.comm = comm;
    }

    public ActionListener getListener() {
        return listener;
    }

    public String getLogo() {
        return logo;
    }

    public String getText() {
        return text;
    }

    public String getStyleClass() {
        return styleClass;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isDisable() {
        return disable;
    }

    public Map<String, String> getTexts() {
        return texts;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public Map<String, String> getTag() {
        return tag;
    }

    public String getComm() {
        return comm;
    }

    @Override
    public String toString() {
        return "MenuButtonInit{" +
                "type=" + type +
                ", text=" + text +
                ", serviceType=" + serviceType +
                ", logo=" + logo +
                ", styleClass=" + styleClass +
                ", desc=" + desc +
                ", disable=" + disable +
                ", listener=" + listener +
                ", tag=" + tag +
                ", comm=" + comm +
                '}';
    }
}
