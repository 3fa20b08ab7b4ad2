/*
 * Calls a loaded site page can make to move the screen elsewhere.
 */
package plfx.screen.input.site;

public interface SiteTemplateListener {

    void toMain();

    void toBack();

    void toService(int id);

    void toPrinter(String template, String data);

    void toPay(String data, int sumOperation);
}
