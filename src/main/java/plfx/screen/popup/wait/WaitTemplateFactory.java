package plfx.screen.popup.wait;

import java.lang.reflect.Constructor;
import java.util.Properties;

import plfx.GuiNotifier;
import plfx.element.FxInitException;
import plfx.screen.ScreenCreateException;
import plfx.util.LoadTemplateException;
import plfx.util.Locator;
import plfx.util.ResourceLoader;

class WaitTemplateFactory {

    private WaitTemplateFactory() {
    }

    /**
     * Создает шаблон по пути к шаблону. Путь к дескриптору шаблона вычисляется
     * путем замены слова "template" на "descriptor" в имени шаблона.
     *
     * @param path путь к шаблону
     * @return новый шаблон ожидания
     * @throws ScreenCreateException ошибка при создании шаблона
     */
    public static WaitTemplate create(String path) throws ScreenCreateException {
        try {
            // Every occurrence of "template" in the whole path is replaced. Example:
            // ".../popup/wait/template" reads ".../popup/wait/descriptor.properties".
            Properties prop = Locator.readQuietly(path.replace("template", "descriptor") + ".properties", false);
            WaitTemplate template = null;
            String controller = prop.getProperty("controller", "");
            // If no bundle is given, "dlg" is used.
            String bundle = prop.getProperty("bundle", "dlg");
            if (!controller.isEmpty()) {
                try {
                    // The controller class needs a public constructor that takes the bundle name.
                    // Any failure falls back to DefaultWaitTemplate with the same bundle.
                    Constructor c = Class.forName(controller)
                            .getConstructor(String.class);
                    template = (WaitTemplate) c
                            .newInstance(bundle);
                } catch (Throwable ex) {
                    GuiNotifier.notifyError(ex);
                    template = new DefaultWaitTemplate(bundle);
                }
            } else {
                template = new DefaultWaitTemplate(bundle);
            }
            // init must follow the FXML load.
            ResourceLoader.load(Locator.getUrl(path + ".fxml"), template);
            template.init();
            return template;
        } catch (FxInitException | LoadTemplateException ex) {
            // The error is reported here and still rethrown, wrapped.
            GuiNotifier.notifyError(ex);
            throw new ScreenCreateException(ex);
        }
    }
}
