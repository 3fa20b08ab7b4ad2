/*
 * Creates the menu template for a menu path. It builds the class named by the controller property
 * through a String constructor, or DefaultMenuTemplate on a reflective failure. It then loads that
 * path's template.fxml, runs init and adds the skin's menu stylesheet. Load and init errors are
 * reported once and rethrown as TemplateCreateException.
 */
package plfx.screen.menu;

import java.lang.reflect.Constructor;
import java.net.URL;
import java.util.Properties;

import plfx.GuiNotifier;
import plfx.element.FxInitException;
import plfx.screen.TemplateCreateException;
import plfx.util.LoadTemplateException;
import plfx.util.Locator;
import plfx.util.ResourceLoader;

public class DefaultMenuFactory implements MenuFactory {

	@Override
	public MenuTemplate create(String path, Properties prop) throws TemplateCreateException {
		try {
			String controller = prop.getProperty("controller", "");
			BaseMenuTemplate template;
			if (!controller.isEmpty()) {
				try {
					// A custom class must extend BaseMenuTemplate and have a public constructor
					// taking the path String.
					Constructor c = Class.forName(controller).getConstructor(new Class[]{String.class});
					template = (BaseMenuTemplate) c.newInstance(path);
				} catch (ReflectiveOperationException | SecurityException | IllegalArgumentException throwable) {
					template = new DefaultMenuTemplate(path);
				}
			} else {
				template = new DefaultMenuTemplate(path);
			}
			String fpath = "/gui/skin/{name}//screen/menu/" + path
					+ "/template.fxml";
			URL url = Locator.getFileUrl(fpath);
			// A missing FXML file raises LoadTemplateException, which the catch below turns into
			// TemplateCreateException.
			if (url == null) {
				throw new LoadTemplateException(fpath + " is not exist");
			}
			ResourceLoader.load(url, template);
			template.init();
			// Unlike the language screen factory, the stylesheet is added here after init.
			url = Locator.getUrl("/gui/skin/{name}/css/menu.css");
			if (url != null) {
				template.addUserStylesheet(url.toExternalForm());
			}
			return template;
		} catch (FxInitException | LoadTemplateException ex) {
			GuiNotifier.notifyErrorOnce(ex.getMessage());
			throw new TemplateCreateException("Error on create menu template: " + path, ex);
		}
	}
}
