/*
 * Builds the offer screen from a skin descriptor: its controller property may name a template
 * class and its screen property a screen class, each created by reflection and replaced by the
 * default implementation, after the error is reported, if anything goes wrong. The template is
 * loaded from the FXML path and initialised before the screen is built around it.
 */
package plfx.screen.offer;

import java.lang.reflect.Constructor;
import java.util.Properties;

import plfx.GuiNotifier;
import plfx.element.FxInitException;
import plfx.screen.ScreenCreateException;
import plfx.util.LoadTemplateException;
import plfx.util.Locator;
import plfx.util.ResourceLoader;

/**
 * Фабрика для создания экрана с просмотром оферты.
 *
 * 
 */
public class OfferFactory {

    private OfferFactory() {
    }

    /**
     * Создание экрана просмотра оферты.
     *
     * @return экран просмотра оферты
     * @throws ScreenCreateException ошибка создания экрана
     */
    public static OfferScreen createOfferScreen() throws ScreenCreateException {
        String path = "/gui/skin/{name}//screen/offer/template.fxml";
        try {
            Properties prop = Locator.readQuietly("/gui/skin/{name}//screen/offer/descriptor.properties", false);
            OfferTemplate template;
            String controller = prop.getProperty("controller", "");
            if (!controller.isEmpty()) {
                try {
                    // The named class needs an accessible no-argument constructor and must
                    // implement OfferTemplate.
                    template = (OfferTemplate) Class.forName(controller).newInstance();
                } catch (Throwable throwable) {
                    GuiNotifier.notifyError(throwable);
                    template = new DefaultOfferTemplate();
                }
            } else {
                template = new DefaultOfferTemplate();
            }
            ResourceLoader.load(Locator.getUrl(path), template);
            template.init();

            OfferScreen screen;
            String screenName = prop.getProperty("screen", "");
            if (!screenName.isEmpty()) {
                try {
                    // A custom screen class needs a public constructor taking an OfferTemplate.
                    Constructor<?> constructor = Class.forName(screenName).getConstructor(OfferTemplate.class);
                    screen = (OfferScreen) constructor.newInstance(template);
                } catch (Throwable throwable) {
                    GuiNotifier.notifyError(throwable);
                    screen = new DefaultOfferScreen(template);
                }
            } else {
                screen = new DefaultOfferScreen(template);
            }
            return screen;
        } catch (FxInitException | LoadTemplateException ex) {
            GuiNotifier.notifyError(ex);
            throw new ScreenCreateException("Erron on create offer screen " + path, ex);
        }
    }

}
