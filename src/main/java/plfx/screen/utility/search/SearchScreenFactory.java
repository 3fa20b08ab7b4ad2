/*
 * Builds the search screen from the current skin's descriptor properties. It creates the template,
 * loads its FXML, adds the skin's menu stylesheet when one exists, and then initialises it.
 * Keyboard layouts are read from a search-specific file, or from the default layout file if that
 * fails. Custom template and screen classes named in the descriptor replace the defaults. When one
 * cannot be created, the error is reported and the default class is used.
 */
package plfx.screen.utility.search;

import java.lang.reflect.Constructor;
import java.net.URL;
import java.util.Map;
import java.util.Properties;

import plfx.GuiNotifier;
import plfx.element.FxInitException;
import plfx.input.keyboard.letter.Layout;
import plfx.input.keyboard.letter.LayoutLoader;
import plfx.screen.ScreenCreateException;
import plfx.util.LoadTemplateException;
import plfx.util.Locator;
import plfx.util.ResourceLoader;

public class SearchScreenFactory {

    private SearchScreenFactory() {
    }

    public static SearchScreen createSearchScreen() throws ScreenCreateException {
        try {
            Properties prop = Locator.readQuietly(
                    "/gui/skin/{name}//screen/utility/search/descriptor.properties", false);

            SearchTemplate template = null;

            // A custom template class needs a public no-argument constructor.
            String controller = prop.getProperty("controller", "");
            if (!controller.isEmpty()) {
                try {
                    template = (SearchTemplate) Class.forName(controller).newInstance();
                } catch (Throwable throwable) {
                    GuiNotifier.notifyError(throwable);
                    template = new DefaultSearchTemplate();
                }
            } else {
                template = new DefaultSearchTemplate();
            }

            URL url = Locator.getUrl("/gui/skin/{name}//screen/utility/search/template.fxml");
            // FXML is loaded into the chosen template before the stylesheet and init, which rely
            // on its nodes.
            ResourceLoader.load(url, template);
            
            // The menu stylesheet is optional; a null URL just skips it.
            url = Locator.getUrl("/gui/skin/{name}/css/menu.css");
            if (url != null) {
                template.addUserStylesheet(url.toExternalForm());
            }

            // Runs after the stylesheet so the collected style names are already in place.
            template.init();

            Map<String, Layout> layouts;
            // If the fallback file also fails, its FxInitException reaches the outer handler and
            // screen creation fails.
            try {
                layouts = LayoutLoader.readLayouts("/screen/utility/search/layout.properties", new Properties());
            } catch (FxInitException ex) {
                layouts = LayoutLoader.readLayouts("/layout/default.properties", new Properties());
            }

            SearchScreen screen = null;

            String screenName = prop.getProperty("screen", "");
            if (!screenName.isEmpty()) {
                try {
                    // A custom screen must have a public constructor taking a SearchTemplate and a
                    // Map of layouts.
                    Constructor c = Class.forName(screenName).getConstructor(SearchTemplate.class, Map.class);
                    screen = (SearchScreen) c.newInstance(template, layouts);
                } catch (Throwable throwable) {
                    GuiNotifier.notifyError(throwable);
                    screen = new DefaultSearchScreen(template, layouts);
                }
            } else {
                screen = new DefaultSearchScreen(template, layouts);
            }

            return screen;
        } catch (FxInitException | LoadTemplateException ex) {
            GuiNotifier.notifyError(ex);
            throw new ScreenCreateException("Erron on create search temlate", ex);
        }
    }
}
