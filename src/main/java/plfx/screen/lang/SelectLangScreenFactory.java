/*
 * Builds the language-selection screen for the active skin. It reads a descriptor, creates the
 * template class the descriptor names or the default one, loads the FXML into that template, adds
 * the skin's menu stylesheet and initializes the template. It then wraps the template in the named
 * screen class or the default one. Failures to create a custom class are reported and fall back to
 * the default. Only template load or init failures abort with ScreenCreateException.
 */
package plfx.screen.lang;

import java.lang.reflect.Constructor;
import java.net.URL;
import java.util.Properties;

import plfx.GuiNotifier;
import plfx.element.FxInitException;
import plfx.screen.ScreenCreateException;
import plfx.util.LoadTemplateException;
import plfx.util.Locator;
import plfx.util.ResourceLoader;

public class SelectLangScreenFactory {

	private SelectLangScreenFactory() {
	}

	public static SelectLangScreen createSelectLangScreen() throws ScreenCreateException {
		try {
			// The controller key names the template class and the screen key names the screen
			// class. An absent key reads as an empty string, which selects the default.
			Properties prop = Locator.readQuietly("/gui/skin/{name}//screen/lang/descriptor.properties", false);
			SelectLangTemplate template = null;
			String controller = prop.getProperty("controller", "");
			if (!controller.isEmpty()) {
				try {
					// A custom template class needs a public no-argument constructor, since
					// newInstance is used.
					template = (SelectLangTemplate) Class.forName(controller).newInstance();
				} catch (Throwable throwable) {
					GuiNotifier.notifyError(throwable);
					template = new DefaultSelectLangTemplate();
				}
			} else {
				template = new DefaultSelectLangTemplate();
			}
			// The FXML is loaded before the stylesheet and init, because the default template's
			// addUserStylesheet and init work on the loaded pane and its nodes.
			ResourceLoader.load(Locator.getUrl("/gui/skin/{name}//screen/lang/template.fxml"), template);
			URL url = Locator.getUrl("/gui/skin/{name}/css/menu.css");
			// When the skin has no menu.css, no stylesheet is added.
			if (url != null) {
				template.addUserStylesheet(url.toExternalForm());
			}
			template.init();
			String screenName = prop.getProperty("screen", "");
			SelectLangScreen screen;
			if (!screenName.isEmpty()) {
				try {
					// A custom screen class needs a public constructor taking a
					// SelectLangTemplate, as DefaultSelectLangScreen has.
					Constructor c = Class.forName(screenName).getConstructor(SelectLangTemplate.class);
					screen = (SelectLangScreen) c.newInstance(template);
				} catch (Throwable throwable) {
					GuiNotifier.notifyError(throwable);
					screen = new DefaultSelectLangScreen(template);
				}
			} else {
				screen = new DefaultSelectLangScreen(template);
			}
			return screen;
		} catch (FxInitException | LoadTemplateException ex) {
			GuiNotifier.notifyError(ex);
			throw new ScreenCreateException("Erron on create selectlang temlate", ex);
		}
	}

}
